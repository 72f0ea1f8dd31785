/*
 * Shows one product by name and passes that same name on to LoanActivity when the user applies;
 * the back icon closes the page.
 */
package com.zalmevel.derivedlancaster.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.base.BaseActivity;

/**
 * A product's page: the title comes from the "name" extra, and applying opens LoanActivity with
 * that name.
 */
public class DetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // final so the apply listener below can capture it; the extra is read once, here in
        // onCreate.
        final String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_name)).setText(name);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LoanActivity opens on top of this page, so leaving it returns here.
                Intent intent = new Intent(DetailsActivity.this, LoanActivity.class);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });
    }
}
