/*
 * Shows one post's detail header and its paged list of replies, and lets the user like the post,
 * follow or unfollow its author, and send a reply. Each action posts a form to the same base URL
 * through OkGoManager with the activity as tag and a numeric request type (406 load, 407 like, 408
 * reply, 519 unfollow, 520 follow, 529 nickname). onResponseEvent receives the results on the main
 * thread and switches on that type. The fields pid, pageIndex, postDetailBean and subPostsBeanList
 * are shared between the click handlers, the refresh callbacks and that handler, so their values
 * carry from one request to its reply.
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
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.mine.activity.PersonalCenterActivity;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.DialogSettingNick;
import com.calbenia.mys.view.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评论详情页
 */
public class PostCommentDetailActivity extends BaseActivity{

    private final static String TAG = PostDetailActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_follow)
    TextView tv_follow;

    @BindView(R.id.tv_vip_level)
    TextView tv_vip_level;

    @BindView(R.id.rel_vip_level)
    RelativeLayout rel_vip_level;

    @BindView(R.id.tv_zan_number)
    TextView tv_zan_number;

    @BindView(R.id.tv_look_number)
    TextView tv_look_number;
    @BindView(R.id.tv_comment_number)
    TextView tv_comment_number;

    @BindView(R.id.iv_headImage)
    ImageView iv_headImage;

    @BindView(R.id.iv_vip_tag)
    ImageView iv_vip_tag;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_no_comment)
    TextView tv_no_comment;

    @BindView(R.id.et_answer)
    EditText et_answer;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Created lazily in initData; every request type starts its animation on code 1 and stops it
     * on the later codes handled below.
     */
    private LoadingView mLoadingView;
    private PostDetailCommentAdapter postDetailCommentAdapter;

    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;

    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * Current comment page, starting at 1; refresh resets it, load-more increments it, and a
     * failed load steps it back so the next load-more asks for the same page again.
     */
    private int pageIndex =1;
    /**
     * Intent extra sent only as the postId field of a new reply; loading and liking use pid
     * instead.
     */
    private String postId;
    /**
     * Id of the post being shown; it comes from the intent, is sent as postId when loading and
     * liking, and is replaced by the server's post id after each successful load.
     */
    private String pid;
    /**
     * Last parsed load response, or null until the first load succeeds; the header click and
     * follow handlers do nothing while it is null.
     */
    private PostDetailBean postDetailBean;
    /**
     * Backing list owned by this activity and shared with the adapter; pages are appended to it
     * and it is cleared before reloading from page 1.
     */
    private List<PostDetailBean.SubPostListBean> subPostsBeanList;
    /**
     * Mirrors the follow label; true makes the follow button send deleteFans (519), false sends
     * saveFans (520).
     */
    private boolean isAttention;

    @OnClick(R.id.rel_back)
    void finishCurrentView(){
        // Balances the addActivity call in initData so the manager no longer holds this screen.
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();

    }

    /**点击跳转用户的个人中心页面*/
    @OnClick(R.id.iv_headImage)
    void headImageClick(){
        // The author id comes from the loaded post, so the tap is ignored before the first load
        // completes.
        if (postDetailBean == null) return;
        Intent intent = new Intent();
        intent.putExtra("userId",postDetailBean.getPostUsr().getId());
        intent.setClass(this, PersonalCenterActivity.class);
        startActivity(intent);
    }

    /**关注或取消关注*/
    @OnClick(R.id.tv_follow)
    void attention(){
        if (postDetailBean == null) return;
        // The request type chosen here decides which response branch later flips isAttention and
        // the button label.
        if (isAttention){//已关注
            HashMap<String, Object> m = new HashMap<>();
            m.put("ac", "deleteFans");
            m.put("toUid", postDetailBean.getPostUsr().getId());
            m.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, m, 519);
        }else{
            HashMap<String, Object> m = new HashMap<>();
            m.put("ac", "saveFans");
            m.put("toUid", postDetailBean.getPostUsr().getId());
            m.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, m, 520);
        }
    }

    /**
     * Becomes true only after a like succeeds and is never cleared here, so each screen instance
     * sends at most one successful like.
     */
    private boolean isClickZan = false;
    /**点赞*/
    @OnClick(R.id.ll_zan_number)
    void zanNumber(){
        // A logged-out user is sent to LoginActivity instead of sending a like.
        if (MyApplication.getInstance().getPersonalMessageBean()!=null){
            if (!isClickZan){
                HashMap<String, Object> m = new HashMap<>();
                m.put("ac", "savePostZan");
                m.put("postId", pid);
                m.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
                OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, m, 407);
            }
        }else{
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * 评论发表
     */
    @OnClick(R.id.tv_send_answer)
    void send(){
        if (MyApplication.getInstance().getPersonalMessageBean()!=null){
            // An empty nickname or the default "MYS用户" blocks posting; the dialog is shown instead
            // and the reply text stays in the box, so the user must press send again after the
            // nickname is saved.
            if (TextUtils.isEmpty(MyApplication.getInstance().getPersonalMessageBean().getNicheng())||
                    MyApplication.getInstance().getPersonalMessageBean().getNicheng().equals("MYS用户")){
                DialogSettingNick dialogSettingNick=new DialogSettingNick(this);
                dialogSettingNick.show();
                // The dialog hands back its EditText, and setNick reads and sends its text.
                dialogSettingNick.setOnSettingNickListener((EditText et_nick)-> setNick(et_nick));
            }else{
                // Trimmed, so input made only of spaces counts as empty and gives the
                // empty-comment toast.
                String answer = et_answer.getText().toString().trim();
                if (!TextUtils.isEmpty(answer)){
                    HashMap<String, Object> m = new HashMap<>();
                    m.put("ac", "savePost");
                    m.put("postId", postId);
                    m.put("content", answer);
                    m.put("forumId", 27);
                    m.put("pid", pid);
                    m.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
                    // Result arrives as type 408, which on success clears the list and reloads
                    // from page 1 so the new reply shows.
                    OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, m, 408);
                }else{
                    ToastUtils.showShort(this,"评论为空");
                }
            }
        }else{
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_comment_detail;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered with ActivityManagerUtils here and removed again by the back button.
        ActivityManagerUtils.getInstance().addActivity(this);
        tv_title.setText(getResources().getString(R.string.COMMENT_DETAIL));
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
        mWebView.setWebViewClient(mWebViewClient);

        Intent intent = getIntent();
        postId = intent.getStringExtra("postId");
        pid = intent.getStringExtra("pid");
        // Must run before the first load, because the 406 handler appends to the list and adapter
        // created there.
        initAdapter();
        getPostMessage(pageIndex);
    }

    private void initAdapter() {
        subPostsBeanList = new ArrayList<>();
        postDetailCommentAdapter = new PostDetailCommentAdapter(this, subPostsBeanList, false);
        myRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list scrolls with the page inside the refresh
        // layout.
        myRecycleView.setNestedScrollingEnabled(false);
        myRecycleView.setAdapter(postDetailCommentAdapter);

        // The position indexes subPostsBeanList, which is the same list the adapter shows, so it
        // points at the tapped reply's author.
        postDetailCommentAdapter.setOnHeadImageClickListener(position -> {
            Intent intent = new Intent();
            intent.setClass(this,PersonalCenterActivity.class);
            intent.putExtra("userId",subPostsBeanList.get(position).getUsr().getId());
            startActivity(intent);
        });

        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(this));
        smartRefreshLayout.setFooterHeight(40);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Closes the pull-down indicator after 2000 ms; the 406 handler also calls
            // finishRefresh when the data arrives.
            refreshLayout.finishRefresh(2000);
            pageIndex=1;
            // Cleared and redrawn before the request so page 1 replaces the old rows instead of
            // adding to them.
            subPostsBeanList.clear();
            postDetailCommentAdapter.notifyDataSetChanged();
            getPostMessage(pageIndex);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(2000);
            // Advances before the request; the 406 failure branch steps it back if the page does
            // not arrive.
            pageIndex++;
            getPostMessage(pageIndex);

        });
    }

    /**
     * 获取贴子详情
     */
    private void getPostMessage(int pageIndex) {
        // The parameter shadows the field, but callers always pass the field, so the page asked
        // for equals the page later compared with the server's page count.
        HashMap<String, Object> m = new HashMap<>();
        m.put("ac", "getPost");
        m.put("postId", pid);
        // The user id is added only when logged in, so logged-out users can still load the post.
        if (MyApplication.getInstance().getPersonalMessageBean()!=null){
            m.put("uid",MyApplication.getInstance().getPersonalMessageBean().getId());
        }
        m.put("page",pageIndex);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, m, 406);
    }

    private String saveNickName;
    /**设置昵称*/
    private void setNick(EditText nick) {
        // Kept in a field because the 529 response needs the same text to update the cached
        // profile.
        saveNickName = nick.getText().toString().trim();
        if (!TextUtils.isEmpty(saveNickName)){
            HashMap<String, Object> m = new HashMap<>();
            m.put("ac", "saveNickName");
            m.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            m.put("nicheng", saveNickName);
            // Empty input sends nothing and shows a please-input toast instead.
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, m, 529);
        }else{
            ToastUtils.showShort(this,getResources().getString(R.string.PLEASE_INPUT));
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(final ResponseEvent responseEvent) {
        // Each type below follows one pattern: code 1 starts the loading animation, code 2 handles
        // the finished response using status, and codes 3 (and 4 for loads) stop the animation and
        // show a server-error toast.
        if (responseEvent.tag != this) return;  // other screens share these types
        if (responseEvent.type == 406) {//获取帖子详情
            switch (responseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    // Stops the pull-down indicator as soon as data arrives, without waiting for
                    // the 2000 ms timer.
                    smartRefreshLayout.finishRefresh();
                    mLoadingView.stopAnimation();
                    if (responseEvent.status) {
                        // Every page's response carries the post itself as well as its replies, so
                        // the header is rebuilt on each load, not just the first.
                        postDetailBean = JsonUtils.jsonToObjectForFastJson(responseEvent.data,PostDetailBean.class);
                        if (postDetailBean!=null){
                            setPostDetailMessage(postDetailBean);
                            if (postDetailBean.getSubPostList()!=null&&postDetailBean.getSubPostList().size()>0){
                                // pages is the server's total page count; for example with pages =
                                // 3 the third load (pageIndex 3) disables load-more, while pages 1
                                // and 2 keep it on.
                                if (pageIndex==responseEvent.pages){//最后一页
                                    smartRefreshLayout.setNoMoreData(true);
                                }else{
                                    smartRefreshLayout.setNoMoreData(false);
                                }
                                tv_no_comment.setVisibility(View.GONE);
                                // Appended, not replaced, so after pages 1 and 2 the list holds
                                // both pages of replies in order.
                                subPostsBeanList.addAll(postDetailBean.getSubPostList());
                                postDetailCommentAdapter.setSubPostsBeanList(subPostsBeanList);
                            }else{
                                // A page with no replies also ends paging; tv_no_comment keeps
                                // whatever visibility it had.
                                smartRefreshLayout.setNoMoreData(true);
                            }
                        }
                    }else{
                        // A status of false ends paging too, and the server message is shown.
                        smartRefreshLayout.setNoMoreData(true);
                        ToastUtils.showShort(this,responseEvent.msg);
                    }
                    break;
                case 3:
                case 4:
                    mLoadingView.stopAnimation();
                    smartRefreshLayout.finishRefresh();
                    // Undoes the increment from load-more so the failed page is asked for again;
                    // page 1 is never stepped below 1.
                    if (pageIndex > 1) pageIndex--;
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
            }
        }else if (responseEvent.type == 407) {//点赞
            switch (responseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    if (responseEvent.status) {
                        isClickZan=true;
                        // The count is worked out from the loaded post, not read back from the
                        // label: zan_num "12" shows 13, and an empty zan_num shows 1; a
                        // non-numeric value would make parseInt throw.
                        tv_zan_number.setText(""+((TextUtils.isEmpty(postDetailBean.getPost().getZan_num()) ? 0 : Integer.parseInt(postDetailBean.getPost().getZan_num()))+1));
                    }else{
                        ToastUtils.showShort(this,responseEvent.msg);
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
            }
        }else if (responseEvent.type == 408) {//评论
            switch (responseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this,responseEvent.msg);
                    if (responseEvent.status) {
                        // The list is emptied and the field reset to 1 before reloading, so the
                        // reply list restarts at the first page.
                        subPostsBeanList.clear();
                        postDetailCommentAdapter.notifyDataSetChanged();
                        et_answer.setText("");
                        getPostMessage(pageIndex = 1);
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
            }
        }else if (responseEvent.type == 520) {//关注
            switch (responseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this,responseEvent.msg);
                    // The label is changed only on success, so a rejected follow leaves button and
                    // flag as they were.
                    if (responseEvent.status){
                        isAttention = true;
                        tv_follow.setText(getResources().getString(R.string.CANCEL_ATTENTION));//取消关注
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
            }
        }else if (responseEvent.type == 519) {//取消关注
            switch (responseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this,responseEvent.msg);
                    if (responseEvent.status){
                        isAttention = false;
                        tv_follow.setText(getResources().getString(R.string.ATTENTION));//关注
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
            }
        }else if (responseEvent.type == 529) {//设置昵称
            switch (responseEvent.code) {
            case 1:
                mLoadingView.startAnimation();
                break;
            case 2:
                mLoadingView.stopAnimation();
                ToastUtils.showShort(this,responseEvent.msg);
                if (responseEvent.status){
                    // Updates the cached profile so the nickname check in send passes on the next
                    // press without a reload.
                    MyApplication.getInstance().getPersonalMessageBean().setNicheng(saveNickName);//设置昵称
                }
                break;
            case 3:
                mLoadingView.stopAnimation();
                ToastUtils.showShort(this, R.string.SERVER_ERROR);
                break;
        }
    }
    }

    /**
     * 设置帖子详情数据
     */
    private void setPostDetailMessage(PostDetailBean postDetailBean) {
        if (postDetailBean.getPost()!=null){
            // From here on likes and reloads use this server id rather than the intent's pid.
            pid = postDetailBean.getPost().getId();
            //标题
            if (!TextUtils.isEmpty(postDetailBean.getPost().getTitle())) {
                tv_title.setText(postDetailBean.getPost().getTitle());
            }

            if (postDetailBean.getPostUsr()!=null){
                //头像
                if (!TextUtils.isEmpty(postDetailBean.getPostUsr().getPic())) {
                    Glide.with(this)
                            .load(postDetailBean.getPostUsr().getPic())
                            .placeholder(R.mipmap.img_logo)
                            .into(iv_headImage);
                } else {
                    Glide.with(this).load(R.mipmap.img_logo).into(iv_headImage);
                }
                //认证大V头像
                if (!TextUtils.isEmpty(postDetailBean.getPostUsr().getTitlePic())) {
                    Glide.with(this).load(postDetailBean.getPostUsr().getTitlePic()).into(iv_vip_tag);
                }
                //昵称
                if (!TextUtils.isEmpty(postDetailBean.getPostUsr().getNicheng())) {
                    tv_name.setText(postDetailBean.getPostUsr().getNicheng());
                }
                //VIP等级
                if (!TextUtils.isEmpty(postDetailBean.getPostUsr().getVip())) {
                    // The VIP string must be numeric for parseInt; values outside 0 to 7 leave the
                    // level text, background and name color unchanged.
                    switch (Integer.parseInt(postDetailBean.getPostUsr().getVip())) {
                        // Levels 0 to 3 only set the text and a black name; they do not reset
                        // rel_vip_level's background.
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
                        // Levels 4 to 7 each set their own bubble background and a pink name
                        // color.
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
                    }
                }
            }

            //关注信息
			if (!TextUtils.isEmpty(postDetailBean.getPost().getAttentionMsg())&&MyApplication.getInstance().getPersonalMessageBean()!=null) {
                // The button appears only when the server sent a follow message and a user is
                // logged in, which is also why attention can read the logged-in user's id.
                tv_follow.setVisibility(View.VISIBLE);
                // Only the exact text "未关注" counts as not followed; any other non-empty message is
                // treated as followed.
                if (postDetailBean.getPost().getAttentionMsg().equals("未关注")){
                    isAttention = false;
                    tv_follow.setText(getResources().getString(R.string.ATTENTION));//关注
                }else{
                    isAttention = true;
                    tv_follow.setText(getResources().getString(R.string.CANCEL_ATTENTION));//取消关注
                }
            }else{
                tv_follow.setVisibility(View.GONE);
            }

            //时间
            if (!TextUtils.isEmpty(postDetailBean.getPost().getInsert_time())) {
                tv_time.setText(postDetailBean.getPost().getInsert_time());
            }
            //点赞
            if (!TextUtils.isEmpty(postDetailBean.getPost().getZan_num())) {
                tv_zan_number.setText(postDetailBean.getPost().getZan_num());
            }
            //浏览数
            if (!TextUtils.isEmpty(postDetailBean.getPost().getRd())) {
                tv_look_number.setText(postDetailBean.getPost().getRd());
            }
            //评论数
            if (!TextUtils.isEmpty(postDetailBean.getPost().getComment_num())) {
                tv_comment_number.setText(postDetailBean.getPost().getComment_num());
            }

            // An empty body leaves the WebView's previous content in place.
            if (!TextUtils.isEmpty(postDetailBean.getPost().getContent())) {

                String result = postDetailBean.getPost().getContent();
                mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // Each pattern is removed or replaced across the whole string in this order, for
                // example "&amp;lt;p&amp;gt;" first loses "&amp;" to give "lt;pgt;" and then
                // becomes "<p>".
                String content = result.replaceAll("&amp;","").replaceAll("quot;","\"").replaceAll("lt;","<").replaceAll("gt;",">");
                // A null base URL and the given MIME type and encoding make the WebView render the
                // string as an HTML page.
                mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

            }
        }
    }

    /**
     * Set on the WebView in initData before any content loads; only the SSL callback adds behavior
     * beyond the default client.
     */
    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Loading stops at the SSL error until the user answers, because the handler is
            // resolved only from the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(PostCommentDetailActivity.this);
            builder.setMessage(PostCommentDetailActivity.this.getResources().getString(R.string.WEB_SAFE_CAVE));
            // "yes" continues loading despite the certificate error and "no" cancels it.
            builder.setPositiveButton("yes", (dialog, which) -> handler.proceed());
            builder.setNegativeButton("no", (dialog, which) -> handler.cancel());
            // Releasing the back key also cancels the load and closes the dialog; returning true
            // consumes that key, and other keys pass through.
            builder.setOnKeyListener((dialog, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    handler.cancel();
                    dialog.dismiss();
                    return true;
                }
                return false;
            });
            builder.create().show();
        }
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the loading view reference when the activity is destroyed.
        if (mLoadingView!=null){
            mLoadingView=null;
        }
    }
}
