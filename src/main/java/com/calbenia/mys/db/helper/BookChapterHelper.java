/*
 * Reads, deletes and appends a book's catalogue rows in book_chapter through the shared
 * BookDbOpenHelper. Reads and deletes run on the caller's thread, while saving hands the inserts
 * to an Rx Flowable. The table has no key, so saving only appends rows. To replace a catalogue,
 * call removeBookChapters first and then saveBookChaptersWithAsync.
 */
package com.calbenia.mys.db.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calbenia.mys.db.BookDbOpenHelper;
import com.calbenia.mys.db.entity.BookChapterBean;
import com.calbenia.mys.utils.rxhelper.RxSchedulers;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored catalogues, one row per chapter in catalogue order.
 */
public class BookChapterHelper {
    private static BookChapterHelper sInstance;

    /**
     * Creates the one helper lazily; synchronized, so two threads can't each build their own.
     */
    public static synchronized BookChapterHelper getsInstance() {
        if (sInstance == null) {
            sInstance = new BookChapterHelper();
        }
        return sInstance;
    }

    /** The book's chapters in stored order; an empty list when none are stored. */
    public List<BookChapterBean> findBookChaptersInRx(String bookId) {
        List<BookChapterBean> chapters = new ArrayList<>();
        // Ordering by rowid returns rows in insertion order, which is the catalogue order they
        // were saved in. The try-with-resources block closes the cursor even when reading fails.
        try (Cursor c = BookDbOpenHelper.getInstance().getReadableDatabase()
                .query("book_chapter", new String[]{"bookId", "chapterId", "title", "update_rq"},
                        "bookId = ?", new String[]{bookId}, null, null, "rowid")) {
            while (c.moveToNext()) {
                BookChapterBean chapter = new BookChapterBean();
                // Columns are read by index and follow the order of the projection array above.
                chapter.setBookId(c.getString(0));
                chapter.setChapterId(c.getString(1));
                chapter.setTitle(c.getString(2));
                chapter.setUpdate_rq(c.getString(3));
                chapters.add(chapter);
            }
        }
        return chapters;
    }

    public void removeBookChapters(String bookId) {
        // Runs on the caller's thread and returns once the rows are gone, so new rows from a save
        // issued afterwards can't be deleted by it.
        BookDbOpenHelper.getInstance().getWritableDatabase()
                .delete("book_chapter", "bookId = ?", new String[]{bookId});
    }

    /** Writes the chapters on the io thread, in one transaction. The list is copied first. */
    public void saveBookChaptersWithAsync(List<BookChapterBean> chapters) {
        List<BookChapterBean> copy = new ArrayList<>(chapters);
        Flowable.fromCallable(() -> {
            SQLiteDatabase db = BookDbOpenHelper.getInstance().getWritableDatabase();
            // One transaction makes the batch all-or-nothing and avoids a commit per row. If an
            // insert throws, endTransaction in finally rolls everything back, because
            // setTransactionSuccessful was never reached. An empty list commits nothing and yields
            // 0.
            db.beginTransaction();
            try {
                for (BookChapterBean chapter : copy) {
                    ContentValues values = new ContentValues();
                    values.put("bookId", chapter.getBookId());
                    values.put("chapterId", chapter.getChapterId());
                    values.put("title", chapter.getTitle());
                    values.put("update_rq", chapter.getUpdate_rq());
                    db.insert("book_chapter", null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return copy.size();
        }).compose(RxSchedulers.io_main()).subscribe();
    }
}
