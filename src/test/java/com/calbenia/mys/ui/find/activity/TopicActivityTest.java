package com.calbenia.mys.ui.find.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.ui.login.bean.PersonalMessageBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jp.wasabeef.richeditor.RichEditor;

/** The topic forum (TopicActivity, forum 29) and writing a topic (SendTopicActivity). Nothing in the app starts TopicActivity. */
@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Before
    public void setUp() {
        HttpRequestUrl.getInstans().setBaseUrl_hans();
        MyApplication.getInstance().setPersonalMessageBean(
                JSON.toJavaObject(api.server.store().find("users", "id", "1"), PersonalMessageBean.class));
    }

    @Test
    public void topicPostsAreListedAndTheSpinnerStops() throws Exception {
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        api.await(404, 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = topics.findViewById(R.id.myRecycleView);
        assertEquals(1, list.getAdapter().getItemCount());
        shadowOf(getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("#我心中的白月光#", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        row.findViewById(R.id.ll_main).performClick();
        Intent open = shadowOf(topics).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5", open.getStringExtra("postId"));
    }

    @Test
    public void aTopicIsPostedToTheTopicForum() throws Exception {
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        api.await(404, 2);
        topics.findViewById(R.id.tv_send_post).performClick();
        shadowOf(getMainLooper()).idle();
        Intent write = shadowOf(topics).getNextStartedActivity();
        assertEquals(SendTopicActivity.class.getName(), write.getComponent().getClassName());

        SendTopicActivity send = Robolectric.buildActivity(SendTopicActivity.class, write).setup().get();
        ((RichEditor) send.findViewById(R.id.richEditor)).setHtml("说说你最难忘的一段书中对白");
        send.findViewById(R.id.tv_right).performClick();
        api.await(408, 2);
        shadowOf(getMainLooper()).idle();
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
        assertEquals("29", api.server.store().find("posts", "content", "<div>说说你最难忘的一段书中对白</div>").getString("forumId"));
    }
}
