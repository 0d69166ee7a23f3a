/*
 * Shows three tabbed fragment pages for one book, each page given the same bookId, and opens on
 * the tab chosen by the caller. initData reads bookId and the title from the launching Intent,
 * builds the pages and tabs in initView, then selects the starting tab. The pager adapter reads
 * the activity's two parallel arrays, so a title and its fragment share an index.
 */
package com.calbenia.mys.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbenia.mys.R;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.home.fragment.FansRewardFragment;
import com.calbenia.mys.ui.home.fragment.SendPeachBlossomFragment;
import com.calbenia.mys.ui.home.fragment.SendPeachFragment;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.view.CustomViewPager;

public class RewardActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.mTableLayout)
    TabLayout mTableLayout;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;

    /**
     * Index i of this array pairs with index i of mTabTitles; the array length sets the adapter's
     * page count.
     */
    private Fragment[] mFragmentArrays = new Fragment[3];
    private String[] mTabTitles = new String[3];
    private String bookId;

    @OnClick({R.id.rel_back})
    void finishCurrentView() {
        ActivityManagerUtils.getInstance().removeActivity(RewardActivity.this);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(RewardActivity.this);
        Intent intent = getIntent();
        // bookId must be read before initView, which copies it into the fragments' arguments.
        bookId = intent.getStringExtra("bookId");
        tv_title.setText(intent.getStringExtra("bookName"));
        // Tabs exist only after setupWithViewPager inside initView, so the starting tab can be
        // picked only after this call.
        initView();
        // A missing "type" extra gives 0, which opens the first tab.
        int type = intent.getIntExtra("type", 0);
        setSelectFragment(type);
    }

    private void initView() {
        // One Bundle is passed as arguments to all three fragments.
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        mTabTitles[0] = getResources().getString(R.string.FANS);
        mTabTitles[1] = getResources().getString(R.string.MONTHLY_TICKET);
        mTabTitles[2] = getResources().getString(R.string.REWARD);
        mFragmentArrays[0] = new FansRewardFragment();
        mFragmentArrays[0].setArguments(bundle);
        mFragmentArrays[1] = new SendPeachBlossomFragment();
        mFragmentArrays[1].setArguments(bundle);
        mFragmentArrays[2] = new SendPeachFragment();
        mFragmentArrays[2].setArguments(bundle);
        mTableLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setScanScroll(true);// 设置是否可以滑动
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // Creates one tab per adapter page and takes each tab's text from getPageTitle.
        mTableLayout.setupWithViewPager(mViewPager);
    }

    private void setSelectFragment(int type) {
        // Any value other than 0, 1 or 2 selects nothing and leaves the pager's current tab.
        switch (type) {
            case 0:
                TabLayout.Tab firstTab = mTableLayout.getTabAt(0);
                firstTab.select();
                break;
            case 1:
                TabLayout.Tab secondTab = mTableLayout.getTabAt(1);
                secondTab.select();
                break;
            case 2:
                TabLayout.Tab thirdTab = mTableLayout.getTabAt(2);
                thirdTab.select();
                break;
        }
    }

    /**
     * Returns the fragments built in initView rather than creating new ones, so each position
     * always maps to the same instance.
     */
    final class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentArrays[position];
        }

        @Override
        public int getCount() {
            return mFragmentArrays.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }
    }

}
