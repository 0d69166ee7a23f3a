/*
 * Hosts a home screen with three titled tabs, each backed by a child fragment in a pager, plus a
 * search row that opens SearchActivity. initView fills the title and fragment arrays in matching
 * index order. It hands the fragments to a FragmentPagerAdapter built on the child fragment
 * manager, then links the tab bar to the pager so the tabs take their labels from that adapter.
 * onStart posts a reflective layout tweak that spreads the tab views evenly and insets each by
 * fixed side margins.
 */
package com.calbenia.mys.ui.home;

import android.content.Intent;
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
import butterknife.OnClick;

import com.calbenia.mys.R;
import com.calbenia.mys.ui.base.BaseFragment;
import com.calbenia.mys.ui.home.activity.SearchActivity;
import com.calbenia.mys.ui.home.fragment.BillBoardFragment;
import com.calbenia.mys.ui.home.fragment.BookStoreFragment;
import com.calbenia.mys.ui.home.fragment.SelectedFragment;
import com.calbenia.mys.view.CustomViewPager;

import java.lang.reflect.Field;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.mTableLayout)
    TabLayout mTableLayout;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;

    /**
     * Paired by index with mFragmentArrays: entry i labels page i, so both arrays must keep the
     * same order and length.
     */
    private  String[] mTabTitles = new String[3];

    private Fragment[] mFragmentArrays = new Fragment[3];


    @OnClick(R.id.rel_search)
    void search(){
        Intent intent = new Intent();
        // The "className" extra carries this screen's name to SearchActivity alongside the launch.
        intent.putExtra("className","HomeFragment");
        intent.setClass(getContext(), SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView(){

        mTabTitles[0] = getContext().getResources().getString(R.string.SELECTED);
        mTabTitles[1] = getContext().getResources().getString(R.string.BILLBOARD);
        mTabTitles[2] = getContext().getResources().getString(R.string.BOOK_STORE);

        mFragmentArrays[0] = new SelectedFragment();
        mFragmentArrays[1] = new BillBoardFragment();
        mFragmentArrays[2] = new BookStoreFragment();

        // Fixed mode shares the bar width among all three tabs instead of letting them scroll.
        mTableLayout.setTabMode(TabLayout.MODE_FIXED);

        mViewPager.setScanScroll(true);

        // The child fragment manager is used because the pages are nested inside this fragment,
        // not placed directly in the activity.
        HomeFragment.MyViewPagerAdapter myViewPagerAdapter = new HomeFragment.MyViewPagerAdapter(getChildFragmentManager());

        mViewPager.setAdapter(myViewPagerAdapter);

        // setupWithViewPager builds one tab per adapter page and labels it from getPageTitle, so
        // the tab count follows mFragmentArrays.length.
        mTableLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted to the tab bar's queue so the margin change runs after the tab bar's pending
        // main-thread work, once the tab views built by setupWithViewPager are in place.
        mTableLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        setIndicator(mTableLayout, 20, 20);
                    }
                }
        );
    }

    /**
     * getItem hands back the fragments created in initView, so each page keeps one fixed instance;
     * the pager asks for a page only when its manager holds no fragment at that position yet.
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

    /**
     * Reads TabLayout's private "mTabStrip" field by reflection to reach the LinearLayout holding
     * one view per tab, and returns early if the field is absent. Each tab view loses its padding
     * and gets width 0 with weight 1, so the tabs split the strip evenly, with leftDip and
     * rightDip converted to pixel margins on either side.
     */
    public void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Uses system display metrics and truncates: 20dip at density 2.0 gives 40px, and at 2.625
        // gives 52.5, which becomes 52.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
