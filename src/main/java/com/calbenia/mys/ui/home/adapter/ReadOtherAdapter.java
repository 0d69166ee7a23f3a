/*
 * Shows a list of ReadOtherBean entries as fixed-size book tiles in a RecyclerView, each with a
 * cover, title and author. Screen metrics are read once in the constructor and set the size of
 * every tile. onBindViewHolder fills a tile from the bean at its position, and a tap on a tile
 * passes that position to an optional OnItemClickListener. The list is held by reference and can
 * be swapped with setReadOtherBeanList.
 */
package com.calbenia.mys.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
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
import com.calbenia.mys.ui.home.bean.ReadOtherBean;
import com.calbenia.mys.view.GlideRoundTransform;

import java.util.List;

public class ReadOtherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ReadOtherBean> readOtherBeanList;
    private OnItemClickListener onItemClickListener;
    private DisplayMetrics metrics;

    public ReadOtherAdapter(Context context, List<ReadOtherBean> recommendList,Activity activity){
        this.mContext=context;
        this.readOtherBeanList=recommendList;
        //得到屏幕的高宽
        metrics = new DisplayMetrics();
        // The metrics are read only here, so every later bind sizes tiles from this one reading of
        // the display.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View convertView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_time_limit_free, viewGroup, false);
        return new MyViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final int post=i;
        MyViewHolder myViewHolder=(MyViewHolder)viewHolder;

        // Tile width is a quarter of the screen width minus 10 px, so about four tiles fit across
        // a row; on a 1080 px screen that is 270 - 10 = 260 px.
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(metrics.widthPixels / 4 -10, ViewGroup.LayoutParams.WRAP_CONTENT);
        myViewHolder.ll_main.setLayoutParams(mainParams);
        int width=metrics.widthPixels/4-40;
        // The cover frame keeps a 3:4 ratio using integer division: on a 1080 px screen the width
        // is 270 - 40 = 230 and the height is 230 * 4 / 3 = 306.
        int height=width*4/3;
        LinearLayout.LayoutParams shadowParams = new LinearLayout.LayoutParams(width, height);
        myViewHolder.ll_shadow.setLayoutParams(shadowParams);
        // The image is inset 30 px in each dimension inside the frame, giving 200 by 276 on the
        // same screen, and it is centred there.
        LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(width - 30, height - 30);
        coverParams.gravity=Gravity.CENTER;
        myViewHolder.iv_cover.setLayoutParams(coverParams);

        // Null or empty values clear the view instead of being loaded or set.
        if(!TextUtils.isEmpty(readOtherBeanList.get(i).getPic1())){
            Glide.with(mContext).load(readOtherBeanList.get(i).getPic1()).transform(new GlideRoundTransform(mContext, 2)).into(myViewHolder.iv_cover);
        }else{
            Glide.with(mContext).load((String) null).into(myViewHolder.iv_cover);
        }
        if(!TextUtils.isEmpty(readOtherBeanList.get(i).getTitle())){
            myViewHolder.tv_bookName.setText(readOtherBeanList.get(i).getTitle());
        }else{
            myViewHolder.tv_bookName.setText("");
        }
        if(!TextUtils.isEmpty(readOtherBeanList.get(i).getAuthor())){
            myViewHolder.tv_author.setText(readOtherBeanList.get(i).getAuthor());
        }else{
            myViewHolder.tv_author.setText("");
        }
        // A new listener replaces the old one on each bind, so a reused tile reports the position
        // it was last bound with; taps do nothing while no listener is set.
        myViewHolder.ll_main.setOnClickListener(view -> {
            if(onItemClickListener!=null){
                onItemClickListener.itemClick(post);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The held list must not be null, because its size is read directly.
        return readOtherBeanList.size();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    /**
     * Replaces the list reference without copying and redraws every tile through
     * notifyDataSetChanged, so later edits to the old list no longer show.
     */
    public void setReadOtherBeanList(List<ReadOtherBean> list){
        this.readOtherBeanList=list;
        notifyDataSetChanged();
    }
    /**
     * Holder for one tile. ButterKnife.bind fills its five fields from itemView, so
     * item_time_limit_free must hold each of these ids.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_bookName)
        TextView tv_bookName;
        @BindView(R.id.tv_author)
        TextView tv_author;
        @BindView(R.id.ll_shadow)
        LinearLayout ll_shadow;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Receives the position of the tapped tile in the adapter's list.
     */
    public interface OnItemClickListener{
        void itemClick(int post);
    }
}
