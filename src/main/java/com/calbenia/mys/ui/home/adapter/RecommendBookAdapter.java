/*
 * Lays out SelectedBean.SlideBean entries as book cards in a RecyclerView, each with a rounded
 * cover, title, author and a score shown both as text and on a RatingBar. Card sizes come from
 * screen metrics read once in the constructor. onBindViewHolder fills a card from the bean at its
 * position and forwards taps on it, by position, to an optional OnItemClickListener.
 * setSlideBeanList swaps the backing list and redraws.
 */
package com.calbenia.mys.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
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
import com.calbenia.mys.ui.home.bean.SelectedBean;
import com.calbenia.mys.view.GlideRoundTransform;

import java.util.List;

public class RecommendBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private Activity mActivity;
    private List<SelectedBean.SlideBean> slideBeanList;
    private DisplayMetrics metrics;
    private OnItemClickListener onItemClickListener;

    public RecommendBookAdapter(Context context, List<SelectedBean.SlideBean> slideBeanList, Activity activity) {
        this.mContext = context;
        this.slideBeanList = slideBeanList;
        this.mActivity=activity;

        //得到屏幕的高宽
        metrics = new DisplayMetrics();
        // Every bind sizes its card from this single reading of the display metrics.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View convertView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recommend_book, viewGroup, false);
        return new MyViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final int post =i;
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;

        // Each card takes a third of the screen width, 360 px on a 1080 px screen, so three cards
        // fill a row.
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(metrics.widthPixels / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        myViewHolder.ll_main.setLayoutParams(mainParams);

        int width = metrics.widthPixels / 3 - 20;
        // The frame is 20 px narrower than the card and keeps a 3:4 ratio in integer maths: 360 -
        // 20 = 340 wide and 340 * 4 / 3 = 453 high. It is centred in the card.
        int height = width * 4 / 3;
        LinearLayout.LayoutParams shadowParams = new LinearLayout.LayoutParams(width, height);
        shadowParams.gravity= Gravity.CENTER;
        myViewHolder.ll_shadow.setLayoutParams(shadowParams);

        // The cover is 30 px smaller each way than the frame, 310 by 423 in the example above.
        LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(width - 30, height - 30);
        myViewHolder.iv_cover.setLayoutParams(coverParams);

        if(!TextUtils.isEmpty(slideBeanList.get(i).getPic1())){
            Glide.with(mContext).load(slideBeanList.get(i).getPic1()).transform(new GlideRoundTransform(mContext, 5)).into(myViewHolder.iv_cover);
        }else {
            Glide.with(mContext).load((String) null).into(myViewHolder.iv_cover);
        }
        if(!TextUtils.isEmpty(slideBeanList.get(i).getTitle())){
            myViewHolder.tv_title.setText(slideBeanList.get(i).getTitle());
        }else {
            myViewHolder.tv_title.setText("");
        }
        if(!TextUtils.isEmpty(slideBeanList.get(i).getAuthor())){
            myViewHolder.tv_author.setText(slideBeanList.get(i).getAuthor());
        }else {
            myViewHolder.tv_author.setText("");
        }
        if(!TextUtils.isEmpty(slideBeanList.get(i).getScore())){
            // A one-character score gets ".0" appended, so "8" shows as "8.0", while "7.5" is
            // shown as it is.
            if(slideBeanList.get(i).getScore().length() == 1){
                myViewHolder.tv_score_num.setText(slideBeanList.get(i).getScore()+".0");
            }else {
                myViewHolder.tv_score_num.setText(slideBeanList.get(i).getScore());
            }
            // The score is parsed as a float and halved for the bar, so 8 gives 4 and 7.5 gives
            // 3.75; a non-empty score must therefore be numeric text.
            myViewHolder.mRatingBar.setRating(Float.parseFloat(slideBeanList.get(i).getScore())/2);
        }else {
            // Without a score, both the text and the bar are reset, so a reused card shows none of
            // its earlier values.
            myViewHolder.tv_score_num.setText("");
            myViewHolder.mRatingBar.setRating(0);
        }

        // The tap handler is set anew on each bind and reports the bind-time position; with no
        // listener set, taps do nothing.
        myViewHolder.ll_main.setOnClickListener(view -> {
            if(onItemClickListener!=null){
                onItemClickListener.itemClick(post);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return slideBeanList.size();
    }

    /**
     * Keeps the new list by reference and refreshes every card through notifyDataSetChanged.
     */
    public void setSlideBeanList(List<SelectedBean.SlideBean> list){
        this.slideBeanList=list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    /**
     * ButterKnife.bind fills these seven fields from itemView, so item_recommend_book must hold
     * each of these ids.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_author)
        TextView tv_author;
        @BindView(R.id.mRatingBar)
        RatingBar mRatingBar;
        @BindView(R.id.tv_score_num)
        TextView tv_score_num;
        @BindView(R.id.ll_shadow)
        LinearLayout ll_shadow;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener{
        void itemClick(int post);
    }
}
