package com.calbenia.mys.ui.home.activity;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.count;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.row;
import static com.calbenia.mys.StandInApi.text;
import static com.calbenia.mys.StandInApi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.RatingBar;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * JUnit makes a new instance of this class for each test, so each test builds its own StandInApi
 * through the rule.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

    @Rule
    public final StandInApi api = new StandInApi();

    private BookDetailActivity open(String bookId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", bookId);
        BookDetailActivity activity = api.start(BookDetailActivity.class, intent);
        // The screen requests the book as it opens; until the 204 answer arrives the fields are
        // empty.
        api.await(204, 2);
        return activity;
    }

    @Test
    public void showsTheBookFromTheServerAndOpensItsOtherBooks() throws Exception {
        BookDetailActivity a = open("1");
        // The other-books list fills from this second request (228), so it is awaited before the
        // rows are read.
        api.await(228, 2);
        assertEquals("长安月下", text(a, R.id.tv_name));
        // The author field shows the name after a leading ": ", while the search intent later
        // carries the bare name.
        assertEquals(": 苏木", text(a, R.id.tv_author));
        assertEquals("8.5分", text(a, R.id.tv_score_num));
        assertEquals("32万字", text(a, R.id.tv_wordCount));
        assertEquals("第5章 星河", text(a, R.id.tv_last_title));
        assertEquals("0", text(a, R.id.tv_fans));
        assertEquals("120", text(a, R.id.tv_peachBlossom));
        assertEquals("5600", text(a, R.id.tv_reward));
        assertEquals(a.getString(R.string.START_READ), text(a, R.id.tv_startRead));
        // Book 1 shows two comments in the detail list.
        assertEquals(2, count(a.findViewById(R.id.myRecycleView)));
        assertEquals("Waiting for the next chapter!", text(row(a.findViewById(R.id.myRecycleView), 0), R.id.tv_content));
        assertEquals("雪落江南", text(a, R.id.tv_author_other_title));
        assertEquals("苏木", text(a, R.id.tv_author_other_author));

        // The author's-other-book block opens book 2, the author's second title.
        click(a, R.id.ll_author_other_click);
        assertEquals("2", shadowOf(a).getNextStartedActivity().getStringExtra("bookId"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_read_other).getVisibility());
        click(row(a.findViewById(R.id.myRecycleView_otherBook), 1), R.id.ll_main);
        Intent other = next(a, BookDetailActivity.class);
        assertEquals("2", other.getStringExtra("bookId"));
    }

    @Test
    public void aSecondDetailPageLeavesTheFirstItsOwnBook() throws Exception {
        // Opening book 2 in a second screen leaves the first screen's title alone, so the loaded
        // book is held per screen, not shared.
        BookDetailActivity a = open("1");
        open("2");
        assertEquals("长安月下", text(a, R.id.tv_name));
    }

    @Test
    public void addsTheBookToTheShelfAfterConfirming() throws Exception {
        api.logIn("1");
        BookDetailActivity a = open("1");
        click(a, R.id.ll_pull_to_bookshelf);
        // The shelf button first asks the server (216) and then shows the confirm dialog; the add
        // itself is request 205.
        api.await(216, 2);
        click(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        api.await(205, 2);
        assertEquals("加入书架成功", ShadowToast.getTextOfLatestToast());
        // The store keeps shelves as a map from user id to an array of book ids.
        assertTrue(api.server.store().map("shelves").getJSONArray("1").contains("1"));

        // A second tap gets a 216 answer saying the book is already there, so a toast shows
        // instead of the dialog.
        click(a, R.id.ll_pull_to_bookshelf);
        api.await(216, 2);
        assertEquals(a.getString(R.string.BOOK_SHELF_EXIST), ShadowToast.getTextOfLatestToast());
        // A freshly opened detail of a shelved book labels the start button as recent reading
        // instead of start reading.
        assertEquals(a.getString(R.string.RECENT_READ), text(open("1"), R.id.tv_startRead));
    }

    @Test
    public void ratingTheBookChangesItsScoreOnTheServer() throws Exception {
        api.logIn("3");
        BookDetailActivity a = open("1");
        // The score dialog sends the RatingBar's value, 4 here, with request 208.
        click(a, R.id.iv_make_score);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.mRatingBar)).setRating(4);
        click(dialog, R.id.btn_make_score);
        api.await(208, 2);
        assertEquals("评分成功", ShadowToast.getTextOfLatestToast());
        // The check reads the stored book, whose score is now 7 where the header showed 8.5
        // before.
        assertEquals("7", api.server.store().find("books", "id", "1").getString("score"));
    }

    @Test
    public void commentingAsksForANicknameFirstThenShowsTheComment() throws Exception {
        // User 2 is given the nickname MYS用户; with it, the comment button first opens a nickname
        // dialog.
        api.user("2").put("nicheng", "MYS用户");
        api.logIn("2");
        BookDetailActivity a = open("3");
        click(a, R.id.ll_comment);
        Dialog nick = ShadowDialog.getLatestDialog();
        type(nick, R.id.et_comment, "夜读新人");
        click(nick, R.id.btn_send_comment);
        // 529 saves the new nickname, and both the app's cached profile and the server's user must
        // show it.
        api.await(529, 2);
        assertEquals("夜读新人", MyApplication.getInstance().getPersonalMessageBean().getNicheng());
        assertEquals("夜读新人", api.user("2").getString("nicheng"));

        int comments = api.server.store().list("comments").size();
        // The dialog showing after the nickname is saved is sent empty: a toast appears and no
        // comment is stored.
        click(ShadowDialog.getLatestDialog(), R.id.btn_send_comment);
        assertEquals(a.getString(R.string.INPUT_COMMENT_IS_NULL), ShadowToast.getTextOfLatestToast());
        assertEquals(comments, api.server.store().list("comments").size());

        click(a, R.id.ll_comment);
        Dialog comment = ShadowDialog.getLatestDialog();
        // The text has spaces around it, and the row below shows it trimmed.
        type(comment, R.id.et_comment, "  结局好温暖 ");
        click(comment, R.id.btn_send_comment);
        // Posting (206) is followed by a detail reload (204), which puts the new comment at row 0
        // under the new nickname.
        api.await(206, 2);
        api.await(204, 2);
        assertEquals(2, count(a.findViewById(R.id.myRecycleView)));
        assertEquals("结局好温暖", text(row(a.findViewById(R.id.myRecycleView), 0), R.id.tv_content));
        assertEquals("夜读新人", text(row(a.findViewById(R.id.myRecycleView), 0), R.id.tv_userName));
    }

    @Test
    public void readCatalogueBoardsAndAuthorOpenTheirScreens() throws Exception {
        BookDetailActivity a = open("1");
        // Reading passes the id, the name and isLimitFree false.
        click(a, R.id.ll_read);
        Intent read = next(a, NovelReaderActivity.class);
        assertEquals("1", read.getStringExtra("bookId"));
        assertEquals("长安月下", read.getStringExtra("bookName"));
        assertFalse(read.getBooleanExtra("isLimitFree", true));

        // The catalogue button starts the reader too; opening that intent leaves the chapter
        // drawer open on the start side.
        click(a, R.id.ll_catalogue);
        Intent catalogue = shadowOf(a).getNextStartedActivity();
        assertEquals("长安月下", catalogue.getStringExtra("bookName"));
        NovelReaderActivity reader = api.start(NovelReaderActivity.class, catalogue);
        assertTrue(((DrawerLayout) reader.findViewById(R.id.read_dl_slide)).isDrawerOpen(Gravity.START));

        // The three boards share RewardActivity and differ only by type, their index in this
        // array: fans 0, peach blossom 1, reward 2.
        int[] boards = {R.id.ll_fans, R.id.ll_peachBlossom, R.id.ll_reward};
        for (int type = 0; type < boards.length; type++) {
            click(a, boards[type]);
            Intent board = next(a, RewardActivity.class);
            assertEquals(type, board.getIntExtra("type", -1));
            assertEquals("1", board.getStringExtra("bookId"));
        }

        // The author button searches for the author's books by the bare name.
        click(a, R.id.ll_author);
        Intent search = next(a, SearchActivity.class);
        assertEquals("苏木", search.getStringExtra("SEARCH_AUTHOR_BOOK"));
    }

    @Test
    public void sharesTheLinkFromTheServer() throws Exception {
        api.logIn("1");
        BookDetailActivity a = open("1");
        // The share link comes from request 523, so it is awaited before the tap; the test then
        // reads only the success toast.
        api.await(523, 2);
        click(a, R.id.tv_share);
        assertEquals(a.getString(R.string.SHARE_SUCCESS), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutShelfScoreAndCommentOpenLogin() throws Exception {
        BookDetailActivity a = open("1");
        // Logged out, each of the three actions opens login instead of its dialog.
        for (int id : new int[]{R.id.ll_pull_to_bookshelf, R.id.iv_make_score, R.id.ll_comment}) {
            click(a, id);
            next(a, LoginActivity.class);
        }
    }

    @Test
    public void detailFollowsTheBooksOwnFigures() throws Exception {
        BookDetailActivity a = open("2");
        // Book 2's score is shown with one decimal, 7.0, and its large reward count in the short
        // 100W+ form.
        assertEquals("7.0分", text(a, R.id.tv_score_num));
        assertEquals("100W+", text(a, R.id.tv_reward));
        assertEquals("长安月下", text(a, R.id.tv_author_other_title));

        BookDetailActivity alone = open("3");
        // Book 3 has no other book by its author, so the block is hidden.
        assertEquals(View.GONE, alone.findViewById(R.id.ll_author_other).getVisibility());

        BookDetailActivity missing = open("99");
        // An unknown id gives this toast and leaves no author, so the author button starts
        // nothing.
        assertEquals("书籍不存在", ShadowToast.getTextOfLatestToast());
        click(missing, R.id.ll_author);
        assertNull(shadowOf(missing).getNextStartedActivity());
    }
}
