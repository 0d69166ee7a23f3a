/*
 * Saves chapters and a shelf book through the database helpers, then reads them back and removes
 * them. The IO scheduler is made synchronous so each save is visible to the next find.
 */
package com.calbenia.mys.db;

import com.calbenia.mys.db.entity.BookChapterBean;
import com.calbenia.mys.db.entity.CollBookBean;
import com.calbenia.mys.db.helper.BookChapterHelper;
import com.calbenia.mys.db.helper.CollBookHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookStoreTest {

    @After
    public void tearDown() {
        // Undoes the scheduler override so later tests get the normal schedulers.
        RxJavaPlugins.reset();
    }

    @Test
    public void booksAndChaptersAreSavedFoundAndRemoved() {
        // Work the helpers put on the IO scheduler runs at once on the test thread, so the finds
        // below see the saves.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        List<BookChapterBean> chapters = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            BookChapterBean chapter = new BookChapterBean();
            chapter.setBookId("7");
            chapter.setChapterId("c" + i);
            chapter.setTitle("第" + i + "章");
            // String concatenation: i = 2 gives "16000000002", the value checked below.
            chapter.setUpdate_rq("1600000000" + i);
            chapters.add(chapter);
        }
        BookChapterHelper.getsInstance().saveBookChaptersWithAsync(chapters);
        List<BookChapterBean> found = BookChapterHelper.getsInstance().findBookChaptersInRx("7");
        assertEquals(3, found.size());
        // Chapters are expected back in the order they were saved.
        assertEquals("c2", found.get(2).getChapterId());
        assertEquals("第2章", found.get(2).getTitle());
        assertEquals("16000000002", found.get(2).getUpdate_rq());
        assertTrue(BookChapterHelper.getsInstance().findBookChaptersInRx("8").isEmpty());

        CollBookBean book = new CollBookBean();
        book.set_id("7");
        book.setTitle("書");
        // Saving the same id twice must update the one record, which keeps both its page position
        // and its title, not add a second row.
        CollBookHelper.getsInstance().saveBook(book);
        book.setPagePos(4);
        CollBookHelper.getsInstance().saveBook(book);
        assertEquals(1, CollBookHelper.getsInstance().findAllBooks().stream().filter(b -> "7".equals(b.get_id())).count());
        assertEquals(4, CollBookHelper.getsInstance().findBookById("7").getPagePos());
        assertEquals("書", CollBookHelper.getsInstance().findBookById("7").getTitle());
        // An unknown id gives null rather than an empty book.
        assertNull(CollBookHelper.getsInstance().findBookById("8"));

        BookChapterHelper.getsInstance().removeBookChapters("7");
        assertTrue(BookChapterHelper.getsInstance().findBookChaptersInRx("7").isEmpty());
    }
}
