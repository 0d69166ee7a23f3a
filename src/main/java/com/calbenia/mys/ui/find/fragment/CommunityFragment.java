/*
 * Shows a paged list of community posts, with a hot tab, a new tab, pull-to-refresh and load-more.
 * Each list request goes through OkGoManager with event type 404. The reply comes back later as a
 * ResponseEvent on the main thread, where onResponseEvent appends the page or shows the no-data or
 * no-network image. The tab flag, the page index and the two request counters are shared by the
 * click handlers, the refresh callbacks and the event handler. Because of this, a reset made while
 * requests are in flight waits for those replies before asking for page 1 again. initData must run
 * before any click or reply, since it creates the list and the adapter.
 */
package com.calbenia.mys.ui.find.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseFragment;
import com.calbenia.mys.ui.find.activity.PostDetailActivity;
import com.calbenia.mys.ui.find.activity.SendPostActivity;
import com.calbenia.mys.ui.find.activity.TopicActivity;
import com.calbenia.mys.ui.find.adapter.PostAdapter;
import com.calbenia.mys.ui.find.bean.CommunityListBean;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.mine.activity.PersonalCenterActivity;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.NetWorkUtil;
import com.calbenia.mys.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 社区圈
 */
public class CommunityFragment extends BaseFragment {

    private static final String TAG = "CommunityFragment";

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.iv_hot_icon)
    ImageView iv_hot_icon;
    @BindView(R.id.iv_new_icon)
    ImageView iv_new_icon;
    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;
    @BindView(R.id.rel_main)
    RelativeLayout rel_main;

    /**
     * Backing list shared with the adapter. It is cleared in place on reset, so the adapter keeps
     * the same reference, and the item click listeners read it by position.
     */
    private List<CommunityListBean> communityListBeans;
    private PostAdapter postAdapter;
    /**
     * One-based page that is shown or being fetched. It is compared with the server's page count
     * to turn load-more off.
     */
    private int pageIndex = 1;
    /**
     * Chooses which list is requested by refresh, by load-more and by the retry after stale
     * replies.
     */
    private boolean isHotPost = true;
    /**
     * List requests sent and not yet answered with code 2, 3 or 4.
     */
    private int pendingRequests;
    /**
     * Replies still owed to a tab or page the list has since been reset away from. They are
     * dropped, and the current page is requested once the last of them arrives.
     */
    private int staleReplies;

    /**
     * Switches to the hot tab. Offline, only a toast is shown. Online, the list is emptied at
     * once. If replies are still pending, staleReplies takes their count and onResponseEvent sends
     * the page 1 request later; otherwise it is sent now.
     */
    @OnClick(R.id.ll_hot_post)//热门
    void hotPost() {
        if (NetWorkUtil.isNetworkConnected(getContext())) {
            iv_hot_icon.setBackgroundResource(R.mipmap.img_hot_icon1);
            iv_new_icon.setBackgroundResource(R.mipmap.img_new_icon);
            communityListBeans.clear();
            postAdapter.notifyDataSetChanged();
            isHotPost = true;
            pageIndex = 1;
            if (pendingRequests > 0) {
                staleReplies = pendingRequests;
            } else {
                getCommunityHotList(pageIndex);
            }
        } else {
            ToastUtils.showShort(getContext(), getResources().getString(R.string.SERVER_ERROR));
        }
    }

    /**
     * Works like hotPost but for the new list. For example, with hot page 2 still pending, tapping
     * here sets staleReplies to 1. When that hot reply arrives it is dropped, and
     * getCommunityNewList(1) is sent.
     */
    @OnClick(R.id.ll_new_post)//最新
    void newPost() {
        if (NetWorkUtil.isNetworkConnected(getContext())) {
            iv_hot_icon.setBackgroundResource(R.mipmap.img_hot_icon);
            iv_new_icon.setBackgroundResource(R.mipmap.img_new_icon1);
            communityListBeans.clear();
            postAdapter.notifyDataSetChanged();
            isHotPost = false;
            pageIndex = 1;
            if (pendingRequests > 0) {
                staleReplies = pendingRequests;
            } else {
                getCommunityNewList(pageIndex);
            }
        } else {
            ToastUtils.showShort(getContext(), getResources().getString(R.string.SERVER_ERROR));
        }

    }

    @OnClick(R.id.tv_topic)
    void topic() {
        startActivity(new Intent(getContext(), TopicActivity.class));
    }

    /**
     * Posting needs a logged-in user. Without a personal message bean it opens login, and a vip
     * value of "0" only shows a toast.
     */
    @OnClick(R.id.tv_send_post)
    void sendPost() {
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            if (MyApplication.getInstance().getPersonalMessageBean().getVip().equals("0")) {
                ToastUtils.showShort(getContext(), getResources().getString(R.string.SEND_POST_VIP_LEVEL));
            } else {
                startActivity(new Intent(getContext(), SendPostActivity.class));
            }
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This only sets the initial visibility. The hot list is requested even offline, and a
        // code 2, 3 or 4 reply overrides these views.
        if (NetWorkUtil.isNetworkConnected(getContext())) {
            rel_main.setVisibility(View.VISIBLE);
            iv_no_net.setVisibility(View.GONE);
        } else {
            rel_main.setVisibility(View.GONE);
            iv_no_net.setVisibility(View.VISIBLE);
        }
        // The adapter must exist before the first request, since a reply appends to
        // communityListBeans and hands it to postAdapter.
        initAdapter();
        getCommunityHotList(pageIndex);
    }


    private void initAdapter() {
        communityListBeans = new ArrayList<>();
        postAdapter = new PostAdapter(getContext(), communityListBeans, getActivity());
        myRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        myRecycleView.setNestedScrollingEnabled(false);
        myRecycleView.setAdapter(postAdapter);
        postAdapter.setOnHeadImageClickListener(position -> {//点击头像
            Intent intent = new Intent();
            intent.putExtra("userId", communityListBeans.get(position).getUid());
            intent.setClass(getContext(), PersonalCenterActivity.class);
            startActivity(intent);
        });
        postAdapter.setOnItemClickListener(position -> {//点击帖子
            Intent intent = new Intent();
            intent.putExtra("postId", communityListBeans.get(position).getId());
            intent.setClass(getContext(), PostDetailActivity.class);
            startActivity(intent);
        });
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()));
        smartRefreshLayout.setFooterHeight(40);
        // Pull-to-refresh restarts the current tab at page 1 with the same pending-reply rule as
        // the tab clicks. finishRefresh(2000) closes the header after two seconds at the latest,
        // and a code 2, 3 or 4 reply closes it sooner.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(2000);
            pageIndex = 1;
            communityListBeans.clear();
            postAdapter.notifyDataSetChanged();
            if (pendingRequests > 0) {
                staleReplies = pendingRequests;
            } else if (isHotPost) {
                getCommunityHotList(pageIndex);
            } else {
                getCommunityNewList(pageIndex);
            }
        });
        // Load-more advances pageIndex before sending and sends at once, even while other replies
        // are pending. A failed reply steps pageIndex back, so the next load-more asks for the
        // same page again.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(2000);
            pageIndex++;
            if (isHotPost) {
                getCommunityHotList(pageIndex);
            } else {
                getCommunityNewList(pageIndex);
            }
        });
    }


    //获取热门帖子
    private void getCommunityHotList(int pages) {
        // The request names the action, the forum and the page. Only "ac" differs from the
        // new-list request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ac", "getForumHotList");
        map.put("forumId", "27");
        map.put("page", pages);
        // 404 is the event type onResponseEvent filters on. Hot and new replies share it, so
        // replies still pending when the list is reset are dropped before the new request is sent.
        pendingRequests++;
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, getContext(), map, 404);
    }

    //获取最新帖子
    private void getCommunityNewList(int pages) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ac", "getForumNewList");
        map.put("forumId", "27");
        map.put("page", pages);
        // The request is counted before it is sent, so a reset made before its reply arrives
        // treats it as pending.
        pendingRequests++;
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, getContext(), map, 404);
    }


    /**
     * Handles every list reply for this screen. Codes 2, 3 and 4 each settle one pending request.
     * While staleReplies is above zero, each settled reply is dropped, and the last one triggers
     * the request for the current tab and pageIndex.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent responseEvent) {
        if (responseEvent.tag != getContext()) return;  // other screens share these types
        if (responseEvent.type == 404) {
            if (responseEvent.code == 2 || responseEvent.code == 3 || responseEvent.code == 4) {
                pendingRequests--;
                if (staleReplies > 0) {
                    staleReplies--;
                    if (staleReplies == 0) {
                        if (isHotPost) {
                            getCommunityHotList(pageIndex);
                        } else {
                            getCommunityNewList(pageIndex);
                        }
                    }
                    return;
                }
            }
            // Code 2 is a reply from the server and code 3 or 4 a request failure. Other codes are
            // ignored.
            switch (responseEvent.code) {
                case 2:
                    smartRefreshLayout.finishRefresh();
                    rel_main.setVisibility(View.VISIBLE);
                    iv_no_net.setVisibility(View.GONE);
                    if (responseEvent.status) {
                        List<CommunityListBean> listBeans = JsonUtils.jsonToListForFastJson(responseEvent.data, CommunityListBean.class);
                        if (listBeans != null && listBeans.size() > 0) {
                            // responseEvent.pages is the server's page count. With pages 3,
                            // reaching page 3 turns load-more off, while pages 1 and 2 keep it on.
                            if (pageIndex == responseEvent.pages) {
                                smartRefreshLayout.setNoMoreData(true);
                            } else {
                                smartRefreshLayout.setNoMoreData(false);
                            }
                            iv_no_data.setVisibility(View.GONE);
                            communityListBeans.addAll(listBeans);
                            postAdapter.setCommunityListBeans(communityListBeans);
                        } else {
                            // An empty page after the first only ends load-more. Only an empty
                            // first page shows the no-data image.
                            if (pageIndex == 1) {
                                iv_no_data.setVisibility(View.VISIBLE);
                            }
                            smartRefreshLayout.setNoMoreData(true);
                        }
                    } else {
                        // A false status means the server refused the request, and its msg is
                        // shown to the user.
                        if (pageIndex == 1) {
                            iv_no_data.setVisibility(View.VISIBLE);
                        }
                        smartRefreshLayout.setNoMoreData(true);
                        ToastUtils.showShort(getContext(), responseEvent.msg);
                    }
                    break;
                case 3:
                case 4:
                    smartRefreshLayout.finishRefresh();
                    // Stepping back keeps the next load-more on the page that failed. If page 3
                    // fails, pageIndex becomes 2 and the next load-more asks for 3 again. Page 1
                    // stays at 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    // Any failure hides the list and shows the no-network image, even when earlier
                    // pages were already loaded.
                    rel_main.setVisibility(View.GONE);
                    iv_no_net.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);
                    break;
                default:
                    break;
            }
        }
    }

}
