/*
 * Stores and loads coll_book rows through the shared BookDbOpenHelper, all on the caller's thread.
 * It writes and reads only the id, the title and the chapter and page positions. A book's chapter
 * list lives in book_chapter and stays null on beans loaded here.
 */
package com.calbenia.mys.db.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calbenia.mys.db.BookDbOpenHelper;
import com.calbenia.mys.db.entity.CollBookBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Books kept on this device, with their reading record.
 */
public class CollBookHelper {
    private static CollBookHelper sInstance;

    public static synchronized CollBookHelper getsInstance() {
        if (sInstance == null) {
            sInstance = new CollBookHelper();
        }
        return sInstance;
    }

    /** Inserts the book or replaces the stored one with the same id. */
    public void saveBook(CollBookBean book) {
        ContentValues values = new ContentValues();
        values.put("_id", book.get_id());
        values.put("title", book.getTitle());
        values.put("chapter", book.getChapterPos());
        values.put("page", book.getPagePos());
        BookDbOpenHelper.getInstance().getWritableDatabase()
                .insertWithOnConflict("coll_book", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored book, or null. */
    public CollBookBean findBookById(String bookId) {
        List<CollBookBean> books = query("_id = ?", new String[]{bookId});
        // _id is the primary key, so there is at most one match.
        return books.isEmpty() ? null : books.get(0);
    }

    public List<CollBookBean> findAllBooks() {
        return query(null, null);
    }

    private List<CollBookBean> query(String where, String[] args) {
        List<CollBookBean> books = new ArrayList<>();
        try (Cursor c = BookDbOpenHelper.getInstance().getReadableDatabase()
                .query("coll_book", new String[]{"_id", "title", "chapter", "page"}, where, args, null, null, "rowid")) {
            while (c.moveToNext()) {
                CollBookBean book = new CollBookBean();
                book.set_id(c.getString(0));
                book.setTitle(c.getString(1));
                book.setChapterPos(c.getInt(2));
                book.setPagePos(c.getInt(3));
                books.add(book);
            }
        }
        return books;
    }
}
