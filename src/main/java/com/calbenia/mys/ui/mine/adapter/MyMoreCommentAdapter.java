/*
 * Lists comments in a RecyclerView, one row per MyMoreCommentBean.CommentListBean, reusing the
 * item_post row layout with its buttons and title hidden. onCreateViewHolder inflates that layout,
 * and MyViewHolder fills its fields through ButterKnife. onBindViewHolder then resets the
 * nickname, level and separator, fills the author details only when the comment has a user, and
 * sets the time and text. The list and the item-click listener are state that setCommentListBeans
 * and setOnItemClickListener may replace at any time. A tap on ll_main reports the row's position
 * to the listener.
 */
package com.calbenia.mys.ui.mine.adapter;

import android.content.Context;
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
import com.calbenia.mys.ui.mine.bean.MyMoreCommentBean;

import java.util.List;

public class MyMoreCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context mContext;
    /**
     * This is the caller's list reference. getItemCount and the last-row check in onBindViewHolder
     * both read its size, so it must not be null.
     */
    private List<MyMoreCommentBean.CommentListBean> commentListBeans;
    /**
     * May stay null, and taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public MyMoreCommentAdapter(Context context, List<MyMoreCommentBean.CommentListBean> commentListBeans){
        this.mContext=context;
        this.commentListBeans=commentListBeans;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row, and parent still supplies
        // the layout params.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post,parent,false);
        return new MyMoreCommentAdapter.MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates MyViewHolder.
        MyViewHolder myViewHolder=(MyViewHolder)holder;
        // item_post also carries buttons and a title. Both are hidden on every bind, because
        // nothing in this adapter fills them.
        myViewHolder.rel_buttons.setVisibility(View.GONE);
        myViewHolder.tv_title.setVisibility(View.GONE);
        // Nickname and level are cleared first. A comment without a user shows the default avatar,
        // no nickname and no level.
        myViewHolder.tv_userName.setText("");
        myViewHolder.tv_vip_level.setText("");
        myViewHolder.rel_vip_level.setBackgroundResource(0);
        // The separator is hidden only under the last row. For example, with 3 comments,
        // position 2 has no line while positions 0 and 1 do.
        if (position==commentListBeans.size()-1){
            myViewHolder.view_line.setVisibility(View.GONE);
        }else {
            myViewHolder.view_line.setVisibility(View.VISIBLE);
        }
        if (commentListBeans.get(position).getUsr()!=null){
            // Made visible again here because a recycled row may have hidden it for a comment
            // without a user, in the else branch below.
            myViewHolder.rel_vip_level.setVisibility(View.VISIBLE);
            // With an empty header picture the logo shows directly. Otherwise it stays as a
            // placeholder while the picture loads.
            if (!TextUtils.isEmpty(commentListBeans.get(position).getUsr().getHeaderPic())){
                Glide.with(mContext).load(commentListBeans.get(position).getUsr().getHeaderPic()).placeholder(R.mipmap.img_logo).into(myViewHolder.iv_head_image);
            }else {
                Glide.with(mContext).load(R.mipmap.img_logo).into(myViewHolder.iv_head_image);
            }
            // No else branch is needed, because the nickname was already cleared before this
            // check.
            if (!TextUtils.isEmpty(commentListBeans.get(position).getUsr().getNicheng())){
                myViewHolder.tv_userName.setText(commentListBeans.get(position).getUsr().getNicheng());
            }
            // Uses the same level mapping as MyFansListAdapter. Non-numeric text throws
            // NumberFormatException, 0 to 3 use the gray background, 4 to 7 use their own mipmap,
            // and an empty vip or other numbers leave the level cleared above.
            if (!TextUtils.isEmpty(commentListBeans.get(position).getUsr().getVip())){
                // Example: "7" parses to 7 and shows LEVEL_VIP7 on img_qipao_huanghou, while "-1"
                // parses but matches no case.
                switch (Integer.parseInt(commentListBeans.get(position).getUsr().getVip())){
                    case 0:
                        myViewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP0));
                        myViewHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                        break;
                    case 1:
                        myViewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP1));
                        myViewHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                        break;
                    case 2:
                        myViewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP2));
                        myViewHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                        break;
                    case 3:
                        myViewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP3));
                        myViewHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                        break;
                    case 4:
                        myViewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP4));
                        myViewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_jieshu);
                        break;
                    case 5:
                        myViewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP5));
                        myViewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_zhaoyi);
                        break;
                    case 6:
                        myViewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP6));
                        myViewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_guifei);
                        break;
                    case 7:
                        myViewHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP7));
                        myViewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_huanghou);
                        break;
                }
            }
        }else {
            // A comment without a user also hides the whole level badge, not just its text.
            Glide.with(mContext).load(R.mipmap.img_logo).into(myViewHolder.iv_head_image);
            myViewHolder.rel_vip_level.setVisibility(View.GONE);
        }
        // An empty time clears tv_time.
        if (!TextUtils.isEmpty(commentListBeans.get(position).getInsert_time())){
            // insert_time is shown as given, and no date formatting happens here.
            myViewHolder.tv_time.setText(commentListBeans.get(position).getInsert_time());
        }else {
            myViewHolder.tv_time.setText("");
        }
        // tv_content is made visible only here. An empty comment clears its text and leaves its
        // visibility unchanged.
        if (!TextUtils.isEmpty(commentListBeans.get(position).getContent())){
            myViewHolder.tv_content.setVisibility(View.VISIBLE);
            myViewHolder.tv_content.setText(commentListBeans.get(position).getContent());
        }else {
            myViewHolder.tv_content.setText("");
        }
        // Each bind replaces the click listener from the row's previous item and reports the
        // position captured now.
        myViewHolder.ll_main.setOnClickListener(view -> {
            if (onItemClickListener!=null){
                onItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return commentListBeans.size();
    }
    /**
     * Receives the adapter position of the tapped comment row.
     */
    public interface OnItemClickListener{
        void itemClick(int position);

    }

    /**
     * Swaps the list reference and redraws all rows. This also moves the hidden separator to the
     * new last row.
     */
    public void setCommentListBeans(List<MyMoreCommentBean.CommentListBean> commentListBeans) {
        this.commentListBeans = commentListBeans;
        notifyDataSetChanged();
    }

    /**
     * Passing null stops taps from being reported.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds fifteen row views. ButterKnife.bind fills them through
     * MyMoreCommentAdapter$MyViewHolder_ViewBinding, which fails if item_post lacks any of their
     * ids.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.iv_head_image)
        ImageView iv_head_image;
        @BindView(R.id.tv_userName)
        TextView tv_userName;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_book_name)
        TextView tv_book_name;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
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
        @BindView(R.id.rel_buttons)
        RelativeLayout rel_buttons;
        @BindView(R.id.rel_vip_level)
        RelativeLayout rel_vip_level;
        @BindView(R.id.tv_vip_level)
        TextView tv_vip_level;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
