/*
 * Rating dialog. onCreate lays out a centered window at four fifths of the screen width, binds the
 * rating bar and tracks its value. The make-score button hands the last tracked value to the
 * OnMakeScoreClickListener, if set, and closes the dialog. Touching outside also closes it,
 * without a callback.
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
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbenia.mys.R;

public class MakeScoreDialog extends Dialog {
    private Context mContext;
    @BindView(R.id.mRatingBar)
    RatingBar mRatingBar;
    /**
     * Score reported on the button tap. It starts at 8, and each rating bar change then overwrites
     * it.
     */
    private float swtichScore = 8;
    private OnMakeScoreClickListener onMakeScoreClickListener;

    public MakeScoreDialog(Context context) {
        super(context, R.style.dialog_custom);
        this.mContext = context;
    }

    /**
     * Sends the current score and closes; with no listener registered the tap only closes.
     */
    @OnClick(R.id.btn_make_score)
    void makeScore() {
        if (onMakeScoreClickListener != null)
            onMakeScoreClickListener.makeScore(swtichScore);
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        //设置弹出窗口的动画效果
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_make_score);
        // Example: a display 1080 pixels wide gives 1080 * 4.0 / 5 = 864 pixels.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        //设置Dialog 显示的宽度
        WindowManager.LayoutParams p = getWindow().getAttributes();
        //设置宽度为屏幕的4/5
        p.width = (int) (d.getWidth() * 4.0 / 5);
        //为窗口设置新的参数，设置生效
        getWindow().setAttributes(p);
        //设置点击外部可以取消Dialog
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        // Every rating change, from the user or from code, is copied into swtichScore. The bar's
        // starting rating is not read, so until it changes the reported value stays 8.
        mRatingBar.setOnRatingBarChangeListener((ratingBar, curScore, fromUser) -> swtichScore = curScore);
    }

    /**
     * Replaces any earlier listener; the value it later receives is the float held in swtichScore.
     */
    public void setOnMakeSocreClickListener(OnMakeScoreClickListener onSendClickListener) {
        this.onMakeScoreClickListener = onSendClickListener;
    }

    public interface OnMakeScoreClickListener {
        void makeScore(float makeScore);
    }
}
