/*
 * Personal-center screen that shows the signed-in user's profile, links to account pages, and
 * handles avatar changes, switching between Simplified and Traditional Chinese, and logout.
 * onResume checks the network and the profile held by MyApplication, then fills the views in
 * setUserMessage. Network calls go through OkGoManager, each tagged with a type number (103
 * profile reload, 410 avatar upload, 512 VIP daily claim), and their replies come back as
 * ResponseEvent on the main thread, where onResponseEvent sorts them by that type. An avatar
 * change runs PhotoDialog, then a permission check, then the camera or album, then
 * onActivityResult, then compression and upload. The static photo fields carry the camera file
 * between openCamera and onActivityResult.
 */
package com.calbenia.mys.ui.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.login.PolicyActivity;
import com.calbenia.mys.ui.login.SplashActivity;
import com.calbenia.mys.ui.login.bean.PersonalMessageBean;
import com.calbenia.mys.ui.mine.activity.AccountSettingsActivity;
import com.calbenia.mys.ui.mine.activity.FootprintActivity;
import com.calbenia.mys.ui.mine.activity.LevelRuleActivity;
import com.calbenia.mys.ui.mine.activity.PersonalCenterActivity;
import com.calbenia.mys.ui.mine.activity.PurchaseHistoryActivity;
import com.calbenia.mys.ui.mine.activity.QuestionFeedbackActivity;
import com.calbenia.mys.ui.mine.activity.RechargeActivity;
import com.calbenia.mys.ui.mine.activity.RechargeHistoryActivity;
import com.calbenia.mys.ui.mine.activity.SignActivity;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.AppUtils;
import com.calbenia.mys.utils.FileUtils;
import com.calbenia.mys.utils.ImageCompressUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.LogUtils;
import com.calbenia.mys.utils.NetWorkUtil;
import com.calbenia.mys.utils.SharedPreUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.AboutUsDialog;
import com.calbenia.mys.view.CircularImage;
import com.calbenia.mys.view.LogoutDialog;
import com.calbenia.mys.view.PhotoDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class MineFragment extends BaseFragment {

    /**
     * ButterKnife injects these views from fragment_mine. ll_main and iv_no_net are always
     * switched as a pair, so only one of the content or the no-network image is visible.
     */
    @BindView(R.id.tv_userId) TextView tv_userId;
    @BindView(R.id.iv_vip_tag) ImageView iv_vip_tag;
    @BindView(R.id.tv_my_balance) TextView tv_my_balance;
    @BindView(R.id.rel_get_vip_peach) RelativeLayout rel_get_vip_peach;
    @BindView(R.id.tv_get_peach_status) TextView tv_get_peach_status;
    @BindView(R.id.view_vip_get) View view_vip_get;
    @BindView(R.id.rel_level_bg) RelativeLayout rel_level_bg;
    @BindView(R.id.tv_level_name) TextView tv_level_name;
    @BindView(R.id.ll_main) LinearLayout ll_main;
    @BindView(R.id.iv_no_net) ImageView iv_no_net;

    @BindView(R.id.tv_userName) TextView tv_userName;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.rel_back) RelativeLayout rel_back;
    @BindView(R.id.tv_right) TextView tv_right;
    @BindView(R.id.smartRefreshLayout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.myCircular) CircularImage myCircular;
    private static final String TAG = "MineFragment";

    /**
     * Request codes for startActivityForResult, answered in onActivityResult. They are separate
     * from the permission request codes 1 (album) and 2 (camera) handled in
     * onRequestPermissionsResult.
     */
    private static final int OPEN_ALBUM = 100;
    private static final int OPEN_CAMERA = 200;
    /**
     * Set by openCamera and read back in onActivityResult once the camera app returns. Being
     * static, they belong to the class rather than to one fragment instance.
     */
    private static Uri takePhotoUri;
    private static String takePhotoName;
    /**
     * The only message code mHandler acts on. clearAlias posts it during logout.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Loaded in initData with a default of true and flipped on each tap of tv_right. When true,
     * the next tap switches to Simplified Chinese, and the button label reads "简体".
     */
    private boolean showSimpleChinese;

    /**
     * Runs on the thread that created the fragment. For MSG_SET_ALIAS it logs and builds a set
     * holding the app's version name; any other code is only logged.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    String version = AppUtils.getVersionName(getContext());
                    Set set = new HashSet<>();
                    set.add(version);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Toggles the app language together with the matching server base URL, saves the new flag, and
     * restarts the UI. Example: with the flag true, a tap sets the locale to SIMPLIFIED_CHINESE,
     * calls setBaseUrl_hans and stores false, so the next launch labels the button "繁體".
     */
    @OnClick(R.id.tv_right)
    void right() {
        Resources resources = getContext().getResources();
        //获取屏幕信息
        DisplayMetrics dm = resources.getDisplayMetrics();
        //获取相关配置信息
        Configuration config = resources.getConfiguration();
        if (showSimpleChinese) {
            //设置系统语言为简体中文
            showSimpleChinese = false;
            config.locale = Locale.SIMPLIFIED_CHINESE;
            HttpRequestUrl.getInstans().setBaseUrl_hans();
        } else {
            //设置系统语言为繁体中文
            showSimpleChinese = true;
            config.locale = Locale.TRADITIONAL_CHINESE;
            HttpRequestUrl.getInstans().setBaseUrl_hant();
        }
        SharedPreUtils.getInstance().putBoolean("isShowSimpleChinese",showSimpleChinese);
        // The configuration is applied first, then every activity is finished and the app reopens
        // at SplashActivity. This way every screen is rebuilt under the new locale and base URL
        // instead of keeping text from the old one.
        resources.updateConfiguration(config, dm);
        ActivityManagerUtils.getInstance().finishAllActivity();
        startActivity(new Intent(getContext(), SplashActivity.class));
    }

    /**
     * Tapping the avatar opens PhotoDialog. Each choice checks its permission first: if it is
     * granted, the camera or album opens at once; otherwise the request goes out and
     * onRequestPermissionsResult continues with the same action.
     */
    @OnClick(R.id.myCircular)
    void myCircular() {
        PhotoDialog dialog = new PhotoDialog(getContext());
        dialog.show();
        dialog.setOnTakePhotoClickListener(() -> {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 is routed back to openCamera in onRequestPermissionsResult when
                // the user grants the permission.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
            } else {
                openCamera();
            }
        });
        dialog.setOnSwitchAlbumClickListener(() -> {
            // 检查写存储卡权限
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is routed back to openAlbum once write-storage permission is
                // granted.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                openAlbum();
            }
        });
    }

    @OnClick(R.id.rel_level_bg)
    void levelRule() {
        startActivity(new Intent(getContext(), LevelRuleActivity.class));
    }

    @OnClick(R.id.rel_sign)
    void sign() {
        startActivity(new Intent(getContext(), SignActivity.class));
    }

    @OnClick(R.id.rel_my_home)
    void myHome() {
        Intent intent = new Intent();
        // The user id comes from the shared profile bean, so this assumes a signed-in user.
        // onResume sends the user to login when the bean is null.
        intent.putExtra("userId", MyApplication.getInstance().getPersonalMessageBean().getId());
        intent.setClass(getContext(), PersonalCenterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rel_recharge)
    void recharge() {
        startActivity(new Intent(getContext(), RechargeActivity.class));
    }

    @OnClick(R.id.rel_get_vip_peach)
    void getVipPeach() {
        HashMap<String, Object> params = new HashMap<>();
        // Claims the VIP daily reward. The reply comes back as a ResponseEvent of type 512, and on
        // success it stores the returned balance on the shared bean.
        params.put("ac", "signIn100");
        params.put("token", MyApplication.getInstance().getPersonalMessageBean().getToken());
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, getContext(), params, 512);
    }

    @OnClick(R.id.rel_recharge_history)
    void rechargeHistory() {
        startActivity(new Intent(getContext(), RechargeHistoryActivity.class));
    }

    @OnClick(R.id.rel_purchase_history)
    void purchaseHistory() {
        startActivity(new Intent(getContext(), PurchaseHistoryActivity.class));
    }

    @OnClick(R.id.rel_footprint)
    void footprint() {
        startActivity(new Intent(getContext(), FootprintActivity.class));
    }

    @OnClick(R.id.rel_common_question)
    void commonQuestion() {
        Intent intent = new Intent();
        // Adds the user id as a uid query parameter when a profile is loaded, so an id of 42 gives
        // the help page URL ending in "?uid=42". Without a profile, the bare page URL is used.
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            intent.putExtra("httpUrl", "https://pages.example/d_59652.html?uid=" +
                    MyApplication.getInstance().getPersonalMessageBean().getId());
        }
        else {
            intent.putExtra("httpUrl", "https://pages.example/d_59652.html");
        }
        intent.putExtra("title", getResources().getString(R.string.COMMON_QUESTION));
        intent.setClass(getContext(), PolicyActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rel_online_service)
    void onlineService() {
        startActivity(new Intent(getContext(), QuestionFeedbackActivity.class));
    }

    @OnClick(R.id.rel_account_setting)
    void accountSettings() {
        startActivity(new Intent(getContext(), AccountSettingsActivity.class));
    }

    @OnClick(R.id.rel_about_us)
    void aboutUs() {
        new AboutUsDialog(getContext()).show();
    }


    @OnClick(R.id.rel_logout)
    void logout() {
        LogoutDialog dialog = new LogoutDialog(getContext());
        dialog.show();
        dialog.setOnConfirmButtonClickListener(() -> {
            // Confirming logout blanks the saved token, posts the alias message, drops the
            // in-memory profile, and opens LoginActivity with IS_SHOW_MAIN set.
            SharedPreUtils.getInstance().putString("token", "");
            clearAlias();
            MyApplication.getInstance().setPersonalMessageBean(null);
            Intent intent = new Intent();
            intent.putExtra("IS_SHOW_MAIN", true);
            intent.setClass(getContext(), LoginActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Sets up the title bar for this tab: the back button is hidden, and the right-hand text
     * becomes the language switch.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText(getContext().getResources().getString(R.string.PERSONAL_CENTER));
        rel_back.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        // The saved flag decides the label. true shows "简体" and false shows "繁體", matching the
        // language that right() would switch to next.
        showSimpleChinese = SharedPreUtils.getInstance().getBoolean("isShowSimpleChinese", true);
        if (showSimpleChinese) {
            tv_right.setText("简体");
        }
        else {
            tv_right.setText("繁體");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the tab. Without a network, only the no-network image is shown.
        // With a network but no profile, it opens LoginActivity and returns early, so the refresh
        // listener is not set on that pass.
        if (NetWorkUtil.isNetworkConnected(getContext())) {
            ll_main.setVisibility(View.VISIBLE);
            iv_no_net.setVisibility(View.GONE);
            if (MyApplication.getInstance().getPersonalMessageBean() == null) {
                Intent intent = new Intent();
                intent.putExtra("IS_SHOW_MAIN", true);
                intent.setClass(getContext(), LoginActivity.class);
                startActivity(intent);
                return;
            }
            else {
                setUserMessage();
            }
        }
        else {
            ll_main.setVisibility(View.GONE);
            iv_no_net.setVisibility(View.VISIBLE);
        }

        // Pull-to-refresh reloads the profile from the server with the stored token. If no profile
        // is held, it opens LoginActivity instead.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Schedules the refresh animation to close after 2000 ms. A type 103 reply also calls
            // finishRefresh and can close it sooner.
            refreshLayout.finishRefresh(2000);
            if (MyApplication.getInstance().getPersonalMessageBean() != null) {
                initUserMessage(MyApplication.getInstance().getPersonalMessageBean().getToken());
            }
            else {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Asks the server for the user's profile with ac "getUsr". The reply arrives in
     * onResponseEvent as type 103, which parses it into a PersonalMessageBean and redraws the
     * screen.
     */
    private void initUserMessage(String token) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ac", "getUsr");
        params.put("token", token);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, getContext(), params, 103);
    }

    /**
     * The empty string is attached as the message object, but handleMessage does not read msg.obj.
     */
    private void clearAlias() {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ""));
    }

    /**
     * Copies the shared profile into the views. Each field is applied only when the bean has a
     * value, so an empty nickname hides the name, while an empty avatar or id leaves whatever the
     * view already showed. If no profile is held, a toast reports the failure instead.
     */
    @SuppressLint("SetTextI18n")
    private void setUserMessage() {
        PersonalMessageBean personalMessageBean = MyApplication.getInstance().getPersonalMessageBean();
        if (personalMessageBean != null) {
            // 头像
            if (!TextUtils.isEmpty(personalMessageBean.getPic())) {
                Glide.with(getContext()).load(personalMessageBean.getPic()).into(myCircular);
            }
            // 昵称
            if (!TextUtils.isEmpty(personalMessageBean.getNicheng())) {
                tv_userName.setText(personalMessageBean.getNicheng());
                tv_userName.setVisibility(View.VISIBLE);
            }
            else {
                tv_userName.setVisibility(View.GONE);
            }
            // Frontend ID
            if (!TextUtils.isEmpty(personalMessageBean.getFrontId())) {
                tv_userId.setText("ID: " + personalMessageBean.getFrontId());
            }
            // 余额
            if (!TextUtils.isEmpty(personalMessageBean.getZhye() + "")) {
                tv_my_balance.setText("(" + getContext().getResources().getString(R.string.BALANCE) + ": " + personalMessageBean.getZhye() + getContext().getResources().getString(R.string.YIBI) + ")");
            }
            // The VIP daily-claim row appears only for 365 members. When the bean reports the
            // claim as available, it shows the EVERYDAY_NO_GET string in the accent colour;
            // otherwise it shows EVERYDAY_GET in grey.
            if (personalMessageBean.isIs365()) {
                rel_get_vip_peach.setVisibility(View.VISIBLE);
                view_vip_get.setVisibility(View.VISIBLE);
                if (personalMessageBean.isCanGet365()) {
                    tv_get_peach_status.setText(getContext().getResources().getString(R.string.EVERYDAY_NO_GET));
                    tv_get_peach_status.setTextColor(getResources().getColor(R.color.cEA477B));
                }
                else {
                    tv_get_peach_status.setText(getContext().getResources().getString(R.string.EVERYDAY_GET));
                    tv_get_peach_status.setTextColor(getResources().getColor(R.color.c999999));
                }
            }
            else {
                rel_get_vip_peach.setVisibility(View.GONE);
                view_vip_get.setVisibility(View.GONE);
            }
            // VIP等级图标
            if (!TextUtils.isEmpty(personalMessageBean.getTitlePic())) {
                Glide.with(getContext()).load(personalMessageBean.getTitlePic()).into(iv_vip_tag);
            }
            // The level string is parsed as an integer and mapped to a name and background. Levels
            // 0 to 3 share the grey button background, and 4 to 7 each have their own image. Any
            // other number leaves the previous name and background unchanged.
            if (!TextUtils.isEmpty(personalMessageBean.getVip())) {
                switch (Integer.parseInt(personalMessageBean.getVip())) {
                    case 0:
                        tv_level_name.setText(getContext().getResources().getString(R.string.LEVEL_VIP0));
                        rel_level_bg.setBackgroundResource(R.drawable.button_gray_bg);
                        break;
                    case 1:
                        tv_level_name.setText(getContext().getResources().getString(R.string.LEVEL_VIP1));
                        rel_level_bg.setBackgroundResource(R.drawable.button_gray_bg);
                        break;
                    case 2:
                        tv_level_name.setText(getContext().getResources().getString(R.string.LEVEL_VIP2));
                        rel_level_bg.setBackgroundResource(R.drawable.button_gray_bg);
                        break;
                    case 3:
                        tv_level_name.setText(getContext().getResources().getString(R.string.LEVEL_VIP3));
                        rel_level_bg.setBackgroundResource(R.drawable.button_gray_bg);
                        break;
                    case 4:
                        tv_level_name.setText(getContext().getResources().getString(R.string.LEVEL_VIP4));
                        rel_level_bg.setBackgroundResource(R.mipmap.img_qipao_jieshu);
                        break;
                    case 5:
                        tv_level_name.setText(getContext().getResources().getString(R.string.LEVEL_VIP5));
                        rel_level_bg.setBackgroundResource(R.mipmap.img_qipao_zhaoyi);
                        break;
                    case 6:
                        tv_level_name.setText(getContext().getResources().getString(R.string.LEVEL_VIP6));
                        rel_level_bg.setBackgroundResource(R.mipmap.img_qipao_guifei);
                        break;
                    case 7:
                        tv_level_name.setText(getContext().getResources().getString(R.string.LEVEL_VIP7));
                        rel_level_bg.setBackgroundResource(R.mipmap.img_qipao_huanghou);
                        break;
                }
            }
        }
        else {
            ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.GET_PERSONAL_ERROR));
        }
    }

    /**
     * Continues the action that asked for the permission: code 1 opens the album and code 2 opens
     * the camera. An empty grantResults array, which is possible when the request is interrupted,
     * is treated as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ToastUtils.showShort(getContext(), "requestCode: " + requestCode);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                }
                else {
                    ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.NO_CAMERA_PERMISSION));
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                else {
                    ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.NO_CAMERA_PERMISSION));
                }
                break;
        }
    }

    /**
     * Creates an empty file in the app directory, gets a URI for it, and asks a camera app to
     * write the photo there. onActivityResult later reads that same file through the static
     * fields.
     */
    public void openCamera() {
        // 创建File对象，用于存储拍照后的图片
        File outputImage = FileUtils.getCurrentAppDir(getContext());
        // The file name is the value of SystemClock.currentThreadTimeMillis() plus ".png". It is
        // kept so the result handler can rebuild the path to read the photo's orientation.
        takePhotoName = SystemClock.currentThreadTimeMillis() + ".png";
        outputImage = new File(outputImage, takePhotoName);
        try {
            // An existing file with the same name is replaced by a fresh empty one. An IOException
            // is only printed, and the camera intent is still sent.
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 对当前系统的版本进行区分
        if (Build.VERSION.SDK_INT < 24) {
            takePhotoUri = Uri.fromFile(outputImage);
        } else {
            takePhotoUri = FileProvider.getUriForFile(getContext(), "com.calbenia.mys.FileProvider", outputImage);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri);
        startActivityForResult(intent, OPEN_CAMERA);
    }

    /**
     * 开启相册
     */
    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");// 查看类型 只显示图片
        intent.setAction(Intent.ACTION_GET_CONTENT);// 设置Action
        Intent wrapperIntent = Intent.createChooser(intent, "选择图片");// 包装一下意图
        startActivityForResult(wrapperIntent, OPEN_ALBUM);
    }

    /**
     * For the album, success is judged only by a returned data URI, so a cancel shows the
     * CANCEL_OPERATE toast. For the camera, only RESULT_OK is acted on, and a cancel returns
     * silently.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case OPEN_ALBUM:
                if (intent != null && intent.getData() != null) {
                    try {
                        // The picked image is loaded as a Bitmap from its URI, compressed to a
                        // file, and uploaded as the new avatar. A failure to read or compress
                        // shows the SWITCH_IMAGE_ERROR toast.
                        File image = ImageCompressUtils.compressImage(ImageCompressUtils.getBitmapFormUri(getActivity(), intent.getData()));
                        this.uploadImage(image);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.SWITCH_IMAGE_ERROR));
                    }
                }
                else {
                    ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.CANCEL_OPERATE));
                }
                break;
            case OPEN_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The camera image is rotated by its recorded orientation before compression.
                        // takePhotoUri and takePhotoName must still hold the values set in openCamera.
                        int degree = ImageCompressUtils.readPictureDegree(new File(FileUtils.getCurrentAppDir(getContext()), takePhotoName).getAbsolutePath());
                        // The photo is loaded through takePhotoUri and rotated by the degrees read
                        // from the file's orientation data. For example, a 4000x3000 shot recorded
                        // at 90 becomes 3000x4000 before compression. A compression error is only
                        // logged.
                        File image = ImageCompressUtils.compressImage(rotateBitmap(ImageCompressUtils.getBitmapFormUri(getActivity(), takePhotoUri), degree));
                        this.uploadImage(image);
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtils.printE(TAG, "上传拍照图片时压缩异常: ", e.toString());
                    }
                }
                break;
        }
    }

    /**
     * 旋转图片
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        // Returns null for a null input so the caller can pass it straight on. Otherwise it
        // returns a new bitmap rotated by angle degrees.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // createBitmap applies the matrix and shifts the result back into positive coordinates, so
        // a rotation about the origin still gives a full image. The final true enables filtering,
        // which smooths the result for angles that are not multiples of 90.
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Sends the file as the "uploadHeaderPic" upload for the current user id, tagged 410 so the
     * reply reaches the avatar branch of onResponseEvent. It needs a loaded profile, because the
     * id is read from the bean.
     */
    private void uploadImage(File file) {
        OkGoManager.getInstance().upload(
                MyApplication.getInstance().getPersonalMessageBean().getId(),
                HttpRequestUrl.baseUrl, "uploadHeaderPic", file, getContext(), 410);
    }

    /**
     * Receives every ResponseEvent on the main thread, so views can be touched directly. Only
     * types 103, 410 and 512 are handled here, and within each, code 1 marks a request start, 2 a
     * finished reply whose status says whether it succeeded, and 3 a failure.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        if (event.type == 410) {
            switch (event.code) {
                case 1:
                    // mLoadingView comes from BaseFragment, and its animation runs until a code 2
                    // or 3 event for the same upload.
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    ll_main.setVisibility(View.VISIBLE);
                    iv_no_net.setVisibility(View.GONE);
                    mLoadingView.stopAnimation();
                    if (event.status) {
                        // 更改顶部头像
                        Glide.with(getContext()).load(event.pic).into(myCircular);
                        // 更新数据
                        PersonalMessageBean personalMessageBean = MyApplication.getInstance().getPersonalMessageBean();
                        // The returned picture URL is written back to the shared bean, so later
                        // calls to setUserMessage load the new avatar instead of the old one.
                        personalMessageBean.setPic(event.pic);
                        MyApplication.getInstance().setPersonalMessageBean(personalMessageBean);
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ll_main.setVisibility(View.GONE);
                    iv_no_net.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);
                    break;
            }
        }
        else if (event.type == 512) {
            switch (event.code) {
                case 2:
                    ToastUtils.showShort(getContext(), event.msg);
                    if (event.status) {
                        PersonalMessageBean personalMessageBean = MyApplication.getInstance().getPersonalMessageBean();
                        personalMessageBean.setZhye(event.zhye);
                        MyApplication.getInstance().setPersonalMessageBean(personalMessageBean);
                    }
                    break;
                case 3:
                    ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);
                    break;
            }
        }
        else if (event.type == 103) {
            // Reply to the profile reload from pull-to-refresh. Both codes 2 and 3 close the
            // refresh animation.
            switch (event.code) {
                case 2:
                    smartRefreshLayout.finishRefresh();
                    if (event.status) {
                        // The response JSON is parsed with FastJson. A null result leaves the
                        // current profile and views as they were.
                        PersonalMessageBean personalMessageBean = JsonUtils.jsonToObjectForFastJson(event.data, PersonalMessageBean.class);
                        if (personalMessageBean != null) {
                            MyApplication.getInstance().setPersonalMessageBean(personalMessageBean);
                            setUserMessage();
                        }
                    }
                    else {
                        ToastUtils.showShort(getContext(), event.msg);
                        // A reply whose status is false shows the server message and sends the
                        // user to LoginActivity.
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                    break;
                case 3:
                    smartRefreshLayout.finishRefresh();
                    ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);
                    break;
            }
        }
    }
}
