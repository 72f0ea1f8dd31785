/*
 * Shows a short toast through App's application context, so callers need no Activity.
 */
package com.zalmevel.derivedlancaster.utils;

import android.widget.Toast;

import com.zalmevel.derivedlancaster.app.App;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
