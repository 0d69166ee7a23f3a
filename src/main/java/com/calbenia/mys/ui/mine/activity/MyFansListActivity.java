/*
 * Shows a paged list of the fans of the user whose id arrives in the "userId" intent extra.
 * initData stores that id, builds the adapter and asks for page 1. Pull-to-refresh and load-more
 * both send their requests through initFansList. Replies arrive later in onResponseEvent, which
 * appends rows to listBeans. The two listeners and the reply handler share pageIndex, so it must
 * already hold the requested page when that page's reply is handled.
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
import com.calbenia.mys.ui.mine.adapter.MyFansListAdapter;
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

public class MyFansListActivity extends BaseActivity {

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
     * Backing list given to the adapter when it is built. Rows from every loaded page are appended
     * here, and click handlers look rows up in it by adapter position.
     */
    private List<MyFansBean.ListBean> listBeans;
    private MyFansListAdapter myFansListAdapter;
    private static final String TAG = MyFansListActivity.class.getSimpleName();
    /**
     * Page most recently requested, starting at 1. Load-more raises it before sending, and a
     * failed request lowers it again, so it names the page of the reply being handled.
     */
    private int pageIndex = 1;
    private String userId;

    /**
     * Removes this screen from ActivityManagerUtils before finishing, which pairs with the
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
        tv_title.setText(getResources().getString(R.string.FANS_LIST));
        // The connectivity check only sets the starting visibility. The first request below is
        // sent either way, and its reply resets these views.
        if (NetWorkUtil.isNetworkConnected(this)) {
            rel_main.setVisibility(View.VISIBLE);
            iv_no_net.setVisibility(View.GONE);
        } else {
            rel_main.setVisibility(View.GONE);
            iv_no_net.setVisibility(View.VISIBLE);
        }

        // getStringExtra returns null when the extra is absent, and that null is then sent as the
        // uid parameter.
        userId = getIntent().getStringExtra("userId");
        initAdapter();
        initFansList(pageIndex);

    }

    private void initAdapter() {
        listBeans = new ArrayList<>();
        myFansListAdapter = new MyFansListAdapter(this, listBeans);
        myRecycleView.setLayoutManager(new LinearLayoutManager(this));
        myRecycleView.setAdapter(myFansListAdapter);
        // The position comes from an adapter that was built on listBeans itself, so it points at
        // the same row here.
        myFansListAdapter.setOnHeadImageClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("userId", listBeans.get(position).getUid());
            intent.setClass(MyFansListActivity.this, PersonalCenterActivity.class);
            startActivity(intent);
        });
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(this));
        smartRefreshLayout.setFooterHeight(40);
        // Refresh starts again at page 1 and empties the list first. It notifies the adapter so
        // old rows disappear before onResponseEvent appends the new page. finishRefresh(2000) asks
        // the layout to close its header after 2000 ms.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(2000);
            pageIndex = 1;
            listBeans.clear();
            myFansListAdapter.notifyDataSetChanged();
            initFansList(pageIndex);
        });
        // Example: with pages 1 and 2 loaded, pageIndex becomes 3 and page 3 is requested; if that
        // request fails, it goes back to 2.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(2000);
            pageIndex++;
            initFansList(pageIndex);
        });
    }

    private void initFansList(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ac", "getFansList");
        params.put("uid", userId);
        params.put("page", page);
        // 518 tags this request, and onResponseEvent matches replies on the same value, so the two
        // must change together.
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, params, 518);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent responseEvent) {
        // Replies with other tags, such as 517 and 516 used by the sibling screens, are ignored
        // here.
        if (responseEvent.type == 518) {
            switch (responseEvent.code) {
                // Code 2 is treated as a reply that reached the server, so the no-network image is
                // swapped for the list.
                case 2:
                    smartRefreshLayout.finishRefresh();
                    rel_main.setVisibility(View.VISIBLE);
                    iv_no_net.setVisibility(View.GONE);
                    if (responseEvent.status) {
                        MyFansBean myFansBean = JsonUtils.jsonToObjectForFastJson(responseEvent.data, MyFansBean.class);
                        if (myFansBean != null) {
                            if (myFansBean.getList() != null && myFansBean.getList().size() > 0) {
                                // Example: if responseEvent.pages is 3, the reply to page 3 turns
                                // load-more off, while replies to pages 1 and 2 leave it on.
                                if (pageIndex == responseEvent.pages) {
                                    smartRefreshLayout.setNoMoreData(true);
                                } else {
                                    smartRefreshLayout.setNoMoreData(false);
                                }
                                iv_no_data.setVisibility(View.GONE);
                                // Rows are appended rather than replaced because refresh has
                                // already cleared the list. Passing the same list back updates the
                                // adapter's view.
                                listBeans.addAll(myFansBean.getList());
                                myFansListAdapter.setListBeans(listBeans);
                            } else {
                                // An empty page ends paging and shows the no-data image only when
                                // no earlier page added rows.
                                smartRefreshLayout.setNoMoreData(true);
                                iv_no_data.setVisibility(listBeans.isEmpty() ? View.VISIBLE : View.GONE);
                            }
                        } else {
                            iv_no_data.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // A false status means the server turned the request down. Its message is
                        // shown, paging stops and the no-data image appears.
                        smartRefreshLayout.setNoMoreData(true);
                        iv_no_data.setVisibility(View.VISIBLE);
                        ToastUtils.showShort(MyFansListActivity.this, responseEvent.msg);
                    }
                    break;
                // Codes 3 and 4 share one path: the list is hidden and the no-network image and a
                // server-error toast are shown.
                case 3:
                case 4:
                    smartRefreshLayout.finishRefresh();
                    // A failed load-more request gives back its page, so the next load-more asks
                    // for it again.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    rel_main.setVisibility(View.GONE);
                    iv_no_net.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(MyFansListActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        }
    }

    /**
     * This layout must contain every id bound above plus rel_back; a missing one fails when the
     * views are bound.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fans_list;
    }

    /**
     * Returns true. onResponseEvent is an event-bus subscriber, so the screen has to be registered
     * on the bus to receive results.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
