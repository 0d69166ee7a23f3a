/*
 * Robolectric tests of the chapter purchase dialog. setUp gives the signed-in user a balance of
 * 100 and a chapter priced 5 with four bulk options, one of them without a price. It then shows
 * the dialog with a listener that keeps the flag passed on purchase. The tests read the option
 * labels, pick an option and press buy, then check whether the dialog buys, sends the user to
 * recharge, or asks for a choice.
 */
package com.calbenia.mys.view;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.ui.home.bean.ChapterContentBean;
import com.calbenia.mys.ui.login.bean.PersonalMessageBean;
import com.calbenia.mys.ui.mine.activity.RechargeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeDialogTest {
    private Activity activity;
    private RechargeDialog dialog;
    private String bought;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalMessageBean user = new PersonalMessageBean();
        user.setZhye(100);
        MyApplication.getInstance().setPersonalMessageBean(user);
        ChapterContentBean chapter = new ChapterContentBean();
        chapter.setChapterPrice("5");
        chapter.setNext10("50");
        // With an empty price, option 2 must be disabled, greyed out and show the fixed
        // BUY_CHAPTER_NUMBER2 text.
        chapter.setNext50("");
        chapter.setNext100("300");
        chapter.setNextAll("900");
        chapter.setNextCount("90");
        dialog = new RechargeDialog(activity, chapter);
        dialog.setOnBuyMoreClickListener(flag -> bought = flag);
        dialog.show();
    }

    private TextView view(int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void optionsFollowPricesAndBalance() {
        // Option labels are the option price divided by the chapter price: 50 / 5 = 10 here, and
        // 300 / 5 = 60 for option 3.
        assertEquals("10章", text(dialog, R.id.tv_buy1));
        assertFalse(view(R.id.tv_buy2).isEnabled());
        assertEquals(activity.getString(R.string.BUY_CHAPTER_NUMBER2), text(dialog, R.id.tv_buy2));
        assertEquals(activity.getResources().getColor(R.color.cEEEEEE), ((ColorDrawable) view(R.id.tv_buy2).getBackground()).getColor());
        assertEquals("60章", text(dialog, R.id.tv_buy3));
        assertTrue(view(R.id.tv_buy4).isEnabled());
        assertEquals("100" + activity.getString(R.string.PEACH), text(dialog, R.id.tv_my_peach_count));

        click(dialog, R.id.tv_buy1);
        assertEquals("50" + activity.getString(R.string.PEACH), text(dialog, R.id.tv_need_pay));
        assertEquals(activity.getString(R.string.PURCHARGE), text(dialog, R.id.tv_buy));
        // 50 fits within the balance of 100, so buy hands the listener the flag "10".
        click(dialog, R.id.tv_buy);
        assertEquals("10", bought);

        bought = null;
        // 300 is more than the balance, so the button turns to recharge, the listener is not
        // called, and RechargeActivity is expected as the next started activity.
        click(dialog, R.id.tv_buy3);
        assertEquals(activity.getString(R.string.RECHARGE), text(dialog, R.id.tv_buy));
        click(dialog, R.id.tv_buy);
        assertEquals(null, bought);
        next(activity, RechargeActivity.class);
    }

    @Test
    public void buyingWithNoOptionChosenOnlyAsksForOne() {
        click(dialog, R.id.tv_buy);
        assertEquals(activity.getString(R.string.SWITCH_BUY_NUMBER), ShadowToast.getTextOfLatestToast());
        assertEquals(null, bought);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theWholeRestOptionIsOfferedOnlyWithItsPrice() {
        // The whole-rest option must be disabled when its price is empty, here with one chapter
        // left.
        ChapterContentBean lastChapter = new ChapterContentBean();
        lastChapter.setChapterPrice("5");
        lastChapter.setNextAll("");
        lastChapter.setNextCount("1");
        RechargeDialog last = new RechargeDialog(activity, lastChapter);
        last.show();
        assertFalse(last.findViewById(R.id.tv_buy4).isEnabled());
    }
}
