/*
 * Wraps one private SharedPreferences file, named by NAME, behind a static put and typed getters;
 * every call looks the file up again through sp from the given context.
 */
package com.syvaza.zhcjja.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings store: SharedPreferences "config" (MODE_PRIVATE).
 */
public class SPUtil {

    static final String NAME = "config";

    /**
     * Also used directly by Utils.loginOut, which reads and edits the same file.
     */
    static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves String, Integer, Boolean, Long or Float as that type; anything else as its text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background, but later reads through sp see the new value at
        // once.
        editor.apply();
    }

    /**
     * A missing key reads as "", 0 or false in these getters, so an absent key and a stored
     * default look the same.
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }
}
