package com.calbenia.mys.utils;

import com.calbenia.mys.MyApplication;

import java.io.File;

public class Constant {
    /** Folder of the chapter files; a book's folder is this + bookId + userID (see BookManager). */
    public static String BOOK_CACHE_PATH = MyApplication.getInstance().getFilesDir().getAbsolutePath()
            + File.separator + "book_cache" + File.separator;
}
