/*
 * Lets the user edit phone number, password, nickname and an auto-buy switch, and posts them to
 * the server. initData fills the form from the app-wide PersonalMessageBean and copies the switch
 * state into autoBuy. save posts the form with request type 506. onResponseEvent drives the
 * loading view for that request. On code 2 it requests the user record again with type 103, and a
 * successful reply replaces the app-wide bean. The bean must already be set when this screen
 * opens, since initData and save read it without a null check.
 */
package com.calbenia.mys.ui.mine.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.SwitchCompat;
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
import com.calbenia.mys.ui.login.bean.PersonalMessageBean;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.LoadingView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;

public class AccountSettingsActivity extends BaseActivity {

    /**
     * The auto-buy flag that save sends, as the string "0" or "1". It starts as the bean's value
     * and changes only through the switch listener.
     */
    private String autoBuy;

    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_nickName)
    EditText et_nickName;
    @BindView(R.id.mSwitchCompat)
    SwitchCompat mSwitchCompat;
    /**
     * Created in initData and used by the 506 handler to show progress; dropped in onDestroy.
     */
    private LoadingView mLoadingView;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Removes this activity from ActivityManagerUtils' list before finishing, pairing with the
     * addActivity call in initData.
     */
    @OnClick(R.id.rel_back)
    void finishCurrentView() {
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    /**
     * Sends the trimmed text of all three fields plus autoBuy with no validation, so an empty
     * field goes out as an empty string. The reply arrives in onResponseEvent as type 506.
     */
    @OnClick(R.id.btn_save)
    void save() {
        String phone_number = et_phone_number.getText().toString().trim();
        String nickName = et_nickName.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ac", "saveAccount");
        params.put("token", MyApplication.getInstance().getPersonalMessageBean().getToken());
        params.put("mobile", phone_number);
        params.put("pwd", password);
        params.put("nicheng", nickName);
        params.put("autoBuy", autoBuy);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, params, 506);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_settings;
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);
        tv_title.setText(getResources().getString(R.string.ACCOUNT_SETTING));
        // The loading view is created only if none exists, so a repeated initData keeps the same
        // instance.
        if (mLoadingView == null) mLoadingView = new LoadingView(AccountSettingsActivity.this);
        et_nickName.setText(MyApplication.getInstance().getPersonalMessageBean().getNicheng());
        // An empty or null mobile leaves the phone field as the layout set it.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getPersonalMessageBean().getMobile())) {
            et_phone_number.setText(MyApplication.getInstance().getPersonalMessageBean().getMobile());
        }
        // A flag other than "0" or "1" leaves the switch in its layout state. save then sends that
        // value back unchanged unless the user toggles the switch.
        if (MyApplication.getInstance().getPersonalMessageBean().getAuto_buy().equals("1")) {
            mSwitchCompat.setChecked(true);
        } else if (MyApplication.getInstance().getPersonalMessageBean().getAuto_buy().equals("0")) {
            mSwitchCompat.setChecked(false);
        }
        autoBuy = MyApplication.getInstance().getPersonalMessageBean().getAuto_buy();
        if (autoBuy.equals("0")) {
            mSwitchCompat.setChecked(false);
        } else if (autoBuy.equals("1")) {
            mSwitchCompat.setChecked(true);
        }
        // Registered after the switch is set, so the setChecked calls above do not run it. From
        // then on, every toggle rewrites autoBuy.
        mSwitchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                autoBuy = "1";
            } else {
                autoBuy = "0";
            }
        });
    }

    /**
     * Fetches the user record with type 103 so the app-wide bean reflects what was just saved.
     */
    private void initUserMessage(String token) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ac", "getUsr");
        params.put("token", token);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, params, 103);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        // Replies are told apart by the type passed to doPostV2: 506 comes from save and 103 from
        // initUserMessage. Codes without a case are ignored.
        if (event.type == 506) {
            switch (event.code) {
                // For 506, code 1 starts the loading animation. Code 2 stops it, shows the
                // server's message and refetches the user. Code 3 stops it and shows a generic
                // server error.
                case 1:

                    mLoadingView.startAnimation();
                    break;

                case 2:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(AccountSettingsActivity.this, event.msg);
                    initUserMessage(MyApplication.getInstance().getPersonalMessageBean().getToken());
                    break;

                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(AccountSettingsActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        } else if (event.type == 103) {
            switch (event.code) {
                case 2:
                    // The bean is replaced only when status is true and parsing yields a non-null
                    // object. Otherwise the old bean stays, and on a false status the server's
                    // message is shown.
                    if (event.status) {
                        PersonalMessageBean bean = JsonUtils.jsonToObjectForFastJson(event.data, PersonalMessageBean.class);
                        if (bean != null) {
                            MyApplication.getInstance().setPersonalMessageBean(bean);
                        }
                    } else {
                        ToastUtils.showShort(AccountSettingsActivity.this, event.msg);
                    }
                    break;

                case 3:
                    ToastUtils.showShort(AccountSettingsActivity.this, event.msg);
                    break;
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // super runs first; the loading view reference is dropped afterwards.
        super.onDestroy();
        if (mLoadingView != null) {
            mLoadingView = null;
        }
    }
}
