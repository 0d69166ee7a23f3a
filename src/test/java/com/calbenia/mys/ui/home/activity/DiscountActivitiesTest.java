package com.calbenia.mys.ui.home.activity;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.dialog;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.row;
import static com.calbenia.mys.StandInApi.text;
import static com.calbenia.mys.StandInApi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.view.BuyDiscountBookDialog;
import com.calbenia.mys.view.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The discount zone (SingleDiscountActivity, PackageDiscountActivity), opened from the featured page's entries. */
@RunWith(RobolectricTestRunner.class)
public class DiscountActivitiesTest {
    @Rule
    public final StandInApi api = new StandInApi();
    private Activity zone;

    @Test
    public void buyingASingleBookChargesItsDiscountMarksItAndShelvesIt() throws Exception {
        // User 1 starts with a balance of 500 in the store, and each balance check below is 500
        // minus the charge.
        api.logIn("1");
        open(SingleDiscountActivity.class, 223);
        assertEquals(List.of("云上花开", "江湖旧梦", "南风知我意"), texts(list(), R.id.tv_title));
        assertEquals("点击购买", text(row(list(), 0), R.id.tv_buy));
        // Row 0 is the book with id 6, as the purchase record and the shelf below show.
        buy(0, 224);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // After the purchase a confirm dialog offers the shelf, and confirming sends 205.
        click(dialog(ConfirmDialog.class), R.id.tv_confirm);
        api.await(205, 2);
        assertEquals("加入书架成功", ShadowToast.getTextOfLatestToast());
        // The single discount costs 162, so 500 − 162 = 338 remains, and the purchase record keeps
        // 162 as je.
        assertEquals(500 - 162, api.user("1").getIntValue("zhye"));
        assertEquals("162", api.server.store().find("purchases", "bookId", "6").getString("je"));
        // User 1's shelf already held book 2; the bought book 6 joins it.
        assertEquals(Set.of("2", "6"), shelf("1"));

        ((SmartRefreshLayout) zone.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // The refresh reloads the list (223). The bought row's button now reads 已购买, and tapping
        // it only shows that toast.
        api.await(223, 2);
        assertEquals("已购买", text(row(list(), 0), R.id.tv_buy));
        row(list(), 0).findViewById(R.id.tv_buy).performClick();
        assertEquals("已购买", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingAPackageChargesItsDiscountAndShelvesItsBooks() throws Exception {
        api.logIn("1");
        open(PackageDiscountActivity.class, 225);
        assertEquals("星河剑歌", text(row(list(), 0), R.id.tv_bookName1));
        // Row 1's package costs 198, leaving 500 − 198 = 302. It holds three books, so three shelf
        // requests (205) are awaited after confirming, and books 6, 9 and 10 join book 2.
        buy(1, 226);
        click(dialog(ConfirmDialog.class), R.id.tv_confirm);
        for (int i = 0; i < 3; i++) api.await(205, 2);
        assertEquals(500 - 198, api.user("1").getIntValue("zhye"));
        assertEquals(Set.of("2", "6", "9", "10"), shelf("1"));
    }

    @Test
    public void aRefusedPackageIsNotShelvedWithALaterOne() throws Exception {
        api.logIn("2");
        open(PackageDiscountActivity.class, 225);
        // User 2 cannot pay for row 0 and gets the recharge toast. The final shelf holds only row
        // 1's books, so the refused package leaves nothing for the later purchase to shelve.
        buy(0, 226);
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
        // The balance is raised in the store directly so that the second purchase goes through.
        api.user("2").put("zhye", 1000);
        buy(1, 226);
        click(dialog(ConfirmDialog.class), R.id.tv_confirm);
        for (int i = 0; i < 3; i++) api.await(205, 2);
        assertEquals(Set.of("6", "9", "10"), shelf("2"));
    }

    @Test
    public void aPackageOfTwoBooksLeavesTheThirdSlotEmptyAndClosed() throws Exception {
        // Drops the third book id of package 0 in the store before the screen loads it.
        api.server.store().map("discounts").getJSONObject("packs").getJSONArray("groups").getJSONObject(0).getJSONArray("bookIds").remove(2);
        open(PackageDiscountActivity.class, 225);
        // The empty slot shows no name and its tap starts nothing, while slot 2 still opens its
        // book, 5.
        assertEquals("", text(row(list(), 0), R.id.tv_bookName3));
        row(list(), 0).findViewById(R.id.ll_newBookRecommend3).performClick();
        assertNull(shadowOf(zone).getNextStartedActivity());
        row(list(), 0).findViewById(R.id.ll_newBookRecommend2).performClick();
        assertEquals("5", next(zone, BookDetailActivity.class).getStringExtra("bookId"));
    }

    @Test
    public void loggedOutBuyingOpensLogin() throws Exception {
        for (Class<? extends Activity> screen : List.of(SingleDiscountActivity.class, PackageDiscountActivity.class)) {
            // Each screen type has its own list request code. Logged out, the buy button opens
            // login before any price dialog.
            open(screen, screen == SingleDiscountActivity.class ? 223 : 225);
            row(list(), 0).findViewById(R.id.tv_buy).performClick();
            next(zone, LoginActivity.class);
        }
    }

    private void open(Class<? extends Activity> screen, int listType) throws InterruptedException {
        zone = api.start(screen, new Intent());
        api.await(listType, 2);
    }

    /** Taps the row's buy button and confirms the price dialog. */
    private void buy(int position, int type) throws InterruptedException {
        row(list(), position).findViewById(R.id.tv_buy).performClick();
        click(dialog(BuyDiscountBookDialog.class), R.id.tv_confirm);
        api.await(type, 2);
    }

    private RecyclerView list() {
        return zone.findViewById(R.id.myRecycleView);
    }

    private Set<Object> shelf(String uid) {
        // A set, so the shelf compares without regard to order; it is built from the user's id
        // array in the shelves map.
        return new HashSet<>(api.server.store().map("shelves").getJSONArray(uid));
    }
}
