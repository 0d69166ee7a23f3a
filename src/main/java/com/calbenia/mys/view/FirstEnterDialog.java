/*
 * Full-width centered dialog with two image buttons. iv_cancel only closes it. iv_get_red_package
 * first notifies the OnSendClickListener, if one is set, and then closes it. onCreate applies the
 * layout, sizes the window and binds both handlers; touching outside does not close it.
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

public class FirstEnterDialog extends Dialog {

    private Context mContext;
    private OnSendClickListener onSendClickListener;
    /**
     * Closes without notifying the listener.
     */
    @OnClick(R.id.iv_cancel)
    void cancelGet() {
        this.dismiss();
    }
    @OnClick(R.id.iv_get_red_package)
    void send() {
        // The listener runs before dismiss, so it still sees the dialog showing.
        if (onSendClickListener != null)
            onSendClickListener.send();
        this.dismiss();
    }

    public FirstEnterDialog(Context context) {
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
        setContentView(R.layout.dialog_first_enter);
        // Width example: 5.0 / 5 is 1, so a 720-pixel display gives exactly 720 and the dialog
        // spans the full width.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        //设置Dialog 显示的宽度
        WindowManager.LayoutParams p = getWindow().getAttributes();
        //设置宽度为屏幕的全宽
        p.width = (int) (d.getWidth() * 5.0 / 5);
        //为窗口设置新的参数，设置生效
        getWindow().setAttributes(p);
        //设置点击外部不可以取消Dialog
        setCanceledOnTouchOutside(false);
        // Binding follows setContentView, because both click targets live in that layout.
        ButterKnife.bind(this);
    }

    public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    public interface OnSendClickListener {
        void send();
    }
}
