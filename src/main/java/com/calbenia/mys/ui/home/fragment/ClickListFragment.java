/*
 * Shows one ranking list of books, loaded from the server and fetched again on each resume, on
 * pull-to-refresh and when a period is picked. getData posts a request tagged 201. onResponseEvent
 * runs on the main thread through the event bus and reacts to its progress codes: 1 starts the
 * loading animation, 2 fills or empties the list, and 3 reports a server error. The time field
 * chosen in the dialog is the period sent with every later request, and bookBillBoardBeanList is
 * read by both the adapter and the item click handler.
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
 * 点击榜单Fragment
 */
public class ClickListFragment extends BaseFragment {
    public static final String TAG = "ClickListFragment";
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
     * Period sent as the type parameter. It stays at week until a dialog option sets day, week or
     * month, and every later fetch reuses it, including the one on resume.
     */
    private String time = "week";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_click_list;
    }

    @OnClick(R.id.tv_switch)
    void swichList() {
        // A new dialog is built on every tap. Each of its three options relabels both text views,
        // stores its period in time and fetches at once, so the list follows the choice without a
        // manual refresh.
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
        super.onResume();
        // Fetching here rather than in initData means every return to this fragment reloads the
        // ranking for the current period.
        getData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    private void initAdapter() {
        bookBillBoardBeanList = new ArrayList<>();
        myRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        billBoardAdapter = new BillBoardAdapter(getContext(), bookBillBoardBeanList);
        myRecycleView.setAdapter(billBoardAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // The indicator is told to close after 2000 ms at the latest; a reply with code 2 or 3
            // closes it sooner.
            smartRefreshLayout.finishRefresh(2000);
            getData();
        });
        billBoardAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            // position indexes the field list, which each reply replaces and also hands to the
            // adapter, so the tapped row and this lookup use the same list.
            intent.putExtra("bookId", bookBillBoardBeanList.get(position).getId());
            intent.putExtra("bookName", bookBillBoardBeanList.get(position).getTitle());
            intent.setClass(getContext(), BookDetailActivity.class);
            startActivity(intent);
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ac", "getIndexRanking");
        map.put("name", "hit");
        map.put("type", time);
        // The tag 201 is how onResponseEvent picks out replies to this request from other events
        // on the bus.
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, getContext(), map, 201);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        // Events of any other type, and codes other than 1, 2 and 3, are ignored.
        if (event.type == 201) {
            switch (event.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    smartRefreshLayout.finishRefresh();
                    if (event.status) {
                        // A null or empty parse falls to the else branch, which puts a fresh empty
                        // list in both the field and the adapter, so a later item click never
                        // indexes null.
                        bookBillBoardBeanList = JsonUtils.jsonToListForFastJson(event.data, BookBillBoardBean.class);
                        if (bookBillBoardBeanList != null && bookBillBoardBeanList.size() > 0) {
                            iv_no_data.setVisibility(View.GONE);
                            myRecycleView.setVisibility(View.VISIBLE);
                            billBoardAdapter.setBookBillBoardBeanList(bookBillBoardBeanList);
                        } else {
                            bookBillBoardBeanList = new ArrayList<>();
                            billBoardAdapter.setBookBillBoardBeanList(bookBillBoardBeanList);
                            iv_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On a failed status the field list is left as it was, and the server's
                        // message is shown with the no-data image.
                        ToastUtils.showShort(getContext(), event.msg);
                        iv_no_data.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    smartRefreshLayout.finishRefresh();
                    ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);
                    break;
            }
        }
    }
}
