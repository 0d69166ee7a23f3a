/*
 * Opens the one SQLite file books.db at schema version 1 through a single shared helper. The first
 * time the file is made, it creates two tables: coll_book, keyed by book id, and book_chapter,
 * which has no key.
 */
package com.calbenia.mys.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calbenia.mys.MyApplication;

/**
 * The local book store: the books kept on this device and their catalogues.
 */
public class BookDbOpenHelper extends SQLiteOpenHelper {
    private static BookDbOpenHelper sInstance;

    private BookDbOpenHelper() {
        // Uses the Application stored by MyApplication.onCreate, so getInstance must not run
        // before that.
        super(MyApplication.getInstance(), "books.db", null, 1);
    }

    public static synchronized BookDbOpenHelper getInstance() {
        if (sInstance == null) {
            sInstance = new BookDbOpenHelper();
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE coll_book (_id TEXT PRIMARY KEY, title TEXT, chapter INTEGER, page INTEGER)");
        db.execSQL("CREATE TABLE book_chapter (bookId TEXT, chapterId TEXT, title TEXT, update_rq TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
