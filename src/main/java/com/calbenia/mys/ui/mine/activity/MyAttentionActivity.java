/*
 * Lists the users that a given user follows, loaded page by page from the server, and lets the
 * owner of that list unfollow entries. initData reads the user id from the intent, decides whether
 * it is the logged-in user's, wires the adapter and refresh callbacks, then requests page 1.
 * Requests go out through OkGoManager tagged with this activity and an integer type, 521 for the
 * list and 519 for unfollow. Replies arrive as ResponseEvent on the main thread. The list, the
 * current page and the pending unfollow position are shared between the callbacks and the response
 * handler.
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
import com.calbenia.mys.ui.mine.adapter.MyAttentionAdapter;
import com.calbenia.mys.ui.mine.bean.MyFansBean;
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

public class MyAttentionActivity extends BaseActivity {
    private static final String TAG = "MyAttentionActivity";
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


    private MyAttentionAdapter myAttentionAdapter;
    private List<MyFansBean.ListBean> listBeans;
    private String userId;
    /**
     * True only when a cached profile exists and its id equals the intent's userId. The adapter
     * receives it, so it must be set before initAdapter runs.
     */
    private boolean isLoginUser;
    /**
     * One-based number of the last page requested. Refresh resets it to 1, load-more increments
     * it, and a failed list response steps it back.
     */
    private int pageIndex = 1;
    /**
     * Index of the entry being unfollowed, saved at click time and read when the 519 response
     * arrives.
     */
    private int cancelAttentionPosition;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_attention;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(MyAttentionActivity.this);
        tv_title.setText(getResources().getString(R.string.ATTENTION_LIST));
        // Connectivity is checked only once here; later failures switch these same views in the
        // response handler.
        if(NetWorkUtil.isNetworkConnected(MyAttentionActivity.this)){
            rel_main.setVisibility(View.VISIBLE);
            iv_no_net.setVisibility(View.GONE);
        }else{
            rel_main.setVisibility(View.GONE);
            iv_no_net.setVisibility(View.VISIBLE);
        }

        // A missing extra yields null, which the equals check below treats as a different user
        // than the logged-in one.
        userId = getIntent().getStringExtra("userId");
        if (null != MyApplication.getInstance().getPersonalMessageBean()){
            if(MyApplication.getInstance().getPersonalMessageBean().getId().equals(userId)){
                isLoginUser = true;
            }else{
                isLoginUser = false;
            }
        }else{
            isLoginUser = false;
        }

        initAdapter();

        // 首次进入取数据
        initFansList(pageIndex);
    }

    private void initAdapter() {
        listBeans = new ArrayList<>();
        myAttentionAdapter = new MyAttentionAdapter(this, listBeans, isLoginUser);
        myRecycleView.setLayoutManager(new LinearLayoutManager(this));
        myRecycleView.setAdapter(myAttentionAdapter);
        // Opens the profile of the tapped entry's uid in PersonalCenterActivity.
        myAttentionAdapter.setOnHeadImageClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("userId", listBeans.get(position).getUid());
            intent.setClass(MyAttentionActivity.this, PersonalCenterActivity.class);
            startActivity(intent);
        });
        // Only one pending unfollow is tracked: a second click before the reply arrives overwrites
        // cancelAttentionPosition.
        myAttentionAdapter.setOnCancelAttentionClickListener(position -> {
            cancelAttentionPosition = position;
            HashMap<String, Object> params = new HashMap<>();
            params.put("ac", "deleteFans");
            params.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            params.put("toUid", listBeans.get(position).getUid());
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, params, 519);
        });


        // 下拉刷新
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(this));
        smartRefreshLayout.setFooterHeight(40.0f);
        // Refresh empties the list and redraws before requesting page 1, so the reply appends to
        // an empty list instead of duplicating rows. finishRefresh(2000) closes the indicator
        // after two seconds whether or not the reply has come.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(2000);
            pageIndex = 1;
            listBeans.clear();
            myAttentionAdapter.notifyDataSetChanged();
            initFansList(pageIndex);
        });

        // 上拉加载更多
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Advances the page before requesting. If the request fails, the code 3/4 branch steps
            // pageIndex back so the next pull asks for the same page: page 3 fails, pageIndex
            // returns to 2, and the next pull requests 3 again.
            refreshlayout.finishLoadMore(2000);
            pageIndex++;
            initFansList(pageIndex);
        });
    }

    private void initFansList(int pageIndex){
        HashMap<String,Object> params = new HashMap<>();
        params.put("ac", "getAttentionList");
        params.put("uid", userId);
        params.put("page", pageIndex);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, params, 521);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        if (event.tag != this) return;  // other screens share these types
        // 关注列表
        if(event.type == 521){
            switch (event.code) {
                case 2:
                    smartRefreshLayout.finishRefresh();
                    rel_main.setVisibility(View.VISIBLE);
                    iv_no_net.setVisibility(View.GONE);
                    if (event.status) {
                        MyFansBean fansBean = JsonUtils.jsonToObjectForFastJson(event.data, MyFansBean.class);
                        if (null != fansBean){
                            if(null != fansBean.getList() && fansBean.getList().size() > 0){
                                // When the page just loaded equals event.pages, the footer stops
                                // offering more; with 3 pages, loading page 3 sets no more data
                                // while page 2 keeps it enabled.
                                if(pageIndex == event.pages)
                                    smartRefreshLayout.setNoMoreData(true);//没有更多数据了
                                else
                                    smartRefreshLayout.setNoMoreData(false);

                                iv_no_data.setVisibility(View.GONE);
                                // New rows are appended, so pages accumulate in the order their
                                // replies arrive.
                                listBeans.addAll(fansBean.getList());
                                myAttentionAdapter.setListBeans(listBeans);

                            }else{
                                // An empty page shows the no-data image only if nothing was loaded
                                // before, so an empty later page keeps earlier rows visible.
                                iv_no_data.setVisibility(listBeans.isEmpty() ? View.VISIBLE : View.GONE);
                                smartRefreshLayout.setNoMoreData(true);//没有更多数据了
                            }
                        }else{
                            iv_no_data.setVisibility(View.VISIBLE);
                        }

                    } else {
                        ToastUtils.showShort(this, event.msg);
                        smartRefreshLayout.setNoMoreData(true);//没有更多数据了
                    }
                    break;
                // Code 3 or 4 hides the list, shows the no-network image and closes the refresh.
                case 3:
                case 4:
                    rel_main.setVisibility(View.GONE);
                    iv_no_net.setVisibility(View.VISIBLE);
                    smartRefreshLayout.finishRefresh();
                    // The decrement is skipped on page 1 so the counter never drops below 1.
                    if (pageIndex > 1) pageIndex--;
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
            }
        }else if(event.type == 519){
            // 取消关注
            switch (event.code){
                case 2:
                    ToastUtils.showShort(this, event.msg);
                    if(event.status){
                        // Removes the row saved at click time, and only after the server reports
                        // success; the server's message is shown as a toast either way.
                        listBeans.remove(cancelAttentionPosition);
                        myAttentionAdapter.setListBeans(listBeans);
                    }
                    break;
                case 3:
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
            }
        }
    }


    @OnClick(R.id.rel_back) void finishCurrentView(){
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
