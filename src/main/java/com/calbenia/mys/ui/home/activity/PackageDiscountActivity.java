/*
 * Shows a pull-to-refresh list of discounted book packages, lets a logged-in reader buy one, and
 * then offers to add its books to the shelf. initData sets the first network view, builds the
 * adapter with its click listeners, and asks for the list. Each server call here goes through
 * OkGoManager with a type code, and onResponseEvent sorts the replies by that code. The buy
 * listener stores the chosen package's groupId and book ids in fields, and addBookToShelf later
 * reads those ids, so a purchase must be confirmed before the shelf step has anything to send.
 */
package com.calbenia.mys.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.home.adapter.PackageDiscountAdapter;
import com.calbenia.mys.ui.home.bean.PackDiscountBean;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.NetWorkUtil;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.BuyDiscountBookDialog;
import com.calbenia.mys.view.ConfirmDialog;
import com.calbenia.mys.view.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageDiscountActivity extends BaseActivity {


    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.tv_package_discount_icon)
    TextView tv_package_discount_icon;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;
    private PackageDiscountAdapter packageDiscountAdapter;
    /**
     * The list the click listeners index by adapter position; a successful load replaces it with a
     * new list.
     */
    private List<PackDiscountBean> packDiscountBeanList;
    /**
     * Ids of the books in the package whose purchase was last confirmed; addBookToShelf sends one
     * request per entry.
     */
    private List<String> bookIds = new ArrayList<>();
    private LoadingView mLoadingView;
    private String groupId;

    /**
     * Removes this screen from the ActivityManagerUtils registry before finishing, matching the
     * addActivity call in initData.
     */
    @OnClick({R.id.rel_back})
    void finishCurrentView() {
        ActivityManagerUtils.getInstance().removeActivity(PackageDiscountActivity.this);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_package_discount;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(PackageDiscountActivity.this);

        tv_title.setText(getResources().getString(R.string.DISCOUNT_ZONE));
        // Only the first view is set from the network check; the list request below is sent
        // anyway, and its reply later shows or hides ll_main.
        if (NetWorkUtil.isNetworkConnected(PackageDiscountActivity.this)) {
            ll_main.setVisibility(View.VISIBLE);
            iv_no_net.setVisibility(View.GONE);
        } else {
            ll_main.setVisibility(View.GONE);
            iv_no_net.setVisibility(View.VISIBLE);
        }

        TextPaint paint = tv_package_discount_icon.getPaint();
        paint.setFakeBoldText(true);
        // One LoadingView is shared by all three request types, whose start and stop events run
        // the same animation.
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
        initAdapter();
        initPackDiscount();
    }

    private void initAdapter() {
        packDiscountBeanList = new ArrayList<>();
        packageDiscountAdapter = new PackageDiscountAdapter(PackageDiscountActivity.this, packDiscountBeanList);

        myRecycleView.setLayoutManager(new LinearLayoutManager(PackageDiscountActivity.this));
        myRecycleView.setAdapter(packageDiscountAdapter);

        packageDiscountAdapter.setOnBuyClickListener((position) -> {
            // A non-null personal message bean counts as logged in; without it the tap opens the
            // login screen instead of a dialog.
            if (MyApplication.getInstance().getPersonalMessageBean() != null) {
                if (packDiscountBeanList.get(position).isBuyStatus()) {
                    ToastUtils.showShort(PackageDiscountActivity.this, getResources().getString(R.string.ALREADY_BUY));
                } else {
                    // Both prices are turned into strings by adding "" and shown side by side in
                    // the confirm dialog.
                    BuyDiscountBookDialog buyDiscountBookDialog = new BuyDiscountBookDialog(PackageDiscountActivity.this, getResources().getString(R.string.IS_BUY_DISCOUNT_BOOK2),
                            packDiscountBeanList.get(position).getOriginalPrice() + "", packDiscountBeanList.get(position).getPrice() + "");
                    buyDiscountBookDialog.show();
                    buyDiscountBookDialog.setOnConfirmButtonClickListener(() -> {
                        // groupId and bookIds are filled only when the dialog is confirmed, so a
                        // cancelled dialog leaves the previous purchase's values in place.
                        groupId = packDiscountBeanList.get(position).getGroupId();
                        // Cleared first so the shelf step sends only this package's books; for a
                        // package of 3 books the list ends with exactly 3 ids.
                        bookIds.clear();
                        for (int i = 0; i < packDiscountBeanList.get(position).getBooks().size(); i++) {
                            bookIds.add(packDiscountBeanList.get(position).getBooks().get(i).getId());
                        }
                        HashMap<String, Object> mapParams = new HashMap<>();
                        mapParams.put("ac", "buyDiscount6");
                        mapParams.put("groupId", groupId);
                        mapParams.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
                        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, PackageDiscountActivity.this, mapParams, 226);
                    });
                }
            } else {
                startActivity(new Intent(PackageDiscountActivity.this, LoginActivity.class));
            }
        });

        // Each "look" listener opens one book by a fixed index: 0, 1 or 2. A slot the package
        // holds no book for opens nothing.
        packageDiscountAdapter.setOnLookBook1ClickListener((position) -> {
            if (packDiscountBeanList.get(position).getBooks().isEmpty()) return;
            Intent intent = new Intent();
            intent.putExtra("bookId", packDiscountBeanList.get(position).getBooks().get(0).getId());
            intent.putExtra("bookName",packDiscountBeanList.get(position).getBooks().get(0).getTitle());
            intent.setClass(PackageDiscountActivity.this, BookDetailActivity.class);
            PackageDiscountActivity.this.startActivity(intent);
        });
        packageDiscountAdapter.setOnLookBook2ClickListener((position) -> {
            if (packDiscountBeanList.get(position).getBooks().size() <= 1) return;
            Intent intent = new Intent();
            intent.putExtra("bookId", packDiscountBeanList.get(position).getBooks().get(1).getId());
            intent.putExtra("bookName",packDiscountBeanList.get(position).getBooks().get(1).getTitle());
            intent.setClass(PackageDiscountActivity.this, BookDetailActivity.class);
            PackageDiscountActivity.this.startActivity(intent);
        });
        packageDiscountAdapter.setOnLookBook3ClickListener((position) -> {
            // For example, a package of 2 books has size 2, which is not above 2, so the third
            // slot returns without opening anything.
            if (packDiscountBeanList.get(position).getBooks().size() <= 2) return;
            Intent intent = new Intent();
            intent.putExtra("bookId", packDiscountBeanList.get(position).getBooks().get(2).getId());
            intent.putExtra("bookName",packDiscountBeanList.get(position).getBooks().get(2).getTitle());
            intent.setClass(PackageDiscountActivity.this, BookDetailActivity.class);
            PackageDiscountActivity.this.startActivity(intent);
        });

        smartRefreshLayout.setOnRefreshListener((refreshLayout -> {
            // Schedules the header to close after 2000 ms; the 225 reply handlers also close it as
            // soon as the request ends.
            refreshLayout.finishRefresh(2000);
            initPackDiscount();
        }));
    }

    private void initPackDiscount() {
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("ac", "getChosenDiscountList");
        mapParams.put("type", "2");
        // The list is requested with no uid when nobody is logged in.
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            mapParams.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
        }
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, PackageDiscountActivity.this, mapParams, 225);
    }

    //添加加入书架
    private void addBookToShelf() {
        // One addBookShelf request goes out per stored id, each with type 205, so a 3-book package
        // triggers three requests and three replies.
        if (bookIds != null && bookIds.size() > 0) {
            for (int i = 0; i < bookIds.size(); i++) {
                Map map = new HashMap();
                map.put("ac", "addBookShelf");
                map.put("bookId", bookIds.get(i));
                map.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
                OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, PackageDiscountActivity.this,
                        map, 205);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    // event.type: 225 discount list, 226 buy package, 205 add to shelf; event.code: 1 start, 2 success, 3 error
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        // Each request type sees code 1 when it starts, then either code 2 or code 3; only code 2
        // carries status, data and msg.
        if (event.type == 225) {
            switch (event.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    smartRefreshLayout.finishRefresh();
                    mLoadingView.stopAnimation();
                    ll_main.setVisibility(View.VISIBLE);
                    iv_no_net.setVisibility(View.GONE);
                    // When the server reports failure, the no-data image and the server's message
                    // are shown.
                    if (event.status) {
                        List<PackDiscountBean> tempList = JsonUtils.jsonToListForFastJson(event.data, PackDiscountBean.class);
                        // An empty or unparsed list leaves the old list and the no-data image as
                        // they were.
                        if (tempList != null && tempList.size() > 0) {
                            iv_no_data.setVisibility(View.GONE);
                            // The field and the adapter must share one list, because the click
                            // listeners look up packages by the adapter's positions.
                            packDiscountBeanList = tempList;
                            packageDiscountAdapter.setPackDiscountBeanList(packDiscountBeanList);
                        }
                    } else {
                        iv_no_data.setVisibility(View.VISIBLE);
                        ToastUtils.showShort(PackageDiscountActivity.this, event.msg);
                    }
                    break;
                case 3:
                    smartRefreshLayout.finishRefresh();
                    ll_main.setVisibility(View.GONE);
                    iv_no_net.setVisibility(View.VISIBLE);
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(PackageDiscountActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        } else if (event.type == 226) {
            switch (event.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    if (event.status) {
                        ToastUtils.showShort(PackageDiscountActivity.this, getResources().getString(R.string.BUY_SUCCESS));
                        // After a successful purchase this dialog offers the shelf step;
                        // confirming sends one request per book in bookIds, and cancelling only
                        // dismisses it.
                        ConfirmDialog confirmDialog = new ConfirmDialog(PackageDiscountActivity.this);
                        confirmDialog.show();
                        confirmDialog.setOnConfirmButtonClickListener(() -> {
                            addBookToShelf();
                        });
                        confirmDialog.setOnCancelButtonClickListener(() -> confirmDialog.dismiss());
                    } else {
                        ToastUtils.showShort(PackageDiscountActivity.this, event.msg);
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(PackageDiscountActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        } else if (event.type == 205) {
            switch (event.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    // The server message is shown whatever the status, once for each book's
                    // request.
                    ToastUtils.showShort(PackageDiscountActivity.this, event.msg);
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(PackageDiscountActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        }
    }
}
