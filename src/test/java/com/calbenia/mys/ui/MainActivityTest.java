/*
 * Checks MainActivity's bottom tabs and their fragments, including after recreation and when it is
 * opened on the discovery tab. It also checks the red-packet offer for a signed-in user and the
 * double-back exit. The StandInApi rule starts each screen and destroys it afterwards. shown and
 * tab work out the visible tab fragment by counting BaseFragments that are not hidden.
 */
package com.calbenia.mys.ui;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.dialog;
import static com.calbenia.mys.StandInApi.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.base.BaseFragment;
import com.calbenia.mys.ui.book.BookFragment;
import com.calbenia.mys.ui.book.fragment.BookLocalFragment;
import com.calbenia.mys.ui.book.fragment.BookShelfFragment;
import com.calbenia.mys.ui.find.FindCommunityFragment;
import com.calbenia.mys.ui.home.HomeFragment;
import com.calbenia.mys.ui.mine.MineFragment;
import com.calbenia.mys.ui.mine.activity.SignActivity;
import com.calbenia.mys.view.FirstEnterDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final StandInApi api = new StandInApi();

    /**
     * The app's tab fragments that are currently visible; hidden tabs are left out.
     */
    private static List<Fragment> shown(MainActivity activity) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Glide adds its own fragment to the activity once a screen loads an image.
            if (!f.isHidden() && f instanceof BaseFragment) shown.add(f);
        }
        return shown;
    }

    /**
     * Taps a tab and expects exactly one visible tab fragment, with the tab's view marked
     * selected.
     */
    private static Fragment tab(MainActivity activity, int tabId) {
        click(activity, tabId);
        List<Fragment> shown = shown(activity);
        assertEquals(1, shown.size());
        assertTrue(activity.findViewById(tabId).isSelected());
        return shown.get(0);
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity activity = api.start(MainActivity.class, null);
        assertTrue(shown(activity).get(0) instanceof HomeFragment);

        Fragment shelf = tab(activity, R.id.txt_shelf);
        assertTrue(shelf instanceof BookFragment);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) shelf.getView().findViewById(R.id.mViewPager)).getAdapter();
        // The shelf tab holds two pages, the shelf and the local books, in that order.
        assertEquals(2, pages.getCount());
        assertTrue(pages.getItem(0) instanceof BookShelfFragment);
        assertTrue(pages.getItem(1) instanceof BookLocalFragment);
        assertEquals("书架", pages.getPageTitle(0));

        assertTrue(tab(activity, R.id.txt_find) instanceof FindCommunityFragment);
        assertTrue(tab(activity, R.id.txt_mine) instanceof MineFragment);
        Fragment home = tab(activity, R.id.txt_home);
        assertTrue(home instanceof HomeFragment);
        // Tabs are hidden and shown, never rebuilt: four fragments in all.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseFragment).count());
    }

    @Test
    public void aRecreatedActivityTakesBackItsTabsInsteadOfAddingNewOnes() {
        tab(api.start(MainActivity.class, null), R.id.txt_mine);
        // Recreates the activity from the controller kept by start, so the old fragments come back
        // from the saved state.
        MainActivity activity = (MainActivity) api.started.get(0).recreate().get();
        assertEquals(1, shown(activity).size());
        assertTrue(tab(activity, R.id.txt_mine) instanceof MineFragment);
        // Only home and mine exist: the recreated activity reuses the restored fragments instead
        // of adding a new set.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseFragment).count());
    }

    @Test
    public void selectFragment3OpensDiscoveryOnItsCommunityTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("select_fragment", 3);
        MainActivity activity = api.start(MainActivity.class, intent);
        Fragment find = shown(activity).get(0);
        assertTrue(find instanceof FindCommunityFragment);
        assertTrue(activity.findViewById(R.id.txt_find).isSelected());
        // Extra value 3 selects the find tab and its second page, at index 1.
        assertEquals(1, ((ViewPager) find.getView().findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void aSignedInUserWithoutTheRedPacketIsOfferedItOnSignActivity() {
        // Signs in the server's user 1; the test expects this user not to have the red packet yet,
        // so the offer dialog appears on start.
        api.logIn("1");
        MainActivity activity = api.start(MainActivity.class, null);
        FirstEnterDialog offer = dialog(FirstEnterDialog.class);
        click(offer, R.id.iv_get_red_package);
        // Tapping the offer must start SignActivity and close the dialog.
        next(activity, SignActivity.class);
        assertFalse(offer.isShowing());
    }

    @Test
    public void oneBackStaysAndASecondWithinTwoSecondsExits() {
        MainActivity activity = api.start(MainActivity.class, null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first back returns false and only shows the toast, leaving the activity open.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        SecurityManager previous = System.getSecurityManager();
        // A second back within two seconds calls System.exit. This manager turns that call into a
        // SecurityException so the test can check the status. It permits every other check, and
        // the finally block puts the previous manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("no System.exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The activity is finishing too, so finish was called before the exit.
        assertTrue(activity.isFinishing());
    }
}
