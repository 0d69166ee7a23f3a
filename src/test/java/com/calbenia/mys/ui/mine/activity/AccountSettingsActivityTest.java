package com.calbenia.mys.ui.mine.activity;

import static com.calbenia.mys.ui.mine.activity.Screens.click;
import static com.calbenia.mys.ui.mine.activity.Screens.closeAll;
import static com.calbenia.mys.ui.mine.activity.Screens.logIn;
import static com.calbenia.mys.ui.mine.activity.Screens.open;
import static com.calbenia.mys.ui.mine.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.http.HttpRequestUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account settings (MineFragment rel_account_setting): saveAccount 506, then getUsr 103. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsActivityTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Before
    public void setUp() {
        HttpRequestUrl.getInstans().setBaseUrl_hans();
        logIn(api, "2");
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void savedAccountIsShownAgain() throws Exception {
        Activity settings = open(AccountSettingsActivity.class, null);
        assertEquals("夜读人", text(settings, R.id.et_nickName));
        assertEquals("13800000002", text(settings, R.id.et_phone_number));
        assertFalse(((SwitchCompat) settings.findViewById(R.id.mSwitchCompat)).isChecked());

        ((EditText) settings.findViewById(R.id.et_nickName)).setText(" 新昵称 ");
        ((EditText) settings.findViewById(R.id.et_phone_number)).setText("13900000009");
        ((EditText) settings.findViewById(R.id.et_password)).setText("newpass");
        settings.findViewById(R.id.mSwitchCompat).performClick();
        click(settings, R.id.btn_save);
        api.await(506, 2);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        api.await(103, 2);
        assertEquals("新昵称", MyApplication.getInstance().getPersonalMessageBean().getNicheng());
        assertEquals("newpass", user().getString("pwd"));

        Activity again = open(AccountSettingsActivity.class, null);
        assertEquals("新昵称", text(again, R.id.et_nickName));
        assertEquals("13900000009", text(again, R.id.et_phone_number));
        assertTrue(((SwitchCompat) again.findViewById(R.id.mSwitchCompat)).isChecked());
    }

    @Test
    public void emptyPasswordKeepsTheOldOneAndATakenPhoneIsRefused() throws Exception {
        Activity settings = open(AccountSettingsActivity.class, null);
        click(settings, R.id.btn_save);
        assertTrue(api.await(506, 2).status);
        assertEquals("abc123", user().getString("pwd"));

        ((EditText) settings.findViewById(R.id.et_phone_number)).setText("13800000001");
        click(settings, R.id.btn_save);
        api.await(506, 2);
        assertEquals("该手机号已被使用", ShadowToast.getTextOfLatestToast());
        api.await(103, 2);
        assertEquals("13800000002", MyApplication.getInstance().getPersonalMessageBean().getMobile());
    }

    private JSONObject user() {
        return api.server.store().find("users", "id", "2");
    }
}
