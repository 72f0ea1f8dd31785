/*
 * Fills the back icon, title and WebView fields of PrivacyActivity from the layout and sends
 * debounced clicks on the back icon to onViewClicked. unbind nulls the three fields and removes
 * the click listener from the stored back view. Calling it twice throws IllegalStateException,
 * since target is cleared on the first call.
 */
package com.zalmevel.derivedlancaster.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.derivedlancaster.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
    private PrivacyActivity target;

    private View viewIvBack;

    public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.wvAgreement = Utils.findRequiredViewAsType(source, R.id.wv_agreement, "field 'wvAgreement'", WebView.class);
    }

    @Override
    public void unbind() {
        PrivacyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvName = null;
        target.wvAgreement = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
