/*
 * Writes a chapter's text as UTF-8 to the file that BookManager.getChapterFile names for the book,
 * title and current user, creating the book folder first. BookManager.isChapterCached treats any
 * existing file as cached, so a failed write deletes the file.
 */
package com.calbenia.mys.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Saves a chapter's plain text as its file (BookManager.getChapterFile), at once: the reader
 * opens the chapter right after.
 */
public class BookSaveUtils {
    private static BookSaveUtils sInstance;

    public static synchronized BookSaveUtils getInstance() {
        if (sInstance == null) {
            sInstance = new BookSaveUtils();
        }
        return sInstance;
    }

    public void saveChapterInfo(String bookId, String title, String content) {
        File file = BookManager.getChapterFile(bookId, title);
        // The mkdirs result is ignored; an existing folder is fine, and a folder that cannot be
        // made shows up as an IOException from the stream.
        file.getParentFile().mkdirs();
        // UTF-8 is set explicitly so the file reads the same whatever the default charset; an
        // existing file for the same title is overwritten.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(content);
        } catch (IOException e) {
            Log.e("BookSaveUtils", "saveChapterInfo: " + file, e);
            // Deleted on failure so a half-written chapter is not later taken as cached.
            file.delete();
        }
    }
}
