/*
 * Shows the profile page of the user whose id arrives in the intent extra "userId": avatar, name,
 * level badge, follow and fan counts, up to three fan-rank entries, and lists of posts and
 * comments. initData builds the two lists and the pull-to-refresh handler, then sends request type
 * 515 through OkGoManager with this activity as the tag. Replies come back as ResponseEvent
 * objects on the main thread in onResponseEvent, which parses a 515 reply into personalCenterBean
 * and passes it to setUserMessage to fill the views. The follow button sends type 520 or 519
 * depending on isAttention, and setUserMessage sets that flag from the loaded data. For each
 * request type, code 1 starts the loading animation, code 2 handles the reply, and code 3 shows a
 * server error.
 */
package com.calbenia.mys.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calbenia.mys.ui.find.activity.PostDetailActivity;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.calbenia.mys.ui.mine.adapter.MyCommentAdapter;
import com.calbenia.mys.ui.mine.adapter.MyPostAdapter;
import com.calbenia.mys.ui.mine.bean.PersonalCenterBean;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.NetWorkUtil;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.CircularImage;
import com.calbenia.mys.view.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity {
    private static final String TAG = "PersonalCenterActivity";
    @BindView(R.id.ll_fans_rank)
    LinearLayout ll_fans_rank;
    @BindView(R.id.iv_fans_rank1)
    ImageView iv_fans_rank1;
    @BindView(R.id.iv_fans_rank2)
    ImageView iv_fans_rank2;
    @BindView(R.id.iv_fans_rank3)
    ImageView iv_fans_rank3;
    @BindView(R.id.tv_fans_rank_book1)
    TextView tv_fans_rank_book1;
    @BindView(R.id.tv_fans_rank_book2)
    TextView tv_fans_rank_book2;
    @BindView(R.id.tv_fans_rank_book3)
    TextView tv_fans_rank_book3;
    @BindView(R.id.tv_fans_rank_name1)
    TextView tv_fans_rank_name1;
    @BindView(R.id.tv_fans_rank_name2)
    TextView tv_fans_rank_name2;
    @BindView(R.id.tv_fans_rank_name3)
    TextView tv_fans_rank_name3;
    @BindView(R.id.rel_fans_rank1)
    RelativeLayout rel_fans_rank1;
    @BindView(R.id.rel_fans_rank2)
    RelativeLayout rel_fans_rank2;
    @BindView(R.id.rel_fans_rank3)
    RelativeLayout rel_fans_rank3;
    @BindView(R.id.ll_my_post)
    LinearLayout ll_my_post;
    @BindView(R.id.mRecycleView_post)
    RecyclerView mRecycleView_post;
    @BindView(R.id.ll_my_comment)
    LinearLayout ll_my_comment;
    @BindView(R.id.myRecycleView_comment)
    RecyclerView myRecycleView_comment;
    @BindView(R.id.iv_vip_tag)
    ImageView iv_vip_tag;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_fans_rank_icon)
    TextView tv_fans_rank_icon;
    @BindView(R.id.tv_my_post_icon)
    TextView tv_my_post_icon;
    @BindView(R.id.tv_my_comment_icon)
    TextView tv_my_comment_icon;
    /**
     * Not bound by ButterKnife; initData creates it once, and every reply branch starts or stops
     * its animation.
     */
    private LoadingView mLoadingView;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_level_name)
    TextView tv_level_name;
    @BindView(R.id.rel_level_bg)
    RelativeLayout rel_level_bg;
    @BindView(R.id.myCircular)
    CircularImage myCircular;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_follow_number)
    TextView tv_follow_number;
    @BindView(R.id.tv_fans_number)
    TextView tv_fans_number;
    /**
     * Backs the post list; setUserMessage replaces it with the server's list, and the item click
     * listener reads this field at click time.
     */
    private List<PersonalCenterBean.PostListBean> postListBeanList;
    private MyPostAdapter myPostAdapter;
    /**
     * Backs the comment list and is replaced the same way as postListBeanList, so comment clicks
     * index the list the adapter currently holds.
     */
    private List<PersonalCenterBean.CommentListBean> commentListBeanList;
    private MyCommentAdapter myCommentAdapter;
    /**
     * Stays null until the first 515 reply parses to a non-null bean; a later reply that parses to
     * null keeps the previous value on screen.
     */
    private PersonalCenterBean personalCenterBean;
    /**
     * The profile being shown, taken from the intent; it is sent as uid and forwarded to every
     * list screen this page opens.
     */
    private String userId;
    /**
     * Whether the logged-in viewer follows this profile; false until setUserMessage reads it for
     * someone else's profile, then updated only by successful 519/520 replies.
     */
    private boolean isAttention;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @OnClick(R.id.rel_back)
    void finishCurrentView() {
        // Removes the entry that initData registered with ActivityManagerUtils before finishing,
        // so the shared activity list does not keep this screen.
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    @OnClick(R.id.tv_follow)
    void follow() {
        // The flag flips together with the button text, only when the matching 519 or 520
        // response reports success. So after a failed request the flag and the label still agree.
        if (isAttention) { //已关注 取消关注
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("ac", "deleteFans");
            mHashMap.put("toUid", userId);
            // setUserMessage hides this button whenever getPersonalMessageBean() returns null, so
            // after a load it can only be tapped with a logged-in user.
            mHashMap.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            // Type 519 routes the reply to the unfollow branch of onResponseEvent; passing this as
            // the tag keeps other screens from handling it.
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, mHashMap, 519);
        } else {
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("ac", "saveFans");
            mHashMap.put("toUid", userId);
            mHashMap.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            // Type 520 routes the reply to the follow branch of onResponseEvent.
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, mHashMap, 520);
        }
    }

    @OnClick(R.id.ll_follow_number)
    void followNumber() {
        Intent intent = new Intent();
        // Passes the shown profile's id, not the logged-in user's, so the opened list belongs to
        // this page's user.
        intent.putExtra("userId", userId);
        intent.setClass(PersonalCenterActivity.this, MyAttentionActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_fans_number)
    void fansNumber() {
        Intent intent = new Intent();
        intent.putExtra("userId", userId);
        intent.setClass(PersonalCenterActivity.this, MyFansListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_more_post)
    void morePost() {
        Intent intent = new Intent();
        // The posts list here shows only what the 515 reply returned; the full list is loaded by
        // the screen this opens.
        intent.putExtra("userId", userId);
        intent.setClass(PersonalCenterActivity.this, MyMorePostActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_more_comment)
    void moreComment() {
        Intent intent = new Intent();
        // Like morePost, this hands off to a screen that loads the full comment list for the same
        // userId.
        intent.putExtra("userId", userId);
        intent.setClass(PersonalCenterActivity.this, MyMoreCommentActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rel_fans_rank1)
    void fansRank1() {
        // Slot n shows list index n-1, and the size check matches how many slots setUserMessage
        // makes visible, so a tap never reads past the list end.
        if (personalCenterBean.getFansRanks() != null && personalCenterBean.getFansRanks().size() >= 1) {
            Intent intent = new Intent();
            intent.putExtra("bookId", personalCenterBean.getFansRanks().get(0).getBookId());
            intent.putExtra("bookName", personalCenterBean.getFansRanks().get(0).getTitle());
            intent.setClass(PersonalCenterActivity.this, BookDetailActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.rel_fans_rank2)
    void fansRank2() {
        // Needs at least two entries because the second slot shows index 1.
        if (personalCenterBean.getFansRanks() != null && personalCenterBean.getFansRanks().size() >= 2) {
            Intent intent = new Intent();
            intent.putExtra("bookId", personalCenterBean.getFansRanks().get(1).getBookId());
            intent.putExtra("bookName", personalCenterBean.getFansRanks().get(1).getTitle());
            intent.setClass(PersonalCenterActivity.this, BookDetailActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.rel_fans_rank3)
    void fansRank3() {
        // Needs at least three entries; entries past index 2 are never shown or reachable from
        // this page.
        if (personalCenterBean.getFansRanks() != null && personalCenterBean.getFansRanks().size() >= 3) {
            Intent intent = new Intent();
            intent.putExtra("bookId", personalCenterBean.getFansRanks().get(2).getBookId());
            intent.putExtra("bookName", personalCenterBean.getFansRanks().get(2).getTitle());
            intent.setClass(PersonalCenterActivity.this, BookDetailActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // Registered here and removed in finishCurrentView.
        ActivityManagerUtils.getInstance().addActivity(PersonalCenterActivity.this);
        tv_title.setText(getResources().getString(R.string.PERSONAL_CENTER));
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(PersonalCenterActivity.this);
        }
        // The connection check only sets the initial layout; the 515 request below is still sent
        // while offline, and its code 3 reply shows the no-network image again.
        if (NetWorkUtil.isNetworkConnected(PersonalCenterActivity.this)) {
            iv_no_net.setVisibility(View.GONE);
            ll_main.setVisibility(View.VISIBLE);
        } else {
            iv_no_net.setVisibility(View.VISIBLE);
            ll_main.setVisibility(View.GONE);
        }
        setTextBold();
        // getStringExtra returns null when the extra is missing, and that null is then sent as
        // uid.
        userId = getIntent().getStringExtra("userId");
        // Adapters are built before the request so that they exist when setUserMessage hands them
        // the reply's lists.
        initAdapter();
        getUserMessage(userId);
    }


    /**
     * 设置字体加粗
     */
    private void setTextBold() {
        // Applies fake bold through each TextView's Paint, so the bold look comes from drawing
        // rather than from a typeface.
        tv_fans_rank_icon.getPaint().setFakeBoldText(true);
        tv_my_post_icon.getPaint().setFakeBoldText(true);
        tv_my_comment_icon.getPaint().setFakeBoldText(true);
    }


    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        //我的帖子
        postListBeanList = new ArrayList<>();
        // The adapter starts with an empty list; setUserMessage later fills it with
        // setPostListBeanList.
        myPostAdapter = new MyPostAdapter(PersonalCenterActivity.this, postListBeanList, this, false);
        mRecycleView_post.setLayoutManager(new LinearLayoutManager(PersonalCenterActivity.this));
        mRecycleView_post.setNestedScrollingEnabled(false);
        mRecycleView_post.setAdapter(myPostAdapter);
        // The position is looked up in the postListBeanList field, which setUserMessage keeps
        // equal to the adapter's list, so the position and the data match.
        myPostAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("postId", postListBeanList.get(position).getId());
            intent.setClass(PersonalCenterActivity.this, PostDetailActivity.class);
            startActivity(intent);
        });
        //我的评论
        commentListBeanList = new ArrayList<>();
        myCommentAdapter = new MyCommentAdapter(PersonalCenterActivity.this, commentListBeanList, false);
        myRecycleView_comment.setLayoutManager(new LinearLayoutManager(PersonalCenterActivity.this));
        myRecycleView_comment.setNestedScrollingEnabled(false);
        myRecycleView_comment.setAdapter(myCommentAdapter);
        myCommentAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            // A comment tap opens the book the comment belongs to, passing only bookId; the rank
            // slots also pass bookName.
            intent.putExtra("bookId", commentListBeanList.get(position).getBookId());
            intent.setClass(PersonalCenterActivity.this, BookDetailActivity.class);
            startActivity(intent);
        });

        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // Closes the refresh indicator after a 2000 ms delay as a fallback; the 515 handler's
            // finishRefresh() closes it sooner when the reply arrives first.
            refreshlayout.finishRefresh(2000);
            getUserMessage(userId);
        });
    }


    /**
     * 获取用户中心信息
     */
    private void getUserMessage(String UserId) {
        HashMap<String, Object> mHashMap = new HashMap<>();
        // The uid key carries the profile being viewed, while follow() uses uid for the viewer and
        // toUid for the profile.
        mHashMap.put("ac", "getUsrIndex");
        mHashMap.put("uid", UserId);
        // loginedUid is sent only when someone is logged in; setUserMessage likewise reads
        // isAttentionStatus only in that case.
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            mHashMap.put("loginedUid", MyApplication.getInstance().getPersonalMessageBean().getId());
        }
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, PersonalCenterActivity.this, mHashMap, 515);
    }


    //接收服务器返回的数据
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent mResponseEvent) {
        if (mResponseEvent.tag != this) return;  // other screens share these types
        if (mResponseEvent.type == 515) {
            switch (mResponseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    // Closes the indicator right away instead of waiting for the 2000 ms delay set
                    // in the refresh listener.
                    smartRefreshLayout.finishRefresh();
                    // Any code 2 reply restores the main content, even if initData had shown the
                    // no-network image.
                    iv_no_net.setVisibility(View.GONE);
                    ll_main.setVisibility(View.VISIBLE);
                    if (mResponseEvent.status) {
                        PersonalCenterBean bean = JsonUtils.jsonToObjectForFastJson(mResponseEvent.data, PersonalCenterBean.class);
                        // If parsing returns null, the old bean and views remain, and no message
                        // is shown.
                        if (bean != null) {
                            personalCenterBean = bean;
                            setUserMessage(personalCenterBean);
                        }
                    } else {
                        // A reply with status false keeps the current data on screen and only
                        // shows the server's message.
                        ToastUtils.showShort(PersonalCenterActivity.this, mResponseEvent.msg);
                    }
                    break;
                case 3:
                    smartRefreshLayout.finishRefresh();
                    mLoadingView.stopAnimation();
                    // A failure hides the main content even when earlier data was already shown.
                    iv_no_net.setVisibility(View.VISIBLE);
                    ll_main.setVisibility(View.GONE);
                    ToastUtils.showShort(PersonalCenterActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        } else if (mResponseEvent.type == 519) {//取消关注
            switch (mResponseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    // The server message is shown whether or not the change succeeded.
                    ToastUtils.showShort(PersonalCenterActivity.this, mResponseEvent.msg);
                    if (mResponseEvent.status) {
                        isAttention = false;
                        tv_follow.setText(getResources().getString(R.string.ATTENTION));
                    }
                    break;
                case 3:
                    // A failed request leaves isAttention and the button label unchanged, so they
                    // still agree.
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(PersonalCenterActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        } else if (mResponseEvent.type == 520) {//添加关注
            switch (mResponseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(PersonalCenterActivity.this, mResponseEvent.msg);
                    if (mResponseEvent.status) {
                        isAttention = true;
                        tv_follow.setText(getResources().getString(R.string.CANCEL_ATTENTION));
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(PersonalCenterActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        }
    }

    /**
     * 设置数据
     */
    @SuppressLint("SetTextI18n")
    private void setUserMessage(PersonalCenterBean personalCenterBean) {
        // An empty header picture URL keeps the current avatar instead of clearing it.
        if (!TextUtils.isEmpty(personalCenterBean.getUsr().getHeaderPic())) {
            Glide.with(PersonalCenterActivity.this).load(personalCenterBean.getUsr().getHeaderPic()).into(myCircular);
        }
        if (!TextUtils.isEmpty(personalCenterBean.getUsr().getNicheng())) {
            tv_userName.setText(personalCenterBean.getUsr().getNicheng());
        }
        // There are three cases: a logged-in user viewing another profile gets a follow button set
        // from the data; viewing one's own profile, or being logged out, hides the button.
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            if (!TextUtils.isEmpty(personalCenterBean.getUsr().getTitlePic())) {
                Glide.with(PersonalCenterActivity.this).load(personalCenterBean.getUsr().getTitlePic()).into(iv_vip_tag);
            }
            // The comparison uses the userId from the intent, so it decides whether this is the
            // viewer's own profile.
            if (!MyApplication.getInstance().getPersonalMessageBean().getId().equals(userId)) {
                tv_title.setText(getResources().getString(R.string.OTHER_CENTER));
                //是否有关注
                isAttention = personalCenterBean.isAttentionStatus();
                if (personalCenterBean.isAttentionStatus()) {   //已关注
                    tv_follow.setText(getResources().getString(R.string.CANCEL_ATTENTION));
                } else {    //未关注
                    tv_follow.setText(getResources().getString(R.string.ATTENTION));
                }
            } else {
                tv_title.setText(getResources().getString(R.string.PERSONAL_CENTER));
                // No code in this class sets tv_follow visible again, so once hidden it stays
                // hidden for the life of this screen.
                tv_follow.setVisibility(View.GONE);
            }
        } else {
            tv_title.setText(getResources().getString(R.string.OTHER_CENTER));
            tv_follow.setVisibility(View.GONE);
        }
        //关注数量
        if (!TextUtils.isEmpty(personalCenterBean.getAttentionNum())) {
            // Example: an attentionNum of "12" gives the ATTENTION string followed by "(12)"; the
            // value is shown as text and not parsed.
            tv_follow_number.setText(getResources().getString(R.string.ATTENTION) + "(" + personalCenterBean.getAttentionNum() + ")");
        }
        //粉丝数量
        if (!TextUtils.isEmpty(personalCenterBean.getFansNum())) {
            tv_fans_number.setText(getResources().getString(R.string.FANS) + "(" + personalCenterBean.getFansNum() + ")");
        }
        //设置等级
        if (!TextUtils.isEmpty(personalCenterBean.getUsr().getVip())) {
            // Integer.parseInt throws NumberFormatException on non-numeric text; numbers outside 0
            // to 7 match no case and keep the previous level text and background.
            switch (Integer.parseInt(personalCenterBean.getUsr().getVip())) {
                case 0:
                    tv_level_name.setText(getResources().getString(R.string.LEVEL_VIP0));
                    // Levels 0 to 3 share the same gray background, and levels 4 to 7 each have
                    // their own image.
                    rel_level_bg.setBackgroundResource(R.drawable.button_gray_bg);
                    break;
                case 1:
                    tv_level_name.setText(getResources().getString(R.string.LEVEL_VIP1));
                    rel_level_bg.setBackgroundResource(R.drawable.button_gray_bg);
                    break;
                case 2:
                    tv_level_name.setText(getResources().getString(R.string.LEVEL_VIP2));
                    rel_level_bg.setBackgroundResource(R.drawable.button_gray_bg);
                    break;
                case 3:
                    tv_level_name.setText(getResources().getString(R.string.LEVEL_VIP3));
                    rel_level_bg.setBackgroundResource(R.drawable.button_gray_bg);
                    break;
                case 4:
                    tv_level_name.setText(getResources().getString(R.string.LEVEL_VIP4));
                    rel_level_bg.setBackgroundResource(R.mipmap.img_qipao_jieshu);
                    break;
                case 5:
                    tv_level_name.setText(getResources().getString(R.string.LEVEL_VIP5));
                    rel_level_bg.setBackgroundResource(R.mipmap.img_qipao_zhaoyi);
                    break;
                case 6:
                    tv_level_name.setText(getResources().getString(R.string.LEVEL_VIP6));
                    rel_level_bg.setBackgroundResource(R.mipmap.img_qipao_guifei);
                    break;
                case 7:
                    tv_level_name.setText(getResources().getString(R.string.LEVEL_VIP7));
                    rel_level_bg.setBackgroundResource(R.mipmap.img_qipao_huanghou);
                    break;
            }
        }
        //粉丝排名
        if (personalCenterBean.getFansRanks() != null && personalCenterBean.getFansRanks().size() > 0) {
            ll_fans_rank.setVisibility(View.VISIBLE);
            // Sizes 1 and 2 show that many slots; any larger size goes to default. Example: five
            // entries show slots 1 to 3 from indices 0 to 2 and ignore the rest.
            switch (personalCenterBean.getFansRanks().size()) {
                case 1:
                    rel_fans_rank1.setVisibility(View.VISIBLE);
                    rel_fans_rank2.setVisibility(View.GONE);
                    rel_fans_rank3.setVisibility(View.GONE);
                    // The badge and label come from each entry's own rank field, not from its
                    // slot, so slot 1 shows whatever rank the first entry carries.
                    setFansRankImage(personalCenterBean.getFansRanks().get(0).getRank(), iv_fans_rank1);
                    setFansRankBookName(personalCenterBean.getFansRanks().get(0).getRank(), tv_fans_rank_book1, personalCenterBean.getFansRanks().get(0).getTitle(), tv_fans_rank_name1);
                    break;
                case 2:
                    rel_fans_rank1.setVisibility(View.VISIBLE);
                    rel_fans_rank2.setVisibility(View.VISIBLE);
                    rel_fans_rank3.setVisibility(View.GONE);
                    setFansRankImage(personalCenterBean.getFansRanks().get(0).getRank(), iv_fans_rank1);
                    setFansRankBookName(personalCenterBean.getFansRanks().get(0).getRank(), tv_fans_rank_book1, personalCenterBean.getFansRanks().get(0).getTitle(), tv_fans_rank_name1);
                    setFansRankImage(personalCenterBean.getFansRanks().get(1).getRank(), iv_fans_rank2);
                    setFansRankBookName(personalCenterBean.getFansRanks().get(1).getRank(), tv_fans_rank_book2, personalCenterBean.getFansRanks().get(1).getTitle(), tv_fans_rank_name2);
                    break;
                default:
                    rel_fans_rank1.setVisibility(View.VISIBLE);
                    rel_fans_rank2.setVisibility(View.VISIBLE);
                    rel_fans_rank3.setVisibility(View.VISIBLE);
                    setFansRankImage(personalCenterBean.getFansRanks().get(0).getRank(), iv_fans_rank1);
                    setFansRankBookName(personalCenterBean.getFansRanks().get(0).getRank(), tv_fans_rank_book1, personalCenterBean.getFansRanks().get(0).getTitle(), tv_fans_rank_name1);
                    setFansRankImage(personalCenterBean.getFansRanks().get(1).getRank(), iv_fans_rank2);
                    setFansRankBookName(personalCenterBean.getFansRanks().get(1).getRank(), tv_fans_rank_book2, personalCenterBean.getFansRanks().get(1).getTitle(), tv_fans_rank_name2);
                    setFansRankImage(personalCenterBean.getFansRanks().get(2).getRank(), iv_fans_rank3);
                    setFansRankBookName(personalCenterBean.getFansRanks().get(2).getRank(), tv_fans_rank_book3, personalCenterBean.getFansRanks().get(2).getTitle(), tv_fans_rank_name3);
                    break;
            }
        } else {
            // Hiding the whole section leaves the slot views unchanged; they are set again the
            // next time entries arrive.
            ll_fans_rank.setVisibility(View.GONE);
        }
        //我的帖子
        if (personalCenterBean.getPostList() != null && personalCenterBean.getPostList().size() > 0) {
            ll_my_post.setVisibility(View.VISIBLE);
            // The field is replaced as well as the adapter's list, so the click listener indexes
            // the same list the adapter shows.
            postListBeanList = personalCenterBean.getPostList();
            myPostAdapter.setPostListBeanList(postListBeanList);
        } else {
            // An empty list hides the section, but the adapter keeps its previous items.
            ll_my_post.setVisibility(View.GONE);
        }
        //我的评论
        if (personalCenterBean.getCommentList() != null && personalCenterBean.getCommentList().size() > 0) {
            ll_my_comment.setVisibility(View.VISIBLE);
            commentListBeanList = personalCenterBean.getCommentList();
            // Also replaces the field that the comment click listener reads.
            myCommentAdapter.setCommentListBeans(commentListBeanList);
        } else {
            ll_my_comment.setVisibility(View.GONE);
        }
    }

    /**
     * 设置粉丝排名图片
     */
    private void setFansRankImage(int rank, ImageView imageView) {
        if (rank == 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(R.mipmap.img_number1);
        } else if (rank == 2) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(R.mipmap.img_number2);
        } else if (rank == 3) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(R.mipmap.img_number3);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置排名和书名
     */
    private void setFansRankBookName(int rank, TextView tv_rank_book, String bookName, TextView tv_fans_rank_name) {
        if (rank == 1) {
            tv_rank_book.setText("在" + bookName + "中排名第一: ");
            tv_fans_rank_name.setText(getResources().getString(R.string.HUANGHOU));
        } else if (rank == 2) {
            tv_rank_book.setText("在" + bookName + "中排名第二: ");
            tv_fans_rank_name.setText(getResources().getString(R.string.HOU_GONG_JIA_LI));
        } else if (rank == 3) {
            tv_rank_book.setText("在" + bookName + "中排名第三: ");
            tv_fans_rank_name.setText(getResources().getString(R.string.HOU_GONG_XIN_CHONG));
        }
    }
}
