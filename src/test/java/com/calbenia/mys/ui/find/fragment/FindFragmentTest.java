package com.calbenia.mys.ui.find.fragment;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.fragment;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.MainActivity;
import com.calbenia.mys.ui.find.activity.PostDetailActivity;
import com.calbenia.mys.ui.home.activity.BookCommentDetailActivity;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.calbenia.mys.ui.login.PolicyActivity;
import com.calbenia.mys.ui.mine.activity.InviteFriendActivity;
import com.calbenia.mys.ui.mine.activity.PersonalCenterActivity;
import com.calbenia.mys.ui.mine.activity.SignActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.Reply;

/** The Discovery tab's first page (FindFragment): five ads and readers' comments. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    @Rule
    public final StandInApi api = new StandInApi();
    private MainActivity main;

    @Before
    public void setUp() {
        // Every test here runs as user 1; the third ad's link carries this id back as uid=1.
        api.logIn("1");
    }

    @Test
    public void eachOfTheFiveAdsGoesWhereItsDdSays() throws Exception {
        View find = openFind();
        // The ads load asynchronously. ll_main is checked and the images tapped only after the 401
        // exchange is done, so the slots have their ads.
        api.await(401, 2);
        assertEquals(View.VISIBLE, find.findViewById(R.id.ll_main).getVisibility());

        // The five slots lead to five kinds of target: a book, a post, a titled web page, the sign
        // screen and the invite screen. next(main, ...) reads the next started activity, so each
        // tap is checked before the following one.
        click(find, R.id.image1);
        assertEquals("1", next(main, BookDetailActivity.class).getStringExtra("bookId"));
        click(find, R.id.image2);
        assertEquals("1", next(main, PostDetailActivity.class).getStringExtra("postId"));
        click(find, R.id.image3);
        Intent web = next(main, PolicyActivity.class);
        // The link ends with the logged-in user's id appended as uid.
        assertEquals("https://www.example.com/event?id=3&uid=1", web.getStringExtra("httpUrl"));
        assertEquals("五月活动", web.getStringExtra("title"));
        click(find, R.id.image4);
        next(main, SignActivity.class);
        click(find, R.id.image5);
        next(main, InviteFriendActivity.class);
    }

    @Test
    public void anAdTappedWhenTheAdsFailedOpensNothing() throws Exception {
        // The override makes the ad request answer with a failure message, so no ad data is set; a
        // tapped slot must then start nothing rather than fail on missing data.
        api.server.on("getFindFiveAd", r -> Reply.fail("网络繁忙"));
        View find = openFind();
        api.await(401, 2);
        click(find, R.id.image1);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void commentsArePagedAndOpenTheirThreadOrTheirAuthor() throws Exception {
        // Adds ten comments by user 2 on book 3. The store already holds three more, which is why
        // the second page brings the total to 13.
        for (int i = 1; i <= 10; i++) {
            api.server.store().list("comments").add(new JSONObject().fluentPut("id", String.valueOf(100 + i)).fluentPut("uid", "2")
                    .fluentPut("bookId", "3").fluentPut("pid", "").fluentPut("content", "旧评" + i)
                    .fluentPut("insert_time", "2024-04-" + (10 + i) + " 08:00:00"));
        }
        View find = openFind();
        api.await(402, 2);
        RecyclerView list = find.findViewById(R.id.myRecycleView);
        // The first page holds 10 rows, so the remaining three arrive only on load more.
        assertEquals(10, list.getAdapter().getItemCount());
        // Row 0 is a comment the store already held, not one of the ten added, so the list is not
        // in insertion order.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("节奏很舒服。", text(first, R.id.tv_content));
        assertEquals("星河彼岸", text(first, R.id.tv_book_name));
        assertEquals("书虫小明", text(first, R.id.tv_userName));

        SmartRefreshLayout refresh = find.findViewById(R.id.smartRefreshLayout);
        // autoLoadMore returns true when it starts a load; the second 402 await waits for that
        // page.
        assertTrue(refresh.autoLoadMore());
        api.await(402, 2);
        assertEquals(13, list.getAdapter().getItemCount());
        // 10 + 3 = 13; after the three-row second page the layout reports no more data.
        assertTrue(refresh.isNoMoreData());

        // Tapping the row body opens the comment's thread, with the comment as pid and the book
        // header shown (isShowBook true). Tapping the avatar opens the author's profile instead.
        first.findViewById(R.id.ll_main).performClick();
        Intent thread = next(main, BookCommentDetailActivity.class);
        assertEquals("4", thread.getStringExtra("pid"));
        assertEquals("3", thread.getStringExtra("bookId"));
        assertTrue(thread.getBooleanExtra("isShowBook", false));
        first.findViewById(R.id.iv_head_image).performClick();
        Intent author = next(main, PersonalCenterActivity.class);
        // Row 0's author is user 1, while every added comment belongs to user 2.
        assertEquals("1", author.getStringExtra("userId"));
    }

    /** Opens the Discovery tab from MainActivity; returns FindFragment's view. */
    private View openFind() {
        // Starts MainActivity with no intent and keeps it in main for the checks that follow.
        main = api.start(MainActivity.class, null);
        // The Discovery tab is selected by tapping its bottom entry; the fragment's view is looked
        // up only after that tap.
        click(main, R.id.txt_find);
        return fragment(main.getSupportFragmentManager(), FindFragment.class).getView();
    }
}
