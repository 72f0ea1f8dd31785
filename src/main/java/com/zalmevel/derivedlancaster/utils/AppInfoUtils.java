/*
 * Reads app-wide details through App's context: the company name from a string resource, and the
 * installed version name from the package manager.
 */
package com.zalmevel.derivedlancaster.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.app.App;

public class AppInfoUtils {

    public static String getCompanyName() {
        return App.getContext().getString(R.string.company_name);
    }

    public static String getVersionName() {
        Context context = App.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty string when the package manager cannot find this app's own
            // package.
            return "";
        }
    }
}
