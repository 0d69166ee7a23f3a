/*
 * Robolectric tests of the support chat. Its outer list holds threads, and each thread row has its
 * own nested RecyclerView of messages. setUp logs in user 1, starts the screen and awaits 507, so
 * every test begins with the threads loaded. New questions go through a dialog, and replies
 * through an answer bar shown by tapping a thread's answer link. Each send is a 508 followed by a
 * 507 reload, and a send without a profile or with empty text must issue no 508.
 */
package com.calbenia.mys.ui.mine.activity;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.count;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.row;
import static com.calbenia.mys.StandInApi.text;
import static com.calbenia.mys.StandInApi.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Support chat (MineFragment rel_online_service): threads getOnlineService 507, questions and replies saveOnlineService 508. */
@RunWith(RobolectricTestRunner.class)
public class QuestionFeedbackActivityTest {
    @Rule
    public final StandInApi api = new StandInApi();
    /**
     * Started in setUp; a test may replace it with a fresh start.
     */
    private Activity chat;

    @Before
    public void setUp() throws Exception {
        api.logIn("1");
        chat = api.start(QuestionFeedbackActivity.class, null);
        api.await(507, 2);
    }

    @Test
    public void threadShowsTheQuestionAndSupportsAnswer() {
        // The nested list shares the id myRecycleView with the outer one, so it is looked up from
        // the row view, not the activity.
        RecyclerView messages = row(chat.findViewById(R.id.myRecycleView), 0).findViewById(R.id.myRecycleView);
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("怎么补签？", text(row(messages, 0), R.id.tv_content));
        assertEquals("书虫小明", text(row(messages, 0), R.id.tv_user));
        // The second message in the thread is the support side's answer.
        assertEquals("客服", text(row(messages, 1), R.id.tv_user));
    }

    @Test
    public void aMessageWithoutRecipientShowsNoName() throws Exception {
        // With to_uid removed from each stored message, the restarted screen shows an empty name
        // for the first message.
        for (Object message : api.server.store().list("feedback")) ((JSONObject) message).remove("to_uid");
        chat = api.start(QuestionFeedbackActivity.class, null);
        api.await(507, 2);
        RecyclerView messages = row(chat.findViewById(R.id.myRecycleView), 0).findViewById(R.id.myRecycleView);
        assertEquals("怎么补签？", text(row(messages, 0), R.id.tv_content));
        assertEquals("", text(row(messages, 0), R.id.tv_user));
    }

    @Test
    public void askAQuestionAndReplyInAThread() throws Exception {
        // iv_add opens the ask dialog, which ShadowDialog returns as the latest dialog.
        click(chat, R.id.iv_add);
        Dialog ask = ShadowDialog.getLatestDialog();
        type(ask, R.id.et_comment, "能退款吗？");
        click(ask, R.id.btn_send_comment);
        api.await(508, 2);
        // The 508 send is followed by a 507 reload of the threads; checking before it would still
        // see one thread.
        api.await(507, 2);
        // The new question forms a second thread and is listed first, which moves the seeded
        // thread to position 1.
        assertEquals(2, count(chat.findViewById(R.id.myRecycleView)));
        assertEquals("能退款吗？", text(row(((RecyclerView) row(chat.findViewById(R.id.myRecycleView), 0).findViewById(R.id.myRecycleView)), 0), R.id.tv_content));

        View older = row(chat.findViewById(R.id.myRecycleView), 1);
        // The answer goes to the older thread, whose message list then gains a third entry at
        // index 2.
        older.findViewById(R.id.tv_answer).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_answer_question).getVisibility());
        type(chat, R.id.et_answer, "明白了，谢谢");
        click(chat, R.id.tv_send_answer);
        api.await(508, 2);
        api.await(507, 2);
        // After sending, the answer bar is hidden again.
        assertEquals(View.GONE, chat.findViewById(R.id.ll_answer_question).getVisibility());
        RecyclerView thread = row(chat.findViewById(R.id.myRecycleView), 1).findViewById(R.id.myRecycleView);
        assertEquals("明白了，谢谢", text(row(thread, 2), R.id.tv_content));
    }

    @Test
    public void sendingWithoutAProfileOpensLogin() {
        // With a null profile, the send starts login instead, and no 508 is recorded.
        MyApplication.getInstance().setPersonalMessageBean(null);
        click(chat, R.id.iv_add);
        type(ShadowDialog.getLatestDialog(), R.id.et_comment, "能退款吗？");
        click(ShadowDialog.getLatestDialog(), R.id.btn_send_comment);
        next(chat, LoginActivity.class);
        assertEquals(0, api.codes(508).length);
    }

    @Test
    public void emptyTextSendsNothing() {
        click(chat, R.id.iv_add);
        click(ShadowDialog.getLatestDialog(), R.id.btn_send_comment);
        assertEquals(chat.getString(R.string.INPUT_COMMENT_IS_NULL), ShadowToast.getTextOfLatestToast());
        assertEquals(0, api.codes(508).length);
        // The store still holds only its two seeded messages.
        assertEquals(2, api.server.store().list("feedback").size());
    }
}
