/*
 * Covers the Discovery tab's Community page: the hot and newest lists of forum 27, paging, opening
 * a post, the topic entry, and who may write a post. openCommunity starts MainActivity, switches
 * to the Discovery tab and waits for the first list reply (404); it also keeps main so sendPost
 * can read the intent that was started. sendPost taps the send button and returns the next started
 * intent, or null when none was started. The tests call logIn between steps to change who is
 * sending.
 */
package com.calbenia.mys.ui.find.fragment;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.fragment;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.row;
import static com.calbenia.mys.StandInApi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.MainActivity;
import com.calbenia.mys.ui.find.activity.PostDetailActivity;
import com.calbenia.mys.ui.find.activity.SendPostActivity;
import com.calbenia.mys.ui.find.activity.TopicActivity;
import com.calbenia.mys.ui.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Discovery tab's Community page (CommunityFragment): hot and newest posts of forum 27. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {
    @Rule
    public final StandInApi api = new StandInApi();
    private MainActivity main;

    @Test
    public void hotAndNewPostsArePagedAndAPostOpensItsDetail() throws Exception {
        // Adds ten top-level posts (empty pid) in forum 27, each with an insert_time that rises
        // with i and with no likes, so they do not outrank the seeded post on the hot list.
        for (int i = 1; i <= 10; i++) {
            api.server.store().list("posts").add(new JSONObject().fluentPut("id", String.valueOf(100 + i)).fluentPut("forumId", "27")
                    .fluentPut("uid", "2").fluentPut("pid", "").fluentPut("title", "旧帖" + i).fluentPut("content", "<div>内容</div>")
                    .fluentPut("zans", new JSONArray()).fluentPut("insert_time", "2024-04-" + (10 + i) + " 08:00:00"));
        }
        View page = openCommunity();
        RecyclerView list = page.findViewById(R.id.myRecycleView);
        // Hot: the liked and answered post first, its HTML shown as text.
        assertEquals("书荒求推荐", text(row(list, 0), R.id.tv_title));
        assertEquals("最近书荒了，求好看的宫斗文！", text(row(list, 0), R.id.tv_content));
        assertEquals("2", text(row(list, 0), R.id.tv_zan_number));
        assertEquals("1", text(row(list, 0), R.id.tv_comment_number));
        // One page holds 10 rows.
        assertEquals(10, list.getAdapter().getItemCount());

        page.findViewById(R.id.ll_new_post).performClick();
        api.await(404, 2);
        assertEquals("今天读完了《雪落江南》，意难平。", text(row(list, 0), R.id.tv_content));
        SmartRefreshLayout refresh = page.findViewById(R.id.smartRefreshLayout);
        assertTrue(refresh.autoLoadMore());
        api.await(404, 2);
        // 13 rows are a first page of 10 plus the 3 remaining posts, after which the layout
        // reports no more data.
        assertEquals(13, list.getAdapter().getItemCount());
        assertTrue(refresh.isNoMoreData());

        // The first row of the newest list is post "2", matching the text checked after switching
        // lists.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_main).performClick();
        Intent open = next(main, PostDetailActivity.class);
        assertEquals("2", open.getStringExtra("postId"));
    }

    @Test
    public void topicOpensTheTopicForum() throws Exception {
        click(openCommunity(), R.id.tv_topic);
        next(main, TopicActivity.class);
    }

    @Test
    public void sendPostNeedsALoginAndALevelAboveTheFirst() throws Exception {
        View page = openCommunity();
        // Logged out, the send button opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), sendPost(page).getComponent().getClassName());

        api.logIn("2");
        // User "2" has too low a level, so nothing is started and a level warning is shown; user
        // "1" then reaches SendPostActivity.
        assertEquals(null, sendPost(page));
        assertEquals("用户等级不足，升到才人后才能发帖", ShadowToast.getTextOfLatestToast());

        api.logIn("1");
        assertEquals(SendPostActivity.class.getName(), sendPost(page).getComponent().getClassName());
    }

    @Test
    public void theTopicForumLeavesTheCommunityListAsItIs() throws Exception {
        RecyclerView list = openCommunity().findViewById(R.id.myRecycleView);
        int posts = list.getAdapter().getItemCount();
        // TopicActivity gets the same reply type, 404, so the check makes sure its forum-29 list
        // does not overwrite the Community page's rows.
        api.start(TopicActivity.class, null);
        api.await(404, 2);
        assertEquals(posts, list.getAdapter().getItemCount());
    }

    /** Opens the Discovery tab from MainActivity and waits for the hot list; returns CommunityFragment's view. */
    private View openCommunity() throws InterruptedException {
        main = api.start(MainActivity.class, null);
        main.findViewById(R.id.txt_find).performClick();
        api.await(404, 2);
        return fragment(main.getSupportFragmentManager(), CommunityFragment.class).getView();
    }

    private Intent sendPost(View page) {
        click(page, R.id.tv_send_post);
        // Returns null when the tap started nothing, which is how the too-low-level case is
        // detected.
        return shadowOf(main).getNextStartedActivity();
    }
}
