/*
 * Wraps one private SharedPreferences file named config, fetched again through App's context on
 * every call. Reads fall back to an empty string or false for absent keys. Writes use apply, so
 * they reach memory at once and reach disk asynchronously.
 */
package com.zalmevel.derivedlancaster.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalmevel.derivedlancaster.app.App;

/**
 * App-wide stored values: the token, the phone and the open flag.
 */
public class PrefUtils {

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key, so afterwards all reads give their defaults.
     */
    public static void clear() {
        prefs().edit().clear().apply();
    }
}
