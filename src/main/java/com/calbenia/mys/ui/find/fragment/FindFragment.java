/*
 * Shows the "find" screen: five ad images at the top and a paged list of comments below, both
 * filled from server responses. initData sizes the images, wires the list and its pull-to-refresh,
 * then sends two POST requests tagged 401 (ads) and 402 (comments). onResponseEvent, run on the
 * main thread through the event bus, matches each event's type to those tags, fills
 * findHomePicBeanList or appends to wonderfulCommentBeanList, and updates the empty, no-network
 * and no-more-data states. Clicks on an ad image read the stored ad list to choose which screen to
 * open.
 */
package com.calbenia.mys.ui.find.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseFragment;
import com.calbenia.mys.ui.find.activity.PostDetailActivity;
import com.calbenia.mys.ui.find.adapter.CommentAdapter;
import com.calbenia.mys.ui.find.bean.FindHomePicBean;
import com.calbenia.mys.ui.find.bean.WonderfulCommentBean;
import com.calbenia.mys.ui.home.activity.BookCommentDetailActivity;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.login.PolicyActivity;
import com.calbenia.mys.ui.mine.activity.InviteFriendActivity;
import com.calbenia.mys.ui.mine.activity.PersonalCenterActivity;
import com.calbenia.mys.ui.mine.activity.SignActivity;
import com.calbenia.mys.utils.AppUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.NetWorkUtil;
import com.calbenia.mys.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindFragment extends BaseFragment{
    private static final String TAG = "FindFragment";

    /**
     * Page of comments last requested; load-more raises it before sending, refresh resets it to 1,
     * and a failed load lowers it again, so the 402 handler always compares against the current
     * page.
     */
    private int pageIndex = 1;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.image4)
    ImageView image4;
    @BindView(R.id.image5)
    ImageView image5;
    @BindView(R.id.tv_hot_recommend)
    TextView tv_hot_recommend;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    /**
     * The same list instance is handed to CommentAdapter and indexed by the click listeners, so
     * rows and click positions stay aligned; it is only appended to or cleared, never replaced.
     */
    private List<WonderfulCommentBean> wonderfulCommentBeanList;
    private CommentAdapter commentAdapter;
    /**
     * Stays null until the first non-empty ad response arrives, which makes early image clicks do
     * nothing.
     */
    private List<FindHomePicBean> findHomePicBeanList;

    /**
     * The five image handlers pass slots 0 to 4, which line up with the order of the ad list and
     * with image1 to image5 in setFindHomeContainer.
     */
    @OnClick(R.id.image1)
    void image1(){
        skipAnotherActivity(0);
    }
    @OnClick(R.id.image2)
    void image2(){
        skipAnotherActivity(1);
    }
    @OnClick(R.id.image3)
    void image3(){
        skipAnotherActivity(2);
    }
    @OnClick(R.id.image4)
    void image4(){
        skipAnotherActivity(3);
    }
    @OnClick(R.id.image5)
    void image5(){
        skipAnotherActivity(4);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The connectivity check only sets the starting visibility; both requests below are sent
        // either way, and the 401 result later overrides this state.
        if(NetWorkUtil.isNetworkConnected(getContext())){
            ll_main.setVisibility(View.VISIBLE);
            iv_no_net.setVisibility(View.GONE);
        }else {
            ll_main.setVisibility(View.GONE);
            iv_no_net.setVisibility(View.VISIBLE);
        }
        TextPaint tp = tv_hot_recommend.getPaint();
        tp.setFakeBoldText(true);
        // initAdapter must run before getCommentList, because the 402 handler appends to the list
        // and adapter created there.
        initAdapter();
        initPic();
        getCommentList(pageIndex);
    }

    private void initAdapter(){
        wonderfulCommentBeanList = new ArrayList<>();
        commentAdapter = new CommentAdapter(getContext(),wonderfulCommentBeanList);
        myRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        myRecycleView.setNestedScrollingEnabled(false);
        myRecycleView.setAdapter(commentAdapter);
        // The position indexes wonderfulCommentBeanList directly, and its book id and comment id
        // become the extras for the comment detail screen.
        commentAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("bookId",wonderfulCommentBeanList.get(position).getBookId());
            intent.putExtra("pid",wonderfulCommentBeanList.get(position).getId());
            intent.putExtra("isShowBook",true);
            intent.setClass(getContext(), BookCommentDetailActivity.class);
            startActivity(intent);
        });
        commentAdapter.setOnHeadImageClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("userId",wonderfulCommentBeanList.get(position).getUid());
            intent.setClass(getContext(), PersonalCenterActivity.class);
            startActivity(intent);
        });

        // Refresh and load-more listeners both end their animation after 2000 ms on their own; the
        // 402 handler also calls finishRefresh() when a response arrives.
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()));
        smartRefreshLayout.setFooterHeight(40);
        // A refresh empties the list and tells the adapter before re-requesting, so page 1 is not
        // appended after old rows; the ads are fetched again as well.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(2000);
            pageIndex = 1;
            wonderfulCommentBeanList.clear();
            commentAdapter.notifyDataSetChanged();
            initPic();
            getCommentList(pageIndex);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(2000);
            // The page is raised before the request; if it fails, onResponseEvent lowers it back,
            // so the next load-more asks for the same page again.
            pageIndex = pageIndex + 1;
            getCommentList(pageIndex);
        });
    }

    /**
     * Sets the image sizes first and then sends the ad request, whose reply fills the images
     * through onResponseEvent.
     */
    private void initPic(){
        //广告图片
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // The first image spans the screen width minus 40 px at a 2:1 ratio; on a 1080 px wide
        // screen it becomes 1040 x 520.
        int img1_width = screenWidth-40;
        int img1_height = img1_width/2;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(img1_width,img1_height);
        image1.setLayoutParams(linearParams);
        // The four smaller images take their layout params from the AppUtils helper, built fresh
        // for each view.
        image2.setLayoutParams(AppUtils.setViewWidOrHeiForLineLayout3(getActivity()));
        image3.setLayoutParams(AppUtils.setViewWidOrHeiForLineLayout3(getActivity()));
        image4.setLayoutParams(AppUtils.setViewWidOrHeiForLineLayout3(getActivity()));
        image5.setLayoutParams(AppUtils.setViewWidOrHeiForLineLayout3(getActivity()));

        HashMap<String, Object> findHomePicMap = new HashMap<>();
        findHomePicMap.put("ac", "getFindFiveAd");
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,getContext(), findHomePicMap, 401);
    }

    /**
     * The parameter shadows the field, so the request sends the page it is given, while the
     * response handler reads the field pageIndex.
     */
    private void getCommentList(int pageIndex){
        HashMap<String, Object> findCommentMap = new HashMap<>();
        findCommentMap.put("ac", "getFindComments");
        findCommentMap.put("page", pageIndex);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,getContext(), findCommentMap, 402);
    }

    /**
     * 跳转二级页面
     * @param position
     */
    private void skipAnotherActivity(int position){
        // Clicks that come before any ad data has loaded are ignored.
        if(findHomePicBeanList == null){
            return;
        }
        // The ad's dd value, parsed as an integer, picks the target; values outside 1 to 5 do
        // nothing. For books and posts the url field carries the id that is passed on.
        switch (Integer.parseInt(findHomePicBeanList.get(position).getDd())){
            case 1://图书
                if(! TextUtils.isEmpty(findHomePicBeanList.get(position).getUrl())){
                    Intent intent = new Intent();
                    intent.putExtra("bookId",findHomePicBeanList.get(position).getUrl());
                    intent.setClass(getContext(), BookDetailActivity.class);
                    startActivity(intent);
                }
                break;
            case 2://帖子
                if(! TextUtils.isEmpty(findHomePicBeanList.get(position).getUrl())){
                    Intent intent = new Intent();
                    intent.putExtra("postId",findHomePicBeanList.get(position).getUrl());
                    intent.setClass(getContext(), PostDetailActivity.class);
                    startActivity(intent);
                }
                break;
            case 3://广告
                if(! TextUtils.isEmpty(findHomePicBeanList.get(position).getUrl())){
                    Intent intent = new Intent();
                    // When user info is held in MyApplication, "&uid=" plus the user id is
                    // appended to the ad url before the web page is opened.
                    if(MyApplication.getInstance().getPersonalMessageBean() != null){
                        intent.putExtra("httpUrl",findHomePicBeanList.get(position).getUrl()+"&uid="+MyApplication.getInstance().getPersonalMessageBean().getId());
                    }else {
                        intent.putExtra("httpUrl",findHomePicBeanList.get(position).getUrl());
                    }
                    intent.putExtra("title",findHomePicBeanList.get(position).getTitle());
                    intent.setClass(getContext(), PolicyActivity.class);
                    startActivity(intent);
                }
                break;
            case 4://签到
                // Sign-in opens only with user info present; otherwise the login screen opens
                // instead.
                if(MyApplication.getInstance().getPersonalMessageBean() != null){
                    Intent intent = new Intent();
                    intent.setClass(getContext(), SignActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent1 = new Intent(getContext(),LoginActivity.class);
                    startActivity(intent1);
                }
                break;
            case 5://邀请
                Intent intent = new Intent();
                intent.setClass(getContext(), InviteFriendActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Handles both request tags. For ads, code 1 starts the loading view and codes 2 and 3 stop
     * it; code 3 also swaps the content for the no-network image.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        if(event.type == 401){
            switch (event.code) {
                case 1://请求开始
                    mLoadingView.startAnimation();
                    break;
                case 2://请求成功
                    mLoadingView.stopAnimation();
                    ll_main.setVisibility(View.VISIBLE);
                    iv_no_net.setVisibility(View.GONE);
                    // status false on a completed request shows the server's message and keeps the
                    // current images and ad data.
                    if(event.status){
                        List<FindHomePicBean> picList = JsonUtils.jsonToListForFastJson(event.data,FindHomePicBean.class);
                        // A null or empty result leaves the previously loaded images and their data in place.
                        if(picList != null && picList.size()>0){
                            findHomePicBeanList = picList;
                            setFindHomeContainer(findHomePicBeanList);
                        }
                    }else {
                        ToastUtils.showShort(getContext(),event.msg);
                    }
                    break;
                case 3://请求失败
                    mLoadingView.stopAnimation();
                    ll_main.setVisibility(View.GONE);
                    iv_no_net.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(getContext(),R.string.SERVER_ERROR);
                    break;
            }
        }else if(event.type == 402){
            // Comment responses: code 2 appends a page or marks the end, and codes 3 and 4 roll
            // back the page counter.
            switch (event.code) {
                case 2://请求成功
                    smartRefreshLayout.finishRefresh();
                    if(event.status) {
                        List<WonderfulCommentBean> tempList = JsonUtils.jsonToListForFastJson(event.data,WonderfulCommentBean.class);
                        if(tempList != null && tempList.size()>0){
                            // When the current page equals the total pages reported, load-more is
                            // switched off; for example, with pages = 3, loading page 3 ends
                            // paging, while page 2 keeps it on.
                            if(pageIndex == event.pages){
                                smartRefreshLayout.setNoMoreData(true);//将不会再次触发加载更多事件
                            }else {
                                smartRefreshLayout.setNoMoreData(false);
                            }
                            iv_no_data.setVisibility(View.GONE);
                            // addAll keeps earlier pages, so pages build up until a refresh clears
                            // the list.
                            wonderfulCommentBeanList.addAll(tempList);
                            commentAdapter.setWonderfulCommentBeanList(wonderfulCommentBeanList);
                        }else {
                            // An empty or null page ends paging; the no-data image appears only
                            // when it is the first page, so an empty later page leaves the loaded
                            // rows visible.
                            smartRefreshLayout.setNoMoreData(true);
                            if(pageIndex == 1){
                                iv_no_data.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        // A false status handles the list as the empty case does: no-data image on
                        // page 1, and no further load-more either way.
                        if(pageIndex == 1){
                            iv_no_data.setVisibility(View.VISIBLE);
                        }
                        smartRefreshLayout.setNoMoreData(true);
                    }
                    break;
                case 3://请求失败
                case 4:
                    smartRefreshLayout.finishRefresh();
                    // The page counter is lowered only above 1; a failed load of page 3 returns it
                    // to 2, so the next load-more asks for page 3 again, while a failed page 1
                    // stays at 1.
                    if(pageIndex > 1){
                        pageIndex = pageIndex - 1;
                    }
                    ToastUtils.showShort(getContext(),R.string.SERVER_ERROR);
                    break;
            }
        }
    }
    /**
     * 动态填充布局
     * @param findHomePicBeans
     */
    private void setFindHomeContainer(List<FindHomePicBean> findHomePicBeans){
        // Items 0 to 4 of the list fill image1 to image5 in that order; an empty pic1 leaves that
        // view showing whatever it held before.
        if(!TextUtils.isEmpty(findHomePicBeans.get(0).getPic1())){
            Glide.with(getContext()).load(findHomePicBeans.get(0).getPic1()).into(image1);
        }
        if(!TextUtils.isEmpty(findHomePicBeans.get(1).getPic1())){
            Glide.with(getContext()).load(findHomePicBeans.get(1).getPic1()).into(image2);
        }
        if(!TextUtils.isEmpty(findHomePicBeans.get(2).getPic1())){
            Glide.with(getContext()).load(findHomePicBeans.get(2).getPic1()).into(image3);
        }
        if(!TextUtils.isEmpty(findHomePicBeans.get(3).getPic1())){
            Glide.with(getContext()).load(findHomePicBeans.get(3).getPic1()).into(image4);
        }
        if(!TextUtils.isEmpty(findHomePicBeans.get(4).getPic1())){
            Glide.with(getContext()).load(findHomePicBeans.get(4).getPic1()).into(image5);
        }
    }
}
