package com.calbenia.mys.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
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

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void optionsFollowPricesAndBalance() {
        assertEquals("10章", view(R.id.tv_buy1).getText().toString());
        assertFalse(view(R.id.tv_buy2).isEnabled());
        assertEquals(activity.getString(R.string.BUY_CHAPTER_NUMBER2), view(R.id.tv_buy2).getText().toString());
        assertEquals(activity.getResources().getColor(R.color.cEEEEEE), ((ColorDrawable) view(R.id.tv_buy2).getBackground()).getColor());
        assertEquals("60章", view(R.id.tv_buy3).getText().toString());
        assertTrue(view(R.id.tv_buy4).isEnabled());
        assertEquals("100" + activity.getString(R.string.PEACH), view(R.id.tv_my_peach_count).getText().toString());

        click(R.id.tv_buy1);
        assertEquals("50" + activity.getString(R.string.PEACH), view(R.id.tv_need_pay).getText().toString());
        assertEquals(activity.getString(R.string.PURCHARGE), view(R.id.tv_buy).getText().toString());
        click(R.id.tv_buy);
        assertEquals("10", bought);

        bought = null;
        click(R.id.tv_buy3);
        assertEquals(activity.getString(R.string.RECHARGE), view(R.id.tv_buy).getText().toString());
        click(R.id.tv_buy);
        assertEquals(null, bought);
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyingWithNoOptionChosenOnlyAsksForOne() {
        click(R.id.tv_buy);
        assertEquals(activity.getString(R.string.SWITCH_BUY_NUMBER), ShadowToast.getTextOfLatestToast());
        assertEquals(null, bought);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theWholeRestOptionIsOfferedOnlyWithItsPrice() {
        ChapterContentBean lastChapter = new ChapterContentBean();
        lastChapter.setChapterPrice("5");
        lastChapter.setNextAll("");
        lastChapter.setNextCount("1");
        RechargeDialog last = new RechargeDialog(activity, lastChapter);
        last.show();
        assertFalse(last.findViewById(R.id.tv_buy4).isEnabled());
    }
}
