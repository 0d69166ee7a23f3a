/*
 * Exercises the Home tab's ranking boards. setUp opens MainActivity, selects its second tab, waits
 * for board 0's load under key 201 and keeps the BillBoardFragment. pick taps an entry in the
 * fragment's board list and waits on 201 for board 0 or on 230 plus the index for the others.
 * shown returns the child fragment currently in mFrameLayout, and list returns its RecyclerView.
 * Tests replace the getIndexRanking handler or edit the store to check refreshes, empty replies
 * and a late reply arriving after the board has changed.
 */
package com.calbenia.mys.ui.home.fragment;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.dialog;
import static com.calbenia.mys.StandInApi.fragment;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.row;
import static com.calbenia.mys.StandInApi.text;
import static com.calbenia.mys.StandInApi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.MainActivity;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.calbenia.mys.view.BottomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import apiserver.Reply;

/** The Home tab's ranking boards (BillBoardFragment and its eight lists) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BillBoardFragmentTest {
    @Rule
    public final StandInApi api = new StandInApi();
    private MainActivity main;
    private BillBoardFragment boards;

    @Before
    public void setUp() throws Exception {
        main = api.start(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.mTableLayout)).getTabAt(1).select();
        api.await(201, 2);
        boards = fragment(main.getSupportFragmentManager(), BillBoardFragment.class);
    }

    @Test
    public void eachBoardListsItsBooksInTheServersOrderAndARowOpensTheBook() throws Exception {
        // Expected top two titles for boards 0 to 7, in the server's order.
        String[][] firstTwo = {{"长安夜雨", "星河剑歌"}, {"长安夜雨", "江湖旧梦"}, {"云上花开", "南风知我意"}, {"雪落江南", "长安夜雨"},
                {"都市微光", "机械纪元"}, {"机械纪元", "都市微光"}, {"长安夜雨", "星河彼岸"}, {"长安夜雨", "江湖旧梦"}};
        for (int board = 0; board < 8; board++) {
            // Board 0 is already shown by setUp, so it isn't picked again.
            if (board > 0) pick(board);
            List<String> titles = texts(list(), R.id.tv_title);
            assertEquals("board " + board, List.of(firstTwo[board]), titles.subList(0, 2));
        }
        // After the loop board 7 is shown; it holds four books, and its second row is book 8.
        assertEquals(4, list().getAdapter().getItemCount());
        row(list(), 1).findViewById(R.id.ll_main).performClick();
        assertEquals("8", next(main, BookDetailActivity.class).getStringExtra("bookId"));
    }

    @Test
    public void thePeriodPickerFetchesTheDailyAndMonthlyRankings() throws Exception {
        View board = shown().getView();
        // tv_switch opens a BottomDialog of periods; a period reload of board 0 is awaited under
        // 201, like its first load.
        click(board, R.id.tv_switch);
        click(dialog(BottomDialog.class), R.id.tv_daily_list);
        api.await(201, 2);
        // Both the switch label and the board's type label must follow the chosen period.
        assertEquals("日榜", text(board, R.id.tv_switch));
        assertEquals("日排行", text(board, R.id.tv_type));
        assertEquals(List.of("长安夜雨", "机械纪元"), texts(list(), R.id.tv_title).subList(0, 2));
        click(board, R.id.tv_switch);
        click(dialog(BottomDialog.class), R.id.tv_month_list);
        api.await(201, 2);
        assertEquals(List.of("长安夜雨", "江湖旧梦"), texts(list(), R.id.tv_title).subList(0, 2));
    }

    @Test
    public void pullToRefreshReloadsTheMonthlyTicketAndRewardBoards() throws Exception {
        for (String board : new String[]{"ticket", "reward"}) {
            pick(board.equals("ticket") ? 2 : 3);
            // Setting index 1 of book 9's rank array for this board to 99999 should lift it to the
            // top only if the refresh really refetches; 都市微光 on top confirms it.
            api.server.store().find("books", "id", "9").getJSONObject("rank").getJSONArray(board).set(1, 99999);
            ((SmartRefreshLayout) shown().getView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
            // Board 2 waits on 232 and board 3 on 233, matching pick's 230 plus the index.
            api.await(board.equals("ticket") ? 232 : 233, 2);
            assertEquals("都市微光", texts(list(), R.id.tv_title).get(0));
        }
    }

    @Test
    public void anEmptyRefreshLeavesNoOldBookToTap() throws Exception {
        // Every ranking request now gets an empty list back.
        api.server.on("getIndexRanking", r -> Reply.ok("", new ArrayList<>()));
        ((SmartRefreshLayout) shown().getView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
        api.await(201, 2);
        // Old rows must be cleared rather than kept, and the no-data image shown.
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, shown().getView().findViewById(R.id.iv_no_data).getVisibility());
    }

    @Test
    public void aReplyForTheBoardLeftBehindIsNotShownOnTheNextOne() throws Exception {
        // clickAsked signals that board 0's request has reached the server; switched holds that
        // reply and checked holds every other.
        CountDownLatch clickAsked = new CountDownLatch(1), switched = new CountDownLatch(1), checked = new CountDownLatch(1);
        // Runs for each ranking request: the name parameter is hit for board 0 and ticket for
        // board 2, and each reply is one row titled with that name, so the test can tell whose
        // reply is on screen.
        api.server.on("getIndexRanking", r -> {
            try {
                if (r.str("name").equals("hit")) clickAsked.countDown();
                (r.str("name").equals("hit") ? switched : checked).await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return Reply.ok("", List.of(new JSONObject().fluentPut("id", "1").fluentPut("title", r.str("name"))));
        });
        ((SmartRefreshLayout) shown().getView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // Wait until board 0's refresh is held at the server before switching.
        clickAsked.await(10, TimeUnit.SECONDS);
        ListView boardsList = boards.getView().findViewById(R.id.myListView);
        // Switch to board 2 while board 0's reply is still held, and idle before releasing it.
        boardsList.performItemClick(boardsList.getAdapter().getView(2, null, boardsList), 2, 0);
        StandInApi.idle();
        // Release the stale board 0 reply; it must not land on board 2's list.
        switched.countDown();
        api.await(201, 2);
        assertFalse(texts(list(), R.id.tv_title).contains("hit"));
        // Then release board 2's own reply, which must be the only row.
        checked.countDown();
        api.await(232, 2);
        assertEquals(List.of("ticket"), texts(list(), R.id.tv_title));
    }

    private void pick(int board) throws InterruptedException {
        ListView boardsList = boards.getView().findViewById(R.id.myListView);
        boardsList.performItemClick(boardsList.getAdapter().getView(board, null, boardsList), board, 0);
        // Board 0 loads under 201 and board n under 230 + n, so board 2 waits on 232.
        api.await(board == 0 ? 201 : 230 + board, 2);
    }

    private Fragment shown() {
        // The board on show is the child fragment in mFrameLayout, which changes with each pick.
        return boards.getChildFragmentManager().findFragmentById(R.id.mFrameLayout);
    }

    private RecyclerView list() {
        return shown().getView().findViewById(R.id.myRecycleView);
    }

}
