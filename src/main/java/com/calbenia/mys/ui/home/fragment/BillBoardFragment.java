/*
 * Shows a two-pane screen: a vertical list of eight titles and a container holding the child
 * fragment for the selected title. initView fills two parallel arrays (titles and fragments),
 * shows index 0, and wires the list. A row click stores its index in myPosition, redraws the list
 * so MyAdapter highlights that row, and replaces the container's fragment with the one at the same
 * index. Because one position picks from both arrays, their order must match.
 */
package com.calbenia.mys.ui.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.calbenia.mys.R;
import com.calbenia.mys.ui.base.BaseFragment;

public class BillBoardFragment extends BaseFragment {
    @BindView(R.id.myListView)
    ListView myListView;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    /**
     * Index of the highlighted row, shared by the click handler and MyAdapter.getView; its default
     * 0 matches the fragment shown first in initView.
     */
    private int myPosition;
    private MyAdapter myAdapter;
    /**
     * Both arrays are fixed at eight, and index i of mTabTitles labels the fragment at index i of
     * mFragmentArrays. Adding a list means growing and filling both.
     */
    private String[] mTabTitles = new String[8];
    private Fragment[] mFragmentArrays = new Fragment[8];

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView(){
        // getContext() must be non-null here, so this only works while the fragment is attached.
        mTabTitles [0]= getContext().getResources().getString(R.string.CLICK_LIST);
        mTabTitles [1]= getContext().getResources().getString(R.string.BEST_SELLING_LIST);
        mTabTitles [2]= getContext().getResources().getString(R.string.MONTHLY_TICKET_LIST);
        mTabTitles [3]= getContext().getResources().getString(R.string.REWARD_LIST);
        mTabTitles [4]= getContext().getResources().getString(R.string.NEW_BOOK_LIST);
        mTabTitles [5]= getContext().getResources().getString(R.string.UPDATE_BOOK_LIST);
        mTabTitles [6]= getContext().getResources().getString(R.string.GOOD_BOOK_LIST);
        mTabTitles [7]= getContext().getResources().getString(R.string.FINISH_BOOK_LIST);
        // Each list fragment is created once and the same instance is reused on every switch.
        mFragmentArrays[0] =new ClickListFragment();
        mFragmentArrays[1] =new PeachBlossomListFragment();
        mFragmentArrays[2] =new FansListFragment();
        mFragmentArrays[3] =new PopularityListFragment();
        mFragmentArrays[4] =new PraiseListFragment();
        mFragmentArrays[5] =new UpdateListFragment();
        mFragmentArrays[6] =new GoodListFragment();
        mFragmentArrays[7] =new FinishListFragment();
        // The child fragment manager is used so the shown fragments belong to this fragment;
        // replace removes whatever currently sits in mFrameLayout.
        FragmentManager mFragmentManager=getChildFragmentManager();
        FragmentTransaction transaction =mFragmentManager.beginTransaction();
        transaction.replace(R.id.mFrameLayout,mFragmentArrays[0]);
        transaction.commit();
        myAdapter=new MyAdapter(getContext(),mFragmentArrays,mTabTitles);
        myListView.setAdapter(myAdapter);
        // Example: tapping row 2 sets myPosition to 2, redraws all rows so row 2 turns white with
        // its marker visible and the old row goes grey, then mFragmentArrays[2] replaces the
        // container's content.
        myListView.setOnItemClickListener((parent, view, position, id) -> {
            myPosition=position;
            // The highlight is computed in getView from myPosition, not stored on the rows, so a
            // full redraw is needed to move it.
            myAdapter.notifyDataSetChanged();
            FragmentManager mFragmentManager1 = getChildFragmentManager();
            FragmentTransaction transaction1 = mFragmentManager1.beginTransaction();
            transaction1.replace(R.id.mFrameLayout,mFragmentArrays[position]);
            transaction1.commit();
        });

    }

    /**
     * A non-static inner class so getView can read the outer myPosition. The row count comes from
     * the fragment array but the text comes from the title array, so mTitles must be at least as
     * long as mFragments.
     */
    public class MyAdapter extends BaseAdapter {
        private Context mContext;
        private Fragment [] mFragments;
        private String[]mTitles;
        public MyAdapter(Context mContext, Fragment[] mFragments,String[]mTitles){
            this.mContext=mContext;
            this.mFragments=mFragments;
            this.mTitles=mTitles;
        }
        /**
         * Caches a row's three child views in its tag, so findViewById runs only when a row is
         * first inflated.
         */
        class ViewHolder{
            TextView tv_title;
            LinearLayout ll_main;
            View view;
        }

        @Override
        public int getCount() {
            // Eight rows, one per fragment.
            return mFragments.length;
        }

        @Override
        public Object getItem(int position) {
            return mFragments[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
           ViewHolder holder;
           // A null convertView means a fresh row must be inflated; otherwise the recycled row's
           // cached holder is reused.
           if(convertView==null){
               holder=new ViewHolder();
               convertView= LayoutInflater.from(context).inflate(R.layout.item_bill_board,null);
               holder.ll_main=(LinearLayout)convertView.findViewById(R.id.ll_main);
               holder.tv_title=(TextView)convertView.findViewById(R.id.tv_title);
               holder.view=convertView.findViewById(R.id.view);
               convertView.setTag(holder);
           }else{
               holder= (ViewHolder) convertView.getTag();
           }
            holder.tv_title.setText(mTitles[position]);
           // Both branches set the background and the visibility because a recycled row may still
           // carry another row's highlight.
           if(myPosition==position){
               holder.ll_main.setBackgroundColor(Color.WHITE);
               holder.view.setVisibility(View.VISIBLE);
           }else{
               holder.ll_main.setBackgroundColor(Color.parseColor("#EEEEEE"));
               holder.view.setVisibility(View.GONE);
           }
            return convertView;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_board;
    }
}
