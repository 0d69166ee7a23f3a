/*
 * Shows a paged list of posts from one forum with pull-to-refresh and load-more, and opens post
 * details, a user's page, the post editor or the login screen. initData builds the adapter and
 * requests page 1; the refresh and load-more listeners change pageIndex and call getTopicList.
 * getTopicList posts a request tagged with this activity and type 404. The result arrives as a
 * ResponseEvent on the event bus in onResponseEvent on the main thread. That handler appends
 * parsed items to communityListBeans, the list the adapter also holds, sets the footer's
 * no-more-data state, and steps pageIndex back after a failed load-more.
 */
package com.calbenia.mys.ui.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.find.adapter.PostAdapter;
import com.calbenia.mys.ui.find.bean.CommunityListBean;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.mine.activity.PersonalCenterActivity;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  话题页
 */

public class TopicActivity extends BaseActivity {

    /**
     * Provides both the pull-down refresh and the load-more footer configured in initAdapter.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tv_title)
    TextView tv_title;

    //显示空数据的
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;

    /**
     * Given communityListBeans at construction, so changes to that list show up after the adapter
     * is notified.
     */
    private PostAdapter postAdapter;

    /**
     * Shared with the adapter; click positions index into it, refresh clears it and each
     * successful page is appended to it.
     */
    private List<CommunityListBean> communityListBeans;

    /**
     * Page to request next: 1 at start and after refresh, +1 per load-more, -1 after a failed
     * load-more when above 1.
     */
    private int pageIndex = 1;
    /**
     * Created once in initData and shown while a request is in flight.
     */
    private LoadingView mLoadingView;

    private static final String TAG = "TopicActivity";

    //点击返回
    @OnClick(R.id.rel_back)
    void finishCurrentView() {
        // Undoes the addActivity call made in initData before closing the screen.
        ActivityManagerUtils.getInstance().removeActivity(TopicActivity.this);
        finish();
    }

    //在话题里面发帖
    @OnClick(R.id.tv_send_post)
    void sendTopic() {
        // A null profile is treated as not logged in and opens login; a profile whose vip is "0"
        // only gets a toast, and any other vip value opens SendTopicActivity.
        if (MyApplication.getInstance().getPersonalMessageBean() != null){
            if (MyApplication.getInstance().getPersonalMessageBean().getVip().equals("0")) {
                ToastUtils.showShort(TopicActivity.this, getResources().getString(R.string.SEND_POST_VIP_LEVEL));
            } else {
                startActivity(new Intent(TopicActivity.this, SendTopicActivity.class));
            }
        }else {
            startActivity(new Intent(TopicActivity.this, LoginActivity.class));
        }

    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here so finishCurrentView can remove it again.
        ActivityManagerUtils.getInstance().addActivity(this);
        tv_title.setText(getResources().getString(R.string.TOPIC));
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
        initAdapter();
        // The first load always asks for page 1, since pageIndex has not been changed yet.
        getTopicList(pageIndex);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initAdapter() {
        communityListBeans = new ArrayList<>();
        postAdapter = new PostAdapter(TopicActivity.this, communityListBeans, this);
        myRecycleView.setLayoutManager(new LinearLayoutManager(TopicActivity.this));
        myRecycleView.setNestedScrollingEnabled(false);
        myRecycleView.setAdapter(postAdapter);
        // The position indexes communityListBeans directly, which works because it is the same
        // list the adapter displays.
        postAdapter.setOnHeadImageClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("userId", communityListBeans.get(position).getUid());
            intent.setClass(TopicActivity.this, PersonalCenterActivity.class);
            startActivity(intent);
        });
        postAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("postId", communityListBeans.get(position).getId());
            intent.setClass(TopicActivity.this, PostDetailActivity.class);
            startActivity(intent);
        });

        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(this));
        smartRefreshLayout.setFooterHeight(40);

        //刷新
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh indicator is closed after 2000 ms even without a reply; a reply closes
            // it sooner via finishRefresh in onResponseEvent.
            refreshLayout.finishRefresh(2000);
            pageIndex = 1;
            // The old items are removed before page 1 is requested, because a successful reply
            // appends instead of replacing.
            communityListBeans.clear();
            postAdapter.notifyDataSetChanged();
            getTopicList(pageIndex);
        });
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(2000);
            // Incremented before the request; if that request fails, onResponseEvent decrements it
            // so the next load-more asks for the same page again.
            pageIndex++;
            getTopicList(pageIndex);
        });
    }


    /**
     * The parameter shadows the field; the request uses the passed value, while onResponseEvent
     * reads the field.
     */
    private void getTopicList(int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("ac", "getForumList");
        map.put("forumId", "29"); //话题id
        map.put("page", pageIndex);
        // Passing this activity as the tag lets onResponseEvent drop replies meant for other
        // screens; 404 is the type number it checks.
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, TopicActivity.this, map, 404);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        if (event.tag != this) return;  // other screens share these types
        if (event.type == 404) {
            switch (event.code) {
                case 1://请求前
                    mLoadingView.startAnimation();
                    break;
                case 2: //请求成功
                    mLoadingView.stopAnimation();
                    smartRefreshLayout.finishRefresh();
                    if (event.status) { //接口返回状态码
                        // event.data is parsed as a JSON array of CommunityListBean; a null or
                        // empty result falls through to the no-more-data branch.
                        List<CommunityListBean> list = JsonUtils.jsonToListForFastJson(event.data, CommunityListBean.class);

                        if (list != null && list.size() > 0) {
                            // The last page has been reached when the current page equals
                            // event.pages; for example, with pages 3 the footer stops at pageIndex
                            // 3, but at page 2 load-more stays enabled.
                            if (pageIndex == event.pages) {
                                smartRefreshLayout.setNoMoreData(true);
                            } else {
                                smartRefreshLayout.setNoMoreData(false);
                            }
                            iv_no_data.setVisibility(View.GONE);
                            // The items are appended to the shared list and then handed to the
                            // adapter again so it refreshes.
                            communityListBeans.addAll(list);
                            postAdapter.setCommunityListBeans(communityListBeans);
                        } else {
                            // An empty page disables load-more; iv_no_data keeps its current
                            // visibility.
                            smartRefreshLayout.setNoMoreData(true);
                        }
                    } else {
                        smartRefreshLayout.setNoMoreData(true);
                        ToastUtils.showShort(TopicActivity.this, event.msg);
                    }
                    break;
                case 3:  //请求失败
                case 4:
                    // The page is only rolled back above 1; for example, a failed load of page 3
                    // sets it to 2, and the next load-more asks for page 3 again.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    mLoadingView.stopAnimation();
                    smartRefreshLayout.finishRefresh();
                    ToastUtils.showShort(TopicActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the loading view when the screen is destroyed.
        if (mLoadingView != null) {
            mLoadingView = null;
        }
    }
}
