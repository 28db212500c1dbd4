/*
 * Static string, int and boolean storage. init must run first, since every other method uses the
 * preferences it opens.
 */
package com.lorrator.dating.sugar.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain values in the same preferences file as SharedPreferencesUtil.
 */
public class SPUtils {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("mpwhshare", Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        // apply writes to disk in the background; reads see the new value at once.
        sp.edit().putString(key, value).apply();
    }

    public static void save(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static void save(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        // Missing keys read as an empty string here and as 0 in getInt; a key stored with another
        // type throws ClassCastException.
        return sp.getString(key, "");
    }

    public static int getInt(String key) {
        return sp.getInt(key, 0);
    }
}
