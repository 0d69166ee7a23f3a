/*
 * Lets a logged-in user send one of eight fixed amounts, with a note typed into a dialog, for the
 * book whose id comes in the fragment arguments. Each sendN handler checks the login bean held by
 * MyApplication, opens a SendPeachDialog, and on send calls sendPeach with its amount, which posts
 * a saveReward request tagged 209. Results arrive as ResponseEvent posts on the main thread. On
 * success onResponseEvent writes the returned zhye value into the shared PersonalMessageBean and
 * plays the reward animation; on failure it opens RechargeActivity. initData and onStart switch
 * the panel between the logged-out and logged-in layouts.
 */
package com.calbenia.mys.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseFragment;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.login.bean.PersonalMessageBean;
import com.calbenia.mys.ui.mine.activity.RechargeActivity;
import com.calbenia.mys.utils.NetWorkUtil;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.SendPeachDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;

public class SendPeachFragment extends BaseFragment {
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.ll_peach)
    LinearLayout ll_peach;
    @BindView(R.id.tv_peach_count)
    TextView tv_peach_count;

    /**
     * Read from the arguments in initData and sent with every request; it is null until then.
     */
    private  String bookId;

    @OnClick(R.id.tv_send1)
    void send1() {
        // A null PersonalMessageBean means no user is logged in. This check must stay before the
        // dialog because sendPeach dereferences the bean for the uid. For example, tapping
        // tv_send1 while logged in opens the dialog, and pressing send there posts price "60" with
        // the typed content.
        if (MyApplication.getInstance().getPersonalMessageBean() == null) {
            ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.NOT_LOGIN));
            return;
        } else {
            SendPeachDialog dialog = new SendPeachDialog(getContext());
            dialog.show();
            // The listener receives the text entered in the dialog. The amount is fixed per
            // button, rising from 60 for tv_send1 to 10000 for tv_send8.
            dialog.setOnSendClickListener(content -> {
                sendPeach("60", content);
            });
        }
    }

    @OnClick(R.id.tv_send2)
    void send2() {
        if (MyApplication.getInstance().getPersonalMessageBean() == null) {
            ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.NOT_LOGIN));
            return;
        } else {
            SendPeachDialog dialog = new SendPeachDialog(getContext());
            dialog.show();
            dialog.setOnSendClickListener(content -> {
                sendPeach("120", content);
            });
        }
    }

    @OnClick(R.id.tv_send3)
    void send3() {
        if (MyApplication.getInstance().getPersonalMessageBean() == null) {
            ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.NOT_LOGIN));
            return;
        } else {
            SendPeachDialog dialog = new SendPeachDialog(getContext());
            dialog.show();
            dialog.setOnSendClickListener(content -> {
                sendPeach("250", content);
            });
        }
    }

    @OnClick(R.id.tv_send4)
    void send4() {
        if (MyApplication.getInstance().getPersonalMessageBean() == null) {
            ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.NOT_LOGIN));
            return;
        } else {
            SendPeachDialog dialog = new SendPeachDialog(getContext());
            dialog.show();
            dialog.setOnSendClickListener(content -> {
                sendPeach("500", content);
            });
        }
    }

    @OnClick(R.id.tv_send5)
    void send5() {
        if (MyApplication.getInstance().getPersonalMessageBean() == null) {
            ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.NOT_LOGIN));
            return;
        } else {
            SendPeachDialog dialog = new SendPeachDialog(getContext());
            dialog.show();
            dialog.setOnSendClickListener(content -> {
                sendPeach("1000", content);
            });
        }
    }

    @OnClick(R.id.tv_send6)
    void send6() {
        if (MyApplication.getInstance().getPersonalMessageBean() == null) {
            ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.NOT_LOGIN));
            return;
        } else {
            SendPeachDialog dialog = new SendPeachDialog(getContext());
            dialog.show();
            dialog.setOnSendClickListener(content -> {
                // Amounts 2000, 5000 and 10000 follow for send6 to send8. The binding looks up
                // tv_send7 and tv_send8 too, so the layout must contain both.
                sendPeach("2000", content);
            });
        }
    }

    @OnClick(R.id.tv_send7)
    void send7() {
        if (MyApplication.getInstance().getPersonalMessageBean() == null) {
            ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.NOT_LOGIN));
            return;
        } else {
            SendPeachDialog dialog = new SendPeachDialog(getContext());
            dialog.show();
            dialog.setOnSendClickListener(content -> {
                sendPeach("5000", content);
            });
        }
    }

    @OnClick(R.id.tv_send8)
    void send8() {
        if (MyApplication.getInstance().getPersonalMessageBean() == null) {
            ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.NOT_LOGIN));
            return;
        } else {
            SendPeachDialog dialog = new SendPeachDialog(getContext());
            dialog.show();
            dialog.setOnSendClickListener(content -> {
                sendPeach("10000", content);
            });
        }
    }


    @BindView(R.id.iv_reward)
    ImageView iv_reward;
    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @OnClick(R.id.ll_need_login)
    void needLogin(){
        // Acts only while logged out: it opens LoginActivity and does nothing once a user is
        // present.
        if (MyApplication.getInstance().getPersonalMessageBean() == null) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Opts this fragment into the event bus so onResponseEvent can receive the responses to the
     * requests it posts.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_peach;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Network state is checked once here. When offline, the main layout is hidden behind the
        // no-network image.
        if (NetWorkUtil.isNetworkConnected(getContext())) {
            ll_main.setVisibility(View.VISIBLE);
            iv_no_net.setVisibility(View.GONE);
        } else {
            ll_main.setVisibility(View.GONE);
            iv_no_net.setVisibility(View.VISIBLE);
        }

        // getArguments() must be non-null for this line; otherwise it throws a
        // NullPointerException. A missing key leaves bookId null.
        bookId = getArguments().getString("bookId");
        // Logged out: hides the amount panel and shows the login prompt. onStart reverses this
        // once a user exists.
        if (MyApplication.getInstance().getPersonalMessageBean() == null) {
            ll_peach.setVisibility(View.GONE);
            text1.setText(getContext().getResources().getString(R.string.CLICK_LOGIN));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so coming back from LoginActivity or RechargeActivity
        // refreshes the shown zhye value and restores the logged-in panel.
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            tv_peach_count.setText(MyApplication.getInstance().getPersonalMessageBean().getZhye()+"");
            ll_peach.setVisibility(View.VISIBLE);
            text1.setText(getContext().getResources().getString(R.string.SEND_PEACH));
        }
    }

    /**
     * price is the decimal string chosen by the sendN handler, and content is the dialog text. A
     * logged-in user is required because getId is called on the bean directly. The 209 passed to
     * doPostV2 is the tag onResponseEvent filters on, so both must change together.
     */
    private void sendPeach(String price, String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ac", "saveReward");
        params.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
        params.put("bookId", bookId);
        params.put("price", price);
        params.put("content", content);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, getContext(), params, 209);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        // Requests from elsewhere may post events with other type numbers on the same bus; every
        // type but 209 is ignored here.
        if (event.type != 209)
            return;

        switch (event.code) {
            // request started
            case 1:
                mLoadingView.startAnimation();
                break;
            // response received
            case 2:
                mLoadingView.stopAnimation();
                ToastUtils.showShort(getContext(), event.msg);
                // On success the returned zhye replaces the stored value, so later reads of
                // MyApplication's bean see it. The label and reward animation update next.
                if (event.status) {
                    PersonalMessageBean bean = MyApplication.getInstance().getPersonalMessageBean();
                    bean.setZhye(event.zhye);
                    MyApplication.getInstance().setPersonalMessageBean(bean);

                    tv_peach_count.setText(event.zhye+"");
                    loadGif();
                }else {
                    Intent intent=new Intent(getContext(), RechargeActivity.class);
                    startActivity(intent);
                }
                break;
            // request failed
            case 3:
                // Request failure stops the loading animation and shows a generic server error
                // without changing the count.
                mLoadingView.stopAnimation();
                ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);
                break;
        }
    }

    /**
     * Sets a white background on iv_reward and plays img_reward through Glide. The 1 passed to
     * GlideDrawableImageViewTarget is the loop count, so an animated image plays once and stops.
     */
    private void loadGif() {
        iv_reward.setBackgroundResource(R.drawable.bg_white_shpe);
        Glide.with(getContext())
                .load(R.mipmap.img_reward)
                .into(new GlideDrawableImageViewTarget(iv_reward, 1));
    }
}
