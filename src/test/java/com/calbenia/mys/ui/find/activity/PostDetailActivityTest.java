/*
 * Covers post 1's detail screen and a reply's thread screen against the server store. It checks
 * what the screens show, likes, follows and unfollows, replies (with the nickname prompt), paging,
 * and a missing post. open starts PostDetailActivity with postId "1" and waits for the reply of
 * type 406, which the screen's list loads also produce. toast clicks a view, waits for one reply
 * type and returns the latest toast text, so each follow or reply step is checked through its
 * message. list runs the main looper before looking up the RecyclerView, so the row assertions see
 * the adapter after posted updates.
 */
package com.calbenia.mys.ui.find.activity;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.count;
import static com.calbenia.mys.StandInApi.idle;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.row;
import static com.calbenia.mys.StandInApi.text;
import static com.calbenia.mys.StandInApi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A community post (PostDetailActivity, opened from a Community row) and a reply's thread (PostCommentDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Test
    public void aPostShowsItsAuthorBookAndRepliesAndTakesALikeAndAFollow() throws Exception {
        // Logging in before open makes the like and follow requests go out as user "1".
        api.logIn("1");
        PostDetailActivity post = open();
        assertEquals("书荒求推荐", text(post, R.id.tv_title));
        assertEquals("Facebook Reader", text(post, R.id.tv_name));
        assertEquals("长安月下", text(post, R.id.tv_book_title));
        assertEquals("8.5分", text(post, R.id.tv_score_num));
        assertEquals("试试《长安月下》", text(row(list(post), 0), R.id.tv_content));

        post.findViewById(R.id.iv_zan).performClick();
        api.await(407, 2);
        // The count rises by one, from the 2 likes post 1 shows on the Community page to 3, and
        // the server records user "1" among the post's likes.
        assertEquals("3", text(post, R.id.tv_zan_number));
        assertTrue(api.server.store().find("posts", "id", "1").getJSONArray("zans").contains("1"));

        assertEquals("关注", text(post, R.id.tv_follow));
        // Reply 520 follows and flips the label; reply 519 unfollows and flips it back, so the
        // label alternates with each tap.
        assertEquals("关注成功", toast(post, R.id.tv_follow, 520));
        assertEquals("取消关注", text(post, R.id.tv_follow));
        assertEquals("已取消关注", toast(post, R.id.tv_follow, 519));
        assertEquals("关注", text(post, R.id.tv_follow));

        click(post, R.id.ll_book);
        Intent book = next(post, BookDetailActivity.class);
        assertEquals("1", book.getStringExtra("bookId"));
    }

    @Test
    public void aFollowTheServerRefusesIsAskedForAgainByTheNextTap() throws Exception {
        api.logIn("1");
        PostDetailActivity post = open();
        String author = api.server.store().find("posts", "id", "1").getString("uid");
        // Writes a fan record straight into the store, so the server already counts the follow
        // while the screen still offers to follow.
        api.server.store().list("fans").add(new JSONObject().fluentPut("uid", "1").fluentPut("toUid", author));
        assertEquals("已关注", toast(post, R.id.tv_follow, 520));
        // The refused follow leaves the label unchanged.
        assertEquals("关注", text(post, R.id.tv_follow));
        toast(post, R.id.tv_follow, 520);
        // A second tap sends a follow again (520) and no unfollow (519), showing the screen did
        // not switch to the followed state after the refusal.
        assertEquals(0, api.codes(519).length);
    }

    @Test
    public void aReplyAsksForANicknameFirstThenShowsUnderThePost() throws Exception {
        // User "3" starts with this nicheng, which makes sending a reply open the nickname dialog
        // first.
        api.user("3").put("nicheng", "MYS用户");
        api.logIn("3");
        PostDetailActivity post = open();
        type(post, R.id.et_answer, "我也在找");
        click(post, R.id.tv_send_answer);
        type(ShadowDialog.getLatestDialog(), R.id.et_comment, "新书友");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send_comment).performClick();
        api.await(529, 2);
        // The nickname reply (529) updates the app's stored personal data, not only the server.
        assertEquals("新书友", MyApplication.getInstance().getPersonalMessageBean().getNicheng());

        // With the nickname set, tapping send again posts the reply (408), and the list then
        // reloads (406) with the new reply last under the new name.
        assertEquals("回复成功", toast(post, R.id.tv_send_answer, 408));
        api.await(406, 2);
        assertEquals(2, count(list(post)));
        assertEquals("我也在找", text(row(list(post), 1), R.id.tv_content));
        assertEquals("新书友", text(row(list(post), 1), R.id.tv_userName));
    }

    @Test
    public void repliesArePagedAndAReplyReloadsFromTheFirstPage() throws Exception {
        // Adds 11 replies (pid "1") to post 1. Together with its seeded reply that makes 12: a
        // first page of 10, then 2 more after load more, with the reply text ending in 11 at index
        // 11.
        for (int i = 1; i <= 11; i++) {
            api.server.store().list("posts").add(new JSONObject().fluentPut("id", String.valueOf(100 + i)).fluentPut("forumId", "27")
                    .fluentPut("uid", "2").fluentPut("pid", "1").fluentPut("content", "楼" + i).fluentPut("zans", new JSONArray()));
        }
        api.logIn("1");
        PostDetailActivity post = open();
        SmartRefreshLayout refresh = post.findViewById(R.id.smartRefreshLayout);
        assertTrue(refresh.autoLoadMore());
        api.await(406, 2);
        assertEquals(12, count(list(post)));
        assertEquals("楼11", text(row(list(post), 11), R.id.tv_content));

        type(post, R.id.et_answer, "顶");
        toast(post, R.id.tv_send_answer, 408);
        api.await(406, 2);
        // Sending a reply reloads from page one, so the list drops back to 10 rows with the seeded
        // reply first.
        assertEquals(10, count(list(post)));
        assertEquals("试试《长安月下》", text(row(list(post), 0), R.id.tv_content));
    }

    @Test
    public void aReplysThreadShowsItsAnswersAndTakesALikeAndAnAnswer() throws Exception {
        api.logIn("1");
        PostDetailActivity post = open();
        row(list(post), 0).findViewById(R.id.ll_main).performClick();
        // Robolectric only records the started intent, so the thread screen is started from it by
        // hand on the next line.
        Intent next = shadowOf(post).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("postId"));
        PostCommentDetailActivity thread = api.start(PostCommentDetailActivity.class, next);
        api.await(406, 2);
        assertEquals("夜读人", text(thread, R.id.tv_name));
        assertEquals("谢谢，已经加书架了", text(row(list(thread), 0), R.id.tv_content));

        thread.findViewById(R.id.ll_zan_number).performClick();
        api.await(407, 2);
        assertEquals("1", text(thread, R.id.tv_zan_number));
        // The like on the thread goes to post "3", the reply itself, not to post "1".
        assertTrue(api.server.store().find("posts", "id", "3").getJSONArray("zans").contains("1"));

        type(thread, R.id.et_answer, "不客气");
        assertEquals("回复成功", toast(thread, R.id.tv_send_answer, 408));
        api.await(406, 2);
        // Lets the main looper apply the reloaded list before counting rows.
        idle();
        assertEquals(2, count(list(thread)));
        assertEquals("不客气", text(row(list(thread), 1), R.id.tv_content));
        // The answer is stored with pid "3", so it sits under the reply rather than under the
        // post.
        assertEquals("3", api.server.store().find("posts", "content", "不客气").getString("pid"));
    }

    @Test
    public void aMissingPostSaysSo() throws Exception {
        // No login is needed; post "999" is not in the store, so the screen shows the not-found
        // toast and an empty list.
        PostDetailActivity post = api.start(PostDetailActivity.class, new Intent().putExtra("postId", "999"));
        api.await(406, 2);
        assertEquals("帖子不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(list(post)));
    }

    /** Post 1, as a Community row opens it. */
    private PostDetailActivity open() throws InterruptedException {
        PostDetailActivity post = api.start(PostDetailActivity.class, new Intent().putExtra("postId", "1"));
        api.await(406, 2);
        return post;
    }

    /** Clicks the view and returns the toast that the reply of the given type shows. */
    private String toast(Activity screen, int id, int type) throws InterruptedException {
        click(screen, id);
        api.await(type, 2);
        return ShadowToast.getTextOfLatestToast();
    }

    private static RecyclerView list(Activity screen) {
        // Runs pending main-looper work first, so callers never read rows from a list that has not
        // yet been updated.
        idle();
        return screen.findViewById(R.id.myRecycleView);
    }
}
