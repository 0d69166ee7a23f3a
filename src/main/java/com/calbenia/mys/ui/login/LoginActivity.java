/*
 * Sign-in screen that offers phone/password login and Facebook login, plus links to registration,
 * password recovery and the privacy policy. Either login path posts a request (type 101 or 106).
 * On success, onResponseEvent saves the user id and posts type 103 with the returned token to
 * fetch the profile. saveUserMessage stores that profile and leaves the screen, either to
 * MainActivity or back to the caller. The IS_SHOW_MAIN and className extras read in initData
 * choose the exit path, which the back view and the back key share. Facebook results arrive
 * through onActivityResult, which forwards them to callbackManager.
 */
package com.calbenia.mys.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.MainActivity;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.login.bean.LoginSuccessBean;
import com.calbenia.mys.ui.login.bean.PersonalMessageBean;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.AppUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.SharedPreUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.LoadingView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.HashSet;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.login_fb)
    LoginButton login_fb;

    /**
     * When true, every exit (back view, back key, finished login) starts MainActivity before
     * finishing; otherwise the screen just finishes.
     */
    private boolean isShowMain = false;
    private LoadingView mLoadingView;

    /*判断是从哪里跳转过来*/
    private String className;

    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Held in fields so the 101 response branch can save the phone number that was entered when
     * the request was sent.
     */
    private String phoneNumber;
    private String password;

    /**
     * Created in initData and required by onActivityResult, which forwards every result to it.
     */
    private CallbackManager callbackManager;
    private AccessToken accessToken;

    @OnClick(R.id.rel_back)
    void finishCurrentView() {
        ActivityManagerUtils.getInstance().removeActivity(this);
        if (isShowMain) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            finish();
        }

    }

    //注册
    @OnClick(R.id.tv_register_account)
    void registerAccount() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    //登录
    @OnClick(R.id.btn_login)
    void login() {
        //手机号
        phoneNumber = et_phone_number.getText().toString().trim();
        //密码
        password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort(this, getResources().getString(R.string.PLEASE_INPUT_PHONE_NUMBER));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(this, getResources().getString(R.string.PLEASE_INPUT_PASSWORD));
            return;
        }

        //发送登录网络请求
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ac", "login");
        hashMap.put("mobile", phoneNumber);
        hashMap.put("pwd", password);
        // 101 routes the reply to the login branch of onResponseEvent.
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, hashMap, 101);


    }

    @OnClick(R.id.tv_forget_password)
    void forgetPassword() {
        startActivity(new Intent(this, FindPasswordActivity.class));
    }

    //隐私政策
    @OnClick(R.id.tv_policy)
    void policy() {
        Intent intent = new Intent();
        intent.putExtra("httpUrl", "https://h5.app.example/privacyPolicy.php");
        intent.putExtra("title", getResources().getString(R.string.POLICY));
        intent.setClass(this, PolicyActivity.class);
        startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText(getResources().getString(R.string.LOGIN));
        rel_back.setVisibility(View.VISIBLE);
        // Reuses an existing loading view if initData runs again on the same instance.
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }

        Intent intent = getIntent();
        isShowMain = intent.getBooleanExtra("IS_SHOW_MAIN", false);
        className = intent.getStringExtra("className");

        callbackManager = CallbackManager.Factory.create();

        // Prefills the saved phone number. After a successful login the stored password is set to
        // an empty string, so the password field is prefilled only from a value saved earlier.
        if (!TextUtils.isEmpty(SharedPreUtils.getInstance().getString("userName", ""))) {
            et_phone_number.setText(SharedPreUtils.getInstance().getString("userName", ""));
        }
        if (!TextUtils.isEmpty(SharedPreUtils.getInstance().getString("password", ""))) {
            et_password.setText(SharedPreUtils.getInstance().getString("password", ""));
        }

        // Registers the callback on the button. A cancel is ignored, an error only shows a toast,
        // and a success starts the server-side login.
        login_fb.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                ToastUtils.showShort(getApplicationContext(),"授权成功");
                //获取facebook用户的唯一标识，获取第三方登录用户的头像、昵称
                accessToken = loginResult.getAccessToken();
                startThirdLogin(accessToken);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                ToastUtils.showShort(getApplicationContext(),"授权失败");
            }
        });
    }

    private void startThirdLogin(AccessToken accessToken) {
        // The Facebook user id is sent as both unionid and openid.
        String uniqueAccount = accessToken.getUserId();
        // On a first sign-in the profile may not have loaded yet: the request then goes without
        // name and picture (a null value is not sent), and the sign-in still goes on.
        Profile profile = Profile.getCurrentProfile();
        String userName = profile != null ? profile.getName() : null;
        // Requests a 200 by 200 picture URI.
        String headImagePath = profile != null ? profile.getProfilePictureUri(200, 200).toString() : null;//获取头像的链接,参数1为宽,参数2为高
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ac","otherLogin");
        hashMap.put("type","facebook");
        hashMap.put("nicheng", userName);
        hashMap.put("pic", headImagePath);
        hashMap.put("unionid", uniqueAccount);
        hashMap.put("openid", uniqueAccount);
        // 106 routes the reply to the Facebook branch of onResponseEvent.
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, hashMap, 106);
    }


    /**
     * Both login paths converge here with the token from their response; the 103 reply drives
     * saveUserMessage.
     */
    private void initUserMessage(String token) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ac", "getUsr");
        hashMap.put("token", token);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, hashMap, 103);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent responseEvent) {
        if (responseEvent.tag != this) return;  // other screens share these types
        if (responseEvent.type == 101) {
            //登录
            switch (responseEvent.code) {
                // Code 1 starts the animation; codes 2 and 3 stop it.
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    if (responseEvent.status) {
                        LoginSuccessBean loginSuccessBean = JsonUtils.jsonToObjectForFastJson(responseEvent.data, LoginSuccessBean.class);
                        // If parsing returns null, nothing further happens: no toast, no profile
                        // request and the screen stays open.
                        if (loginSuccessBean != null) {
                            //调用api设置别名的方法,将自己需求的别名传过去
                            setAlias(loginSuccessBean.getId());
                            //保存用户ID
                            SharedPreUtils.getInstance().putString("userID",loginSuccessBean.getId());
                            //将用户名保存到本地; 密码不留在本地, 以前保存的也清掉
                            SharedPreUtils.getInstance().putString("userName",phoneNumber);
                            SharedPreUtils.getInstance().putString("password","");
                            //拿到token请求用户信息
                            initUserMessage(loginSuccessBean.getToken());
                        }
                    } else {
                        ToastUtils.showShort(this, responseEvent.msg);
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    // Unlike the other types, a 101 failure shows a fixed server-error string
                    // rather than the event's message.
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
                default:
                    break;
            }
        }

        if (responseEvent.type == 106){
            // FB登录
            switch (responseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    if (responseEvent.status) {
                        LoginSuccessBean loginSuccessBean = JsonUtils.jsonToObjectForFastJson(responseEvent.data, LoginSuccessBean.class);
                        if (loginSuccessBean != null) {
                            // The Facebook path saves only the user id; no alias is set and no
                            // username or password is written.
                            SharedPreUtils.getInstance().putString("userID",loginSuccessBean.getId());
                            initUserMessage(loginSuccessBean.getToken());
                        }
                    } else {
                        ToastUtils.showShort(this, responseEvent.msg);
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, responseEvent.msg);
                    break;
                default:
                    break;
            }
        }

        if (responseEvent.type == 103) {
            //用户信息
            switch (responseEvent.code) {
                // Type 103 has no code-1 case, so no animation starts. The animation was already
                // stopped by the 101 or 106 branch before this request was sent.
                case 2:
                    if (responseEvent.status) {
                        PersonalMessageBean personalMessageBean = JsonUtils.jsonToObjectForFastJson(responseEvent.data, PersonalMessageBean.class);
                        if (personalMessageBean != null) {
                            saveUserMessage(personalMessageBean);
                        }
                    } else {
                        ToastUtils.showShort(this, responseEvent.msg);
                    }
                    break;
                case 3:
                    ToastUtils.showShort(this, responseEvent.msg);
                    break;
                default:
                    break;
            }
        }
    }

    //保存用户信息
    private void saveUserMessage(PersonalMessageBean personalMessageBean) {
        // The profile goes to the application object and the token to preferences; the screen then
        // leaves the stack before navigating.
        MyApplication.getInstance().setPersonalMessageBean(personalMessageBean);
        SharedPreUtils.getInstance().putString("token",personalMessageBean.getToken());
        ActivityManagerUtils.getInstance().removeActivity(this);
        if (isShowMain) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            if ("NovelReaderActivity".equals(className)){
                // Result code 1 goes to whichever screen started this one for a result.
                setResult(1);
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves exactly like the back view. It returns false without calling super,
        // so the default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityManagerUtils.getInstance().removeActivity(this);
            if (isShowMain) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    HashSet<String> tags = new HashSet<>();
                    tags.add(AppUtils.getVersionName(getApplicationContext()));
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the Facebook callback registered in initData never fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    //给到后台的别名为　ty＋id
    private void setAlias(String stringId) {
        // An id of "57" gives the alias "ty57".
        String alias = "ty" + stringId;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped; this screen has no timer to cancel.
        if (mLoadingView != null) {
            mLoadingView = null;
        }

    }

}
