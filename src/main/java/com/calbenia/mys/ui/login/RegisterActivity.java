/*
 * Lets a user create an account from a phone number and a password typed twice. A tap on the
 * register button runs local checks and, if they pass, posts a "reg" request tagged 102 through
 * OkGoManager. The result arrives later as a ResponseEvent on the event bus, which this screen
 * subscribes to because useEventBus returns true. Code 1 starts the loading animation, while codes
 * 2 and 3 stop it and show the server message. A successful code 2 opens LoginActivity and closes
 * this screen, and the policy link opens PolicyActivity.
 */
package com.calbenia.mys.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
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

public class RegisterActivity extends BaseActivity {
    private static final String TAG = "RegisterActivity";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_again)
    EditText et_password_again;

    /**
     * Created in initData and driven by onResponseEvent to show progress while the request is in
     * flight.
     */
    private LoadingView mLoadingView;

    @OnClick(R.id.rel_back)
    void finishCurrentView() {
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    @OnClick(R.id.btn_register)
    void registerAccount() {
        register();
    }

    /**
     * Passes the page address and title in the extras that PolicyActivity reads in its initData.
     */
    @OnClick(R.id.tv_policy)
    void policy() {
        Intent intent = new Intent();
        intent.putExtra("httpUrl", "https://h5.reader.example/privacyPolicy.php");
        intent.putExtra("title", getResources().getString(R.string.POLICY));
        intent.setClass(this, PolicyActivity.class);
        startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);
        tv_title.setText(getResources().getString(R.string.REGISTER));
        // Because of the null check, a repeated initData keeps the existing loading view instead
        // of creating another.
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
    }

    /**
     * The checks run in order and stop at the first failure, so the user sees one message at a
     * time. For example, phone "123", password "abc" and confirmation "abd" pass the three
     * emptiness checks and stop at the mismatch toast. Inputs are trimmed first, so a field of
     * only spaces counts as empty and "abc " matches "abc".
     */
    private void register() {
        String password = et_password.getText().toString().trim();
        String newPassWord = et_password_again.getText().toString().trim();
        String phoneNumber = et_phone_number.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort(this, getResources().getString(R.string.PLEASE_INPUT_PHONE_NUMBER));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(this, getResources().getString(R.string.PLEASE_INPUT_PASSWORD));
            return;
        }
        if (TextUtils.isEmpty(newPassWord)) {
            ToastUtils.showShort(this, getResources().getString(R.string.CONFIRM_INPUT_PASSWORD));
            return;
        }
        if (!password.equals(newPassWord)) {
            ToastUtils.showShort(this, getResources().getString(R.string.TWO_PASSWORD_INCONSISTENCY));
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("ac", "reg");
        params.put("mobile", phoneNumber);
        params.put("pwd", password);
        // 102 tags this request. onResponseEvent ignores events of any other type, which keeps
        // this screen from reacting to other screens' requests on the same bus.
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, params, 102);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent responseEvent) {
        if (responseEvent.type != 102)
            return;
        switch (responseEvent.code) {
            case 1:
                mLoadingView.startAnimation();
                break;
            case 2:
                mLoadingView.stopAnimation();
                ToastUtils.showShort(this, responseEvent.msg);
                // A true status opens LoginActivity with IS_SHOW_MAIN set and finishes this
                // screen, so Back does not return to the registration form. A false status only
                // shows the message.
                if (responseEvent.status) {
                    Intent intent = new Intent();
                    intent.putExtra("IS_SHOW_MAIN", true);
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case 3:
                mLoadingView.stopAnimation();
                ToastUtils.showShort(this, responseEvent.msg);
                break;

        }
    }

    /**
     * Drops the loading view reference after the base class has finished its own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingView != null) {
            mLoadingView = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
