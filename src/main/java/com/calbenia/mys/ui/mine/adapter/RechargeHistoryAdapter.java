/*
 * Lists RechargeHistoryBean entries in a RecyclerView with the item_recharge_history layout. Each
 * row shows the date, payment type, the getTitle text in tv_code, and the amount. Rows are
 * inflated and bound into MyViewHolder, then filled from the element at their position.
 * setRechargeHistoryBeanList replaces the shared list and redraws all rows, and the adapter sets
 * no click handling.
 */
package com.calbenia.mys.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbenia.mys.R;
import com.calbenia.mys.ui.mine.bean.RechargeHistoryBean;

import java.util.List;

public class RechargeHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    /**
     * Kept by reference and read on every bind and count, so it must be non-null.
     */
    private List<RechargeHistoryBean> rechargeHistoryBeanList;

    public RechargeHistoryAdapter(Context mContext, List<RechargeHistoryBean> mRechargeHistoryBeanList) {
        this.mContext = mContext;
        this.rechargeHistoryBeanList = mRechargeHistoryBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        // The date decides for the whole row. With a non-empty date, all four fields are copied as
        // they are. With an empty one, all four are blanked so a recycled row shows nothing from
        // before.
        if (!TextUtils.isEmpty(rechargeHistoryBeanList.get(position).getRq())) {
            myHolder.tv_time.setText(rechargeHistoryBeanList.get(position).getRq());
            myHolder.tv_pay_type.setText(rechargeHistoryBeanList.get(position).getZffs());
            myHolder.tv_code.setText(rechargeHistoryBeanList.get(position).getTitle());
            myHolder.tv_money.setText(rechargeHistoryBeanList.get(position).getJe1());
        } else {
            myHolder.tv_time.setText("");
            myHolder.tv_pay_type.setText("");
            myHolder.tv_code.setText("");
            myHolder.tv_money.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return rechargeHistoryBeanList.size();
    }

    /**
     * Fields stay non-private so the binding class can assign them during ButterKnife.bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_pay_type)
        TextView tv_pay_type;
        @BindView(R.id.tv_code)
        TextView tv_code;
        @BindView(R.id.tv_money)
        TextView tv_money;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Rebinds every row after swapping the list, and the old list is no longer read.
     */
    public void setRechargeHistoryBeanList(List<RechargeHistoryBean> mRechargeHistoryBeanList) {
        this.rechargeHistoryBeanList = mRechargeHistoryBeanList;
        notifyDataSetChanged();
    }
}
