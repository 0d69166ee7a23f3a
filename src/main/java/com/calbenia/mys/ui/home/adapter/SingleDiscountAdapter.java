/*
 * Shows a list of SingleDiscountBean items in a RecyclerView, one item_single_discount row each,
 * with cover, title, author, score, summary and a buy label. onBindViewHolder writes every view
 * from the bean at the bound position. It also attaches two click listeners that report that
 * position to whichever OnBuyClickListener or OnItemClickListener is set when the click happens.
 * The adapter keeps the list it is given rather than a copy, and setSingleDiscountBeans swaps that
 * list and redraws the rows. The list must be non-null before the first layout, since getItemCount
 * and binding read it directly.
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
import com.calbenia.mys.ui.home.bean.SingleDiscountBean;
import com.calbenia.mys.view.GlideRoundTransform;

import java.util.List;

public class SingleDiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Rows in display order; position n in binding and in both listener callbacks indexes this
     * list.
     */
    private List<SingleDiscountBean> singleDiscountBeans;

    public SingleDiscountAdapter(Context mContext, List<SingleDiscountBean> singleDiscountBeans) {
        this.mContext = mContext;
        this.singleDiscountBeans = singleDiscountBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent so its layout params resolve, but not attached, because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_discount, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates MyViewHolder.
        MyViewHolder myHolder = (MyViewHolder) holder;

        // Each text and image is written from the bean when it has a non-empty value, and cleared otherwise.
        if (!TextUtils.isEmpty(singleDiscountBeans.get(position).getPic1())) {
            Glide.with(mContext).load(singleDiscountBeans.get(position).getPic1())
                    .transform(new GlideRoundTransform(mContext,3))
                    .into(myHolder.iv_cover);
        } else {
            // Loading null still goes through Glide, which cancels any earlier request on this
            // recycled view, so a cover from a previous row cannot arrive late.
            Glide.with(mContext).load((String) null).into(myHolder.iv_cover);
        }

        if (!TextUtils.isEmpty(singleDiscountBeans.get(position).getTitle())) {
            myHolder.tv_title.setText(singleDiscountBeans.get(position).getTitle());
        } else {
            myHolder.tv_title.setText("");
        }

        if (!TextUtils.isEmpty(singleDiscountBeans.get(position).getAuthor())) {
            myHolder.tv_author.setText(singleDiscountBeans.get(position).getAuthor());
        } else {
            myHolder.tv_author.setText("");
        }

        if (!TextUtils.isEmpty(singleDiscountBeans.get(position).getScore())) {
            // A one-character score gets a decimal appended, e.g. "8" shows as "8.0" while "7.5"
            // is shown as it is.
            if (singleDiscountBeans.get(position).getScore().length() == 1) {//兼容星星评分显示
                myHolder.tv_score_num.setText(singleDiscountBeans.get(position).getScore() + ".0");
            } else {
                myHolder.tv_score_num.setText(singleDiscountBeans.get(position).getScore());
            }

            // The score is halved for the bar, so it must parse as a float: "8" gives 4.0 and
            // "7.5" gives 3.75.
            myHolder.mRatingBar.setRating(Float.parseFloat(singleDiscountBeans.get(position).getScore())/2);
        } else {
            myHolder.tv_score_num.setText("");
            myHolder.mRatingBar.setRating(0);
        }

        if (!TextUtils.isEmpty(singleDiscountBeans.get(position).getContent())) {
            myHolder.tv_content.setText(singleDiscountBeans.get(position).getContent());
        } else {
            myHolder.tv_content.setText("");
        }

        // Label and colour are both set in each branch so a recycled row never mixes the two
        // states.
        if (singleDiscountBeans.get(position).isBuyStatus()) {
            myHolder.tv_buy.setText(mContext.getResources().getString(R.string.ALREADY_BUY));
            myHolder.tv_buy.setTextColor(mContext.getResources().getColor(R.color.c999999));
        } else {
            myHolder.tv_buy.setText(mContext.getResources().getString(R.string.CLICK_BUY));
            myHolder.tv_buy.setTextColor(mContext.getResources().getColor(R.color.c00AAFF));
        }

        // position is captured at bind time, but the listener field is read only on click, so a
        // listener set after binding is still reached.
        myHolder.tv_buy.setOnClickListener(view -> {
            if(onBuyClickListener!=null) {
                onBuyClickListener.buyBook(position);
            }
        });

        myHolder.ll_main.setOnClickListener(view -> {
            if(onItemClickListener!=null) {
                onItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return singleDiscountBeans.size();
    }

    public void setSingleDiscountBeans(List<SingleDiscountBean> singleDiscountBeans) {
        this.singleDiscountBeans = singleDiscountBeans;
        // No per-item change events are sent, so RecyclerView rebinds all visible rows.
        notifyDataSetChanged();
    }

    /**
     * Its fields are package-visible because the matching _ViewBinding class assigns them
     * directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_author)
        TextView tv_author;
        @BindView(R.id.tv_buy)
        TextView tv_buy;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Both stay null until set; until then the click handlers do nothing.
     */
    private OnItemClickListener onItemClickListener;
    private OnBuyClickListener onBuyClickListener;

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnBuyClickListener {
        void buyBook(int position);
    }

    public void setOnBuyClickListener(OnBuyClickListener onBuyClickListener) {
        this.onBuyClickListener = onBuyClickListener;
    }
}
