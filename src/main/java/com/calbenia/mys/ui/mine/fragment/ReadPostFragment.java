/*
 * Shows the signed-in user's post reading history as a paged list with pull-to-refresh and
 * load-more. initData sets the network views, builds the adapter over a list the fragment owns
 * (passing the activity too) and requests page 1. Each request posts getTracks with type 1 and tag
 * 504. The reply comes back to onResponseEvent as a ResponseEvent on the main thread, which the
 * fragment receives because useEventBus returns true. Successful pages are appended, and a failure
 * rolls pageIndex back and hides the list behind the no-network image. Tapping a row opens
 * PostDetailActivity with only the post id.
 */
package com.calbenia.mys.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseFragment;
import com.calbenia.mys.ui.find.activity.PostDetailActivity;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.mine.adapter.ReadPostAdapter;
import com.calbenia.mys.ui.mine.bean.ReadPostBean;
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

public class ReadPostFragment extends BaseFragment {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;
    @BindView(R.id.rel_main)
    RelativeLayout rel_main;
    private ReadPostAdapter readPostAdapter;
    private List<ReadPostBean> readPostBeanList;
    /**
     * The last page requested, starting at 1. The rollback on failure keeps it in step with the
     * pages actually loaded.
     */
    private int pageIndex = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        //判断是否有网络
        if (NetWorkUtil.isNetworkConnected(getContext())) {
            // This check sets only the first screen; every later reply resets these views in
            // onResponseEvent.
            iv_no_net.setVisibility(View.GONE);
            rel_main.setVisibility(View.VISIBLE);
        } else {
            iv_no_net.setVisibility(View.VISIBLE);
            rel_main.setVisibility(View.GONE);
        }

        initAdapter();

        // Called after initAdapter, because the reply appends into readPostBeanList and updates
        // readPostAdapter.
        initReadPostList(pageIndex);
    }

    private void initAdapter() {
        readPostBeanList = new ArrayList<>();
        readPostAdapter = new ReadPostAdapter(getContext(), readPostBeanList, getActivity());
        myRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        myRecycleView.setNestedScrollingEnabled(false);
        myRecycleView.setAdapter(readPostAdapter);
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()));
        smartRefreshLayout.setFooterHeight(40);
        //下拉刷新监听
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The header closes after 2000 ms unless a successful reply calls finishRefresh()
            // first.
            refreshLayout.finishRefresh(2000);
            pageIndex = 1;
            // Emptying the list before page 1 is fetched again keeps a refresh from duplicating
            // rows.
            readPostBeanList.clear();
            readPostAdapter.notifyDataSetChanged();
            initReadPostList(pageIndex);
        });
        //上拉加载监听
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Only this 2000 ms delay closes the load-more footer, because onResponseEvent
            // finishes refresh but never load-more.
            refreshLayout.finishLoadMore(2000);
            pageIndex++;
            initReadPostList(pageIndex);
        });
        //item-Click
        readPostAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            // position indexes readPostBeanList, which the fragment hands to the adapter on each
            // update, so both stay in the same order.
            intent.putExtra("postId", readPostBeanList.get(position).getPostId());
            intent.setClass(getContext(), PostDetailActivity.class);
            startActivity(intent);
        });
    }

    /**
     * 获取阅读记录
     *
     * @param page 页码
     */
    private void initReadPostList(int page) {
        // With no stored profile the request is skipped, a login-expired toast appears and
        // LoginActivity opens.
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ac", "getTracks");
            map.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            map.put("type", "1");//获取图书阅读-0 获取帖子阅读-1
            map.put("page", page);
            // 504 tags this request, and onResponseEvent ignores events of any other type.
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, getContext(), map, 504);
        } else {
            ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.LOGIN_TIME_OVER));
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent responseEvent) {
        if (responseEvent.type == 504) {//获取阅读记录
            switch (responseEvent.code) {
                case 2://成功
                    smartRefreshLayout.finishRefresh();
                    iv_no_net.setVisibility(View.GONE);
                    rel_main.setVisibility(View.VISIBLE);
                    if (responseEvent.status) {
                        List<ReadPostBean> lists = JsonUtils.jsonToListForFastJson(responseEvent.data, ReadPostBean.class);
                        if (lists != null && lists.size() > 0) {
                            //设置是否加载更多
                            if (pageIndex == responseEvent.pages) {
                                smartRefreshLayout.setNoMoreData(true);
                            } else {
                                smartRefreshLayout.setNoMoreData(false);
                            }
                            iv_no_data.setVisibility(View.GONE);
                            // New rows go after the ones already listed; only a refresh clears
                            // them.
                            readPostBeanList.addAll(lists);
                            readPostAdapter.setReadPostBeanList(readPostBeanList);
                        } else {
                            // An empty page shows the no-data image only when no earlier page
                            // added rows.
                            iv_no_data.setVisibility(readPostBeanList.isEmpty() ? View.VISIBLE : View.GONE);
                            smartRefreshLayout.setNoMoreData(true);
                        }
                    } else {
                        // A reply with status false shows the no-data image even when earlier
                        // pages are in the list.
                        iv_no_data.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setNoMoreData(true);
                    }
                    break;
                case 3://失败
                case 4:
                    smartRefreshLayout.finishRefresh();
                    // Undoes the load-more increment. A failed page 2 sets pageIndex back to 1, so
                    // the next pull asks for page 2 again, and page 1 stays at 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    // On failure the no-network image replaces the list, even when pages had
                    // already loaded.
                    iv_no_net.setVisibility(View.VISIBLE);
                    rel_main.setVisibility(View.GONE);
                    ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_read_post;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
