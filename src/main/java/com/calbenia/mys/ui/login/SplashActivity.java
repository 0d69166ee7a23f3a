/*
 * Startup screen that applies the saved Chinese locale and the matching server base URL. It asks
 * the server for the current user's profile using the stored token, and after two seconds opens
 * MainActivity and closes itself. The profile reply arrives as a ResponseEvent of type 103 on the
 * event bus. On success it saves the user id, stores the profile on MyApplication, replaces the
 * saved token with the returned one and sends an alias message to mHandler. During initData,
 * rsaPublicDex also decrypts the bundled ciphertext with the public key asset.
 */
package com.calbenia.mys.ui.login;

import Decoder.BASE64Decoder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.MainActivity;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.login.bean.PersonalMessageBean;
import com.calbenia.mys.ui.login.bean.RsaBean;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.AppUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.RsaUtils;
import com.calbenia.mys.utils.SharedPreUtils;
import com.calbenia.mys.utils.StatusBarUtils;
import com.calbenia.mys.utils.ToastUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.crypto.Cipher;

public class SplashActivity extends BaseActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Transformation string for Cipher.getInstance: RSA in ECB mode with PKCS#1 v1.5 padding.
     */
    public static final String ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";
    /**
     * Base64 text of an RSA-encrypted JSON payload, which rsaPublicDex decrypts with the bundled
     * public key.
     */
    private String rsaDexUrl = "AswkNqO9UhKeY46Jq6N+JgyuR6k/rbeZHHt5rvSo+v2g6fFXyuMJL06JKGMJhFMZHkHjEWF+jq2/q/5RQvMds6VOoTjF0+go1Jnm2fOHdb5cFShDwGWnykjdlSO4ItZfLdqzHLy42sGYn8yycAf8b/zWjZL9aJEmKqnC06wpqDA=";

    /**
     * Created with the no-argument constructor, so messages run on the thread that built the
     * activity, the main thread. MSG_SET_ALIAS messages come from setAlias, and any other what
     * value is only logged.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    Object tag = AppUtils.getVersionName(getApplicationContext());
                    Set<Object> tagSet = new HashSet<Object>();
                    tagSet.add(tag);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);
        //设置沉浸式状态栏
        StatusBarUtils.transparencyBar(SplashActivity.this);
        Resources resources = getResources();//获取资源文件
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();//获取配置
        // The locale and the base URL variant are switched together, so the interface language and
        // the server endpoint agree. The preference defaults to true when it has never been saved.
        if (SharedPreUtils.getInstance().getBoolean("isShowSimpleChinese", true)) {
            config.locale = Locale.TRADITIONAL_CHINESE;
            HttpRequestUrl.getInstans().setBaseUrl_hant();
        } else {
            config.locale = Locale.SIMPLIFIED_CHINESE;
            HttpRequestUrl.getInstans().setBaseUrl_hans();
        }
        rsaPublicDex();
        // Applies the modified locale to the app's resources, so later string lookups use it.
        resources.updateConfiguration(config, dm);
        initUserMessage(SharedPreUtils.getInstance().getString("token", ""));
        // Navigation runs on a fixed two-second timer that does not depend on whether the profile
        // request has answered. The activity is removed from ActivityManagerUtils before finish,
        // to keep that list in step.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            ActivityManagerUtils.getInstance().removeActivity(SplashActivity.this);
            SplashActivity.this.finish();
        }, 2000);
    }

    /**
     * rsa解密外链url
     */
    private String rsaPublicDex() {
        // Loads the PEM public key from assets, decrypts the Base64-decoded field with it, and
        // parses the UTF-8 result as JSON into RsaBean. Any exception along the way is printed and
        // null is returned, so startup continues either way.
        Cipher cipher;
        try {
            PublicKey key = RsaUtils.loadPublicKey(getResources().getAssets().open("rsa_public_key.pem"));
            cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] b = new BASE64Decoder().decodeBuffer(rsaDexUrl);
            byte[] b1 = cipher.doFinal(b);
            String re = new String(b1, "utf-8");
            RsaBean rsaBean = JsonUtils.jsonToObjectForFastJson(re, RsaBean.class);
            rsaBean.getMsg();
            return re;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts a "getUsr" request tagged 103 with the saved token, or an empty string if none was
     * stored. The reply comes back through onResponseEvent.
     */
    private void initUserMessage(String token) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("ac", "getUsr");
        params.put("token", token);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, params, 103);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent responseEvent) {
        // Only type 103 events belong to the profile request. Code 2 with a true status carries
        // the profile JSON in data, and code 3 shows the server message. Other codes, such as 1,
        // are ignored because this screen has no loading view.
        if (responseEvent.type != 103)
            return;
        switch (responseEvent.code) {
            case 2:
                if (responseEvent.status) {
                    PersonalMessageBean messageBean = JsonUtils.jsonToObjectForFastJson(responseEvent.data, PersonalMessageBean.class);
                    // If parsing yields null, all saving is skipped and the stored id and token
                    // stay as they were.
                    if (messageBean != null) {
                        setAlias(messageBean.getId());
                        SharedPreUtils.getInstance().putString("userID", messageBean.getId());
                        saveUserMessage(messageBean);
                    }
                }
                break;
            case 3:
                ToastUtils.showShort(this, responseEvent.msg);
                break;
        }
    }

    private void setAlias(String userId) {
        // Prefixes the id with "ty", so for id "42" the message carries "ty42" as its obj.
        String alias = "ty" + userId;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * 保存用户信息
     */
    private void saveUserMessage(PersonalMessageBean messageBean) {
        // Also overwrites the saved token with the one in the reply, so the next launch sends that
        // token in initUserMessage.
        MyApplication.getInstance().setPersonalMessageBean(messageBean);
        SharedPreUtils.getInstance().putString("token", messageBean.getToken());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
