package com.calbenia.mys.ui.home.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.login.bean.PersonalMessageBean;
import com.calbenia.mys.utils.SharedPreUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

    @Rule
    public final StandInApi api = new StandInApi();

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        HttpRequestUrl.getInstans().setBaseUrl_hans();
    }

    /** Destroyed after the test: EventBus outlives it, and a live screen answers every reply of its types. */
    @After
    public void tearDown() {
        destroy(started);
    }

    static <T extends Activity> T launch(List<ActivityController<?>> started, Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    static void destroy(List<ActivityController<?>> started) {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
    }

    /** Keeps the server's user as the app does after getUsr: prefs and the cached bean. */
    static void logIn(StandInApi api, String uid) {
        JSONObject user = api.server.store().find("users", "id", uid);
        SharedPreUtils.getInstance().putString("userID", uid);
        SharedPreUtils.getInstance().putString("token", user.getString("token"));
        MyApplication.getInstance().setPersonalMessageBean(JSON.parseObject(user.toJSONString(), PersonalMessageBean.class));
    }

    /** Idles before and after: ButterKnife's click debounce resets on the main looper. */
    static void click(View view) {
        shadowOf(getMainLooper()).idle();
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View row(Activity a, int recyclerId, int position, int viewId) {
        RecyclerView list = a.findViewById(recyclerId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private BookDetailActivity open(String bookId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", bookId);
        BookDetailActivity activity = launch(started, BookDetailActivity.class, intent);
        api.await(204, 2);
        return activity;
    }

    private Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsTheBookFromTheServerAndOpensItsOtherBooks() throws Exception {
        BookDetailActivity a = open("1");
        api.await(228, 2);
        assertEquals("长安月下", text(a, R.id.tv_name));
        assertEquals(": 苏木", text(a, R.id.tv_author));
        assertEquals("8.5分", text(a, R.id.tv_score_num));
        assertEquals("32万字", text(a, R.id.tv_wordCount));
        assertEquals("第三章 月下相逢", text(a, R.id.tv_last_title));
        assertEquals("36", text(a, R.id.tv_fans));
        assertEquals("120", text(a, R.id.tv_peachBlossom));
        assertEquals("5600", text(a, R.id.tv_reward));
        assertEquals(a.getString(R.string.START_READ), text(a, R.id.tv_startRead));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.myRecycleView)).getAdapter().getItemCount());
        assertEquals("Waiting for the next chapter!", ((TextView) row(a, R.id.myRecycleView, 0, R.id.tv_content)).getText().toString());
        assertEquals("雪落江南", text(a, R.id.tv_author_other_title));
        assertEquals("苏木", text(a, R.id.tv_author_other_author));

        click(a.findViewById(R.id.ll_author_other_click));
        assertEquals("2", nextStarted(a).getStringExtra("bookId"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_read_other).getVisibility());
        click(row(a, R.id.myRecycleView_otherBook, 1, R.id.ll_main));
        Intent other = nextStarted(a);
        assertEquals(BookDetailActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("2", other.getStringExtra("bookId"));
    }

    @Test
    public void addsTheBookToTheShelfAfterConfirming() throws Exception {
        logIn(api, "1");
        BookDetailActivity a = open("1");
        click(a.findViewById(R.id.ll_pull_to_bookshelf));
        api.await(216, 2);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        api.await(205, 2);
        assertEquals("加入书架成功", ShadowToast.getTextOfLatestToast());
        assertTrue(api.server.store().map("shelves").getJSONArray("1").contains("1"));

        click(a.findViewById(R.id.ll_pull_to_bookshelf));
        api.await(216, 2);
        assertEquals(a.getString(R.string.BOOK_SHELF_EXIST), ShadowToast.getTextOfLatestToast());
        assertEquals(a.getString(R.string.RECENT_READ), text(open("1"), R.id.tv_startRead));
    }

    @Test
    public void ratingTheBookChangesItsScoreOnTheServer() throws Exception {
        logIn(api, "3");
        BookDetailActivity a = open("1");
        click(a.findViewById(R.id.iv_make_score));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.mRatingBar)).setRating(4);
        click(dialog.findViewById(R.id.btn_make_score));
        api.await(208, 2);
        assertEquals("评分成功", ShadowToast.getTextOfLatestToast());
        assertEquals("7", api.server.store().find("books", "id", "1").getString("score"));
    }

    @Test
    public void commentingAsksForANicknameFirstThenShowsTheComment() throws Exception {
        api.server.store().find("users", "id", "2").put("nicheng", "MYS用户");
        logIn(api, "2");
        BookDetailActivity a = open("3");
        click(a.findViewById(R.id.ll_comment));
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.et_comment)).setText("夜读新人");
        click(nick.findViewById(R.id.btn_send_comment));
        api.await(529, 2);
        assertEquals("夜读新人", MyApplication.getInstance().getPersonalMessageBean().getNicheng());
        assertEquals("夜读新人", api.server.store().find("users", "id", "2").getString("nicheng"));

        int comments = api.server.store().list("comments").size();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_send_comment));
        assertEquals(a.getString(R.string.INPUT_COMMENT_IS_NULL), ShadowToast.getTextOfLatestToast());
        assertEquals(comments, api.server.store().list("comments").size());

        click(a.findViewById(R.id.ll_comment));
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.et_comment)).setText("  结局好温暖 ");
        click(comment.findViewById(R.id.btn_send_comment));
        api.await(206, 2);
        api.await(204, 2);
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.myRecycleView)).getAdapter().getItemCount());
        assertEquals("结局好温暖", ((TextView) row(a, R.id.myRecycleView, 0, R.id.tv_content)).getText().toString());
        assertEquals("夜读新人", ((TextView) row(a, R.id.myRecycleView, 0, R.id.tv_userName)).getText().toString());
    }

    @Test
    public void readCatalogueBoardsAndAuthorOpenTheirScreens() throws Exception {
        BookDetailActivity a = open("1");
        click(a.findViewById(R.id.ll_read));
        Intent read = nextStarted(a);
        assertEquals(NovelReaderActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("1", read.getStringExtra("bookId"));
        assertEquals("长安月下", read.getStringExtra("bookName"));
        assertFalse(read.getBooleanExtra("isLimitFree", true));

        click(a.findViewById(R.id.ll_catalogue));
        Intent catalogue = nextStarted(a);
        assertEquals("长安月下", catalogue.getStringExtra("bookName"));
        NovelReaderActivity reader = launch(started, NovelReaderActivity.class, catalogue);
        shadowOf(getMainLooper()).idle();
        assertTrue(((DrawerLayout) reader.findViewById(R.id.read_dl_slide)).isDrawerOpen(Gravity.START));

        int[] boards = {R.id.ll_fans, R.id.ll_peachBlossom, R.id.ll_reward};
        for (int type = 0; type < boards.length; type++) {
            click(a.findViewById(boards[type]));
            Intent board = nextStarted(a);
            assertEquals(RewardActivity.class.getName(), board.getComponent().getClassName());
            assertEquals(type, board.getIntExtra("type", -1));
            assertEquals("1", board.getStringExtra("bookId"));
        }

        click(a.findViewById(R.id.ll_author));
        Intent search = nextStarted(a);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("苏木", search.getStringExtra("SEARCH_AUTHOR_BOOK"));
    }

    @Test
    public void sharesTheLinkFromTheServer() throws Exception {
        logIn(api, "1");
        BookDetailActivity a = open("1");
        api.await(523, 2);
        click(a.findViewById(R.id.tv_share));
        assertEquals(a.getString(R.string.SHARE_SUCCESS), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutShelfScoreAndCommentOpenLogin() throws Exception {
        BookDetailActivity a = open("1");
        for (int id : new int[]{R.id.ll_pull_to_bookshelf, R.id.iv_make_score, R.id.ll_comment}) {
            click(a.findViewById(id));
            assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        }
    }

    @Test
    public void detailFollowsTheBooksOwnFigures() throws Exception {
        BookDetailActivity a = open("2");
        assertEquals("7.0分", text(a, R.id.tv_score_num));
        assertEquals("100W+", text(a, R.id.tv_reward));
        assertEquals("长安月下", text(a, R.id.tv_author_other_title));

        BookDetailActivity alone = open("3");
        assertEquals(View.GONE, alone.findViewById(R.id.ll_author_other).getVisibility());

        open("99");
        assertEquals("书籍不存在", ShadowToast.getTextOfLatestToast());
    }
}
