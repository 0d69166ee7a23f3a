/*
 * Loading dialog with a spinning image. onCreate inflates the layout, binds the image and builds a
 * rotation that restarts forever. startAnimation shows the dialog and spins the image, and
 * stopAnimation hides it and stops the spin.
 */
package com.calbenia.mys.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbenia.mys.R;
import com.calbenia.mys.utils.AnimationUtils;

public class LoadingView extends Dialog{
    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    private Context mContext;
    private RotateAnimation rotateAnimation;

    public LoadingView(Context context) {
        super(context, R.style.dialog_custom);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.view_loading);
        ButterKnife.bind(this);
        // The rotation is built once here and reused by every later startAnimation call.
        rotateAnimation = AnimationUtils.getRotateAnimationByCenter(500);
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);//重复次数
    }

    public void startAnimation(){
        // The first show triggers onCreate, so iv_loading and rotateAnimation are set before the
        // next line uses them.
        show();
        iv_loading.startAnimation(rotateAnimation);
    }

    public void stopAnimation(){
        // dismiss keeps the created state, so a later startAnimation reuses the same view and
        // rotation.
        dismiss();
        iv_loading.clearAnimation();
    }
}
