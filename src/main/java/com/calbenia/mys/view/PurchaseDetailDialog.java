/*
 * A centered dialog lists purchase records for one book, one server page at a time. onCreate sets
 * up the window, binds views, registers on EventBus, builds the adapter and requests page 1. Each
 * request is posted with tag 505, and the reply comes back as a ResponseEvent that onResponseEvent
 * handles on the main thread. Replies are appended to one list shared with the adapter. pageIndex
 * is shared state: pull-to-refresh resets it to 1 and clears the list, load-more raises it by one,
 * and a failed reply lowers it again.
 */
package com.calbenia.mys.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.mine.adapter.PurchaseDetailAdapter;
import com.calbenia.mys.ui.mine.bean.PurchaseDetailBean;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseDetailDialog extends Dialog {

    private Context mContext;
    /**
     * Sent as the "bookId" parameter with every page request.
     */
    private String bookId;
    private PurchaseDetailAdapter purchaseDetailAdapter;
    /**
     * The same instance is handed to the adapter; refresh clears it in place and each reply
     * appends to it.
     */
    private List<PurchaseDetailBean> purchaseDetailBeans;
    /**
     * The page most recently requested; starts at 1.
     */
    private int pageIndex = 1;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    private static final String TAG = "PurchaseDetailDialog";

    public PurchaseDetailDialog(Context mContext, String bookId) {
        super(mContext, R.style.dialog_custom);
        this.mContext = mContext;
        this.bookId = bookId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获得窗体对象
        Window dialogWindow = this.getWindow();
        //设置显示的位置
        dialogWindow.setGravity(Gravity.CENTER);
        //设置显示动画
        dialogWindow.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_purchase_detail);

        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = display.getWidth() * 7 / 8;
        this.getWindow().setAttributes(layoutParams);

        this.setCanceledOnTouchOutside(true);

        ButterKnife.bind(this);

        // Registration happens before the first request, so the page-1 reply can be delivered;
        // onStop unregisters.
        EventBus.getDefault().register(this);

        initAdapter();

        initPurchaseDetail(pageIndex);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends event delivery once the dialog stops, so the bus no longer holds this dialog.
        EventBus.getDefault().unregister(this);
    }

    private void initAdapter() {
        purchaseDetailBeans = new ArrayList<>();
        purchaseDetailAdapter = new PurchaseDetailAdapter(mContext, purchaseDetailBeans);

        myRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        myRecycleView.setAdapter(purchaseDetailAdapter);

        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()));
        smartRefreshLayout.setFooterHeight(40F);

        // finishRefresh(2000) ends the spinner after a 2000 ms delay unless a reply ends it
        // sooner. The list is cleared and the adapter notified before the request, so old rows
        // disappear at once.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(2000);
            pageIndex = 1;
            purchaseDetailBeans.clear();
            purchaseDetailAdapter.notifyDataSetChanged();
            initPurchaseDetail(pageIndex);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // finishLoadMore(2000) is the only call that ends the load-more footer; the response
            // handler never calls finishLoadMore.
            refreshLayout.finishLoadMore(2000);
            // If this page fails, the code 3/4 branch steps pageIndex back, so the next load-more
            // asks for the same page again.
            pageIndex++;
            initPurchaseDetail(pageIndex);
        });
    }

    private void initPurchaseDetail(int page) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ac", "getBuyList");
        // The uid is read from MyApplication's personal message bean on every request.
        hashMap.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
        hashMap.put("page", page);
        hashMap.put("bookId", bookId);
        // Tag 505 is the value onResponseEvent filters on to recognise replies to this request.
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, mContext, hashMap, 505);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent responseEvent) {
        // The bus is shared, so events with other types are ignored, as are codes other than 2, 3
        // and 4.
        if (responseEvent.type == 505) {
            switch (responseEvent.code) {
                // Code 2 carries a reply body. Code 3 or 4 stops the refresh, steps back a
                // failed load-more page and shows a server-error toast.
                case 2:
                    smartRefreshLayout.finishRefresh();
                    if (responseEvent.status) {
                        // Parses the data string into beans with fastjson.
                        List<PurchaseDetailBean> purchaseHistoryBeanList = JsonUtils.jsonToListForFastJson(responseEvent.data, PurchaseDetailBean.class);
                        if (purchaseHistoryBeanList != null && purchaseHistoryBeanList.size() > 0) {
                            // With pages = 3, a reply for pageIndex 3 turns load-more off, while a
                            // reply for page 2 keeps it on. An empty or null list also turns it
                            // off.
                            if (pageIndex == responseEvent.pages) {
                                smartRefreshLayout.setNoMoreData(true);
                            } else {
                                smartRefreshLayout.setNoMoreData(false);
                            }
                            // Rows are appended; a refresh has already cleared the list, so page 1
                            // starts fresh.
                            purchaseDetailBeans.addAll(purchaseHistoryBeanList);
                            purchaseDetailAdapter.setPurchaseHistoryBeanList(purchaseDetailBeans);
                        } else {
                            smartRefreshLayout.setNoMoreData(true);
                        }
                    } else {
                        // A status of false ends paging and shows the server's msg text.
                        smartRefreshLayout.setNoMoreData(true);
                        ToastUtils.showShort(mContext, responseEvent.msg);
                    }
                    break;
                case 3:
                case 4:
                    smartRefreshLayout.finishRefresh();
                    // Example: a load-more from page 2 to 3 fails, so pageIndex drops back to 2. A
                    // failure on page 1 leaves it at 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    ToastUtils.showShort(mContext, R.string.SERVER_ERROR);
                    break;
            }
        }
    }
}
