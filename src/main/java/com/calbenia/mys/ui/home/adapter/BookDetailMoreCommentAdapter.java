/*
 * Lists a book's further comments as item_comment rows, one per BookDetailMoreCommentBean in the
 * held list. onCreateViewHolder inflates the row, and MyViewHolder binds its views and keeps the
 * layout's default level background and name colours. onBindViewHolder reads the bean at the
 * position to fill the avatar, nickname, time, content and level label, restoring those defaults
 * first so nothing from a previous bean remains. Avatar and whole-row taps go by position to
 * optional listeners, and setBookDetailMoreCommentBeans replaces the list and rebinds all rows.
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
import com.calbenia.mys.ui.home.bean.BookDetailMoreCommentBean;

import java.util.List;

public class BookDetailMoreCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list is held by reference, not copied; bind and count read it as it stands at
     * that moment.
     */
    private List<BookDetailMoreCommentBean> bookDetailMoreCommentBeans;
    private OnHeadImageClickListener onHeadImageClickListener;
    /**
     * Either listener may be null; the click lambdas check at tap time.
     */
    private OnItemClickListener onItemClickListener;

    public BookDetailMoreCommentAdapter(Context context, List<BookDetailMoreCommentBean> bookDetailMoreCommentBeans) {
        this.mContext = context;
        this.bookDetailMoreCommentBeans = bookDetailMoreCommentBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment,
                parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because this adapter's onCreateViewHolder returns only MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // These item_comment sections are hidden on every bind, so this list never shows them
        // whatever the layout's default visibility is.
        myViewHolder.ll_book.setVisibility(View.GONE);
        myViewHolder.tv_title.setVisibility(View.GONE);
        myViewHolder.ll_right_button.setVisibility(View.GONE);

        // 加载评论者头像
        if (!TextUtils.isEmpty(bookDetailMoreCommentBeans.get(position).getHeaderPic())) {
            // A non-empty URL loads with the logo as placeholder. Otherwise the logo itself is
            // loaded, which also replaces an avatar left over from a recycled row.
            Glide.with(mContext).load(bookDetailMoreCommentBeans.get(position).getHeaderPic())
                    .placeholder(R.mipmap.img_logo)
                    .into(myViewHolder.iv_head_image);
        } else {
            Glide.with(mContext).load(R.mipmap.img_logo).into(myViewHolder.iv_head_image);
        }

        // 评论者的昵称
        if (!TextUtils.isEmpty(bookDetailMoreCommentBeans.get(position).getNicheng())) {
            myViewHolder.tv_userName.setText(bookDetailMoreCommentBeans.get(position).getNicheng());
        } else {
            // Set to empty rather than skipped so a reused row drops the earlier nickname; the
            // time field below is handled the same way.
            myViewHolder.tv_userName.setText("");
        }
        // 评论时间
        if (!TextUtils.isEmpty(bookDetailMoreCommentBeans.get(position).getInsert_time())) {
            myViewHolder.tv_time.setText(bookDetailMoreCommentBeans.get(position).getInsert_time());
        } else {
            myViewHolder.tv_time.setText("");
        }

        // 评论内容
        if (!TextUtils.isEmpty(bookDetailMoreCommentBeans.get(position).getContent())) {
            // Restored to VISIBLE because a previous bean in this holder may have had no content
            // and hidden the view.
            myViewHolder.tv_content.setVisibility(View.VISIBLE);
            myViewHolder.tv_content.setText(bookDetailMoreCommentBeans.get(position).getContent());
        }else {
            myViewHolder.tv_content.setVisibility(View.GONE);
        }

        // 等级信息
        myViewHolder.tv_vip_level.setText("");
        // These are reset to the values the holder captured at creation. Levels 4–7 change the
        // background and every level 0–7 changes the name colour. Without this reset a reused row
        // would keep them, and a level outside 0–7 or an empty vip would inherit a previous row's
        // look.
        myViewHolder.rel_vip_level.setBackground(myViewHolder.defaultVipLevelBackground);
        myViewHolder.tv_userName.setTextColor(myViewHolder.defaultNameColors);
        // Trace: getVip() "6" gives 6, so LEVEL_VIP6, the img_qipao_guifei bubble and cEA477B are
        // applied. "0" gives LEVEL_VIP0 in c000000 on the default background. Null or "" skips the
        // switch and the reset values stay. Integer.parseInt throws NumberFormatException for text
        // that is not a decimal int.
        if (!TextUtils.isEmpty(bookDetailMoreCommentBeans.get(position).getVip())) {

            // The level comes as a decimal string. 0–3 set the label and a c000000 name colour.
            // 4–7 add a bubble background and a cEA477B name colour. Other numbers hit no case and
            // keep the reset values set above.
            switch (Integer.parseInt(bookDetailMoreCommentBeans.get(position).getVip())) {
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

        // The listener is set again on each bind, replacing the old one. position is fixed at bind
        // time, while the listener field is read when the avatar is tapped.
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
        // Row count; the list given to the constructor or setter must be non-null.
        return bookDetailMoreCommentBeans.size();
    }

    /**
     * notifyDataSetChanged makes RecyclerView rebind every visible row from the new list.
     */
    public void setBookDetailMoreCommentBeans(List<BookDetailMoreCommentBean> bookDetailMoreCommentBeans) {
        this.bookDetailMoreCommentBeans = bookDetailMoreCommentBeans;
        notifyDataSetChanged();
    }

    // 定义头像点击监听
    public interface OnHeadImageClickListener {
        /**
         * Receives the position captured when the row was bound.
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
     * An inner, non-static class tied to its adapter instance and created only by
     * onCreateViewHolder.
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
        /**
         * Captured once from the freshly bound layout, before any onBindViewHolder runs, and
         * reapplied at each bind.
         */
        Drawable defaultVipLevelBackground;
        ColorStateList defaultNameColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through
            // BookDetailMoreCommentAdapter$MyViewHolder_ViewBinding; the two reads below need it
            // to run first.
            ButterKnife.bind(this, itemView);
            defaultVipLevelBackground = rel_vip_level.getBackground();
            defaultNameColors = tv_userName.getTextColors();
        }
    }

}
