/*
 * Builds the curated home screen: a banner carousel, an editor-pick row, hot-finished,
 * time-limited-free, discount and new-book sections, a paged hot-sale grid, a daily sign-in icon
 * and a once-a-day advert dialog. initData picks the main or offline view and, through
 * initAdapter, creates every adapter over empty lists. onResume then posts up to three requests
 * numbered 202, 222 and 528. onResponseEvent routes each reply by that same number into
 * setSelectedMessage, the hot-sale adapter or showAdvertDialog. Shared preferences carry state
 * between visits: the last visit time, the sign-in tap time and the todayIsShow flag that gates
 * the advert request.
 */
package com.calbenia.mys.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseFragment;
import com.calbenia.mys.ui.find.activity.PostDetailActivity;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.calbenia.mys.ui.home.activity.PackageDiscountActivity;
import com.calbenia.mys.ui.home.activity.SingleDiscountActivity;
import com.calbenia.mys.ui.home.adapter.DiscountAdapter;
import com.calbenia.mys.ui.home.adapter.HotEndAdapter;
import com.calbenia.mys.ui.home.adapter.HotSaleAdapter;
import com.calbenia.mys.ui.home.adapter.RecommendBookAdapter;
import com.calbenia.mys.ui.home.adapter.TimeLimitFreeAdapter;
import com.calbenia.mys.ui.home.bean.HotSaleBean;
import com.calbenia.mys.ui.home.bean.IndexDailyBean;
import com.calbenia.mys.ui.home.bean.SelectedBean;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.login.PolicyActivity;
import com.calbenia.mys.ui.mine.activity.InviteFriendActivity;
import com.calbenia.mys.ui.mine.activity.SignActivity;
import com.calbenia.mys.utils.AppUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.NetWorkUtil;
import com.calbenia.mys.utils.SharedPreUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.AdvertDialog;
import com.calbenia.mys.view.GlideRoundTransform;
import com.calbenia.mys.view.MyGrideView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * description：精选界面
 */
public class SelectedFragment extends BaseFragment {

    private static final String TAG = "SelectedFragment";
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.mRollPagerView)
    RollPagerView mRollPagerView;
    @BindView(R.id.myRecycleView_recommend)
    RecyclerView myRecycleView_recommend;

    @BindView(R.id.iv_day_welfare)
    ImageView iv_day_welfare;

    @BindView(R.id.tv_hot_issue_icon)
    TextView tv_hot_issue_icon;
    @BindView(R.id.tv_limit_free_icon)
    TextView tv_limit_free_icon;
    @BindView(R.id.tv_hot_sale_icon)
    TextView tv_hot_sale_icon;
    @BindView(R.id.tv_new_recommend_icon)
    TextView tv_new_recommend_icon;
    @BindView(R.id.tv_discount_placeholder_icon)
    TextView tv_discount_placeholder_icon;

    @BindView(R.id.tv_change_hotSale)
    TextView tv_change_hotSale;

    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    @BindView(R.id.ll_hot_end)
    LinearLayout ll_hot_end;

    @BindView(R.id.recycleView_hot_finish)
    RecyclerView recycleView_hot_finish;

    @BindView(R.id.myGridView_hotSale)
    MyGrideView myGridView_hotSale;
    @BindView(R.id.ll_change_hotSale)
    LinearLayout ll_change_hotSale;
    @BindView(R.id.ll_hot_sale)
    LinearLayout ll_hot_sale;
    @BindView(R.id.ll_newBookRecommend)
    LinearLayout ll_newBookRecommend;
    /**
     * Three fixed new-book slots. setSelectedMessage fills slot n from list index n-1, and the
     * three click handlers read those same indexes.
     */
    @BindView(R.id.iv_cover1)
    ImageView iv_cover1;
    @BindView(R.id.tv_bookName1)
    TextView tv_bookName1;
    @BindView(R.id.tv_bookIntroduce1)
    TextView tv_bookIntroduce1;
    @BindView(R.id.tv_hotNumber1)
    TextView tv_hotNumber1;
    @BindView(R.id.iv_cover2)
    ImageView iv_cover2;
    @BindView(R.id.tv_bookName2)
    TextView tv_bookName2;
    @BindView(R.id.tv_bookIntroduce2)
    TextView tv_bookIntroduce2;
    @BindView(R.id.tv_hotNumber2)
    TextView tv_hotNumber2;
    @BindView(R.id.iv_cover3)
    ImageView iv_cover3;
    @BindView(R.id.tv_bookName3)
    TextView tv_bookName3;
    @BindView(R.id.tv_bookIntroduce3)
    TextView tv_bookIntroduce3;
    @BindView(R.id.tv_hotNumber3)
    TextView tv_hotNumber3;

    @BindView(R.id.ll_limit_free)
    LinearLayout ll_limit_free;
    /**
     * Started with the limited-free remaining time in milliseconds. It restarts on every
     * successful 202 reply that has limited-free items.
     */
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.recycleView_timeLimitFree)
    RecyclerView recycleView_timeLimitFree;
    @BindView(R.id.ll_discount)
    LinearLayout ll_discount;

    @BindView(R.id.recycleView_discount)
    RecyclerView recycleView_discount;
    /**
     * Each adapter is created once in initAdapter. Later replies hand it new lists through its
     * setter instead of building a new adapter.
     */
    private RecommendBookAdapter recommendBookAdapter;
    private HotSaleAdapter hotSaleAdapter;
    private HotEndAdapter hotEndAdapter;
    private TimeLimitFreeAdapter timeLimitFreeAdapter;
    private DiscountAdapter discountAdapter;

    private MyPagerAdapter myPagerAdapter;

    private List<SelectedBean.BannerBean> bannerBeanList;
    /**
     * These start as empty lists from initAdapter and are replaced by reply lists only when a
     * reply has items. The click lambdas read these fields at tap time, so a position indexes the
     * list the adapter was last given.
     */
    private List<SelectedBean.SlideBean> slideBeanList;
    private List<SelectedBean.HotFinishedBean> hotFinishedBeanList;
    private List<SelectedBean.LimitFreeBean.DataBean> limitFreeBeanList;
    private List<SelectedBean.DiscountBean> discountBeanList;
    private List<HotSaleBean> hotSaleBeanList;

    /**
     * Stays null until a 202 reply has book recommendations, which is why the slot click handlers
     * check for null and size.
     */
    private List<SelectedBean.BookRecommendBean> newBookRecommentList;

    private SelectedBean selectedBean;

    /**
     * Holds the latest advert payload. Both showAdvertDialog and its send-click lambda read it.
     */
    private IndexDailyBean indexDailyBean;

    /**
     * Starts at 1. The change button increments it before requesting, pull-to-refresh resets it to
     * 1, and the 222 handler sets it to 0 once it reaches the server's page count.
     */
    private int page = 1;//热销读物模块的页数


    @Override
    public int getLayoutId() {
        return R.layout.fragment_select;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The page is incremented before the request, so from the initial page 1 the first tap asks
     * for page 2. After the handler wraps page to 0, the next tap asks for page 1.
     */
    @OnClick(R.id.ll_change_hotSale)
    void changeHotSale() {
        page++;
        initHotSaleData(page);
    }

    /**
     * Opens the first new-book slot, passing its id and title as extras. It does nothing until a
     * reply has supplied at least one recommendation.
     */
    @OnClick(R.id.ll_newBookRecommend1)
    void newBookRecommend1() {
        if (newBookRecommentList != null && newBookRecommentList.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("bookId", newBookRecommentList.get(0).getId());
            intent.putExtra("bookName", newBookRecommentList.get(0).getTitle());
            intent.setClass(getContext(), BookDetailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Same as the first slot but for index 1, so it needs at least two recommendations.
     */
    @OnClick(R.id.ll_newBookRecommend2)
    void newBookRecommend2() {

        if (newBookRecommentList != null && newBookRecommentList.size() > 1) {
            Intent intent = new Intent();
            intent.putExtra("bookId", newBookRecommentList.get(1).getId());
            intent.putExtra("bookName", newBookRecommentList.get(1).getTitle());
            intent.setClass(getContext(), BookDetailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Same again for index 2, which needs three recommendations.
     */
    @OnClick(R.id.ll_newBookRecommend3)
    void newBookRecommend3() {
        if (newBookRecommentList != null && newBookRecommentList.size() > 2) {
            Intent intent = new Intent();
            intent.putExtra("bookId", newBookRecommentList.get(2).getId());
            intent.putExtra("bookName", newBookRecommentList.get(2).getTitle());
            intent.setClass(getContext(), BookDetailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * A non-null personal message bean is the logged-in test. Only then is the tap time stored as
     * a millisecond string under currentTime, which showSignIcon compares by calendar date to keep
     * the icon hidden for the rest of that day. Without a login, nothing is stored and the icon
     * stays.
     */
    @OnClick(R.id.iv_day_welfare)
    void dayWelfare() {
        // 先判断是否已经登录，
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            long currentTime = System.currentTimeMillis();
            SharedPreUtils.getInstance().putString("currentTime", currentTime + "");
            iv_day_welfare.setVisibility(View.GONE);
            startActivity(new Intent(getContext(), SignActivity.class));

        } else {//没有登录，先登录
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // This only toggles visibility. The requests are still sent from onResume, and a
        // successful 202 reply makes ll_main visible again even if this check failed.
        if (NetWorkUtil.isNetworkConnected(getContext())) {
            ll_main.setVisibility(View.VISIBLE);
            iv_no_net.setVisibility(View.GONE);

        } else {
            ll_main.setVisibility(View.GONE);
            iv_no_net.setVisibility(View.VISIBLE);
            ToastUtils.showShort(getContext(), getResources().getString(R.string.SERVER_ERROR));
        }

        showSignIcon();
        setTextBold();
        // The response handlers call setters on the adapters created here, so this must have run
        // before any reply is handled.
        initAdapter();//初始化适配器
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume refetches the curated data and the hot-sale grid at the current page value,
        // so returning from a detail screen keeps the page the user reached. The advert is
        // requested only while todayIsShow is false.
        getAdvertMessage();

        initNovelData();

        initHotSaleData(page);

    }

    //判断是否显示签到icon
    private void showSignIcon() {

        // 上次记录的时间
        String currentDay = SharedPreUtils.getInstance().getString("currentDay", "0");
        // The previous visit time is read before being overwritten with now, so the check below
        // compares the last visit with this one.
        String onResumeTime = System.currentTimeMillis() + "";

        SharedPreUtils.getInstance().putString("currentDay", onResumeTime);
        // "0" is the default when no visit has been stored yet. In that case nothing is reset.
        if (!currentDay.equals("0")) {
            long currentDate = Long.parseLong(currentDay);
            long onresumeDate = Long.parseLong(onResumeTime);

            // Both times are formatted to yyyy-MM-dd in the default time zone. For example, a last
            // visit at 23:50 and this one at 00:10 the next day give different strings, so
            // readTime resets to "0" and todayIsShow to false, letting getAdvertMessage request
            // the advert again.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            if (!sdf.format(currentDate).equals(sdf.format(onresumeDate))) {
                SharedPreUtils.getInstance().putString("readTime", "0");
                SharedPreUtils.getInstance().putBoolean("todayIsShow", false);

            }

        }

        // currentTime is written only by dayWelfare. While it is still "0", the icon keeps its
        // current visibility.
        String currentTime = SharedPreUtils.getInstance().getString("currentTime", "0");
        if (!currentTime.equals("0")) {
            //判断日期是否为第二天
            Date dateNew = new Date(Long.parseLong(currentTime));
            Date dateSystem = new Date(System.currentTimeMillis());
            // Day-of-month, month and year are compared separately. With a tap on 15 March, a
            // check on 15 March passes all three and hides the icon, while on 16 March the larger
            // day shows it. getYear and getMonth return year minus 1900 and a zero-based month,
            // but only their order matters here.
            if (dateSystem.getDate() <= dateNew.getDate() && dateSystem.getMonth() <= dateNew.getMonth()
                    && dateSystem.getYear() <= dateNew.getYear()) {//为当天，当前签到icon不显示

                iv_day_welfare.setVisibility(View.GONE);
            } else {//为第二天，显示签到的icon
                iv_day_welfare.setVisibility(View.VISIBLE);
            }


        }

    }

    /**
     * Fake bold draws heavier strokes on the existing typeface. It touches only the paints of
     * these six text views.
     */
    private void setTextBold() {
        TextPaint paint1 = tv_hot_issue_icon.getPaint();
        TextPaint paint2 = tv_limit_free_icon.getPaint();
        TextPaint paint3 = tv_hot_sale_icon.getPaint();
        TextPaint paint4 = tv_new_recommend_icon.getPaint();
        TextPaint paint5 = tv_discount_placeholder_icon.getPaint();
        TextPaint paint8 = tv_change_hotSale.getPaint();
        paint1.setFakeBoldText(true);
        paint2.setFakeBoldText(true);
        paint3.setFakeBoldText(true);
        paint4.setFakeBoldText(true);
        paint5.setFakeBoldText(true);
        paint8.setFakeBoldText(true);
    }

    private void initAdapter() {

        //初始化banner管理者
        mRollPagerView.setLayoutParams(AppUtils.setViewWidOrHeiForLineLayout(getActivity()));
        // The banner adapter keeps its own reference to this list, and setBannerList swaps that
        // reference inside the adapter.
        bannerBeanList = new ArrayList<>();
        myPagerAdapter = new MyPagerAdapter(getContext(), bannerBeanList);
        mRollPagerView.setAdapter(myPagerAdapter);

        //初始化 小编推荐 适配器
        slideBeanList = new ArrayList<>();
        recommendBookAdapter = new RecommendBookAdapter(getContext(), slideBeanList, getActivity());
        // Horizontal orientation makes the editor picks scroll sideways, like the hot-finished and
        // limited-free rows below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myRecycleView_recommend.setLayoutManager(linearLayoutManager);
        myRecycleView_recommend.setAdapter(recommendBookAdapter);
        // The lambda reads slideBeanList at click time. setSelectedMessage assigns the same list
        // to this field and to the adapter, so the clicked position indexes the item on screen.
        recommendBookAdapter.setOnItemClickListener((position) -> {
            Intent intent = new Intent();
            intent.putExtra("bookId", slideBeanList.get(position).getId());
            intent.putExtra("bookName", slideBeanList.get(position).getTitle());
            intent.setClass(getContext(), BookDetailActivity.class);
            startActivity(intent);
        });

        //热销读物,初始化适配器
        hotSaleBeanList = new ArrayList<>();
        hotSaleAdapter = new HotSaleAdapter(getContext(), hotSaleBeanList, getActivity());
        // The grid takes the adapter directly, with no layout manager, unlike the recycler
        // sections.
        myGridView_hotSale.setAdapter(hotSaleAdapter);
        // The 222 handler reassigns hotSaleBeanList before updating the adapter, so positions
        // refer to the page currently shown.
        hotSaleAdapter.setOnItemClickListener((position) -> {
            Intent intent = new Intent();
            intent.putExtra("bookId", hotSaleBeanList.get(position).getId());
            intent.putExtra("bookName", hotSaleBeanList.get(position).getTitle());
            intent.setClass(getContext(), BookDetailActivity.class);
            startActivity(intent);
        });

        //热点完结,初始化适配器
        hotFinishedBeanList = new ArrayList<>();
        hotEndAdapter = new HotEndAdapter(getContext(), hotFinishedBeanList, getActivity());
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView_hot_finish.setLayoutManager(lm);
        recycleView_hot_finish.setAdapter(hotEndAdapter);
        // Opens book detail with the finished book's id and title, read from the field
        // setSelectedMessage last assigned.
        hotEndAdapter.setOnItemClickListener((position) -> {
            Intent intent = new Intent();
            intent.putExtra("bookId", hotFinishedBeanList.get(position).getId());
            intent.putExtra("bookName", hotFinishedBeanList.get(position).getTitle());
            intent.setClass(getContext(), BookDetailActivity.class);
            startActivity(intent);
        });

        //限时免费，初始化适配器
        limitFreeBeanList = new ArrayList<>();
        timeLimitFreeAdapter = new TimeLimitFreeAdapter(getContext(), limitFreeBeanList, getActivity());
        LinearLayoutManager lm2 = new LinearLayoutManager(getContext());
        lm2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView_timeLimitFree.setLayoutManager(lm2);
        recycleView_timeLimitFree.setAdapter(timeLimitFreeAdapter);
        // Same detail navigation for limited-free items. This list is replaced only when a reply
        // has limited-free data.
        timeLimitFreeAdapter.setOnItemClickListener((position) -> {
            Intent intent = new Intent();
            intent.putExtra("bookId", limitFreeBeanList.get(position).getId());
            intent.putExtra("bookName", limitFreeBeanList.get(position).getTitle());
            intent.setClass(getContext(), BookDetailActivity.class);
            startActivity(intent);
        });

        //满减活动，初始化适配器
        discountBeanList = new ArrayList<>();
        discountAdapter = new DiscountAdapter(getContext(), discountBeanList, getActivity());
        LinearLayoutManager lm3 = new LinearLayoutManager(getContext());
        // The default vertical orientation stacks discount entries.
        recycleView_discount.setLayoutManager(lm3);
        recycleView_discount.setAdapter(discountAdapter);
        // Only discount values 9 and 6 lead anywhere; any other value ignores the tap. Neither
        // target activity gets extras, so the tapped item itself is not passed on.
        discountAdapter.setOnItemClickListener((position) -> {

            //根据dicount的折扣值进行跳转相对应的界面，目前只有2种，1种是单品折，discount为9，一种是套餐满减，discount为6
            if (discountBeanList.get(position).getDiscount() == 9) {//单品折扣
                startActivity(new Intent(getContext(), SingleDiscountActivity.class));
            } else if (discountBeanList.get(position).getDiscount() == 6) {//套餐满减
                startActivity(new Intent(getContext(), PackageDiscountActivity.class));
            }
        });

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            // finishRefresh(2000) closes the refresh header after a 2000 ms delay. A 202 reply
            // that arrives sooner closes it at once through the handler's finishRefresh().
            smartRefreshLayout.finishRefresh(2000);
            // 刷新从第一页开始
            page = 1;
            // A refresh reloads the curated data and the first hot-sale page, but not the advert.
            initNovelData();

            initHotSaleData(page);
        });

    }

    //请求精选界面数据
    private void initNovelData() {
        HashMap<String, Object> map = new HashMap<>();
        // The ac value names the server action. The 202 passed below is the same number
        // onResponseEvent checks to send the reply to setSelectedMessage.
        map.put("ac", "getChosen");
        //进行请求网络
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, getContext(), map, 202);
    }

    //热销读物模块请求的数据
    private void initHotSaleData(int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ac", "getChosenHotSale");
        // The page is sent as the request's page field, and the reply is handled under type 222.
        map.put("page", page);

        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, getContext(), map, 222);
    }

    //获取当天广告的数据
    private void getAdvertMessage() {
        // The flag is set true when the user dismisses the advert or follows it while logged in.
        // showSignIcon resets it to false on a new day. Defaulting to false means a first launch
        // requests the advert.
        boolean todayIsShow = SharedPreUtils.getInstance().getBoolean("todayIsShow", false);
        if (!todayIsShow) {//今天还没展示

            HashMap<String, Object> map = new HashMap<>();
            map.put("ac", "getIndexDaily");

            //进行请求网络
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, getContext(), map, 528);
        }
    }


    /**
     * Main-thread delivery lets the handler touch views directly. Code 1 starts the loading
     * animation, code 2 carries a reply with a status flag and data, and code 3 shows the
     * server-error toast. Only the curated request reacts to code 1.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        if (event.type == 202) {
            switch (event.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;

                case 2:
                    // Any reply shows ll_main and hides the offline image, undoing the offline
                    // layout initData may have chosen.
                    mLoadingView.stopAnimation();
                    smartRefreshLayout.finishRefresh();
                    ll_main.setVisibility(View.VISIBLE);
                    iv_no_net.setVisibility(View.GONE);
                    if (event.status) {

                        // Parsed with fastjson. A null result is skipped, and the sections keep
                        // what they already show.
                        selectedBean = JsonUtils.jsonToObjectForFastJson(event.data, SelectedBean.class);
                        if (selectedBean != null) {
                            setSelectedMessage(selectedBean);
                        }
                    } else {
                        ToastUtils.showShort(getContext(), event.msg);
                    }
                    break;

                case 3:
                    smartRefreshLayout.finishRefresh();
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);
                    // A failed curated request swaps in the offline image, hiding content that was
                    // already displayed.
                    ll_main.setVisibility(View.GONE);
                    iv_no_net.setVisibility(View.VISIBLE);
                    break;
            }

        } else if (event.type == 222) {
            switch (event.code) {
                case 2:
                    if (event.status) {

                        // A null or empty page leaves the grid and its list untouched, while the
                        // page counter below is still wrapped.
                        List<HotSaleBean> hotSaleBeanList1 = JsonUtils.jsonToListForFastJson(event.data, HotSaleBean.class);

                        int sumPage = event.pages;
                        // Paging wraps around here. Once the page counter reaches or passes
                        // event.pages, page becomes 0, so the next tap on "change" increments it
                        // back to 1. With 3 pages, the taps request 2, 3, then 1.
                        if (page >= sumPage) {
                            page = 0;
                        }

                        if (hotSaleBeanList1 != null && hotSaleBeanList1.size() > 0) {

                            // This handler only ever makes the hot-sale section visible; it never
                            // hides it.
                            ll_hot_sale.setVisibility(View.VISIBLE);

                            // The field is reassigned before the adapter so click positions match
                            // the new page.
                            hotSaleBeanList = hotSaleBeanList1;
                            hotSaleAdapter.setHotSaleBeanList(hotSaleBeanList);
                        }

                    } else {
                        ToastUtils.showShort(getContext(), event.msg);
                    }
                    break;

                case 3:
                    // The header is closed here because pull-to-refresh also sends this request.
                    // There is no code 1 branch, so no loading animation runs for it.
                    smartRefreshLayout.finishRefresh();
                    ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);
                    break;
            }

        } else if (event.type == 528) {

            switch (event.code) {
                case 2:
                    if (event.status) {
                        // Only a successful status with a non-null parse opens the dialog. A false
                        // status is dropped without a toast, and the flag stays false.
                        indexDailyBean = JsonUtils.jsonToObjectForFastJson(event.data, IndexDailyBean.class);
                        if (indexDailyBean != null) {
                            showAdvertDialog();
                        }
                    }
                    break;

                case 3:
                    // A failed advert request only toasts. todayIsShow stays false, so the next
                    // resume asks again.
                    ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);
                    break;
            }
        }

    }


    //每日广告弹窗
    private void showAdvertDialog() {

        // Without a picture, no dialog appears and todayIsShow stays false, so the request repeats
        // on each resume.
        if (!TextUtils.isEmpty(indexDailyBean.getPic1())) {
            AdvertDialog mDialog = new AdvertDialog(getContext(), getActivity(), indexDailyBean.getPic1());
            mDialog.show();
            // Dismissing marks today's advert as shown. getAdvertMessage then stops requesting it
            // until showSignIcon sees a new day.
            mDialog.setOnCancelClickListener(() -> {
                //今天完成展示
                SharedPreUtils.getInstance().putBoolean("todayIsShow", true);
            });
            mDialog.setOnSendClickListener(() -> {
                // dd must be a numeric string because it goes through Integer.parseInt. Values
                // outside 1 to 5 do nothing and leave the flag unchanged.
                if (!TextUtils.isEmpty(indexDailyBean.getDd())) {
                    switch (Integer.parseInt(indexDailyBean.getDd())) {
                        case 1://跳转小说详情
                            // Every case needs a logged-in user, and then marks today's advert
                            // shown before navigating. Otherwise it opens login and leaves the
                            // flag false, so the advert returns on the next resume.
                            if (MyApplication.getInstance().getPersonalMessageBean() != null) {
                                SharedPreUtils.getInstance().putBoolean("todayIsShow", true);
                                if (!TextUtils.isEmpty(indexDailyBean.getUrl())) {
                                    Intent intent = new Intent();
                                    // For dd 1, the url field carries the book id, which
                                    // BookDetailActivity receives as bookId without a title.
                                    intent.putExtra("bookId", indexDailyBean.getUrl());
                                    intent.setClass(getContext(), BookDetailActivity.class);
                                    startActivity(intent);
                                }

                            } else {
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            }
                            break;
                        case 2://跳转话题
                            if (MyApplication.getInstance().getPersonalMessageBean() != null) {
                                SharedPreUtils.getInstance().putBoolean("todayIsShow", true);
                                if (!TextUtils.isEmpty(indexDailyBean.getUrl())) {
                                    Intent intent = new Intent();
                                    // For dd 2, the url field holds the post id passed to the post
                                    // detail screen.
                                    intent.putExtra("postId", indexDailyBean.getUrl());
                                    intent.setClass(getContext(), PostDetailActivity.class);
                                    startActivity(intent);
                                }

                            } else {
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            }
                            break;
                        case 3://跳转广告详情
                            if (MyApplication.getInstance().getPersonalMessageBean() != null) {
                                SharedPreUtils.getInstance().putBoolean("todayIsShow", true);
                                if (!TextUtils.isEmpty(indexDailyBean.getUrl())) {
                                    Intent intent = new Intent();
                                    if (MyApplication.getInstance().getPersonalMessageBean() != null) {
                                        // The user id is appended with &uid=, so the url is
                                        // expected to already hold a query string. The advert
                                        // title goes along as the title extra.
                                        intent.putExtra("httpUrl", indexDailyBean.getUrl() + "&uid=" + MyApplication.getInstance().getPersonalMessageBean().getId());
                                    } else {
                                        intent.putExtra("httpUrl", indexDailyBean.getUrl());
                                    }
                                    intent.putExtra("title", indexDailyBean.getTitle());
                                    intent.setClass(getContext(), PolicyActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            }
                            break;
                        case 4://跳转签到
                            if (MyApplication.getInstance().getPersonalMessageBean() != null) {
                                // Marks today's advert shown before opening the sign-in screen.
                                SharedPreUtils.getInstance().putBoolean("todayIsShow", true);
                                if (MyApplication.getInstance().getPersonalMessageBean() != null) {
                                    Intent intent = new Intent();
                                    intent.setClass(getContext(), SignActivity.class);
                                    startActivity(intent);
                                } else {
                                    startActivity(new Intent(getContext(), LoginActivity.class));
                                }
                            } else {
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            }
                            break;
                        case 5://跳转邀请好友
                            if (MyApplication.getInstance().getPersonalMessageBean() != null) {
                                // Opens the invite screen; no url value is used for this code.
                                SharedPreUtils.getInstance().putBoolean("todayIsShow", true);
                                Intent intent = new Intent();
                                intent.setClass(getContext(), InviteFriendActivity.class);
                                startActivity(intent);

                            } else {
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            }
                            break;



                    }
                }


            });
        }
    }

    //设置网络请求成功后的数据展示
    private void setSelectedMessage(SelectedBean selectedBean) {

        //1.首页banner
        if (selectedBean.getBanner() != null && selectedBean.getBanner().size() > 0) {
            // An empty or null banner list leaves the carousel showing its previous pages.
            myPagerAdapter.setBannerList(selectedBean.getBanner());
        }

        //2.精彩页的小编推荐,需要判断是不是有小编推荐的数据
        if (selectedBean.getSlide() != null && selectedBean.getSlide().size() > 0) {
            // The editor picks also keep their previous items when the reply has none, and their
            // section is never hidden.
            slideBeanList = selectedBean.getSlide();
            recommendBookAdapter.setSlideBeanList(slideBeanList);
        }

        //3.热点完结
        if (selectedBean.getHotFinished() != null && selectedBean.getHotFinished().size() > 0) {
            ll_hot_end.setVisibility(View.VISIBLE);
            hotFinishedBeanList = selectedBean.getHotFinished();
            hotEndAdapter.setHotFinishedBeanList(hotFinishedBeanList);
        } else {
            ll_hot_end.setVisibility(View.GONE);
        }

        //4.限时免费
        if (selectedBean.getLimitFree() != null) {
            if (selectedBean.getLimitFree().getData() != null) {
                if (selectedBean.getLimitFree().getData().size() > 0) {

                    // remainSecond is in seconds and is multiplied by 1000 for the countdown. For
                    // example, 3600 starts a one-hour countdown of 3,600,000 ms.
                    int remainSecond = selectedBean.getLimitFree().getRemainSecond();//剩余的时间

                    ll_limit_free.setVisibility(View.VISIBLE);
                    limitFreeBeanList = selectedBean.getLimitFree().getData();
                    timeLimitFreeAdapter.setLimitFreeBeanList(limitFreeBeanList);
                    countdownView.start(remainSecond * 1000);
                } else {
                    ll_limit_free.setVisibility(View.GONE);
                }
            } else {
                ll_limit_free.setVisibility(View.GONE);
            }

        } else {
            ll_limit_free.setVisibility(View.GONE);
        }

        //5.满减活动
        if (selectedBean.getDiscount() != null && selectedBean.getDiscount().size() > 0) {
            ll_discount.setVisibility(View.VISIBLE);
            discountBeanList = selectedBean.getDiscount();
            discountAdapter.setDiscountBeanList(discountBeanList);
        } else {
            ll_discount.setVisibility(View.GONE);
        }

        //6.新书推荐
        if (selectedBean.getBookRecommend() != null && selectedBean.getBookRecommend().size() > 0) {
            ll_newBookRecommend.setVisibility(View.VISIBLE);
            // Only the first three items are displayed. An empty cover, title, intro or read count
            // leaves whatever that slot showed before, since nothing is cleared.
            newBookRecommentList = selectedBean.getBookRecommend();

            //1.书的封面
            if (!TextUtils.isEmpty(newBookRecommentList.get(0).getPic1())) {
                Glide.with(getContext()).load(newBookRecommentList.get(0).getPic1())
                        .transform(new GlideRoundTransform(getContext(), 2)).into(iv_cover1);
            }
            //2.书籍的名称
            if (!TextUtils.isEmpty(newBookRecommentList.get(0).getTitle())) {
                tv_bookName1.setText(newBookRecommentList.get(0).getTitle());
            }
            //3.书籍的简介
            if (!TextUtils.isEmpty(newBookRecommentList.get(0).getContent())) {
                tv_bookIntroduce1.setText(newBookRecommentList.get(0).getContent());
            }
            //4.书籍的阅读数量
            if (!TextUtils.isEmpty(newBookRecommentList.get(0).getRead_num())) {
                tv_hotNumber1.setText(newBookRecommentList.get(0).getRead_num());
            }

            // Slots two and three are filled only when the list is long enough, matching the size
            // checks in the slot click handlers.
            if (newBookRecommentList.size() > 1) {
                //1.书的封面
                if (!TextUtils.isEmpty(newBookRecommentList.get(1).getPic1())) {
                    Glide.with(getContext()).load(newBookRecommentList.get(1).getPic1())
                            .transform(new GlideRoundTransform(getContext(), 2)).into(iv_cover2);
                }
                //2.书籍的名称
                if (!TextUtils.isEmpty(newBookRecommentList.get(1).getTitle())) {
                    tv_bookName2.setText(newBookRecommentList.get(1).getTitle());
                }
                //3.书籍的简介
                if (!TextUtils.isEmpty(newBookRecommentList.get(1).getContent())) {
                    tv_bookIntroduce2.setText(newBookRecommentList.get(1).getContent());
                }
                //4.书籍的阅读数量
                if (!TextUtils.isEmpty(newBookRecommentList.get(1).getRead_num())) {
                    tv_hotNumber2.setText(newBookRecommentList.get(1).getRead_num());
                }
            }

            if (newBookRecommentList.size() > 2) {
                //1.书的封面
                if (!TextUtils.isEmpty(newBookRecommentList.get(2).getPic1())) {
                    Glide.with(getContext()).load(newBookRecommentList.get(2).getPic1())
                            .transform(new GlideRoundTransform(getContext(), 2)).into(iv_cover3);
                }
                //2.书籍的名称
                if (!TextUtils.isEmpty(newBookRecommentList.get(2).getTitle())) {
                    tv_bookName3.setText(newBookRecommentList.get(2).getTitle());
                }
                //3.书籍的简介
                if (!TextUtils.isEmpty(newBookRecommentList.get(2).getContent())) {
                    tv_bookIntroduce3.setText(newBookRecommentList.get(2).getContent());
                }
                //4.书籍的阅读数量
                if (!TextUtils.isEmpty(newBookRecommentList.get(2).getRead_num())) {
                    tv_hotNumber3.setText(newBookRecommentList.get(2).getRead_num());
                }
            }

        } else {
            ll_newBookRecommend.setVisibility(View.GONE);
        }

    }


    //商品图片轮播的适配器
    class MyPagerAdapter extends StaticPagerAdapter {

        private Context mContext;

        private List<SelectedBean.BannerBean> bannerBeanList;


        public MyPagerAdapter(Context context, List<SelectedBean.BannerBean> bannerBeanList) {
            mContext = context;
            this.bannerBeanList = bannerBeanList;
        }


        @Override
        public View getView(ViewGroup container, int position) {
            // Each page gets a new ImageView that fills the pager and is center-cropped. Glide
            // loads the banner's pic1 into it.
            ImageView view = new ImageView(container.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);

            Glide.with(mContext).load(bannerBeanList.get(position).getPic1()).into(view);
            // Uses the same dd codes as the advert dialog, but only dd 4 checks for a login here,
            // and todayIsShow is never touched.
            view.setOnClickListener(v -> {

                // An empty dd makes the banner ignore taps. A non-empty dd must parse as an
                // integer.
                if (!TextUtils.isEmpty(bannerBeanList.get(position).getDd())) {
                    switch (Integer.parseInt(bannerBeanList.get(position).getDd())) {
                        case 1://跳转小说详情
                            if (!TextUtils.isEmpty(bannerBeanList.get(position).getUrl())) {
                                Intent intent = new Intent();
                                intent.putExtra("bookId", bannerBeanList.get(position).getUrl());
                                intent.setClass(getContext(), BookDetailActivity.class);
                                startActivity(intent);
                            }
                            break;
                        case 2://跳转话题
                            if (!TextUtils.isEmpty(bannerBeanList.get(position).getUrl())) {
                                Intent intent = new Intent();
                                intent.putExtra("postId", bannerBeanList.get(position).getUrl());
                                intent.setClass(getContext(), PostDetailActivity.class);
                                startActivity(intent);
                            }
                            break;
                        case 3://跳转广告详情
                            if (!TextUtils.isEmpty(bannerBeanList.get(position).getUrl())) {
                                Intent intent = new Intent();
                                if (MyApplication.getInstance().getPersonalMessageBean() != null) {
                                    // As in the advert dialog, a logged-in user's id is appended
                                    // with &uid=. Without a login, the url is passed unchanged.
                                    intent.putExtra("httpUrl", bannerBeanList.get(position).getUrl() + "&uid=" + MyApplication.getInstance().getPersonalMessageBean().getId());
                                } else {
                                    intent.putExtra("httpUrl", bannerBeanList.get(position).getUrl());
                                }
                                intent.putExtra("title", bannerBeanList.get(position).getTitle());
                                intent.setClass(getContext(), PolicyActivity.class);
                                startActivity(intent);
                            }
                            break;
                        case 4://跳转签到
                            if (MyApplication.getInstance().getPersonalMessageBean() != null) {
                                Intent intent = new Intent();
                                intent.setClass(getContext(), SignActivity.class);
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            }
                            break;
                        case 5://跳转邀请好友
                            // dd 5 opens the invite screen without any login check.
                            Intent intent = new Intent();
                            intent.setClass(getContext(), InviteFriendActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            });

            return view;
        }

        @Override
        public int getCount() {
            // The count follows the adapter's current list. It starts at the empty list from
            // initAdapter, so the pager is blank until setBannerList runs.
            return bannerBeanList.size();
        }

        /**
         * Replaces the list reference and notifies, so the pager rebuilds its pages from the new
         * banners.
         */
        public void setBannerList(List<SelectedBean.BannerBean> bannerBeanList) {
            this.bannerBeanList = bannerBeanList;
            notifyDataSetChanged();
        }
    }

}
