/*
 * Centered confirmation dialog at four fifths of the screen width with confirm and cancel texts.
 * Confirm first notifies the OnConfirmButtonClickListener, if set, and then closes the dialog.
 * Cancel only closes it. onCreate applies the layout and size and binds the handlers, and touching
 * outside also cancels.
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

public class LogoutDialog extends Dialog {
    private Context mContext;
    private OnConfirmButtonClickListener onConfirmButtonClickListener;
    /**
     * The listener runs before dismiss; with none registered the tap behaves like cancel.
     */
    @OnClick(R.id.tv_confirm)
    void confirmEnter(){
        if (onConfirmButtonClickListener!=null)
            onConfirmButtonClickListener.click();
        this.dismiss();
    }
    /**
     * Closes without any callback, just as an outside touch does.
     */
    @OnClick(R.id.tv_cancel)
    void cancelEnter(){
        this.dismiss();
    }

    /**
     * Pass an Activity, because onCreate casts this context to get the display.
     */
    public LogoutDialog(Context context) {
        super(context, R.style.dialog_custom);
        this.mContext = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        //设置弹出窗口的动画效果
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_logout);
        // Example: a display 1440 pixels wide gives 1440 * 4.0 / 5 = 1152 for the dialog width.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        //设置Dialog 显示的宽度
        WindowManager.LayoutParams p = getWindow().getAttributes();
        //设置宽度为屏幕的4/5
        p.width = (int) (d.getWidth() * 4.0 / 5);
        //为窗口设置新的参数，设置生效
        getWindow().setAttributes(p);
        //设置点击外部可以取消Dialog
        setCanceledOnTouchOutside(true);
        // Handlers are attached only now, after the layout that holds tv_confirm and tv_cancel
        // exists.
        ButterKnife.bind(this);
    }

    /**
     * Replaces any earlier listener; passing null makes confirm only close the dialog.
     */
    public void setOnConfirmButtonClickListener(OnConfirmButtonClickListener onSendButtonClickListener) {
        this.onConfirmButtonClickListener = onSendButtonClickListener;
    }

    public interface OnConfirmButtonClickListener {
        void click();
    }
}
