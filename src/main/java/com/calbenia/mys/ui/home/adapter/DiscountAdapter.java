/*
 * Feeds a RecyclerView with discount campaign banners. The constructor reads the screen size once
 * from the given activity. Each bind then resizes the cover, loads its picture through
 * GlideRoundTransform, sets the title, and reports clicks on the row by position to the registered
 * listener. setDiscountBeanList swaps the whole list and redraws.
 */
package com.calbenia.mys.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calbenia.mys.R;
import com.calbenia.mys.ui.home.bean.SelectedBean;
import com.calbenia.mys.view.GlideRoundTransform;

import java.util.List;

/**
 * 满减活动: one banner per discount campaign, a quarter as high as the screen is wide.
 */
public class DiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<SelectedBean.DiscountBean> discountBeanList;
    /**
     * Filled once in the constructor, so banner heights follow the display size at that moment.
     */
    private DisplayMetrics metrics = new DisplayMetrics();
    private OnItemClickListener onItemClickListener;

    public DiscountAdapter(Context mContext, List<SelectedBean.DiscountBean> discountBeanList, Activity activity) {
        this.mContext = mContext;
        this.discountBeanList = discountBeanList;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        // The height uses integer division: a screen 1080 pixels wide gives covers 270 pixels
        // high. New params replace the holder's old ones on every bind.
        myHolder.iv_cover.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, metrics.widthPixels / 4));
        if (!TextUtils.isEmpty(discountBeanList.get(position).getPic1())) {
            Glide.with(mContext).load(discountBeanList.get(position).getPic1())
                    .transform(new GlideRoundTransform(mContext, 5)).into(myHolder.iv_cover);
        } else {
            // Loading null clears the image view, so a recycled row does not keep the previous
            // banner's picture.
            Glide.with(mContext).load((String) null).into(myHolder.iv_cover);
        }
        myHolder.tv_title.setText(discountBeanList.get(position).getTitle());
        // The listener is looked up at click time, so one set after binding still works. The
        // position is the one captured when this row was bound.
        myHolder.ll_main.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since size() on null would throw.
        return discountBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_main;
        ImageView iv_cover;
        TextView tv_title;

        public MyViewHolder(View view) {
            super(view);
            ll_main = view.findViewById(R.id.ll_main);
            iv_cover = view.findViewById(R.id.iv_cover);
            tv_title = view.findViewById(R.id.tv_title);
        }
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDiscountBeanList(List<SelectedBean.DiscountBean> discountBeanList) {
        // The reference is replaced rather than copied into, and every row is redrawn.
        this.discountBeanList = discountBeanList;
        notifyDataSetChanged();
    }
}
