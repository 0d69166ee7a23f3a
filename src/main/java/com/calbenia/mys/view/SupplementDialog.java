/*
 * Shows a centred confirm/cancel dialog sized to four fifths of the screen width. Each button runs
 * its own optional callback and then dismisses the dialog. The callbacks are held in fields that
 * can be set at any time before a click. A tap outside the dialog cancels it without calling
 * either callback.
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

public class SupplementDialog extends Dialog {
    private Context mContext;

    @OnClick(R.id.tv_confirm)
    void confirmEnter(){
        if(onConfirmButtonClickListener!=null){
            onConfirmButtonClickListener.click();
        }
        this.dismiss();
    }
    @OnClick(R.id.tv_cancel)
    void cancelEnter(){
        if(onCancelButtonClickListener!=null){
            onCancelButtonClickListener.click();
        }
        this.dismiss();
    }
    public SupplementDialog(Context context) {
        super(context, R.style.dialog_custom);
        this.mContext=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window=getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_supplement);

        // Requires mContext to be an Activity or the cast throws. For example, a 720-pixel display
        // gives 720 * 4 / 5 = 576 pixels of width.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth() *4/5 ;
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(true);
        // Binding must follow setContentView, since the button lookups search the inflated layout
        // and throw when the ids are absent.
        ButterKnife.bind(this);

    }
    private OnConfirmButtonClickListener onConfirmButtonClickListener;
    private OnCancelButtonClickListener onCancelButtonClickListener;
    public void setOnConfirmButtonClickListener(OnConfirmButtonClickListener onConfirmButtonClickListener){
        this.onConfirmButtonClickListener=onConfirmButtonClickListener;
    }
    public void setOnCancelButtonClickListener(OnCancelButtonClickListener onCancelButtonClickListener){
        this.onCancelButtonClickListener=onCancelButtonClickListener;
    }
    public interface OnConfirmButtonClickListener{
        void click();
    }
    public interface OnCancelButtonClickListener{
        void click();
    }
}
