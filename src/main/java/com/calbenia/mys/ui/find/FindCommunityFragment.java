/*
 * Hosts two tabbed pages, built from the FIND and COMMUNITY strings and a FindFragment and a
 * CommunityFragment, in a ViewPager driven by an adapter over two fixed arrays. initData runs
 * initView, which fills both arrays, connects the TabLayout to the pager, and selects the second
 * tab when the arguments ask for it. onStart posts a reflective pass over the tab strip's children
 * that gives every tab equal width and the same side margins in dip.
 */
package com.calbenia.mys.ui.find;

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
import com.calbenia.mys.ui.find.fragment.CommunityFragment;
import com.calbenia.mys.ui.find.fragment.FindFragment;
import com.calbenia.mys.view.CustomViewPager;

import java.lang.reflect.Field;

/**
 * Description:发现＆社区页
 */

public class FindCommunityFragment extends BaseFragment {

    /**
     * Indexed in step with mFragmentArrays; getPageTitle reads this array by position while
     * getCount uses the fragment array's length, so the two arrays must stay the same length.
     */
    private String[] mTabTitles = new String[2];//标签题目

    /**
     * Built once in initView; getItem returns these same instances rather than making new ones.
     */
    private Fragment[] mFragmentArrays = new Fragment[2];//两个界面

    @BindView(R.id.mTableLayout)
    TabLayout mTableLayout;

    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_community;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        mTabTitles[0] = getContext().getResources().getString(R.string.FIND);
        mTabTitles[1] = getContext().getResources().getString(R.string.COMMUNITY);
        mFragmentArrays[0] = new FindFragment();
        mFragmentArrays[1] = new CommunityFragment();

        // Fixed mode lays the two tabs across the full width instead of scrolling.
        mTableLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setScanScroll(true);
        // The child fragment manager keeps both pages nested under this fragment.
        MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Runs after setAdapter, so the tabs take their labels from the adapter's getPageTitle.
        mTableLayout.setupWithViewPager(mViewPager);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt gives 0 when the key is absent, so only an explicit 2 selects the second tab
            // (index 1); any other value leaves the first tab selected.
            int communityPosition = bundle.getInt("select_fragment");
            if (communityPosition == 2) {
                TabLayout.Tab tabAt = mTableLayout.getTabAt(1);
                if (tabAt != null) {
                    tabAt.select();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted to a later turn of the UI thread's queue instead of running inside onStart; each
        // tab gets 10dip on each side.
        mTableLayout.post(() -> setIndicator(mTableLayout, 10, 10));
    }

    /**
     * Reads the private mTabStrip field from the runtime class of tabs, since getDeclaredField
     * looks only at that exact class. If the field is missing, the method logs and returns without
     * changing any tab.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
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

        // Converts dip to pixels with the system display metrics, and the cast truncates; for
        // example, 10dip at density 2.75 gives 27.5, which becomes 27px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 makes every tab take an equal share of the strip after
            // margins, whatever its label length.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * ViewPager 的适配器，提供各标签对应的 Fragment 与标题。
     **/
    final class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // i must be 0 or 1, the only filled positions.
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
