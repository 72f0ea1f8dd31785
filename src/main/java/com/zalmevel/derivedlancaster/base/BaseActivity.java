/*
 * Gives every screen shared helpers: showToast and showMessage both hand the text to
 * ToastUtils.show, and navigateTo starts the given activity class with a plain Intent and no
 * extras.
 */
package com.zalmevel.derivedlancaster.base;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.zalmevel.derivedlancaster.utils.ToastUtils;

/**
 * Base of the app's screens: short messages and plain navigation.
 */
public class BaseActivity extends AppCompatActivity {

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void navigateTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
