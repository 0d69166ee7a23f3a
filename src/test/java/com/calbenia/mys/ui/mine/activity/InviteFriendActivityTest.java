/*
 * Robolectric tests of the invite screen. Its background art depends on the isShowSimpleChinese
 * preference. Tapping invite shares the link obtained by exchange 523 through the Facebook share
 * dialog. User 1 is logged in before each test.
 */
package com.calbenia.mys.ui.mine.activity;

import static com.calbenia.mys.StandInApi.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.utils.SharedPreUtils;
import com.facebook.share.widget.ShareDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Invite friends (started from the Home and Discovery banners): the art for the language, and the share of the getShareUrl link. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Before
    public void setUp() {
        api.logIn("1");
    }

    @Test
    public void inviteSharesTheLink() throws Exception {
        InviteFriendActivity invite = api.start(InviteFriendActivity.class, null);
        // With the preference left unset, img_invite_bg_fan is the art expected.
        assertEquals(R.mipmap.img_invite_bg_fan, shadowOf(invite.findViewById(R.id.iv_invite_bg).getBackground()).getCreatedFromResId());
        // The tap comes after 523, so the content in the share dialog holds the link that is
        // checked below.
        api.await(523, 2);
        click(invite, R.id.rel_invite);
        assertEquals(invite.getString(R.string.SHARE_SUCCESS), ShadowToast.getTextOfLatestToast());
        // The share dialog is a private field, read by reflection to inspect what was shared.
        ShareDialog share = ReflectionHelpers.getField(invite, "facebookShareDialog");
        assertTrue(share.getShareContent().getContentUrl().toString().endsWith("/share?invite=100001"));
    }

    @Test
    public void otherLanguageShowsTheOtherArt() {
        // Set before the activity starts, so it is in place when the screen builds its background.
        SharedPreUtils.getInstance().putBoolean("isShowSimpleChinese", false);
        InviteFriendActivity invite = api.start(InviteFriendActivity.class, null);
        assertEquals(R.mipmap.img_invite_bg, shadowOf(invite.findViewById(R.id.iv_invite_bg).getBackground()).getCreatedFromResId());
    }
}
