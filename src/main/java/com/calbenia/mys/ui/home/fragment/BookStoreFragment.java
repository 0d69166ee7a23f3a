/*
 * Shows a filterable, paged book list with four horizontal rows of filter choices above it.
 * initData builds the fixed labels for rows two to four, wires adapters and listeners, then sends
 * two requests. One request fetches the filter types for row one, tagged 227; the other fetches
 * page 1 of books, tagged 203. Results arrive on the main thread in onResponseEvent, which
 * branches on that tag. Four filter strings, pageIndex and bookBillBoardBeanList are shared state:
 * a filter tap or a pull-to-refresh clears the list and restarts at page 1, while load-more
 * appends the next page.
 */
package com.calbenia.mys.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseFragment;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.calbenia.mys.ui.home.adapter.BookStoreAdapter;
import com.calbenia.mys.ui.home.adapter.SwitchAdapter;
import com.calbenia.mys.ui.home.bean.BookBillBoardBean;
import com.calbenia.mys.ui.home.bean.FilterTypeBean;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookStoreFragment extends BaseFragment {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    private SwitchAdapter switchAdapter1;
    private SwitchAdapter switchAdapter2;
    private SwitchAdapter switchAdapter3;
    private SwitchAdapter switchAdapter4;
    @BindView(R.id.myRecycleView_switch1)
    RecyclerView myRecycleView_switch1;
    @BindView(R.id.myRecycleView_switch2)
    RecyclerView myRecycleView_switch2;
    @BindView(R.id.myRecycleView_switch3)
    RecyclerView myRecycleView_switch3;
    @BindView(R.id.myRecycleView_switch4)
    RecyclerView myRecycleView_switch4;
    private BookStoreAdapter bookStoreAdapter;
    private List<FilterTypeBean> filterTypeBeans;
    private List<BookBillBoardBean> bookBillBoardBeanList;
    private List<String> switchArr1;
    private List<String> switchArr2;
    private List<String> switchArr3;
    private List<String> switchArr4;
    /**
     * Empty means "no filter". Case 0 of each row's handler writes this, and all four values are
     * sent with every list request.
     */
    private String filter1="";
    private String filter2="";
    private String filter3="";
    private String filter4="";
    /**
     * One-based page of the list request. Refresh and filter changes reset it to 1, load-more
     * increments it, and a failed response rolls it back.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_store;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Row one's labels start empty and are filled only when the 227 response arrives. Rows two
        // to four put the ALL label first so position 0 maps to an empty filter in their click
        // handlers.
        switchArr1=new ArrayList<>();
        switchArr2=new ArrayList<>();
        switchArr2.add(getContext().getResources().getString(R.string.ALL));
        switchArr2.add(getContext().getResources().getString(R.string.SELECT11));
        switchArr2.add(getContext().getResources().getString(R.string.SELECT12));
        switchArr2.add(getContext().getResources().getString(R.string.SELECT13));
        switchArr2.add(getContext().getResources().getString(R.string.SELECT14));
        switchArr3=new ArrayList<>();
        switchArr3.add(getContext().getResources().getString(R.string.ALL));
        switchArr3.add(getContext().getResources().getString(R.string.SELECT31));
        switchArr3.add(getContext().getResources().getString(R.string.SELECT32));
        switchArr3.add(getContext().getResources().getString(R.string.SELECT33));
        switchArr4=new ArrayList<>();
        switchArr4.add(getContext().getResources().getString(R.string.ALL));
        switchArr4.add(getContext().getResources().getString(R.string.SELECT21));
        switchArr4.add(getContext().getResources().getString(R.string.SELECT22));
        switchArr4.add(getContext().getResources().getString(R.string.SELECT23));
        // initAdapter runs first so bookBillBoardBeanList and the adapters exist before either
        // response can be handled.
        initAdapter();
        getIndexLibraryType();
        initBookList(pageIndex);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initAdapter() {
        bookBillBoardBeanList = new ArrayList<>();
        // Handlers later clear and append to this same list object, then notify the adapter.
        bookStoreAdapter = new BookStoreAdapter(getContext(), bookBillBoardBeanList);
        myRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        myRecycleView.setNestedScrollingEnabled(false);
        myRecycleView.setAdapter(bookStoreAdapter);
        // The clicked position indexes bookBillBoardBeanList to pass that book's id and title as
        // extras to BookDetailActivity.
        bookStoreAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("bookId", bookBillBoardBeanList.get(position).getId());
            intent.putExtra("bookName", bookBillBoardBeanList.get(position).getTitle());
            intent.setClass(getContext(), BookDetailActivity.class);
            startActivity(intent);
        });

        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        myRecycleView_switch2.setLayoutManager(manager2);
        switchAdapter2 = new SwitchAdapter(getContext(), switchArr2);
        myRecycleView_switch2.setAdapter(switchAdapter2);
        switchAdapter2.setOnItemClickListener(position -> {
            // Positions follow switchArr2's five labels. For example, tapping position 3 sets
            // filter2 to "50", and position 0 clears it.
            switch (position){
                case 0:
                    filter2="";
                    break;
                case 1:
                    filter2="5";
                    break;
                case 2:
                    filter2="25";
                    break;
                case 3:
                    filter2="50";
                    break;
                case 4:
                    filter2="100";
                    break;
            }
            // Each filter change empties the shown rows, resets to page 1 and reloads, so the list
            // restarts under the new filter combination.
            bookBillBoardBeanList.clear();
            bookStoreAdapter.notifyDataSetChanged();
            pageIndex = 1;
            initBookList(pageIndex);
        });

        LinearLayoutManager manager3 = new LinearLayoutManager(getContext());
        manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        myRecycleView_switch3.setLayoutManager(manager3);
        switchAdapter3 = new SwitchAdapter(getContext(), switchArr3);
        myRecycleView_switch3.setAdapter(switchAdapter3);
        // Positions 1 to 3 map to fixed filter3 keywords; position 0 clears the filter.
        switchAdapter3.setOnItemClickListener(position -> {
            switch (position){
                case 0:
                    filter3="";
                    break;
                case 1:
                    filter3="limitFree";
                    break;
                case 2:
                    filter3="shortChosen";
                    break;
                case 3:
                    filter3="longChosen";
                    break;
            }
            bookBillBoardBeanList.clear();
            bookStoreAdapter.notifyDataSetChanged();
            pageIndex = 1;
            initBookList(pageIndex);
        });

        LinearLayoutManager manager4 = new LinearLayoutManager(getContext());
        manager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        myRecycleView_switch4.setLayoutManager(manager4);
        switchAdapter4 = new SwitchAdapter(getContext(), switchArr4);
        myRecycleView_switch4.setAdapter(switchAdapter4);
        // Same pattern for filter4: position 0 clears it, and 1 to 3 select the fixed keywords.
        switchAdapter4.setOnItemClickListener(position -> {
            switch (position){
                case 0:
                    filter4="";
                    break;
                case 1:
                    filter4="finished";
                    break;
                case 2:
                    filter4="unfinished";
                    break;
                case 3:
                    filter4="recentUpdate";
                    break;
            }
            bookBillBoardBeanList.clear();
            bookStoreAdapter.notifyDataSetChanged();
            pageIndex = 1;
            initBookList(pageIndex);
        });

        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()));
        smartRefreshLayout.setFooterHeight(40);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Ends the pull indicator after a 2000 ms delay; the 203 response handler also calls
            // finishRefresh once data arrives.
            smartRefreshLayout.finishRefresh(2000);
            pageIndex = 1;
            bookBillBoardBeanList.clear();
            bookStoreAdapter.notifyDataSetChanged();
            initBookList(pageIndex);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is incremented before the request. If it fails, the failure branch
            // decrements it so the next load-more retries the same page: on page 3, load-more asks
            // for 4, and a failure returns pageIndex to 3.
            smartRefreshLayout.finishLoadMore(2000);
            pageIndex = pageIndex + 1;
            initBookList(pageIndex);
        });
    }

    private void getIndexLibraryType() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ac", "getIndexLibraryType");
        // onResponseEvent checks msg.type against the same number, 227, to route this result to
        // the filter-type branch.
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, getContext(), paramsMap, 227);
    }

    /**
     * The parameter shadows the field of the same name; every caller passes the field. The request
     * is tagged 203 for onResponseEvent.
     */
    private void initBookList(int pageIndex) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ac", "getIndexLibrary");
        paramsMap.put("page", pageIndex);
        paramsMap.put("filter1", filter1);
        paramsMap.put("filter2", filter2);
        paramsMap.put("filter3", filter3);
        paramsMap.put("filter4", filter4);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, getContext(), paramsMap, 203);
    }

    // Response codes: 1 = request started, 2 = finished, 3 = failed
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent msg) {
        if (msg.type == 203) {
            switch (msg.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    smartRefreshLayout.finishRefresh();
                    mLoadingView.stopAnimation();
                    if (msg.status) {
                        List<BookBillBoardBean> bookBillBoardBeans = JsonUtils.jsonToListForFastJson(msg.data, BookBillBoardBean.class);
                        if (bookBillBoardBeans != null && bookBillBoardBeans.size() > 0) {
                            // When the server's page total equals the current page, further
                            // load-more is disabled. Example: with msg.pages 3, page 3 sets
                            // no-more-data, while page 2 keeps load-more enabled.
                            if (pageIndex == msg.pages) {
                                smartRefreshLayout.setNoMoreData(true);
                            } else {
                                smartRefreshLayout.setNoMoreData(false);
                            }
                            // Pages accumulate here; only the refresh and filter handlers clear
                            // the list, before they request page 1.
                            bookBillBoardBeanList.addAll(bookBillBoardBeans);
                            bookStoreAdapter.setBookBillBoardBeanList(bookBillBoardBeanList);
                        } else {
                            // An empty result or a false status both mark that there is no more
                            // data to load.
                            smartRefreshLayout.setNoMoreData(true);
                        }
                    }else{
                        smartRefreshLayout.setNoMoreData(true);
                    }
                    break;
                case 3:
                // Codes 3 and 4 are both treated as failure. The page is rolled back only above 1,
                // so it never drops below the first page.
                case 4:
                    smartRefreshLayout.finishRefresh();
                    mLoadingView.stopAnimation();
                    if (pageIndex > 1) {
                        pageIndex = pageIndex - 1;
                    }
                    ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);
                    break;
                default:
                    break;
            }
        } else if (msg.type==227){
            switch (msg.code) {
                case 2:

                    if(msg.status){
                        filterTypeBeans=JsonUtils.jsonToListForFastJson(msg.data,FilterTypeBean.class);
                        if(filterTypeBeans!=null&&filterTypeBeans.size()>0){
                            // Prepends an entry with an empty id so position 0 clears filter1, the
                            // same way position 0 works in the other rows.
                            FilterTypeBean allTypeBean=new FilterTypeBean();
                            allTypeBean.setFlmc("全部");
                            allTypeBean.setId("");
                            filterTypeBeans.add(0,allTypeBean);
                            // switchArr1 is built in the same order as filterTypeBeans, so a
                            // tapped position indexes filterTypeBeans directly. Tapping 0 sends an
                            // empty filter1, and tapping 1 sends the first server type's id.
                            for (int i=0;i<filterTypeBeans.size();i++){
                                switchArr1.add(filterTypeBeans.get(i).getFlmc());
                            }
                            // Row one's adapter is created only here. If the response fails or
                            // returns no types, that row is never given an adapter.
                            LinearLayoutManager manager = new LinearLayoutManager(getContext());
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            myRecycleView_switch1.setLayoutManager(manager);
                            switchAdapter1 = new SwitchAdapter(getContext(), switchArr1);
                            myRecycleView_switch1.setAdapter(switchAdapter1);
                            switchAdapter1.setOnItemClickListener(position -> {
                                filter1=filterTypeBeans.get(position).getId();
                                bookBillBoardBeanList.clear();
                                bookStoreAdapter.notifyDataSetChanged();
                                pageIndex = 1;
                                initBookList(pageIndex);
                            });
                        }
                    }
                    break;
                // Only code 3 shows an error for this request; other codes fall to default and are
                // ignored.
                case 3:
                    ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);
                    break;
                default:
                    break;
            }
        }
    }


}
