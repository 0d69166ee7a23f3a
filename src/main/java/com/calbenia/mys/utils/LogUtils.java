/*
 * Logs msg at error level under tag, prefixed by where and a space.
 */
package com.calbenia.mys.utils;

import android.util.Log;

public class LogUtils {

    public static void printE(String tag, String where, String msg) {
        Log.e(tag, where + " " + msg);
    }
}
