/*
 * Shows a user's comments, taken from PersonalCenterBean.CommentListBean, in item_post rows, with
 * an optional cap of three rows. getItemCount applies the cap when isShowAll is false.
 * onBindViewHolder hides the layout's title and button bar, then fills the avatar, nickname, level
 * badge, time and content. It also hides the divider under the last shown row and reports row
 * clicks to an optional listener. setCommentListBeans replaces the list and redraws, and the cap
 * still applies afterwards.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calbenia.mys.R;
import com.calbenia.mys.ui.mine.bean.PersonalCenterBean;

import java.util.List;

public class MyCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PersonalCenterBean.CommentListBean> commentListBeans;
    private Context mContext;
    /**
     * Fixed at construction. false caps the row count at three; true shows every comment.
     */
    private boolean isShowAll;

    public MyCommentAdapter(Context mContext, List<PersonalCenterBean.CommentListBean> commentListBeans, boolean isShowAll) {
        this.mContext = mContext;
        this.commentListBeans = commentListBeans;
        this.isShowAll = isShowAll;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // The title and button bar of the row layout are hidden on every bind, so they never
        // appear in this list.
        viewHolder.tv_title.setVisibility(View.GONE);
        viewHolder.rel_buttons.setVisibility(View.GONE);
        // Avatar, name and level are cleared first, so a null user or a missing field shows nothing.
        Glide.with(mContext).load((String) null).into(viewHolder.iv_head_image);
        viewHolder.tv_userName.setText("");
        viewHolder.rel_vip_level.setVisibility(View.GONE);
        // Each user field is checked separately. For example, a user with a nickname but no
        // picture shows the name beside an empty avatar.
        if (commentListBeans.get(position).getUsr() != null) {
            if (!TextUtils.isEmpty(commentListBeans.get(position).getUsr().getHeaderPic())) {
                Glide.with(mContext).load(commentListBeans.get(position).getUsr().getHeaderPic()).into(viewHolder.iv_head_image);
            }

            if (!TextUtils.isEmpty(commentListBeans.get(position).getUsr().getNicheng())) {
                viewHolder.tv_userName.setText(commentListBeans.get(position).getUsr().getNicheng());
            }
            if (!TextUtils.isEmpty(commentListBeans.get(position).getUsr().getVip())) {
                // The badge is shown before the switch. The level text is not reset here, so the
                // default branch hides the whole badge rather than clearing its text.
                viewHolder.rel_vip_level.setVisibility(View.VISIBLE);
                // Same level table as the attention list, but with inline labels: 0–3 use the gray
                // background and 4–7 their own image. Other values hide the label. A non-numeric
                // vip makes parseInt throw NumberFormatException.
                switch (Integer.parseInt(commentListBeans.get(position).getUsr().getVip())) {
                    case 0:
                        // The level labels are written inline here, where MyAttentionAdapter reads
                        // them from the LEVEL_VIP0–7 string resources.
                        viewHolder.tv_vip_level.setText("等级:用户");
                        viewHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                        break;
                    case 1:
                        viewHolder.tv_vip_level.setText("等级:才人");
                        viewHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                        break;
                    case 2:
                        viewHolder.tv_vip_level.setText("等级:美人");
                        viewHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                        break;
                    case 3:
                        viewHolder.tv_vip_level.setText("等级:贵人");
                        viewHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                        break;
                    case 4:
                        viewHolder.tv_vip_level.setText("等级:婕妤");
                        // From level 4 upward, each level has its own mipmap background instead of
                        // the shared gray drawable.
                        viewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_jieshu);
                        break;
                    case 5:
                        viewHolder.tv_vip_level.setText("等级:昭仪");
                        viewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_zhaoyi);
                        break;
                    case 6:
                        viewHolder.tv_vip_level.setText("等级:贵妃");
                        viewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_guifei);
                        break;
                    case 7:
                        viewHolder.tv_vip_level.setText("等级:皇后");
                        viewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_huanghou);
                        break;
                    default:
                        viewHolder.rel_vip_level.setVisibility(View.GONE);
                        break;
                }
            }
        }

        if (!TextUtils.isEmpty(commentListBeans.get(position).getInsert_time())) {
            viewHolder.tv_time.setText(commentListBeans.get(position).getInsert_time());
        } else {
            viewHolder.tv_time.setText("");
        }

        if (!TextUtils.isEmpty(commentListBeans.get(position).getContent())) {
            // Content is made visible when there is text, but it is never hidden. Empty content
            // only clears the text.
            viewHolder.tv_content.setVisibility(View.VISIBLE);
            viewHolder.tv_content.setText(commentListBeans.get(position).getContent());
        } else {
            viewHolder.tv_content.setText("");
        }

        //处理线
        if (commentListBeans.size() == 1) {
            // Hides the divider under one row only: row 0 for one item, row 1 for two, and the
            // last shown row for more. For example, with 5 comments collapsed, rows 0 and 1 show
            // a line and row 2 does not.
            viewHolder.view_line.setVisibility(View.GONE);
        } else if (commentListBeans.size() == 2) {
            // With two comments, only row 1, the last one, loses its divider.
            if (position == 1) {
                viewHolder.view_line.setVisibility(View.GONE);
            } else {
                viewHolder.view_line.setVisibility(View.VISIBLE);
            }
        } else if (commentListBeans.size() > 2) {
            // Comparing with getItemCount rather than the list size is what makes the capped third
            // row count as the last row.
            if (position == getItemCount() - 1) {
                viewHolder.view_line.setVisibility(View.GONE);
            } else {
                viewHolder.view_line.setVisibility(View.VISIBLE);
            }
        }

        // The listener is read at click time. It receives the position this row was bound at.
        viewHolder.ll_main.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, with isShowAll false, 2 comments give 2 rows and 7 give 3. With isShowAll
        // true, 7 comments give 7 rows.
        if (isShowAll) {
            return commentListBeans.size();
        } else {
            if (commentListBeans.size() <= 3) {
                return commentListBeans.size();
            }
        }
        // Reached only when isShowAll is false and there are more than three comments.
        return 3;
    }

    /**
     * Holds the fifteen views of one row. ButterKnife.bind fills them from the row view when the
     * holder is built.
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

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Replaces the list and rebinds all rows. The row count is recomputed, so the three-row cap
     * applies to the new list as well.
     */
    public void setCommentListBeans(List<PersonalCenterBean.CommentListBean> commentListBeans) {
        this.commentListBeans = commentListBeans;
        notifyDataSetChanged();
    }

    /**
     * Null until set; while it is null, row clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void itemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
