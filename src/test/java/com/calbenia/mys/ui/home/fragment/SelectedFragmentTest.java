/*
 * Checks SelectedFragment, the page MainActivity shows first on the Home tab, once open() has
 * waited for its 202 reply. Tests read its sections (recommend list, hot finished, time-limited
 * free, discount, newest books, hot-sale grid), tap banners, rows and icons, and check the Intent
 * that next returns for each activity started. The hot-sale grid fills from its own 222 reply,
 * awaited after open(). The daily advert tests prepare the store's dailyAds list or the
 * SharedPreUtils flags before open(), because the 528 reply they wait for comes after the page
 * starts.
 */
package com.calbenia.mys.ui.home.fragment;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.dialog;
import static com.calbenia.mys.StandInApi.fragment;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.row;
import static com.calbenia.mys.StandInApi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.MainActivity;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.calbenia.mys.ui.home.activity.PackageDiscountActivity;
import com.calbenia.mys.ui.home.activity.SingleDiscountActivity;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.mine.activity.SignActivity;
import com.calbenia.mys.utils.SharedPreUtils;
import com.calbenia.mys.view.AdvertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The Home tab's featured page (SelectedFragment) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SelectedFragmentTest {
    @Rule
    public final StandInApi api = new StandInApi();
    /**
     * Set by open(); tests pass it to next(...) to get the Intent each tap started.
     */
    private MainActivity main;

    @Test
    public void featuredPageFillsEverySection() throws Exception {
        View page = open();
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.myRecycleView_recommend)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_hot_end).getVisibility());
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.recycleView_hot_finish)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_limit_free).getVisibility());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recycleView_timeLimitFree)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recycleView_discount)).getAdapter().getItemCount());
        // The three newest books, newest first.
        assertEquals("都市微光", text(page, R.id.tv_bookName1));
        assertEquals("机械纪元", text(page, R.id.tv_bookName2));
        assertEquals("云上花开", text(page, R.id.tv_bookName3));
        // tv_hotNumber3 shows the third newest book's number as plain digits, with no unit or
        // grouping.
        assertEquals("43000", text(page, R.id.tv_hotNumber3));
    }

    @Test
    public void changeBatchShowsTheNextHotSalePageAndWrapsAround() throws Exception {
        View page = open();
        // The grid is read only after the 222 reply; it is not filled by the page's 202 reply.
        api.await(222, 2);
        GridView grid = page.findViewById(R.id.myGridView_hotSale);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_hot_sale).getVisibility());
        // hotSaleTitle reads position 0, so each check names the first book of the batch on show.
        assertEquals("长安夜雨", hotSaleTitle(grid));
        click(page, R.id.ll_change_hotSale);
        api.await(222, 2);
        assertEquals("南风知我意", hotSaleTitle(grid));
        click(page, R.id.ll_change_hotSale);
        api.await(222, 2);
        click(page, R.id.ll_change_hotSale);
        api.await(222, 2);
        // After three changes the fourth batch is shown, and it holds only 2 books.
        assertEquals(2, grid.getAdapter().getCount());
        click(page, R.id.ll_change_hotSale);
        api.await(222, 2);
        // One more change wraps from the fourth batch back to the first, whose first title matches
        // the start.
        assertEquals("长安夜雨", hotSaleTitle(grid));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theHotSaleGridBelowTheNewBooksCanBeScrolledTo() throws Exception {
        View hotSale = open().findViewById(R.id.ll_hot_sale);
        api.await(222, 2);
        assertTrue(hotSale.getHeight() > 0);
        // Passing true asks for an immediate scroll, so the visible rect can be checked with no
        // animation to wait for.
        hotSale.requestRectangleOnScreen(new Rect(0, 0, hotSale.getWidth(), hotSale.getHeight()), true);
        Rect shown = new Rect();
        assertTrue(hotSale.getGlobalVisibleRect(shown));
        // Only a fully shown block has a visible height equal to its own height; a partly scrolled
        // one gives less.
        assertEquals(hotSale.getHeight(), shown.height());
    }

    @Test
    public void dailyAdvertShowsOnceADayAndItsTapGoesWhereDdSays() throws Exception {
        JSONArray ads = api.server.store().list("dailyAds");
        // Emptying dailyAds first means the dialog can only show this one ad, whose dd "1" and url
        // "4" the tap turns into bookId 4.
        ads.clear();
        ads.add(new JSONObject().fluentPut("pic1", "http://127.0.0.1/none.png").fluentPut("dd", "1").fluentPut("url", "4").fluentPut("title", "新书"));
        // Logged in, since a guest's tap goes to LoginActivity instead, as the next test shows.
        api.logIn("1");
        open();
        api.await(528, 2);
        click(dialog(AdvertDialog.class), R.id.iv_advert);
        assertEquals("4", next(main, BookDetailActivity.class).getStringExtra("bookId"));
        assertTrue(SharedPreUtils.getInstance().getBoolean("todayIsShow", false));
        // Clearing the recorded dialogs means any AdvertDialog found below could only come from
        // the resume.
        ShadowDialog.reset();
        int asked = api.codes(528).length;
        // started.get(0) is the first controller the rule started, MainActivity here; pause and
        // resume make the page ask for 202 again.
        api.started.get(0).pause().resume();
        api.await(202, 2);
        // The 528 count is unchanged after the resume because todayIsShow is set, so no second
        // advert is asked for and no dialog shows.
        assertEquals(asked, api.codes(528).length);
        assertNull(dialog(AdvertDialog.class));
    }

    @Test
    public void aNewDayAsksForTheAdvertAgainAndAGuestsTapAsksToLogIn() throws Exception {
        SharedPreUtils.getInstance().putBoolean("todayIsShow", true);
        // A currentDay of 86,400,000 ms (one day) back makes this a new day, so the advert is
        // asked for even though todayIsShow was true.
        SharedPreUtils.getInstance().putString("currentDay", String.valueOf(System.currentTimeMillis() - 86_400_000L));
        open();
        api.await(528, 2);
        // The new day resets readTime to "0".
        assertEquals("0", SharedPreUtils.getInstance().getString("readTime", ""));
        click(dialog(AdvertDialog.class), R.id.iv_advert);
        next(main, LoginActivity.class);
        // After the new day and a guest's tap, todayIsShow is false, unlike the logged-in tap
        // above, which leaves it true.
        assertFalse(SharedPreUtils.getInstance().getBoolean("todayIsShow", true));
    }

    @Test
    public void bannerAndBookTapsOpenTheirBook() throws Exception {
        View page = open();
        // Child 0 of mRollPagerView is its pager, and that pager's child 0 is the first banner,
        // which opens bookId 5.
        ViewGroup pager = (ViewGroup) ((ViewGroup) page.findViewById(R.id.mRollPagerView)).getChildAt(0);
        pager.getChildAt(0).performClick();
        assertEquals("5", next(main, BookDetailActivity.class).getStringExtra("bookId"));
        // This row is checked by the bookName extra rather than by bookId.
        row(page.findViewById(R.id.myRecycleView_recommend), 1).findViewById(R.id.ll_main).performClick();
        assertEquals("星河剑歌", next(main, BookDetailActivity.class).getStringExtra("bookName"));
        // The third newest-book slot opens bookId 6.
        click(page, R.id.ll_newBookRecommend3);
        assertEquals("6", next(main, BookDetailActivity.class).getStringExtra("bookId"));
    }

    @Test
    public void welfareIconOpensSignInWhenLoggedInElseLogin() throws Exception {
        View page = open();
        click(page, R.id.iv_day_welfare);
        next(main, LoginActivity.class);
        // As a guest the icon opens LoginActivity and stays visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_day_welfare).getVisibility());
        api.logIn("1");
        click(page, R.id.iv_day_welfare);
        next(main, SignActivity.class);
        // Once logged in the icon opens SignActivity and then hides.
        assertEquals(View.GONE, page.findViewById(R.id.iv_day_welfare).getVisibility());
        // The tap also stores a currentTime other than the "0" default.
        assertFalse("0".equals(SharedPreUtils.getInstance().getString("currentTime", "0")));
    }

    @Test
    public void discountEntriesOpenTheirZone() throws Exception {
        View page = open();
        // Discount row 0 opens the single-book zone and row 1 the package zone.
        row(page.findViewById(R.id.recycleView_discount), 0).findViewById(R.id.ll_main).performClick();
        next(main, SingleDiscountActivity.class);
        row(page.findViewById(R.id.recycleView_discount), 1).findViewById(R.id.ll_main).performClick();
        next(main, PackageDiscountActivity.class);
    }

    /** MainActivity on the Home tab, with the featured page's reply shown; returns that page's view. */
    private View open() throws InterruptedException {
        main = api.start(MainActivity.class, null);
        // Waiting for 202 first means the returned view already shows the page's data.
        api.await(202, 2);
        return fragment(main.getSupportFragmentManager(), SelectedFragment.class).getView();
    }

    private static String hotSaleTitle(GridView grid) {
        // getView with a null convertView builds a new row for position 0, so the title is read
        // without depending on which grid children are laid out.
        return text(grid.getAdapter().getView(0, null, grid), R.id.tv_bookName);
    }
}
