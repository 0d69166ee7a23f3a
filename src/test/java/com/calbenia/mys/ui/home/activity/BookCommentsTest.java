package com.calbenia.mys.ui.home.activity;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.count;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.row;
import static com.calbenia.mys.StandInApi.text;
import static com.calbenia.mys.StandInApi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A comment's thread (BookCommentDetailActivity) and all comments of a book (LookMoreBookCommentActivity). */
@RunWith(RobolectricTestRunner.class)
public class BookCommentsTest {

    @Rule
    public final StandInApi api = new StandInApi();

    /**
     * Adds count comments by user 3, with fresh ids from the store. pid names the comment they
     * answer; with pid "0" they show up as the book's own comments in the all-comments list.
     */
    private void addComments(int count, String bookId, String pid) {
        for (int i = 0; i < count; i++) {
            api.server.store().list("comments").add(new JSONObject().fluentPut("id", api.server.store().nextId("comments"))
                    .fluentPut("bookId", bookId).fluentPut("pid", pid).fluentPut("uid", "3")
                    .fluentPut("content", "comment " + i).fluentPut("insert_time", "2024-06-01 08:00"));
        }
    }

    private BookCommentDetailActivity openThread(boolean isShowBook) throws InterruptedException {
        // isShowBook decides whether the thread shows its book header; with false, ll_book is
        // gone, as replyNeedsALoginAndAText checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookCommentDetailActivity.class)
                .putExtra("pid", "1").putExtra("bookId", "1").putExtra("isShowBook", isShowBook);
        BookCommentDetailActivity a = api.start(BookCommentDetailActivity.class, intent);
        api.await(220, 2);
        return a;
    }

    @Test
    public void threadShowsTheCommentAndPagedRepliesTakesAReplyAndOpensItsBook() throws Exception {
        addComments(10, "1", "1");
        BookCommentDetailActivity a = openThread(true);
        assertEquals("文笔细腻，宫斗情节紧凑。", text(a, R.id.tv_comment_content));
        assertEquals("夜读人", text(a, R.id.tv_userName));
        assertEquals("长安月下", text(a, R.id.tv_book_title));
        SmartRefreshLayout refresh = a.findViewById(R.id.smartRefreshLayout);
        // Ten seeded replies fill the first page of 10. The store's own reply to comment 1 waits
        // for the second page, so the count goes from 10 to 11.
        assertEquals(10, count(a.findViewById(R.id.myRecycleView)));
        assertFalse(refresh.isNoMoreData());
        refresh.autoLoadMore();
        api.await(220, 2);
        assertEquals(11, count(a.findViewById(R.id.myRecycleView)));
        // The reply the store already held lands last, at position 10, after the ten added ones.
        assertEquals("同感，第二卷更精彩。", text(row(a.findViewById(R.id.myRecycleView), 10), R.id.tv_content));
        assertTrue(refresh.isNoMoreData());

        // Reading the thread needs no login but replying does, so the login comes only here.
        api.logIn("1");
        EditText answer = a.findViewById(R.id.et_answer);
        // Focus is put on the field as a user typing in it would have it.
        shadowOf(a).setCurrentFocus(answer);
        answer.setText("说得好");
        click(a, R.id.tv_send_answer);
        // Sending (221) is followed by a reload of the first page (220). The list goes back to 10
        // rows with the new reply at the top, and the box is emptied.
        api.await(221, 2);
        api.await(220, 2);
        assertEquals(10, count(a.findViewById(R.id.myRecycleView)));
        assertEquals("说得好", text(row(a.findViewById(R.id.myRecycleView), 0), R.id.tv_content));
        assertEquals("", answer.getText().toString());

        // With isShowBook true, the book header opens the book's detail with its id and name.
        click(a, R.id.ll_book);
        Intent book = next(a, BookDetailActivity.class);
        assertEquals("1", book.getStringExtra("bookId"));
        assertEquals("长安月下", book.getStringExtra("bookName"));
    }

    @Test
    public void replyNeedsALoginAndAText() throws Exception {
        BookCommentDetailActivity a = openThread(false);
        assertEquals(View.GONE, a.findViewById(R.id.ll_book).getVisibility());
        // Logged out, the send button opens login and does nothing else.
        click(a, R.id.tv_send_answer);
        next(a, LoginActivity.class);

        api.logIn("1");
        // The count is taken after logging in, so the check below shows that blank text posts
        // nothing.
        int comments = api.server.store().list("comments").size();
        // Three spaces count as empty text: the toast appears and the store keeps its size.
        type(a, R.id.et_answer, "   ");
        click(a, R.id.tv_send_answer);
        assertEquals(a.getString(R.string.INPUT_COMMENT_IS_NULL), ShadowToast.getTextOfLatestToast());
        assertEquals(comments, api.server.store().list("comments").size());
    }

    @Test
    public void allCommentsOfABookArePagedAndARowOpensItsThread() throws Exception {
        // Ten comments with pid "0" on book 1; together with the two the store already lists, the
        // book has 12.
        addComments(10, "1", "0");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", "1");
        BookDetailActivity book = api.start(BookDetailActivity.class, detail);
        api.await(204, 2);
        // The look-more link passes the book id. The intent is read and started by hand because
        // Robolectric records started activities without launching them.
        click(book, R.id.tv_lookMoreComment);
        Intent more = shadowOf(book).getNextStartedActivity();
        assertEquals("1", more.getStringExtra("bookId"));

        LookMoreBookCommentActivity a = api.start(LookMoreBookCommentActivity.class, more);
        api.await(229, 2);
        SmartRefreshLayout refresh = a.findViewById(R.id.smartRefreshLayout);
        assertEquals(10, count(a.findViewById(R.id.myRecycleView)));
        // Row 0 is the last comment added, although all ten carry the same time.
        assertEquals("comment 9", text(row(a.findViewById(R.id.myRecycleView), 0), R.id.tv_content));
        refresh.autoLoadMore();
        api.await(229, 2);
        // 10 + 2 = 12; after the two-row second page the layout reports no more data.
        assertEquals(12, count(a.findViewById(R.id.myRecycleView)));
        assertTrue(refresh.isNoMoreData());

        // Row 11 is the store's comment 1, so its thread opens with pid 1.
        click(row(a.findViewById(R.id.myRecycleView), 11), R.id.ll_main);
        Intent thread = next(a, BookCommentDetailActivity.class);
        assertEquals("1", thread.getStringExtra("pid"));
        assertEquals("1", thread.getStringExtra("bookId"));
    }
}
