package com.calbenia.mys.ui.login;

import static com.calbenia.mys.ui.login.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.calbenia.mys.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void policyLinksShowTitleAndLoadPage() {
        LoginActivity login = screens.start(LoginActivity.class, new Intent());
        assertPolicy(login, "https://h5.app.example/privacyPolicy.php");
        click(login, R.id.tv_register_account);
        assertPolicy(screens.next(login, RegisterActivity.class), "https://h5.reader.example/privacyPolicy.php");
    }

    private void assertPolicy(Activity from, String url) {
        click(from, R.id.tv_policy);
        PolicyActivity policy = screens.next(from, PolicyActivity.class);
        assertEquals(policy.getString(R.string.POLICY), ((TextView) policy.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) policy.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }
}
