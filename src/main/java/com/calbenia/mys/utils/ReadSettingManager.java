/*
 * Each getter and setter reads or writes one key of the private "read_setting" preferences file,
 * and a getter falls back to its default when the key is absent. Setters use apply(), so the value
 * is in memory at once and a getter called right after already sees it. One shared instance is
 * created lazily.
 */
package com.calbenia.mys.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbenia.mys.MyApplication;

/**
 * The reader's settings, kept in SharedPreferences.
 */
public class ReadSettingManager {
    private static ReadSettingManager sInstance;

    /**
     * Synchronized, so two threads calling it first at the same moment cannot create two
     * instances.
     */
    public static synchronized ReadSettingManager getInstance() {
        if (sInstance == null) {
            sInstance = new ReadSettingManager();
        }
        return sInstance;
    }

    public boolean isBrightnessAuto() {
        return prefs().getBoolean("brightness_auto", true);
    }

    public void setAutoBrightness(boolean auto) {
        prefs().edit().putBoolean("brightness_auto", auto).apply();
    }

    /** 0-255. */
    public int getBrightness() {
        return prefs().getInt("brightness", 128);
    }

    public void setBrightness(int brightness) {
        prefs().edit().putInt("brightness", brightness).apply();
    }

    public boolean isFullScreen() {
        return prefs().getBoolean("full_screen", false);
    }

    public void setFullScreen(boolean fullScreen) {
        prefs().edit().putBoolean("full_screen", fullScreen).apply();
    }

    /** In sp. */
    public int getTextSize() {
        return prefs().getInt("text_size", 18);
    }

    public void setTextSize(int sp) {
        prefs().edit().putInt("text_size", sp).apply();
    }

    /** One of PageView.PAGE_MODE_*. */
    public int getPageMode() {
        return prefs().getInt("page_mode", 0);
    }

    public void setPageMode(int mode) {
        prefs().edit().putInt("page_mode", mode).apply();
    }

    /** Index into PageLoader.BG_COLORS. */
    public int getReadBgTheme() {
        return prefs().getInt("bg_theme", 0);
    }

    public void setReadBackground(int theme) {
        prefs().edit().putInt("bg_theme", theme).apply();
    }

    /**
     * Fetched on each call rather than held, so the manager needs no Context of its own; the
     * application instance must exist before any setting is read.
     */
    private SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("read_setting", Context.MODE_PRIVATE);
    }
}
