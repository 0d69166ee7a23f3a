package com.calbenia.mys.utils;

import java.io.File;

/**
 * Where a chapter's text is kept: BOOK_CACHE_PATH + bookId + userID + "/" + title + ".wy".
 */
public class BookManager {

    public static File getChapterFile(String bookId, String title) {
        String bookDir = bookId + SharedPreUtils.getInstance().getString("userID", "");
        return new File(Constant.BOOK_CACHE_PATH + bookDir + File.separator + title + ".wy");
    }

    public static boolean isChapterCached(String bookId, String title) {
        return getChapterFile(bookId, title).exists();
    }
}
