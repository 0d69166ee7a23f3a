/*
 * Shows community posts in a RecyclerView, one item_post row per CommunityListBean.
 * onCreateViewHolder inflates the row, and MyViewHolder binds its views and saves the layout's own
 * badge background and name colours. onBindViewHolder then fills every view from the bean at that
 * position, hiding the title, content, picture, VIP tag and divider when there is nothing to show.
 * Taps on the head image and on the row go to optional listeners along with the position. The list
 * is held by reference and read on every bind; setCommunityListBeans replaces it and redraws all
 * rows.
 */
package com.calbenia.mys.ui.find.adapter;

import android.app.Activity;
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
import com.calbenia.mys.ui.find.bean.CommunityListBean;
import com.calbenia.mys.utils.AppUtils;

import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference and read directly by getItemCount and onBindViewHolder, so it must not be
     * null, and outside edits show only after a notify call.
     */
    private List<CommunityListBean> communityListBeans;
    /**
     * Used only to size the post picture through AppUtils.
     */
    private Activity mActivity;

    public PostAdapter(Context mContext, List<CommunityListBean> beans, Activity mActivity) {
        this.mContext = mContext;
        this.communityListBeans = beans;
        this.mActivity = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are built for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false);
        return new PostAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        MyViewHolder viewHolder = (MyViewHolder) holder;

        // A null or empty avatar URL loads the logo directly; a non-empty URL shows the logo as a
        // placeholder until the image arrives.
        if (!TextUtils.isEmpty(communityListBeans.get(position).getHeaderPic())) {
            Glide.with(mContext)
                    .load(communityListBeans.get(position).getHeaderPic())
                    .placeholder(R.mipmap.img_logo)
                    .into(viewHolder.iv_head_image);
        } else {
            Glide.with(mContext).load(R.mipmap.img_logo).into(viewHolder.iv_head_image);
        }

        if (!TextUtils.isEmpty(communityListBeans.get(position).getTitlePic())) {
            viewHolder.iv_vip_tag.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(communityListBeans.get(position).getTitlePic())
                    .into(viewHolder.iv_vip_tag);
        } else {
            // Rows are recycled, so the drawable is cleared as well as hidden, and a row reused
            // for a post without a tag does not keep the previous post's image.
            viewHolder.iv_vip_tag.setImageDrawable(null);
            viewHolder.iv_vip_tag.setVisibility(View.GONE);
        }

        // Each text field gets "" when its value is empty, so a recycled row never shows text left
        // from an earlier post; counts are shown as the strings given, with no formatting.
        if (!TextUtils.isEmpty(communityListBeans.get(position).getNicheng())) {
            viewHolder.tv_userName.setText(communityListBeans.get(position).getNicheng());
        } else {
            viewHolder.tv_userName.setText("");
        }

        if (!TextUtils.isEmpty(communityListBeans.get(position).getInsert_time())) {
            viewHolder.tv_time.setText(communityListBeans.get(position).getInsert_time());
        } else {
            viewHolder.tv_time.setText("");
        }

        if (!TextUtils.isEmpty(communityListBeans.get(position).getZan_num())) {
            viewHolder.tv_zan_number.setText(communityListBeans.get(position).getZan_num());
        } else {
            viewHolder.tv_zan_number.setText("");
        }

        if (!TextUtils.isEmpty(communityListBeans.get(position).getRd())) {
            viewHolder.tv_look_number.setText(communityListBeans.get(position).getRd());
        } else {
            viewHolder.tv_look_number.setText("");
        }

        if (!TextUtils.isEmpty(communityListBeans.get(position).getComment_num())) {
            viewHolder.tv_comment_number.setText(communityListBeans.get(position).getComment_num());
        } else {
            viewHolder.tv_comment_number.setText("");
        }

        // Title and content use GONE, so an empty one takes no space; the VISIBLE branch is needed
        // to undo a GONE left by an earlier bind.
        if (!TextUtils.isEmpty(communityListBeans.get(position).getTitle())) {
            viewHolder.tv_title.setVisibility(View.VISIBLE);
            viewHolder.tv_title.setText(communityListBeans.get(position).getTitle());
        } else {
            viewHolder.tv_title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(communityListBeans.get(position).getContent())) {
            viewHolder.tv_content.setVisibility(View.VISIBLE);
            viewHolder.tv_content.setText(communityListBeans.get(position).getContent());
        } else {
            viewHolder.tv_content.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(communityListBeans.get(position).getPic())) {
            viewHolder.ll_image.setVisibility(View.VISIBLE);
            // The picture's layout params are reset from AppUtils on every bind, before Glide
            // loads into it.
            viewHolder.iv_image.setLayoutParams(AppUtils.setViewWidOrHeiForLineLayout(mActivity));
            Glide.with(mContext)
                    .load(communityListBeans.get(position).getPic())
                    .into(viewHolder.iv_image);
        } else {
            // No picture hides the whole ll_image container, not just iv_image, and iv_image keeps
            // whatever it last showed.
            viewHolder.ll_image.setVisibility(View.GONE);
        }

        // The divider is hidden only under the last row: with 5 posts, position 4 hides it and
        // positions 0 to 3 show it.
        if (position == communityListBeans.size() - 1) {
            viewHolder.view_line.setVisibility(View.GONE);
        } else {
            viewHolder.view_line.setVisibility(View.VISIBLE);
        }

        // The level text, badge background and name colour go back to the layout defaults first.
        // getVip must hold a plain integer; anything else makes parseInt throw
        // NumberFormatException and the bind fails. An empty level skips the switch and values
        // outside 0 to 7 match no case, so the level badge and name colour keep those defaults.
        viewHolder.tv_vip_level.setText("");
        viewHolder.tv_userName.setTextColor(viewHolder.userNameColors);
        viewHolder.rel_vip_level.setBackgroundDrawable(viewHolder.vipLevelBackground);
        if (!TextUtils.isEmpty(communityListBeans.get(position).getVip())) {
            // Levels 0 to 3 share the gray badge and colour c000000; 4 to 7 each have their own
            // badge image and colour cEA477B. For example, "5" sets LEVEL_VIP5 text on the
            // img_qipao_zhaoyi background.
            switch (Integer.parseInt(communityListBeans.get(position).getVip())) {
                case 0:
                    viewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP0));
                    viewHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                    viewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.c000000));
                    break;
                case 1:
                    viewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP1));
                    viewHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                    viewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.c000000));
                    break;
                case 2:
                    viewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP2));
                    viewHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                    viewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.c000000));
                    break;
                case 3:
                    viewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP3));
                    viewHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                    viewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.c000000));
                    break;
                case 4:
                    viewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP4));
                    viewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_jieshu);
                    viewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                    break;
                case 5:
                    viewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP5));
                    viewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_zhaoyi);
                    viewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                    break;
                case 6:
                    viewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP6));
                    viewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_guifei);
                    viewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                    break;
                case 7:
                    viewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP7));
                    viewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_huanghou);
                    viewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                    break;
            }
        }
        // The listener field is read at tap time, so a listener set after binding still gets taps,
        // and a null one ignores them. The position passed is the one this row was last bound
        // with.
        viewHolder.iv_head_image.setOnClickListener(view -> {
            if (onHeadImageClickListener != null) {
                onHeadImageClickListener.headImageClick(position);
            }
        });
        viewHolder.ll_main.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return communityListBeans.size();
    }

    /**
     * Replaces the held list and redraws every row; passing null makes the next getItemCount
     * throw.
     */
    public void setCommunityListBeans(List<CommunityListBean> communityListBeans) {
        this.communityListBeans = communityListBeans;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind, plus the defaults that onBindViewHolder
     * restores before applying a VIP level.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.iv_head_image)
        ImageView iv_head_image;
        @BindView(R.id.tv_userName)
        TextView tv_userName;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.ll_image)
        LinearLayout ll_image;
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.tv_zan_number)
        TextView tv_zan_number;
        @BindView(R.id.tv_look_number)
        TextView tv_look_number;
        @BindView(R.id.tv_comment_number)
        TextView tv_comment_number;
        @BindView(R.id.view_line)
        View view_line;
        @BindView(R.id.rel_vip_level)
        RelativeLayout rel_vip_level;
        @BindView(R.id.tv_vip_level)
        TextView tv_vip_level;

        @BindView(R.id.iv_vip_tag)
        ImageView iv_vip_tag;
        /**
         * Saved once per holder, before any bind, so each bind can restore the layout's own badge
         * background after a VIP case replaced it.
         */
        Drawable vipLevelBackground;
        /**
         * The name's original colour list, restored on every bind so a colour set for one post's
         * VIP level does not carry over to the next post.
         */
        ColorStateList userNameColors;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Must follow ButterKnife.bind, since rel_vip_level and tv_userName are null until
            // then.
            vipLevelBackground = rel_vip_level.getBackground();
            userNameColors = tv_userName.getTextColors();
        }
    }

    /**
     * Optional; while null, head image taps do nothing.
     */
    private OnHeadImageClickListener onHeadImageClickListener;

    public interface OnHeadImageClickListener {
        void headImageClick(int position);
    }

    public void setOnHeadImageClickListener(OnHeadImageClickListener onHeadImageClickListener) {
        this.onHeadImageClickListener = onHeadImageClickListener;
    }

    /**
     * Optional; while null, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
