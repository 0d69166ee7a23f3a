/*
 * Shows a centered confirm/cancel dialog at four fifths of the display width; each button runs its
 * optional listener and then dismisses the dialog. Listeners are read at click time, so they can
 * be set any time before the tap.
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

public class RemoveBookDialog extends Dialog {
    private Context mContext;

    public interface OnConfirmButtonClickListener {
        void click();
    }

    public interface OnCancelButtonClickListener {
        void click();
    }

    public RemoveBookDialog(Context context) {
        super(context, R.style.dialog_custom);
        mContext = context;
    }

    /**
     * Runs the confirm listener, if one is set, before dismiss, so the callback executes while the
     * dialog is still showing. With no listener the tap just closes the dialog.
     */
    @OnClick(R.id.tv_confirm)
    void confirmEnter() {
        if (onConfirmButtonClickListener != null) {
            onConfirmButtonClickListener.click();
        }
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    void cancelEnter() {
        if (onCancelButtonClickListener != null) {
            onCancelButtonClickListener.click();
        }
        dismiss();
    }

    /**
     * mContext is cast to Activity to read the display, so the dialog must be built with an
     * Activity. bind follows setContentView so the click targets exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        win.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_remove_book);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For a 1080 px display, 1080 * 4 / 5 = 864 px.
        lp.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
    }

    private OnConfirmButtonClickListener onConfirmButtonClickListener;
    private OnCancelButtonClickListener onCancelButtonClickListener;

    public void setOnConfirmButtonClickListener(OnConfirmButtonClickListener onConfirmButtonClickListener) {
        this.onConfirmButtonClickListener = onConfirmButtonClickListener;
    }

    public void setOnCancelButtonClickListener(OnCancelButtonClickListener onCancelButtonClickListener) {
        this.onCancelButtonClickListener = onCancelButtonClickListener;
    }
}
