/*
 * Shows the fans ranking of books: the list of book rows that getData fetches with the name ticket
 * and the chosen period. The first fetch is made once in initData, after the adapter is set up.
 * Later fetches come from pull-to-refresh or from picking day, week or month in the bottom dialog,
 * and resuming does not reload. Replies arrive through the event bus on the main thread as
 * ResponseEvents, and only those tagged 232 are handled: code 1 starts the loading animation, 2
 * applies the result, and 3 shows a server error.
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

/**
 * 粉丝榜单Fragment
 */
public class FansListFragment extends BaseFragment {
    public static final String TAG = "FansListFragment";
    private BottomDialog bottomDialog;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.tv_type)
    TextView tv_type;
    private List<BookBillBoardBean> bookBillBoardBeanList;
    private BillBoardAdapter billBoardAdapter;
    /**
     * Period sent as type in every request. It starts at week and changes only when a dialog
     * option is picked.
     */
    private String time = "week";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @OnClick(R.id.tv_switch)
    void swichList() {
        // Each tap builds a fresh dialog. Picking an option relabels tv_switch and tv_type, stores
        // the period and fetches again straight away.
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

    @Override
    public boolean useEventBus() {
        return true;
    }

    public void onResume() {
        // Nothing is fetched on resume, so the list keeps the last loaded period until a refresh
        // or a new choice.
        super.onResume();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        // The adapter and its empty list are set up before the first request, so the reply handler
        // always has an adapter to fill.
        getData();
    }

    private void initAdapter() {
        bookBillBoardBeanList = new ArrayList<>();
        myRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        billBoardAdapter = new BillBoardAdapter(getContext(), bookBillBoardBeanList);
        myRecycleView.setAdapter(billBoardAdapter);
        billBoardAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            // position indexes bookBillBoardBeanList, the same list last handed to the adapter, so
            // the id and title match the tapped row.
            intent.putExtra("bookId", bookBillBoardBeanList.get(position).getId());
            intent.putExtra("bookName", bookBillBoardBeanList.get(position).getTitle());
            intent.setClass(getContext(), BookDetailActivity.class);
            startActivity(intent);
        });
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // Closes the indicator after 2000 ms at the latest; a reply with code 2 or 3 closes it
            // earlier.
            smartRefreshLayout.finishRefresh(2000);
            getData();
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ac", "getIndexRanking");
        // name selects the fans board on the server, where the click board sends hit; the action
        // and period keys are the same for both.
        map.put("name", "ticket");
        map.put("type", time);
        // Each board has its own type, so a reply to another board's request, still on its way
        // after a switch of boards, is not applied here.
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, getContext(), map, 232);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        // Other types, and codes outside 1 to 3, fall through with no effect.
        if (event.type == 232) {
            switch (event.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    smartRefreshLayout.finishRefresh();
                    if (event.status) {
                        // The parsed list becomes the field that the item click handler reads
                        // from; a null result is caught by the check below.
                        bookBillBoardBeanList = JsonUtils.jsonToListForFastJson(event.data, BookBillBoardBean.class);
                        // A non-empty list replaces the shown rows and an empty one clears them. A
                        // failed status only shows the no-data image over the old rows.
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
                        ToastUtils.showShort(getContext(), event.msg);
                        iv_no_data.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    smartRefreshLayout.finishRefresh();
                    mLoadingView.stopAnimation();
                    // On code 3 the list and the no-data image are left unchanged; only the
                    // refresh and loading indicators stop.
                    ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);
                    break;
            }
        }
    }
}
