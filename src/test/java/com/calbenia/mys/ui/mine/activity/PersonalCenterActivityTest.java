/*
 * Robolectric tests of a user's page, whether one's own or another's, and of the posts, comments,
 * fans and follows lists opened from it. openPage logs in, starts the page for a user id and waits
 * for 515. openList builds on it: it taps an entry, checks that the started intent carries the
 * same user id, starts that screen itself and awaits its list exchange. The paging tests seed ten
 * extra rows and use assertPaged. follow scans the stored fans list, so follows and unfollows are
 * also checked on the server side.
 */
package com.calbenia.mys.ui.mine.activity;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.count;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.row;
import static com.calbenia.mys.StandInApi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.find.activity.PostDetailActivity;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A user's page (PersonalCenterActivity) and the lists it opens: posts, comments, fans, follows. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Test
    public void ownPageShowsProfilePostsAndComments() throws Exception {
        Activity page = openPage("1", "1");
        assertEquals(page.getString(R.string.PERSONAL_CENTER), text(page, R.id.tv_title));
        assertEquals("书虫小明", text(page, R.id.tv_userName));
        // On one's own page the follow button is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tv_follow).getVisibility());
        assertEquals("关注(1)", text(page, R.id.tv_follow_number));
        assertEquals("粉丝(2)", text(page, R.id.tv_fans_number));
        assertEquals("读《长安月下》有感", text(row(page.findViewById(R.id.mRecycleView_post), 0), R.id.tv_title));
        assertEquals("节奏很舒服。", text(row(page.findViewById(R.id.myRecycleView_comment), 0), R.id.tv_content));
    }

    @Test
    public void followAndUnfollowAnotherUser() throws Exception {
        // User 2 viewing user 3 gives someone else's page, which offers the follow button.
        Activity page = openPage("2", "3");
        assertEquals(page.getString(R.string.OTHER_CENTER), text(page, R.id.tv_title));
        assertEquals("关注", text(page, R.id.tv_follow));
        click(page, R.id.tv_follow);
        assertTrue(api.await(520, 2).status);
        assertEquals("取消关注", text(page, R.id.tv_follow));
        // After 520 a fans row from 2 to 3 exists, and after 519 it is gone, so the label and the
        // stored relation are checked together.
        assertNotNull(follow("2", "3"));

        click(page, R.id.tv_follow);
        assertTrue(api.await(519, 2).status);
        assertEquals("关注", text(page, R.id.tv_follow));
        assertNull(follow("2", "3"));
    }

    @Test
    public void allPostsArePagedAndOpenThePost() throws Exception {
        // Ids 102 to 111 with dates from the 12th to the 21st, so post 111 is the newest; the
        // expected total of 11 counts one post besides these.
        for (int i = 2; i <= 11; i++) {
            api.server.store().list("posts").add(new JSONObject().fluentPut("id", "" + (100 + i)).fluentPut("uid", "1").fluentPut("pid", "")
                    .fluentPut("title", "帖子" + i).fluentPut("insert_time", "2024-06-" + (10 + i) + " 08:00:00"));
        }
        Activity posts = openList("1", R.id.ll_more_post, MyMorePostActivity.class, 516);
        assertPaged(posts, 516, 11);
        // The newest post comes first: post 111 heads the list, and its id is what the detail
        // screen receives.
        assertEquals("帖子11", text(row(posts.findViewById(R.id.myRecycleView), 0), R.id.tv_title));
        assertEquals("111", opened(posts, row(posts.findViewById(R.id.myRecycleView), 0), PostDetailActivity.class).getStringExtra("postId"));
    }

    @Test
    public void allCommentsArePagedAndOpenTheBook() throws Exception {
        // Same scheme as the posts, with ids 102 to 111 on book 2; the expected total of 12 counts
        // two comments besides these.
        for (int i = 2; i <= 11; i++) {
            api.server.store().list("comments").add(new JSONObject().fluentPut("id", "" + (100 + i)).fluentPut("uid", "1").fluentPut("bookId", "2")
                    .fluentPut("pid", "").fluentPut("content", "评论" + i).fluentPut("insert_time", "2024-06-" + (10 + i) + " 08:00:00"));
        }
        Activity comments = openList("1", R.id.ll_more_comment, MyMoreCommentActivity.class, 517);
        assertPaged(comments, 517, 12);
        // A comment row opens its book, so the extra is book id 2, set on each seeded comment.
        assertEquals("2", opened(comments, row(comments.findViewById(R.id.myRecycleView), 0), BookDetailActivity.class).getStringExtra("bookId"));
    }

    @Test
    public void fansListOpensAFansPage() throws Exception {
        Activity fans = openList("1", R.id.ll_fans_number, MyFansListActivity.class, 518);
        // User 1 has two fans in the store.
        assertEquals(2, count(fans.findViewById(R.id.myRecycleView)));
        View first = row(fans.findViewById(R.id.myRecycleView), 0);
        assertEquals("夜读人", text(first, R.id.tv_userName));
        // Tapping the avatar, not the row, opens that fan's own page.
        assertEquals("2", opened(fans, first.findViewById(R.id.iv_head_image), PersonalCenterActivity.class).getStringExtra("userId"));
    }

    @Test
    public void ownFollowListUnfollowsARow() throws Exception {
        Activity follows = openList("1", R.id.ll_follow_number, MyAttentionActivity.class, 521);
        View first = row(follows.findViewById(R.id.myRecycleView), 0);
        assertEquals("夜读人", text(first, R.id.tv_userName));
        // On one's own follow list, the row's follow button unfollows: after 519 the row is
        // dropped and the stored relation removed.
        first.findViewById(R.id.tv_follow).performClick();
        api.await(519, 2);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(follows.findViewById(R.id.myRecycleView)));
        assertNull(follow("1", "2"));
    }

    @Test
    public void anotherUsersFollowListHasNoUnfollow() throws Exception {
        api.logIn("2");
        // Started directly rather than through openList, because user 2 is viewing user 1's list.
        Activity follows = api.start(MyAttentionActivity.class, new Intent().putExtra("userId", "1"));
        api.await(521, 2);
        // Another user's list hides the per-row unfollow button.
        assertEquals(View.GONE, row(follows.findViewById(R.id.myRecycleView), 0).findViewById(R.id.tv_follow).getVisibility());
    }

    @Test
    public void postsListShowsNoNetWhenTheServerIsDown() throws Exception {
        api.logIn("1");
        // With the server stopped, 516 fails, and the list screen hides its content, shows the
        // no-network image and toasts the server error.
        api.server.stop();
        Activity posts = api.start(MyMorePostActivity.class, new Intent().putExtra("userId", "1"));
        api.await(516, 3);
        assertEquals(View.VISIBLE, posts.findViewById(R.id.iv_no_net).getVisibility());
        assertEquals(View.GONE, posts.findViewById(R.id.rel_main).getVisibility());
        assertEquals(posts.getString(R.string.SERVER_ERROR), ShadowToast.getTextOfLatestToast());
    }

    /** Ten rows on page 1, all after loading more, then no more data. */
    private void assertPaged(Activity list, int type, int total) throws Exception {
        // Expects the first page already loaded: ten rows without the no-more-data flag means more
        // may follow. Posts go from 10 to 11 rows, comments from 10 to 12.
        RecyclerView rv = list.findViewById(R.id.myRecycleView);
        SmartRefreshLayout refresh = list.findViewById(R.id.smartRefreshLayout);
        assertEquals(10, rv.getAdapter().getItemCount());
        assertFalse(refresh.isNoMoreData());
        // autoLoadMore starts the next page, which is awaited by the list's own exchange type.
        refresh.autoLoadMore();
        api.await(type, 2);
        assertEquals(total, rv.getAdapter().getItemCount());
        assertTrue(refresh.isNoMoreData());
    }

    private Activity openPage(String me, String userId) throws Exception {
        // me is the logged-in user and userId the page's owner; equal values give one's own page.
        api.logIn(me);
        Activity page = api.start(PersonalCenterActivity.class, new Intent().putExtra("userId", userId));
        api.await(515, 2);
        return page;
    }

    /** Opens the user's own page, taps the entry and opens the list it starts. */
    private Activity openList(String me, int entry, Class<? extends Activity> screen, int type) throws Exception {
        // Always the user's own page, so each entry and list refers to me.
        Activity page = openPage(me, me);
        click(page, entry);
        Intent next = next(page, screen);
        assertEquals(me, next.getStringExtra("userId"));
        // Robolectric only records a started intent without launching it, so the test starts the
        // screen with that intent itself.
        Activity list = api.start(screen, next);
        api.await(type, 2);
        return list;
    }

    private static Intent opened(Activity from, View tapped, Class<? extends Activity> screen) {
        // The click records a start request, and next returns the intent recorded for screen.
        tapped.performClick();
        return next(from, screen);
    }

    private JSONObject follow(String uid, String toUid) {
        // Scans the fans store for a row from uid to toUid and returns null when there is none,
        // which the unfollow checks rely on.
        for (Object o : api.server.store().list("fans")) {
            JSONObject f = (JSONObject) o;
            if (uid.equals(f.getString("uid")) && toUid.equals(f.getString("toUid"))) return f;
        }
        return null;
    }
}
