/*
 * Lists books for a chosen day, week or month period, loaded from the server and shown through
 * BillBoardAdapter. initData sets up the adapter and pull-to-refresh, then makes the first
 * request. Later requests come from the bottom-dialog choices and from refresh, always using the
 * stored period. Request progress returns as ResponseEvents tagged with this fragment's type,
 * handled on the main thread. That handler controls the loading animation, the refresh spinner,
 * the no-data image and the rows. The period and list fields are shared by the dialog, the request
 * and the click handlers.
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

public class PraiseListFragment extends BaseFragment {
    public static final String TAG = "PraiseListFragment";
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
     * The rows on screen. This begins as the empty list passed to the adapter and is swapped for
     * each successful parse, keeping item clicks in step with what the adapter last received.
     */
    private List<BookBillBoardBean> bookBillBoardBeanList;
    private BottomDialog bottomDialog;
    /**
     * Becomes the type parameter of every request. It begins as week and only the dialog choices
     * change it.
     */
    private String time="week";

    @OnClick(R.id.tv_switch)
    void swichList(){
        // Every tap builds a fresh dialog. Its three listeners each relabel both text views, store
        // the period and refetch; choosing daily, for example, sets time to day, so the request
        // sends type=day.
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
        return R.layout.fragment_praise_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order matters, because getData's response handler uses billBoardAdapter and the
        // list, which initAdapter creates.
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
            // The adapter supplies the position, which must be valid for bookBillBoardBeanList.
            // The id and title are passed to BookDetailActivity as the bookId and bookName extras.
            intent.putExtra("bookId",bookBillBoardBeanList.get(position).getId());
            intent.putExtra("bookName",bookBillBoardBeanList.get(position).getTitle());
            intent.setClass(getContext(),BookDetailActivity.class);
            startActivity(intent);
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Schedules the refresh to end 2000 ms later. If a response or failure event arrives
            // before then, its direct finishRefresh() ends it earlier.
            smartRefreshLayout.finishRefresh(2000);
            getData();
        });
    }

    private void getData(){
        HashMap<String,Object> params=new HashMap<>();
        params.put("ac","getIndexRanking");
        params.put("name","new");
        params.put("type",time);
        // 234 tags the response events for this request, and onResponseEvent acts only on that
        // type.
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,getContext(),params,234);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent responseEvent) {
        if (responseEvent.type == 234) {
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
                        // An empty or null parse empties the list and shows the no-data image.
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
                        // When status is false the earlier rows stay in the list, but the no-data
                        // image is shown along with the server's message as a toast.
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
