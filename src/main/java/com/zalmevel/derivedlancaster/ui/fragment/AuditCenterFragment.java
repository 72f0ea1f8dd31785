/*
 * Shows the stored phone and opens settings for a result. The settings click starts
 * SettingActivity with the title 设置, and onActivityResult closes the hosting activity when that
 * request returns RESULT_OK.
 */
package com.zalmevel.derivedlancaster.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.base.BaseFragment;
import com.zalmevel.derivedlancaster.ui.activity.SettingActivity;
import com.zalmevel.derivedlancaster.utils.PrefUtils;

/**
 * 我的: the phone that logged in, and the way to the settings.
 */
public class AuditCenterFragment extends BaseFragment {
    /**
     * Request code that onActivityResult matches to pick out the answer from settings.
     */
    private static final int REQUEST_SETTING = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fg_center;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView phone = view.findViewById(R.id.tv_phone);
        // Read once, when the view is created, so a phone saved later shows only after the view is
        // rebuilt.
        phone.setText(PrefUtils.getString("phone"));
        view.findViewById(R.id.tv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SettingActivity.class);
                intent.putExtra("name", "设置");
                // Started from the fragment rather than from its activity, so the answer comes
                // back to this fragment's onActivityResult.
                startActivityForResult(intent, REQUEST_SETTING);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings answer RESULT_OK after logging out: the main screen closes behind the login screen.
        if (requestCode == REQUEST_SETTING && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }
}
