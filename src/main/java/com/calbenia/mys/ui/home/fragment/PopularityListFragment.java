/*
 * Shows a list of books for a day, week or month period, fetched from the server and rendered
 * through BillBoardAdapter. initData builds the adapter and refresh handling, then sends the first
 * request. The bottom-dialog choices and pull-to-refresh call getData again with the current
 * period. Each request is posted with a fixed event type, and its progress comes back as
 * ResponseEvents on the main thread. There the handler drives the loading animation, the refresh
 * spinner, the no-data image and the adapter's rows. The period field and the list field are
 * shared by the dialog, the request and the click handlers.
 */
package com.calbenia.mys.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseFragment;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.calbenia.mys.ui.home.adapter.BillBoardAdapter;
import com.calbenia.mys.ui.home.bean.BookBillBoardBean;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.BottomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PopularityListFragment extends BaseFragment {
    public static final String TAG = "PopularityListFragment";
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.tv_type)
    TextView tv_type;
    private BillBoardAdapter billBoardAdapter;
    /**
     * Holds the rows currently shown. It starts as the empty list handed to the adapter and is
     * replaced by each successful parse, so item clicks index the same list the adapter last
     * received.
     */
    private List<BookBillBoardBean> bookBillBoardBeanList;
    private BottomDialog bottomDialog;
    /**
     * Period sent as the request's type parameter. It starts as week and is changed only by the
     * dialog choices.
     */
    private String time="week";

    @OnClick(R.id.tv_switch)
    void swichList(){
        // A new dialog is built on every tap. Each of its three listeners relabels both text
        // views, stores the chosen period and refetches; for example, choosing monthly sets time
        // to month, and the next request sends type=month.
        bottomDialog = new BottomDialog(getContext());
        bottomDialog.show();
        bottomDialog.setDaylyBillBoardClickListener(() -> {
            tv_switch.setText(getContext().getResources().getString(R.string.DAILY_LIST));
            tv_type.setText(getContext().getResources().getString(R.string.DAILY_RANKINGS));
            time="day";
            getData();

        });
        bottomDialog.setWeeklyBillBoardClickListener(() -> {
            tv_switch.setText(getContext().getResources().getString(R.string.WEEKLY_LIST));
            tv_type.setText(getContext().getResources().getString(R.string.WEEKLY_RANKINGS));
            time="week";
            getData();
        });
        bottomDialog.setMonthBillBoardClickListener(() -> {
            tv_switch.setText(getContext().getResources().getString(R.string.MONTHLY_LIST));
            tv_type.setText(getContext().getResources().getString(R.string.MONTHLY_RANKINGS));
            time="month";
            getData();
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_popularity_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initAdapter must run first, because it creates billBoardAdapter and the list that the
        // response handler and the item click both use.
        initAdapter();
        getData();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initAdapter(){
        bookBillBoardBeanList=new ArrayList<>();
        myRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        billBoardAdapter=new BillBoardAdapter(getContext(),bookBillBoardBeanList);
        myRecycleView.setAdapter(billBoardAdapter);
        billBoardAdapter.setOnItemClickListener(position -> {
            Intent intent=new Intent();
            // The position comes from the adapter, so it must fall within bookBillBoardBeanList.
            // The id and title reach BookDetailActivity as the bookId and bookName extras.
            intent.putExtra("bookId",bookBillBoardBeanList.get(position).getId());
            intent.putExtra("bookName",bookBillBoardBeanList.get(position).getTitle());
            intent.setClass(getContext(),BookDetailActivity.class);
            startActivity(intent);
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Asks the layout to end the refresh after 2000 ms. A response or failure event calls
            // finishRefresh() directly, which ends it sooner if the event arrives within that
            // time.
            smartRefreshLayout.finishRefresh(2000);
            getData();
        });
    }

    private void getData(){
        HashMap<String,Object> params=new HashMap<>();
        params.put("ac","getIndexRanking");
        params.put("name","reward");
        params.put("type",time);
        // 233 is the type carried by the response events for this request; onResponseEvent ignores
        // every other type.
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,getContext(),params,233);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent responseEvent) {
        if (responseEvent.type == 233) {
            // codes: 1 = request started, 2 = response received, 3 = request failed
            switch (responseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    smartRefreshLayout.finishRefresh();
                    mLoadingView.stopAnimation();
                    if (responseEvent.status) {
                        bookBillBoardBeanList= JsonUtils.jsonToListForFastJson(responseEvent.data,BookBillBoardBean.class);
                        // A null or empty parse empties the list and shows the no-data image.
                        if (bookBillBoardBeanList!=null&&bookBillBoardBeanList.size()>0){
                            myRecycleView.setVisibility(View.VISIBLE);
                            iv_no_data.setVisibility(View.GONE);
                            billBoardAdapter.setBookBillBoardBeanList(bookBillBoardBeanList);
                        }else {
                            bookBillBoardBeanList=new ArrayList<>();
                            billBoardAdapter.setBookBillBoardBeanList(bookBillBoardBeanList);
                            iv_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A reply with a false status keeps the previous rows in the list but
                        // still shows the no-data image, and shows the server's message as a
                        // toast.
                        iv_no_data.setVisibility(View.VISIBLE);
                        ToastUtils.showShort(getContext(), responseEvent.msg);

                    }
                    break;
                case 3:
                    smartRefreshLayout.finishRefresh();
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);
                    break;
            }
        }
    }
}
