/*
 * Shows posts from a PersonalCenterBean.PostListBean list in a RecyclerView using the item_post
 * row layout. isShowAll, fixed at construction, decides whether all posts or at most the first
 * three appear. onBindViewHolder fills each row from its entry and resets views on the empty path,
 * because rows are recycled. setPostListBeanList swaps the list and redraws, and a listener set
 * through setOnItemClickListener receives the tapped row's position.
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
import com.calbenia.mys.ui.mine.bean.PersonalCenterBean;
import com.calbenia.mys.utils.AppUtils;

import java.util.List;

//帖子列表
public class MyPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Context for Glide loads.
     */
    private Context mContext;
    /**
     * When false, getItemCount caps the row count at three. It is set only in the constructor.
     */
    private boolean isShowAll;
    /**
     * Handed to AppUtils to get the post image's layout params.
     */
    private Activity mActivity;
    /**
     * Kept as passed, without a copy. It must be non-null, since both the count and each bind call
     * methods on it.
     */
    private List<PersonalCenterBean.PostListBean> postListBeanList;
    /**
     * May remain null, in which case row taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public MyPostAdapter(Context mContext, List<PersonalCenterBean.PostListBean> postListBeanList, Activity mActivity, boolean isShowAll) {
        this.mContext = mContext;
        this.postListBeanList = postListBeanList;
        this.mActivity = mActivity;
        this.isShowAll = isShowAll;
    }


    /**
     * attachToRoot is false so the RecyclerView attaches the row. viewType is unused because all
     * rows share one layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_post, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Each view is written on every bind, with data or with an empty or hidden state, so a
     * recycled row shows nothing from the post it held before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        // With no usr, the avatar and name are cleared and the level badge is hidden.
        Glide.with(mContext).load((String) null).into(viewHolder.iv_head_image);
        viewHolder.tv_userName.setText("");
        viewHolder.rel_vip_level.setVisibility(View.GONE);
        if (postListBeanList.get(position).getUsr() != null) {
            if (!TextUtils.isEmpty(postListBeanList.get(position).getUsr().getHeaderPic())) {
                // There is no placeholder here. If headerPic is empty, the null load above leaves
                // the avatar cleared.
                Glide.with(mContext).load(postListBeanList.get(position).getUsr().getHeaderPic()).into(viewHolder.iv_head_image);
            }
            if (!TextUtils.isEmpty(postListBeanList.get(position).getUsr().getNicheng())) {
                viewHolder.tv_userName.setText(postListBeanList.get(position).getUsr().getNicheng());
            }
            // vip must parse as an int, or parseInt throws NumberFormatException. Values outside
            // 0–7 fall to default and hide the badge.
            if (!TextUtils.isEmpty(postListBeanList.get(position).getUsr().getVip())){
                // The badge is shown before the switch so that each valid level only has to set
                // its text and background.
                viewHolder.rel_vip_level.setVisibility(View.VISIBLE);
                switch (Integer.parseInt(postListBeanList.get(position).getUsr().getVip())) {
                    // Levels 0 to 3 share the gray drawable, and 4 to 7 each use their own image.
                    // For example, vip "6" gives its text on img_qipao_guifei.
                    case 0:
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
        // The divider is hidden under the last displayed row. With one post it is hidden. With two
        // posts, position 1 hides it. With more posts, the row at getItemCount minus 1 hides it:
        // for 7 posts and isShowAll false, rows 0 and 1 show it and row 2 does not.
        if (postListBeanList.size()==1){
            viewHolder.view_line.setVisibility(View.GONE);
        }else if (postListBeanList.size()==2){
            if (position==1){
                viewHolder.view_line.setVisibility(View.GONE);
            }else{
                viewHolder.view_line.setVisibility(View.VISIBLE);
            }
        }else if (postListBeanList.size()>2){
            if (position==getItemCount()-1){
                viewHolder.view_line.setVisibility(View.GONE);
            }else{
                viewHolder.view_line.setVisibility(View.VISIBLE);
            }
        }
        // Time and counts are shown as the stored strings. A missing value becomes an empty
        // string, not a zero.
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
        // An empty title or body becomes GONE, so it takes no space in the row.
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

        // Layout params are set before loading so the image is fetched at its final size. With no
        // pic the view is only hidden.
        if (!TextUtils.isEmpty(postListBeanList.get(position).getPic())) {
            viewHolder.iv_image.setVisibility(View.VISIBLE);
            viewHolder.iv_image.setLayoutParams(AppUtils.setViewWidOrHeiForLineLayout(mActivity));
            Glide.with(mContext).load(postListBeanList.get(position).getPic()).into(viewHolder.iv_image);
        } else {
            viewHolder.iv_image.setVisibility(View.GONE);
        }
        // The listener gets the position captured when this row was bound. Each bind replaces the
        // row's earlier click handler.
        viewHolder.ll_main.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });
    }

    /**
     * For example, with isShowAll false, 7 posts give 3 rows and 2 posts give 2. With isShowAll
     * true, all 7 are shown.
     */
    @Override
    public int getItemCount() {
        if (isShowAll) {
            return postListBeanList.size();
        } else {
            if (postListBeanList.size() <=3) {
                return postListBeanList.size();
            } else {
                return 3;
            }
        }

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
     * isShowAll is unchanged, so a new list longer than three still shows only three rows when it
     * is false. notifyDataSetChanged rebinds every visible row.
     */
    public void setPostListBeanList(List<PersonalCenterBean.PostListBean> postListBeanList) {
        this.postListBeanList = postListBeanList;
        notifyDataSetChanged();
    }

    /**
     * Passing null turns click reporting off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of the tapped row, which is always below getItemCount.
     */
    public interface OnItemClickListener {
        void itemClick(int position);
    }

}
