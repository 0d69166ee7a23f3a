/*
 * Renders ReadPostBean posts in a RecyclerView using the item_post layout. Each row shows the
 * author's avatar, nickname and VIP badge, the date, like, read and comment counts, an optional
 * title, body and picture, and a divider. onCreateViewHolder inflates a row and binds it into
 * MyViewHolder. onBindViewHolder resets or fills the views from the post at the given position,
 * since a recycled row keeps whatever the previous post set. The list is shared by reference,
 * replaced through setReadPostBeanList, and row taps go to the listener from
 * setOnItemClickListener.
 */
package com.calbenia.mys.ui.mine.adapter;

import android.app.Activity;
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
import com.calbenia.mys.ui.mine.bean.ReadPostBean;
import com.calbenia.mys.utils.AppUtils;

import java.util.List;

public class ReadPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Context for Glide requests and for reading the VIP level strings.
     */
    private Context mContext;

    private List<ReadPostBean> readPostBeanList;

    /**
     * Used only when a post has a picture: it is passed to AppUtils.setViewWidOrHeiForLineLayout
     * to obtain the picture's layout params.
     */
    private Activity mActivity;
    /**
     * Optional; while it is null, taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * The list is kept as given, so it must be non-null before the RecyclerView asks for its item
     * count.
     */
    public ReadPostAdapter(Context context, List<ReadPostBean> readPostBeans, Activity activity) {
        this.mContext = context;
        this.readPostBeanList = readPostBeans;
        this.mActivity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row, while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        // The avatar, nickname and VIP badge are cleared first, so a missing user or field shows
        // nothing.
        Glide.with(mContext).load((String) null).into(myHolder.iv_head_image);
        myHolder.tv_userName.setText("");
        myHolder.tv_vip_level.setText("");
        myHolder.rel_vip_level.setBackgroundResource(0);
        // A null user leaves the cleared state set above. Otherwise each user field is applied
        // only when it is non-empty.
        if (readPostBeanList.get(position).getUsr() != null) {
            if (!TextUtils.isEmpty(readPostBeanList.get(position).getUsr().getHeaderPic())) {
                Glide.with(mContext).load(readPostBeanList.get(position).getUsr().getHeaderPic()).into(myHolder.iv_head_image);
            }
            if (!TextUtils.isEmpty(readPostBeanList.get(position).getUsr().getNicheng())) {
                myHolder.tv_userName.setText(readPostBeanList.get(position).getUsr().getNicheng());
            }
            if (!TextUtils.isEmpty(readPostBeanList.get(position).getUsr().getVip())) {
                // The VIP value must parse as an int, or parseInt throws. Values outside 0..7
                // match no case and leave the badge cleared.
                switch (Integer.parseInt(readPostBeanList.get(position).getUsr().getVip())) {
                    // Levels 0 to 3 share the gray background and differ only in text, while 4 to
                    // 7 each get their own mipmap image. For example, a vip value of "5" shows
                    // LEVEL_VIP5 on img_qipao_zhaoyi.
                    case 0:
                        myHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP0));
                        myHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                        break;
                    case 1:
                        myHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP1));
                        myHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                        break;
                    case 2:
                        myHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP2));
                        myHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                        break;
                    case 3:
                        myHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP3));
                        myHolder.rel_vip_level.setBackgroundResource(R.drawable.level_gray_bg);
                        break;
                    case 4:
                        myHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP4));
                        myHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_jieshu);
                        break;
                    case 5:
                        myHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP5));
                        myHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_zhaoyi);
                        break;
                    case 6:
                        myHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP6));
                        myHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_guifei);
                        break;
                    case 7:
                        myHolder.tv_vip_level.setText(mContext.getResources().getString(R.string.LEVEL_VIP7));
                        myHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_huanghou);
                        break;
                }
            }
        }
        // The divider is hidden only under the last row: with 3 posts, position 2 hides it and
        // positions 0 and 1 show it. The else branch is needed because a recycled last row may
        // later show a middle post.
        if (position == readPostBeanList.size() - 1) {
            myHolder.view_line.setVisibility(View.GONE);
        } else {
            myHolder.view_line.setVisibility(View.VISIBLE);
        }
        // Counts are shown as the bean's raw strings with no formatting, and an empty or null
        // value gives blank text.
        if (!TextUtils.isEmpty(readPostBeanList.get(position).getZan_num())) {
            myHolder.tv_zan_number.setText(readPostBeanList.get(position).getZan_num());
        } else {
            myHolder.tv_zan_number.setText("");
        }
        if (!TextUtils.isEmpty(readPostBeanList.get(position).getRd())) {
            myHolder.tv_look_number.setText(readPostBeanList.get(position).getRd());
        } else {
            myHolder.tv_look_number.setText("");
        }
        if (!TextUtils.isEmpty(readPostBeanList.get(position).getComment_num())) {
            myHolder.tv_comment_number.setText(readPostBeanList.get(position).getComment_num());
        } else {
            myHolder.tv_comment_number.setText("");
        }
        if (!TextUtils.isEmpty(readPostBeanList.get(position).getRq())) {
            myHolder.tv_time.setText(readPostBeanList.get(position).getRq());
        } else {
            myHolder.tv_time.setText("");
        }
        // An empty title or body is set to GONE, so the row shrinks instead of keeping blank
        // space. VISIBLE must be set again for reused rows.
        if (!TextUtils.isEmpty(readPostBeanList.get(position).getTitle())) {
            myHolder.tv_title.setVisibility(View.VISIBLE);
            myHolder.tv_title.setText(readPostBeanList.get(position).getTitle());
        } else {
            myHolder.tv_title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(readPostBeanList.get(position).getContent())) {
            myHolder.tv_content.setVisibility(View.VISIBLE);
            myHolder.tv_content.setText(readPostBeanList.get(position).getContent());
        } else {
            myHolder.tv_content.setVisibility(View.GONE);
        }
        // The picture's layout params are replaced on every bind before Glide loads the image.
        // Without a picture the view is taken out of layout and no request is made.
        if (!TextUtils.isEmpty(readPostBeanList.get(position).getPic())) {
            myHolder.iv_image.setVisibility(View.VISIBLE);
            myHolder.iv_image.setLayoutParams(AppUtils.setViewWidOrHeiForLineLayout(mActivity));
            Glide.with(mContext).load(readPostBeanList.get(position).getPic()).into(myHolder.iv_image);
        } else {
            myHolder.iv_image.setVisibility(View.GONE);
        }
        // Sends the position captured at bind time to the listener.
        myHolder.ll_main.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return readPostBeanList.size();
    }

    /**
     * Fields stay package-visible so the binding class can assign them. All are set in the
     * constructor through ButterKnife.bind.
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
        @BindView(R.id.rel_vip_level)
        RelativeLayout rel_vip_level;
        @BindView(R.id.tv_vip_level)
        TextView tv_vip_level;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Swaps the list reference and rebinds every row, which also recomputes which row hides its
     * divider.
     */
    public void setReadPostBeanList(List<ReadPostBean> readPostBeans) {
        this.readPostBeanList = readPostBeans;
        notifyDataSetChanged();
    }

    /**
     * Receives the position of a tapped row, an index into the list that was current when the row
     * was bound.
     */
    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
