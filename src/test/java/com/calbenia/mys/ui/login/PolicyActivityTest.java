/*
 * Follows tv_policy from the login and register screens into PolicyActivity and checks its title
 * and the page its WebView loads. assertPolicy starts PolicyActivity from the Intent the screen
 * sent, so each screen's policy address comes through that Intent.
 */
package com.calbenia.mys.ui.login;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Test
    public void policyLinksShowTitleAndLoadPage() {
        LoginActivity login = api.start(LoginActivity.class, null);
        assertPolicy(login, "https://h5.app.example/privacyPolicy.php");
        click(login, R.id.tv_register_account);
        // The register screen loads a different policy address than the login screen.
        assertPolicy(api.start(RegisterActivity.class, next(login, RegisterActivity.class)), "https://h5.reader.example/privacyPolicy.php");
    }

    private void assertPolicy(Activity from, String url) {
        click(from, R.id.tv_policy);
        PolicyActivity policy = api.start(PolicyActivity.class, next(from, PolicyActivity.class));
        assertEquals(policy.getString(R.string.POLICY), text(policy, R.id.tv_title));
        // getLastLoadedUrl gives the address last passed to the WebView's loadUrl.
        assertEquals(url, shadowOf((WebView) policy.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }
}
