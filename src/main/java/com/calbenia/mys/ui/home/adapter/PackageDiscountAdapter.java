/*
 * Binds a list of package-discount entries to RecyclerView rows. Each row shows up to three books,
 * with cover, title, introduction and author, plus a score and rating for the first book only, and
 * a buy button. onCreateViewHolder inflates item_package_discount into a MyViewHolder, whose views
 * ButterKnife fills. onBindViewHolder clears all book views, fills the slots from the entry's book
 * list, and wires clicks that pass the row position to whichever callbacks are set. The callback
 * fields are read at click time, so a listener can be set before or after rows are bound.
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
import com.calbenia.mys.ui.home.bean.PackDiscountBean;
import com.calbenia.mys.view.GlideRoundTransform;

import java.util.List;

public class PackageDiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both as the Glide request context and as the context for each GlideRoundTransform.
     */
    private Context mContext;
    private List<PackDiscountBean> packDiscountBeanList;
    private OnItemClickListener onItemClickListener;
    private OnBuyClickListener onBuyClickListener;
    /**
     * Keeps the given list reference as is. Later changes to that list reach the rows only after a
     * notify call.
     */
    public PackageDiscountAdapter(Context mContext, List<PackDiscountBean> packDiscountBeanList) {
        this.mContext = mContext;
        this.packDiscountBeanList = packDiscountBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false takes the parent's layout params without attaching
        // the view, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_package_discount, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever returns MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Holders are recycled between rows. Without this reset, a row with fewer books, or with
        // empty fields, would still show the text, rating and covers of the entry the holder
        // showed last.
        clearBookViews(myViewHolder);
        // A package with fewer than three books leaves the slots it has no book for cleared, and a
        // null list leaves all three cleared.
        if (packDiscountBeanList.get(position).getBooks() != null && !packDiscountBeanList.get(position).getBooks().isEmpty()){
            // All book views are cleared first, so an empty field leaves its view blank.
            // Glide loads the cover asynchronously with a GlideRoundTransform built with 5.
            if (!TextUtils.isEmpty(packDiscountBeanList.get(position).getBooks().get(0).getPic1())){
                Glide.with(mContext).load(packDiscountBeanList.get(position).getBooks().get(0).getPic1())
                        .transform(new GlideRoundTransform(mContext,5)).
                        into(myViewHolder.iv_cover1);
            }
            if(!TextUtils.isEmpty(packDiscountBeanList.get(position).getBooks().get(0).getTitle())){
                myViewHolder.tv_bookName1.setText(packDiscountBeanList.get(position).getBooks().get(0).getTitle());
            }
            if (!TextUtils.isEmpty(packDiscountBeanList.get(position).getBooks().get(0).getContent())){
                myViewHolder.tv_bookIntroduce1.setText(packDiscountBeanList.get(position).getBooks().get(0).getContent());
            }
            if (!TextUtils.isEmpty(packDiscountBeanList.get(position).getBooks().get(0).getAuthor())){
                myViewHolder.tv_author1.setText(packDiscountBeanList.get(position).getBooks().get(0).getAuthor());
            }
            // For example, the score "8.6" is shown as text and sets the rating to 4.3. A score
            // that is not a number makes Float.parseFloat throw NumberFormatException after the
            // text has already been set.
            if(!TextUtils.isEmpty(packDiscountBeanList.get(position).getBooks().get(0).getScore())){
                myViewHolder.tv_score_num.setText(packDiscountBeanList.get(position).getBooks().get(0).getScore());
                // the rating bar shows half of the score
                myViewHolder.mRatingBar.setRating(Float.parseFloat(packDiscountBeanList.get(position).getBooks().get(0).getScore())/2);
            }
            // This size check guards get(1). With two books, slots 1 and 2 are filled and slot 3
            // stays as cleared. Slots 2 and 3 have no score or rating views.
            if (packDiscountBeanList.get(position).getBooks().size() > 1) {
                if (!TextUtils.isEmpty(packDiscountBeanList.get(position).getBooks().get(1).getPic1())){
                    Glide.with(mContext).load(packDiscountBeanList.get(position).getBooks().get(1).getPic1())
                            .transform(new GlideRoundTransform(mContext,5)).into(myViewHolder.iv_cover2);
                }
                if (!TextUtils.isEmpty(packDiscountBeanList.get(position).getBooks().get(1).getTitle())){
                    myViewHolder.tv_bookName2.setText(packDiscountBeanList.get(position).getBooks().get(1).getTitle());
                }
                if (!TextUtils.isEmpty(packDiscountBeanList.get(position).getBooks().get(1).getAuthor())){
                    myViewHolder.tv_author2.setText(packDiscountBeanList.get(position).getBooks().get(1).getAuthor());
                }
                if (!TextUtils.isEmpty(packDiscountBeanList.get(position).getBooks().get(1).getContent())){
                    myViewHolder.tv_bookIntroduce2.setText(packDiscountBeanList.get(position).getBooks().get(1).getContent());
                }
            }
            // Only the first three books are shown. Any book past index 2 is ignored.
            if (packDiscountBeanList.get(position).getBooks().size() > 2) {
                if (!TextUtils.isEmpty(packDiscountBeanList.get(position).getBooks().get(2).getPic1())){
                    Glide.with(mContext).load(packDiscountBeanList.get(position).getBooks().get(2).getPic1())
                            .transform(new GlideRoundTransform(mContext,5)).into(myViewHolder.iv_cover3);
                }
                if (!TextUtils.isEmpty(packDiscountBeanList.get(position).getBooks().get(2).getTitle())){
                    myViewHolder.tv_bookName3.setText(packDiscountBeanList.get(position).getBooks().get(2).getTitle());
                }
                if (!TextUtils.isEmpty(packDiscountBeanList.get(position).getBooks().get(2).getAuthor())){
                    myViewHolder.tv_author3.setText(packDiscountBeanList.get(position).getBooks().get(2).getAuthor());
                }
                if (!TextUtils.isEmpty(packDiscountBeanList.get(position).getBooks().get(2).getContent())){
                    myViewHolder.tv_bookIntroduce3.setText(packDiscountBeanList.get(position).getBooks().get(2).getContent());
                }
            }
        }

        // Each bind replaces the listeners set by the previous bind, so a recycled holder reports
        // the position it was last bound to. The lambda checks the callback field when the click
        // happens, and a missing callback makes the click do nothing.
        myViewHolder.tv_buy.setOnClickListener(v -> {
            if (onBuyClickListener != null){
                onBuyClickListener.buyBook(position);
            }
        });
        // All three slot layouts report the row position, not a book index. Separate callback
        // types tell the slots apart, and a slot's click fires even when that slot has no book.
        myViewHolder.ll_newBookRecommend1.setOnClickListener(v -> {
            if (onLookBook1ClickListener != null){
                onLookBook1ClickListener.lookBook(position);
            }
        });
        myViewHolder.ll_newBookRecommend2.setOnClickListener(v -> {
            if (onLookBook2ClickListener != null){
                onLookBook2ClickListener.lookBook(position);
            }
        });
        myViewHolder.ll_newBookRecommend3.setOnClickListener(v -> {
            if (onLookBook3ClickListener != null){
                onLookBook3ClickListener.lookBook(position);
            }
        });

    }

    /**
     * Resets every book view to empty. The buy button and slot layouts are left alone because
     * onBindViewHolder sets their listeners on every bind anyway.
     */
    private void clearBookViews(MyViewHolder h) {
        // Loading a null model through Glide into an ImageView replaces any earlier request on
        // that view. A cover still loading for the holder's previous row therefore cannot appear
        // here later.
        Glide.with(mContext).load((String) null).into(h.iv_cover1);
        Glide.with(mContext).load((String) null).into(h.iv_cover2);
        Glide.with(mContext).load((String) null).into(h.iv_cover3);
        h.tv_bookName1.setText("");
        h.tv_bookIntroduce1.setText("");
        h.tv_author1.setText("");
        h.tv_score_num.setText("");
        // A rating of 0 matches the cleared score text, for books that have no score.
        h.mRatingBar.setRating(0);
        h.tv_bookName2.setText("");
        h.tv_author2.setText("");
        h.tv_bookIntroduce2.setText("");
        h.tv_bookName3.setText("");
        h.tv_author3.setText("");
        h.tv_bookIntroduce3.setText("");
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list's size, so the list must not be null when
        // RecyclerView asks for it.
        return packDiscountBeanList.size();
    }

    /**
     * Swaps in the new list by reference and redraws every row. No per-item change events are
     * sent.
     */
    public void setPackDiscountBeanList(List<PackDiscountBean> packDiscountBeanList) {
        this.packDiscountBeanList = packDiscountBeanList;
        notifyDataSetChanged();
    }

    /**
     * The fields are package-private so that the binding class in the same package can assign and
     * clear them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_cover1)
        ImageView iv_cover1;
        @BindView(R.id.tv_bookName1)
        TextView tv_bookName1;
        @BindView(R.id.tv_bookIntroduce1)
        TextView tv_bookIntroduce1;
        @BindView(R.id.tv_author1)
        TextView tv_author1;
        @BindView(R.id.mRatingBar)
        RatingBar mRatingBar;
        @BindView(R.id.tv_score_num)
        TextView tv_score_num;
        @BindView(R.id.iv_cover2)
        ImageView iv_cover2;
        @BindView(R.id.tv_bookName2)
        TextView tv_bookName2;
        @BindView(R.id.tv_author2)
        TextView tv_author2;
        @BindView(R.id.tv_bookIntroduce2)
        TextView tv_bookIntroduce2;
        @BindView(R.id.iv_cover3)
        ImageView iv_cover3;
        @BindView(R.id.tv_bookName3)
        TextView tv_bookName3;
        @BindView(R.id.tv_author3)
        TextView tv_author3;
        @BindView(R.id.tv_bookIntroduce3)
        TextView tv_bookIntroduce3;
        @BindView(R.id.tv_buy)
        TextView tv_buy;
        @BindView(R.id.ll_newBookRecommend1)
        LinearLayout ll_newBookRecommend1;
        @BindView(R.id.ll_newBookRecommend2)
        LinearLayout ll_newBookRecommend2;
        @BindView(R.id.ll_newBookRecommend3)
        LinearLayout ll_newBookRecommend3;

        public MyViewHolder(View view){
            super(view);
            // Fills the annotated fields from this row's view through the binding class for
            // MyViewHolder. The fields stay null until this call returns.
            ButterKnife.bind(this,view);

        }

    }
    public interface OnItemClickListener{
        void itemClick(int position);
    }
    /**
     * Receives the row position of the entry whose buy button was tapped.
     */
    public interface OnBuyClickListener{
        void buyBook(int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public void setOnBuyClickListener(OnBuyClickListener onBuyClickListener){
        this.onBuyClickListener = onBuyClickListener;
    }
    /**
     * The three look-book interfaces share one method shape. Separate types let each book slot
     * have its own callback, and each gets the row position.
     */
    public interface OnLookBook1ClickListener{
        void lookBook(int position);
    }

    public void setOnLookBook1ClickListener(OnLookBook1ClickListener onLookBook1ClickListener) {
        this.onLookBook1ClickListener = onLookBook1ClickListener;
    }

    /**
     * Stays null until its setter is called. While it is null, clicks on the first slot are
     * ignored.
     */
    private OnLookBook1ClickListener onLookBook1ClickListener;

    public interface OnLookBook2ClickListener{
        void lookBook(int position);
    }

    public void setOnLookBook2ClickListener(OnLookBook2ClickListener onLookBook2ClickListener) {
        this.onLookBook2ClickListener = onLookBook2ClickListener;
    }

    /**
     * Stays null until set. While it is null, clicks on the second slot are ignored.
     */
    private OnLookBook2ClickListener onLookBook2ClickListener;

    public interface OnLookBook3ClickListener{
        void lookBook(int position);
    }

    public void setOnLookBook3ClickListener(OnLookBook3ClickListener onLookBook3ClickListener) {
        this.onLookBook3ClickListener = onLookBook3ClickListener;
    }

    /**
     * Stays null until set. While it is null, clicks on the third slot are ignored.
     */
    private OnLookBook3ClickListener onLookBook3ClickListener;
}
