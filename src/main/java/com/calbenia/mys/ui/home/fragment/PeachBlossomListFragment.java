/*
 * Shows the "sale" book ranking in a pull-to-refresh list with a day, week or month period chosen
 * from a bottom dialog. getData posts a request tagged 231. onResponseEvent gets every
 * ResponseEvent on the main thread, keeps only that tag, and updates the spinner, the loading view
 * and the list according to the reply's code. The period is held in time and sent with each
 * request.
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
 * 销量榜
 */
public class PeachBlossomListFragment extends BaseFragment {

    public static final String TAG = "PeachBlossomListFragment";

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

    /**
     * Each tap makes a new dialog. Each choice updates both labels, sets time and reloads;
     * choosing daily sends type=day.
     */
    @OnClick(R.id.tv_switch)
    void switchList(){
        bottomDialog = new BottomDialog(getContext());
        bottomDialog.show();
        bottomDialog.setDaylyBillBoardClickListener(()->{
            tv_switch.setText(getContext().getResources().getString(R.string.DAILY_LIST));
            tv_type.setText(getContext().getResources().getString(R.string.DAILY_RANKINGS));
            time = "day";
            getData();
        });
        bottomDialog.setWeeklyBillBoardClickListener(()->{
            tv_switch.setText(getContext().getResources().getString(R.string.WEEKLY_LIST));
            tv_type.setText(getContext().getResources().getString(R.string.WEEKLY_RANKINGS));
            time = "week";
            getData();
        });
        bottomDialog.setMonthBillBoardClickListener(()->{
            tv_switch.setText(getContext().getResources().getString(R.string.MONTHLY_LIST));
            tv_type.setText(getContext().getResources().getString(R.string.MONTHLY_RANKINGS));
            time = "month";
            getData();
        });
    }

    private BottomDialog bottomDialog;
    private BillBoardAdapter billBoardAdapter;
    /**
     * Swapped out by each successful reply and given to the adapter, so item clicks index the same
     * entries that are on screen.
     */
    private List<BookBillBoardBean> bookBillBoardBeanList;
    private String time = "week";


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
         // initAdapter must come first, since the reply handler calls into billBoardAdapter.
         initAdapter();
         getData();
    }

    private void initAdapter() {
        bookBillBoardBeanList = new ArrayList<>();
        myRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        billBoardAdapter = new BillBoardAdapter(getContext(),bookBillBoardBeanList);
        myRecycleView.setAdapter(billBoardAdapter);
        // integer is the tapped row's position; BookDetailActivity gets that book's id and title
        // as "bookId" and "bookName".
        billBoardAdapter.setOnItemClickListener((integer)->{
            Intent intent = new Intent();
            intent.putExtra("bookId",bookBillBoardBeanList.get(integer).getId());
            intent.putExtra("bookName",bookBillBoardBeanList.get(integer).getTitle());
            intent.setClass(getContext(),BookDetailActivity.class);
            startActivity(intent);
        });

        smartRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            // Ends the spinner two seconds later even without a reply; a reply ends it earlier in
            // onResponseEvent.
            smartRefreshLayout.finishRefresh(2000);
            getData();
        });
    }

    /**
     * Asks for the "sale" ranking for the current period. The 231 comes back as
     * responseEvent.type.
     */
    private void getData(){
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ac","getIndexRanking");
        paramsMap.put("name","sale");
        // time carries "day", "week" or "month"; it is "week" until the dialog changes it.
        paramsMap.put("type",time);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, getContext(), paramsMap, 231);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent responseEvent) {
        // Replies for the other ranking screens' tags, 236 and 237, end here.
        if(responseEvent.type != 231){
            return;
        }

        // Code 1 only starts the loading animation; codes 2 and 3 finish the refresh and stop it;
        // other codes change nothing.
        switch (responseEvent.code){
            case 1:
                mLoadingView.startAnimation();
                break;
            case 2:
                smartRefreshLayout.finishRefresh();
                mLoadingView.stopAnimation();
                if(responseEvent.status){
                    // For example, five parsed items make the list visible and hide the no-data
                    // image, and row 4 opens the fifth item.
                    bookBillBoardBeanList = JsonUtils.jsonToListForFastJson(responseEvent.data, BookBillBoardBean.class);
                    // A null or empty parse empties the list and shows the no-data image.
                    if(bookBillBoardBeanList != null && bookBillBoardBeanList.size() > 0){
                        myRecycleView.setVisibility(View.VISIBLE);
                        iv_no_data.setVisibility(View.GONE);
                        billBoardAdapter.setBookBillBoardBeanList(bookBillBoardBeanList);
                    }else {
                        bookBillBoardBeanList = new ArrayList<>();
                        billBoardAdapter.setBookBillBoardBeanList(bookBillBoardBeanList);
                        iv_no_data.setVisibility(View.VISIBLE);
                    }
                }else {
                    // On a false status the server's message is toasted, and the previous items
                    // stay in the adapter.
                    ToastUtils.showShort(getContext(),responseEvent.msg);
                    iv_no_data.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                smartRefreshLayout.finishRefresh();
                mLoadingView.stopAnimation();
                // The list is not touched; only the SERVER_ERROR string is toasted.
                ToastUtils.showShort(getContext(),R.string.SERVER_ERROR);
                break;
        }
    }


    @Override
    public int getLayoutId() {
        // Every id bound by this fragment's view binding must exist in this layout, or binding
        // throws.
        return R.layout.fragment_peach_blossom_list;
    }

    @Override
    public boolean useEventBus() {
        // Opts in to the event bus; onResponseEvent receives getData's replies only through it.
        return true;
    }
}
