/*
 * Feeds the shelf grid from a list of BookShelfBean, one cell per item in list order. Cell views
 * are recycled through a ViewHolder kept in each view's tag. The screen width is read once, when
 * the adapter is built, and sets every cover's size. setBookShelfBeanList swaps the list and
 * redraws.
 */
package com.calbenia.mys.ui.book.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calbenia.mys.R;
import com.calbenia.mys.ui.book.bean.BookShelfBean;
import com.calbenia.mys.view.GlideRoundTransform;

import java.util.List;

/**
 * 书架 grid: cover and title, sized so three covers fit across the screen. Taps and long presses
 * are the grid's own listeners.
 */
public class BookShelfAdapter extends BaseAdapter {

    private Context mContext;
    private List<BookShelfBean> bookShelfBeanList;
    /**
     * Filled once in the constructor from the activity's display.
     */
    private DisplayMetrics metrics = new DisplayMetrics();
    private LayoutInflater mInflater;

    public BookShelfAdapter(Context mContext, List<BookShelfBean> bookShelfBeanList, Activity activity) {
        this.mContext = mContext;
        this.bookShelfBeanList = bookShelfBeanList;
        this.mInflater = LayoutInflater.from(mContext);
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public int getCount() {
        return bookShelfBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return bookShelfBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_book_shelf, viewGroup, false);
            viewHolder.iv_cover = view.findViewById(R.id.iv_cover);
            viewHolder.tv_bookName = view.findViewById(R.id.tv_bookName);
            // The holder is kept in the tag so recycled views skip the findViewById lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // On a 1080 px wide screen, covers are 1080/3 - 40 = 320 px wide and 320*4/3 = 426 px
        // tall, with integer division dropping the fraction.
        int width = metrics.widthPixels / 3 - 40;
        viewHolder.iv_cover.setLayoutParams(new LinearLayout.LayoutParams(width, width * 4 / 3));
        if (!TextUtils.isEmpty(bookShelfBeanList.get(i).getPic1())) {
            Glide.with(mContext).load(bookShelfBeanList.get(i).getPic1())
                    .transform(new GlideRoundTransform(mContext, 5)).into(viewHolder.iv_cover);
        } else {
            // Loading null clears the request left on a recycled view, so the cell doesn't keep
            // the previous book's cover.
            Glide.with(mContext).load((String) null).into(viewHolder.iv_cover);
        }
        viewHolder.tv_bookName.setText(bookShelfBeanList.get(i).getTitle());
        return view;
    }

    public void setBookShelfBeanList(List<BookShelfBean> bookShelfBeanList) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show on the
        // next redraw.
        this.bookShelfBeanList = bookShelfBeanList;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView iv_cover;
        TextView tv_bookName;
    }
}
