/*
 * A bottom-anchored popup offering three choices: take a photo, pick from the album, or cancel.
 * onCreate sets the window's position, animation, layout and width, then ButterKnife.bind wires
 * the three @OnClick methods to the layout's text views. A tap on a choice calls the matching
 * listener, if one is set, and then closes the dialog. The context passed in is cast to Activity
 * in onCreate, so it must be an Activity.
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

public class PhotoDialog extends Dialog {

    /**
     * Kept for onCreate, where it is cast to Activity to read the display width; any other Context
     * type throws ClassCastException there.
     */
    private Context mContext;
    /**
     * Null until its setter is called; with no listener, the tap only dismisses.
     */
    private OnTakePhotoClickListener onTakePhotoClickListener;
    private OnSwitchAlbumClickListener onSwitchAlbumClickListener;

    public interface OnTakePhotoClickListener {
        void itemClick();
    }

    public interface OnSwitchAlbumClickListener {
        void itemClick();
    }

    @OnClick(R.id.tv_take_photo)
    void takePhoto() {
        // The listener runs before dismiss, so the caller's action starts while the dialog is
        // still showing.
        if (onTakePhotoClickListener != null)
            onTakePhotoClickListener.itemClick();
        dismiss();
    }

    @OnClick(R.id.tv_switch_album)
    void switchAlbum() {
        if (onSwitchAlbumClickListener != null)
            onSwitchAlbumClickListener.itemClick();
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    void cancelSwitch() {
        // Closes the dialog without calling either listener.
        dismiss();
    }

    public PhotoDialog(Context context) {
        super(context, R.style.dialog_custom);
        this.mContext = context;
    }

    /**
     * 被调起时开始调用
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获得窗体对象
        Window dialogWindow = this.getWindow();
        //设置显示的位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置显示动画
        dialogWindow.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_photo);

        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // Integer arithmetic: a 1080 px wide display gives 1080 * 7 / 8 = 945 px, and a 1000 px
        // display gives 875 px.
        layoutParams.width = display.getWidth() * 7 / 8;
        this.getWindow().setAttributes(layoutParams);

        // An outside touch closes the dialog like the cancel choice does, with neither listener
        // called.
        this.setCanceledOnTouchOutside(true);

        // This must follow setContentView, because binding looks the three tap views up in the
        // window's content; without it, taps do nothing.
        ButterKnife.bind(this);
    }

    public void setOnTakePhotoClickListener(OnTakePhotoClickListener onTakePhotoClickListener) {
        this.onTakePhotoClickListener = onTakePhotoClickListener;
    }

    /**
     * Passing null clears the listener; a later tap then only dismisses.
     */
    public void setOnSwitchAlbumClickListener(OnSwitchAlbumClickListener onSwitchAlbumClickListener) {
        this.onSwitchAlbumClickListener = onSwitchAlbumClickListener;
    }
}
