package com.calbenia.mys.ui.find.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.calbenia.mys.ui.login.bean.PersonalMessageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A community post (PostDetailActivity, opened from a Community row) and a reply's thread (PostCommentDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Before
    public void setUp() {
        HttpRequestUrl.getInstans().setBaseUrl_hans();
    }

    @Test
    public void aPostShowsItsAuthorBookAndRepliesAndTakesALikeAndAFollow() throws Exception {
        logIn("1");
        PostDetailActivity post = open();
        assertEquals("书荒求推荐", text(post, R.id.tv_title));
        assertEquals("Facebook Reader", text(post, R.id.tv_name));
        assertEquals("长安月下", text(post, R.id.tv_book_title));
        assertEquals("8.5分", text(post, R.id.tv_score_num));
        assertEquals("试试《长安月下》", row(post, 0, R.id.tv_content));

        post.findViewById(R.id.iv_zan).performClick();
        api.await(407, 2);
        assertEquals("3", text(post, R.id.tv_zan_number));
        assertTrue(api.server.store().find("posts", "id", "1").getJSONArray("zans").contains("1"));

        assertEquals("关注", text(post, R.id.tv_follow));
        assertEquals("关注成功", click(post, R.id.tv_follow, 520));
        assertEquals("取消关注", text(post, R.id.tv_follow));
        assertEquals("已取消关注", click(post, R.id.tv_follow, 519));
        assertEquals("关注", text(post, R.id.tv_follow));

        post.findViewById(R.id.ll_book).performClick();
        shadowOf(getMainLooper()).idle();
        Intent book = shadowOf(post).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1", book.getStringExtra("bookId"));
    }

    @Test
    public void aReplyAsksForANicknameFirstThenShowsUnderThePost() throws Exception {
        api.server.store().find("users", "id", "3").put("nicheng", "MYS用户");
        logIn("3");
        PostDetailActivity post = open();
        ((EditText) post.findViewById(R.id.et_answer)).setText("我也在找");
        post.findViewById(R.id.tv_send_answer).performClick();
        shadowOf(getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_comment)).setText("新书友");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send_comment).performClick();
        api.await(529, 2);
        assertEquals("新书友", MyApplication.getInstance().getPersonalMessageBean().getNicheng());

        assertEquals("回复成功", click(post, R.id.tv_send_answer, 408));
        api.await(406, 2);
        assertEquals(2, list(post).getAdapter().getItemCount());
        assertEquals("我也在找", row(post, 1, R.id.tv_content));
        assertEquals("新书友", row(post, 1, R.id.tv_userName));
    }

    @Test
    public void repliesArePagedAndAReplyReloadsFromTheFirstPage() throws Exception {
        for (int i = 1; i <= 11; i++) {
            api.server.store().list("posts").add(new JSONObject().fluentPut("id", String.valueOf(100 + i)).fluentPut("forumId", "27")
                    .fluentPut("uid", "2").fluentPut("pid", "1").fluentPut("content", "楼" + i).fluentPut("zans", new JSONArray()));
        }
        logIn("1");
        PostDetailActivity post = open();
        SmartRefreshLayout refresh = post.findViewById(R.id.smartRefreshLayout);
        assertTrue(refresh.autoLoadMore());
        api.await(406, 2);
        assertEquals(12, list(post).getAdapter().getItemCount());
        assertEquals("楼11", row(post, 11, R.id.tv_content));

        ((EditText) post.findViewById(R.id.et_answer)).setText("顶");
        click(post, R.id.tv_send_answer, 408);
        api.await(406, 2);
        assertEquals(10, list(post).getAdapter().getItemCount());
        assertEquals("试试《长安月下》", row(post, 0, R.id.tv_content));
    }

    @Test
    public void aReplysThreadShowsItsAnswersAndTakesALikeAndAnAnswer() throws Exception {
        logIn("1");
        PostDetailActivity post = open();
        row(post, 0).findViewById(R.id.ll_main).performClick();
        Intent next = shadowOf(post).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("postId"));
        PostCommentDetailActivity thread = Robolectric.buildActivity(PostCommentDetailActivity.class, next).setup().get();
        api.await(406, 2);
        assertEquals("夜读人", text(thread, R.id.tv_name));
        assertEquals("谢谢，已经加书架了", row(thread, 0, R.id.tv_content));

        thread.findViewById(R.id.ll_zan_number).performClick();
        api.await(407, 2);
        assertEquals("1", text(thread, R.id.tv_zan_number));
        assertTrue(api.server.store().find("posts", "id", "3").getJSONArray("zans").contains("1"));

        ((EditText) thread.findViewById(R.id.et_answer)).setText("不客气");
        assertEquals("回复成功", click(thread, R.id.tv_send_answer, 408));
        api.await(406, 2);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, list(thread).getAdapter().getItemCount());
        assertEquals("不客气", row(thread, 1, R.id.tv_content));
        assertEquals("3", api.server.store().find("posts", "content", "不客气").getString("pid"));
    }

    @Test
    public void aMissingPostSaysSo() throws Exception {
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("postId", "999")).setup().get();
        api.await(406, 2);
        assertEquals("帖子不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(post).getAdapter().getItemCount());
    }

    private void logIn(String uid) {
        MyApplication.getInstance().setPersonalMessageBean(
                JSON.toJavaObject(api.server.store().find("users", "id", uid), PersonalMessageBean.class));
    }

    /** Post 1, as a Community row opens it. */
    private PostDetailActivity open() throws InterruptedException {
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("postId", "1")).setup().get();
        api.await(406, 2);
        return post;
    }

    /** Clicks the view and returns the toast that the reply of the given type shows. */
    private String click(Activity screen, int id, int type) throws InterruptedException {
        screen.findViewById(id).performClick();
        api.await(type, 2);
        return ShadowToast.getTextOfLatestToast();
    }

    private static RecyclerView list(Activity screen) {
        shadowOf(getMainLooper()).idle();
        return screen.findViewById(R.id.myRecycleView);
    }

    /** The row as the list's adapter draws it (rows below the screen are not laid out). */
    @SuppressWarnings("unchecked")
    private static View row(Activity screen, int position) {
        RecyclerView list = list(screen);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String row(Activity screen, int position, int id) {
        return ((TextView) row(screen, position).findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
