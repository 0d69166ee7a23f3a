/*
 * Checks that the Shelf tab's local page lists only stored books that have at least one chapter,
 * and that tapping a row opens NovelReaderActivity as a local book. clearStore runs both before
 * and after each test. It resets the RxJava hooks and empties both tables, so seeded rows and the
 * trampoline IO handler last for one test only. The test seeds the store through keep before it
 * starts MainActivity and switches to the Shelf tab, so the fragment reads a store that is already
 * filled.
 */
package com.calbenia.mys.ui.book;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.fragment;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.row;
import static com.calbenia.mys.StandInApi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.db.BookDbOpenHelper;
import com.calbenia.mys.db.entity.BookChapterBean;
import com.calbenia.mys.db.entity.CollBookBean;
import com.calbenia.mys.db.helper.BookChapterHelper;
import com.calbenia.mys.db.helper.CollBookHelper;
import com.calbenia.mys.ui.MainActivity;
import com.calbenia.mys.ui.book.fragment.BookLocalFragment;
import com.calbenia.mys.ui.home.activity.NovelReaderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The Shelf tab's local page (BookLocalFragment): books kept in the local store. */
@RunWith(RobolectricTestRunner.class)
public class BookLocalFragmentTest {
    @Rule
    public final StandInApi api = new StandInApi();

    /** The store is a process-wide singleton: start and leave it empty. */
    @Before
    @After
    public void clearStore() {
        // Removes the IO scheduler handler the test installs, so inline IO execution cannot carry
        // over into the next test in the same process.
        RxJavaPlugins.reset();
        // A null where clause deletes every row, which covers both the books and the chapters that
        // keep saves.
        BookDbOpenHelper.getInstance().getWritableDatabase().delete("coll_book", null, null);
        BookDbOpenHelper.getInstance().getWritableDatabase().delete("book_chapter", null, null);
    }

    @Test
    public void aKeptBookWithChaptersIsListedAndOpensTheReaderOffline() {
        // Makes work scheduled on the IO scheduler run inline on the calling thread, so it
        // finishes before the next statement. It is set before keep, so the async chapter save is
        // already done when the page loads.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        keep("local-2", "星海归途", true);
        keep("local-3", "小城旧事", false);
        // A null intent starts MainActivity the way a launcher would, with no extras.
        MainActivity main = api.start(MainActivity.class, null);
        click(main, R.id.txt_shelf);

        View local = fragment(main.getSupportFragmentManager(), BookLocalFragment.class).getView();
        RecyclerView list = local.findViewById(R.id.myRecycleView);
        // The empty-data image stays hidden because one of the two stored books qualifies.
        assertEquals(View.GONE, local.findViewById(R.id.iv_no_data).getVisibility());
        // The book without chapters is left out.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("星海归途", text(row, R.id.tv_title));

        // The click only records the started intent; next fetches that intent and checks that it
        // targets NovelReaderActivity.
        row.performClick();
        Intent open = next(main, NovelReaderActivity.class);
        assertEquals("local-2", open.getStringExtra("bookId"));
        // The default false means the assertion fails if the extra is missing.
        assertTrue(open.getBooleanExtra("isLocalBook", false));
    }

    /**
     * Saves a book with only an id and a title. When withChapters is true, it also saves one
     * chapter whose bookId matches, which is what makes the book show on the local page. The book
     * is saved before its chapter, and the chapter save relies on the trampoline handler to finish
     * synchronously.
     */
    private static void keep(String id, String title, boolean withChapters) {
        CollBookBean book = new CollBookBean();
        book.set_id(id);
        book.setTitle(title);
        CollBookHelper.getsInstance().saveBook(book);
        if (withChapters) {
            BookChapterBean chapter = new BookChapterBean();
            chapter.setBookId(id);
            chapter.setChapterId("1");
            chapter.setTitle("第一章");
            BookChapterHelper.getsInstance().saveBookChaptersWithAsync(List.of(chapter));
        }
    }
}
