/*
 * Runs the daily sign-in and welfare screen: a horizontal list of one week's sign-in days, six
 * daily-task icons, and optional email-binding and red-packet rows. Every server call goes through
 * OkGoManager.doPostV2 with an "ac" action name and a numeric tag (522, 103, 511, 523, 524 or
 * 230). Replies come back as ResponseEvent objects on the main thread in onResponseEvent, which
 * branches on that tag. The cached PersonalMessageBean in MyApplication is the shared state: click
 * handlers read it to choose an action, and user-info replies replace it and redraw the task
 * icons. initData creates the loading view, share dialog and adapter that the handlers below use.
 */
package com.calbenia.mys.ui.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.MainActivity;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.login.PolicyActivity;
import com.calbenia.mys.ui.login.bean.PersonalMessageBean;
import com.calbenia.mys.ui.mine.adapter.SignMessageAdapter;
import com.calbenia.mys.ui.mine.bean.ShareMessageBean;
import com.calbenia.mys.ui.mine.bean.SignMessageBean;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.SharedPreUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.FinishTaskDialog;
import com.calbenia.mys.view.LoadingView;
import com.calbenia.mys.view.SupplementDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 签到Activity
 */

public class SignActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.tv_current_signStatus)
    TextView tv_current_signStatus;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_daily_share)
    ImageView iv_daily_share;
    @BindView(R.id.iv_dailyComment)
    ImageView iv_dailyComment;
    @BindView(R.id.iv_daily_sendPost)
    ImageView iv_daily_sendPost;
    @BindView(R.id.iv_daily_read_30min)
    ImageView iv_daily_read_30min;
    @BindView(R.id.iv_daily_sendTicket)
    ImageView iv_daily_sendTicket;
    @BindView(R.id.iv_daily_reward)
    ImageView iv_daily_reward;
    @BindView(R.id.ll_bind_email)
    LinearLayout ll_bind_email;
    @BindView(R.id.ll_new_personal_redPackage)
    LinearLayout ll_new_personal_redPackage;
    @BindView(R.id.ll_new_personal_task_content)
    LinearLayout ll_new_personal_task_content;
    @BindView(R.id.iv_sign_bg)
    ImageView iv_sign_bg;
    @BindView(R.id.iv_sign_bg3)
    ImageView iv_sign_bg3;
    @BindView(R.id.rel_sign_bg)
    RelativeLayout rel_sign_bg;

    /**
     * Created once in initData. It starts on event code 1 and stops on codes 2 and 3 of the sign
     * (511), red-packet (230) and task-reward (524) requests.
     */
    private LoadingView mLoadingView;
    /**
     * Backs the adapter. It is replaced as a whole when a 522 reply holds at least one entry.
     * getCurrentDaySignMessage reads index 0 as Monday through index 6 as Sunday.
     */
    private List<SignMessageBean> signMessageBeanList;
    private SignMessageAdapter signMessageAdapter;
    /**
     * Stays null until a successful 523 reply arrives, so a share tap before then does nothing.
     */
    private ShareMessageBean shareMessageBean;

    /**
     * Connects the share dialog to its result callback. It only receives results because
     * onActivityResult forwards them to it.
     */
    private CallbackManager facebookCallbackManager;
    private ShareDialog facebookShareDialog;
    /**
     * 关闭当前Activity
     */
    @OnClick(R.id.rel_back)
    void finishCurrentView(){
        // Removes this screen from the ActivityManagerUtils registry before finishing, pairing
        // with the addActivity call in initData.
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    /**
     * 签到规则
     */
    @OnClick(R.id.tv_right)
    void signRule(){
        Intent intent = new Intent();
        // PolicyActivity receives the page address under "httpUrl" and its heading under "title".
        intent.putExtra("httpUrl","https://sign-rules.example/d_110402.html");
        intent.putExtra("title",getResources().getString(R.string.SIGN_RULE));
        intent.setClass(this,PolicyActivity.class);
        startActivity(intent);
    }

    /**
     * 绑定邮箱
     */
    @OnClick(R.id.ll_bind_email)
    void bindEmail(){
        Intent intent = new Intent(this,PerfectVipMessageActivity.class);
        startActivity(intent);
    }

    /**
     * 红包获取
     */
    @OnClick(R.id.ll_new_personal_redPackage)
    void getRedPackage(){
        // A null cached user means the session is gone. The user sees the LOGIN_TIME_OVER toast
        // and is sent to the login screen, the same pattern every task handler below follows.
        if (MyApplication.getInstance().getPersonalMessageBean() != null){
            // vip must parse as an integer. Above zero posts getReward500 under tag 230, and zero
            // or below opens RechargeActivity instead; for example "0" opens recharge and "2"
            // sends the request.
            if (Integer.parseInt(MyApplication.getInstance().getPersonalMessageBean().getVip()) > 0){
                HashMap<String,Object> map = new HashMap<>();
                map.put("ac","getReward500");
                map.put("uid",MyApplication.getInstance().getPersonalMessageBean().getId());
                OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,this,map,230);
            }else {
                Intent intent = new Intent(this, RechargeActivity.class);
                startActivity(intent);
            }
        }else{
            ToastUtils.showShort(this, getResources().getString(R.string.LOGIN_TIME_OVER));
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 评论
     */
    @OnClick(R.id.iv_dailyComment)
    void dailyComment(){
        if (MyApplication.getInstance().getPersonalMessageBean() != null){
            // Only benefit1 equal to "1" claims reward type "1". Any other value makes the tap do
            // nothing.
            if (MyApplication.getInstance().getPersonalMessageBean().getDailyTask().getBenefit1().equals("1")){
                getDailyTaskRewards("1");
            }
        }else {
            ToastUtils.showShort(this, getResources().getString(R.string.LOGIN_TIME_OVER));
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 发帖帖子
     */
    @OnClick(R.id.iv_daily_sendPost)
    void sendPost(){
        if (MyApplication.getInstance().getPersonalMessageBean() != null){
            // benefit2 "0" opens MainActivity with select_fragment 3, and "1" claims reward type
            // "2". Any other value does nothing.
            if (MyApplication.getInstance().getPersonalMessageBean().getDailyTask().getBenefit2().equals("0")){
                Intent intent1 = new Intent();
                intent1.putExtra("select_fragment", 3);
                intent1.setClass(this, MainActivity.class);
                startActivity(intent1);
            }else if(MyApplication.getInstance().getPersonalMessageBean().getDailyTask().getBenefit2().equals("1")){
                getDailyTaskRewards("2");
            }
        }else {
            ToastUtils.showShort(this, getResources().getString(R.string.LOGIN_TIME_OVER));
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 30分钟的阅读时间
     */
    @OnClick(R.id.iv_daily_read_30min)
    void read30Min(){
        if (MyApplication.getInstance().getPersonalMessageBean() != null){
            // Only benefit3 equal to "1" claims reward type "3". The icon has no other tap action.
            if (MyApplication.getInstance().getPersonalMessageBean().getDailyTask().getBenefit3().equals("1")){
                getDailyTaskRewards("3");
            }
        }else {
            ToastUtils.showShort(this, getResources().getString(R.string.LOGIN_TIME_OVER));
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 分享
     */
    @OnClick(R.id.iv_daily_share)
    void share(){
        if (MyApplication.getInstance().getPersonalMessageBean() != null){
            // benefit4 "0" opens the share dialog for the URL from the 523 reply, and "1" claims
            // reward type "4".
            if (MyApplication.getInstance().getPersonalMessageBean().getDailyTask().getBenefit4().equals("0")){
                //跳转到分享功能
                if (shareMessageBean != null){
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(shareMessageBean.getUrl()))
                            .build();
                    // canShow guards the dialog, so nothing appears when the SDK cannot show a
                    // link share. The outcome arrives through the callback registered in initData.
                    if (facebookShareDialog.canShow(ShareLinkContent.class)) {
                        facebookShareDialog.show(this,content);
                    }
                }
            }else if(MyApplication.getInstance().getPersonalMessageBean().getDailyTask().getBenefit4().equals("1")){
                getDailyTaskRewards("4");
            }
        }else {
            ToastUtils.showShort(this, getResources().getString(R.string.LOGIN_TIME_OVER));
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 赠送读票
     */
    @OnClick(R.id.iv_daily_sendTicket)
    void sendTicket(){
        if (MyApplication.getInstance().getPersonalMessageBean() != null){
            // Only benefit5 equal to "1" claims reward type "5".
            if (MyApplication.getInstance().getPersonalMessageBean().getDailyTask().getBenefit5().equals("1")){
                getDailyTaskRewards("5");
            }
        }else {
            ToastUtils.showShort(this, getResources().getString(R.string.LOGIN_TIME_OVER));
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 打赏
     */
    @OnClick(R.id.iv_daily_reward)
    void reward(){
        if (MyApplication.getInstance().getPersonalMessageBean() != null){
            // Only benefit6 equal to "1" claims reward type "6".
            if (MyApplication.getInstance().getPersonalMessageBean().getDailyTask().getBenefit6().equals("1")){
                getDailyTaskRewards("6");
            }
        }else {
            ToastUtils.showShort(this, getResources().getString(R.string.LOGIN_TIME_OVER));
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This registration is removed by the back button handler and in BaseActivity.onDestroy.
        ActivityManagerUtils.getInstance().addActivity(this);
        tv_title.setText("福利");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(getResources().getString(R.string.SIGN_RULE));

        // Created only if absent, so a repeated initData call reuses the same loading view.
        if (mLoadingView == null){
            mLoadingView = new LoadingView(this);
        }

        // Defaults to true when the key was never stored. True picks img_sign_bg3_fan and false
        // picks img_sign_bg3.
        boolean isShowSimpleChinese = SharedPreUtils.getInstance().getBoolean("isShowSimpleChinese",true);
        if (isShowSimpleChinese){
            iv_sign_bg3.setBackgroundResource(R.mipmap.img_sign_bg3_fan);
        }else {
            iv_sign_bg3.setBackgroundResource(R.mipmap.img_sign_bg3);
        }

        // The callback manager must exist before onActivityResult forwards results to it.
        facebookCallbackManager = CallbackManager.Factory.create();
        facebookShareDialog = new ShareDialog(this);
        // The callbacks only show toasts; they send no request. The share reward is claimed by a
        // later tap, once the user refresh reports benefit4 as "1".
        facebookShareDialog.registerCallback(facebookCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                ToastUtils.showShort(SignActivity.this,getResources().getString(R.string.SHARE_SUCCESS));
            }

            @Override
            public void onCancel() {
                ToastUtils.showShort(SignActivity.this,getResources().getString(R.string.SHARE_CANCEL));
            }

            @Override
            public void onError(FacebookException error) {
                ToastUtils.showShort(SignActivity.this,getResources().getString(R.string.SHARE_FAIL));
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sizes the header from the screen width. For a 1080 px wide screen the container is
        // 1080×600 (540 + 60) and the image below is 1080×540, leaving 60 px beneath the image.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dm.widthPixels,dm.widthPixels / 2 + 60);
        rel_sign_bg.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(dm.widthPixels,dm.widthPixels / 2);
        iv_sign_bg.setLayoutParams(layoutParams2);

        // The email row shows only when isCanGetPerfect is true. The red-packet row shows only
        // while isReward500 is false.
        if (MyApplication.getInstance().getPersonalMessageBean() != null){
            if (MyApplication.getInstance().getPersonalMessageBean().isCanGetPerfect()){
                ll_bind_email.setVisibility(View.VISIBLE);
            }else {
                ll_bind_email.setVisibility(View.GONE);
            }

            if (MyApplication.getInstance().getPersonalMessageBean().isReward500()){
                ll_new_personal_redPackage.setVisibility(View.GONE);
            }else {
                ll_new_personal_redPackage.setVisibility(View.VISIBLE);
            }

            // Their container hides only when both rows are hidden. For example, reward500 true
            // with canGetPerfect false hides it, while reward500 true with canGetPerfect true
            // keeps it for the email row.
            if (MyApplication.getInstance().getPersonalMessageBean().isReward500() && !MyApplication.getInstance().getPersonalMessageBean().isCanGetPerfect()){
                ll_new_personal_task_content.setVisibility(View.GONE);
            }else {
                ll_new_personal_task_content.setVisibility(View.VISIBLE);
            }

            // The adapter must exist before the week request goes out, because the 522 handler
            // calls setSignMessageBeans on it. The three requests that follow run independently,
            // and their replies may arrive in any order.
            initAdapter();
            getWeekSignMessage();
            initUserMessage(MyApplication.getInstance().getPersonalMessageBean().getToken());
            initShareMessage();
        }else {
            // Without a cached user, no adapter is built and no request is sent; only the login
            // screen is opened.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    private void initAdapter(){
        // Starts empty so the adapter has a list before the first 522 reply.
        signMessageBeanList = new ArrayList<>();
        signMessageAdapter = new SignMessageAdapter(this,this,signMessageBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myRecycleView.setLayoutManager(linearLayoutManager);
        myRecycleView.setAdapter(signMessageAdapter);
        // The lambda reads the signMessageBeanList field at tap time, so it sees the newest week
        // after a reply replaces the list. Status 0 signs the day, 1 shows SIGNED, 2 asks through
        // SupplementDialog before signing, 3 shows SIGN_TIME, and other values do nothing.
        signMessageAdapter.setOnItemClickListener(position->{
            if (signMessageBeanList.get(position).getStatus() == 0){
                startSign(signMessageBeanList.get(position).getRq());
            }else if(signMessageBeanList.get(position).getStatus() == 1){
                ToastUtils.showShort(this,getResources().getString(R.string.SIGNED));
            }else if (signMessageBeanList.get(position).getStatus() == 2){
                SupplementDialog supplementDialog = new SupplementDialog(this);
                supplementDialog.show();
                supplementDialog.setOnConfirmButtonClickListener(()->{
                    // Signs with the rq of the tapped entry, read when the user confirms rather
                    // than when the dialog opened.
                    startSign(signMessageBeanList.get(position).getRq());
                });
                supplementDialog.setOnCancelButtonClickListener(()->{
                    supplementDialog.dismiss();
                });
            }else if(signMessageBeanList.get(position).getStatus() == 3){
                ToastUtils.showShort(this,getResources().getString(R.string.SIGN_TIME));
            }
        });

        // A pull-to-refresh refetches both the week and the user info, and the user-info reply
        // redraws the task icons.
        smartRefreshLayout.setOnRefreshListener((RefreshLayout refreshlayout)->{
            // finishRefresh(2000) closes the header after two seconds at the latest. A 522 reply
            // closes it sooner through finishRefresh().
            smartRefreshLayout.finishRefresh(2000);
            getWeekSignMessage();
            initUserMessage(MyApplication.getInstance().getPersonalMessageBean().getToken());
        });
    }

    /**
     * 获取一周的签到信息
     */
    private void getWeekSignMessage(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("ac","getSignIn");
        // Identified by the cached user's id. The reply is tagged 522.
        map.put("uid",MyApplication.getInstance().getPersonalMessageBean().getId());
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,this,map,522);
    }

    /**
     * 获取用户信息
     */
    private void initUserMessage(String token){
        HashMap<String,Object> map = new HashMap<>();
        map.put("ac","getUsr");
        // Sends the session token rather than the uid. The 103 reply replaces the cached user and
        // redraws the task icons.
        map.put("token",token);

        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,this,map,103);
    }

    /**
     * 签到
     */
    private void startSign(String rq){
        HashMap<String,Object> map = new HashMap<>();
        map.put("ac","signIn");
        map.put("uid",MyApplication.getInstance().getPersonalMessageBean().getId());
        // rq is passed on unchanged from the tapped week entry. The reply is tagged 511.
        map.put("rq",rq);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,this,map,511);
    }

    /**
     * 获取分享的Url
     */
    private void initShareMessage(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("ac","getShareUrl");
        // The reply, tagged 523, fills shareMessageBean.
        map.put("uid",MyApplication.getInstance().getPersonalMessageBean().getId());
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,this,map,523);
    }

    /**
     * 获取福利任务（点击领取任务）
     */
    private void getDailyTaskRewards(String type){
        HashMap<String,Object> map = new HashMap<>();
        map.put("ac","getDailyTaskRewards");
        map.put("uid",MyApplication.getInstance().getPersonalMessageBean().getId());
        // type is "1" to "6", one per benefit field handled above. The reply is tagged 524 and, on
        // success, triggers a user-info refetch.
        map.put("type",type);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,this,map,524);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Receives every ResponseEvent on the main thread, so each branch filters on e.type. In each
     * branch, code 1 starts the loading view, code 2 carries status, data and msg, and code 3 is
     * treated as a failure.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent e){
        // The week branch closes the refresh header on both codes 2 and 3. A null or empty parsed
        // list leaves the previous week and label in place.
        if (e.type == 522){
            switch (e.code){
                case 2:
                    smartRefreshLayout.finishRefresh();
                    if (e.status){
                        List<SignMessageBean> beanList = JsonUtils.jsonToListForFastJson(e.data,SignMessageBean.class);
                        if (beanList != null && beanList.size() > 0){
                            signMessageBeanList = beanList;
                            signMessageAdapter.setSignMessageBeans(signMessageBeanList);
                            // Runs only after the list is replaced, since it indexes the new list
                            // by weekday.
                            getCurrentDaySignMessage();
                        }
                    }else {
                        ToastUtils.showShort(this,e.msg);
                    }
                    break;
                case 3:
                    smartRefreshLayout.finishRefresh();
                    ToastUtils.showShort(this,R.string.SERVER_ERROR);
                    break;
            }
        }else if (e.type == 511){
            switch (e.code){
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    if (e.status){
                        // On success it refetches the week so the signed day's status updates. It
                        // also copies the returned zhye into the cached user without a full user
                        // refetch.
                        getWeekSignMessage();
                        PersonalMessageBean personalMessageBean = MyApplication.getInstance().getPersonalMessageBean();
                        personalMessageBean.setZhye(e.zhye);
                        MyApplication.getInstance().setPersonalMessageBean(personalMessageBean);

                        // An unsuccessful code 2 stops the loading view and shows nothing.
                        new FinishTaskDialog(this,e.msg).show();
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this,R.string.SERVER_ERROR);
                    break;
            }
        }else if (e.type == 230){
            switch (e.code){
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    if (e.status){
                        new FinishTaskDialog(this,e.msg).show();
                        ll_new_personal_redPackage.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this,R.string.SERVER_ERROR);
                    break;
            }
        }else if (e.type == 523){
            switch (e.code){
                case 2:
                    if (e.status){
                        shareMessageBean = JsonUtils.jsonToObjectForFastJson(e.data,ShareMessageBean.class);
                    }
                    break;
                case 3:
                    ToastUtils.showShort(this,R.string.SERVER_ERROR);
                    break;
            }
        }else if (e.type == 103){
            switch (e.code){
                case 2:
                    if (e.status){
                        PersonalMessageBean personalMessageBean = JsonUtils.jsonToObjectForFastJson(e.data,PersonalMessageBean.class);
                        if (personalMessageBean != null){
                            MyApplication.getInstance().setPersonalMessageBean(personalMessageBean);
                            initDailyTask(personalMessageBean);
                        }
                    }
                    break;
                case 3:
                    ToastUtils.showShort(this,e.msg);
                    break;
            }
        }else if (e.type == 524){
            switch (e.code){
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this,e.msg);
                    if (e.status){
                        new FinishTaskDialog(this,e.msg).show();
                        initUserMessage(MyApplication.getInstance().getPersonalMessageBean().getToken());
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    // This failure path shows the server message, while the other branches show
                    // SERVER_ERROR.
                    ToastUtils.showShort(this,e.msg);
                    break;
            }
        }
    }

    /**
     * Each benefit string must parse as an integer. 0 uses img_go_finish for the two tasks with a
     * tap action (send post and share) and img_no_finish for the rest, 1 uses img_not_get, and 2
     * uses img_finish. Any other value leaves that icon as it was.
     */
    private void initDailyTask(PersonalMessageBean personalMessageBean){
        switch (Integer.parseInt(personalMessageBean.getDailyTask().getBenefit1())){
            case 0:
                iv_dailyComment.setBackgroundResource(R.mipmap.img_no_finish);
                break;
            case 1:
                iv_dailyComment.setBackgroundResource(R.mipmap.img_not_get);
                break;
            case 2:
                iv_dailyComment.setBackgroundResource(R.mipmap.img_finish);
                break;
        }

        switch (Integer.parseInt(personalMessageBean.getDailyTask().getBenefit2())){
            case 0:
                iv_daily_sendPost.setBackgroundResource(R.mipmap.img_go_finish);
                break;
            case 1:
                iv_daily_sendPost.setBackgroundResource(R.mipmap.img_not_get);
                break;
            case 2:
                iv_daily_sendPost.setBackgroundResource(R.mipmap.img_finish);
                break;
        }

        switch (Integer.parseInt(personalMessageBean.getDailyTask().getBenefit3())){
            case 0:
                iv_daily_read_30min.setBackgroundResource(R.mipmap.img_no_finish);
                break;
            case 1:
                iv_daily_read_30min.setBackgroundResource(R.mipmap.img_not_get);
                break;
            case 2:
                iv_daily_read_30min.setBackgroundResource(R.mipmap.img_finish);
                break;
        }

        switch (Integer.parseInt(personalMessageBean.getDailyTask().getBenefit4())){
            case 0:
                iv_daily_share.setBackgroundResource(R.mipmap.img_go_finish);
                break;
            case 1:
                iv_daily_share.setBackgroundResource(R.mipmap.img_not_get);
                break;
            case 2:
                iv_daily_share.setBackgroundResource(R.mipmap.img_finish);
                break;
        }

        switch (Integer.parseInt(personalMessageBean.getDailyTask().getBenefit5())){
            case 0:
                iv_daily_sendTicket.setBackgroundResource(R.mipmap.img_no_finish);
                break;
            case 1:
                iv_daily_sendTicket.setBackgroundResource(R.mipmap.img_not_get);
                break;
            case 2:
                iv_daily_sendTicket.setBackgroundResource(R.mipmap.img_finish);
                break;
        }

        switch (Integer.parseInt(personalMessageBean.getDailyTask().getBenefit6())){
            case 0:
                iv_daily_reward.setBackgroundResource(R.mipmap.img_no_finish);
                break;
            case 1:
                iv_daily_reward.setBackgroundResource(R.mipmap.img_not_get);
                break;
            case 2:
                iv_daily_reward.setBackgroundResource(R.mipmap.img_finish);
                break;
        }
    }

    /**
     * Maps today's Calendar weekday (Sunday 1 through Saturday 7) to a list index with Monday at 0
     * and Sunday at 6. For example, a Wednesday reads index 2. The list is expected to hold seven
     * entries.
     */
    private void getCurrentDaySignMessage(){
        Date today = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(today);
        int week = c.get(Calendar.DAY_OF_WEEK);
        switch (week){
            case Calendar.SUNDAY:
                // Only statuses 0 and 1 change the label. Any other status leaves the previous
                // text.
                if (signMessageBeanList.get(6).getStatus() == 0){
                    tv_current_signStatus.setText(getResources().getString(R.string.NO_SIGNED));
                }else if(signMessageBeanList.get(6).getStatus() == 1){
                    tv_current_signStatus.setText(getResources().getString(R.string.SIGNED));
                }
                break;
            case Calendar.MONDAY:
                if (signMessageBeanList.get(0).getStatus() == 0){
                    tv_current_signStatus.setText(getResources().getString(R.string.NO_SIGNED));
                }else if(signMessageBeanList.get(0).getStatus() == 1){
                    tv_current_signStatus.setText(getResources().getString(R.string.SIGNED));
                }
                break;
            case Calendar.TUESDAY:
                if (signMessageBeanList.get(1).getStatus() == 0){
                    tv_current_signStatus.setText(getResources().getString(R.string.NO_SIGNED));
                }else if(signMessageBeanList.get(1).getStatus() == 1){
                    tv_current_signStatus.setText(getResources().getString(R.string.SIGNED));
                }
                break;
            case Calendar.WEDNESDAY:
                if (signMessageBeanList.get(2).getStatus() == 0){
                    tv_current_signStatus.setText(getResources().getString(R.string.NO_SIGNED));
                }else if(signMessageBeanList.get(2).getStatus() == 1){
                    tv_current_signStatus.setText(getResources().getString(R.string.SIGNED));
                }
                break;
            case Calendar.THURSDAY:
                if (signMessageBeanList.get(3).getStatus() == 0){
                    tv_current_signStatus.setText(getResources().getString(R.string.NO_SIGNED));
                }else if(signMessageBeanList.get(3).getStatus() == 1){
                    tv_current_signStatus.setText(getResources().getString(R.string.SIGNED));
                }
                break;
            case Calendar.FRIDAY:
                if (signMessageBeanList.get(4).getStatus() == 0){
                    tv_current_signStatus.setText(getResources().getString(R.string.NO_SIGNED));
                }else if(signMessageBeanList.get(4).getStatus() == 1){
                    tv_current_signStatus.setText(getResources().getString(R.string.SIGNED));
                }
                break;
            case Calendar.SATURDAY:
                if (signMessageBeanList.get(5).getStatus() == 0){
                    tv_current_signStatus.setText(getResources().getString(R.string.NO_SIGNED));
                }else if(signMessageBeanList.get(5).getStatus() == 1){
                    tv_current_signStatus.setText(getResources().getString(R.string.SIGNED));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the callback manager, which delivers the share dialog's
        // outcome to the callback registered in initData.
        facebookCallbackManager.onActivityResult(requestCode,resultCode,data);
    }
}
