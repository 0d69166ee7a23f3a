/*
 * Typed wrapper over the "mys_config" preferences file, opened through the application on every
 * call. One shared instance is made lazily under a lock, and writes use apply(), so they reach
 * memory at once and disk later.
 */
package com.calbenia.mys.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbenia.mys.MyApplication;

/** The app's settings and saved session, in one SharedPreferences file. */
public class SharedPreUtils {
    public static final String NAME = "mys_config";
    private static SharedPreUtils instance;

    public static synchronized SharedPreUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreUtils();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * defValue is returned when the key is absent.
     */
    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
