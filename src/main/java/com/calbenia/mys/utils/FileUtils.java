package com.calbenia.mys.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /** The app's own folder on external storage (photos taken and compressed pictures go here). */
    public static File getCurrentAppDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        dir.mkdirs();
        return dir;
    }
}
