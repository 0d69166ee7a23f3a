/*
 * Shows ReadBookBean entries in a RecyclerView, one row per list element, using the
 * item_bill_board_container layout. onCreateViewHolder inflates a row and binds its views into
 * MyViewHolder. onBindViewHolder copies cover, title, author, status, score and category from the
 * element at that position into those views. It clears each view whose value is empty, because
 * rows are reused. The list is shared with the caller and swapped by setReadBookBeanList, which
 * redraws every row, and row taps go to the listener set with setOnItemClickListener.
 */
package com.calbenia.mys.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calbenia.mys.R;
import com.calbenia.mys.ui.mine.bean.ReadBookBean;
import com.calbenia.mys.view.GlideRoundTransform;

import java.util.List;

public class ReadBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it must not be
     * null. Changes the caller makes to it appear only after a notify call.
     */
    private List<ReadBookBean> readBookBeanList;
    /**
     * May stay null, in which case a tap does nothing.
     */
    private OnItemClickListener onItemClickListener;

    public ReadBookAdapter(Context context, List<ReadBookBean> mReadBookBeanList) {
        this.mContext = context;
        this.readBookBeanList = mReadBookBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_board_container, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myHolder = (MyViewHolder) holder;
        // A non-empty cover URL is loaded with GlideRoundTransform applied. An empty one loads
        // null, so Glide clears any image a recycled row still held.
        if (!TextUtils.isEmpty(readBookBeanList.get(position).getPic1())) {
            Glide.with(mContext).load(readBookBeanList.get(position).getPic1()).transform(new GlideRoundTransform(mContext, 2)).into(myHolder.iv_cover);
        } else {
            Glide.with(mContext).load((String) null).into(myHolder.iv_cover);
        }
        if (!TextUtils.isEmpty(readBookBeanList.get(position).getTitle())) {
            myHolder.tv_title.setText(readBookBeanList.get(position).getTitle());
        } else {
            myHolder.tv_title.setText("");
        }
        if (!TextUtils.isEmpty(readBookBeanList.get(position).getAuthor())) {
            myHolder.tv_author.setText(readBookBeanList.get(position).getAuthor());
        } else {
            myHolder.tv_author.setText("");
        }
        if (!TextUtils.isEmpty(readBookBeanList.get(position).getZt())) {
            myHolder.tv_status.setText(readBookBeanList.get(position).getZt());
        } else {
            myHolder.tv_status.setText("");
        }
        // Scores one character long gain a decimal: "8" shows "8.0分", while "8.5" and "10" are
        // shown as they are with "分". The score must parse as a float for the rating step, where
        // for example "8.5" gives 4.25 stars.
        if (!TextUtils.isEmpty(readBookBeanList.get(position).getScore())) {
            if (readBookBeanList.get(position).getScore().length() == 1) {
                myHolder.tv_score_num.setText(readBookBeanList.get(position).getScore() + ".0分");
            } else {
                myHolder.tv_score_num.setText(readBookBeanList.get(position).getScore() + "分");
            }
            // score is out of 10, the rating bar shows 5 stars
            myHolder.mRatingBar.setRating(Float.parseFloat(readBookBeanList.get(position).getScore()) / 2);
        } else {
            myHolder.tv_score_num.setText("");
            myHolder.mRatingBar.setRating(0);
        }
        if (!TextUtils.isEmpty(readBookBeanList.get(position).getFlmc())) {
            myHolder.tv_type.setText(readBookBeanList.get(position).getFlmc());
        } else {
            myHolder.tv_type.setText("");
        }
        // The lambda captures the position as bound now, and the listener receives that index into
        // readBookBeanList.
        myHolder.ll_main.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return readBookBeanList.size();
    }

    /**
     * Fields stay non-private so the binding class can assign them. All are filled by
     * ButterKnife.bind in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.ll_score)
        LinearLayout ll_score;
        @BindView(R.id.tv_author)
        TextView tv_author;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.ll_type)
        LinearLayout ll_type;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_score_num)
        TextView tv_score_num;
        @BindView(R.id.mRatingBar)
        RatingBar mRatingBar;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setReadBookBeanList(List<ReadBookBean> mReadBookBeanList) {
        this.readBookBeanList = mReadBookBeanList;
        // notifyDataSetChanged rebinds all rows, with no per-item animation.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
