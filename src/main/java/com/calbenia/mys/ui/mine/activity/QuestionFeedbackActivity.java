/*
 * Shows the signed-in user's question-feedback thread as a paged, pull-to-refresh list, and lets
 * the user post a new question or reply to an existing entry. Requests go out through OkGoManager
 * tagged 507 (load a page) or 508 (post). Results come back as ResponseEvent objects, delivered by
 * EventBus on the main thread to onResponseEvent. That handler fills the list, switches the empty
 * and offline views, and reloads from page 1 after a successful post. The field pageIndex is
 * shared by refresh, load-more, the failure rollback and the no-more-data check. The field pid
 * carries the id of the entry being answered from the adapter's reply click to sendAnswer.
 */
package com.calbenia.mys.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.mine.adapter.QuestionFeedbackAdapter;
import com.calbenia.mys.ui.mine.bean.QuestionFeedbackBean;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.LogUtils;
import com.calbenia.mys.utils.NetWorkUtil;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.DialogComment;
import com.calbenia.mys.view.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 问题反馈
 */
public class QuestionFeedbackActivity extends BaseActivity {
    private final static String TAG = QuestionFeedbackActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    private List<QuestionFeedbackBean> questionFeedbackBeanList;
    private QuestionFeedbackAdapter questionFeedbackAdapter;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    private int pageIndex = 1;
    @BindView(R.id.ll_answer_question)
    LinearLayout ll_answer_question;
    @BindView(R.id.et_answer)
    EditText et_answer;
    private String pid;
    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;
    @BindView(R.id.rel_main)
    RelativeLayout rel_main;
    private LoadingView mLoadingView;

    /**
     * Opens a comment dialog; sending from it posts a new top-level question, marked by an empty
     * pid.
     */
    @OnClick(R.id.iv_add)
    void add() {
        DialogComment dialogComment = new DialogComment(this);
        dialogComment.show();
        dialogComment.setOnSendCommentListener(editText -> {
            sendQuestion(editText.getText().toString().trim(), "");
        });
    }

    /**
     * Posts the reply bar text as an answer to the entry whose id the adapter's reply click stored
     * in pid.
     */
    @OnClick(R.id.tv_send_answer)
    void sendAnswer() {
        sendQuestion(et_answer.getText().toString().trim(), pid);
    }

    /**
     * Removes this activity from the shared activity registry it joined in initData, then
     * finishes.
     */
    @OnClick(R.id.rel_back)
    void finishCurrentView() {
        ActivityManagerUtils.getInstance().removeActivity(this);
        this.finish();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_question_feedback;
    }

    /**
     * Registers the activity and picks between the offline image and the main content from the
     * current connection state. It then builds the list and its callbacks and requests page 1.
     */
    @Override
    public void initData(Bundle bundle) {
        ActivityManagerUtils.getInstance().addActivity(this);
        tv_title.setText(getResources().getString(R.string.QUESTION_FEEDBACK));
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
        if (NetWorkUtil.isNetworkConnected(QuestionFeedbackActivity.this)) {
            iv_no_net.setVisibility(View.GONE);
            rel_main.setVisibility(View.VISIBLE);
        } else {
            iv_no_net.setVisibility(View.VISIBLE);
            rel_main.setVisibility(View.GONE);
        }
        iv_add.setVisibility(View.VISIBLE);
        iv_add.setMaxWidth(20);
        iv_add.setMaxHeight(20);
        initAdapter();
        initQuestionFeedback(pageIndex);
    }

    /**
     * Sets up the list and its reply, refresh and load-more callbacks; all three work on
     * questionFeedbackBeanList, which onResponseEvent fills.
     */
    private void initAdapter() {
        questionFeedbackBeanList = new ArrayList<>();
        questionFeedbackAdapter = new QuestionFeedbackAdapter(this, questionFeedbackBeanList);
        myRecycleView.setLayoutManager(new LinearLayoutManager(this));
        myRecycleView.setAdapter(questionFeedbackAdapter);
        //回复
        questionFeedbackAdapter.setOnAnswerQuestionClickListener(position -> {
            // Remembers the tapped entry's id for sendAnswer, then shows the reply bar, focuses
            // its input and asks for the soft keyboard.
            pid = questionFeedbackBeanList.get(position).getId();
            ll_answer_question.setVisibility(View.VISIBLE);
            et_answer.setFocusable(true);
            et_answer.setFocusableInTouchMode(true);
            et_answer.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(et_answer, InputMethodManager.SHOW_IMPLICIT);
        });
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(this));
        smartRefreshLayout.setFooterHeight(40);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // finishRefresh(2000) closes the header after a delay, and a successful 507 response
            // closes it sooner through finishRefresh(). The list is emptied before the request so
            // that page 1 replaces the old rows instead of being appended to them.
            refreshLayout.finishRefresh(2000);
            pageIndex = 1;
            questionFeedbackBeanList.clear();
            questionFeedbackAdapter.notifyDataSetChanged();
            initQuestionFeedback(pageIndex);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageIndex is advanced before the request; if the request fails, the code 3/4 branch
            // of onResponseEvent steps it back.
            refreshLayout.finishLoadMore(2000);
            pageIndex++;
            initQuestionFeedback(pageIndex);
        });
    }

    /**
     * The parameter shadows the field of the same name, and every caller passes the field. With no
     * signed-in profile it shows a login-expired toast and opens the login screen instead of
     * sending a request.
     */
    private void initQuestionFeedback(int pageIndex) {
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ac", "getOnlineService");
            map.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            map.put("page", pageIndex);
            // The tag 507 lets onResponseEvent tell responses to this request from those of
            // sendQuestion.
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, map, 507);
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.LOGIN_TIME_OVER));
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    //发送问题
    private void sendQuestion(String content, String pid) {
        // A missing profile sends the user to login. Blank content (the callers trim it first)
        // only shows a toast, and nothing is posted.
        if (MyApplication.getInstance().getPersonalMessageBean() == null) {
            ToastUtils.showShort(this, getResources().getString(R.string.LOGIN_TIME_OVER));
            startActivity(new Intent(this, LoginActivity.class));
        } else if (!TextUtils.isEmpty(content)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ac", "saveOnlineService");
            map.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            map.put("content", content);
            // pid is an empty string for a new question and the answered entry's id for a reply.
            map.put("pid", pid);
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, map, 508);
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.INPUT_COMMENT_IS_NULL));
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent responseEvent) {
        if (responseEvent.type == 507) {
            switch (responseEvent.code) {
                case 1:
                    break;
                //请求成功--填充问题反馈
                case 2:
                    smartRefreshLayout.finishRefresh();
                    iv_no_net.setVisibility(View.GONE);
                    rel_main.setVisibility(View.VISIBLE);
                    if (responseEvent.status) {
                        LogUtils.printE(TAG, "问题反馈数据返回: ", responseEvent.data);
                        List<QuestionFeedbackBean> questionFeedbackBeans = JsonUtils.jsonToListForFastJson(responseEvent.data, QuestionFeedbackBean.class);
                        if (questionFeedbackBeans != null && questionFeedbackBeans.size() > 0) {
                            // Turns off load-more when this page is the last one the server
                            // reports. For example, with pages = 3, loading page 3 disables
                            // load-more, while pages 1 and 2 leave it enabled.
                            if (pageIndex == responseEvent.pages) {
                                smartRefreshLayout.setNoMoreData(true);
                            } else {
                                smartRefreshLayout.setNoMoreData(false);
                            }
                            iv_no_data.setVisibility(View.GONE);
                            questionFeedbackBeanList.addAll(questionFeedbackBeans);
                            questionFeedbackAdapter.setQuestionFeedbackBeanList(questionFeedbackBeanList);
                        } else {
                            // An empty page shows the no-data image only when nothing was loaded
                            // before, such as an empty page 1; an empty later page just stops
                            // load-more.
                            iv_no_data.setVisibility(questionFeedbackBeanList.isEmpty() ? View.VISIBLE : View.GONE);
                            smartRefreshLayout.setNoMoreData(true);
                        }
                    } else {
                        // A false status shows the no-data image and the server message even if
                        // rows from earlier pages are still listed.
                        iv_no_data.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setNoMoreData(true);
                        ToastUtils.showShort(this, responseEvent.msg);
                    }
                    break;
                //请求失败
                case 3:
                case 4:
                    smartRefreshLayout.finishRefresh();
                    // Undoes the load-more increment: a failed page 3 sets pageIndex back to 2, so
                    // the next load-more asks for page 3 again. A failure on page 1 leaves it at
                    // 1. The main content is then hidden behind the offline image.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    iv_no_net.setVisibility(View.VISIBLE);
                    rel_main.setVisibility(View.GONE);
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
                default:
                    break;
            }
        } else if (responseEvent.type == 508) {
            switch (responseEvent.code) {
                case 1:
                    // For posts, code 1 shows the loading view and codes 2 and 3 stop it.
                    mLoadingView.startAnimation();
                    break;
                //请求成功
                case 2:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, responseEvent.msg);
                    if (responseEvent.status) {
                        // After a successful post, the list is emptied and reloaded from page 1,
                        // and the reply bar is cleared and hidden.
                        pageIndex = 1;
                        questionFeedbackBeanList.clear();
                        questionFeedbackAdapter.notifyDataSetChanged();
                        et_answer.setText("");
                        ll_answer_question.setVisibility(View.GONE);
                        initQuestionFeedback(pageIndex);
                    }
                    break;
                //请求失败
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingView != null) {
            mLoadingView = null;
        }
    }
}
