/*
 * Feeds a RecyclerView with one row per FansRewardBean, showing the name, avatar, an optional
 * title badge, the amount with the PEACH string as suffix, the date, the message, a top-three rank
 * badge and VIP level styling. onCreateViewHolder inflates item_fans_rankings and lets
 * MyViewHolder bind its views through ButterKnife; onBindViewHolder then fills those views from
 * the list entry at the given position. The list is held by reference and can be swapped with
 * setFansRewardBeanList, which triggers a full refresh. Taps on the avatar are passed outward as a
 * row position through the optional OnHeadImageClickListener.
 */
package com.calbenia.mys.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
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
import com.calbenia.mys.ui.home.bean.FansRewardBean;
import com.calbenia.mys.view.CircularImage;

import java.util.List;

public class FansRankingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide requests and for resolving strings and colours while binding.
     */
    private Context mContext;
    /**
     * Backs getItemCount and every bind. The caller's list reference is stored as is, so changes
     * to it show only after a notify call.
     */
    private List<FansRewardBean> fansRewardBeanList;
    /**
     * May stay null; the avatar click handler checks for null before calling it.
     */
    private OnHeadImageClickListener onHeadImageClickListener;

    //构造方法，传入数据
    public FansRankingsAdapter(Context mContext, List<FansRewardBean> fansRewardBeanList) {
        this.mContext = mContext;
        this.fansRewardBeanList = fansRewardBeanList;
    }

    //创建item，相当于list中的getView
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载item布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fans_rankings, parent, false);
        MyViewHolder myHolder = new MyViewHolder(view);
        return myHolder;
    }

    //数据与item中控件绑定，position代表当前位置
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Every holder comes from onCreateViewHolder, which only builds MyViewHolder, so this cast
        // holds.
        MyViewHolder mViewHolder = (MyViewHolder) holder;

        // Each text or image below is set from its value, or cleared when the value is empty.
        if (!TextUtils.isEmpty(fansRewardBeanList.get(position).getNicheng())) {
            mViewHolder.tv_name.setText(fansRewardBeanList.get(position).getNicheng());
        } else {
            mViewHolder.tv_name.setText("");
        }
        if (!TextUtils.isEmpty(fansRewardBeanList.get(position).getContent())) {
            mViewHolder.tv_content.setText(fansRewardBeanList.get(position).getContent());
        } else {
            mViewHolder.tv_content.setText("");
        }
        // The amount is concatenated with the PEACH string, so an amount of 50 shows as 50
        // followed by that text.
        if (!TextUtils.isEmpty(fansRewardBeanList.get(position).getJe() + "")) {
            mViewHolder.tv_peach_count.setText(fansRewardBeanList.get(position).getJe() + mContext.getResources().getString(R.string.PEACH));
        }
        // A URL loads into the avatar with the logo as placeholder while it loads. Without a URL
        // the logo itself is loaded, so a recycled row does not keep the previous avatar.
        if (!TextUtils.isEmpty(fansRewardBeanList.get(position).getPic())) {
            //Glide 加载图片简单用法
            Glide.with(mContext).load(fansRewardBeanList.get(position).getPic())
                    .placeholder(R.mipmap.img_logo).into(mViewHolder.myCircular);
        } else {
            Glide.with(mContext).load(R.mipmap.img_logo).into(mViewHolder.myCircular);
        }
        if (!TextUtils.isEmpty(fansRewardBeanList.get(position).getTitlePic())) {
            Glide.with(mContext).load(fansRewardBeanList.get(position).getTitlePic()).into(mViewHolder.iv_vip_tag);
        } else {
            // Clearing cancels any request still pending for this recycled view and empties the
            // badge, so another row's title image does not reappear here.
            Glide.clear(mViewHolder.iv_vip_tag);
        }
        if (!TextUtils.isEmpty(fansRewardBeanList.get(position).getRq())) {
            mViewHolder.tv_time.setText(fansRewardBeanList.get(position).getRq());
        } else {
            mViewHolder.tv_time.setText("");
        }
        // Only the first three rows get a rank image: position 0 uses img_number1, 1 uses
        // img_number2 and 2 uses img_number3. All later rows hide the view with GONE, so it takes
        // no space.
        if (position == 0) {
            mViewHolder.iv_number.setVisibility(View.VISIBLE);
            mViewHolder.iv_number.setBackgroundResource(R.mipmap.img_number1);
        } else if (position == 1) {
            mViewHolder.iv_number.setVisibility(View.VISIBLE);
            mViewHolder.iv_number.setBackgroundResource(R.mipmap.img_number2);
        } else if (position == 2) {
            mViewHolder.iv_number.setVisibility(View.VISIBLE);
            mViewHolder.iv_number.setBackgroundResource(R.mipmap.img_number3);
        } else {
            mViewHolder.iv_number.setVisibility(View.GONE);
        }

        // Recycled holders may carry styling from a VIP 4 to 7 row, so the name colour, level text
        // and level background are reset before the switch. A VIP value outside 0 to 7 then leaves
        // the row in this plain state.
        mViewHolder.tv_name.setTextColor(mViewHolder.defaultNameColor);
        mViewHolder.tv_level_name.setText("");
        mViewHolder.rel_level_bg.setBackgroundResource(0);
        if (!TextUtils.isEmpty(fansRewardBeanList.get(position).getVip())) {
            // The vip string must parse as an integer; a non-numeric value makes parseInt throw
            // NumberFormatException during binding. Levels 0 to 3 share the gray button
            // background, while levels 4 to 7 each get their own image and also set the name to
            // the cEA477B colour.
            switch (Integer.parseInt(fansRewardBeanList.get(position).getVip())) {
                case 0:
                    mViewHolder.tv_level_name.setText(mContext.getResources().getString(R.string.LEVEL_VIP0));
                    mViewHolder.rel_level_bg.setBackgroundResource(R.drawable.button_gray_bg);
                    break;
                case 1:
                    mViewHolder.tv_level_name.setText(mContext.getResources().getString(R.string.LEVEL_VIP1));
                    mViewHolder.rel_level_bg.setBackgroundResource(R.drawable.button_gray_bg);
                    break;
                case 2:
                    mViewHolder.tv_level_name.setText(mContext.getResources().getString(R.string.LEVEL_VIP2));
                    mViewHolder.rel_level_bg.setBackgroundResource(R.drawable.button_gray_bg);
                    break;
                case 3:
                    mViewHolder.tv_level_name.setText(mContext.getResources().getString(R.string.LEVEL_VIP3));
                    mViewHolder.rel_level_bg.setBackgroundResource(R.drawable.button_gray_bg);
                    break;
                case 4:
                    mViewHolder.tv_level_name.setText(mContext.getResources().getString(R.string.LEVEL_VIP4));
                    mViewHolder.rel_level_bg.setBackgroundResource(R.mipmap.img_qipao_jieshu);
                    mViewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                    break;
                case 5:
                    mViewHolder.tv_level_name.setText(mContext.getResources().getString(R.string.LEVEL_VIP5));
                    mViewHolder.rel_level_bg.setBackgroundResource(R.mipmap.img_qipao_zhaoyi);
                    mViewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                    break;
                case 6:
                    mViewHolder.tv_level_name.setText(mContext.getResources().getString(R.string.LEVEL_VIP6));
                    mViewHolder.rel_level_bg.setBackgroundResource(R.mipmap.img_qipao_guifei);
                    mViewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                    break;
                case 7:
                    mViewHolder.tv_level_name.setText(mContext.getResources().getString(R.string.LEVEL_VIP7));
                    mViewHolder.rel_level_bg.setBackgroundResource(R.mipmap.img_qipao_huanghou);
                    mViewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                    break;
            }
        }

        // The handler captures the position this row was bound with and reports it only if a
        // listener is set at click time.
        mViewHolder.myCircular.setOnClickListener(v -> {
            //自定义接口对外回调
            if (onHeadImageClickListener != null)
                onHeadImageClickListener.headImageClick(position);//调用接口内的方法
        });
    }

    //计算数据总和，也就是所有item的总数
    @Override
    public int getItemCount() {
        // Reads the current list, so it reflects whatever setFansRewardBeanList last stored; a
        // null list makes this throw.
        return fansRewardBeanList.size();
    }

    /**
     * Replaces the backing list and redraws all rows.
     */
    public void setFansRewardBeanList(List<FansRewardBean> fansRewardBeanList) {
        this.fansRewardBeanList = fansRewardBeanList;
        notifyDataSetChanged();
    }

    //设置接口的set方法 对外回调时使用
    public void setOnHeadImageClickListener(OnHeadImageClickListener onHeadImageClickListener) {
        this.onHeadImageClickListener = onHeadImageClickListener;
    }

    //写一个接口,让使用该类的Activity去实现OnHeadImageClickListener接口 让Activity去处理点击逻辑
    public interface OnHeadImageClickListener {
        /**
         * Receives the adapter position of the row whose avatar was tapped.
         */
        void headImageClick(int position);
    }

    //自定义一个内部类 实现ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.myCircular)
        CircularImage myCircular;
        @BindView(R.id.iv_vip_tag)
        ImageView iv_vip_tag;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.rel_level_bg)
        RelativeLayout rel_level_bg;
        @BindView(R.id.tv_level_name)
        TextView tv_level_name;
        @BindView(R.id.tv_peach_count)
        TextView tv_peach_count;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.iv_number)
        ImageView iv_number;
        /**
         * Text colours of tv_name as inflated. They are captured before any bind changes them, so
         * the VIP colouring can be undone on each bind.
         */
        ColorStateList defaultNameColor;

        //因为ButterKnife.bind(this, view);所以构造函数必须引入形参就是item的View

        public MyViewHolder(View view) {
            super(view);
            // Binding fills every @BindView field, and it must run before tv_name is read on the
            // next line.
            ButterKnife.bind(this, view);
            defaultNameColor = tv_name.getTextColors();
        }
    }
}
