package com.calbenia.mys.ui.book;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.db.BookDbOpenHelper;
import com.calbenia.mys.db.entity.BookChapterBean;
import com.calbenia.mys.db.entity.CollBookBean;
import com.calbenia.mys.db.helper.BookChapterHelper;
import com.calbenia.mys.db.helper.CollBookHelper;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.ui.MainActivity;
import com.calbenia.mys.ui.book.fragment.BookLocalFragment;
import com.calbenia.mys.ui.home.activity.NovelReaderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        RxJavaPlugins.reset();
        BookDbOpenHelper.getInstance().getWritableDatabase().delete("coll_book", null, null);
        BookDbOpenHelper.getInstance().getWritableDatabase().delete("book_chapter", null, null);
    }

    @Test
    public void aKeptBookWithChaptersIsListedAndOpensTheReaderOffline() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        keep("local-2", "星海归途", true);
        keep("local-3", "小城旧事", false);
        HttpRequestUrl.getInstans().setBaseUrl_hans();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.txt_shelf).performClick();
        shadowOf(getMainLooper()).idle();

        View local = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof BookLocalFragment) local = page.getView();
                }
            }
        }
        RecyclerView list = local.findViewById(R.id.myRecycleView);
        assertEquals(View.GONE, local.findViewById(R.id.iv_no_data).getVisibility());
        // The book without chapters is left out.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("星海归途", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        row.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NovelReaderActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("local-2", open.getStringExtra("bookId"));
        assertTrue(open.getBooleanExtra("isLocalBook", false));
    }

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
