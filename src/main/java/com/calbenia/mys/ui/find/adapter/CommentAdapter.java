/*
 * Shows a list of comment records in a RecyclerView, one item_comment row per record.
 * onCreateViewHolder inflates a row and wraps it in MyViewHolder, which records the row's default
 * badge background and name colours. onBindViewHolder fills each view from the record at that
 * position and loads pictures with Glide. It sets every view on each bind, so a recycled row keeps
 * nothing from an earlier record. Taps on the row or its head image go to optional listeners as
 * the bound position. setWonderfulCommentBeanList swaps the list and redraws every row.
 */
package com.calbenia.mys.ui.find.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calbenia.mys.R;
import com.calbenia.mys.ui.find.bean.WonderfulCommentBean;
import com.calbenia.mys.view.GlideRoundTransform;

import java.util.List;

/**
 * 精彩点评
 */

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for every Glide request and for the colour lookups in onBindViewHolder.
     */
    private Context mContext;
    /**
     * Kept by reference, not copied. getItemCount and onBindViewHolder read it directly, so a
     * caller's changes appear only after a notify call.
     */
    private List<WonderfulCommentBean> wonderfulCommentBeanList;
    /**
     * May stay null; row taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;
    private OnHeadImageClickListener onHeadImageClickListener;

    /**
     * getItemCount calls size() on the list, so it must not be null.
     */
    public CommentAdapter(Context mContext, List<WonderfulCommentBean> list) {
        this.mContext = mContext;
        this.wonderfulCommentBeanList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params.
        // RecyclerView then attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent,
                false);
        // viewType is ignored; every row uses the same layout and holder.
        CommentAdapter.MyViewHolder holder = new CommentAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder creates only MyViewHolder instances.
        CommentAdapter.MyViewHolder myViewHolder = (CommentAdapter.MyViewHolder) holder;
        // The title and right-hand buttons are hidden on every bind, whatever state a recycled row
        // had.
        myViewHolder.tv_title.setVisibility(View.GONE);
        myViewHolder.ll_right_button.setVisibility(View.GONE);
        // A null or empty head picture URL falls back to img_logo. With a URL, img_logo also shows
        // as a placeholder until the download finishes.
        if (!TextUtils.isEmpty(wonderfulCommentBeanList.get(position).getHeaderPic())) {
            Glide.with(mContext)
                    .load(wonderfulCommentBeanList.get(position).getHeaderPic())
                    .placeholder(R.mipmap.img_logo)
                    .into(myViewHolder.iv_head_image);
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.img_logo)
                    .into(myViewHolder.iv_head_image);
        }
        if (!TextUtils.isEmpty(wonderfulCommentBeanList.get(position).getTitlePic())) {
            Glide.with(mContext)
                    .load(wonderfulCommentBeanList.get(position).getTitlePic())
                    .into(myViewHolder.iv_vip_tag);
        } else {
            // Loading a null model makes Glide clear this view and its pending request. That keeps
            // a recycled row from showing the previous record's tag.
            Glide.with(mContext).load((String) null).into(myViewHolder.iv_vip_tag);
        }
        // Each text field is set to an empty string when its value is null or empty, for the same
        // reason as the image clears.
        if (!TextUtils.isEmpty(wonderfulCommentBeanList.get(position).getNicheng())) {
            myViewHolder.tv_userName.setText(wonderfulCommentBeanList.get(position).getNicheng());
        } else {
            myViewHolder.tv_userName.setText("");
        }
        if (!TextUtils.isEmpty(wonderfulCommentBeanList.get(position).getInsert_time())) {
            myViewHolder.tv_time.setText(wonderfulCommentBeanList.get(position).getInsert_time());
        } else {
            myViewHolder.tv_time.setText("");
        }
        if (!TextUtils.isEmpty(wonderfulCommentBeanList.get(position).getContent())) {
            myViewHolder.tv_content.setText(wonderfulCommentBeanList.get(position).getContent());
        } else {
            myViewHolder.tv_content.setText("");
        }
        // The cover is loaded through GlideRoundTransform. An empty URL clears the view the same
        // way as the tag image.
        if (!TextUtils.isEmpty(wonderfulCommentBeanList.get(position).getBookPic1())) {
            Glide.with(mContext)
                    .load(wonderfulCommentBeanList.get(position).getBookPic1())
                    .transform(new GlideRoundTransform(mContext, 2))
                    .into(myViewHolder.iv_cover);
        } else {
            Glide.with(mContext).load((String) null).into(myViewHolder.iv_cover);
        }
        if (!TextUtils.isEmpty(wonderfulCommentBeanList.get(position).getBookTitle())) {
            myViewHolder.tv_book_name.setText(wonderfulCommentBeanList.get(position).getBookTitle());
        } else {
            myViewHolder.tv_book_name.setText("");
        }
        if (!TextUtils.isEmpty(wonderfulCommentBeanList.get(position).getBookAuthor())) {
            myViewHolder.tv_author.setText(wonderfulCommentBeanList.get(position).getBookAuthor());
        } else {
            myViewHolder.tv_author.setText("");
        }
        // The read count gets a fixed suffix. For example, "1200" is shown as "1200在看".
        if (!TextUtils.isEmpty(wonderfulCommentBeanList.get(position).getBookReadNum())) {
            myViewHolder.tv_book_look_number.setText(wonderfulCommentBeanList.get(position)
                    .getBookReadNum() + "在看");
        } else {
            myViewHolder.tv_book_look_number.setText("");
        }
        if (!TextUtils.isEmpty(wonderfulCommentBeanList.get(position).getBookContent())) {
            myViewHolder.tv_book_content.setText(wonderfulCommentBeanList.get(position)
                    .getBookContent());
        } else {
            myViewHolder.tv_book_content.setText("");
        }
        // The label, name colour and badge background go back to the layout defaults first.
        // getVip must hold a decimal integer, because parseInt throws NumberFormatException on
        // anything else. An empty level or a value outside 0 to 7 keeps those defaults. Levels 0
        // to 3 set only the label. Levels 4 to 7 also swap the badge background and set the name
        // colour to cEA477B.
        myViewHolder.tv_vip_level.setText("");
        // userNameColors and vipLevelBackground were read in the holder constructor, before any
        // bind could change them. So they are the layout's own values.
        myViewHolder.tv_userName.setTextColor(myViewHolder.userNameColors);
        myViewHolder.rel_vip_level.setBackgroundDrawable(myViewHolder.vipLevelBackground);
        if (!TextUtils.isEmpty(wonderfulCommentBeanList.get(position).getVip())) {
            // Example: a vip of "5" reaches case 5. That sets the 昭仪 label and the
            // img_qipao_zhaoyi background, and turns the name cEA477B.
            switch (Integer.parseInt(wonderfulCommentBeanList.get(position).getVip())) {
                case 0:
                    myViewHolder.tv_vip_level.setText("等级:用户");
                    break;
                case 1:
                    myViewHolder.tv_vip_level.setText("等级:才人");
                    break;
                case 2:
                    myViewHolder.tv_vip_level.setText("等级:美人");
                    break;
                case 3:
                    myViewHolder.tv_vip_level.setText("等级:贵人");
                    break;
                case 4:
                    myViewHolder.tv_vip_level.setText("等级:婕妤");
                    myViewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_jieshu);
                    myViewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                    break;
                case 5:
                    myViewHolder.tv_vip_level.setText("等级:昭仪");
                    myViewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_zhaoyi);
                    myViewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                    break;
                case 6:
                    myViewHolder.tv_vip_level.setText("等级:贵妃");
                    myViewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_guifei);
                    myViewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                    break;
                case 7:
                    myViewHolder.tv_vip_level.setText("等级:皇后");
                    myViewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_huanghou);
                    myViewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                    break;
            }
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // taps. The position passed is the one captured when this row was bound.
        myViewHolder.ll_main.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });
        // Head image taps go to their own listener, read at click time in the same way.
        myViewHolder.iv_head_image.setOnClickListener(view -> {
            if (onHeadImageClickListener != null) {
                onHeadImageClickListener.headImageClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return wonderfulCommentBeanList.size();
    }

    /**
     * The new list is used by reference and must not be null. notifyDataSetChanged rebinds every
     * visible row without per-item change animations.
     */
    public void setWonderfulCommentBeanList(List<WonderfulCommentBean> list) {
        this.wonderfulCommentBeanList = list;
        notifyDataSetChanged();
    }

    /**
     * Pass null to stop reporting row taps.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the position the tapped row was bound at.
     */
    public interface OnItemClickListener {
        void itemClick(int position);
    }

    /**
     * Pass null to stop reporting head image taps.
     */
    public void setOnHeadImageClickListener(OnHeadImageClickListener onHeadImageClickListener) {
        this.onHeadImageClickListener = onHeadImageClickListener;
    }

    public interface OnHeadImageClickListener {
        void headImageClick(int position);
    }

    /**
     * Holds the views of one item_comment row. ButterKnife.bind fills every @BindView field, so
     * none of them is null after construction.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_vip_level) TextView tv_vip_level;
        @BindView(R.id.iv_head_image) ImageView iv_head_image;
        @BindView(R.id.tv_userName) TextView tv_userName;
        @BindView(R.id.tv_time) TextView tv_time;
        @BindView(R.id.tv_title) TextView tv_title;
        @BindView(R.id.tv_content) TextView tv_content;
        @BindView(R.id.iv_comment) ImageView iv_comment;
        @BindView(R.id.rel_vip_level) RelativeLayout rel_vip_level;
        @BindView(R.id.iv_cover) ImageView iv_cover;
        @BindView(R.id.tv_book_name) TextView tv_book_name;
        @BindView(R.id.tv_author) TextView tv_author;
        @BindView(R.id.tv_book_look_number) TextView tv_book_look_number;
        @BindView(R.id.tv_book_content) TextView tv_book_content;
        @BindView(R.id.ll_main) LinearLayout ll_main;
        @BindView(R.id.ll_right_button) LinearLayout ll_right_button;
        @BindView(R.id.iv_vip_tag) ImageView iv_vip_tag;
        /**
         * The layout's own badge background, restored at the start of each bind before levels 4 to
         * 7 may replace it.
         */
        Drawable vipLevelBackground;
        /**
         * The layout's own name colours, restored at the start of each bind before levels 4 to 7
         * may override them.
         */
        ColorStateList userNameColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            // bind must come first, since it fills rel_vip_level and tv_userName, which the next
            // two lines read.
            ButterKnife.bind(this, itemView);
            vipLevelBackground = rel_vip_level.getBackground();
            userNameColors = tv_userName.getTextColors();
        }
    }
}
