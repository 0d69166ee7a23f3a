/*
 * Drives RewardActivity through its three tabs against the server held by the StandInApi rule,
 * checking both what each tab shows and what the server's store holds afterwards. Each test calls
 * open with a tab index and the book extras, then calls api.await on a key before reading views,
 * so the views hold loaded data. tab looks a fragment up by class, so a test can read any attached
 * tab, not only the selected one. Logged-in tests call api.logIn before open so the activity
 * starts with a user; the logged-out test skips it.
 */
package com.calbenia.mys.ui.home.activity;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.dialog;
import static com.calbenia.mys.StandInApi.fragment;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.row;
import static com.calbenia.mys.StandInApi.text;
import static com.calbenia.mys.StandInApi.texts;
import static com.calbenia.mys.StandInApi.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.home.fragment.FansRewardFragment;
import com.calbenia.mys.ui.home.fragment.SendPeachBlossomFragment;
import com.calbenia.mys.ui.home.fragment.SendPeachFragment;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.mine.activity.PersonalCenterActivity;
import com.calbenia.mys.ui.mine.activity.RechargeActivity;
import com.calbenia.mys.view.SendPeachDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** RewardActivity's three tabs, opened as a book's detail page opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {
    /**
     * Per-test rule that owns the server, its store and the recorded request codes; each test
     * reaches server data only through it.
     */
    @Rule
    public final StandInApi api = new StandInApi();
    /**
     * Set by open; each test opens exactly one RewardActivity.
     */
    private RewardActivity reward;

    @Test
    public void fansTabRanksTheBooksRewardersByTheirTotal() throws Exception {
        // Tab 0 is the fans ranking, filled after the reply awaited under 214.
        open(0);
        api.await(214, 2);
        // The title comes from the bookName extra given in open, not from server data.
        assertEquals("星河剑歌", text(reward.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView fans = tab(FansRewardFragment.class).findViewById(R.id.myRecycleView);
        // Rows must come in descending total: 500 before 60.
        assertEquals(List.of("书虫小明", "夜读人"), texts(fans, R.id.tv_name));
        assertEquals(List.of("500桃花", "60桃花"), texts(fans, R.id.tv_peach_count));
        // Tapping the avatar in the second row (index 1) must open that rewarder's page with
        // userId 2.
        row(fans, 1).findViewById(R.id.myCircular).performClick();
        assertEquals("2", next(reward, PersonalCenterActivity.class).getStringExtra("userId"));
    }

    @Test
    public void sendingMonthTicketsLowersTheUsersCountAndRaisesTheBooks() throws Exception {
        // User 1 logs in before the activity starts, so the ticket tab loads that user's balance.
        api.logIn("1");
        open(1);
        // 210 is awaited both after opening and after each send, so it marks the tab's data load.
        api.await(210, 2);
        View tickets = tab(SendPeachBlossomFragment.class);
        assertEquals("剩余月票：5张", text(tickets, R.id.tv_residue_ticket));
        assertEquals("月票排名：6", text(tickets, R.id.tv_month_rank));
        // Sending three of five tickets leaves 5 - 3 = 2.
        click(tickets, R.id.tv_send3);
        // The send (211) is followed by a reload (210); reading before the second wait would still
        // show 5.
        api.await(211, 2);
        api.await(210, 2);
        assertEquals("剩余月票：2张", text(tickets, R.id.tv_residue_ticket));
        // The drop must be stored on the server as well, and the book's stored count must read
        // 323.
        assertEquals(2, api.user("1").getIntValue("usableMTNum"));
        assertEquals("323", api.server.store().find("books", "id", "4").getString("MTNum"));
        // With 2 left, a three-ticket send must fail with a toast.
        click(tickets, R.id.tv_send3);
        api.await(211, 2);
        assertEquals("月票不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneTapOnFourSendsOneRequestForFourTickets() throws Exception {
        api.logIn("1");
        open(1);
        api.await(210, 2);
        // tv_send4 on a balance of 5 leaves 1, so four tickets move in one tap.
        click(tab(SendPeachBlossomFragment.class), R.id.tv_send4);
        api.await(211, 2);
        api.await(210, 2);
        // Counts the codes recorded under 211 that equal 1; one ticket per request would record
        // four.
        assertEquals(1, Arrays.stream(api.codes(211)).filter(c -> c == 1).count());
        assertEquals(1, api.user("1").getIntValue("usableMTNum"));
    }

    @Test
    public void peachesWithAMessageLowerTheBalanceAndTooFewOpenRecharge() throws Exception {
        api.logIn("1");
        // Tab 2 is the peach tab; its balance is read without any await, so it is already on
        // screen when open returns.
        open(2);
        View peaches = tab(SendPeachFragment.class);
        assertEquals("500", text(peaches, R.id.tv_peach_count));
        // tv_send2 opens SendPeachDialog, and the typed message must reach the server with the
        // reward.
        click(peaches, R.id.tv_send2);
        type(dialog(SendPeachDialog.class), R.id.et_advice, "写得真好");
        click(dialog(SendPeachDialog.class), R.id.btn_send);
        api.await(209, 2);
        // 500 - 380 = 120 is what tv_send2 costs here; the screen, the app-wide profile and the
        // server must all agree.
        assertEquals("380", text(peaches, R.id.tv_peach_count));
        assertEquals(380, MyApplication.getInstance().getPersonalMessageBean().getZhye());
        assertEquals(380, api.user("1").getIntValue("zhye"));
        JSONArray rewards = api.server.store().list("rewards");
        // The newest reward is the last element of the store's list and must carry the message.
        assertEquals("写得真好", ((JSONObject) rewards.get(rewards.size() - 1)).getString("content"));

        // tv_send4 costs more than the 380 left, so the send ends in RechargeActivity and the
        // balance stays 380.
        click(peaches, R.id.tv_send4);
        click(dialog(SendPeachDialog.class), R.id.btn_send);
        api.await(209, 2);
        next(reward, RechargeActivity.class);
        assertEquals(380, api.user("1").getIntValue("zhye"));
    }

    @Test
    public void loggedOutEachTabAsksToLogIn() throws Exception {
        // No logIn here: the ticket tab shows a login prompt and both tabs must refuse to send.
        open(1);
        View tickets = tab(SendPeachBlossomFragment.class);
        View peaches = tab(SendPeachFragment.class);
        assertEquals("点击登录", text(tickets, R.id.text1));
        click(tickets, R.id.ll_peach_blossom);
        next(reward, LoginActivity.class);
        click(tickets, R.id.tv_send1);
        assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, peaches.findViewById(R.id.ll_peach).getVisibility());
        click(peaches, R.id.ll_need_login);
        next(reward, LoginActivity.class);
        // Clears the first toast so the next assertion sees only the peach tab's own toast.
        ShadowToast.reset();
        click(peaches, R.id.tv_send1);
        assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());
        // Neither send key may have any recorded request.
        assertEquals(0, api.codes(211).length + api.codes(209).length);
    }

    /** RewardActivity on the given tab, with the extras the book detail page gives it. */
    private void open(int type) {
        // type picks the opening tab (0 fans, 1 tickets, 2 peaches in these tests); bookId 4 is
        // the store book whose MTNum is checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class)
                .putExtra("type", type).putExtra("bookId", "4").putExtra("bookName", "星河剑歌");
        reward = api.start(RewardActivity.class, intent);
    }

    /**
     * Returns the root view of the fragment found by class; the logged-out test opens on tab 1 and
     * still reads the peach tab, so several tab fragments are attached at once.
     */
    private View tab(Class<? extends Fragment> type) {
        return fragment(reward.getSupportFragmentManager(), type).getView();
    }
}
