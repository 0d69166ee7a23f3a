/*
 * Lists strings as plain text rows and reports which row's text was tapped. Each string in
 * chapterAreaList becomes one item_switch_chapter row, and the OnItemClickListener receives the
 * bound position. No method replaces the list, so the list passed to the constructor serves for
 * the adapter's whole life.
 */
package com.calbenia.mys.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbenia.mys.R;

import java.util.List;

public class SwitchChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Kept as passed; rows index it directly, so it must be non-null.
     */
    private List<String> chapterAreaList;

    public SwitchChapterAdapter(Context mContext, List<String> chapterAreaList) {
        this.mContext = mContext;
        this.chapterAreaList = chapterAreaList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_switch_chapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;

        myHolder.category_tv_chapter.setText(chapterAreaList.get(position));

        // Only the text view takes the click, since ll_main gets no listener here. position is
        // fixed at bind time, and the listener field is read when the text is tapped.
        myHolder.category_tv_chapter.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chapterAreaList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.category_tv_chapter)
        TextView category_tv_chapter;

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
}
