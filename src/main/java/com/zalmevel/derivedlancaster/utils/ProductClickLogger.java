/*
 * Writes each clicked product id as an info line in the Android log under a fixed tag.
 */
package com.zalmevel.derivedlancaster.utils;

import android.util.Log;

/**
 * Records product clicks in the app's log.
 */
public class ProductClickLogger {
    private static final String TAG = "ProductClick";

    public void log(int id) {
        Log.i(TAG, "product clicked: " + id);
    }
}
