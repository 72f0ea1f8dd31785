/*
 * A page with a single action: its apply button opens LoanActivity titled with the app's name.
 */
package com.zalmevel.derivedlancaster.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.base.BaseFragment;
import com.zalmevel.derivedlancaster.ui.activity.LoanActivity;

/**
 * 首页: leads to the loan application.
 */
public class HomeFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fg_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext is the hosting activity here, since a click can only reach a view
                // that is attached.
                Intent intent = new Intent(getContext(), LoanActivity.class);
                // Here LoanActivity receives the app name as its name extra, whereas
                // DetailsActivity passes the product's name.
                intent.putExtra("name", getString(R.string.app_name));
                startActivity(intent);
            }
        });
    }
}
