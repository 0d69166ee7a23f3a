/*
 * Robolectric tests of the footprint screen, whose two tab fragments list books read and posts
 * read through exchanges 503 and 504. openFootprint starts the activity and waits on both
 * exchanges. list then reaches into a fragment's view for its RecyclerView, so it must be called
 * after openFootprint. The book test seeds ten extra track rows to force a second page. Both tests
 * tap the first row and check the extras of the activity it starts.
 */
package com.calbenia.mys.ui.mine.activity;

import static com.calbenia.mys.StandInApi.fragment;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.row;
import static com.calbenia.mys.StandInApi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.find.activity.PostDetailActivity;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.calbenia.mys.ui.mine.fragment.ReadBookFragment;
import com.calbenia.mys.ui.mine.fragment.ReadPostFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Footprints (MineFragment rel_footprint): books read (getTracks type 0, 503) and posts read (type 1, 504). */
@RunWith(RobolectricTestRunner.class)
public class FootprintActivityTest {
    @Rule
    public final StandInApi api = new StandInApi();
    /**
     * Set by openFootprint, and read by list and next, so every test opens the screen first.
     */
    private FootprintActivity footprint;

    @Before
    public void setUp() throws Exception {
        api.logIn("1");
    }

    @Test
    public void booksReadArePagedAndOpenTheBook() throws Exception {
        // Ten more book tracks for user 1 on book 2; with ten rows per page, these push the list
        // onto a second page.
        for (int i = 0; i < 10; i++) {
            // The loop index makes each date distinct, from "2023-01-00" to "2023-01-09".
            api.server.store().list("tracks").add(new JSONObject().fluentPut("uid", "1").fluentPut("type", "0").fluentPut("targetId", "2").fluentPut("rq", "2023-01-0" + i));
        }
        openFootprint();
        RecyclerView books = list(ReadBookFragment.class);
        View first = row(books, 0);
        assertEquals("长安月下", text(first, R.id.tv_title));
        assertEquals("8.5分", text(first, R.id.tv_score_num));
        assertEquals(10, books.getAdapter().getItemCount());
        // The refresh layout is the RecyclerView's direct parent here, and the 503 awaited after
        // autoLoadMore is the page-two load.
        SmartRefreshLayout refresh = (SmartRefreshLayout) books.getParent();
        refresh.autoLoadMore();
        api.await(503, 2);
        assertEquals(12, books.getAdapter().getItemCount());
        // Twelve rows plus the no-more-data flag show that the second page was the last.
        assertTrue(refresh.isNoMoreData());

        // first still refers to the row view captured before paging, so the tap opens the book it
        // shows.
        first.performClick();
        Intent next = next(footprint, BookDetailActivity.class);
        assertEquals("1", next.getStringExtra("bookId"));
        assertEquals("长安月下", next.getStringExtra("bookName"));
    }

    @Test
    public void postsReadOpenThePost() throws Exception {
        openFootprint();
        View first = row(list(ReadPostFragment.class), 0);
        assertEquals("读《长安月下》有感", text(first, R.id.tv_title));
        assertEquals("书虫小明", text(first, R.id.tv_userName));
        assertEquals("2", text(first, R.id.tv_zan_number));
        first.performClick();
        Intent next = next(footprint, PostDetailActivity.class);
        assertEquals("21", next.getStringExtra("postId"));
    }

    /** Both tabs load at once. */
    private void openFootprint() throws Exception {
        // The awaits follow the start because both fragments fill their lists from these
        // exchanges; reading earlier would find empty adapters.
        footprint = api.start(FootprintActivity.class, null);
        api.await(503, 2);
        api.await(504, 2);
    }

    private RecyclerView list(Class<? extends Fragment> page) {
        // Finds the fragment of the given class in the activity's manager and takes the list from
        // its root view; getView stays null until that fragment has created its view.
        return fragment(footprint.getSupportFragmentManager(), page).getView().findViewById(R.id.myRecycleView);
    }
}
