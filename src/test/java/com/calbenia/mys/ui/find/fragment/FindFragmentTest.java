package com.calbenia.mys.ui.find.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.ui.MainActivity;
import com.calbenia.mys.ui.find.FindCommunityFragment;
import com.calbenia.mys.ui.find.activity.PostDetailActivity;
import com.calbenia.mys.ui.home.activity.BookCommentDetailActivity;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.calbenia.mys.ui.login.PolicyActivity;
import com.calbenia.mys.ui.login.bean.PersonalMessageBean;
import com.calbenia.mys.ui.mine.activity.InviteFriendActivity;
import com.calbenia.mys.ui.mine.activity.PersonalCenterActivity;
import com.calbenia.mys.ui.mine.activity.SignActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Discovery tab's first page (FindFragment): five ads and readers' comments. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    @Rule
    public final StandInApi api = new StandInApi();
    private MainActivity main;

    @Before
    public void setUp() {
        HttpRequestUrl.getInstans().setBaseUrl_hans();
        MyApplication.getInstance().setPersonalMessageBean(
                JSON.toJavaObject(api.server.store().find("users", "id", "1"), PersonalMessageBean.class));
    }

    @Test
    public void eachOfTheFiveAdsGoesWhereItsDdSays() throws Exception {
        View find = openFind();
        api.await(401, 2);
        assertEquals(View.VISIBLE, find.findViewById(R.id.ll_main).getVisibility());

        Intent book = tap(find, R.id.image1);
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1", book.getStringExtra("bookId"));
        Intent post = tap(find, R.id.image2);
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("1", post.getStringExtra("postId"));
        Intent web = tap(find, R.id.image3);
        assertEquals(PolicyActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/event?id=3&uid=1", web.getStringExtra("httpUrl"));
        assertEquals("五月活动", web.getStringExtra("title"));
        assertEquals(SignActivity.class.getName(), tap(find, R.id.image4).getComponent().getClassName());
        assertEquals(InviteFriendActivity.class.getName(), tap(find, R.id.image5).getComponent().getClassName());
    }

    @Test
    public void commentsArePagedAndOpenTheirThreadOrTheirAuthor() throws Exception {
        for (int i = 1; i <= 10; i++) {
            api.server.store().list("comments").add(new JSONObject().fluentPut("id", String.valueOf(100 + i)).fluentPut("uid", "2")
                    .fluentPut("bookId", "3").fluentPut("pid", "").fluentPut("content", "旧评" + i)
                    .fluentPut("insert_time", "2024-04-" + (10 + i) + " 08:00:00"));
        }
        View find = openFind();
        api.await(402, 2);
        RecyclerView list = find.findViewById(R.id.myRecycleView);
        assertEquals(10, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("节奏很舒服。", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("星河彼岸", ((TextView) first.findViewById(R.id.tv_book_name)).getText().toString());
        assertEquals("书虫小明", ((TextView) first.findViewById(R.id.tv_userName)).getText().toString());

        SmartRefreshLayout refresh = find.findViewById(R.id.smartRefreshLayout);
        assertTrue(refresh.autoLoadMore());
        api.await(402, 2);
        assertEquals(13, list.getAdapter().getItemCount());
        assertTrue(refresh.isNoMoreData());

        first.findViewById(R.id.ll_main).performClick();
        Intent thread = shadowOf(main).getNextStartedActivity();
        assertEquals(BookCommentDetailActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("4", thread.getStringExtra("pid"));
        assertEquals("3", thread.getStringExtra("bookId"));
        assertTrue(thread.getBooleanExtra("isShowBook", false));
        first.findViewById(R.id.iv_head_image).performClick();
        Intent author = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalCenterActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("1", author.getStringExtra("userId"));
    }

    /** Opens the Discovery tab from MainActivity; returns FindFragment's view. */
    private View openFind() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.txt_find).performClick();
        shadowOf(getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindCommunityFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof FindFragment) return page.getView();
                }
            }
        }
        throw new AssertionError("no find page");
    }

    private Intent tap(View page, int id) {
        page.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }
}
