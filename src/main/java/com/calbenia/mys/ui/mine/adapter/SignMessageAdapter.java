/*
 * Binds a list of SignMessageBean rows to a RecyclerView as equal-width day cells, each showing a
 * week label and a sign-in state. The constructor reads the screen metrics once from the
 * activity's default display. Every bind then sizes the cell and its square background from that
 * width divided by seven. Status decides the background, the text and the icon, and the seventh
 * position is drawn differently from the rest. Taps on a cell pass its position to a listener set
 * through setOnItemClickListener, and setSignMessageBeans swaps the list and redraws.
 */
package com.calbenia.mys.ui.mine.adapter;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbenia.mys.R;
import com.calbenia.mys.ui.mine.bean.SignMessageBean;

import java.util.List;

public class SignMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //数据
    private List<SignMessageBean> signMessageBeans;
    /**
     * Used only to read the BU and QIAN strings while binding.
     */
    private Context mContext;
    /**
     * Filled once in the constructor, and every cell size comes from its widthPixels.
     */
    private DisplayMetrics metrics;
    //点击事件
    private OnItemClickListener onItemClickListener;

    public SignMessageAdapter(Context mContext, Activity activity, List<SignMessageBean> signMessageBeans) {
        this.mContext = mContext;
        this.signMessageBeans = signMessageBeans;
        //屏幕适配
        metrics = new DisplayMetrics();
        // Metrics are read only here, so a later rotation or resize does not change cell sizes
        // until a new adapter is built.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_message, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder itemHolder = (MyViewHolder) holder;
        // Each cell takes a seventh of the screen width less 100 px, so seven fit in one row. For
        // a 1080 px screen, (1080 - 100) / 7 = 140 px, and integer division drops any remainder.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((metrics.widthPixels - 100) / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemHolder.ll_main.setLayoutParams(params);

        // The background is a square a seventh of the width less 160 px, so it is smaller than the
        // cell. For 1080 px, 920 / 7 = 131 px on each side.
        int itemWidth = (metrics.widthPixels - 160) / 7;
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        itemHolder.rel_sign_bg_item.setLayoutParams(iconParams);

        //设置星期数
        if (!TextUtils.isEmpty(signMessageBeans.get(position).getWeek())) {
            itemHolder.tv_weekName.setText(signMessageBeans.get(position).getWeek());
        }

        //设置签到补签状态
        if (!TextUtils.isEmpty(signMessageBeans.get(position).getStatus() + "")) {
            // In the seventh cell, statuses 0 and 3 show the gold image with no text or icon,
            // status 1 shows the icon, and status 2 shows BU. Any other status matches no branch,
            // so the holder keeps whatever it showed before.
            if (position == 6) {
                if (signMessageBeans.get(position).getStatus() == 0) {
                    itemHolder.rel_sign_bg_item.setBackgroundResource(R.mipmap.img_gold);
                    itemHolder.tv_sign_item.setVisibility(View.GONE);
                    itemHolder.iv_sign_item.setVisibility(View.GONE);
                } else if (signMessageBeans.get(position).getStatus() == 1) {
                    itemHolder.rel_sign_bg_item.setBackgroundResource(R.mipmap.img_sign_bg_small);
                    itemHolder.iv_sign_item.setVisibility(View.VISIBLE);
                    itemHolder.tv_sign_item.setVisibility(View.GONE);
                } else if (signMessageBeans.get(position).getStatus() == 2) {
                    itemHolder.rel_sign_bg_item.setBackgroundResource(R.mipmap.img_sign_bg_small);
                    itemHolder.iv_sign_item.setVisibility(View.GONE);
                    itemHolder.tv_sign_item.setVisibility(View.VISIBLE);
                    itemHolder.tv_sign_item.setText(mContext.getResources().getString(R.string.BU));
                } else if (signMessageBeans.get(position).getStatus() == 3) {
                    itemHolder.rel_sign_bg_item.setBackgroundResource(R.mipmap.img_gold);
                    itemHolder.tv_sign_item.setVisibility(View.GONE);
                    itemHolder.iv_sign_item.setVisibility(View.GONE);
                }
            } else {
                // Cells other than the seventh always use the small background. Status 0 and 3
                // show QIAN, 2 shows BU and 1 shows the icon. Any other status keeps the text
                // visible with whatever it last held.
                itemHolder.rel_sign_bg_item.setBackgroundResource(R.mipmap.img_sign_bg_small);
                itemHolder.tv_sign_item.setVisibility(View.VISIBLE);
                if (signMessageBeans.get(position).getStatus() == 0) {
                    itemHolder.iv_sign_item.setVisibility(View.GONE);
                    itemHolder.tv_sign_item.setVisibility(View.VISIBLE);
                    itemHolder.tv_sign_item.setText(mContext.getResources().getString(R.string.QIAN));
                } else if (signMessageBeans.get(position).getStatus() == 1) {
                    itemHolder.iv_sign_item.setVisibility(View.VISIBLE);
                    itemHolder.tv_sign_item.setVisibility(View.GONE);
                } else if (signMessageBeans.get(position).getStatus() == 2) {
                    itemHolder.iv_sign_item.setVisibility(View.GONE);
                    itemHolder.tv_sign_item.setVisibility(View.VISIBLE);
                    itemHolder.tv_sign_item.setText(mContext.getResources().getString(R.string.BU));
                } else if (signMessageBeans.get(position).getStatus() == 3) {
                    itemHolder.iv_sign_item.setVisibility(View.GONE);
                    itemHolder.tv_sign_item.setVisibility(View.VISIBLE);
                    itemHolder.tv_sign_item.setText(mContext.getResources().getString(R.string.QIAN));
                }
            }
        }

        // position is fixed when the row is bound, and the listener field is read only at tap
        // time, so a listener set after binding still gets the taps.
        itemHolder.ll_main.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return signMessageBeans.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list the adapter reads from and redraws every row rather than only the changed
     * ones.
     */
    public void setSignMessageBeans(List<SignMessageBean> signMessageBeans) {
        this.signMessageBeans = signMessageBeans;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.rel_sign_bg_item)
        RelativeLayout rel_sign_bg_item;
        @BindView(R.id.tv_sign_item)
        TextView tv_sign_item;
        @BindView(R.id.tv_weekName)
        TextView tv_weekName;
        @BindView(R.id.iv_sign_item)
        ImageView iv_sign_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of the tapped cell.
     */
    public interface OnItemClickListener {
        void itemClick(int position);
    }

}
