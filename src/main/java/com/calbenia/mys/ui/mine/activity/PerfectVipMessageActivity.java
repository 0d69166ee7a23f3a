/*
 * Lets a user with a stored PersonalMessageBean request an email verification code and then submit
 * the email with that code. Both requests go through OkGoManager.doPostV2 tagged 513 and 514, and
 * their results arrive as ResponseEvent posts handled in onResponseEvent. There, code 1 starts the
 * loading view, code 2 stops it and shows the message, and code 3 stops it with a message. A
 * successful 513 starts a sixty-second countdown on the code button, and a successful 514 updates
 * the shared bean and closes the screen. The countdown timer is shared state that is cancelled on
 * restart, on save success and on destroy.
 */
package com.calbenia.mys.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.login.bean.PersonalMessageBean;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.LoadingView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class PerfectVipMessageActivity extends BaseActivity {

    @BindView(R.id.et_email)
    EditText et_email;

    @BindView(R.id.et_identify_code)
    EditText et_identify_code;

    @BindView(R.id.tv_get_code)
    TextView tv_getIdentifyCode;

    @BindView(R.id.tv_title)
    TextView tv_title;

    private LoadingView mLoadingView;

    /**
     * Holds the seconds left on the code button. It is reset to 60 only when a countdown reaches
     * zero, so stopping the timer earlier leaves the partial count in place.
     */
    int count = 60;
    private Timer getValidateTimer;

    @OnClick(R.id.rel_back)
    void finishCurrentView(){
        // Paired with the addActivity call in initData, so this screen leaves
        // ActivityManagerUtils' list before it finishes.
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    @OnClick(R.id.tv_get_code)
    void getCode(){
        String email = et_email.getText().toString().trim();
        if (TextUtils.isEmpty(email)){
            ToastUtils.showShort(this,getResources().getString(R.string.PLEASE_INPUT_EMAIL));
            return;
        }
        // Without a stored bean there is no uid to send, so no request is made and the user is
        // sent to LoginActivity instead.
        if (MyApplication.getInstance().getPersonalMessageBean() != null){
            HashMap<String,Object> map = new HashMap<>();
            map.put("ac","getEmailCode");
            map.put("email",email);
            map.put("uid",MyApplication.getInstance().getPersonalMessageBean().getId());
            // The 513 tag is how onResponseEvent tells this request's events apart from the save
            // request's 514.
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,this,map,513);
        }else {
            ToastUtils.showShort(this,getResources().getString(R.string.LOGIN_TIME_OVER));
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R.id.btn_confirm)
    void confirm(){
        String email = et_email.getText().toString().trim();
        if (TextUtils.isEmpty(email)){
            ToastUtils.showShort(this,getResources().getString(R.string.PLEASE_INPUT_EMAIL));
            return;
        }
        String code = et_identify_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)){
            ToastUtils.showShort(this,getResources().getString(R.string.PLEASE_INPUT_CODE));
            return;
        }
        // Both fields must be non-empty before this point. The same bean check as in getCode
        // decides between sending the request and going to login.
        if (MyApplication.getInstance().getPersonalMessageBean() != null){
            HashMap<String,Object> map = new HashMap<>();
            map.put("ac","saveEmail");
            map.put("email",email);
            map.put("code",code);
            map.put("uid",MyApplication.getInstance().getPersonalMessageBean().getId());
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,this,map,514);
        }else {
            ToastUtils.showShort(this,getResources().getString(R.string.LOGIN_TIME_OVER));
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers this screen so finishCurrentView's removeActivity has a matching entry.
        ActivityManagerUtils.getInstance().addActivity(this);
        tv_title.setText(getResources().getString(R.string.PERFECT_INFO1));
        mLoadingView = new LoadingView(this);
    }

    private void sixtySecondCutDown(){
        // a countdown already running must not keep ticking unreferenced
        cancleTimer();
        getValidateTimer = new Timer();
        // The first tick comes after 1000 ms and then one every 1000 ms. Timer runs on its own
        // thread, so each tick is moved to the UI thread before it touches views.
        getValidateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(()->{
                    // For example, starting from 60 the first tick shows "59s". The sixtieth tick
                    // brings count to 0, re-enables the button, shows the retry text, resets count
                    // to 60 and cancels the timer.
                    --count;
                    tv_getIdentifyCode.setEnabled(false);
                    tv_getIdentifyCode.setText(count + "s");
                    if (count == 0){
                        tv_getIdentifyCode.setEnabled(true);
                        tv_getIdentifyCode.setText(getResources().getString(R.string.RETRY));
                        count = 60;
                        cancleTimer();
                    }
                });
            }
        }, 1000, 1000);
    }


    /**
     * MainThread mode delivers each event on the UI thread, so the toast, loading view and
     * countdown can be driven directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event){
        if (event.type == 513){
            switch (event.code){
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this,event.msg);
                    // The countdown starts only when status is true, so a rejected request leaves
                    // the button enabled for another try.
                    if (event.status)sixtySecondCutDown();
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this,event.msg);
                    break;
            }
        }
        else if (event.type == 514){
            switch (event.code){
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this,event.msg);

                    if (event.status){
                        // Stops any running countdown so it cannot tick after the screen has
                        // finished.
                        cancleTimer();
                        // The shared bean takes the returned zhye and setCanGetPerfect(false), and
                        // is then stored back on MyApplication for other screens to read.
                        PersonalMessageBean bean = MyApplication.getInstance().getPersonalMessageBean();
                        bean.setZhye(event.zhye);
                        bean.setCanGetPerfect(false);
                        MyApplication.getInstance().setPersonalMessageBean(bean);
                        finish();
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this,event.msg);
                    break;
            }
        }
    }

    /**
     * The null check and reset let this run any number of times, from restart, save success and
     * onDestroy alike.
     */
    final void cancleTimer(){
        if (getValidateTimer != null){
            getValidateTimer.cancel();
            getValidateTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingView != null)mLoadingView = null;
        // Cancelling here stops timer ticks that would otherwise keep updating views of a
        // destroyed activity.
        cancleTimer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_vip_message;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
