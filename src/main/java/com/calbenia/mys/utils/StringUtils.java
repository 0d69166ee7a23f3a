/*
 * Resolves a string resource through the application instance, so no Context is needed.
 */
package com.calbenia.mys.utils;

import com.calbenia.mys.MyApplication;

public class StringUtils {

    public static String getString(int resId) {
        return MyApplication.getInstance().getString(resId);
    }
}
