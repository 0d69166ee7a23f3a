/*
 * Shows one forum post (author, linked book, HTML body) with a paged list of replies, and lets the
 * user like the post, follow or unfollow its author, and send a reply. Every server call goes
 * through OkGoManager.doPostV2 with an "ac" action name, the activity itself as tag and a numeric
 * type. The results come back as ResponseEvent objects to onResponseEvent on the main thread,
 * which dispatches on that type and on event.code. onResume, pull-to-refresh and a successful
 * reply all reset pageIndex to 1, clear the shared reply list and call getPostMessage; load-more
 * raises pageIndex and appends the next page. Sending a reply needs a nickname first: a missing or
 * default one opens a dialog whose save request must succeed before send is tapped again.
 */
package com.calbenia.mys.ui.find.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.find.adapter.PostDetailCommentAdapter;
import com.calbenia.mys.ui.find.bean.PostDetailBean;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.mine.activity.PersonalCenterActivity;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.DialogSettingNick;
import com.calbenia.mys.view.GlideRoundTransform;
import com.calbenia.mys.view.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PostDetailActivity extends BaseActivity {
    private static final String TAG = "PostDetailActivity";

    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.et_answer)
    EditText et_answer;
    @BindView(R.id.iv_headImage)
    ImageView iv_headImage;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.iv_vip_tag)
    ImageView iv_vip_tag;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_book_title)
    TextView tv_book_title;
    @BindView(R.id.tv_score_num)
    TextView tv_score_num;
    @BindView(R.id.tv_zan_number)
    TextView tv_zan_number;
    @BindView(R.id.tv_look_number)
    TextView tv_look_number;
    @BindView(R.id.tv_comment_number)
    TextView tv_comment_number;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.rel_vip_level)
    RelativeLayout rel_vip_level;
    @BindView(R.id.tv_vip_level)
    TextView tv_vip_level;
    @BindView(R.id.tv_no_comment)
    TextView tv_no_comment;

    @BindView(R.id.mWebView)
    WebView mWebView;

    @BindView(R.id.ll_book)
    LinearLayout ll_book;

    @BindView(R.id.mRatingBar)
    RatingBar mRatingBar;

    /**
     * Set from the post's own id each time a 406 response is rendered and sent as "pid" with a
     * reply; it stays null until the first post load succeeds.
     */
    private String pid;

    //加载view
    private LoadingView mLoadingView;

    //回复列表
    private List<PostDetailBean.SubPostListBean> subPostsBeanList;
    /**
     * Holds the same list object as subPostsBeanList, so clearing or appending that list and
     * notifying is how the visible replies change.
     */
    private PostDetailCommentAdapter postDetailCommentAdapter;
    /**
     * Read once from the launching Intent's "postId" extra; every getPost, like and reply request
     * uses it.
     */
    private String postId;

    /**
     * Filled from the post's linked book when one exists and passed on by lookBook; it stays null
     * for a post without a book.
     */
    private String bookId;
    private String bookName;
    /**
     * The latest parsed 406 response; the click handlers read the author and post ids from it, so
     * several of them return early while it is null.
     */
    private PostDetailBean postDetailBean;

    /**
     * True while the viewer follows the author; attention() uses it to pick unfollow (type 519) or
     * follow (type 520), and each successful response flips it.
     */
    private boolean isAttention;

    /**
     * Kept between setNick and the 529 response so the new nickname can be written to the global
     * profile only after the server accepts it.
     */
    private String saveNickName;

    /**
     * Current reply page, starting at 1; load-more raises it before requesting and a failed
     * request lowers it again, so a retry asks for the same page.
     */
    private int pageIndex = 1;

    /**
     * Set after one successful like and never cleared in this class, so later taps on the like
     * icon send no request while this activity lives.
     */
    private boolean isClickZan = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_detail;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    //用户返回
    @OnClick(R.id.rel_back)
    void finishCurrentView() {
        // Unregisters from the shared activity stack before finishing, pairing with the
        // addActivity call in initData.
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    //跳转到个人中心
    @OnClick(R.id.iv_headImage)
    void headImageClick() {
        // The author comes from the loaded post, so a tap before the first response arrives does
        // nothing.
        if (postDetailBean == null) return;
        Intent intent = new Intent();
        intent.putExtra("userId", postDetailBean.getPostUsr().getId());
        intent.setClass(PostDetailActivity.this, PersonalCenterActivity.class);
        startActivity(intent);
    }

    //关注
    @OnClick(R.id.tv_follow)
    void attention() {
        // Reads the viewer's id without a null check; setPostDetailMessage hides this button
        // whenever no profile is logged in or the viewer wrote the post.
        if (postDetailBean == null) return;
        if (isAttention) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ac", "deleteFans");
            map.put("toUid", postDetailBean.getPostUsr().getId());
            map.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, map, 519);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ac", "saveFans");
            map.put("toUid", postDetailBean.getPostUsr().getId());
            map.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, map, 520);
        }
    }

    //帖子点赞
    @OnClick(R.id.iv_zan)
    void zanNumber() {
        // A null profile means nobody is logged in, so the login screen opens instead of sending
        // the like.
        if (MyApplication.getInstance().getPersonalMessageBean() == null) {
            startActivity(new Intent(PostDetailActivity.this, LoginActivity.class));
        } else {
            // After one successful like this guard blocks repeats; a failed like leaves the flag
            // false so the user can try again.
            if (!isClickZan) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("ac", "savePostZan");
                map.put("postId", postId);
                map.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
                OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, map, 407);
            }
        }
    }

    //发送
    @OnClick(R.id.tv_send_answer)
    void send() {
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            // An empty nickname or the default "MYS用户" counts as unset; the dialog only saves a
            // nickname, and the reply is not sent until send is tapped again.
            if (TextUtils.isEmpty(MyApplication.getInstance().getPersonalMessageBean().getNicheng()) ||
                    MyApplication.getInstance().getPersonalMessageBean().getNicheng().equals("MYS用户")) {
                DialogSettingNick dialogSettingNick = new DialogSettingNick(PostDetailActivity.this);
                dialogSettingNick.show();
                dialogSettingNick.setOnSettingNickListener(editText -> {
                    setNick(editText);
                });
            } else {
                // Trimmed, so input made only of spaces counts as empty and shows the prompt
                // instead of sending.
                String answer = et_answer.getText().toString().trim();
                if (!TextUtils.isEmpty(answer)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("ac", "savePost");
                    map.put("postId", postId);
                    map.put("content", answer);
                    map.put("forumId", 27);
                    // pid holds the post id set by setPostDetailMessage, so it is null if the post
                    // has not loaded yet.
                    map.put("pid", pid);
                    map.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
                    OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, map, 408);
                } else {
                    ToastUtils.showShort(PostDetailActivity.this, getResources().getString(R.string.INPUT_COMMENT_IS_NULL));
                }
            }
        } else {
            startActivity(new Intent(PostDetailActivity.this, LoginActivity.class));
        }
    }

    //跳转到书籍详情
    @OnClick(R.id.ll_book)
    void lookBook() {
        // bookId and bookName come from the last rendered post; the ll_book row is only visible
        // when the post has a book.
        Intent intent = new Intent();
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookName", bookName);
        intent.setClass(PostDetailActivity.this, BookDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void initData(Bundle bundle) {
        // Adds this screen to the shared activity stack that finishCurrentView removes it from.
        ActivityManagerUtils.getInstance().addActivity(this);
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
        // Installed before any content is loaded so SSL errors in the post body are routed to the
        // dialog in mWebViewClient.
        mWebView.setWebViewClient(mWebViewClient);
        postId = getIntent().getStringExtra("postId");
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so returning from login, a reply thread or a
        // profile shows fresh counts and replies.
        pageIndex = 1;
        // The list is created in initAdapter; the null check covers a resume before it exists, and
        // clearing first keeps page 1 from being appended after stale rows.
        if (subPostsBeanList != null) {
            subPostsBeanList.clear();
            postDetailCommentAdapter.notifyDataSetChanged();
        }
        getPostMessage(pageIndex);
    }

    /**
     * Builds the reply list once; it and the adapter are then reused by every reload, and only
     * their contents change.
     */
    private void initAdapter() {
        subPostsBeanList = new ArrayList<>();
        postDetailCommentAdapter = new PostDetailCommentAdapter(PostDetailActivity.this, subPostsBeanList, true);
        myRecycleView.setLayoutManager(new LinearLayoutManager(PostDetailActivity.this));
        // Turning off nested scrolling hands scroll handling to the surrounding refresh layout, so
        // the reply list scrolls with the page.
        myRecycleView.setNestedScrollingEnabled(false);
        myRecycleView.setAdapter(postDetailCommentAdapter);

        postDetailCommentAdapter.setOnHeadImageClickListener(position -> {
            Intent intent = new Intent();
            intent.setClass(PostDetailActivity.this, PersonalCenterActivity.class);
            // position indexes subPostsBeanList, which is the same list the adapter draws, so the
            // clicked row and the user id match.
            intent.putExtra("userId", subPostsBeanList.get(position).getUsr().getId());
            startActivity(intent);
        });

        postDetailCommentAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            // The child screen gets the post id plus the tapped reply's id as "pid", so it opens
            // the thread under that reply.
            intent.putExtra("postId", postDetailBean.getPost().getId());
            intent.putExtra("pid", subPostsBeanList.get(position).getId());
            intent.setClass(PostDetailActivity.this, PostCommentDetailActivity.class);
            startActivity(intent);
        });

        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(this));
        smartRefreshLayout.setFooterHeight(40);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The indicator is told to close after 2000 ms, and the 406 handler also closes it
            // when the response arrives, whichever comes first.
            refreshLayout.finishRefresh(2000);
            pageIndex = 1;
            // Clears before requesting so the page-1 rows replace the old rows instead of being
            // appended after them.
            subPostsBeanList.clear();
            postDetailCommentAdapter.notifyDataSetChanged();
            getPostMessage(pageIndex);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(2000);
            // The page number rises before the request; the 406 error branch lowers it again if
            // the request fails, e.g. a failed page 3 leaves pageIndex at 2.
            pageIndex += 1;
            getPostMessage(pageIndex);
        });
    }

    /**
     * Reads the dialog's text field; empty or whitespace-only input shows a prompt and sends
     * nothing.
     */
    private void setNick(EditText editText) {
        saveNickName = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(saveNickName)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ac", "saveNickName");
            // Called only from send, which already checked that a profile exists.
            map.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            map.put("nicheng", saveNickName);
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, map, 529);
        } else {
            ToastUtils.showShort(PostDetailActivity.this, getResources().getString(R.string.PLEASE_INPUT));
        }
    }

    /**
     * The parameter shadows the field of the same name; callers always pass the field, so both
     * match when the response is handled.
     */
    private void getPostMessage(int pageIndex) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ac", "getPost");
        map.put("postId", postId);
        // uid is sent only when logged in; without it the request still loads the post for a
        // guest.
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            map.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
        }
        map.put("page", pageIndex);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, map, 406);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        if (event.tag != this) return;  // other screens share these types
        // event.code drives each branch: 1 starts the loading view, 2 carries the finished result
        // with event.status telling success, and 3 (and for this type also 4) ends with a
        // server-error toast.
        if (event.type == 406) {
            switch (event.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    smartRefreshLayout.finishRefresh();
                    mLoadingView.stopAnimation();

                    if (event.status) {
                        // The post header, author and book are re-rendered on every page, not just
                        // page 1, because each response carries them again.
                        postDetailBean = JsonUtils.jsonToObjectForFastJson(event.data, PostDetailBean.class);
                        if (postDetailBean != null) {
                            setPostDetailMessage(postDetailBean);
                            if (postDetailBean.getSubPostList() != null && postDetailBean.getSubPostList().size() > 0) {
                                // pageIndex is the field here; once it equals the server's page
                                // count, load-more is turned off, e.g. with pages = 3 it is
                                // disabled after page 3 arrives.
                                if (pageIndex == event.pages) {
                                    smartRefreshLayout.setNoMoreData(true);
                                } else {
                                    smartRefreshLayout.setNoMoreData(false);
                                }
                                tv_no_comment.setVisibility(View.GONE);
                                // Appends the page's rows; page 1 lands in an empty list because
                                // every path that resets pageIndex to 1 clears the list first.
                                subPostsBeanList.addAll(postDetailBean.getSubPostList());
                                postDetailCommentAdapter.setSubPostsBeanList(subPostsBeanList);
                            } else {
                                // A page with no replies also ends paging, so load-more stops
                                // asking for pages past the last one.
                                smartRefreshLayout.setNoMoreData(true);
                            }
                        }
                    } else {
                        // On a failed status, paging stops and the server's message is shown as a
                        // toast.
                        smartRefreshLayout.setNoMoreData(true);
                        ToastUtils.showShort(PostDetailActivity.this, event.msg);
                    }
                    break;
                case 3:
                case 4:
                    mLoadingView.stopAnimation();
                    smartRefreshLayout.finishRefresh();
                    // Undoes the increment made by load-more so the next pull asks for the same
                    // page again; page 1 is never lowered below 1.
                    if (pageIndex > 1) pageIndex--;
                    ToastUtils.showShort(PostDetailActivity.this, R.string.SERVER_ERROR);
                    break;
                default:
                    break;
            }
        } else if (event.type == 407) {
            //帖子点赞的回调
            switch (event.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();

                    if (event.status) {
                        isClickZan = true;
                        // Counts from the server's value in the loaded post, not from the label,
                        // e.g. a zan_num of "12" shows 13 and an empty one shows 1; the next
                        // reload shows the server's count again.
                        int num = TextUtils.isEmpty(postDetailBean.getPost().getZan_num()) ? 0 : Integer.parseInt(postDetailBean.getPost().getZan_num());
                        int newNum = num + 1;
                        tv_zan_number.setText(newNum + "");
                    } else {
                        ToastUtils.showShort(PostDetailActivity.this, event.msg);
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(PostDetailActivity.this, R.string.SERVER_ERROR);
                    break;
                default:
                    break;
            }
        } else if (event.type == 408) {
            //回复的回调
            switch (event.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();

                    ToastUtils.showShort(PostDetailActivity.this, event.msg);
                    // On success the reply list is cleared, the input box emptied and the post
                    // reloaded from page 1, so the new reply appears among the rows from the
                    // server.
                    if (event.status) {
                        subPostsBeanList.clear();
                        postDetailCommentAdapter.notifyDataSetChanged();
                        et_answer.setText("");
                        //刷新一下数据
                        getPostMessage(pageIndex = 1);
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(PostDetailActivity.this, R.string.SERVER_ERROR);
                    break;
                default:
                    break;
            }
        } else if (event.type == 520) {
            //关注的回调
            switch (event.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();

                    ToastUtils.showShort(PostDetailActivity.this, event.msg);
                    if (event.status) {
                        // The label switches to the unfollow text so the next tap on tv_follow
                        // sends deleteFans (type 519).
                        isAttention = true;
                        tv_follow.setText(getResources().getString(R.string.CANCEL_ATTENTION));
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(PostDetailActivity.this, R.string.SERVER_ERROR);
                    break;
                default:
                    break;
            }
        } else if (event.type == 519) {
            //取消关注的回调
            switch (event.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();

                    ToastUtils.showShort(PostDetailActivity.this, event.msg);
                    if (event.status) {
                        // The label goes back to the follow text, and the next tap sends saveFans
                        // (type 520).
                        isAttention = false;
                        tv_follow.setText(getResources().getString(R.string.ATTENTION));
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(PostDetailActivity.this, R.string.SERVER_ERROR);
                    break;
                default:
                    break;
            }
        } else if (event.type == 529) {
            //昵称修改
            switch (event.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();

                    ToastUtils.showShort(PostDetailActivity.this, event.msg);
                    if (event.status) {
                        // Updates the cached profile so the next send finds a nickname and skips
                        // the dialog; the reply itself still needs another tap on send.
                        MyApplication.getInstance().getPersonalMessageBean().setNicheng(saveNickName);
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(PostDetailActivity.this, R.string.SERVER_ERROR);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills the header from the parsed response; each text field is only set when the server value
     * is non-empty, so an empty value leaves the earlier text in place.
     */
    private void setPostDetailMessage(PostDetailBean postDetailBean) {
        if (postDetailBean.getPost() != null) {
            // This id is what send passes as "pid" for a reply to the post.
            pid = postDetailBean.getPost().getId();
            if (!TextUtils.isEmpty(postDetailBean.getPost().getTitle())) {
                tv_title.setText(postDetailBean.getPost().getTitle());
            }

            if (!TextUtils.isEmpty(postDetailBean.getPost().getAttentionMsg())) {
                tv_follow.setVisibility(View.VISIBLE);
                // Only the exact text "未关注" counts as not following; any other non-empty message
                // marks the author as followed.
                if (postDetailBean.getPost().getAttentionMsg().equals("未关注")) {
                    isAttention = false;
                    tv_follow.setText("关注");
                } else {
                    isAttention = true;
                    tv_follow.setText("取消关注");
                }
            } else {
                tv_follow.setVisibility(View.GONE);
            }

            // When author data is present, the visibility chosen here for tv_follow replaces the
            // one set from the attention message above.
            if (postDetailBean.getPostUsr() != null) {
                if (!TextUtils.isEmpty(postDetailBean.getPostUsr().getPic())) {
                    // The logo placeholder shows while the avatar loads; without an avatar URL the
                    // logo itself is loaded.
                    Glide.with(PostDetailActivity.this).load(postDetailBean.getPostUsr().getPic()).placeholder(R.mipmap.img_logo).into(iv_headImage);
                } else {
                    Glide.with(PostDetailActivity.this).load(R.mipmap.img_logo).into(iv_headImage);
                }

                if (!TextUtils.isEmpty(postDetailBean.getPostUsr().getTitlePic())){
                    Glide.with(PostDetailActivity.this).load(postDetailBean.getPostUsr().getTitlePic()).into(iv_vip_tag);
                }
                if (!TextUtils.isEmpty(postDetailBean.getPostUsr().getVip())) {
                    int vipLevel = Integer.parseInt(postDetailBean.getPostUsr().getVip());
                    // Levels 0 to 3 keep the default bubble and a black name, levels 4 to 7 each
                    // set their own bubble background and a pink name, and any other number leaves
                    // both unchanged.
                    switch (vipLevel) {
                        case 0:
                            tv_vip_level.setText(getResources().getString(R.string.LEVEL_VIP0));
                            tv_name.setTextColor(getResources().getColor(R.color.c000000));
                            break;
                        case 1:
                            tv_vip_level.setText(getResources().getString(R.string.LEVEL_VIP1));
                            tv_name.setTextColor(getResources().getColor(R.color.c000000));
                            break;
                        case 2:
                            tv_vip_level.setText(getResources().getString(R.string.LEVEL_VIP2));
                            tv_name.setTextColor(getResources().getColor(R.color.c000000));
                            break;
                        case 3:
                            tv_vip_level.setText(getResources().getString(R.string.LEVEL_VIP3));
                            tv_name.setTextColor(getResources().getColor(R.color.c000000));
                            break;
                        case 4:
                            tv_vip_level.setText(getResources().getString(R.string.LEVEL_VIP4));
                            rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_jieshu);
                            tv_name.setTextColor(getResources().getColor(R.color.cEA477B));
                            break;
                        case 5:
                            tv_vip_level.setText(getResources().getString(R.string.LEVEL_VIP5));
                            rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_zhaoyi);
                            tv_name.setTextColor(getResources().getColor(R.color.cEA477B));
                            break;
                        case 6:
                            tv_vip_level.setText(getResources().getString(R.string.LEVEL_VIP6));
                            rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_guifei);
                            tv_name.setTextColor(getResources().getColor(R.color.cEA477B));
                            break;
                        case 7:
                            tv_vip_level.setText(getResources().getString(R.string.LEVEL_VIP7));
                            rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_huanghou);
                            tv_name.setTextColor(getResources().getColor(R.color.cEA477B));
                            break;
                        default:
                            break;
                    }
                }

                if (!TextUtils.isEmpty(postDetailBean.getPostUsr().getNicheng())) {
                    tv_name.setText(postDetailBean.getPostUsr().getNicheng());
                }

                // The follow button is hidden for guests and for the post's own author, and shown
                // only to other logged-in users.
                if (MyApplication.getInstance().getPersonalMessageBean() != null) {
                    if (postDetailBean.getPostUsr().getId().equals(MyApplication.getInstance().getPersonalMessageBean().getId())) {
                        tv_follow.setVisibility(View.GONE);
                    } else {
                        tv_follow.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_follow.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(postDetailBean.getPost().getInsert_time())) {
                tv_time.setText(postDetailBean.getPost().getInsert_time());
            }

            if (!TextUtils.isEmpty(postDetailBean.getPost().getZan_num())) {
                tv_zan_number.setText(postDetailBean.getPost().getZan_num());
            }
            if (!TextUtils.isEmpty(postDetailBean.getPost().getRd())) {
                tv_look_number.setText(postDetailBean.getPost().getRd());
            }
            if (!TextUtils.isEmpty(postDetailBean.getPost().getComment_num())) {
                tv_comment_number.setText(postDetailBean.getPost().getComment_num());
            }
            if (!TextUtils.isEmpty(postDetailBean.getPost().getContent())) {
                String contentHtml = postDetailBean.getPost().getContent();
                mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // Turns escaped markup back into HTML before it is rendered, e.g.
                // "&amp;lt;p&amp;gt;" becomes "lt;pgt;" after the first step and "<p>" after the
                // last.
                contentHtml = contentHtml.replaceAll("&amp;", "");
                contentHtml = contentHtml.replaceAll("quot;", "\"");
                contentHtml = contentHtml.replaceAll("lt;", "<");
                contentHtml = contentHtml.replaceAll("gt;", ">");
                // With a null base URL the body is loaded as inline HTML, so relative links in it
                // have no site to resolve against.
                mWebView.loadDataWithBaseURL(null, contentHtml, "text/html", "utf-8", null);
            }
        }

        // A post without a linked book hides the book row, so lookBook cannot be tapped with stale
        // ids from no book.
        if (postDetailBean.getBook() != null) {
            ll_book.setVisibility(View.VISIBLE);
            bookId = postDetailBean.getBook().getId();
            bookName = postDetailBean.getBook().getTitle();
            if (!TextUtils.isEmpty(postDetailBean.getBook().getTitle())) {
                tv_book_title.setText(postDetailBean.getBook().getTitle());
            }
            if (!TextUtils.isEmpty(postDetailBean.getBook().getPic1())) {
                Glide.with(PostDetailActivity.this).load(postDetailBean.getBook().getPic1()).transform(new GlideRoundTransform(PostDetailActivity.this, 2)).into(iv_cover);
            }
            if (!TextUtils.isEmpty(postDetailBean.getBook().getScore())) {
                // The score is shown on a five-star bar at half its value, e.g. "8" fills 4 stars
                // and "8.5" fills 4.25.
                mRatingBar.setRating((Float.parseFloat(postDetailBean.getBook().getScore())) / 2);
                // A one-character score gets ".0" added, so "8" reads "8.0分" while "8.5" is shown
                // as it is.
                if (postDetailBean.getBook().getScore().length() == 1) {
                    tv_score_num.setText(postDetailBean.getBook().getScore() + ".0分");
                } else {
                    tv_score_num.setText(postDetailBean.getBook().getScore() + "分");
                }
            }
            if (!TextUtils.isEmpty(postDetailBean.getBook().getContent())) {
                tv_content.setText(postDetailBean.getBook().getContent());
            }
        } else {
            ll_book.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the loading view reference when the screen is destroyed; the response handlers use
        // it without a null check.
        if (mLoadingView != null) {
            mLoadingView = null;
        }
    }

    /**
     * Client for the post body's WebView; link loading and load errors keep the default
     * WebViewClient behaviour.
     */
    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The default result is false, so links tapped in the post open inside this WebView.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PostDetailActivity.this);
            builder.setMessage(getResources().getString(R.string.WEB_SAFE_CAVE));
            builder.setPositiveButton("yes", (dialog, which) -> {
                sslErrorHandler.proceed();
            });
            builder.setNegativeButton("no", (dialog, which) -> {
                sslErrorHandler.cancel();
            });
            builder.setOnKeyListener((dialog, keyCode, event) -> {
                // Only the back key's release is handled, so the single press cancels once and the
                // dialog is dismissed.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    sslErrorHandler.cancel();
                    dialog.dismiss();
                    return true;
                }
                return false;
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            // Load errors get only the default handling; no message is shown to the user.
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }
    };


}
