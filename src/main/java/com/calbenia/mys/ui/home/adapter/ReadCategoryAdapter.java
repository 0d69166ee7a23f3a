/*
 * Lists a book's chapters as rows, each showing the chapter title, its selected state and an icon.
 * The icon depends on whether that chapter's cache file exists on disk. Row data comes from
 * txtChapterList by position. Tapping a row passes the position to the item listener. Tapping the
 * icon passes the chapter and the icon view to the right-button listener. Both listener fields are
 * read at click time and may be left unset.
 */
package com.calbenia.mys.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbenia.mys.R;
import com.calbenia.mys.db.entity.BookChapterBean;
import com.calbenia.mys.utils.Constant;
import com.calbenia.mys.utils.SharedPreUtils;
import com.calbenia.mys.view.page.TxtChapter;

import java.io.File;
import java.util.List;

public class ReadCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<BookChapterBean> bookChapterBeans;
    private List<TxtChapter> txtChapterList;
    /**
     * Both lists are kept by reference. Rows, the row count and click callbacks all read
     * txtChapterList.
     */
    public ReadCategoryAdapter(Context mContext, List<TxtChapter> txtChapterList, List<BookChapterBean> bookChapterBeans) {
        this.mContext = mContext;
        this.bookChapterBeans = bookChapterBeans;
        this.txtChapterList = txtChapterList;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_category, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Removes compound drawables from the title view before the text and selected state are
        // applied for this position.
        myViewHolder.category_tv_chapter.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        myViewHolder.category_tv_chapter.setSelected(txtChapterList.get(position).isSelect());
        myViewHolder.category_tv_chapter.setText(txtChapterList.get(position).getTitle());
        // The cache folder name joins the book id with the stored userID, which falls back to ""
        // when none is saved. For example, book id "12" and user "34" give the path
        // BOOK_CACHE_PATH + "1234" + separator + title + ".wy". This check touches the file system
        // on each bind.
        String ChapterCacheDirName = txtChapterList.get(position).getBookId() + SharedPreUtils.getInstance().getString("userID", "");
        // a cached chapter file shows the delete icon, otherwise the download icon
        if (new File(Constant.BOOK_CACHE_PATH + ChapterCacheDirName + File.separator + txtChapterList.get(position).getTitle() + ".wy").exists()){
            myViewHolder.iv_download_status.setBackgroundResource(R.mipmap.img_delete);
        }else {
            myViewHolder.iv_download_status.setBackgroundResource(R.mipmap.img_download);
        }
        // The adapter does not change the icon after a click. The caller receives the icon view,
        // and the row shows a new state only once that view is updated or the row is bound again.
        myViewHolder.iv_download_status.setOnClickListener(v -> {
            if (onRightButtonClickListener != null){
                onRightButtonClickListener.click(txtChapterList.get(position),myViewHolder.iv_download_status);
            }
        });

        // The whole row layout reports the bound position. If no listener is set, the tap does
        // nothing.
        myViewHolder.ll_main.setOnClickListener(v -> {
            if (onItemClickListener != null){
                onItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from txtChapterList alone, so it must not be null.
        return txtChapterList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_download_status)
        ImageView iv_download_status;
        @BindView(R.id.category_tv_chapter)
        TextView category_tv_chapter;
        @BindView(R.id.tv_isUpdate)
        TextView tv_isUpdate;
        @BindView(R.id.ll_main)
        LinearLayout ll_main;

        public MyViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    public interface OnItemClickListener{
        void itemClick(int position);
    }
    /**
     * Stores the row-tap callback read by the ll_main click lambda.
     */
    public void setOnItemClickListenre(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnRightButtonClickListener{
        void click(TxtChapter txtChapter,ImageView imageView);
    }
    public void setOnRightButtonClickListener(OnRightButtonClickListener onRightButtonClickListener){
        this.onRightButtonClickListener = onRightButtonClickListener;
    }
    /**
     * Stays null until its setter is called. Icon taps are ignored until then.
     */
    private OnRightButtonClickListener onRightButtonClickListener;
}
