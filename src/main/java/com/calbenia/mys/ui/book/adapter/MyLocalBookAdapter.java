/*
 * Lists downloaded books by title in a RecyclerView and reports row taps, by position, to one
 * listener. The list is held by reference; setCollBookBeans swaps it and redraws every row.
 */
package com.calbenia.mys.ui.book.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbenia.mys.R;
import com.calbenia.mys.db.entity.CollBookBean;

import java.util.List;

/**
 * 本地书籍: one row per downloaded book, showing its title.
 */
public class MyLocalBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CollBookBean> collBookBeans;
    /**
     * Null until set; taps before that are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public MyLocalBookAdapter(Context mContext, List<CollBookBean> collBookBeans) {
        this.mContext = mContext;
        this.collBookBeans = collBookBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_book, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.tv_title.setText(collBookBeans.get(position).getTitle());
        // A fresh listener is set on each bind. It reads onItemClickListener at tap time, so a
        // listener set after binding still receives taps.
        myHolder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return collBookBeans.size();
    }

    public void setCollBookBeans(List<CollBookBean> collBookBeans) {
        this.collBookBeans = collBookBeans;
        // notifyDataSetChanged rebinds every visible row, which also refreshes the positions their
        // click listeners report.
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public MyViewHolder(View view) {
            super(view);
            // Looked up once per holder, then reused across binds.
            tv_title = view.findViewById(R.id.tv_title);
        }
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
