/*
 * Drives the book store tab inside MainActivity through its views. setUp selects the tab, waits
 * for the 227 and 203 replies, and keeps the BookStoreFragment root view in store. Each test then
 * clicks a filter entry or pulls the SmartRefreshLayout footer, waits for another 203 reply, and
 * checks the book list's titles or item count. choose, filters and books all read from store, so
 * they work only after setUp has run.
 */
package com.calbenia.mys.ui.home.fragment;

import static android.os.Looper.getMainLooper;
import static com.calbenia.mys.StandInApi.fragment;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.row;
import static com.calbenia.mys.StandInApi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.MainActivity;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.time.Duration;
import java.util.List;

/** The Home tab's book store (BookStoreFragment) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BookStoreFragmentTest {
    /**
     * The rule owns the server and every activity the tests start; tests reach its data through
     * api.server.store() and its helpers.
     */
    @Rule
    public final StandInApi api = new StandInApi();
    private MainActivity main;
    /**
     * Root view of the BookStoreFragment, set once per test in setUp and read by filters and
     * books.
     */
    private View store;

    @Before
    public void setUp() throws Exception {
        // getTabAt(2) is the third tab; it is selected before the awaits so they cover the replies
        // that follow the switch.
        main = api.start(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.mTableLayout)).getTabAt(2).select();
        api.await(227, 2);
        api.await(203, 2);
        // The fragment is looked up only after both replies, so its list already holds the first
        // page when a test starts.
        store = fragment(main.getSupportFragmentManager(), BookStoreFragment.class).getView();
    }

    @Test
    public void theServersCategoriesFilterTheListAndARowOpensItsBook() throws Exception {
        // The category row lists the server's categories in this order; position 3 chosen below is
        // the fourth entry.
        assertEquals(List.of("全部", "玄幻", "历史", "言情", "科幻", "武侠", "都市", "古言", "现言"), texts(filters(R.id.myRecycleView_switch1), R.id.tv_switch));
        choose(R.id.myRecycleView_switch1, 3);
        assertEquals(List.of("云上花开", "南风知我意"), texts(books(), R.id.tv_title));
        // Filters add up: romance, finished.
        choose(R.id.myRecycleView_switch4, 1);
        assertEquals(List.of("南风知我意"), texts(books(), R.id.tv_title));
        // Row 0 is the single book left after both filters; its ll_main click starts
        // BookDetailActivity, and next returns that Intent so the bookId extra can be read.
        row(books(), 0).findViewById(R.id.ll_main).performClick();
        assertEquals("10", next(main, BookDetailActivity.class).getStringExtra("bookId"));
    }

    @Test
    public void wordCountAndPickFiltersListOnlyMatchingBooks() throws Exception {
        choose(R.id.myRecycleView_switch2, 2);
        assertEquals(List.of("星河彼岸", "机械纪元", "都市微光", "南风知我意"), texts(books(), R.id.tv_title));
        // Resetting the word-count row to position 0 before using the pick row means the next list
        // reflects only the pick filter.
        choose(R.id.myRecycleView_switch2, 0);
        choose(R.id.myRecycleView_switch3, 1);
        assertEquals(List.of("云上花开", "机械纪元"), texts(books(), R.id.tv_title));
    }

    @Test
    public void loadingMoreAddsPagesUntilThereAreNoMore() throws Exception {
        SmartRefreshLayout refresh = store.findViewById(R.id.smartRefreshLayout);
        // The first page holds 5 books.
        assertEquals(5, books().getAdapter().getItemCount());
        assertFalse(refresh.isNoMoreData());
        refresh.autoLoadMore();
        api.await(203, 2);
        // The second page brings the count to 10, and more data is still expected.
        assertEquals(10, books().getAdapter().getItemCount());
        assertFalse(refresh.isNoMoreData());
        // The footer closes 2 s after a load starts; the next pull comes after it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        refresh.autoLoadMore();
        api.await(203, 2);
        // The third page adds only 1 book, giving 11, and that short page is when isNoMoreData
        // turns true.
        assertEquals(11, books().getAdapter().getItemCount());
        assertTrue(refresh.isNoMoreData());
    }

    @Test
    public void aLoadMoreThatFailedAsksForTheSamePageAgain() throws Exception {
        SmartRefreshLayout refresh = store.findViewById(R.id.smartRefreshLayout);
        // The port is read before stop so start(port) can bring the server back on the same base
        // URL the app still uses.
        int port = URI.create(api.server.getBaseUrl()).getPort();
        api.server.stop();
        refresh.autoLoadMore();
        api.await(203, 3);
        api.server.start(port);
        // Idling 2 s lets the failed load's footer close, as in the test above, before the next
        // pull.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        refresh.autoLoadMore();
        api.await(203, 2);
        // 10 rather than 11: the retry fetched page two again, so the failed attempt did not move
        // the app on to page three.
        assertEquals(10, books().getAdapter().getItemCount());
    }

    /**
     * Clicks tv_switch in the entry at position of the given filter row, then waits for the 203
     * reply so callers can read books() right away.
     */
    private void choose(int filterRow, int position) throws InterruptedException {
        row(filters(filterRow), position).findViewById(R.id.tv_switch).performClick();
        api.await(203, 2);
    }

    private RecyclerView filters(int id) {
        return store.findViewById(id);
    }

    private RecyclerView books() {
        return store.findViewById(R.id.myRecycleView);
    }
}
