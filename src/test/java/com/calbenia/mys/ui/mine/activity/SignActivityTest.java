/*
 * Robolectric tests of the welfare screen: the week sign-in and make-up, daily tasks, the new-user
 * reward, sharing and e-mail binding. openAs logs a user in, starts SignActivity and awaits 522,
 * 103 and 523 in that order, so the week, profile and share data are loaded. day picks a row of
 * the week list by index, with 0 being Monday. Rewards are checked on the profile or the stored
 * balance after the matching exchange. A refused second claim shows as an unchanged balance or
 * request count.
 */
package com.calbenia.mys.ui.mine.activity;

import static android.os.Looper.getMainLooper;
import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.row;
import static com.calbenia.mys.StandInApi.text;
import static com.calbenia.mys.StandInApi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.MainActivity;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.calbenia.mys.view.FinishTaskDialog;
import com.calbenia.mys.view.SupplementDialog;
import com.facebook.share.widget.ShareDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

/** Welfare (MineFragment rel_sign): week sign-in 522/511, daily tasks 524, new-user reward 230, share 523, e-mail 513/514. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {
    @Rule
    public final StandInApi api = new StandInApi();
    /**
     * Set by openAs, which every test calls before using it.
     */
    private SignActivity sign;

    @Test
    public void signInToday() throws Exception {
        openAs("1");
        // The ISO day of week runs from 1 to 7, so subtracting one makes Monday row 0 and Sunday
        // row 6.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        assertEquals(sign.getString(R.string.NO_SIGNED), text(sign, R.id.tv_current_signStatus));
        day(today).performClick();
        api.await(511, 2);
        assertEquals("签到成功，获得10桃花", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
        api.await(522, 2);
        assertEquals(sign.getString(R.string.SIGNED), text(sign, R.id.tv_current_signStatus));
        // Balance 500 plus the 10 from the sign-in reward.
        assertEquals(510, MyApplication.getInstance().getPersonalMessageBean().getZhye());
    }

    @Test
    public void makeUpAMissedDayButNotALaterOne() throws Exception {
        // Pins the store's clock to 2024-06-05, a Wednesday, so day 6 (Sunday) is still ahead and
        // day 0 (Monday) was missed.
        api.server.store().map("clock").put("today", "2024-06-05");
        openAs("1");
        day(6).performClick();
        // A later day only toasts; no make-up dialog opens.
        assertEquals(sign.getString(R.string.SIGN_TIME), ShadowToast.getTextOfLatestToast());

        day(0).performClick();
        Dialog makeUp = ShadowDialog.getLatestDialog();
        assertTrue(makeUp instanceof SupplementDialog);
        click(makeUp, R.id.tv_confirm);
        api.await(511, 2);
        assertEquals("补签成功，获得10桃花", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
        api.await(522, 2);
        // Request count before the repeat tap: tapping a day already made up only toasts and sends
        // no further 511.
        int sent = api.codes(511).length;
        day(0).performClick();
        assertEquals(sign.getString(R.string.SIGNED), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, api.codes(511).length);
    }

    @Test
    public void dailyTaskRewardOnlyForADoneTask() throws Exception {
        openAs("1");
        // User 1's comment task starts unclaimed.
        assertEquals(R.mipmap.img_not_get, shadowOf(sign.findViewById(R.id.iv_dailyComment).getBackground()).getCreatedFromResId());
        click(sign, R.id.iv_daily_read_30min);
        // Tapping a task user 1 has not done sends no 524.
        assertEquals(0, api.codes(524).length);

        click(sign, R.id.iv_dailyComment);
        api.await(524, 2);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FinishTaskDialog);
        api.await(103, 2);
        assertEquals(R.mipmap.img_finish, shadowOf(sign.findViewById(R.id.iv_dailyComment).getBackground()).getCreatedFromResId());
        // Stored balance 500 plus 20 for the comment task.
        assertEquals(520, api.user("1").getIntValue("zhye"));
    }

    @Test
    public void aCommentMakesTheCommentTaskClaimableAndItPaysOnce() throws Exception {
        api.logIn("2");
        // User 2 first comments on book 3 through book detail (204 loads the book, 206 sends the
        // comment), which completes the comment task.
        BookDetailActivity book = api.start(BookDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", "3"));
        api.await(204, 2);
        click(book, R.id.ll_comment);
        type(ShadowDialog.getLatestDialog(), R.id.et_comment, "好看");
        click(ShadowDialog.getLatestDialog(), R.id.btn_send_comment);
        api.await(206, 2);
        openAs("2");
        click(sign, R.id.iv_dailyComment);
        api.await(524, 2);
        api.await(103, 2);
        click(sign, R.id.iv_dailyComment);
        // The balance is checked after the second tap, so a repeat payout would raise it above 40.
        assertEquals(40, api.user("2").getIntValue("zhye"));
    }

    @Test
    public void newUserRewardOnceAndOnlyAfterARecharge() throws Exception {
        openAs("1");
        // The reward entry shows for user 1 and hides once claimed, and a second tap's 230 is
        // refused.
        assertEquals(View.VISIBLE, sign.findViewById(R.id.ll_new_personal_redPackage).getVisibility());
        click(sign, R.id.ll_new_personal_redPackage);
        assertTrue(api.await(230, 2).status);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FinishTaskDialog);
        assertEquals(View.GONE, sign.findViewById(R.id.ll_new_personal_redPackage).getVisibility());
        click(sign, R.id.ll_new_personal_redPackage);
        assertFalse(api.await(230, 2).status);
        // 500 plus a 500 reward gives 1000, paid once.
        assertEquals(1000, api.user("1").getIntValue("zhye"));

        // With reward500 false for user 2, tapping the entry opens the recharge screen instead of
        // paying.
        api.user("2").put("reward500", false);
        openAs("2");
        click(sign, R.id.ll_new_personal_redPackage);
        next(sign, RechargeActivity.class);
    }

    @Test
    public void shareTaskSharesTheLinkAndPostTaskOpensDiscovery() throws Exception {
        openAs("2");
        click(sign, R.id.iv_daily_share);
        assertEquals(sign.getString(R.string.SHARE_SUCCESS), ShadowToast.getTextOfLatestToast());
        // The share dialog is a private field read by reflection, as on the invite screen.
        ShareDialog share = ReflectionHelpers.getField(sign, "facebookShareDialog");
        assertTrue(share.getShareContent().getContentUrl().toString().endsWith("/share?invite=100002"));

        click(sign, R.id.iv_daily_sendPost);
        Intent next = next(sign, MainActivity.class);
        // The post task opens MainActivity on fragment 3; the default of 1 would show that the
        // extra was missing.
        assertEquals(3, next.getIntExtra("select_fragment", 1));
    }

    @Test
    public void bindAnEmailWithTheCodeSent() throws Exception {
        openAs("2");
        assertEquals(View.VISIBLE, sign.findViewById(R.id.ll_bind_email).getVisibility());
        click(sign, R.id.ll_bind_email);
        // The intent is taken from the shadow's record and started by hand.
        PerfectVipMessageActivity bind = api.start(PerfectVipMessageActivity.class, shadowOf(sign).getNextStartedActivity());
        type(bind, R.id.et_email, "night@example.com");
        click(bind, R.id.tv_get_code);
        assertTrue(api.await(513, 2).status);
        // The countdown ticks on a real-time Timer, each second.
        for (long end = System.currentTimeMillis() + 3000; !text(bind, R.id.tv_get_code).equals("59s") && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("59s", text(bind, R.id.tv_get_code));

        // Types back the code the store recorded for user 2, so the test does not depend on how
        // codes are generated.
        String code = api.server.store().map("emailCodes").getJSONObject("2").getString("code");
        type(bind, R.id.et_identify_code, code);
        click(bind, R.id.btn_confirm);
        assertTrue(api.await(514, 2).status);
        assertTrue(bind.isFinishing());
        // Binding adds to the balance and clears the flag, so the reward is no longer offered.
        assertEquals(120, MyApplication.getInstance().getPersonalMessageBean().getZhye());
        assertFalse(MyApplication.getInstance().getPersonalMessageBean().isCanGetPerfect());
        assertEquals("night@example.com", api.user("2").getString("email"));
    }

    private void openAs(String userId) throws Exception {
        api.logIn(userId);
        sign = api.start(SignActivity.class, null);
        // Awaited in this order before any test reads the week, the profile or the share data.
        api.await(522, 2);
        api.await(103, 2);
        api.await(523, 2);
    }

    private View day(int index) {
        // Rows are the days of the week, and index 0 is Monday, as mapped in signInToday.
        return row(sign.findViewById(R.id.myRecycleView), index);
    }
}
