/*
 * Shows a list of sub-post comments in a RecyclerView, one item_comment row per entry.
 * onCreateViewHolder inflates a row, and MyViewHolder binds its views and saves the level badge's
 * first background. onBindViewHolder then fills each view from the entry at its position, and on
 * empty data it resets the view, because holders are reused across positions. Four optional
 * listeners, set by setters, receive the bound position when the avatar, the row, the zan icon or
 * the comment icon is tapped. setSubPostsBeanList replaces the list and redraws all rows.
 */
package com.calbenia.mys.ui.find.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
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
import com.calbenia.mys.ui.find.bean.PostDetailBean;

import java.util.List;

public class PostDetailCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide loads and for looking up strings and colors while binding.
     */
    private Context mContext;
    /**
     * The list reference is kept as given. getItemCount and binding read it directly, so a caller
     * who changes its contents must notify the adapter.
     */
    private List<PostDetailBean.SubPostListBean> subPostsBeanList;
    /**
     * Set once at construction. It shows or hides ll_right_button in every row alike.
     */
    private boolean isShowRightBtn;

    public PostDetailCommentAdapter(Context mContext, List<PostDetailBean.SubPostListBean> subPostsBeanList, boolean isShowRightBtn) {
        this.mContext = mContext;
        this.subPostsBeanList = subPostsBeanList;
        this.isShowRightBtn = isShowRightBtn;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder returns a MyViewHolder for every viewType.
        MyViewHolder myHolder = (MyViewHolder) holder;
        // ll_book is hidden on every bind, whatever the entry holds.
        myHolder.ll_book.setVisibility(View.GONE);
        if (isShowRightBtn) {
            myHolder.ll_right_button.setVisibility(View.VISIBLE);
        } else {
            myHolder.ll_right_button.setVisibility(View.GONE);
        }

        // With a null user, the avatar shows the logo, the vip tag is hidden, and the name and
        // level are cleared.
        if (subPostsBeanList.get(position).getUsr() != null) {
            // A non-empty header pic is loaded with the logo as placeholder. An empty one loads
            // the logo directly.
            if (!TextUtils.isEmpty(subPostsBeanList.get(position).getUsr().getHeaderPic())) {
                Glide.with(mContext)
                        .load(subPostsBeanList.get(position).getUsr().getHeaderPic())
                        .placeholder(R.mipmap.img_logo)
                        .into(myHolder.iv_head_image);
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.img_logo)
                        .into(myHolder.iv_head_image);
            }
            // The vip tag image is drawn only when a title pic exists. Otherwise the view is
            // hidden.
            if (!TextUtils.isEmpty(subPostsBeanList.get(position).getTitlePic())) {
                myHolder.iv_vip_tag.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(subPostsBeanList.get(position).getTitlePic())
                        .into(myHolder.iv_vip_tag);
            } else {
                myHolder.iv_vip_tag.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(subPostsBeanList.get(position).getUsr().getNicheng())) {
                myHolder.tv_userName.setText(subPostsBeanList.get(position).getUsr().getNicheng());
            } else {
                myHolder.tv_userName.setText("");
            }
            if (!TextUtils.isEmpty(subPostsBeanList.get(position).getUsr().getVip())) {
                // parseInt throws on a vip string that is not a number. Values outside 0 to 7
                // match no case, so the level text, badge background and name color keep what the
                // reused holder last showed.
                switch (Integer.parseInt(subPostsBeanList.get(position).getUsr().getVip())) {
                    case 0:
                        // Levels 0 to 3 set the text and the c000000 name color, and restore the
                        // rel_vip_level background the row was inflated with.
                        myHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP0));
                        myHolder.rel_vip_level.setBackgroundDrawable(myHolder.defaultVipLevelBackground);
                        myHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.c000000));
                        break;
                    case 1:
                        myHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP1));
                        myHolder.rel_vip_level.setBackgroundDrawable(myHolder.defaultVipLevelBackground);
                        myHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.c000000));
                        break;
                    case 2:
                        myHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP2));
                        myHolder.rel_vip_level.setBackgroundDrawable(myHolder.defaultVipLevelBackground);
                        myHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.c000000));
                        break;
                    case 3:
                        myHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP3));
                        myHolder.rel_vip_level.setBackgroundDrawable(myHolder.defaultVipLevelBackground);
                        myHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.c000000));
                        break;
                    // Levels 4 to 7 each set their own mipmap badge and the cEA477B name color.
                    // For example, vip "5" gives the LEVEL_VIP5 text on img_qipao_zhaoyi.
                    case 4:
                        myHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP4));
                        myHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_jieshu);
                        myHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                        break;
                    case 5:
                        myHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP5));
                        myHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_zhaoyi);
                        myHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                        break;
                    case 6:
                        myHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP6));
                        myHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_guifei);
                        myHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                        break;
                    case 7:
                        myHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP7));
                        myHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_huanghou);
                        myHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                        break;
                }
            } else {
                // An empty vip clears the level text and restores the saved badge background; it
                // leaves the name color untouched.
                myHolder.tv_vip_level.setText("");
                myHolder.rel_vip_level.setBackgroundDrawable(myHolder.defaultVipLevelBackground);
            }
        } else {
            Glide.with(mContext).load(R.mipmap.img_logo).into(myHolder.iv_head_image);
            myHolder.iv_vip_tag.setVisibility(View.GONE);
            myHolder.tv_userName.setText("");
            myHolder.tv_vip_level.setText("");
            myHolder.rel_vip_level.setBackgroundDrawable(myHolder.defaultVipLevelBackground);
        }
        // Time, zan and comment counts are cleared when empty. Title and content instead hide
        // their views when empty.
        if (!TextUtils.isEmpty(subPostsBeanList.get(position).getInsert_time()))
            myHolder.tv_time.setText(subPostsBeanList.get(position).getInsert_time());
        else
            myHolder.tv_time.setText("");
        if (!TextUtils.isEmpty(subPostsBeanList.get(position).getTitle())) {
            myHolder.tv_title.setVisibility(View.VISIBLE);
            myHolder.tv_title.setText(subPostsBeanList.get(position).getTitle());
        } else
            myHolder.tv_title.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(subPostsBeanList.get(position).getContent())) {
            myHolder.tv_content.setVisibility(View.VISIBLE);
            myHolder.tv_content.setText(subPostsBeanList.get(position).getContent());
        } else
            myHolder.tv_content.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(subPostsBeanList.get(position).getZan_num()))
            myHolder.tv_zan_number.setText(subPostsBeanList.get(position).getZan_num());
        else
            myHolder.tv_zan_number.setText("");
        if (!TextUtils.isEmpty(subPostsBeanList.get(position).getComment_num()))
            myHolder.tv_comment_number.setText(subPostsBeanList.get(position).getComment_num());
        else
            myHolder.tv_comment_number.setText("");

        // Each listener is read when the tap happens, so a setter called after binding still takes
        // effect. The callback receives the position this row was last bound with.
        myHolder.iv_head_image.setOnClickListener(view -> {
            if (onHeadImageClickListener != null) {
                onHeadImageClickListener.headImageClick(position);
            }
        });
        myHolder.ll_main.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });
        myHolder.iv_zan.setOnClickListener(view -> {
            if (onZanClickListener != null) {
                onZanClickListener.zanClickListener(position);
            }
        });
        myHolder.iv_comment.setOnClickListener(view -> {
            if (onCommentClickListener != null) {
                onCommentClickListener.commentClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the held list, so the list must be non-null whenever the
        // RecyclerView asks for it.
        return subPostsBeanList.size();
    }

    public void setSubPostsBeanList(List<PostDetailBean.SubPostListBean> subPostsBeanList) {
        this.subPostsBeanList = subPostsBeanList;
        // Every row is redrawn; no per-item change is worked out.
        notifyDataSetChanged();
    }

    /**
     * Each field is filled by ButterKnife.bind in the constructor and stays null until then.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.iv_head_image)
        ImageView iv_head_image;
        @BindView(R.id.tv_userName)
        TextView tv_userName;
        @BindView(R.id.ll_right_button)
        LinearLayout ll_right_button;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.ll_book)
        LinearLayout ll_book;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.iv_zan)
        ImageView iv_zan;
        @BindView(R.id.iv_comment)
        ImageView iv_comment;
        @BindView(R.id.tv_zan_number)
        TextView tv_zan_number;
        @BindView(R.id.rel_vip_level)
        RelativeLayout rel_vip_level;
        @BindView(R.id.tv_vip_level)
        TextView tv_vip_level;
        @BindView(R.id.tv_comment_number)
        TextView tv_comment_number;
        @BindView(R.id.iv_vip_tag)
        ImageView iv_vip_tag;
        /**
         * Background of rel_vip_level as inflated, saved once per holder. It lets levels 0 to 3,
         * an empty vip and a null user put it back after a level 4 to 7 row replaced it.
         */
        Drawable defaultVipLevelBackground;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This must run after bind, because rel_vip_level is null until then.
            defaultVipLevelBackground = rel_vip_level.getBackground();
        }
    }

    /**
     * Gets the position of the row whose avatar was tapped. With no listener set, the tap does
     * nothing.
     */
    public interface OnHeadImageClickListener {
        void headImageClick(int position);
    }

    private OnHeadImageClickListener onHeadImageClickListener;

    public void setOnHeadImageClickListener(OnHeadImageClickListener onHeadImageClickListener) {
        this.onHeadImageClickListener = onHeadImageClickListener;
    }

    /**
     * Gets the position of the row whose ll_main was tapped.
     */
    public interface OnItemClickListener {
        void itemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Gets the position of the row whose iv_zan was tapped.
     */
    public interface OnZanClickListener {
        void zanClickListener(int position);
    }

    private OnZanClickListener onZanClickListener;

    public void setOnZanClickListener(OnZanClickListener onZanClickListener) {
        this.onZanClickListener = onZanClickListener;
    }

    /**
     * Gets the position of the row whose iv_comment was tapped.
     */
    public interface OnCommentClickListener {
        void commentClickListener(int position);
    }

    private OnCommentClickListener onCommentClickListener;

    /**
     * Only one comment listener is held, so each call replaces the previous one; passing null
     * turns comment taps off.
     */
    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }
}
