/*
 * Reads the system brightness mode and level, and sets a brightness for the given activity's
 * window only, leaving the system setting unchanged.
 */
package com.calbenia.mys.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * The system brightness (0-255) and the reader window's own brightness.
 */
public class BrightnessUtils {

    public static boolean isAutoBrightness(Activity activity) {
        // Reads as manual when the setting is absent.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static int getScreenBrightness(Activity activity) {
        // 255 when the setting is absent.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /** Sets the window's brightness; 0-255 as the system value. */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clamped to 1..255, then scaled to 0-1: 128 gives about 0.502, and 0 or less becomes
        // 1/255, so the value never reaches 0.
        lp.screenBrightness = Math.max(1, Math.min(brightness, 255)) / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
