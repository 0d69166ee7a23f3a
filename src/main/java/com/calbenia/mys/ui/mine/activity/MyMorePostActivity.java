/*
 * Shows a paged list of posts by the user whose id arrives in the "userId" intent extra. initData
 * stores the id, sets up the adapter and asks for page 1. Refresh and load-more requests both go
 * through initPostList. onResponseEvent appends each reply's posts to postListBeans, which is the
 * same list the adapter displays. pageIndex is shared by the listeners and the reply handler.
 * Tapping a post opens PostDetailActivity with that post's id.
 */
package com.calbenia.mys.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.find.activity.PostDetailActivity;
import com.calbenia.mys.ui.mine.adapter.MyMorePostAdapter;
import com.calbenia.mys.ui.mine.bean.MyMorePostBean;
import com.calbenia.mys.utils.ActivityManagerUtils;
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

public class MyMorePostActivity extends BaseActivity {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;
    @BindView(R.id.rel_main)
    RelativeLayout rel_main;

    /**
     * Backing list given to the adapter at construction. It accumulates every loaded page, and the
     * click handler reads it by adapter position.
     */
    private List<MyMorePostBean.PostListBean> postListBeans;
    private MyMorePostAdapter myMorePostAdapter;
    private static final String TAG = MyMorePostActivity.class.getSimpleName();
    /**
     * Page most recently requested, starting at 1. Load-more raises it before sending, and a
     * failed request lowers it again.
     */
    private int pageIndex = 1;
    private String userId;

    /**
     * Removes this screen from ActivityManagerUtils before finishing, which matches the
     * addActivity call in initData.
     */
    @OnClick(R.id.rel_back)
    void finishCurrentView() {
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);
        tv_title.setText(getResources().getString(R.string.MY_POST));
        // Only the starting visibility depends on this check. The first request goes out either
        // way, and its reply decides the final views.
        if (NetWorkUtil.isNetworkConnected(this)) {
            iv_no_net.setVisibility(View.GONE);
            rel_main.setVisibility(View.VISIBLE);
        } else {
            iv_no_net.setVisibility(View.VISIBLE);
            rel_main.setVisibility(View.GONE);
        }
        // getStringExtra gives null when the extra is missing, and that null is sent as uid.
        userId = getIntent().getStringExtra("userId");
        initAdapter();
        initPostList(pageIndex);
    }

    private void initAdapter() {
        postListBeans = new ArrayList<>();
        myMorePostAdapter = new MyMorePostAdapter(this, postListBeans, this);
        myRecycleView.setLayoutManager(new LinearLayoutManager(this));
        myRecycleView.setAdapter(myMorePostAdapter);
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(this));
        smartRefreshLayout.setFooterHeight(40);
        // Refresh returns to page 1 and clears the list, notifying the adapter, before requesting
        // so the old rows are gone when the reply is appended. finishRefresh(2000) closes the
        // header after 2000 ms.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(2000);
            pageIndex = 1;
            postListBeans.clear();
            myMorePostAdapter.notifyDataSetChanged();
            initPostList(pageIndex);
        });
        // Example: with pages 1 and 2 shown, this sets pageIndex to 3 and requests page 3.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(2000);
            pageIndex++;
            initPostList(pageIndex);
        });
        // The position indexes postListBeans, the list the adapter was built on.
        myMorePostAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("postId", postListBeans.get(position).getId());
            intent.setClass(MyMorePostActivity.this, PostDetailActivity.class);
            startActivity(intent);
        });
    }

    private void initPostList(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ac", "getUsrPostList");
        params.put("uid", userId);
        params.put("page", page);
        // 516 tags this request, and onResponseEvent filters replies on the same value, so the two
        // must stay in step.
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, params, 516);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent responseEvent) {
        if (responseEvent.type == 516) {
            switch (responseEvent.code) {
                // Code 2 is treated as a reply that reached the server, so the no-network image
                // gives way to the list.
                case 2:
                    smartRefreshLayout.finishRefresh();
                    iv_no_net.setVisibility(View.GONE);
                    rel_main.setVisibility(View.VISIBLE);
                    if (responseEvent.status) {
                        MyMorePostBean myMorePostBean = JsonUtils.jsonToObjectForFastJson(responseEvent.data, MyMorePostBean.class);
                        if (myMorePostBean != null) {
                            if (myMorePostBean.getPostList() != null && myMorePostBean.getPostList().size() > 0) {
                                // Example: if responseEvent.pages is 2, the reply to page 2 turns
                                // load-more off, while the reply to page 1 keeps it on.
                                if (pageIndex == responseEvent.pages) {
                                    smartRefreshLayout.setNoMoreData(true);
                                } else {
                                    smartRefreshLayout.setNoMoreData(false);
                                }
                                iv_no_data.setVisibility(View.GONE);
                                // Rows are appended to earlier pages, and the same list is passed
                                // back so the adapter redraws.
                                postListBeans.addAll(myMorePostBean.getPostList());
                                myMorePostAdapter.setPostListBeanList(postListBeans);
                            } else {
                                // An empty page ends paging and shows the no-data image only when
                                // no earlier page added rows.
                                smartRefreshLayout.setNoMoreData(true);
                                iv_no_data.setVisibility(postListBeans.isEmpty() ? View.VISIBLE : View.GONE);
                            }
                        }

                    } else {
                        // A false status stops paging, shows the no-data image and shows the
                        // server's message.
                        smartRefreshLayout.setNoMoreData(true);
                        iv_no_data.setVisibility(View.VISIBLE);
                        ToastUtils.showShort(MyMorePostActivity.this, responseEvent.msg);
                    }
                    break;
                case 3:
                case 4:
                    // Example: a failed load-more for page 3 puts pageIndex back to 2, so retrying
                    // requests page 3 again. Page 1 is never lowered below 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    // Codes 3 and 4 share this path, which hides the list and shows the no-network
                    // image with a server-error toast.
                    iv_no_net.setVisibility(View.VISIBLE);
                    rel_main.setVisibility(View.GONE);
                    ToastUtils.showShort(MyMorePostActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        }
    }

    /**
     * This layout must provide every id bound above plus rel_back, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_more_post;
    }

    /**
     * Returns true. onResponseEvent is an event-bus subscriber, so the screen must be registered
     * on the bus to receive replies.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
