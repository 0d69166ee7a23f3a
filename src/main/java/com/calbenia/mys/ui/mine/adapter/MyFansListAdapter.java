/*
 * Shows fans in a RecyclerView, one row per MyFansBean.ListBean, with avatar, nickname, title tag
 * and a level badge. onCreateViewHolder inflates item_my_fans, and MyViewHolder fills its view
 * fields through ButterKnife. onBindViewHolder then reads the bean at that position and sets every
 * view, resetting it for empty fields so a reused row keeps nothing from an earlier item. The list
 * and the head-click listener are state that setListBeans and setOnHeadImageClickListener can
 * replace at any time, and only a tap on the avatar reaches the listener, with the row's position.
 */
package com.calbenia.mys.ui.mine.adapter;

import android.content.Context;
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

public class MyFansListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Used for Glide loads and for string lookups.
     */
    private Context mContext;
    /**
     * This is the caller's list itself, not a copy, so changes made to it appear only after a
     * notify call such as the one in setListBeans.
     */
    private List<MyFansBean.ListBean> listBeans;
    /**
     * Stays null until setOnHeadImageClickListener is called, and taps are ignored while it is
     * null.
     */
    private OnHeadImageClickListener onHeadImageClickListener;


    public MyFansListAdapter(Context context, List<MyFansBean.ListBean> fansInfoListBeans){
        this.mContext=context;
        this.listBeans=fansInfoListBeans;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, and parent is still
        // passed so the row's layout params come from it.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_fans,parent,false);
        return new MyFansListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder returns only MyViewHolder instances.
        MyFansListAdapter.MyViewHolder myViewHolder=(MyFansListAdapter.MyViewHolder)holder;

        // An empty header picture shows the logo directly. Otherwise the logo stays as a
        // placeholder until the picture arrives.
        if (!TextUtils.isEmpty(listBeans.get(position).getHeaderPic())){
            Glide.with(mContext).load(listBeans.get(position).getHeaderPic()).placeholder(R.mipmap.img_logo).into(myViewHolder.iv_head_image);
        }else {
            Glide.with(mContext).load(R.mipmap.img_logo).into(myViewHolder.iv_head_image);
        }
        // The tag image loads only when a title picture is given. An empty value clears iv_vip_tag.
        if (!TextUtils.isEmpty(listBeans.get(position).getTitlePic())){
            Glide.with(mContext).load(listBeans.get(position).getTitlePic()).into(myViewHolder.iv_vip_tag);
        }else {
            Glide.with(mContext).load((String) null).into(myViewHolder.iv_vip_tag);
        }
        // An empty nickname clears tv_userName.
        if (!TextUtils.isEmpty(listBeans.get(position).getNicheng())){
            myViewHolder.tv_userName.setText(listBeans.get(position).getNicheng());
        }else {
            myViewHolder.tv_userName.setText("");
        }
        // getVip() must hold decimal integer text, or Integer.parseInt throws
        // NumberFormatException during binding. Levels 0 to 3 share the gray background, and 4 to
        // 7 each have their own mipmap. An empty vip or any other number leaves the label and
        // background cleared.
        myViewHolder.tv_vip_level.setText("");
        // Reset before the switch so that empty or unmatched levels do not keep a recycled row's
        // earlier label or background. Resource id 0 removes the background.
        myViewHolder.rel_vip_level.setBackgroundResource(0);
        if (!TextUtils.isEmpty(listBeans.get(position).getVip())){
            // Example: vip "5" parses to 5, which shows LEVEL_VIP5 on img_qipao_zhaoyi, while "9"
            // matches no case and keeps the cleared state.
            switch (Integer.parseInt(listBeans.get(position).getVip())){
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
        // Each bind sets a new listener, replacing the one from the row's previous item, and it
        // reports the position captured in this bind.
        myViewHolder.iv_head_image.setOnClickListener(view -> {
            if (onHeadImageClickListener!=null){
                onHeadImageClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list currently held, so that list must not be null.
        return listBeans.size();
    }
    /**
     * Receives the adapter position of the row whose avatar was tapped.
     */
    public interface OnHeadImageClickListener{
        void itemClick(int position);

    }
    /**
     * Swaps in a new list reference and redraws every row. There is no per-item change notice.
     */
    public void setListBeans(List<MyFansBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    public void setOnHeadImageClickListener(OnHeadImageClickListener onHeadImageClickListener) {
        this.onHeadImageClickListener = onHeadImageClickListener;
    }

    /**
     * Holds the five row views. ButterKnife.bind fills its fields through
     * MyFansListAdapter$MyViewHolder_ViewBinding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.iv_head_image)
        ImageView iv_head_image;
        @BindView(R.id.tv_userName)
        TextView tv_userName;
        @BindView(R.id.rel_vip_level)
        RelativeLayout rel_vip_level;
        @BindView(R.id.tv_vip_level)
        TextView tv_vip_level;
        @BindView(R.id.iv_vip_tag)
        ImageView iv_vip_tag;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
