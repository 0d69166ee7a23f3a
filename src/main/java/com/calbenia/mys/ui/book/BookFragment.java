/*
 * Shows two pages, the shelf and the local books, in a swipeable pager under a fixed tab bar.
 * initView fills the title and fragment arrays, then wires up the adapter and the tabs. onStart
 * later reshapes the tab indicator by reaching into the TabLayout's private strip through
 * reflection.
 */
package com.calbenia.mys.ui.book;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calbenia.mys.R;
import com.calbenia.mys.ui.base.BaseFragment;
import com.calbenia.mys.ui.book.fragment.BookLocalFragment;
import com.calbenia.mys.ui.book.fragment.BookShelfFragment;
import com.calbenia.mys.view.CustomViewPager;

import java.lang.reflect.Field;

/**
 * Description:书架页（在线书架＆本地书籍）
 */

public class BookFragment extends BaseFragment {

    private String[] mTabTitles = new String[2];//标签题目

    private Fragment[] mFragmentArrays = new Fragment[2];//两个界面

    @BindView(R.id.mTableLayout)
    TabLayout mTableLayout;

    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_book;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    /**
     * The arrays are filled before the adapter is set because the adapter reads them on demand.
     * setupWithViewPager comes after setAdapter so the tabs take their labels from getPageTitle.
     */
    private void initView() {
        mTabTitles[0] = getContext().getResources().getString(R.string.BOOK_SHELF);
        mTabTitles[1] = getContext().getResources().getString(R.string.LOCAL_BOOK);
        mFragmentArrays[0] = new BookShelfFragment();
        mFragmentArrays[1] = new BookLocalFragment();

        mTableLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setScanScroll(true);
        // Uses the child fragment manager, since the pages are nested inside this fragment.
        MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTableLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted so it runs after the tab bar is laid out and its tab views exist.
        mTableLayout.post(() -> setIndicator(mTableLayout, 10, 10));
    }

    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Reads the TabLayout's private field by name; if the field isn't there, the tabs are
            // left as they are.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dips to pixels with the system display metrics, truncating the result: 10 dip
        // gives 20 px at density 2.0 and 15 px at density 1.5.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip, less the side
            // margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    final class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter asks only for a page the child fragment manager doesn't already
            // hold, so these instances are used only when a page is first created.
            return mFragmentArrays[i];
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
