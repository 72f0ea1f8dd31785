/*
 * Connects LoginActivity to its layout: the constructor finds each view by id in source, fills the
 * five view fields on the target, and routes clicks on four views to target.onViewClicked through
 * DebouncingOnClickListener. The clickable views are also kept here so unbind can remove their
 * listeners. unbind clears the target's fields and those listeners. A second call throws
 * IllegalStateException because target has already been set to null.
 */
package com.zalmevel.derivedlancaster.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.derivedlancaster.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewBtnLogin;

    private View viewBtnGetverify;

    private View viewLoginAgreement;

    private View viewLoginPrivateAgreement;

    /**
     * The string passed with each lookup names the field or method that needs the view, for the
     * error raised when the id is absent from source. castView checks the view's type in the same
     * way.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etInputnumber = Utils.findRequiredViewAsType(source, R.id.et_inputnumber, "field 'etInputnumber'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_getverify, "field 'btnGetverify' and method 'onViewClicked'");
        target.btnGetverify = Utils.castView(view, R.id.btn_getverify, "field 'btnGetverify'", TextView.class);
        viewBtnGetverify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_agreement, "field 'loginAgreement' and method 'onViewClicked'");
        target.loginAgreement = Utils.castView(view, R.id.login_agreement, "field 'loginAgreement'", TextView.class);
        viewLoginAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view has no field on the activity, only the click handler, so it is found but
        // neither cast nor stored on target.
        view = Utils.findRequiredView(source, R.id.login_private_agreement, "method 'onViewClicked'");
        viewLoginPrivateAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInputnumber = null;
        target.etPassword = null;
        target.btnLogin = null;
        target.btnGetverify = null;
        target.loginAgreement = null;

        // Listeners are removed through the views kept here rather than through target's fields,
        // because login_private_agreement has no field there.
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewBtnGetverify.setOnClickListener(null);
        viewBtnGetverify = null;
        viewLoginAgreement.setOnClickListener(null);
        viewLoginAgreement = null;
        viewLoginPrivateAgreement.setOnClickListener(null);
        viewLoginPrivateAgreement = null;
    }
}
