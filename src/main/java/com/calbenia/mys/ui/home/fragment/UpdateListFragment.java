/*
 * Shows the update ranking of books, switchable between day, week and month periods. initData sets
 * up the RecyclerView and adapter, then loads the current period. The bottom dialog,
 * pull-to-refresh and the first load all go through getData, which posts a getIndexRanking request
 * tagged 235. onResponseEvent takes the result on the main thread, parses it into
 * BookBillBoardBean items and gives them to the adapter. It shows a no-data image when the list is
 * empty or the server reports failure. Tapping a row opens BookDetailActivity with that book's id
 * and title.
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

public class UpdateListFragment extends BaseFragment {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.tv_type)
    TextView tv_type;
    public static final String TAG = "UpdateListFragment";

    /**
     * bookBillBoardBeanList is replaced on each successful response and handed to the adapter, so
     * item clicks and the shown rows use the same list.
     */
    private BillBoardAdapter billBoardAdapter;
    private List<BookBillBoardBean> bookBillBoardBeanList;
    private BottomDialog bottomDialog;

    @OnClick(R.id.tv_switch)
    void swichList() {
        // A new BottomDialog is built on each tap. Each choice updates both labels, stores the
        // period in time and reloads. For example, picking the monthly entry sends type "month" in
        // the next request.
        bottomDialog = new BottomDialog(getContext());
        bottomDialog.show();
        bottomDialog.setDaylyBillBoardClickListener(() -> {
            tv_switch.setText(getContext().getResources().getString(R.string.DAILY_LIST));
            tv_type.setText(getContext().getResources().getString(R.string.DAILY_RANKINGS));
            time = "day";
            getData();
        });
        bottomDialog.setWeeklyBillBoardClickListener(() -> {
            tv_switch.setText(getContext().getResources().getString(R.string.WEEKLY_LIST));
            tv_type.setText(getContext().getResources().getString(R.string.WEEKLY_RANKINGS));
            time = "week";
            getData();
        });
        bottomDialog.setMonthBillBoardClickListener(() -> {
            tv_switch.setText(getContext().getResources().getString(R.string.MONTHLY_LIST));
            tv_type.setText(getContext().getResources().getString(R.string.MONTHLY_RANKINGS));
            time = "month";
            getData();
        });
    }

    /**
     * The period sent as the type parameter. It starts as "week", so the first load from initData
     * asks for the weekly ranking.
     */
    private String time = "week";

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter must exist before getData, since the response handler calls
        // setBookBillBoardBeanList on it.
        initAdapter();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initAdapter() {
        bookBillBoardBeanList = new ArrayList<>();
        myRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        billBoardAdapter = new BillBoardAdapter(getContext(), bookBillBoardBeanList);
        myRecycleView.setAdapter(billBoardAdapter);

        //设置SmartRefreshLayout的监听回调
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // finishRefresh(2000) closes the refresh header after 2000 ms even if no response
            // arrives. A response closes it sooner through finishRefresh in onResponseEvent.
            smartRefreshLayout
                    .finishRefresh(2000);
            getData();
        });

        // position indexes the current field list. It matches the rows because each successful
        // response gives the adapter the same list object it assigns to the field.
        billBoardAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("bookId", bookBillBoardBeanList.get(position).getId());
            intent.putExtra("bookName", bookBillBoardBeanList.get(position).getTitle());
            intent.setClass(getContext(), BookDetailActivity.class);
            startActivity(intent);
        });
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        // Always sends name "update" with the stored period, so a pull-to-refresh repeats the last
        // choice.
        params.put("ac", "getIndexRanking");
        params.put("name", "update");
        params.put("type", time);
        // 235 must match the filter in onResponseEvent.
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, getContext(), params, 235);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        // Events tagged with other type numbers belong to other requests on the bus and are
        // skipped.
        if (event.type != 235)
            return;

        switch (event.code) {
            // request started
            case 1:
                mLoadingView.startAnimation();
                break;
            // response received
            case 2:
                mLoadingView.stopAnimation();
                // Ends any pull-to-refresh animation, whether or not the ranking succeeded.
                smartRefreshLayout.finishRefresh();
                if (event.status) {
                    // The parser may return null. The null and empty cases fall to the else
                    // branch, which installs an empty list so the adapter and item clicks see zero
                    // rows.
                    bookBillBoardBeanList = JsonUtils.jsonToListForFastJson(event.data, BookBillBoardBean.class);
                    if (bookBillBoardBeanList != null && bookBillBoardBeanList.size() > 0) {
                        myRecycleView.setVisibility(View.VISIBLE);
                        iv_no_data.setVisibility(View.GONE);
                        billBoardAdapter.setBookBillBoardBeanList(bookBillBoardBeanList);
                    } else {
                        bookBillBoardBeanList = new ArrayList<>();
                        billBoardAdapter.setBookBillBoardBeanList(bookBillBoardBeanList);
                        iv_no_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a failed status the previous list stays in the adapter, with the no-data
                    // image shown and the server message toasted.
                    iv_no_data.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(getContext(), event.msg);
                }
                break;
            // request failed
            case 3:
                // Request failure stops both animations and shows a generic server error, leaving
                // the list as it was.
                mLoadingView.stopAnimation();
                smartRefreshLayout.finishRefresh();
                ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);
                break;
        }
    }
}
