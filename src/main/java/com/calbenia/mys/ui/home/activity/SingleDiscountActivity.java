/*
 * Loads a server list of discounted books, lets a logged-in user buy one after a price dialog, and
 * then offers to put the bought book on their shelf. The three requests share one reply handler,
 * told apart by the tag given to doPostV2: 223 loads the list, 224 buys, 205 adds to the shelf.
 * For each tag, code 1 starts the loading view and codes 2 and 3 stop it. The bookId field carries
 * the chosen book from the buy dialog to the later shelf request. The list field is replaced by
 * each loaded list, and click listeners read that field when tapped, so positions index the rows
 * loaded last.
 */
package com.calbenia.mys.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.calbenia.mys.ui.home.adapter.SingleDiscountAdapter;
import com.calbenia.mys.ui.home.bean.SingleDiscountBean;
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

public class SingleDiscountActivity extends BaseActivity {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;   //title
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;    //列表
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;    //暂无数据
    @BindView(R.id.tv_single_discount_icon)
    TextView tv_single_discount_icon; //单品特惠　字体加粗
    @BindView(R.id.ll_main)
    LinearLayout ll_main;   //主布局
    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;   //无网络

    @OnClick(R.id.rel_back)
    void finishCurrentView() {
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    private SingleDiscountAdapter singleDiscountAdapter;
    private List<SingleDiscountBean> singleDiscountBeanList;  //单品特惠列表
    /**
     * Id of the book last confirmed for purchase; written in the buy dialog's confirm callback and
     * read by addBookToShelf.
     */
    private String bookId;
    /**
     * Created once in initData, then started and stopped by every request's reply codes.
     */
    private LoadingView mLoadingView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_discount;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);
        tv_title.setText(getResources().getString(R.string.DISCOUNT_ZONE));

        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }

        // This check only picks the first layout; the list request is sent either way, a
        // successful reply shows the main layout and a failed one shows the no-network image.
        if (NetWorkUtil.isNetworkConnected(SingleDiscountActivity.this)) {
            ll_main.setVisibility(View.VISIBLE);
            iv_no_net.setVisibility(View.GONE);
        } else {
            ll_main.setVisibility(View.GONE);
            iv_no_net.setVisibility(View.VISIBLE);
        }

        // Thickens the label through its Paint rather than by a bold typeface.
        tv_single_discount_icon.getPaint().setFakeBoldText(true);

        initAdapter();
        initSingleDiscount();
    }

    private void initAdapter() {
        //单品特惠适配器
        singleDiscountBeanList = new ArrayList<>();
        singleDiscountAdapter = new SingleDiscountAdapter(this, singleDiscountBeanList);
        myRecycleView.setLayoutManager(new LinearLayoutManager(this));
        myRecycleView.setAdapter(singleDiscountAdapter);
        // A non-null personal message bean counts as logged in; without one, the buy button opens
        // LoginActivity.
        singleDiscountAdapter.setOnBuyClickListener(position -> {
            //判断是否登录
            if (MyApplication.getInstance().getPersonalMessageBean() != null) {
                //判断是否购买
                if (singleDiscountBeanList.get(position).isBuyStatus()) {    //已购买
                    ToastUtils.showShort(SingleDiscountActivity.this, getResources().getString(R.string.ALREADY_BUY));
                } else {    //未购买
                    // The dialog gets a prompt, the original price and the discount price turned
                    // into text by appending an empty string.
                    BuyDiscountBookDialog buyDiscountBookDialog =
                            new BuyDiscountBookDialog(SingleDiscountActivity.this,
                                    getResources().getString(R.string.IS_BUY_DISCOUNT_BOOK1),
                                    singleDiscountBeanList.get(position).getOriginalPrice(),
                                    singleDiscountBeanList.get(position).getPrice() + "");
                    buyDiscountBookDialog.show();
                    //确认支付
                    buyDiscountBookDialog.setOnConfirmButtonClickListener(() -> {
                        // Read when confirm is pressed, from the list field at that moment.
                        bookId = singleDiscountBeanList.get(position).getId();
                        //购买书籍接口
                        HashMap<String, Object> PARAM_BUY_BOOK = new HashMap<>();
                        // Sends book id and user id; tag 224 routes the reply to the purchase
                        // branch.
                        PARAM_BUY_BOOK.put("ac", "buyDiscount9");
                        PARAM_BUY_BOOK.put("bookId", bookId);
                        PARAM_BUY_BOOK.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
                        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, SingleDiscountActivity.this, PARAM_BUY_BOOK, 224);
                    });
                }
            } else {
                //跳转至登录
                startActivity(new Intent(SingleDiscountActivity.this, LoginActivity.class));
            }
        });
        //item跳转,跳转至书籍详情
        singleDiscountAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("bookId", singleDiscountBeanList.get(position).getId());
            intent.putExtra("bookName", singleDiscountBeanList.get(position).getTitle());
            intent.setClass(SingleDiscountActivity.this, BookDetailActivity.class);
            startActivity(intent);
        });

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Reloads the whole list; the header closes after 2000 ms unless a reply closes it
            // first.
            refreshLayout.finishRefresh(2000);
            initSingleDiscount();
        });
    }

    //单品特惠列表
    private void initSingleDiscount() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ac", "getChosenDiscountList");
        paramsMap.put("type", "1");
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            // uid is sent only for a logged-in user, so guests still receive the list.
            paramsMap.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
        }
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, paramsMap, 223);
    }

    //根据书籍ID加入用户书架
    private void addBookToShelf() {
        // Uses the bookId left by the last confirmed purchase and the current user's id; it is
        // reached only from the dialog shown after a successful purchase, which already needed a
        // login.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ac", "addBookShelf");
        paramsMap.put("bookId", bookId);
        paramsMap.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, paramsMap, 205);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        // Runs on the main thread; event.type is the request tag, event.code the stage and
        // event.status whether the server accepted the call.
        if (event.type == 223) {
            switch (event.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:   //获取成功
                    ll_main.setVisibility(View.VISIBLE);
                    iv_no_net.setVisibility(View.GONE);

                    smartRefreshLayout.finishRefresh();
                    mLoadingView.stopAnimation();
                    if (event.status) {
                        List<SingleDiscountBean> singleDiscount = JsonUtils.jsonToListForFastJson(event.data, SingleDiscountBean.class);
                        if (singleDiscount != null && singleDiscount.size() > 0) {
                            iv_no_data.setVisibility(View.GONE);
                            // The new list replaces the old one rather than being appended, so a
                            // refresh does not repeat rows.
                            singleDiscountBeanList = singleDiscount;
                            singleDiscountAdapter.setSingleDiscountBeans(singleDiscountBeanList);
                        } else {    //没有更多数据
                            // For an empty list only the no-data image is shown; the adapter is
                            // not given the empty list.
                            iv_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {  //数据异常
                        ToastUtils.showShort(this, event.msg);
                    }
                    break;
                case 3:   //获取失败
                    smartRefreshLayout.finishRefresh();
                    mLoadingView.stopAnimation();

                    // A failed load hides the whole main layout behind the no-network image, even
                    // when rows were showing.
                    ll_main.setVisibility(View.GONE);
                    iv_no_net.setVisibility(View.VISIBLE);

                    ToastUtils.showShort(SingleDiscountActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        } else if (event.type == 224) {
            switch (event.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:   //获取成功
                    mLoadingView.stopAnimation();
                    if (event.status) {
                        ToastUtils.showShort(this, getResources().getString(R.string.BUY_SUCCESS));
                        // Confirm calls addBookToShelf with the stored bookId; cancel only
                        // dismisses the dialog.
                        ConfirmDialog confirmDialog = new ConfirmDialog(this);
                        confirmDialog.show();
                        confirmDialog.setOnConfirmButtonClickListener(this::addBookToShelf);   //加入书架
                        confirmDialog.setOnCancelButtonClickListener(() -> {
                            //dialog消失
                            confirmDialog.dismiss();
                        });
                    } else {
                        ToastUtils.showShort(this, event.msg);
                    }
                    break;
                case 3:   //获取失败
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(SingleDiscountActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        } else if (event.type == 205) {
            switch (event.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:   //获取成功
                    mLoadingView.stopAnimation();
                    // The shelf reply's message is shown whatever event.status says.
                    ToastUtils.showShort(this, event.msg);
                    break;
                case 3:   //获取失败
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(SingleDiscountActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        }
    }
}
