/*
 * Shows a paged list of the current user's recharge records and lets the user refresh it or load
 * more through a pull-to-refresh layout. initData checks connectivity, builds the adapter over a
 * shared list and requests page 1. The refresh and load-more listeners reset or advance pageIndex
 * and send the same request, tagged 501. Replies arrive as ResponseEvent objects on the main
 * thread. There onResponseEvent appends each page to the shared list, toggles the no-data and
 * no-network images, and ends paging once the server's page count is reached. initAdapter runs
 * before the first request, so the list exists when a reply lands.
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
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.mine.adapter.RechargeHistoryAdapter;
import com.calbenia.mys.ui.mine.bean.RechargeHistoryBean;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.NetWorkUtil;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RechargeHistoryActivity extends BaseActivity {

    private static final String TAG = "RechargeHistoryActivity";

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
     * Loading animation shown while a request is in flight; it is created once in initData,
     * started by code 1 and stopped by codes 2 to 4 in onResponseEvent.
     */
    private LoadingView mLoadingView;
    private RechargeHistoryAdapter rechargeHistoryAdapter;
    /**
     * Holds rows from every page loaded so far; the adapter is built over this same list, so
     * clearing or appending here changes what the RecyclerView shows once the adapter is notified.
     */
    private List<RechargeHistoryBean> rechargeHistoryBeanList;

    /**
     * One-based page to request next: refresh resets it to 1, load-more increments it, and a
     * failed reply steps it back by one while it is above 1.
     */
    private int pageIndex = 1;

    @OnClick(R.id.rel_back)
    void finishCurrentActivity(){
        // Drops this screen from ActivityManagerUtils' tracking before finishing, matching the
        // addActivity call in initData.
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);

        tv_title.setText(getResources().getString(R.string.RECHARGE_HISTORY));
        // When offline at start, only the no-network image shows, but initAdapter and the request
        // still run, so a later successful reply turns rel_main back on.
        if (NetWorkUtil.isNetworkConnected(this)){
            iv_no_net.setVisibility(View.GONE);
            rel_main.setVisibility(View.VISIBLE);
        }else {
            iv_no_net.setVisibility(View.VISIBLE);
            rel_main.setVisibility(View.GONE);
        }
        //初始化加载动画
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
        initAdapter();
        initRechargeMessage(pageIndex);
    }

    /**
     * Creates the empty list and adapter, attaches a vertical LinearLayoutManager, and registers
     * refresh and load-more listeners that share pageIndex and the list with onResponseEvent.
     */
    private void initAdapter() {
        rechargeHistoryBeanList = new ArrayList<>();
        rechargeHistoryAdapter = new RechargeHistoryAdapter(this,rechargeHistoryBeanList);
        myRecycleView.setLayoutManager(new LinearLayoutManager(this));
        myRecycleView.setAdapter(rechargeHistoryAdapter);

        //设置 Footer
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(this));
        smartRefreshLayout.setFooterHeight(40f);

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh empties the list and notifies the adapter before requesting page 1, so the
            // new first page replaces the old rows instead of being appended to them; the header
            // is told to close after 2000 ms whatever the reply.
            refreshLayout.finishRefresh(2000);
            pageIndex = 1;
            rechargeHistoryBeanList.clear();
            rechargeHistoryAdapter.notifyDataSetChanged();
            initRechargeMessage(pageIndex);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more asks for the next page and appends it; e.g. with pageIndex 2 this sends
            // page 3, and the footer is closed after 2000 ms regardless of the reply.
            refreshLayout.finishLoadMore(2000);
            pageIndex++;
            initRechargeMessage(pageIndex);
        });
    }

    /**
     * Posts getChargeList with the logged-in user's id and the given page to baseUrl under tag
     * 501. Without a personal message bean, it shows the login-expired toast and opens
     * LoginActivity instead of sending.
     */
    private void initRechargeMessage(int pageIndex) {
        if (MyApplication.getInstance().getPersonalMessageBean()!=null){
            HashMap<String, Object> rechargeMessageMap = new HashMap<>();
            rechargeMessageMap.put("ac", "getChargeList");// ac条件
            rechargeMessageMap.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            rechargeMessageMap.put("page",pageIndex);
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,
                    RechargeHistoryActivity.this,
                    rechargeMessageMap,
                    501);
        }else {
            ToastUtils.showShort(this,getResources().getString(R.string.LOGIN_TIME_OVER));
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent responseEvent) {
        // Only events tagged 501, the tag used by initRechargeMessage, are handled, so replies to
        // other requests on the same bus are ignored. Code 1 starts the loading animation, code 2
        // carries a reply, and codes 3 and 4 take the failure path.
        if (responseEvent.type==501){
            switch (responseEvent.code){
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    smartRefreshLayout.finishRefresh();
                    mLoadingView.stopAnimation();
                    iv_no_net.setVisibility(View.GONE);
                    rel_main.setVisibility(View.VISIBLE);
                    if (responseEvent.status){
                        List<RechargeHistoryBean> bean = JsonUtils.jsonToListForFastJson(responseEvent.data,RechargeHistoryBean.class);
                        if (bean!=null&&bean.size()>0){
                            // Load-more is disabled when the current page equals the server's page
                            // count; e.g. pages 3 with pageIndex 3 sets no-more-data, while
                            // pageIndex 2 keeps it enabled.
                            if (pageIndex==responseEvent.pages){
                                smartRefreshLayout.setNoMoreData(true);
                            }else {
                                smartRefreshLayout.setNoMoreData(false);
                            }
                            iv_no_data.setVisibility(View.GONE);
                            rechargeHistoryBeanList.addAll(bean);
                            // The adapter gets back the same list it was built over, now holding
                            // the new page after the earlier ones.
                            rechargeHistoryAdapter.setRechargeHistoryBeanList(rechargeHistoryBeanList);
                        }else {
                            // A null or empty page stops further load-more, and shows the no-data
                            // image when no earlier page added rows.
                            iv_no_data.setVisibility(rechargeHistoryBeanList.isEmpty() ? View.VISIBLE : View.GONE);
                            smartRefreshLayout.setNoMoreData(true);
                        }
                    }else {
                        // A reply with false status shows the no-data image and stops load-more.
                        iv_no_data.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setNoMoreData(true);
                    }
                    break;
                case 3:
                case 4:
                    mLoadingView.stopAnimation();
                    smartRefreshLayout.finishRefresh();
                    // A failed load-more steps back so the next pull retries the same page; e.g. a
                    // failure on page 3 leaves pageIndex 2, and the next load-more asks for 3
                    // again.
                    if (pageIndex>1){
                        pageIndex--;
                    }
                    // After a failure, rel_main stays hidden behind the no-network image until a
                    // later code 2 reply shows it again.
                    iv_no_net.setVisibility(View.VISIBLE);
                    rel_main.setVisibility(View.GONE);
                    ToastUtils.showShort(this,R.string.SERVER_ERROR);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_history;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
