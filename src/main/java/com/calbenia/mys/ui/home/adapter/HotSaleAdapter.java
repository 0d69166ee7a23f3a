/*
 * Backs an AdapterView with one item per HotSaleBean, showing a cover, the title, the author and
 * the read count. getView inflates item_hot_sale only when no recycled view is offered, caching
 * its child views in a ViewHolder stored as the view's tag. It then sizes the cover from the
 * screen width read in the constructor and fills the texts. Taps are forwarded as the item index
 * to the optional OnItemClickListener, and setHotSaleBeanList swaps the data and asks the widget
 * to redraw.
 */
package com.calbenia.mys.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calbenia.mys.R;
import com.calbenia.mys.ui.home.bean.HotSaleBean;
import com.calbenia.mys.view.GlideRoundTransform;

import java.util.List;

public class HotSaleAdapter extends BaseAdapter {

    private Context mContext;
    private List<HotSaleBean> hotSaleBeanList;
    /**
     * Screen metrics read once in the constructor; only widthPixels is used, to size each cover.
     */
    private DisplayMetrics metrics = new DisplayMetrics();
    private LayoutInflater mInflater;
    private OnItemClickListener onItemClickListener;

    public HotSaleAdapter(Context mContext, List<HotSaleBean> hotSaleBeanList, Activity activity) {
        this.mContext = mContext;
        this.hotSaleBeanList = hotSaleBeanList;
        this.mInflater = LayoutInflater.from(mContext);
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public int getCount() {
        return hotSaleBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // 自定义视图
        ViewHolder viewHolder = null;
        // A null view means nothing can be recycled. The row is inflated and its children are
        // looked up once, then the holder rides on the view's tag, so later calls skip the
        // lookups.
        if (view == null) {
            viewHolder = new ViewHolder();
            // 获取item布局文件的视图
            view = mInflater.inflate(R.layout.item_hot_sale, null);
            // 获取控件对象
            viewHolder.ll_main = view.findViewById(R.id.ll_main);
            viewHolder.iv_cover = view.findViewById(R.id.iv_cover);
            viewHolder.tv_bookName = view.findViewById(R.id.tv_bookName);
            viewHolder.tv_author = view.findViewById(R.id.tv_author);
            viewHolder.tv_hotNumber = view.findViewById(R.id.tv_hotNumber);
            viewHolder.ll_shadow = view.findViewById(R.id.ll_shadow);
            // 设置控件集到view
            view.setTag(viewHolder);
        } else {
            // A recycled view passed back to this adapter carries the holder stored in its tag
            // when it was first inflated.
            viewHolder = (ViewHolder) view.getTag();
        }

        // Three covers fit across the screen, with 20 pixels taken from each third, and the height
        // is four thirds of the width in integer math: at 1080 pixels wide this gives 340 by 453.
        int width = (metrics.widthPixels / 3) - 20;
        int height = width * 4 / 3;

        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(width, height);
        viewHolder.ll_shadow.setLayoutParams(linearLayoutParams);

        // The cover is 40 pixels smaller than its frame on each axis, which is 300 by 413 in the
        // same example.
        LinearLayout.LayoutParams linearLayoutParamsImage = new LinearLayout.LayoutParams(width - 40, height - 40);
        viewHolder.iv_cover.setLayoutParams(linearLayoutParamsImage);

        // A non-empty URL loads with 5-unit rounded corners. Otherwise Glide is given null, so a
        // recycled view drops the previous item's cover.
        if (!TextUtils.isEmpty(hotSaleBeanList.get(i).getPic1())) {
            //Glide 加载图片简单用法
            Glide.with(mContext).load(hotSaleBeanList.get(i).getPic1())
                    .transform(new GlideRoundTransform(mContext, 5)).into(viewHolder.iv_cover);
        } else {
            Glide.with(mContext).load((String) null).into(viewHolder.iv_cover);
        }
        // Empty fields are set to an empty string rather than skipped, because a recycled view
        // would otherwise still show the last item's text.
        if (!TextUtils.isEmpty(hotSaleBeanList.get(i).getTitle())) {
            viewHolder.tv_bookName.setText(hotSaleBeanList.get(i).getTitle());
        } else {
            viewHolder.tv_bookName.setText("");
        }
        if (!TextUtils.isEmpty(hotSaleBeanList.get(i).getAuthor())) {
            viewHolder.tv_author.setText(hotSaleBeanList.get(i).getAuthor());
        } else {
            viewHolder.tv_author.setText("");
        }
        if (!TextUtils.isEmpty(hotSaleBeanList.get(i).getRead_num())) {
            viewHolder.tv_hotNumber.setText(hotSaleBeanList.get(i).getRead_num());
        } else {
            viewHolder.tv_hotNumber.setText("");
        }

        // A new listener is attached on every call, so it reports the index of the item now shown,
        // even on a recycled view.
        viewHolder.ll_main.setOnClickListener(v -> {
            //自定义接口对外回调
            if (onItemClickListener != null)
                onItemClickListener.itemClick(i);//调用接口内的方法
        });
        return view;
    }

    //设置接口的set方法 对外回调时使用
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference and notifies the widget, so it calls getView again for the new
     * data.
     */
    public void setHotSaleBeanList(List<HotSaleBean> hotSaleBeanList) {
        this.hotSaleBeanList = hotSaleBeanList;
        notifyDataSetChanged();
    }

    //写一个接口,让使用该类的Activity去实现OnItemClickListener接口 让Activity去处理点击逻辑
    public interface OnItemClickListener {
        /**
         * Receives the index of the tapped item.
         */
        void itemClick(int position);
    }

    /**
     * Cache of one item's child views, kept on the item view's tag.
     */
    class ViewHolder {
        LinearLayout ll_main;
        ImageView iv_cover;
        TextView tv_bookName;
        TextView tv_author;
        TextView tv_hotNumber;
        LinearLayout ll_shadow;
    }
}
