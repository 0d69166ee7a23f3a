/*
 * Lists the comments under a book review in a RecyclerView, one item_comment row per
 * BookCommentDetailCommentBean.ListBean. onBindViewHolder first resets the parts of a reused row
 * that vary by user. It then fills the avatar, title badge, nickname and VIP level from the bean's
 * user, and the time and content from the bean itself. MyViewHolder records the row's default
 * level background and name colour when it is created, so that each bind can restore them. A tap
 * on the avatar passes the row position to the listener set with setOnHeadImageClickListener, and
 * setBookCommentDetailCommentBeans swaps the list and redraws all rows.
 */
package com.calbenia.mys.ui.home.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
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
import com.calbenia.mys.ui.home.bean.BookCommentDetailCommentBean;

import java.util.List;

/**
 * 评书详情评论adapter
 */
public class BookCommentDetailCommentAdapter extends RecyclerView.Adapter{

    private Context mContext;
    /**
     * Held by reference and must be non-null, since getItemCount calls size on it.
     */
    private List<BookCommentDetailCommentBean.ListBean> bookCommentDetailCommentBeans;
    /**
     * May stay null; avatar taps are then ignored.
     */
    private OnHeadImageClickListener onHeadImageClickListener;

    public BookCommentDetailCommentAdapter(Context context, List<BookCommentDetailCommentBean.ListBean>bookCommentDetailCommentBeans){
        this.mContext = context;
        this.bookCommentDetailCommentBeans = bookCommentDetailCommentBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // item_comment holds a title, a book name and a book block that this adapter hides on
        // every bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        // Hidden on every bind, so rows here never show the title or the book block.
        myViewHolder.tv_title.setVisibility(View.GONE);
        myViewHolder.ll_book.setVisibility(View.GONE);

        // The badge, name and level are cleared first, with the item's default name colour and
        // level background. With a null user they stay so and the avatar shows the logo.
        Glide.clear(myViewHolder.iv_vip_tag);
        myViewHolder.tv_userName.setText("");
        myViewHolder.tv_userName.setTextColor(myViewHolder.defaultNameColors);
        myViewHolder.tv_vip_level.setText("");
        // ViewCompat.setBackground works on API levels both before and after View.setBackground
        // was added; the same default Drawable instance is put back each time.
        ViewCompat.setBackground(myViewHolder.rel_vip_level, myViewHolder.defaultVipBackground);
        if (bookCommentDetailCommentBeans.get(position).getUsr()!=null){

            if (!TextUtils.isEmpty(bookCommentDetailCommentBeans.get(position).getUsr().getHeaderPic())) {
                // The logo shows while the picture loads; an empty picture field loads the logo
                // itself instead.
                Glide.with(mContext).load(bookCommentDetailCommentBeans.get(position).getUsr().getHeaderPic()).placeholder(R.mipmap.img_logo).into(myViewHolder.iv_head_image);
            }else {
                Glide.with(mContext).load(R.mipmap.img_logo).into(myViewHolder.iv_head_image);
            }

            // An empty title picture leaves the badge image empty.
            if (!TextUtils.isEmpty(bookCommentDetailCommentBeans.get(position).getUsr().getTitlePic())){
                Glide.with(mContext).load(bookCommentDetailCommentBeans.get(position).getUsr().getTitlePic()).into(myViewHolder.iv_vip_tag);
            }

            // An empty nickname leaves the name text that was cleared above.
            if (!TextUtils.isEmpty(bookCommentDetailCommentBeans.get(position).getUsr().getNicheng())){
                myViewHolder.tv_userName.setText(bookCommentDetailCommentBeans.get(position).getUsr().getNicheng());
            }

            // vip must be an integer string, or parseInt throws. Values outside 0 to 7 match no
            // case and leave the level text empty.
            if (!TextUtils.isEmpty(bookCommentDetailCommentBeans.get(position).getUsr().getVip())){
                switch (Integer.parseInt(bookCommentDetailCommentBeans.get(position).getUsr().getVip())){
                    case 0:
                        myViewHolder.tv_vip_level.setText("等级:用户");
                        break;

                    case 1:
                        myViewHolder.tv_vip_level.setText("等级:才人");
                        break;

                    case 2:
                        myViewHolder.tv_vip_level.setText("等级:美人");
                        break;

                    case 3:
                        myViewHolder.tv_vip_level.setText("等级:贵人");
                        break;

                    // From level 4 up, the bubble background and the name colour also change.
                    // Levels 0 to 3 set only the text and keep the default background and colour.
                    case 4:
                        myViewHolder.tv_vip_level.setText("等级:婕妤");
                        myViewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_jieshu);
                        // Levels 4 to 7 all give the name the colour cEA477B; only the bubble
                        // image differs between them.
                        myViewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                        break;

                    case 5:
                        myViewHolder.tv_vip_level.setText("等级:昭仪");
                        myViewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_zhaoyi);
                        myViewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                        break;

                    case 6:
                        myViewHolder.tv_vip_level.setText("等级:贵妃");
                        myViewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_guifei);
                        myViewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                        break;

                    case 7:
                        myViewHolder.tv_vip_level.setText("等级:皇后");
                        myViewHolder.rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_huanghou);
                        myViewHolder.tv_userName.setTextColor(mContext.getResources().getColor(R.color.cEA477B));
                        break;
                }
            }

        }else {
            Glide.with(mContext).load(R.mipmap.img_logo).into(myViewHolder.iv_head_image);
        }

        // Hidden on every row, like the title and the book block.
        myViewHolder.tv_book_name.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(bookCommentDetailCommentBeans.get(position).getInsert_time())){
            myViewHolder.tv_time.setText(bookCommentDetailCommentBeans.get(position).getInsert_time());
        }else {
            myViewHolder.tv_time.setText("");
        }

        // Content sets visibility in both branches, so a reused row that was hidden for an empty
        // comment reappears when the next comment has text.
        if (!TextUtils.isEmpty(bookCommentDetailCommentBeans.get(position).getContent())){
            myViewHolder.tv_content.setVisibility(View.VISIBLE);
            myViewHolder.tv_content.setText(bookCommentDetailCommentBeans.get(position).getContent());
        }else {
            myViewHolder.tv_content.setVisibility(View.GONE);
        }

        // The lambda keeps the position of this bind and reports it until the row is bound again.
        myViewHolder.iv_head_image.setOnClickListener(view -> {
            if (onHeadImageClickListener!=null){
                onHeadImageClickListener.headImageClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookCommentDetailCommentBeans.size();
    }

    /**
     * 刷新数据
     */
    public void setBookCommentDetailCommentBeans(List<BookCommentDetailCommentBean.ListBean> bookCommentDetailCommentBeans) {
        this.bookCommentDetailCommentBeans = bookCommentDetailCommentBeans;
        // Rebinds every visible row, which also re-runs the reset at the top of onBindViewHolder.
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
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
        @BindView(R.id.rel_vip_level)
        RelativeLayout rel_vip_level;
        @BindView(R.id.tv_vip_level)
        TextView tv_vip_level;
        @BindView(R.id.iv_vip_tag)
        ImageView iv_vip_tag;
        @BindView(R.id.ll_book)
        LinearLayout ll_book;
        /**
         * Background of rel_vip_level as inflated, read once before any bind changes it;
         * onBindViewHolder puts it back so that levels 0 to 3 and null users show it.
         */
        Drawable defaultVipBackground;
        /**
         * Text colours of tv_userName as inflated, including any state colours, restored before
         * each bind so the level 4 to 7 colour does not carry over to other rows.
         */
        ColorStateList defaultNameColors;
        public MyViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            // Must come after ButterKnife.bind, which fills rel_vip_level and tv_userName; before
            // that both are null.
            defaultVipBackground = rel_vip_level.getBackground();
            defaultNameColors = tv_userName.getTextColors();
        }
    }

    public interface OnHeadImageClickListener{
        /**
         * Gets the adapter position of the row whose avatar was tapped.
         */
        void headImageClick(int position);
    }

    /**
     * 设置头像点击事件
     */
    public void setOnHeadImageClickListener(OnHeadImageClickListener onHeadImageClickListener) {
        this.onHeadImageClickListener = onHeadImageClickListener;
    }
}
