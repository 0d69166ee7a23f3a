/*
 * Shows two tabs, one for read books and one for read posts, each backed by its own fragment in a
 * pager. initView fills parallel title and fragment arrays. It hands them to an adapter that reads
 * both arrays by position, then links the tab bar to the pager.
 */
package com.calbenia.mys.ui.mine.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbenia.mys.R;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.mine.fragment.ReadBookFragment;
import com.calbenia.mys.ui.mine.fragment.ReadPostFragment;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.view.CustomViewPager;

/**
 * @description 功能描述：足迹
 */
public class FootprintActivity extends BaseActivity {

    @BindView(R.id.mTableLayout)
    TabLayout mTableLayout;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;

    /**
     * Both arrays have length two and must stay equal in length. getCount uses the fragment array,
     * while getPageTitle indexes the title array with the same position.
     */
    private String[] mTabTitles = new String[2];
    private Fragment[] mFragmentArrays = new Fragment[2];

    @Override
    public int getLayoutId() {
        return R.layout.activity_footprint;
    }

    @OnClick(R.id.rel_back)
    void finishCurrentActivity() {
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        mTabTitles[0] = getResources().getString(R.string.READ_BOOK);
        mTabTitles[1] = getResources().getString(R.string.READ_POST);
        // Both fragments are built up front. FragmentPagerAdapter calls getItem only for positions
        // whose fragment the FragmentManager does not already hold.
        mFragmentArrays[0] = new ReadBookFragment();
        mFragmentArrays[1] = new ReadPostFragment();
        mTableLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setScanScroll(true);
        final MyViewPagerAdapter mViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        // The adapter is set before setupWithViewPager, so the tab bar builds one tab per page
        // from getPageTitle.
        mViewPager.setAdapter(mViewPagerAdapter);
        mTableLayout.setupWithViewPager(mViewPager);
    }

    /**
     * A non-static inner class, so it can read the activity's two arrays directly.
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
