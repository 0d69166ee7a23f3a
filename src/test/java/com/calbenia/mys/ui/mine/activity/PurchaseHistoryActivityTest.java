/*
 * Robolectric tests of purchase and recharge history. User 1's purchases list three books. The
 * second row's detail link opens a PurchaseDetailDialog that loads chapters through 505, and
 * tapping the row opens the book. User 2, who has no purchases, sees the no-data image. With the
 * profile cleared, the recharge screen toasts a login timeout and opens login.
 */
package com.calbenia.mys.ui.mine.activity;

import static com.calbenia.mys.StandInApi.count;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.row;
import static com.calbenia.mys.StandInApi.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.view.PurchaseDetailDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Purchases (getBuyList 502, one book's with bookId 505) and recharges (getChargeList 501), from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryActivityTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Test
    public void purchasesListBooksAndOneBooksDetail() throws Exception {
        api.logIn("1");
        Activity history = api.start(PurchaseHistoryActivity.class, null);
        api.await(502, 2);
        // Three purchased books for user 1; the second one is book 3.
        assertEquals(3, count(history.findViewById(R.id.myRecycleView)));
        assertEquals("长安月下", text(row(history.findViewById(R.id.myRecycleView), 0), R.id.tv_title));
        View second = row(history.findViewById(R.id.myRecycleView), 1);
        assertEquals("星河彼岸", text(second, R.id.tv_title));

        second.findViewById(R.id.tv_look_detail).performClick();
        // The dialog is taken before 505 is awaited, and its list is read only after that exchange
        // has filled in the second book's chapters.
        PurchaseDetailDialog detail = (PurchaseDetailDialog) ShadowDialog.getLatestDialog();
        api.await(505, 2);
        RecyclerView chapters = detail.findViewById(R.id.myRecycleView);
        assertEquals(2, chapters.getAdapter().getItemCount());
        assertEquals("第4章 花开", text(row(chapters, 0), R.id.tv_title));
        // Dismissed before the row behind it is tapped.
        detail.dismiss();

        second.performClick();
        Intent next = next(history, BookDetailActivity.class);
        // The second row is book 3, so its id is the extra passed on.
        assertEquals("3", next.getStringExtra("bookId"));
    }

    @Test
    public void rechargeHistoryListsCharges() throws Exception {
        api.logIn("1");
        Activity history = api.start(RechargeHistoryActivity.class, null);
        api.await(501, 2);
        View first = row(history.findViewById(R.id.myRecycleView), 0);
        assertEquals("GPA.3301-0001", text(first, R.id.tv_code));
        assertEquals("US$4.99", text(first, R.id.tv_money));
        // With rows present the no-data image stays hidden, the opposite of user 2's case in the
        // next test.
        assertEquals(View.GONE, history.findViewById(R.id.iv_no_data).getVisibility());
    }

    @Test
    public void withoutPurchasesShowsNoDataAndLoggedOutOpensLogin() throws Exception {
        api.logIn("2");
        Activity history = api.start(PurchaseHistoryActivity.class, null);
        api.await(502, 2);
        assertEquals(View.VISIBLE, history.findViewById(R.id.iv_no_data).getVisibility());

        // A null profile is the logged-out state; starting the screen then toasts and starts
        // login, so no 501 is awaited.
        MyApplication.getInstance().setPersonalMessageBean(null);
        Activity guest = api.start(RechargeHistoryActivity.class, null);
        assertEquals(guest.getString(R.string.LOGIN_TIME_OVER), ShadowToast.getTextOfLatestToast());
        next(guest, LoginActivity.class);
    }
}
