/*
 * Robolectric tests that open the app's dialogs on a bare activity, tap their buttons through the
 * StandInApi helpers, and check the shown text, which listener ran and that the dialog closed.
 * Listeners log into the calls list. JUnit builds a new test instance for each test, so that list
 * starts empty every time.
 */
package com.calbenia.mys.view;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calbenia.mys.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the dialogs have a
        // running activity to show over.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void buyDiscountBookDialogShowsPricesAndConfirms() {
        BuyDiscountBookDialog dialog = new BuyDiscountBookDialog(activity, "buy?", "20", "18");
        dialog.setOnConfirmButtonClickListener(() -> calls.add("buy"));
        dialog.show();
        assertEquals(": 18", text(dialog, R.id.tv_discount_price));
        click(dialog, R.id.tv_confirm);
        assertEquals(List.of("buy"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmDialogCallsTheTappedButtonsListener() {
        // Cancel is tapped first, so the log must read cancel then confirm. Each pass needs a new
        // dialog because the tap closed the last one.
        for (int button : new int[]{R.id.tv_cancel, R.id.tv_confirm}) {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setOnConfirmButtonClickListener(() -> calls.add("confirm"));
            dialog.setOnCancelButtonClickListener(() -> calls.add("cancel"));
            dialog.show();
            click(dialog, button);
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("cancel", "confirm"), calls);
    }

    @Test
    public void loadingViewSpinsWhileShown() {
        LoadingView loadingView = new LoadingView(activity);
        loadingView.startAnimation();
        assertTrue(loadingView.isShowing());
        // iv_loading is read directly, which works from the same package. A non-null animation
        // shows that startAnimation set one on the image.
        assertNotNull(loadingView.iv_loading.getAnimation());
        loadingView.stopAnimation();
        assertFalse(loadingView.isShowing());
        assertNull(loadingView.iv_loading.getAnimation());
    }
}
