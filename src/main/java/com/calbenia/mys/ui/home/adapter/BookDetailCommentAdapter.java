/*
 * Shows a book's comments as RecyclerView rows built from item_comment, one row per
 * BookDetailBean.CommentsBean in the held list. onCreateViewHolder inflates the row, and
 * MyViewHolder binds its views and records the layout's default level-bubble background and name
 * colours. onBindViewHolder then fills the avatar, nickname, time, content, VIP icon and level
 * label from the bean at that position, restoring those defaults first so recycled rows carry
 * nothing over. Taps on the avatar or on the whole row are reported by position to listeners set
 * through the two setters, and setCommentsBeanList swaps the list and redraws every row.
 */
package com.calbenia.mys.ui.home.adapter;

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
import com.calbenia.mys.ui.home.bean.BookDetailBean;

import java.util.List;

public class BookDetailCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The adapter keeps the caller's reference rather than a copy, so each bind and size query
     * reads whatever the list holds at that moment.
     */
    private List<BookDetailBean.CommentsBean> commentsBeanList;
    /**
     * Both listeners may stay null; the click handlers check at tap time, so taps are then
     * ignored.
     */
    private OnHeadImageClickListener onHeadImageClickListener;
    private OnItemClickListener onItemClickListener;

    public BookDetailCommentAdapter(Context context, List<BookDetailBean.CommentsBean> commentsBeanList) {
        this.mContext = context;
        this.commentsBeanList = commentsBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment,
                parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Both adapters in this document inflate item_comment, and these book, title and
        // right-button sections are hidden on every bind here.
        myViewHolder.ll_book.setVisibility(View.GONE);
        myViewHolder.tv_title.setVisibility(View.GONE);
        myViewHolder.ll_right_button.setVisibility(View.GONE);

        // 加载评论者头像
        if (!TextUtils.isEmpty(commentsBeanList.get(position).getHeaderPic())) {
            // The placeholder shows the app logo while the remote avatar loads. An empty or null
            // URL loads the logo directly instead.
            Glide.with(mContext).load(commentsBeanList.get(position).getHeaderPic())
                    .placeholder(R.mipmap.img_logo)
                    .into(myViewHolder.iv_head_image);
        } else {
            Glide.with(mContext).load(R.mipmap.img_logo).into(myViewHolder.iv_head_image);
        }

        // 评论者的昵称
        if (!TextUtils.isEmpty(commentsBeanList.get(position).getNicheng())) {
            myViewHolder.tv_userName.setText(commentsBeanList.get(position).getNicheng());
        } else {
            // The empty string is set explicitly so a recycled row never shows the previous
            // comment's nickname; tv_time below follows the same pattern.
            myViewHolder.tv_userName.setText("");
        }
        // 评论时间
        if (!TextUtils.isEmpty(commentsBeanList.get(position).getInsert_time())) {
            myViewHolder.tv_time.setText(commentsBeanList.get(position).getInsert_time());
        } else {
            myViewHolder.tv_time.setText("");
        }

        // 评论内容
        if (!TextUtils.isEmpty(commentsBeanList.get(position).getContent())) {
            // Visibility must be set back to VISIBLE because an earlier bind of this recycled row
            // may have hidden the view for a comment with no text.
            myViewHolder.tv_content.setVisibility(View.VISIBLE);
            myViewHolder.tv_content.setText(commentsBeanList.get(position).getContent());
        }else {
            myViewHolder.tv_content.setVisibility(View.GONE);
        }

        // 加载VIP等级图标
        if (!TextUtils.isEmpty(commentsBeanList.get(position).getTitlePic())) {
            Glide.with(mContext).load(commentsBeanList.get(position).getTitlePic())
                    .into(myViewHolder.iv_vip_tag);
        } else {
            // A null model still sends a request into iv_vip_tag, which replaces the earlier load
            // on that view, so a recycled row does not keep another commenter's icon.
            Glide.with(mContext).load((String) null).into(myViewHolder.iv_vip_tag);
        }

        // 等级信息
        // The label, name colour and bubble go back to the layout defaults before each bind.
        myViewHolder.tv_vip_level.setText("");
        // userNameColors and vipLevelBackground were read in the holder's constructor, before any
        // bind could change them.
        myViewHolder.tv_userName.setTextColor(myViewHolder.userNameColors);
        myViewHolder.rel_vip_level.setBackgroundDrawable(myViewHolder.vipLevelBackground);
        if (!TextUtils.isEmpty(commentsBeanList.get(position).getVip())) {

            // Worked cases: getVip() "5" parses to 5 and sets LEVEL_VIP5, the img_qipao_zhaoyi
            // bubble and a cEA477B name. "2" sets LEVEL_VIP2 and c000000 but keeps the default
            // bubble. "9" matches no case, leaving the empty label, default bubble and default
            // colour. The string must hold a decimal int, because Integer.parseInt throws
            // NumberFormatException otherwise; null or empty skips the switch.
            switch (Integer.parseInt(commentsBeanList.get(position).getVip())) {
                case 0:
                    myViewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.
                            LEVEL_VIP0));
                    myViewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.
                            c000000));
                    break;
                case 1:
                    myViewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.
                            LEVEL_VIP1));
                    myViewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.
                            c000000));
                    break;
                case 2:
                    myViewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.
                            LEVEL_VIP2));
                    myViewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.
                            c000000));
                    break;
                case 3:
                    myViewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.
                            LEVEL_VIP3));
                    myViewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.
                            c000000));
                    break;
                case 4:
                    myViewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.
                            LEVEL_VIP4));
                    myViewHolder.rel_vip_level.setBackgroundResource(R.mipmap.
                            img_qipao_jieshu);
                    myViewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.
                            cEA477B));
                    break;
                case 5:
                    myViewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.
                            LEVEL_VIP5));
                    myViewHolder.rel_vip_level.setBackgroundResource(R.mipmap.
                            img_qipao_zhaoyi);
                    myViewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.
                            cEA477B));
                    break;
                case 6:
                    myViewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.
                            LEVEL_VIP6));
                    myViewHolder.rel_vip_level.setBackgroundResource(R.mipmap.
                            img_qipao_guifei);
                    myViewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.
                            cEA477B));
                    break;
                case 7:
                    myViewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.
                            LEVEL_VIP7));
                    myViewHolder.rel_vip_level.setBackgroundResource(R.mipmap.
                            img_qipao_huanghou);
                    myViewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.
                            cEA477B));
                    break;
            }
        }

        // Listeners are attached on every bind, replacing the previous ones, and capture position
        // as it was at this bind. The listener field is read at click time, so a listener set
        // later still applies.
        myViewHolder.iv_head_image.setOnClickListener(v -> {
            if (onHeadImageClickListener != null) {
                onHeadImageClickListener.headImageClick(position);
            }
        });

        myViewHolder.ll_main.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list given to the constructor or setter must be non-null; its size is the row count.
        return commentsBeanList.size();
    }

    /**
     * notifyDataSetChanged makes every visible row rebind from the new list.
     */
    public void setCommentsBeanList(List<BookDetailBean.CommentsBean> commentsBeanList) {
        this.commentsBeanList = commentsBeanList;
        notifyDataSetChanged();
    }

    // 定义头像点击监听
    public interface OnHeadImageClickListener {
        /**
         * position is the adapter position captured when the row was bound.
         */
        void headImageClick(int position);
    }

    public void setOnHeadImageClickListener(OnHeadImageClickListener onHeadImageClickListener) {
        this.onHeadImageClickListener = onHeadImageClickListener;
    }

    // 定义条目点击监听
    public interface OnItemClickListener {
        void itemClick(int position);
    }

    /**
     * Passing null turns row taps off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A non-static inner class, so each holder refers to its adapter instance; only
     * onCreateViewHolder creates it.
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
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.rel_vip_level)
        RelativeLayout rel_vip_level;
        @BindView(R.id.tv_vip_level)
        TextView tv_vip_level;
        @BindView(R.id.ll_book)
        LinearLayout ll_book;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.ll_right_button)
        LinearLayout ll_right_button;
        @BindView(R.id.iv_vip_tag)
        ImageView iv_vip_tag;
        /**
         * The layout's default bubble background and name colours, captured once per holder.
         * onBindViewHolder restores them before applying a level, so the bubbles and colours of
         * levels 4–7 don't stick to a reused row.
         */
        Drawable vipLevelBackground;
        ColorStateList userNameColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            // This must run before the two reads below, since it fills rel_vip_level and
            // tv_userName through BookDetailCommentAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
            vipLevelBackground = rel_vip_level.getBackground();
            userNameColors = tv_userName.getTextColors();
        }
    }

}
