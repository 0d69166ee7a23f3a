/*
 * Shows a centered yes/no dialog. Confirm and cancel each call their own optional listener and
 * then dismiss. Touching outside closes the dialog without calling either listener. The listeners
 * are set through the setters, and ButterKnife wires the views once onCreate has set the layout.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbenia.mys.R;

/**
 * 确认弹框
 */

public class ConfirmDialog extends Dialog {

    private Context mContext;

    private OnConfirmButtonClickListener onConfirmButtonClickListener;

    private OnCancelButtonClickListener onCancelButtonClickListener;

    @OnClick(R.id.tv_confirm)
    void confirmEnter() {
        if (onConfirmButtonClickListener != null) {
            onConfirmButtonClickListener.click();
        }
        this.dismiss();
    }

    /**
     * Unlike an outside touch, this path notifies the cancel listener before dismissing.
     */
    @OnClick(R.id.tv_cancel)
    void cancelEnter() {
        if (onCancelButtonClickListener != null) {
            onCancelButtonClickListener.click();
        }
        this.dismiss();
    }

    /**
     * context must be an Activity, because onCreate casts it to reach the display.
     */
    public ConfirmDialog(Context context) {
        super(context, R.style.dialog_custom);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);//设置居中
        window.setWindowAnimations(R.style.bottom_menu_animation);  //添加动画
        setContentView(R.layout.dialog_confirm);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Four fifths of the display width, so a 720 px display gives 576.
        lp.width = display.getWidth() * 4 / 5; //设置宽度
        this.getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // Must follow setContentView so that tv_confirm and tv_cancel can be found.
        ButterKnife.bind(this);
    }

    public void setOnConfirmButtonClickListener(OnConfirmButtonClickListener onConfirmButtonClickListener) {
        this.onConfirmButtonClickListener = onConfirmButtonClickListener;
    }

    public interface OnConfirmButtonClickListener {
        void click();
    }

    public void setOnCancelButtonClickListener(OnCancelButtonClickListener onCancelButtonClickListener) {
        this.onCancelButtonClickListener = onCancelButtonClickListener;
    }

    public interface OnCancelButtonClickListener {
        void click();
    }
}
