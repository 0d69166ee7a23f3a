/*
 * Shows a centered dialog holding one image loaded by Glide from a URL, plus a close icon.
 * Clicking the image calls the send listener and clicking the close icon calls the cancel
 * listener; either way the dialog then dismisses itself. Both listeners are optional and are set
 * through the setters before the user clicks. onCreate sizes the image from the screen width, and
 * touching outside does not close the dialog.
 */
package com.calbenia.mys.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calbenia.mys.R;

/**
 * 广告弹出框
 */

public class AdvertDialog extends Dialog {

    @BindView(R.id.iv_advert)
    ImageView iv_advert;

    private Context mContext;
    private Activity mActivity;
    private OnSendClickListener onSendClickListener;
    private OnCancelClickListener onCancelClickListener;

    private String imageUrl;

    /**
     * The listener runs before dismiss; with no listener set, the click just closes the dialog.
     */
    @OnClick(R.id.iv_cancel)
    void cancelGet() {
        if (onCancelClickListener != null) {
            onCancelClickListener.cancel();
        }
        this.dismiss();
    }

    @OnClick(R.id.iv_advert)
    void send() {
        if (onSendClickListener != null) {
            onSendClickListener.send();
        }
        this.dismiss();
    }

    /**
     * context is cast to Activity in onCreate, so it must be an Activity; activity supplies the
     * display metrics used to size the image.
     */
    public AdvertDialog(Context context, Activity activity, String imageUrl) {
        super(context, R.style.dialog_custom);
        mContext = context;
        mActivity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);//设置居中
        window.setWindowAnimations(R.style.bottom_menu_animation);  //添加动画
        setContentView(R.layout.dialog_advert);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Takes the full display width (factor 5/5), so a 1080 px display stays 1080.
        lp.width = display.getWidth() * 5 / 5; //设置宽度
        this.getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        // Binding must follow setContentView, since it looks up iv_advert and iv_cancel in the
        // content; binding earlier fails to find them.
        ButterKnife.bind(this);

        //设置图片大小和宽高比例
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The image is 250 px narrower than the screen, with a 3:4 width-to-height ratio; on a
        // 1080 px screen that gives 830 x 1106 after integer division.
        int iv_width = width - 250;
        int iv_height = iv_width * 4 / 3;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(iv_width, iv_height);
        iv_advert.setLayoutParams(linearParams);

        // Loading runs asynchronously; the picture appears in the view sized above once Glide
        // finishes.
        Glide.with(mContext).load(imageUrl).into(iv_advert);
    }

    public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    public interface OnSendClickListener {
        void send();
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public interface OnCancelClickListener {
        void cancel();
    }
}
