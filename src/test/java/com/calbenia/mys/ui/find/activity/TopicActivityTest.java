/*
 * Checks the topic forum screen and posting a topic through SendTopicActivity against the server
 * store, with user "1" logged in before each test. The list test waits for the forum list reply
 * (404), then checks that the loading dialog is closed, that one topic is listed and that its row
 * opens post "5". The posting test reaches SendTopicActivity through the topic list's send button
 * and checks that the stored post lands in forum "29".
 */
package com.calbenia.mys.ui.find.activity;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.idle;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.row;
import static com.calbenia.mys.StandInApi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jp.wasabeef.richeditor.RichEditor;

/** The topic forum (TopicActivity, forum 29) and writing a topic (SendTopicActivity). The community page's 话题 opens TopicActivity. */
@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Before
    public void setUp() {
        api.logIn("1");
    }

    @Test
    public void topicPostsAreListedAndTheSpinnerStops() throws Exception {
        TopicActivity topics = api.start(TopicActivity.class, null);
        api.await(404, 2);
        // Once the list reply has arrived, the loading dialog must be dismissed rather than left
        // spinning.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = topics.findViewById(R.id.myRecycleView);
        // The store holds exactly one post in the topic forum, so the list has a single row.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("#我心中的白月光#", text(row, R.id.tv_title));

        row.findViewById(R.id.ll_main).performClick();
        Intent open = next(topics, PostDetailActivity.class);
        assertEquals("5", open.getStringExtra("postId"));
    }

    @Test
    public void aTopicIsPostedToTheTopicForum() throws Exception {
        TopicActivity topics = api.start(TopicActivity.class, null);
        api.await(404, 2);
        click(topics, R.id.tv_send_post);
        Intent write = next(topics, SendTopicActivity.class);

        // Started from the intent TopicActivity recorded, since Robolectric does not launch it.
        SendTopicActivity send = api.start(SendTopicActivity.class, write);
        ((RichEditor) send.findViewById(R.id.richEditor)).setHtml("说说你最难忘的一段书中对白");
        send.findViewById(R.id.tv_right).performClick();
        api.await(408, 2);
        // Lets the toast posted after the 408 reply reach the main looper before it is read.
        idle();
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
        // The editor text is stored wrapped in a div, which is why the lookup matches on that
        // exact string.
        assertEquals("29", api.server.store().find("posts", "content", "<div>说说你最难忘的一段书中对白</div>").getString("forumId"));
    }
}
