/*
 * Tests LoginActivity's two ways in: phone and password, which gives a 101 reply then 103, and
 * Facebook, which gives 106 then 103. After a success the app keeps the user in MyApplication's
 * bean and userID and token in SharedPreUtils. Facebook sign-in reads the static AccessToken and
 * Profile, so tests set them before the click and tearDown clears them. Refused or empty input
 * must leave the screen open with no user kept.
 */
package com.calbenia.mys.ui.login;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.text;
import static com.calbenia.mys.StandInApi.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.utils.SharedPreUtils;
import com.facebook.AccessToken;
import com.facebook.Profile;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @After
    public void tearDown() {
        // AccessToken and Profile hold static current values; clearing them keeps one test's
        // Facebook sign-in from reaching the next.
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    @Test
    public void logInKeepsUserAndSavesAccount() throws Exception {
        LoginActivity login = start();
        type(login, R.id.et_phone_number, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        api.await(101, 2);
        // Both replies are awaited before the bean and preferences are checked.
        api.await(103, 2);
        assertEquals("书虫小明", MyApplication.getInstance().getPersonalMessageBean().getNicheng());
        assertEquals("1", SharedPreUtils.getInstance().getString("userID", ""));
        assertEquals("tok-reader-1", SharedPreUtils.getInstance().getString("token", ""));
        assertTrue(login.isFinishing());
        LoginActivity again = start();
        assertEquals("13800000001", text(again, R.id.et_phone_number));
        assertEquals("", text(again, R.id.et_password));
        // A new login screen fills in the saved phone number, but the password is neither shown
        // nor stored.
        assertEquals("", SharedPreUtils.getInstance().getString("password", ""));
    }

    @Test
    public void emptyFieldOrWrongPasswordKeepsTheScreen() throws Exception {
        LoginActivity login = start();
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.PLEASE_INPUT_PHONE_NUMBER), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone_number, "13800000001");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.PLEASE_INPUT_PASSWORD), ShadowToast.getTextOfLatestToast());
        // Each empty field is refused before sending, so no 101 request was made.
        assertArrayEquals(new int[0], api.codes(101));
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        assertFalse(api.await(101, 2).status);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A refused password leaves no user bean and no saved userName.
        assertNull(MyApplication.getInstance().getPersonalMessageBean());
        assertEquals("", SharedPreUtils.getInstance().getString("userName", ""));
        assertFalse(login.isFinishing());
    }

    @Test
    public void facebookSignInCreatesThenFindsTheUser() throws Exception {
        // The current token and profile are set before the click, which is where login_fb reads
        // them.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-1001"));
        Profile.setCurrentProfile(new Profile("Ann Lee", Uri.parse("https://graph.example/fb-1001.png")));
        click(start(), R.id.login_fb);
        assertTrue(ShadowToast.showedToast("授权成功"));
        api.await(106, 2);
        api.await(103, 2);
        // The server created a user whose openid is the token's id, with the profile's name and
        // picture.
        JSONObject user = api.server.store().find("users", "openid", "fb-1001");
        assertEquals("Ann Lee", user.getString("nicheng"));
        assertEquals("https://graph.example/fb-1001.png", user.getString("pic"));
        assertEquals(user.getString("id"), MyApplication.getInstance().getPersonalMessageBean().getId());
        assertEquals(user.getString("id"), SharedPreUtils.getInstance().getString("userID", ""));
        int users = api.server.store().list("users").size();
        // A second sign-in with the same token finds that user: the user count is unchanged and
        // the saved token is that user's own; only 103 is awaited.
        click(start(), R.id.login_fb);
        api.await(103, 2);
        assertEquals(users, api.server.store().list("users").size());
        assertEquals(user.getString("token"), SharedPreUtils.getInstance().getString("token", ""));
    }

    @Test
    public void facebookWithoutTokenSendsNothingAndWithoutProfileStillSignsIn() throws Exception {
        LoginActivity login = start();
        click(login, R.id.login_fb);
        assertNull(ShadowToast.getLatestToast());
        // With no current AccessToken the click shows no toast and sends no 106 request.
        assertArrayEquals(new int[0], api.codes(106));
        // A token with no Profile still signs in, found by openid fb-1002.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-1002"));
        click(login, R.id.login_fb);
        api.await(106, 2);
        api.await(103, 2);
        JSONObject user = api.server.store().find("users", "openid", "fb-1002");
        assertEquals(user.getString("id"), SharedPreUtils.getInstance().getString("userID", ""));
        assertTrue(login.isFinishing());
    }

    private LoginActivity start() {
        return api.start(LoginActivity.class, null);
    }
}
