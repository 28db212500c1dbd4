package com.lorrator.dating.sugar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's preferences file. Strings, numbers and booleans are stored as such, any other object
 * as its JSON; getData reads a value by the type of the default given.
 */
public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance = new SharedPreferencesUtil();
    private static SharedPreferences sp;
    private static final Gson gson = new Gson();

    public static SharedPreferencesUtil getInstance(Context context, String name) {
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        return instance;
    }

    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, gson.toJson(value));
        }
        editor.apply();
    }

    /**
     * A String default gives the stored text (an object's JSON too); another object default
     * gives the stored JSON parsed as that object's class, or the default when nothing is stored.
     */
    public static Object getData(String key, Object defValue) {
        if (defValue instanceof String) {
            return sp.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        }
        String json = sp.getString(key, null);
        return json == null ? defValue : gson.fromJson(json, defValue.getClass());
    }

    public static void exitAllClear() {
        sp.edit().clear().apply();
    }
}
