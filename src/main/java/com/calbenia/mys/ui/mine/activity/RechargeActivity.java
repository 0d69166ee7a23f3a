/*
 * Lets a logged-in user pick one of four recharge packages, buy it through Google Play in-app
 * billing, report the purchase to the server and refresh the shown balance. Tapping a tile stores
 * its product id in PRODUCT_ID and redraws the tiles so the chosen one is highlighted. The pay
 * button hands that id to the BillingProcessor, whose results return through onActivityResult. A
 * successful purchase posts saveAzPayment with tag 510; the EventBus handler then consumes the
 * purchase and either refetches the user (tag 103) or restarts the purchase.
 */
package com.calbenia.mys.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.bumptech.glide.Glide;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.login.bean.PersonalMessageBean;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.SharedPreUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.CircularImage;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

public class RechargeActivity extends BaseActivity {

    /**
     * Both values are passed unchanged to the BillingProcessor constructor in initData.
     */
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";

    /**
     * Created in initData only when a user is logged in; pay, onActivityResult and onDestroy check
     * it for null before use.
     */
    private BillingProcessor bp;
    private static final String TAG = "RechargeActivity";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_recharge1)
    ImageView iv_recharge1;
    @BindView(R.id.iv_recharge2)
    ImageView iv_recharge2;
    @BindView(R.id.iv_recharge3)
    ImageView iv_recharge3;
    @BindView(R.id.iv_recharge4)
    ImageView iv_recharge4;

    @BindView(R.id.myCircular)
    CircularImage myCircular;

    @BindView(R.id.tv_userName)
    TextView tv_userName;

    @BindView(R.id.tv_peach_count)
    TextView tv_peach_count;

    // 图片是否有繁体版本
    private boolean isShowSimpleChinese;

    /**
     * Product id handed to the billing library by pay. It starts as iab10a to match tile 2, which
     * setRechargeImage draws highlighted, and each tile click overwrites it.
     */
    private String PRODUCT_ID ="iab10a";
    /**
     * Unregisters the activity from the shared activity list before finishing, pairing with the
     * addActivity call in initData.
     */
    @OnClick(R.id.rel_back)
    void finishActivity() {
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    /**
     * Each tile handler sets its product id and redraws all four tiles. The tapped tile gets its
     * second image variant (here img_recharge12) and the others their first, using the _tw set
     * when isShowSimpleChinese is true.
     */
    @OnClick(R.id.iv_recharge1)
    void iv_recharge1() {
        PRODUCT_ID = "iab5a";
        if (isShowSimpleChinese) {
            iv_recharge1.setBackgroundResource(R.mipmap.img_recharge12_tw);
            iv_recharge2.setBackgroundResource(R.mipmap.img_recharge21_tw);
            iv_recharge3.setBackgroundResource(R.mipmap.img_recharge31_tw);
            iv_recharge4.setBackgroundResource(R.mipmap.img_recharge41_tw);
        } else {
            iv_recharge1.setBackgroundResource(R.mipmap.img_recharge12);
            iv_recharge2.setBackgroundResource(R.mipmap.img_recharge21);
            iv_recharge3.setBackgroundResource(R.mipmap.img_recharge31);
            iv_recharge4.setBackgroundResource(R.mipmap.img_recharge41);
        }

    }

    /**
     * Selects iab10a and highlights tile 2, the same state setRechargeImage starts with.
     */
    @OnClick(R.id.iv_recharge2)
    void iv_recharge2() {
        PRODUCT_ID = "iab10a";
        if (isShowSimpleChinese) {
            iv_recharge1.setBackgroundResource(R.mipmap.img_recharge11_tw);
            iv_recharge2.setBackgroundResource(R.mipmap.img_recharge22_tw);
            iv_recharge3.setBackgroundResource(R.mipmap.img_recharge31_tw);
            iv_recharge4.setBackgroundResource(R.mipmap.img_recharge41_tw);
        } else {
            iv_recharge1.setBackgroundResource(R.mipmap.img_recharge11);
            iv_recharge2.setBackgroundResource(R.mipmap.img_recharge22);
            iv_recharge3.setBackgroundResource(R.mipmap.img_recharge31);
            iv_recharge4.setBackgroundResource(R.mipmap.img_recharge41);
        }
    }

    /**
     * Selects iab30a and highlights tile 3 with its 32 image.
     */
    @OnClick(R.id.iv_recharge3)
    void iv_recharge3() {
        PRODUCT_ID = "iab30a";
        if (isShowSimpleChinese) {
            iv_recharge1.setBackgroundResource(R.mipmap.img_recharge11_tw);
            iv_recharge2.setBackgroundResource(R.mipmap.img_recharge21_tw);
            iv_recharge3.setBackgroundResource(R.mipmap.img_recharge32_tw);
            iv_recharge4.setBackgroundResource(R.mipmap.img_recharge41_tw);
        } else {
            iv_recharge1.setBackgroundResource(R.mipmap.img_recharge11);
            iv_recharge2.setBackgroundResource(R.mipmap.img_recharge21);
            iv_recharge3.setBackgroundResource(R.mipmap.img_recharge32);
            iv_recharge4.setBackgroundResource(R.mipmap.img_recharge41);
        }
    }

    /**
     * Selects iab50a and highlights tile 4 with its 42 image.
     */
    @OnClick(R.id.iv_recharge4)
    void iv_recharge4() {
        PRODUCT_ID = "iab50a";
        if (isShowSimpleChinese) {
            iv_recharge1.setBackgroundResource(R.mipmap.img_recharge11_tw);
            iv_recharge2.setBackgroundResource(R.mipmap.img_recharge21_tw);
            iv_recharge3.setBackgroundResource(R.mipmap.img_recharge31_tw);
            iv_recharge4.setBackgroundResource(R.mipmap.img_recharge42_tw);
        } else {
            iv_recharge1.setBackgroundResource(R.mipmap.img_recharge11);
            iv_recharge2.setBackgroundResource(R.mipmap.img_recharge21);
            iv_recharge3.setBackgroundResource(R.mipmap.img_recharge31);
            iv_recharge4.setBackgroundResource(R.mipmap.img_recharge42);
        }

    }


    @OnClick(R.id.btn_pay)
    void pay() {
        // bp is only created for a logged-in user
        if (bp != null) {
            // Launches the Play purchase flow for the tile tapped last; the result arrives through
            // onActivityResult and then the handler callbacks in initData.
            bp.purchase(this, PRODUCT_ID);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    /**
     * Returning true asks BaseActivity to use EventBus for this activity; onResponseEvent depends
     * on it to receive the replies to its requests.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);

        tv_title.setText(getResources().getString(R.string.RECHARGE));
        // Images and tile sizes are set before the login check, so the tiles show even when no
        // user is logged in.
        setRechargeImage();
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            setUserMessage(MyApplication.getInstance().getPersonalMessageBean());
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.NOT_LOGIN));
            // Returning here leaves bp null, so the pay button does nothing and activity results
            // go straight to the superclass.
            return;
        }


        // The availability check only warns; the processor is still created below.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            ToastUtils.showShort(this, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16" );
        }

        bp = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
                //when purchase succeeded
                ToastUtils.showShort(RechargeActivity.this, getResources().getString(R.string.PAY_SUCCESS));
                // Remembered so the 510 response handler can consume this exact product once the
                // server has answered.
                RechargeActivity.this.purchaseProtuctId = productId;

                // Reports the order to the server as saveAzPayment with user id, product, purchase
                // time and order id; tag 510 routes the reply to onResponseEvent.
                Map<String, Object> map = new HashMap<>();
                map.put("ac", "saveAzPayment");
                map.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
                map.put("productId", details.productId);
                map.put("purchaseTime", details.purchaseTime);
                map.put("ddbh", details.orderId);
                OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, RechargeActivity.this, map, 510);
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {
                ToastUtils.showShort(RechargeActivity.this, getResources().getString(R.string.PAY_FAIL));
                // Consumes the product id currently held in PRODUCT_ID so that package can be
                // bought again.
                bp.consumePurchase(PRODUCT_ID);
            }

            @Override
            public void onBillingInitialized() {
            }
        });
    }

    private String purchaseProtuctId;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true when the result belongs to the billing flow; any other
        // result, or every result while bp is null, goes to the superclass.
        if (bp == null || !bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }




    @Override
    public void onDestroy() {
        // Released before super.onDestroy so the billing service connection is dropped while the
        // activity is still alive.
        if (bp != null)
            bp.release();

        super.onDestroy();
    }

    private void setRechargeImage() {
        // Defaults to true when the preference was never saved, so the _tw images are shown first.
        isShowSimpleChinese = SharedPreUtils.getInstance().getBoolean("isShowSimpleChinese", true);
        
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each tile is a square of half the screen width less 120 px: on a 1080 px wide screen
        // that is 540 - 120 = 420 px. One params object is shared by all four tiles.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dm.widthPixels / 2 - 120, dm.widthPixels / 2 - 120);

        iv_recharge1.setLayoutParams(layoutParams);
        iv_recharge2.setLayoutParams(layoutParams);
        iv_recharge3.setLayoutParams(layoutParams);
        iv_recharge4.setLayoutParams(layoutParams);

        // The starting state highlights tile 2 (image 22), matching the initial PRODUCT_ID of
        // iab10a.
        if (isShowSimpleChinese) {
            iv_recharge1.setBackgroundResource(R.mipmap.img_recharge11_tw);
            iv_recharge2.setBackgroundResource(R.mipmap.img_recharge22_tw);
            iv_recharge3.setBackgroundResource(R.mipmap.img_recharge31_tw);
            iv_recharge4.setBackgroundResource(R.mipmap.img_recharge41_tw);

        } else {
            iv_recharge1.setBackgroundResource(R.mipmap.img_recharge11);
            iv_recharge2.setBackgroundResource(R.mipmap.img_recharge22);
            iv_recharge3.setBackgroundResource(R.mipmap.img_recharge31);
            iv_recharge4.setBackgroundResource(R.mipmap.img_recharge41);
        }

    }

    private void setUserMessage(PersonalMessageBean personalMessageBean) {
        // The avatar is loaded only when a picture URL is present; otherwise myCircular is left
        // untouched.
        if (!TextUtils.isEmpty(personalMessageBean.getPic())) {
            Glide.with(this/*context*/)                             //配置上下文
                    .load(personalMessageBean.getPic())      //设置图片路径
                    .into(myCircular);
        }
        if (!TextUtils.isEmpty(personalMessageBean.getNicheng())) {
            tv_userName.setText(personalMessageBean.getNicheng());
        } else {
            // An empty nickname hides the name view instead of showing blank text.
            tv_userName.setVisibility(View.GONE);
        }
        // The balance is turned into text by string concatenation before the emptiness check and
        // display.
        if (!TextUtils.isEmpty("" + personalMessageBean.getZhye())) {
            tv_peach_count.setText("" + personalMessageBean.getZhye());
        }


    }

    /**
     * Refetches the user by token. Tag 103 routes the reply to the 103 branch of onResponseEvent,
     * which stores the new user and updates the balance.
     */
    private void initUserMessage(String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("ac", "getUsr");
        map.put("token", token);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, map, 103);
    }


    //eventbus
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent responseEvent) {
        // Replies are told apart by the request tag passed to doPostV2: 510 for the payment
        // report, 103 for the user refresh. Code 1 is ignored.
        if (responseEvent.type == 510) {
            switch (responseEvent.code) {
                case 1:
                    break;

                case 2:
                    // The purchase is consumed on every code-2 reply before status is checked. If
                    // the server accepted it, the user is reloaded to show the new balance;
                    // otherwise the purchase flow for the selected tile starts again.
                    bp.consumePurchase(purchaseProtuctId);
                    if (responseEvent.status) {
                        initUserMessage(MyApplication.getInstance().getPersonalMessageBean().getToken());
                    } else {
                        bp.purchase(RechargeActivity.this, PRODUCT_ID);
                    }
                    break;

                case 3:
                    // Code 3 only shows a toast; the purchase stays unconsumed.
                    ToastUtils.showShort(RechargeActivity.this, R.string.SERVER_ERROR);
                    break;

            }
        } else if (responseEvent.type == 103) {
            switch (responseEvent.code) {
                case 2:
                    if (responseEvent.status) {
                        //请求成功
                        PersonalMessageBean personalMessageBean = JsonUtils.jsonToObjectForFastJson(responseEvent.data, PersonalMessageBean.class);
                        if (personalMessageBean != null) {
                            MyApplication.getInstance().setPersonalMessageBean(personalMessageBean);
                            tv_peach_count.setText("" + personalMessageBean.getZhye());
                        }
                    } else {
                        //请求失败
                        ToastUtils.showShort(RechargeActivity.this, responseEvent.msg);
                    }
                    break;

                case 3:
                    // Code 3 shows the reply's own message.
                    ToastUtils.showShort(RechargeActivity.this, responseEvent.msg);
                    break;

            }
        }
    }
}
