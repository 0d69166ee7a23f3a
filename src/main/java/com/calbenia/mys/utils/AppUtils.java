/*
 * Small helpers: the app's version name, sorting a boxed value by type code with matching unboxing
 * casts, and picture layout sizes derived from the screen width in pixels.
 */
package com.calbenia.mys.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The empty string when the package lookup fails.
            return "";
        }
    }

    /** 1 Integer, 2 String, 3 Double, 4 Float, 5 Long, 6 Boolean, 0 anything else (null too). */
    public static int getType(Object value) {
        if (value instanceof Integer) return 1;
        if (value instanceof String) return 2;
        if (value instanceof Double) return 3;
        if (value instanceof Float) return 4;
        if (value instanceof Long) return 5;
        if (value instanceof Boolean) return 6;
        return 0;
    }

    /**
     * Call only after getType returned the matching code, here 1; any other type throws
     * ClassCastException, and null throws when unboxed.
     */
    public static int getIntegerValue(Object value) {
        return (Integer) value;
    }

    public static String getStringValue(Object value) {
        return (String) value;
    }

    public static double getDoubleValue(Object value) {
        return (Double) value;
    }

    public static float getFloatValue(Object value) {
        return (Float) value;
    }

    public static long getLongValue(Object value) {
        return (Long) value;
    }

    public static boolean getBooleanValue(Object value) {
        return (Boolean) value;
    }

    /** A picture across the screen less 20 px each side, half as high as wide. */
    public static LinearLayout.LayoutParams setViewWidOrHeiForLineLayout(Activity activity) {
        // Example: a 1080 px wide screen gives 1040 x 520.
        int width = screenWidth(activity) - 40;
        return new LinearLayout.LayoutParams(width, width / 2);
    }

    /** A picture in a row of two, 20 px apart and from the edges, half as high as wide. */
    public static LinearLayout.LayoutParams setViewWidOrHeiForLineLayout3(Activity activity) {
        // Example: a 1080 px screen gives (1080 - 60) / 2 = 510 wide and 255 high; integer
        // division drops any odd pixel.
        int width = (screenWidth(activity) - 60) / 2;
        return new LinearLayout.LayoutParams(width, width / 2);
    }

    private static int screenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // widthPixels is the width of the default display in its current orientation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
