/*
 * Shows the logged-in user's level card. On start the screen registers itself with the shared
 * activity tracker, sets its title, and fills the avatar, nickname, upgrade count, badge and level
 * texts from the profile cached in MyApplication. The level value selects one of eight text and
 * background combinations, and the top level hides the upgrade prompt instead. If no profile is
 * cached, only an error toast appears. The back view deregisters the screen from the tracker
 * before finishing.
 */
package com.calbenia.mys.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.login.bean.PersonalMessageBean;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.CircularImage;

/**
 * 等级的说明
 * */
public class LevelRuleActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.myCircular)
    CircularImage myCircular;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.rel_level_bg)
    RelativeLayout rel_level_bg;
    @BindView(R.id.tv_level_name)
    TextView tv_level_name;
    @BindView(R.id.tv_upgrade_count)
    TextView tv_upgrade_count;
    @BindView(R.id.tv_upgrade_Name)
    TextView tv_upgrade_Name;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.iv_vip_tag)
    ImageView iv_vip_tag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_level_rule;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This registration is undone by removeActivity in finishCurrentView.
        ActivityManagerUtils.getInstance().addActivity(LevelRuleActivity.this);
        tv_title.setText(getResources().getString(R.string.LEVEL_RULE));
        setUserMessage();
    }

    /**
     * Reads the cached profile once and applies each field only when it is non-empty, so a missing
     * picture, nickname or badge leaves the layout's default in place.
     */
    private void setUserMessage() {
        PersonalMessageBean messageBean = MyApplication.getInstance().getPersonalMessageBean();
        if (null != messageBean) {
            if(!TextUtils.isEmpty(messageBean.getPic())){
                Glide.with(LevelRuleActivity.this).load(messageBean.getPic()).into(myCircular);
            }
            if(!TextUtils.isEmpty(messageBean.getNicheng())){
                tv_userName.setText(messageBean.getNicheng());
            }
            // Concatenating with an empty string turns the upgrade coin value into text before it
            // is shown; for example 120 becomes "120".
            if(!TextUtils.isEmpty(messageBean.getUpgradeCoin() + "")){
                tv_upgrade_count.setText(messageBean.getUpgradeCoin() + "");
            }
            if(!TextUtils.isEmpty(messageBean.getTitlePic())){
                Glide.with(LevelRuleActivity.this).load(messageBean.getTitlePic()).into(iv_vip_tag);
            }
            // The level string must parse as a decimal integer, since parseInt throws otherwise.
            // Values outside 0 to 7 match no case and leave the level views as laid out.
            if (!TextUtils.isEmpty(messageBean.getVip())){//vip等级
                switch (Integer.parseInt(messageBean.getVip())){
                    // Levels 0 to 3 share the gray background and differ only in their two
                    // strings, while levels 4 to 6 each get their own background image.
                    case 0:
                        tv_level_name.setText(getResources().getString(R.string.LEVEL_VIP0));
                        tv_upgrade_Name.setText(getResources().getString(R.string.TALENT));
                        rel_level_bg.setBackgroundResource(R.drawable.button_gray_bg);
                        break;
                    case 1:
                        tv_level_name.setText(getResources().getString(R.string.LEVEL_VIP1));
                        tv_upgrade_Name.setText(getResources().getString(R.string.BEAUTY));
                        rel_level_bg.setBackgroundResource(R.drawable.button_gray_bg);
                        break;
                    case 2:
                        tv_level_name.setText(getResources().getString(R.string.LEVEL_VIP2));
                        tv_upgrade_Name.setText(getResources().getString(R.string.DIGNITARIES));
                        rel_level_bg.setBackgroundResource(R.drawable.button_gray_bg);
                        break;
                    case 3:
                        tv_level_name.setText(getResources().getString(R.string.LEVEL_VIP3));
                        tv_upgrade_Name.setText(getResources().getString(R.string.JIEYU));
                        rel_level_bg.setBackgroundResource(R.drawable.button_gray_bg);
                        break;
                    case 4:
                        tv_level_name.setText(getResources().getString(R.string.LEVEL_VIP4));
                        tv_upgrade_Name.setText(getResources().getString(R.string.ZHAOYI));
                        rel_level_bg.setBackgroundResource(R.mipmap.img_qipao_jieshu);
                        break;
                    case 5:
                        tv_level_name.setText(getResources().getString(R.string.LEVEL_VIP5));
                        tv_upgrade_Name.setText(getResources().getString(R.string.GUIFEI));
                        rel_level_bg.setBackgroundResource(R.mipmap.img_qipao_zhaoyi);
                        break;
                    case 6:
                        tv_level_name.setText(getResources().getString(R.string.LEVEL_VIP6));
                        tv_upgrade_Name.setText(getResources().getString(R.string.HUANGHOU));
                        rel_level_bg.setBackgroundResource(R.mipmap.img_qipao_guifei);
                        break;
                    // Level 7 is the last one, so the upgrade name, the first label and the count
                    // are hidden, and the second label shows the top-level text instead.
                    case 7:
                        tv_level_name.setText(getResources().getString(R.string.LEVEL_VIP7));
                        tv_upgrade_Name.setVisibility(View.GONE);
                        text1.setVisibility(View.GONE);
                        tv_upgrade_count.setVisibility(View.GONE);
                        text2.setText(getResources().getString(R.string.TOP_LEVEL));
                        rel_level_bg.setBackgroundResource(R.mipmap.img_qipao_huanghou);
                        break;
                }
            }
        }else{
            ToastUtils.showShort(LevelRuleActivity.this, getResources().getString(R.string.GET_PERSONAL_ERROR));
        }

    }

    /**
     * Bound to the back view by the binding class; it undoes the addActivity call from initData
     * before closing the screen.
     */
    @OnClick(R.id.rel_back) void finishCurrentView(){
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }
}
