/*
 * Shows posts in a RecyclerView, one item_post row per entry of a MyMorePostBean.PostListBean
 * list. onCreateViewHolder inflates a row and MyViewHolder binds its views. onBindViewHolder fills
 * each view from the entry at that position and resets it on the empty path, because rows are
 * recycled between positions. setPostListBeanList swaps in a new list and redraws every row, and a
 * listener set through setOnItemClickListener receives the position of a tapped row.
 */
package com.calbenia.mys.ui.mine.adapter;

import android.app.Activity;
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
import com.calbenia.mys.ui.mine.bean.MyMorePostBean;
import com.calbenia.mys.utils.AppUtils;

import java.util.List;

//帖子列表
public class MyMorePostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Context used for every Glide load and for reading the level strings.
     */
    private Context mContext;
    /**
     * Handed to AppUtils to get the layout params for the post image.
     */
    private Activity mActivity;
    /**
     * Stored as passed, without a copy. It must not be null, since getItemCount and every bind
     * call methods on it directly.
     */
    private List<MyMorePostBean.PostListBean> postListBeanList;
    /**
     * May stay null, in which case taps on a row do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public MyMorePostAdapter(Context mContext, List<MyMorePostBean.PostListBean> postListBeanList, Activity mActivity) {
        this.mContext = mContext;
        this.postListBeanList = postListBeanList;
        this.mActivity = mActivity;
    }


    /**
     * attachToRoot is false so the RecyclerView can attach the row itself. viewType is ignored
     * because every row uses the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_post, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Every field is written on each bind, either with the entry's value or with an empty or
     * hidden state. Otherwise a recycled row would keep the previous post's text, image or badge.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        // A post without usr shows the default avatar with no name or level badge.
        Glide.with(mContext).load(R.mipmap.img_logo).into(viewHolder.iv_head_image);
        viewHolder.tv_userName.setText("");
        viewHolder.tv_vip_level.setText("");
        viewHolder.rel_vip_level.setBackgroundResource(0);
        // Each branch below reads the entry's usr again instead of keeping it in a local variable.
        if (postListBeanList.get(position).getUsr() != null) {
            if (!TextUtils.isEmpty(postListBeanList.get(position).getUsr().getHeaderPic())) {
                // The logo placeholder shows while the avatar URL is loading.
                Glide.with(mContext).load(postListBeanList.get(position).getUsr().getHeaderPic()).placeholder(R.mipmap.img_logo).into(viewHolder.iv_head_image);
            } else {
                Glide.with(mContext).load(R.mipmap.img_logo).into(viewHolder.iv_head_image);
            }
            if (!TextUtils.isEmpty(postListBeanList.get(position).getUsr().getNicheng())) {
                viewHolder.tv_userName.setText(postListBeanList.get(position).getUsr().getNicheng());
            }

            // vip must be a whole-number string, or parseInt throws NumberFormatException. Levels
            // 0 to 3 share the gray drawable, and 4 to 7 each have their own image. For example,
            // "5" gives the LEVEL_VIP5 text on img_qipao_zhaoyi. Any other number takes default,
            // which keeps the empty text and zero background set at the top.
            if (!TextUtils.isEmpty(postListBeanList.get(position).getUsr().getVip())){
                switch (Integer.parseInt(postListBeanList.get(position).getUsr().getVip())) {
                    case 0:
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
                    default:
                        break;
                }
            }
        }
        // The divider is hidden only under the last row. With 4 posts, positions 0 to 2 show it
        // and position 3 hides it.
        if (position == postListBeanList.size() - 1) {
            viewHolder.view_line.setVisibility(View.GONE);
        } else {
            viewHolder.view_line.setVisibility(View.VISIBLE);
        }
        // Time and the three counts are shown as strings exactly as stored. A missing value
        // becomes an empty string rather than a zero.
        if (!TextUtils.isEmpty(postListBeanList.get(position).getInsert_time())) {
            viewHolder.tv_time.setText(postListBeanList.get(position).getInsert_time());
        } else {
            viewHolder.tv_time.setText("");
        }
        if (!TextUtils.isEmpty(postListBeanList.get(position).getZan_num())) {
            viewHolder.tv_zan_number.setText(postListBeanList.get(position).getZan_num());
        } else {
            viewHolder.tv_zan_number.setText("");
        }
        if (!TextUtils.isEmpty(postListBeanList.get(position).getRd())) {
            viewHolder.tv_look_number.setText(postListBeanList.get(position).getRd());
        } else {
            viewHolder.tv_look_number.setText("");
        }
        if (!TextUtils.isEmpty(postListBeanList.get(position).getComment_num())) {
            viewHolder.tv_comment_number.setText(postListBeanList.get(position).getComment_num());
        } else {
            viewHolder.tv_comment_number.setText("");
        }
        // An empty title or body is set to GONE, so it takes no space and the row shrinks to the
        // parts that exist.
        if (!TextUtils.isEmpty(postListBeanList.get(position).getTitle())) {
            viewHolder.tv_title.setVisibility(View.VISIBLE);
            viewHolder.tv_title.setText(postListBeanList.get(position).getTitle());
        } else {
            viewHolder.tv_title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(postListBeanList.get(position).getContent())) {
            viewHolder.tv_content.setVisibility(View.VISIBLE);
            viewHolder.tv_content.setText(postListBeanList.get(position).getContent());
        } else {
            viewHolder.tv_content.setVisibility(View.GONE);
        }

        // The image gets its layout params before loading, so Glide loads into the final size.
        // With no pic it is only hidden, and its old content stays but is not visible.
        if (!TextUtils.isEmpty(postListBeanList.get(position).getPic())) {
            viewHolder.iv_image.setVisibility(View.VISIBLE);
            viewHolder.iv_image.setLayoutParams(AppUtils.setViewWidOrHeiForLineLayout(mActivity));
            Glide.with(mContext).load(postListBeanList.get(position).getPic()).into(viewHolder.iv_image);
        } else {
            viewHolder.iv_image.setVisibility(View.GONE);
        }
        // The lambda captures the position passed to this bind, and that is the value the listener
        // receives. Each bind replaces the row's previous click handler.
        viewHolder.ll_main.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });
    }

    /**
     * Every entry is shown, so positions run from 0 to size minus 1.
     */
    @Override
    public int getItemCount() {
        return postListBeanList.size();
    }

    /**
     * One post row. The constructor fills the annotated fields through the matching ViewBinding
     * class.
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
        @BindView(R.id.tv_vip_level)
        TextView tv_vip_level;
        @BindView(R.id.rel_vip_level)
        RelativeLayout rel_vip_level;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row, because it gives the RecyclerView no detail
     * about what changed.
     */
    public void setPostListBeanList(List<MyMorePostBean.PostListBean> postListBeanList) {
        this.postListBeanList = postListBeanList;
        notifyDataSetChanged();
    }

    /**
     * Passing null stops click reporting.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener{
        void itemClick(int position);
    }
}
