/*
 * Supplies a RecyclerView with one tile per HotFinishedBean, each showing a cover with rounded
 * corners, the title and the word count. The constructor reads the screen size once from the
 * activity's display. onBindViewHolder uses that width to size each tile to a quarter of the
 * screen, and derives the cover frame and the cover from it. Taps on a tile are forwarded as the
 * row position to the optional OnItemClickListener, and setHotFinishedBeanList swaps the data and
 * redraws.
 */
package com.calbenia.mys.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calbenia.mys.R;
import com.calbenia.mys.ui.home.bean.SelectedBean;
import com.calbenia.mys.view.GlideRoundTransform;

import java.util.List;

public class HotEndAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<SelectedBean.HotFinishedBean> hotFinishedBeanList;
    private OnItemClickListener onItemClickListener;
    /**
     * Filled only in the constructor, so every bind sizes tiles from the display width as it was
     * then.
     */
    private DisplayMetrics metrics = new DisplayMetrics();

    //构造方法，传入数据
    public HotEndAdapter(Context mContext, List<SelectedBean.HotFinishedBean> hotFinishedBeanList, Activity activity) {
        this.mContext = mContext;
        this.hotFinishedBeanList = hotFinishedBeanList;
        // Only widthPixels is used later, to size every tile.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    //创建item，相当于list中的getView
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载item布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_end, parent, false);
        MyViewHolder myHolder = new MyViewHolder(view);
        return myHolder;
    }

    //数据与item中控件绑定，position代表当前位置
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        MyViewHolder mViewHolder = (MyViewHolder) holder;

        // Each tile takes a quarter of the screen width, so four fit across: at 1080 pixels wide a
        // tile is 270 pixels.
        LinearLayout.LayoutParams linearLayoutParamsContainer = new LinearLayout.LayoutParams(metrics.widthPixels / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        mViewHolder.ll_main.setLayoutParams(linearLayoutParamsContainer);

        // The shadow frame is 10 pixels narrower than the tile, with height four thirds of width
        // and integer division rounding down: 1080 pixels gives 260 by 346.
        int width = (metrics.widthPixels / 4) - 10;
        int height = width * 4 / 3;

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(width, height);
        mViewHolder.ll_shadow.setLayoutParams(linearLayoutParams);

        // The cover is centred inside the frame and inset by 20 pixels on each axis, so the
        // example above gives a 240 by 326 image.
        LinearLayout.LayoutParams linearLayoutParamsImage = new LinearLayout.LayoutParams(width - 20, height - 20);
        linearLayoutParamsImage.gravity = Gravity.CENTER;
        mViewHolder.iv_cover.setLayoutParams(linearLayoutParamsImage);

        // Covers get 5-unit rounded corners. With no URL, the cover is cleared.
        if (!TextUtils.isEmpty(hotFinishedBeanList.get(position).getPic1())) {
            //Glide 加载图片简单用法
            Glide.with(mContext).load(hotFinishedBeanList.get(position).getPic1())
                    .transform(new GlideRoundTransform(mContext, 5)).into(mViewHolder.iv_cover);
        } else {
            // Going through Glide also cancels any cover request still pending for this recycled
            // holder.
            Glide.with(mContext).load((String) null).into(mViewHolder.iv_cover);
        }
        if (!TextUtils.isEmpty(hotFinishedBeanList.get(position).getTitle())) {
            mViewHolder.tv_bookName.setText(hotFinishedBeanList.get(position).getTitle());
        } else {
            mViewHolder.tv_bookName.setText("");
        }

        if (!TextUtils.isEmpty(hotFinishedBeanList.get(position).getWordCount())) {
            mViewHolder.tv_number.setText(hotFinishedBeanList.get(position).getWordCount());
        } else {
            mViewHolder.tv_number.setText("");
        }
        // The listener is read at click time, so one set after binding still receives taps. The
        // position is the one captured at bind time.
        mViewHolder.ll_main.setOnClickListener(v -> {
            //自定义接口对外回调
            if (onItemClickListener != null)
                onItemClickListener.itemClick(position);//调用接口内的方法
        });
    }

    //计算数据总和，也就是所有item的总数
    @Override
    public int getItemCount() {
        return hotFinishedBeanList.size();
    }

    //设置接口的set方法 对外回调时使用
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference and redraws every tile.
     */
    public void setHotFinishedBeanList(List<SelectedBean.HotFinishedBean> hotFinishedBeanList) {
        this.hotFinishedBeanList = hotFinishedBeanList;
        notifyDataSetChanged();
    }

    //写一个接口,让使用该类的Activity去实现OnItemClickListener接口 让Activity去处理点击逻辑
    public interface OnItemClickListener {
        /**
         * Called with the adapter position of the tapped tile.
         */
        void itemClick(int position);
    }

    //自定义一个内部类 实现ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_bookName)
        TextView tv_bookName;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.ll_shadow)
        LinearLayout ll_shadow;

        //因为ButterKnife.bind(this, view);所以构造函数必须引入形参就是item的View

        public MyViewHolder(View view) {
            super(view);
            // Fills all @BindView fields from the inflated item view.
            ButterKnife.bind(this, view);
        }
    }
}
