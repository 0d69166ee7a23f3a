/*
 * Tests the Mine tab: openMine logs a user in through the rule, or stays a guest, starts
 * MainActivity and clicks txt_mine. Tests read the profile card, pull to refresh after changing
 * the store's user, and follow taps into dialogs, permission requests and started activities.
 * Server changes are checked both in api.user's store data and in MyApplication's bean. Dialogs
 * are found through ShadowDialog, and started activities through next or shadowOf(main).
 */
package com.calbenia.mys.ui.mine;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.fragment;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.MainActivity;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.login.PolicyActivity;
import com.calbenia.mys.ui.login.SplashActivity;
import com.calbenia.mys.ui.mine.activity.LevelRuleActivity;
import com.calbenia.mys.ui.mine.activity.PersonalCenterActivity;
import com.calbenia.mys.utils.SharedPreUtils;
import com.calbenia.mys.view.AboutUsDialog;
import com.calbenia.mys.view.LogoutDialog;
import com.calbenia.mys.view.PhotoDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The Mine tab (MainActivity's txt_mine): profile card, language, avatar, VIP peaches, level rules, about, FAQ, log out. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public final StandInApi api = new StandInApi();
    /**
     * Set by openMine; tests use it to read the Intents the tab started.
     */
    private MainActivity main;

    @Test
    public void profileCardShowsTheUserAndRefreshReloadsIt() throws Exception {
        View mine = openMine("1");
        assertEquals("书虫小明", text(mine, R.id.tv_userName));
        // The ID line shows a display number, not the userID "1".
        assertEquals("ID: 100001", text(mine, R.id.tv_userId));
        assertEquals("(余额: 500逸币)", text(mine, R.id.tv_my_balance));
        assertEquals(main.getString(R.string.LEVEL_VIP1), text(mine, R.id.tv_level_name));

        // Changing zhye in the store, then refreshing, shows 650 once the 103 reply arrives.
        api.user("1").put("zhye", 650);
        ((SmartRefreshLayout) mine.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        api.await(103, 2);
        assertEquals("(余额: 650逸币)", text(mine, R.id.tv_my_balance));
        // The refresh also updates the kept bean.
        assertEquals(650, MyApplication.getInstance().getPersonalMessageBean().getZhye());
    }

    @Test
    public void loggedOutTheTabOffersLogin() {
        openMine(null);
        Intent next = next(main, LoginActivity.class);
        // A guest is sent to LoginActivity with IS_SHOW_MAIN set true.
        assertTrue(next.getBooleanExtra("IS_SHOW_MAIN", false));
    }

    @Test
    public void languageSwitchFlipsThePreferenceAndRestartsFromSplash() {
        View mine = openMine("1");
        assertEquals("简体", text(mine, R.id.tv_right));
        click(mine, R.id.tv_right);
        // Clicking the label flips isShowSimpleChinese to false and sets baseUrl's language query.
        assertFalse(SharedPreUtils.getInstance().getBoolean("isShowSimpleChinese", true));
        assertTrue(HttpRequestUrl.baseUrl.endsWith("?language=zh-Hans"));
        next(main, SplashActivity.class);
        // The switch restarts the app at SplashActivity and finishes MainActivity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void avatarFromTheAlbumIsUploadedAndKept() throws Exception {
        View mine = openMine("1");
        click(mine, R.id.myCircular);
        PhotoDialog dialog = (PhotoDialog) ShadowDialog.getLatestDialog();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(dialog, R.id.tv_switch_album);

        // The album is opened for a result through an ACTION_CHOOSER Intent, and the test answers
        // that same Intent with RESULT_OK and a file Uri.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File picture = File.createTempFile("album", ".png");
        // Three bytes are enough for the upload; the file's content is never checked.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The 410 reply carries the uploaded pic, which must then match both the store's user and
        // the bean.
        ResponseEvent reply = api.await(410, 2);

        assertTrue(reply.status);
        assertEquals(reply.pic, api.user("1").getString("pic"));
        assertEquals(reply.pic, MyApplication.getInstance().getPersonalMessageBean().getPic());
    }

    @Test
    public void cameraPermissionGrantedAtTheRequestOpensTheCamera() {
        View mine = openMine("1");
        click(mine, R.id.myCircular);
        click(ShadowDialog.getLatestDialog(), R.id.tv_take_photo);
        // Without the permission the click only asks for CAMERA.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Dropping the activities started so far means the one read after the grant comes from the
        // permission result.
        shadowOf(main).clearNextStartedActivities();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Granting first and then calling onRequestPermissionsResult with the same request code
        // mimics the user accepting.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void yearlyVipClaimsDailyPeachesOncePerDay() throws Exception {
        View mine = openMine("1");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rel_get_vip_peach).getVisibility());
        // User 1 sees the peach row with the not-yet-claimed text.
        assertEquals(main.getString(R.string.EVERYDAY_NO_GET), text(mine, R.id.tv_get_peach_status));
        click(mine, R.id.rel_get_vip_peach);
        api.await(512, 2);
        assertEquals("领取成功，获得100桃花", ShadowToast.getTextOfLatestToast());
        // 500 before and 600 after: the claim adds 100 to zhye.
        assertEquals(600, MyApplication.getInstance().getPersonalMessageBean().getZhye());

        click(mine, R.id.rel_get_vip_peach);
        // A second claim the same day is refused, and the store's zhye stays at 600.
        assertFalse(api.await(512, 2).status);
        assertEquals("今日已领取", ShadowToast.getTextOfLatestToast());
        assertEquals(600, api.user("1").getIntValue("zhye"));
    }

    @Test
    public void levelRulesShowTheNextLevel() {
        click(openMine("1"), R.id.rel_level_bg);
        Activity rules = api.start(LevelRuleActivity.class, next(main, LevelRuleActivity.class));
        // The rules page names BEAUTY as the next level, with 300 as its upgrade count.
        assertEquals("300", text(rules, R.id.tv_upgrade_count));
        assertEquals(rules.getString(R.string.BEAUTY), text(rules, R.id.tv_upgrade_Name));
    }

    @Test
    public void aboutUsFaqAndOwnPageOpen() {
        View mine = openMine("1");
        click(mine, R.id.rel_about_us);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AboutUsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(mine, R.id.rel_common_question);
        Intent next = next(main, PolicyActivity.class);
        // The FAQ Intent carries the page address with the user id as uid, plus the
        // COMMON_QUESTION title.
        assertEquals("https://pages.example/d_59652.html?uid=1", next.getStringExtra("httpUrl"));
        assertEquals(main.getString(R.string.COMMON_QUESTION), next.getStringExtra("title"));

        click(mine, R.id.rel_my_home);
        next = next(main, PersonalCenterActivity.class);
        // My page passes the current user's id as userId.
        assertEquals("1", next.getStringExtra("userId"));
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() {
        click(openMine("1"), R.id.rel_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LogoutDialog);
        // Confirming in the LogoutDialog starts the log-out.
        click(dialog, R.id.tv_confirm);

        // The token becomes the empty string rather than being removed, as the null default shows.
        assertEquals("", SharedPreUtils.getInstance().getString("token", null));
        assertNull(MyApplication.getInstance().getPersonalMessageBean());
        Intent next = next(main, LoginActivity.class);
        // After log-out the tab sends the user to LoginActivity with IS_SHOW_MAIN true.
        assertTrue(next.getBooleanExtra("IS_SHOW_MAIN", false));
    }

    /** Logs the user in (null: a guest) as the app keeps it, then opens MainActivity's Mine tab. */
    private View openMine(String userId) {
        // With null the session is left as a guest's, so the tab shows the logged-out state.
        if (userId != null) api.logIn(userId);
        main = api.start(MainActivity.class, null);
        click(main, R.id.txt_mine);
        return fragment(main.getSupportFragmentManager(), MineFragment.class).getView();
    }
}
