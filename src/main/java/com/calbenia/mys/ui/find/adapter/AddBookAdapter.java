/*
 * Binds a list of AddBookBean, or any subtype, into RecyclerView book rows. Each row shows the
 * cover, title, author, zt and flmc, plus a score as text and on a RatingBar. Taps on a row's main
 * layout go, by position, to one listener. Because the class is generic, the shelf version reuses
 * it with BookShelfBean items.
 */
package com.calbenia.mys.ui.find.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calbenia.mys.R;
import com.calbenia.mys.ui.find.bean.AddBookBean;
import com.calbenia.mys.view.GlideRoundTransform;

import java.util.List;

/**
 * 搜索结果: books found to attach to a post, in the billboard's book row (item_bill_board_container).
 */
public class AddBookAdapter<T extends AddBookBean> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<T> beanList;
    /**
     * Null until set; taps before that are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public AddBookAdapter(Context context, List<T> beanList) {
        this.mContext = context;
        this.beanList = beanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_board_container, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Every view is set on both branches below, so a recycled holder never keeps the previous
        // book's values.
        T bean = beanList.get(position);
        if (!TextUtils.isEmpty(bean.getPic1())) {
            Glide.with(mContext).load(bean.getPic1()).transform(new GlideRoundTransform(mContext, 2)).into(myViewHolder.iv_cover);
        } else {
            // Loading null clears the request left on the recycled image view.
            Glide.with(mContext).load((String) null).into(myViewHolder.iv_cover);
        }
        myViewHolder.tv_title.setText(bean.getTitle());
        myViewHolder.tv_author.setText(bean.getAuthor());
        myViewHolder.tv_status.setText(bean.getZt());
        myViewHolder.tv_type.setText(bean.getFlmc());
        if (!TextUtils.isEmpty(bean.getScore())) {
            // A one-character score gets ".0" so whole numbers show one decimal: "8" becomes
            // "8.0分", while "8.5" and "10" are shown as given, with "分" added.
            myViewHolder.tv_score_num.setText(bean.getScore().length() == 1 ? bean.getScore() + ".0分" : bean.getScore() + "分");
            // The rating is half the score: "8.5" sets 4.25 on the bar and "10" sets 5.
            myViewHolder.mRatingBar.setRating(Float.parseFloat(bean.getScore()) / 2);
        } else {
            myViewHolder.tv_score_num.setText("");
            // With no score, the text is empty and the bar shows nothing.
            myViewHolder.mRatingBar.setRating(0);
        }
        // Only ll_main reacts to taps, not the whole item view; the position is fixed when the row
        // is bound.
        myViewHolder.ll_main.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public void setAddBookBeans(List<T> beanList) {
        this.beanList = beanList;
        // Holds the new list by reference and redraws every row.
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_main;
        ImageView iv_cover;
        TextView tv_title;
        RatingBar mRatingBar;
        TextView tv_score_num;
        TextView tv_author;
        TextView tv_status;
        TextView tv_type;

        public MyViewHolder(View view) {
            super(view);
            ll_main = view.findViewById(R.id.ll_main);
            iv_cover = view.findViewById(R.id.iv_cover);
            tv_title = view.findViewById(R.id.tv_title);
            mRatingBar = view.findViewById(R.id.mRatingBar);
            tv_score_num = view.findViewById(R.id.tv_score_num);
            tv_author = view.findViewById(R.id.tv_author);
            tv_status = view.findViewById(R.id.tv_status);
            tv_type = view.findViewById(R.id.tv_type);
        }
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
