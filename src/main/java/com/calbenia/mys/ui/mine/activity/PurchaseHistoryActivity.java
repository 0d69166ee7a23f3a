/*
 * Shows the logged-in user's purchase records as a paged list with pull-to-refresh and load-more.
 * initData sets the title and the first visibility by network state, builds the adapter on a
 * shared list and requests page 1. Each request posts action getBuyList with uid and page and tags
 * it with type 502. onResponseEvent picks out events of that type on the main thread: code 1
 * starts the loading animation, code 2 handles a reply and codes 3 and 4 are treated as failure.
 * pageIndex and purchaseHistoryBeanList form the shared state that the refresh listeners and the
 * event handler both change.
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

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.mine.adapter.PurchaseHistoryAdapter;
import com.calbenia.mys.ui.mine.bean.PurchaseHistoryBean;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.NetWorkUtil;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.LoadingView;
import com.calbenia.mys.view.PurchaseDetailDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseHistoryActivity extends BaseActivity {
    private static final String TAG = "PurchaseHistoryActivity";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;
    @BindView(R.id.rel_main)
    RelativeLayout rel_main;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    private PurchaseHistoryAdapter purchaseHistoryAdapter;
    /**
     * The same list instance is given to the adapter and read by the click lambdas, so an adapter
     * position indexes straight into it.
     */
    private List<PurchaseHistoryBean> purchaseHistoryBeanList;
    private LoadingView mLoadingView;
    /**
     * Pages start at 1. Refresh resets the index to 1, load-more raises it before requesting, and
     * a failed reply lowers it back.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);
        tv_title.setText(getResources().getString(R.string.PURCHASE_HISTORY));
        // This check only sets which view is visible at first; the request below is sent either
        // way.
        if (NetWorkUtil.isNetworkConnected(this)) {
            iv_no_net.setVisibility(View.GONE);
            rel_main.setVisibility(View.VISIBLE);
        } else {
            iv_no_net.setVisibility(View.VISIBLE);
            rel_main.setVisibility(View.GONE);
        }
        // Created before the first request, because the event handler calls this view for codes 1
        // through 4.
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
        initAdapter();
        // pageIndex is still 1 here, so the first request fetches page 1.
        initPurchaseHistory(pageIndex);
    }

    @OnClick(R.id.rel_back)
    void finishCurrentActivity() {
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    private void initAdapter() {
        purchaseHistoryBeanList = new ArrayList<>();
        purchaseHistoryAdapter = new PurchaseHistoryAdapter(this, purchaseHistoryBeanList);
        myRecycleView.setLayoutManager(new LinearLayoutManager(this));
        myRecycleView.setAdapter(purchaseHistoryAdapter);
        // Opens the detail dialog for the book of the tapped row; the position comes from the
        // adapter and is looked up in the shared list.
        purchaseHistoryAdapter.setOnLookDetailClickListener((position -> {
            new PurchaseDetailDialog(PurchaseHistoryActivity.this, purchaseHistoryBeanList.get(position).getBookId()).show();
        }));
        // Opens the book page for the tapped row and passes the book's id and title as extras.
        purchaseHistoryAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("bookId", purchaseHistoryBeanList.get(position).getBookId());
            intent.putExtra("bookName", purchaseHistoryBeanList.get(position).getTitle());
            intent.setClass(PurchaseHistoryActivity.this, BookDetailActivity.class);
            startActivity(intent);
        });
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(this));
        smartRefreshLayout.setFooterHeight(40);
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // The indicator is told to close after 2000 ms, and it also closes early when a reply
            // calls finishRefresh.
            refreshlayout.finishRefresh(2000);
            pageIndex = 1;
            // The list is emptied before the request so that page 1 from the reply replaces the
            // old rows; without this, the reply's addAll would append page 1 after them.
            purchaseHistoryBeanList.clear();
            purchaseHistoryAdapter.notifyDataSetChanged();
            initPurchaseHistory(pageIndex);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(2000);
            // Example: with pages 1 to 3 loaded, load-more requests page 4; if that request fails,
            // the failure branch sets pageIndex back to 3.
            pageIndex += 1;
            initPurchaseHistory(pageIndex);
        });
    }

    private void initPurchaseHistory(int page) {
        // A missing personal bean is treated as an expired login: a toast is shown, the login
        // screen opens and nothing is requested.
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ac", "getBuyList");
            params.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            params.put("page", page);
            // 502 is the type tag that onResponseEvent checks, which keeps this screen's replies
            // apart from other events on the bus.
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, params, 502);
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.LOGIN_TIME_OVER));
            startActivity(new Intent(PurchaseHistoryActivity.this, LoginActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        // Events with any other type are ignored, so other screens' requests do not affect this
        // one.
        if (event.type == 502) {
            switch (event.code) {
                case 2:
                    // Both code 2 and the failure codes stop the spinner and the refresh
                    // indicator, so neither one is left running after a reply.
                    mLoadingView.stopAnimation();
                    smartRefreshLayout.finishRefresh();
                    iv_no_net.setVisibility(View.GONE);
                    rel_main.setVisibility(View.VISIBLE);
                    if (event.status) {
                        List<PurchaseHistoryBean> list = JsonUtils.jsonToListForFastJson(event.data, PurchaseHistoryBean.class);
                        if (list != null && list.size() > 0) {
                            // When the current page equals event.pages, load-more is turned off;
                            // for example, with pageIndex 3 and pages 3 there is no more data. Any
                            // other value keeps it on.
                            if (pageIndex == event.pages) {
                                smartRefreshLayout.setNoMoreData(true);
                            } else {
                                smartRefreshLayout.setNoMoreData(false);
                            }
                            iv_no_data.setVisibility(View.GONE);
                            purchaseHistoryBeanList.addAll(list);
                            // The whole growing list is passed to the adapter, not just the new
                            // page.
                            purchaseHistoryAdapter.setPurchaseHistoryBeanList(purchaseHistoryBeanList);
                        } else {
                            // An empty page shows the no-data image only when nothing was loaded
                            // before, so an empty later page leaves the earlier rows on screen.
                            iv_no_data.setVisibility(purchaseHistoryBeanList.isEmpty() ? View.VISIBLE : View.GONE);
                            smartRefreshLayout.setNoMoreData(true);
                        }
                    } else {
                        // When the reply has status false, the no-data image is shown and
                        // load-more is turned off, whatever rows are already in the list.
                        iv_no_data.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setNoMoreData(true);
                    }
                    break;
                case 3:
                case 4:
                    mLoadingView.stopAnimation();
                    smartRefreshLayout.finishRefresh();
                    // Undoes the increment made by load-more so that the next attempt asks for the
                    // same page again; the index never drops below 1.
                    if (pageIndex > 1) {
                        pageIndex -= 1;
                    }
                    // A failure hides the whole list and shows the no-network image, even if
                    // earlier pages had loaded.
                    iv_no_net.setVisibility(View.VISIBLE);
                    rel_main.setVisibility(View.GONE);
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
                case 1:
                    // Code 1 only starts the spinner; codes 2, 3 and 4 stop it.
                    mLoadingView.startAnimation();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
