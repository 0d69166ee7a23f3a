/*
 * Shows a list of PurchaseDetailBean rows in a RecyclerView, inflating one item layout with three
 * text views per row. onCreateViewHolder builds a MyViewHolder that looks up its views once, and
 * onBindViewHolder fills them from the bean at the row's position; replacing the list through the
 * setter then redraws every row.
 */
package com.calbenia.mys.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbenia.mys.R;
import com.calbenia.mys.ui.mine.bean.PurchaseDetailBean;

import java.util.List;

/**
 * One book's purchases: chapter, price in peaches and date. No click handling.
 */
public class PurchaseDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<PurchaseDetailBean> purchaseDetailBeans;

    public PurchaseDetailAdapter(Context mContext, List<PurchaseDetailBean> purchaseDetailBeans) {
        this.mContext = mContext;
        this.purchaseDetailBeans = purchaseDetailBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_detail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.tv_title.setText(purchaseDetailBeans.get(position).getTitle());
        // Appends the PEACH string to je with no separator, so je "5" shows as 5 directly followed
        // by that text; a null je prints as "null".
        myHolder.tv_money.setText(purchaseDetailBeans.get(position).getJe() + mContext.getResources().getString(R.string.PEACH));
        myHolder.tv_time.setText(purchaseDetailBeans.get(position).getRq());
    }

    @Override
    public int getItemCount() {
        // Reads the list size directly, so the list passed in must not be null.
        return purchaseDetailBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_money;
        TextView tv_time;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Named like the history adapter's setter, as PurchaseDetailDialog calls it.
     */
    public void setPurchaseHistoryBeanList(List<PurchaseDetailBean> purchaseDetailBeans) {
        this.purchaseDetailBeans = purchaseDetailBeans;
        // Redraws all rows, since the new list may differ in both size and content.
        notifyDataSetChanged();
    }
}
