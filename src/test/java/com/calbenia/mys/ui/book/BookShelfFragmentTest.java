/*
 * Drives the online shelf grid through MainActivity against the server store: listing, opening a
 * book's detail, removing by long press, emptying, a failed refresh, and the logged-out case. Each
 * test seeds the "shelves" map for user "1" with book id strings before logging in, so the first
 * shelf load already sees them. openShelf starts the activity, switches tabs and waits for the
 * reply of type 301. remove performs the long press, confirms in the dialog, then waits for the
 * reply of type 302 and a fresh 301 shelf reply in that order, so the assertions after it see the
 * reloaded grid.
 */
package com.calbenia.mys.ui.book;

import static com.calbenia.mys.StandInApi.fragment;
import static com.calbenia.mys.StandInApi.idle;
import static com.calbenia.mys.StandInApi.next;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.MainActivity;
import com.calbenia.mys.ui.book.bean.BookShelfBean;
import com.calbenia.mys.ui.book.fragment.BookShelfFragment;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.Reply;

/** The Shelf tab's online shelf (BookShelfFragment inside BookFragment). */
@RunWith(RobolectricTestRunner.class)
public class BookShelfFragmentTest {
    @Rule
    public final StandInApi api = new StandInApi();
    private MainActivity main;

    @Test
    public void shelfListsBooksOpensOneAndRemovesTheLongPressedOne() throws Exception {
        // The server fills in each book's title from its own book data; only ids are stored on the
        // shelf.
        api.server.store().map("shelves").put("1", JSON.parseArray("[\"1\", \"2\"]"));
        api.logIn("1");
        View shelf = openShelf();
        GridView grid = shelf.findViewById(R.id.myGridView);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("雪落江南", ((BookShelfBean) grid.getAdapter().getItem(1)).getTitle());

        // A null view and id 0 are enough because the adapter item is looked up by position 0,
        // which is book "1".
        grid.performItemClick(null, 0, 0);
        Intent open = next(main, BookDetailActivity.class);
        assertEquals("1", open.getStringExtra("bookId"));

        remove(grid, 0);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("雪落江南", ((BookShelfBean) grid.getAdapter().getItem(0)).getTitle());
        // Checks the server-side list as well as the adapter, so a removal that only changed the
        // local grid would fail here.
        assertEquals(List.of("2"), api.server.store().map("shelves").getJSONArray("1"));
    }

    @Test
    public void removingTheLastBookEmptiesTheGridAndShowsTheEmptyImage() throws Exception {
        api.server.store().map("shelves").put("1", JSON.parseArray("[\"3\"]"));
        api.logIn("1");
        View shelf = openShelf();
        GridView grid = shelf.findViewById(R.id.myGridView);
        assertEquals(View.GONE, shelf.findViewById(R.id.iv_no_data).getVisibility());

        remove(grid, 0);
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.iv_no_data).getVisibility());
    }

    @Test
    public void aRefreshThatFailsLeavesNoOldBookInTheGrid() throws Exception {
        api.server.store().map("shelves").put("1", JSON.parseArray("[\"1\", \"2\"]"));
        api.logIn("1");
        View shelf = openShelf();
        // The handler is replaced only after the first load succeeded, so the grid holds two books
        // when the refresh fails. A count of 0 afterwards shows the failure clears the old items
        // rather than keeping them.
        api.server.on("getBookShelf", r -> Reply.fail("网络繁忙"));
        ((SmartRefreshLayout) shelf.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // Waits for the same reply type that openShelf waits on, which here is the failed shelf
        // reply.
        api.await(301, 2);
        assertEquals(0, ((GridView) shelf.findViewById(R.id.myGridView)).getCount());
    }

    @Test
    public void loggedOutTheShelfAsksToLogIn() throws Exception {
        // No logIn call, so the shelf opens logged out and shows the toast, the empty image and an
        // empty adapter.
        View shelf = openShelf();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.iv_no_data).getVisibility());
        assertEquals(0, ((GridView) shelf.findViewById(R.id.myGridView)).getAdapter().getCount());
    }

    /** Opens the Shelf tab from MainActivity and waits for the shelf; returns the shelf page's view. */
    private View openShelf() throws InterruptedException {
        main = api.start(MainActivity.class, null);
        // The tab click triggers the shelf request that await then waits for.
        main.findViewById(R.id.txt_shelf).performClick();
        api.await(301, 2);
        return fragment(main.getSupportFragmentManager(), BookShelfFragment.class).getView();
    }

    /** Long-presses the book and confirms in RemoveBookDialog; waits for the delete and the new shelf. */
    private void remove(GridView grid, int position) throws InterruptedException {
        // Calls the listener directly, with the position also used as the id, because
        // performItemClick fires only the short-press listener.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
        // Lets the main looper run so RemoveBookDialog is showing before its confirm button is
        // looked up.
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The delete reply comes before the reload reply, so awaiting them in this order matches
        // what the fragment sends.
        assertEquals("删除成功", api.await(302, 2).msg);
        api.await(301, 2);
        idle();
    }
}
