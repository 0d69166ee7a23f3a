/*
 * Chapter download progress dialog. The constructor stores the chapter total. onCreate centers the
 * window at four fifths of the screen width, binds the views and makes that total the bar's
 * maximum. setProgressMessage is then called per chapter to move the bar and rewrite both labels.
 * Touching outside does not close it.
 */
package com.calbenia.mys.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbenia.mys.R;

public class DownloadDialog extends Dialog {

    private Context mContext;
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;
    @BindView(R.id.tv_chapter_title)
    TextView tv_chapter_title;
    @BindView(R.id.tv_chapter_index)
    TextView tv_chapter_index;
    /**
     * Set once in the constructor and read only in onCreate as the progress bar's maximum.
     */
    private int maxChapter;

    public DownloadDialog(Context context,int maxChapter) {
        super(context, R.style.dialog_custom);
        this.mContext = context;
        this.maxChapter = maxChapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        //设置弹出窗口的动画效果
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_download);
        // Requires mContext to be an Activity; any other context fails this cast.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        //设置Dialog 显示的宽度
        WindowManager.LayoutParams p = getWindow().getAttributes();
        //设置宽度为屏幕的4/5
        p.width = (int) (d.getWidth() * 4.0 / 5);
        //为窗口设置新的参数，设置生效
        getWindow().setAttributes(p);
        //设置点击外部不可以取消Dialog
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, since pb_loading is still null before it.
        pb_loading.setMax(maxChapter);
    }

    /**
     * Use only after the dialog has been shown, when onCreate has bound the views. Example:
     * chapterIndex 3 with maxChapter 10 fills the bar to 3/10, and ProgressBar clamps values above
     * the maximum.
     */
    public void setProgressMessage(int chapterIndex,String chapterTitle ){
        tv_chapter_title.setText(chapterTitle);
        pb_loading.setProgress(chapterIndex);
        // The index label is rebuilt each call from fixed text around chapterIndex; the title goes
        // into its own label.
        tv_chapter_index.setText("正在下載第"+chapterIndex+"章: ");
    }
}
