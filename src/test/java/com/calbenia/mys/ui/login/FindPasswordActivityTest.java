/*
 * Covers the password reset from the login screen: open() follows tv_forget_password into
 * FindPasswordActivity, fill types the code and the new password twice, and logIn checks which
 * password the server then accepts. The success path asks for a code (104), reads it back from the
 * store's pwdCodes map, and confirms it (105). The failure path shows that an empty e-mail sends
 * nothing and a wrong code changes nothing.
 */
package com.calbenia.mys.ui.login;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {
    /**
     * Key into the store's pwdCodes map; its account logs in with 13800000001 in logIn.
     */
    private static final String EMAIL = "reader1@example.com";
    @Rule
    public final StandInApi api = new StandInApi();

    @Test
    public void emailedCodeSetsNewPassword() throws Exception {
        FindPasswordActivity find = open();
        type(find, R.id.et_email, EMAIL);
        click(find, R.id.tv_get_code);
        // The 104 reply's status is true when the server has sent the code.
        assertTrue(api.await(104, 2).status);
        assertEquals("验证码已发送到邮箱", ShadowToast.getTextOfLatestToast());
        // The code is read back from the server store, since the test receives no e-mail.
        String code = api.server.store().map("pwdCodes").getString(EMAIL);
        fill(find, code, "newpass1");
        click(find, R.id.btn_confirm);
        assertTrue(api.await(105, 2).status);
        assertTrue(find.isFinishing());
        // After the reset, the old password 123456 is refused and the new one is taken.
        assertFalse(logIn("123456"));
        assertTrue(logIn("newpass1"));
    }

    @Test
    public void missingEmailOrWrongCodeIsRefused() throws Exception {
        FindPasswordActivity find = open();
        click(find, R.id.tv_get_code);
        assertEquals(find.getString(R.string.PLEASE_INPUT_EMAIL), ShadowToast.getTextOfLatestToast());
        // The empty-field check stops the request, so no 104 code was ever sent.
        assertArrayEquals(new int[0], api.codes(104));
        // The code is seeded straight into the store so that 654321 is wrong against a known
        // value, with no 104 request.
        api.server.store().map("pwdCodes").put(EMAIL, "123456");
        type(find, R.id.et_email, EMAIL);
        fill(find, "654321", "newpass1");
        click(find, R.id.btn_confirm);
        assertFalse(api.await(105, 2).status);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(find.isFinishing());
        // The refused change leaves the old password working.
        assertTrue(logIn("123456"));
    }

    private FindPasswordActivity open() {
        LoginActivity login = api.start(LoginActivity.class, null);
        click(login, R.id.tv_forget_password);
        // FindPasswordActivity is started from the Intent the login screen sent, so it gets
        // whatever that Intent carries.
        return api.start(FindPasswordActivity.class, next(login, FindPasswordActivity.class));
    }

    private static void fill(FindPasswordActivity find, String code, String pwd) {
        type(find, R.id.et_identify_code, code);
        type(find, R.id.et_pwd, pwd);
        type(find, R.id.et_pwd_again, pwd);
    }

    /** Logs in as the e-mail's account from a new login screen; true when the server took the password. */
    private boolean logIn(String pwd) throws Exception {
        LoginActivity login = api.start(LoginActivity.class, null);
        type(login, R.id.et_phone_number, "13800000001");
        type(login, R.id.et_password, pwd);
        click(login, R.id.btn_login);
        // Status of the 101 reply, the login request's own answer.
        return api.await(101, 2).status;
    }
}
