/*
 * Feeds a RecyclerView with one row per PurchaseHistoryBean, showing its title, and reports taps
 * on the whole row and on its look-detail text to two optional listeners as adapter positions. The
 * list is held by reference: getItemCount and onBindViewHolder read it directly, and
 * setPurchaseHistoryBeanList swaps it and redraws every row. Listeners can be set before or after
 * binding, because each click handler reads the listener field at tap time, not at bind time.
 */
package com.calbenia.mys.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbenia.mys.R;
import com.calbenia.mys.ui.mine.bean.PurchaseHistoryBean;

import java.util.List;

/**
 * 购买记录: one row per book bought from; the row opens the book, "look detail" its purchases.
 */
public class PurchaseHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Read on every count and bind, so it must be non-null by the time the RecyclerView asks for
     * the item count.
     */
    private List<PurchaseHistoryBean> purchaseHistoryBeanList;
    /**
     * Null until set; taps on the row are then ignored.
     */
    private OnItemClickListener onItemClickListener;
    private OnLookDetailClickListener onLookDetailClickListener;

    public PurchaseHistoryAdapter(Context mContext, List<PurchaseHistoryBean> purchaseHistoryBeanList) {
        this.mContext = mContext;
        this.purchaseHistoryBeanList = purchaseHistoryBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout's own params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.tv_title.setText(purchaseHistoryBeanList.get(position).getTitle());
        // The position captured here is the one at bind time; setPurchaseHistoryBeanList rebinds
        // every row, so it stays current after a list swap.
        myHolder.ll_main.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });
        // Separate from the row click, so a tap on the look-detail text reaches lookDetail and not
        // itemClick.
        myHolder.tv_look_detail.setOnClickListener(view -> {
            if (onLookDetailClickListener != null) {
                onLookDetailClickListener.lookDetail(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return purchaseHistoryBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_main;
        TextView tv_title;
        TextView tv_look_detail;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_main = itemView.findViewById(R.id.ll_main);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_look_detail = itemView.findViewById(R.id.tv_look_detail);
        }
    }

    public void setPurchaseHistoryBeanList(List<PurchaseHistoryBean> purchaseHistoryBeanList) {
        this.purchaseHistoryBeanList = purchaseHistoryBeanList;
        // Redraws every row, since the new list may differ anywhere.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnLookDetailClickListener {
        void lookDetail(int position);
    }

    public void setOnLookDetailClickListener(OnLookDetailClickListener onLookDetailClickListener) {
        this.onLookDetailClickListener = onLookDetailClickListener;
    }
}
