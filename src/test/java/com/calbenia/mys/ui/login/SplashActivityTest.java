/*
 * Starts the app at SplashActivity and follows it into MainActivity. start waits for the 103
 * reply, moves the main looper on 2 s, checks that the splash finished and sent an Intent to
 * MainActivity, and then checks that the Home tab and HomeFragment are shown. A token saved before
 * start is what lets the user be restored. shows walks the view tree and collects each visible
 * text for the printout.
 */
package com.calbenia.mys.ui.login;

import static android.os.Looper.getMainLooper;
import static com.calbenia.mys.StandInApi.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.MainActivity;
import com.calbenia.mys.ui.base.BaseFragment;
import com.calbenia.mys.ui.home.HomeFragment;
import com.calbenia.mys.utils.SharedPreUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app's start: SplashActivity restores the saved user and opens MainActivity on the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Test
    public void savedTokenKeepsTheUserAndOpensHome() throws Exception {
        // Saving the token before start is what lets the splash restore user 1.
        SharedPreUtils.getInstance().putString("token", "tok-reader-1");
        MainActivity main = start();
        assertEquals("1", MyApplication.getInstance().getPersonalMessageBean().getId());
        assertEquals("1", SharedPreUtils.getInstance().getString("userID", ""));
        // Printed for inspection only; nothing here is asserted.
        System.out.println("MainActivity shows: " + shows(main));
    }

    @Test
    public void withoutTokenOpensHomeAsGuest() throws Exception {
        start();
        assertNull(MyApplication.getInstance().getPersonalMessageBean());
    }

    private MainActivity start() throws InterruptedException {
        SplashActivity splash = api.start(SplashActivity.class, null);
        // The 103 reply is awaited in both tests, with or without a token, before the looper is
        // advanced.
        api.await(103, 5);
        // Moving the looper on 2000 ms lets the splash reach the point where next finds its
        // MainActivity Intent.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        MainActivity main = api.start(MainActivity.class, next);
        assertTrue(main.findViewById(R.id.txt_home).isSelected());
        Fragment shown = null;
        // Keeps the last visible BaseFragment in manager order, which must be HomeFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (!f.isHidden() && f instanceof BaseFragment) shown = f;
        assertTrue(shown instanceof HomeFragment);
        return main;
    }

    /** The texts on screen, in layout order: what the start command prints. */
    private static List<String> shows(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Depth-first over the children, so texts come in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(shows(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static List<String> shows(MainActivity main) {
        // Starting at the decor view walks the whole window, not only the content view.
        return shows(main.getWindow().getDecorView());
    }
}
