package com.calbenia.mys.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /** A null text (error replies carry no msg) shows an empty toast. */
    public static void showShort(Context context, String text) {
        Toast.makeText(context, text == null ? "" : text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String text) {
        Toast.makeText(context, text == null ? "" : text, Toast.LENGTH_LONG).show();
    }
}
