/*
 * Shows a fixed success title and a result line built from the launching intent's id extra; the
 * back icon closes the screen.
 */
package com.zalmevel.derivedlancaster.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.base.BaseActivity;

/**
 * Says that the application was received; the "id" extra is its number.
 */
public class ApplySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the id extra is missing, getStringExtra returns null and string concatenation shows
        // the text null after the label.
        setContentView(R.layout.activity_apply_success);
        ((TextView) findViewById(R.id.tv_name)).setText("申请成功");
        ((TextView) findViewById(R.id.tv_result)).setText("您的借款申请已提交，申请编号 " + getIntent().getStringExtra("id"));
        // finish closes only this screen; earlier screens on the back stack remain.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
