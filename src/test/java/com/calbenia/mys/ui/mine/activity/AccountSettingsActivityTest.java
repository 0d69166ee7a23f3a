/*
 * Robolectric tests of the account settings screen, run with user 2 logged in before each test.
 * One test edits the nickname, phone, password and switch, then saves. It waits for exchange 506
 * and then 103, and checks the app-wide profile, the stored user and a freshly started screen. The
 * other test first saves the fields as loaded. It then saves a phone number already held by user 1
 * and checks that the profile's phone stays unchanged.
 */
package com.calbenia.mys.ui.mine.activity;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.text;
import static com.calbenia.mys.StandInApi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.SwitchCompat;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account settings (MineFragment rel_account_setting): saveAccount 506, then getUsr 103. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsActivityTest {
    /**
     * Public, as JUnit requires of a rule field; each test gets its own instance.
     */
    @Rule
    public final StandInApi api = new StandInApi();

    @Before
    public void setUp() {
        // Every test starts as user 2, whose stored nickname, phone, password and switch state are
        // what the first assertions compare against.
        api.logIn("2");
    }

    @Test
    public void savedAccountIsShownAgain() throws Exception {
        Activity settings = api.start(AccountSettingsActivity.class, null);
        assertEquals("夜读人", text(settings, R.id.et_nickName));
        assertEquals("13800000002", text(settings, R.id.et_phone_number));
        assertFalse(((SwitchCompat) settings.findViewById(R.id.mSwitchCompat)).isChecked());

        // The spaces around the nickname are typed on purpose: the checks after saving expect it
        // without them.
        type(settings, R.id.et_nickName, " 新昵称 ");
        type(settings, R.id.et_phone_number, "13900000009");
        type(settings, R.id.et_password, "newpass");
        settings.findViewById(R.id.mSwitchCompat).performClick();
        click(settings, R.id.btn_save);
        // The toast is read only once 506 has been awaited, and the profile only after the 103
        // that follows it; reading sooner would see old values.
        api.await(506, 2);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        api.await(103, 2);
        assertEquals("新昵称", MyApplication.getInstance().getPersonalMessageBean().getNicheng());
        assertEquals("newpass", api.user("2").getString("pwd"));

        // A second start reads everything back, so the values must have been persisted rather than
        // left in the first screen's fields; the switch, off at first, is now on.
        Activity again = api.start(AccountSettingsActivity.class, null);
        assertEquals("新昵称", text(again, R.id.et_nickName));
        assertEquals("13900000009", text(again, R.id.et_phone_number));
        assertTrue(((SwitchCompat) again.findViewById(R.id.mSwitchCompat)).isChecked());
    }

    @Test
    public void emptyPasswordKeepsTheOldOneAndATakenPhoneIsRefused() throws Exception {
        Activity settings = api.start(AccountSettingsActivity.class, null);
        // Saving untouched fields leaves the password field empty, and the stored password keeping
        // its old value shows that an empty entry does not overwrite it.
        click(settings, R.id.btn_save);
        assertTrue(api.await(506, 2).status);
        assertEquals("abc123", api.user("2").getString("pwd"));

        // This is user 1's number, so this save is refused, and the profile reloaded by 103 still
        // carries user 2's original number.
        type(settings, R.id.et_phone_number, "13800000001");
        click(settings, R.id.btn_save);
        api.await(506, 2);
        assertEquals("该手机号已被使用", ShadowToast.getTextOfLatestToast());
        api.await(103, 2);
        assertEquals("13800000002", MyApplication.getInstance().getPersonalMessageBean().getMobile());
    }
}
