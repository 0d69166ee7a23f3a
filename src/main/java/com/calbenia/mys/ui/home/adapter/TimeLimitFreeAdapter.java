/*
 * Shows SelectedBean.LimitFreeBean.DataBean items as fixed-size cells, each a quarter of the
 * display width. The constructor reads the display metrics once from the given Activity. Every
 * bind derives the cell, shadow frame and cover sizes from that width, then fills cover, title and
 * author from the bean at that position. A tap on the cell reports the bound position to the
 * OnItemClickListener if one is set. setLimitFreeBeanList swaps in the new list itself, not a
 * copy, and redraws the rows.
 */
package com.calbenia.mys.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calbenia.mys.R;
import com.calbenia.mys.ui.home.bean.SelectedBean;
import com.calbenia.mys.view.GlideRoundTransform;

import java.util.List;

public class TimeLimitFreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<SelectedBean.LimitFreeBean.DataBean> limitFreeBeanList;

    /**
     * Filled once in the constructor, so a later change in display size is not seen until a new
     * adapter is built.
     */
    private DisplayMetrics metrics;

    public TimeLimitFreeAdapter(Context mContext, List<SelectedBean.LimitFreeBean.DataBean> limitFreeBeanList,Activity activity) {
        this.mContext = mContext;
        this.limitFreeBeanList = limitFreeBeanList;
        metrics = new DisplayMetrics();
        // getMetrics gives the display size in pixels, the unit all the size arithmetic in binding
        // works in.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_limit_free, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;

        // Cell width is widthPixels/4 with integer division, e.g. 1080 gives 270, and the height
        // wraps its content.
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(metrics.widthPixels/4, LinearLayout.LayoutParams.WRAP_CONTENT);
        myHolder.ll_main.setLayoutParams(mLayoutParams);

        // shadow keeps a 3:4 cover ratio, the cover sits 20px smaller inside it
        int shadowWidth = metrics.widthPixels/4 - 10;
        // Example with 1080 pixels: shadowWidth is 270 - 10 = 260 and shadowHeight is 260 * 4 / 3
        // = 346, since integer division drops the fraction.
        int shadowHeight = shadowWidth * 4 / 3;
        LinearLayout.LayoutParams mLayoutParams_shadow = new LinearLayout.LayoutParams(shadowWidth, shadowHeight);
        mLayoutParams_shadow.gravity = Gravity.CENTER;
        myHolder.ll_shadow.setLayoutParams(mLayoutParams_shadow);

        // With the same numbers the cover is 240 by 326, centred in the frame.
        LinearLayout.LayoutParams mLayoutParams_cover = new LinearLayout.LayoutParams(shadowWidth - 20, shadowHeight - 20);
        mLayoutParams_cover.gravity = Gravity.CENTER;
        myHolder.iv_cover.setLayoutParams(mLayoutParams_cover);

        // The cover is loaded only when the URL is non-empty. Otherwise the view is cleared.
        if (!TextUtils.isEmpty(limitFreeBeanList.get(position).getPic1())) {
            Glide.with(mContext).load(limitFreeBeanList.get(position).getPic1())
                    .transform(new GlideRoundTransform(mContext,5))
                    .into(myHolder.iv_cover);
        } else {
            // Passing null through Glide also cancels any request still pending on this recycled
            // ImageView.
            Glide.with(mContext).load((String) null).into(myHolder.iv_cover);
        }

        if (!TextUtils.isEmpty(limitFreeBeanList.get(position).getTitle())) {
            myHolder.tv_bookName.setText(limitFreeBeanList.get(position).getTitle());
        } else {
            // setText(null) shows empty text, which resets a recycled row.
            myHolder.tv_bookName.setText(null);
        }

        if (!TextUtils.isEmpty(limitFreeBeanList.get(position).getAuthor())) {
            myHolder.tv_author.setText(limitFreeBeanList.get(position).getAuthor());
        } else {
            myHolder.tv_author.setText(null);
        }

        // position is fixed at bind time, and the listener field is read only when the cell is
        // tapped.
        myHolder.ll_main.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return limitFreeBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.ll_shadow)
        LinearLayout ll_shadow;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_bookName)
        TextView tv_bookName;
        @BindView(R.id.tv_author)
        TextView tv_author;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setLimitFreeBeanList(List<SelectedBean.LimitFreeBean.DataBean> limitFreeBeanList) {
        this.limitFreeBeanList = limitFreeBeanList;
        notifyDataSetChanged();
    }
}
