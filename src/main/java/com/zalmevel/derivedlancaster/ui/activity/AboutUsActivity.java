/*
 * Shows a static about page: onCreate fills four text views from the launching intent, the
 * app_name string and AppInfoUtils, and the back icon closes the screen.
 */
package com.zalmevel.derivedlancaster.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.base.BaseActivity;
import com.zalmevel.derivedlancaster.utils.AppInfoUtils;

/**
 * The app's name, version and company. The title comes from the "name" extra.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls that follow, which would otherwise return null.
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + AppInfoUtils.getVersionName());
        ((TextView) findViewById(R.id.tv_company)).setText(AppInfoUtils.getCompanyName());
        // finish returns to whichever screen started this one.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
