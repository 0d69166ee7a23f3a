/*
 * Tests RegisterActivity, reached from the login screen's tv_register_account. A new phone number
 * with matching passwords gets a 102 reply, closes the screen and leads into a login with that
 * account and on to MainActivity. Mismatched passwords are refused on the screen, and an existing
 * number is refused by the server; in both cases the screen stays open.
 */
package com.calbenia.mys.ui.login;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Test
    public void newAccountCanThenLogIn() throws Exception {
        RegisterActivity register = open();
        fill(register, "13900000009", "reader9", "reader9");
        click(register, R.id.btn_register);
        // 102 is the register reply; its toast is read once it has arrived.
        api.await(102, 2);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        // On success the register screen starts LoginActivity, which is then used with the new
        // account.
        LoginActivity login = api.start(LoginActivity.class, next(register, LoginActivity.class));
        type(login, R.id.et_phone_number, "13900000009");
        type(login, R.id.et_password, "reader9");
        click(login, R.id.btn_login);
        // Only 103 is awaited before the bean's mobile is read.
        api.await(103, 2);
        assertEquals("13900000009", MyApplication.getInstance().getPersonalMessageBean().getMobile());
        // The login's Intent to MainActivity is started, so that start must also succeed.
        api.start(MainActivity.class, next(login, MainActivity.class));
    }

    @Test
    public void mismatchOrExistingAccountKeepsTheScreen() throws Exception {
        RegisterActivity register = open();
        fill(register, "13900000009", "reader9", "reader8");
        click(register, R.id.btn_register);
        assertEquals(register.getString(R.string.TWO_PASSWORD_INCONSISTENCY), ShadowToast.getTextOfLatestToast());
        // Mismatched passwords are caught before sending, so no 102 request was made.
        assertArrayEquals(new int[0], api.codes(102));
        // 13800000001 is already a user in the store, so the server refuses it.
        fill(register, "13800000001", "reader9", "reader9");
        click(register, R.id.btn_register);
        assertFalse(api.await(102, 2).status);
        assertEquals("该账号已注册", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        // No activity was started, so the screen neither moves on nor closes.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    private RegisterActivity open() {
        LoginActivity login = api.start(LoginActivity.class, null);
        click(login, R.id.tv_register_account);
        return api.start(RegisterActivity.class, next(login, RegisterActivity.class));
    }

    private static void fill(RegisterActivity register, String phone, String pwd, String again) {
        type(register, R.id.et_phone_number, phone);
        type(register, R.id.et_password, pwd);
        type(register, R.id.et_password_again, again);
    }
}
