/*
 * Lists users from MyFansBean.ListBean entries in item_my_fans rows, each with an avatar, title
 * image, nickname, level badge and a button shown only when isLoginUser is true. onBindViewHolder
 * fills every part of a row from the entry at its position. Because rows are recycled, each part
 * is set or cleared on every bind. Clicks on the avatar and on the button are passed to two
 * optional listeners as the bound position. setListBeans swaps the backing list and redraws all
 * rows.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calbenia.mys.R;
import com.calbenia.mys.ui.mine.bean.MyFansBean;

import java.util.List;

public class MyAttentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyFansBean.ListBean> listBeans;
    private Context mContext;
    /**
     * Fixed at construction; it decides for every row whether tv_follow is shown.
     */
    private boolean isLoginUser;

    public MyAttentionAdapter(Context mContext, List<MyFansBean.ListBean> listBeans,boolean isLoginUser) {
        this.mContext = mContext;
        this.listBeans = listBeans;
        this.isLoginUser = isLoginUser;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_fans, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        // Visibility is set both ways on every bind, because a recycled row may carry either
        // state.
        if (isLoginUser){
            viewHolder.tv_follow.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_follow.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(listBeans.get(position).getHeaderPic())) {
            // The logo shows while the avatar URL loads. With no URL, the logo itself is loaded.
            Glide.with(mContext).load(listBeans.get(position).getHeaderPic()).placeholder(R.mipmap.img_logo).into(viewHolder.iv_head_image);
        } else {
            Glide.with(mContext).load(R.mipmap.img_logo).into(viewHolder.iv_head_image);
        }

        if (!TextUtils.isEmpty(listBeans.get(position).getTitlePic())) {
            Glide.with(mContext).load(listBeans.get(position).getTitlePic()).into(viewHolder.iv_vip_tag);
        } else {
            // Loading a null string makes Glide clear the tag view, so a recycled row does not
            // keep another user's tag.
            Glide.with(mContext).load((String) null).into(viewHolder.iv_vip_tag);
        }

        if (!TextUtils.isEmpty(listBeans.get(position).getNicheng())) {
            viewHolder.tv_userName.setText(listBeans.get(position).getNicheng());
        } else {
            viewHolder.tv_userName.setText("");
        }

        // Reset before the level lookup, so an empty vip also leaves the badge with no text and no
        // background.
        viewHolder.tv_vip_level.setText("");
        viewHolder.rel_vip_level.setBackgroundResource(0);
        if (!TextUtils.isEmpty(listBeans.get(position).getVip())) {
            // Levels 0–3 share the gray background and 4–7 each get their own image. Values
            // outside 0–7 keep the text and background cleared above. A non-numeric vip makes
            // parseInt throw NumberFormatException.
            switch (Integer.parseInt(listBeans.get(position).getVip())) {
                case 0:
                    // Labels come from the LEVEL_VIP0–7 string resources. MyCommentAdapter writes
                    // the same levels inline.
                    viewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP0));
                    viewHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                    break;
                case 1:
                    viewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP1));
                    viewHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                    break;
                case 2:
                    viewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP2));
                    viewHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                    break;
                case 3:
                    viewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP3));
                    viewHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                    break;
                case 4:
                    viewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP4));
                    // From level 4 upward, each level has its own mipmap background instead of the
                    // shared gray drawable.
                    viewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_jieshu);
                    break;
                case 5:
                    viewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP5));
                    viewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_zhaoyi);
                    break;
                case 6:
                    viewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP6));
                    viewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_guifei);
                    break;
                case 7:
                    viewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP7));
                    viewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_huanghou);
                    break;
            }
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The value passed is the position this row was bound at.
        viewHolder.iv_head_image.setOnClickListener(view -> {
            if (onHeadImageClickListener != null) {
                onHeadImageClickListener.itemClick(position);
            }
        });

        // Reported as cancelAttention with the bound position. When isLoginUser is false the
        // button is GONE and takes no clicks.
        viewHolder.tv_follow.setOnClickListener(view -> {
            if (onCancelAttentionClickListener!=null){
                onCancelAttentionClickListener.cancelAttention(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the current list, so it changes after setListBeans.
        return listBeans.size();
    }


    /**
     * Holds the six views of one row. ButterKnife.bind fills them from the row view when the
     * holder is built.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head_image)
        ImageView iv_head_image;
        @BindView(R.id.tv_userName)
        TextView tv_userName;
        @BindView(R.id.rel_vip_level)
        RelativeLayout rel_vip_level;
        @BindView(R.id.tv_vip_level)
        TextView tv_vip_level;
        @BindView(R.id.tv_follow)
        TextView tv_follow;
        @BindView(R.id.iv_vip_tag)
        ImageView iv_vip_tag;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Replaces the list and calls notifyDataSetChanged, so every visible row is rebound from the
     * new list.
     */
    public void setListBeans(List<MyFansBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }


    /**
     * Null until set; while it is null, avatar clicks do nothing.
     */
    private OnHeadImageClickListener onHeadImageClickListener;

    public interface OnHeadImageClickListener {
        void itemClick(int pos);
    }

    public void setOnHeadImageClickListener(OnHeadImageClickListener onHeadImageClickListener) {
        this.onHeadImageClickListener = onHeadImageClickListener;
    }



    /**
     * Null until set; while it is null, button clicks do nothing.
     */
    private OnCancelAttentionClickListener onCancelAttentionClickListener;

    public interface OnCancelAttentionClickListener {
        void cancelAttention(int pos);
    }

    public void setOnCancelAttentionClickListener(OnCancelAttentionClickListener onCancelAttentionClickListener) {
        this.onCancelAttentionClickListener = onCancelAttentionClickListener;
    }
}
