/*
 * Feeds a ranked list of SearchRecommendBean titles to an AdapterView through BaseAdapter, with
 * each row showing a rank number and a title. getView builds or reuses a row, styles the rank
 * badge by position, and passes a tap with that position to an optional OnItemClickListener.
 * setRecommendBook swaps in a new list and asks the view to redraw.
 */
package com.calbenia.mys.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbenia.mys.R;
import com.calbenia.mys.ui.home.bean.SearchRecommendBean;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {
    private Context mContext;
    private List<SearchRecommendBean> searchRecommendBeans;
    private OnItemClickListener onItemClickListener;

    public RecommendAdapter(Context context, List<SearchRecommendBean> searchRecommendBeans) {
        this.mContext = context;
        this.searchRecommendBeans = searchRecommendBeans;
    }

    @Override
    public int getCount() {
        return searchRecommendBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return searchRecommendBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not follow an item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final int pos = i;
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is given. Its holder is filled by
        // findViewById and stored as the view's tag, so later calls recover it through getTag.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_search_recommend, null);
            holder = new ViewHolder(view);
            holder.tv_count = view.findViewById(R.id.tv_count);
            holder.tv_bookName = view.findViewById(R.id.tv_bookName);
            holder.ll_main = view.findViewById(R.id.ll_main);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Position 0 gets its own badge, positions 1 and 2 share a second badge, and every later
        // position gets a third.
        if (i == 0) {
            holder.tv_count.setBackgroundResource(R.drawable.search_recommend_bg);
        } else if (i == 1) {
            holder.tv_count.setBackgroundResource(R.drawable.search_recommend_bg1);
        } else if (i == 2) {
            holder.tv_count.setBackgroundResource(R.drawable.search_recommend_bg1);
        }else {
            holder.tv_count.setBackgroundResource(R.drawable.search_recommend_bg2);
        }
        // Ranks are one-based: position 0 shows "1" and position 9 shows "10".
        holder.tv_count.setText(i + 1 + "");
        holder.tv_bookName.setText(searchRecommendBeans.get(i).getTitle());
        // The listener is replaced on each call, so a recycled row reports the position it now
        // shows.
        holder.ll_main.setOnClickListener(view1 -> {
            if (onItemClickListener != null) {
                onItemClickListener.click(pos);
            }
        });
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the given list by reference; getCount, getItem and getView all read from it
     * afterwards.
     */
    public void setRecommendBook(List<SearchRecommendBean> searchRecommendBeans) {
        this.searchRecommendBeans = searchRecommendBeans;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_bookName)
        TextView tv_bookName;
        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        public ViewHolder(View view) {
            ButterKnife.bind(view);
        }
    }

    public interface OnItemClickListener {
        void click(int pos);
    }
}
