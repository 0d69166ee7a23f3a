/*
 * Shows a ranking list of books in a RecyclerView, one item_bill_board_container row per
 * BookBillBoardBean. onCreateViewHolder inflates a row and MyViewHolder binds its widgets;
 * onBindViewHolder then copies the cover, title, author, status, category and score of the bean at
 * that position into them. The list is held by reference and replaced through
 * setBookBillBoardBeanList, which redraws every row. A click on a row's main layout goes to the
 * listener set with setOnItemClickListener.
 */
package com.calbenia.mys.ui.home.adapter;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calbenia.mys.R;
import com.calbenia.mys.ui.home.bean.BookBillBoardBean;
import com.calbenia.mys.view.GlideRoundTransform;

import java.util.List;

/**
 * 排行榜adapter
 */
public class BillBoardAdapter extends RecyclerView.Adapter{

    private Context mContext;
    /**
     * Must be non-null before the list is shown, since getItemCount calls size on it.
     */
    private List<BookBillBoardBean>bookBillBoardBeanList;
    /**
     * May stay null; clicks are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public BillBoardAdapter(Context context, List<BookBillBoardBean>bookBillBoardBeans){
        this.mContext = context;
        this.bookBillBoardBeanList = bookBillBoardBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself, while parent still
        // supplies the layout params of the inflated root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_board_container, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Every field is set only when non-empty. An empty or null value clears the view, so nothing
     * from an earlier row stays on a reused holder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        if (!TextUtils.isEmpty(bookBillBoardBeanList.get(position).getPic1())){
            // The cover is drawn through GlideRoundTransform given 2; loading null in the else
            // branch clears any cover left from an earlier row.
            Glide.with(mContext).load(bookBillBoardBeanList.get(position).getPic1()).transform(new GlideRoundTransform(mContext, 2)).into(myViewHolder.iv_cover);
        }else {
            Glide.with(mContext).load((String) null).into(myViewHolder.iv_cover);
        }

        if (!TextUtils.isEmpty(bookBillBoardBeanList.get(position).getTitle())){
            myViewHolder.tv_title.setText(bookBillBoardBeanList.get(position).getTitle());
        }else {
            myViewHolder.tv_title.setText("");
        }

        if (!TextUtils.isEmpty(bookBillBoardBeanList.get(position).getAuthor())){
            myViewHolder.tv_author.setText(bookBillBoardBeanList.get(position).getAuthor());
        }else {
            myViewHolder.tv_author.setText("");
        }

        if (!TextUtils.isEmpty(bookBillBoardBeanList.get(position).getZt())){
            myViewHolder.tv_status.setText(bookBillBoardBeanList.get(position).getZt());
        }else {
            myViewHolder.tv_status.setText("");
        }

        if (!TextUtils.isEmpty(bookBillBoardBeanList.get(position).getFlmc())) {
            myViewHolder.tv_type.setText(bookBillBoardBeanList.get(position).getFlmc());
        }else {
            myViewHolder.tv_type.setText("");
        }

        // A one-character score gets ".0" added: "8" shows "8.0分", while "8.5" or "10" shows as
        // is. The rating is half the parsed score, so "8" gives 4 stars and "8.5" gives 4.25; a
        // score that is not a number makes parseFloat throw.
        if (!TextUtils.isEmpty(bookBillBoardBeanList.get(position).getScore())) {
            if (bookBillBoardBeanList.get(position).getScore().length() == 1) {
                myViewHolder.tv_score_num.setText(bookBillBoardBeanList.get(position).getScore()+".0分");
            }else {
                myViewHolder.tv_score_num.setText(bookBillBoardBeanList.get(position).getScore()+"分");
            }
            myViewHolder.mRatingBar.setRating(Float.parseFloat(bookBillBoardBeanList.get(position).getScore())/2);
        }else {
            myViewHolder.tv_score_num.setText("");
            myViewHolder.mRatingBar.setRating(0);
        }

        // The lambda keeps the position of this bind, so a click reports that index until the row
        // is bound again.
        myViewHolder.ll_main.setOnClickListener(view -> {
            if (onItemClickListener!=null){
                onItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookBillBoardBeanList.size();
    }

    /**
     * 刷新数据
     */
    public void setBookBillBoardBeanList(List<BookBillBoardBean> bookBillBoardBeanList) {
        this.bookBillBoardBeanList = bookBillBoardBeanList;
        // notifyDataSetChanged rebinds all visible rows, without item animations.
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.mRatingBar)
        RatingBar mRatingBar;
        @BindView(R.id.tv_score_num)
        TextView tv_score_num;
        @BindView(R.id.tv_author)
        TextView tv_author;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_type)
        TextView tv_type;
        public MyViewHolder(View view){
            super(view);
            // Fills the @BindView fields through the view binding class for this holder.
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Receives the adapter position of the clicked row, an index into the current list.
     */
    public interface OnItemClickListener{
        void itemClick(int position);
    }

    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
