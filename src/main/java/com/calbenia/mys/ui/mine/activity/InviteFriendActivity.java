/*
 * Shows an invite screen and shares a link through the Facebook share dialog. initData picks the
 * background from a stored preference and creates the callback manager and dialog. It then
 * requests the share URL with type 523 if a user bean exists. onResponseEvent stores the parsed
 * reply, and until that happens the invite button does nothing. onActivityResult passes results to
 * the callback manager so the toast callbacks registered in initData run.
 */
package com.calbenia.mys.ui.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.mine.bean.ShareMessageBean;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.SharedPreUtils;
import com.calbenia.mys.utils.StatusBarUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.HashMap;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * @description 功能描述：邀请好友
 */
public class InviteFriendActivity extends BaseActivity {
    @BindView(R.id.iv_invite_bg)
    ImageView iv_invite_bg;
    /**
     * Null until a successful 523 reply arrives; inviteFriend checks it before building content.
     */
    private ShareMessageBean shareMessageBean;
    /**
     * Created in initData and used later by inviteFriend and onActivityResult.
     */
    private CallbackManager facebookCallbackManager;
    private ShareDialog facebookShareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @OnClick(R.id.rel_back)
    void finishCurrentView() {
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    @OnClick(R.id.rel_invite)
    void inviteFriend() {
        // Shares the link from getShareUrl as SignActivity's share task does.
        if (shareMessageBean != null) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(shareMessageBean.getUrl()))
                    .build();
            // If the dialog cannot present link content, the tap does nothing.
            if (facebookShareDialog.canShow(ShareLinkContent.class)) {
                facebookShareDialog.show(this, content);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.transparencyBar(this);
        ActivityManagerUtils.getInstance().addActivity(this);
        // Defaults to true when the preference was never saved, which selects the first
        // background.
        boolean isShowSimpleChinese = SharedPreUtils.getInstance().getBoolean("isShowSimpleChinese", true);
        if (isShowSimpleChinese) {
            iv_invite_bg.setBackgroundResource(R.mipmap.img_invite_bg_fan);
        } else {
            iv_invite_bg.setBackgroundResource(R.mipmap.img_invite_bg);
        }
        facebookCallbackManager = CallbackManager.Factory.create();
        facebookShareDialog = new ShareDialog(this);
        facebookShareDialog.registerCallback(facebookCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                ToastUtils.showShort(InviteFriendActivity.this, getResources().getString(R.string.SHARE_SUCCESS));
            }

            @Override
            public void onCancel() {
                ToastUtils.showShort(InviteFriendActivity.this, getResources().getString(R.string.SHARE_CANCEL));
            }

            @Override
            public void onError(FacebookException error) {
                ToastUtils.showShort(InviteFriendActivity.this, getResources().getString(R.string.SHARE_FAIL));
            }
        });
        // Without a user bean no request is sent, so shareMessageBean stays null and the invite
        // button stays inert.
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ac", "getShareUrl");
            map.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, map, 523);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent e) {
        // Only type 523 with code 2 and a true status is used. Any other event leaves the stored
        // value as it was.
        if (e.type == 523 && e.code == 2 && e.status) {
            shareMessageBean = JsonUtils.jsonToObjectForFastJson(e.data, ShareMessageBean.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the SDK match the share dialog's result to the callback registered in
        // initData.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
