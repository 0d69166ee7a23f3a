/*
 * Main screen with four bottom tabs. Each tab owns one fragment shown inside a single FrameLayout.
 * On each switch, one transaction hides every fragment created so far, then either adds the chosen
 * fragment (on first use) or shows it again, so fragments are kept rather than recreated. On
 * start, initData picks the tab from the intent, relinks fragments the system restored, and may
 * pop up a first-enter dialog. The back key needs two presses within 2000 ms to end the process.
 */
package com.calbenia.mys.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.book.BookFragment;
import com.calbenia.mys.ui.find.FindCommunityFragment;
import com.calbenia.mys.ui.home.HomeFragment;
import com.calbenia.mys.ui.mine.MineFragment;
import com.calbenia.mys.ui.mine.activity.SignActivity;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.FirstEnterDialog;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.txt_home)
    LinearLayout txt_home;
    @BindView(R.id.txt_shelf)
    LinearLayout txt_shelf;
    @BindView(R.id.txt_find)
    LinearLayout txt_find;
    @BindView(R.id.txt_mine)
    LinearLayout txt_mine;

    /**
     * Each field stays null until its tab is first opened, or until restoreFragments fills it
     * after recreation. Null versus non-null decides between add and show.
     */
    private HomeFragment homeFragment;
    private BookFragment bookFragment;
    private FindCommunityFragment findCommunityFragment;
    private MineFragment mineFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Example: tapping home twice. The first tap adds homeFragment. The second tap hides it and
     * then shows it again in the same transaction, so home stays the only visible fragment.
     */
    @OnClick({R.id.txt_home, R.id.txt_shelf, R.id.txt_find, R.id.txt_mine})
    public void menuClick(View view) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The hides must be queued on this same transaction, before the add or show. Otherwise the
        // previously visible fragment would stay on screen, stacked under the new one.
        hideAllFragment(transaction);
        switch (view.getId()) {
            case R.id.txt_home:
                // selected() clears the highlight on all four tabs before one is set, so exactly
                // one tab looks selected.
                selected();
                txt_home.setSelected(true);

                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.mFrameLayout, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                transaction.commit();
                break;
            case R.id.txt_shelf:
                selected();

                txt_shelf.setSelected(true);
                if (bookFragment == null) {
                    bookFragment = new BookFragment();
                    transaction.add(R.id.mFrameLayout, bookFragment);
                } else {
                    transaction.show(bookFragment);
                }
                transaction.commit();

                break;
            case R.id.txt_find:
                selected();

                txt_find.setSelected(true);

                if (findCommunityFragment == null) {

                    findCommunityFragment = new FindCommunityFragment();

                    transaction.add(R.id.mFrameLayout, findCommunityFragment);
                } else {
                    transaction.show(findCommunityFragment);

                }
                transaction.commit();
                break;
            case R.id.txt_mine:
                selected();

                txt_mine.setSelected(true);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.mFrameLayout, mineFragment);
                } else {
                    transaction.show(mineFragment);

                }
                transaction.commit();
                break;

            // For any other view id, the transaction holding the hides is never committed, so the
            // screen stays as it was.
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);
        // Defaults to 1 when the extra is absent. Only 3 opens the find tab; any other value opens
        // home.
        int selectFragment=getIntent().getIntExtra("select_fragment", 1);
        Bundle bundle=null;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // After recreation, the FragmentManager has re-added the old fragments, but these fields
        // start out null. Relinking them lets hideAllFragment hide them and lets the branch below
        // show a fragment instead of adding a second copy.
        if (savedInstanceState != null) {
            restoreFragments(fm);
            hideAllFragment(transaction);
        }
        if(selectFragment==3){
            selected();
            txt_find.setSelected(true);
            if (findCommunityFragment == null) {
                findCommunityFragment = new FindCommunityFragment();
                // The argument select_fragment=2 is set only when the find fragment is created
                // here. A restored instance keeps whatever arguments it already had.
                bundle = new Bundle();
                bundle.putInt("select_fragment",2);
                findCommunityFragment.setArguments(bundle);
                transaction.add(R.id.mFrameLayout, findCommunityFragment);
            } else {
                transaction.show(findCommunityFragment);
            }
            transaction.commit();
        }else {
            selected();
            txt_home.setSelected(true);

            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                transaction.add(R.id.mFrameLayout, homeFragment);
            } else {
                transaction.show(homeFragment);
            }
            transaction.commit();
        }
        // The new-user red packet, claimed on SignActivity.
        if (MyApplication.getInstance().getPersonalMessageBean() != null && !MyApplication.getInstance().getPersonalMessageBean().isReward500()) {
            FirstEnterDialog firstEnterDialog = new FirstEnterDialog(this);
            firstEnterDialog.setOnSendClickListener(() -> startActivity(new Intent(this, SignActivity.class)));
            firstEnterDialog.show();
        }
    }

    /**
     * Matches fragments by class. Fragments of any other class are ignored, and if two share a
     * class, the later one in the list wins.
     */
    private void restoreFragments(FragmentManager fm) {
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof HomeFragment) {
                homeFragment = (HomeFragment) fragment;
            } else if (fragment instanceof BookFragment) {
                bookFragment = (BookFragment) fragment;
            } else if (fragment instanceof FindCommunityFragment) {
                findCommunityFragment = (FindCommunityFragment) fragment;
            } else if (fragment instanceof MineFragment) {
                mineFragment = (MineFragment) fragment;
            }
        }
    }

    /**
     * Only clears the selected state; each caller then marks one tab itself.
     */
    public void selected() {
        txt_home.setSelected(false);
        txt_shelf.setSelected(false);
        txt_find.setSelected(false);
        txt_mine.setSelected(false);
    }

    /**
     * 隐藏所有的Fragment,避免fragment混乱
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (bookFragment != null) {
            transaction.hide(bookFragment);
        }
        if (findCommunityFragment != null) {
            transaction.hide(findCommunityFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown, so exitProcess decides what happens instead.
        // All other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitProcess();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 控制两次退出 实现在2000ms运行两遍
     */

    private long firstPressTime = -1; //判断两次点击的事件间隔
    private long lastPressTime;  //最后一次按下的时间
    private final long INTERVAL = 2000;     //2000ms

    /**
     * Example: a press at 10000 ms stores the time and shows the hint. A press at 11500 ms gives a
     * gap of 1500, which is within 2000, so the app exits. A press at 13000 ms instead gives a gap
     * of 3000, so 13000 becomes the new first press and the hint shows again.
     */
    private void exitProcess() {
        if (firstPressTime == -1) {  //点击第一次
            firstPressTime = System.currentTimeMillis();
            ToastUtils.showShort(this, "再按一次退出程序");
        } else {
            lastPressTime = System.currentTimeMillis();
            //两次点击间隔在 2000ms内 退出app
            if (lastPressTime - firstPressTime <= INTERVAL) {
                ActivityManagerUtils.getInstance().exit(this);
                // Runs after ActivityManagerUtils.exit, and ends the whole process.
                System.exit(0);  //正常退出app
            } else {
                firstPressTime = lastPressTime;   //更新点击的时间
                ToastUtils.showShort(this, "再按一次退出程序");
            }
        }
    }
}
