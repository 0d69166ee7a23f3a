/*
 * Screen for resetting a password with a code sent by email. getCode checks the email, starts a
 * 60-second countdown on the code button and posts request type 104. confirm checks every field
 * and that both passwords match, then posts type 105. Results come back as ResponseEvents on the
 * main thread in onResponseEvent, which drives the loading animation; a successful 105 stops the
 * countdown and closes the screen. The countdown uses a Timer whose ticks hop onto the UI thread,
 * sharing count and getValidateTimer with cancleTimer. onDestroy cancels the timer so no further
 * ticks reach this screen's views.
 */
package com.calbenia.mys.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.LoadingView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class FindPasswordActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_identify_code)
    EditText et_identify_code;
    @BindView(R.id.tv_get_code)
    TextView tv_getIdentifyCode;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwd_again)
    EditText et_pwd_again;

    //加载动画
    private LoadingView mLoadingView;
    /**
     * Null whenever no countdown is running; cancleTimer both cancels and nulls it so a fresh
     * countdown can be started.
     */
    private Timer getValidateTimer;

    @OnClick(R.id.rel_back)
    void finishCurrentView(){
        // Removes this screen from the stack it joined in initData before finishing.
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    //获取验证码
    int count = 60;
    /**
     * The countdown starts before the request is posted and does not wait for its outcome. count
     * is not reset here, so a second tap mid-countdown restarts the timer from the current count.
     * For example, a tap at count 40 shows "39s" one second later.
     */
    @OnClick(R.id.tv_get_code)
    void getCode(){
        String email = et_email.getText().toString().trim();
        if (TextUtils.isEmpty(email)){
            ToastUtils.showShort(this,getResources().getString(R.string.PLEASE_INPUT_EMAIL));
        }else {
            //获取验证码
            sixtySecondCutDown();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("ac","getPWDCode");
            hashMap.put("email",email);
            // 104 is the type that the matching ResponseEvent carries back, checked in
            // onResponseEvent.
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,this,hashMap,104);


        }
    }

    /**
     * Checks run in field order, and the first failure shows its toast and returns. Inputs are
     * trimmed, so a field of only spaces counts as empty. Passwords are compared after trimming.
     */
    @OnClick(R.id.btn_confirm)
    void confirm(){
        //邮箱/手机
        String email = et_email.getText().toString().trim();
        if (TextUtils.isEmpty(email)){
            ToastUtils.showShort(this,getResources().getString(R.string.PLEASE_INPUT_EMAIL));
            return;
        }

        //验证码
        String identifyCode = et_identify_code.getText().toString().trim();
        if (TextUtils.isEmpty(identifyCode)){
            ToastUtils.showShort(this,getResources().getString(R.string.PLEASE_INPUT_CODE));
            return;
        }

        //输入密码
        String password = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)){
            ToastUtils.showShort(this,getResources().getString(R.string.PLEASE_INPUT_PASSWORD));
            return;
        }

        //确认密码
        String passwordAgain = et_pwd_again.getText().toString().trim();
        if (TextUtils.isEmpty(passwordAgain)){
            ToastUtils.showShort(this,getResources().getString(R.string.CONFIRM_INPUT_PASSWORD));
            return;
        }

        //两次输入的密码是否相同
        if (!password.equals(passwordAgain)){
            ToastUtils.showShort(this,getResources().getString(R.string.TWO_PASSWORD_INCONSISTENCY));
            return;
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ac","updatePassword");
        hashMap.put("email",email);
        hashMap.put("code",identifyCode);
        hashMap.put("pwd",password);
        // 105 ties this request to the password-update branch of onResponseEvent.
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,this,hashMap,105);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //添加进堆栈
        ActivityManagerUtils.getInstance().addActivity(this);

        tv_title.setText(getResources().getString(R.string.FIND_PASSWORD));

        // The loading view must exist before any response arrives, because onResponseEvent calls
        // it without a null check.
        mLoadingView = new LoadingView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent responseEvent){
        // For both types, code 1 starts the animation, and codes 2 and 3 stop it and toast the
        // message.
        if (responseEvent.type == 104){
            //获取验证码
            switch (responseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, responseEvent.msg);
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this,responseEvent.msg);
                    break;
                default:
                    break;
            }
        }


        if (responseEvent.type == 105){
            //找回密码
            switch (responseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, responseEvent.msg);
                    // Only a true status stops the countdown and closes the screen. On false, the
                    // message shows and the user can edit and retry.
                    if (responseEvent.status){
                        cancleTimer();
                        finish();
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this,responseEvent.msg);
                    break;
                default:
                    break;
            }
        }
    }

    //计时
    private void sixtySecondCutDown() {
        // Cancelling first keeps a single countdown running, so two timers never decrement count
        // together.
        cancleTimer();
        getValidateTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's thread, so both the count change and the
                // view updates are posted to the UI thread.
                runOnUiThread(() -> {
                    count--;
                    tv_getIdentifyCode.setEnabled(false);
                    tv_getIdentifyCode.setText(count + "s");
                    // After 60 ticks count reaches 0. The button is re-enabled with the retry
                    // text, count goes back to 60 for the next request, and the timer stops.
                    if (count == 0) {
                        tv_getIdentifyCode.setEnabled(true);
                        tv_getIdentifyCode.setText(getResources().getString(R.string.RETRY));
                        count = 60;
                        cancleTimer();
                    }
                });
            }
        };
        // The first tick fires after 1000 ms, then one tick every 1000 ms.
        getValidateTimer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Safe to call repeatedly; with no timer running it does nothing.
     */
    final void cancleTimer() {
        if (getValidateTimer != null) {
            getValidateTimer.cancel();
            getValidateTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingView != null){
            mLoadingView = null;
        }
        // Stops the countdown so ticks don't post updates to the views of a destroyed activity.
        cancleTimer();
    }
}
