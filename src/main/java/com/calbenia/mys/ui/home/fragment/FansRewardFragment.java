/*
 * Shows the fans who rewarded one book as a paged list loaded from the server. Pull-to-refresh
 * restarts at page 1, and load-more asks for the next page. getFansRewardList posts the book id
 * and page tagged 214. onResponseEvent runs on the main thread through the event bus and appends
 * each returned page to fansRewardBeanList, the one list that the adapter shows and the head-image
 * click reads. pageIndex is the page shared by both paths: the reply handler compares it with the
 * reply's pages value and rolls it back when a request fails.
 */
package com.calbenia.mys.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseFragment;
import com.calbenia.mys.ui.home.adapter.FansRankingsAdapter;
import com.calbenia.mys.ui.home.bean.FansRewardBean;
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
 * 打赏粉丝排行Fragment
 */
public class FansRewardFragment extends BaseFragment {

    @BindView(R.id.rel_main)
    RelativeLayout rel_main;
    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The 1-based page last requested. Refresh resets it to 1, load-more raises it, and a failed
     * reply lowers it again.
     */
    private int pageIndex = 1;
    private List<FansRewardBean> fansRewardBeanList;
    private FansRankingsAdapter fansRankingsAdapter;
    private String bookId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fans_reward;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment needs arguments holding bookId; without them getArguments() returns null
        // and this line throws.
        bookId = getArguments().getString("bookId");
        // The connectivity check only picks which container is visible. The request below is sent
        // either way, and a later reply can swap the images again.
        if (NetWorkUtil.isNetworkConnected(getContext())) {
            rel_main.setVisibility(View.VISIBLE);
            iv_no_net.setVisibility(View.GONE);
        } else {
            rel_main.setVisibility(View.GONE);
            iv_no_net.setVisibility(View.VISIBLE);
        }
        initAdapter();
        getFansRewardList(pageIndex);
    }

    private void initAdapter() {
        fansRewardBeanList = new ArrayList<>();
        fansRankingsAdapter = new FansRankingsAdapter(getContext(), fansRewardBeanList);
        myRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        myRecycleView.setAdapter(fansRankingsAdapter);
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()));
        smartRefreshLayout.setFooterHeight(40);
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            smartRefreshLayout.finishRefresh(2000);
            pageIndex = 1;
            // Clearing the list in place keeps the adapter and the field on the same list, so page
            // 1 is not appended after stale rows.
            fansRewardBeanList.clear();
            fansRankingsAdapter.notifyDataSetChanged();
            getFansRewardList(pageIndex);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The load-more footer is closed only by this 2000 ms delay, since the reply handler
            // finishes refresh but not load-more.
            smartRefreshLayout.finishLoadMore(2000);
            pageIndex = pageIndex + 1;
            getFansRewardList(pageIndex);
        });

        fansRankingsAdapter.setOnHeadImageClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("userId", fansRewardBeanList.get(position).getUid());
            intent.setClass(getContext(), PersonalCenterActivity.class);
            startActivity(intent);
        });
    }

    /**
     * 查询打赏粉丝列表
     */
    private void getFansRewardList(int pageIndex) {
        // The page parameter is sent here, not the field it shadows.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ac", "getFans");
        map.put("bookId", bookId);
        map.put("page", pageIndex);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, getContext(), map, 214);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        if (event.type == 214) {
            // Only codes 2, 3 and 4 are handled; the loading animation is never started here.
            switch (event.code) {
                case 2:
                    smartRefreshLayout.finishRefresh();
                    if (event.status) {
                        List<FansRewardBean> list = JsonUtils.jsonToListForFastJson(event.data, FansRewardBean.class);
                        if (list != null && list.size() > 0) {
                            // With pages = 3, the third page sets no-more-data and stops
                            // load-more; an earlier page turns load-more back on.
                            if (pageIndex == event.pages) {
                                smartRefreshLayout.setNoMoreData(true);
                            } else {
                                smartRefreshLayout.setNoMoreData(false);
                            }
                            iv_no_data.setVisibility(View.GONE);
                            iv_no_net.setVisibility(View.GONE);
                            // Appending rather than replacing is what builds the list page by
                            // page, and the adapter receives that same list object.
                            fansRewardBeanList.addAll(list);
                            fansRankingsAdapter.setFansRewardBeanList(fansRewardBeanList);
                        } else {
                            smartRefreshLayout.setNoMoreData(true);
                            iv_no_data.setVisibility(View.VISIBLE);
                            iv_no_net.setVisibility(View.GONE);
                        }
                    } else {
                        smartRefreshLayout.setNoMoreData(true);
                        iv_no_data.setVisibility(View.VISIBLE);
                        iv_no_net.setVisibility(View.GONE);
                        ToastUtils.showShort(getContext(), event.msg);
                    }
                    break;
                case 3:
                case 4:
                    smartRefreshLayout.finishRefresh();
                    // Stepping back keeps the next load-more on the page that failed. For example,
                    // a failure at page 3 leaves pageIndex at 2, and the next pull asks for page 3
                    // again.
                    if (pageIndex > 1) {
                        pageIndex = pageIndex - 1;
                    }
                    iv_no_data.setVisibility(View.GONE);
                    iv_no_net.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);
                    break;
            }
        }
    }
}
