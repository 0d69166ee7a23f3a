package com.calbenia.mys.ui.mine.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbenia.mys.R;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.SharedPreUtils;
import com.calbenia.mys.utils.StatusBarUtils;

/**
 * @description 功能描述：邀请好友
 */
public class InviteFriendActivity extends BaseActivity {
    @BindView(R.id.iv_invite_bg)
    ImageView iv_invite_bg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @OnClick(R.id.rel_back)
    void finishCurrentView() {
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    @OnClick(2131231099)
    void inviteFriend() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.transparencyBar(this);
        ActivityManagerUtils.getInstance().addActivity(this);
        // Defaults to true when the preference was never saved. The true branch shows
        // img_invite_bg_fan and the false branch shows img_invite_bg.
        boolean isSimpleChinese = SharedPreUtils.getInstance().getBoolean("isShowSimpleChinese", true);
        if (isSimpleChinese) {
            iv_invite_bg.setBackgroundResource(R.mipmap.img_invite_bg_fan);
        } else {
            iv_invite_bg.setBackgroundResource(R.mipmap.img_invite_bg);
        }
    }
}
