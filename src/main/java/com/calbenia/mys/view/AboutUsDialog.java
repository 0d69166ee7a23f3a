/*
 * Centered dialog in the custom dialog style, four fifths of the display wide, whose version line
 * shows "V" followed by the app's version name.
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
import android.widget.TextView;

import com.calbenia.mys.R;
import com.calbenia.mys.utils.AppUtils;

/**
 * 关于我们: the app's logo, name and version. An outside tap closes it.
 */
public class AboutUsDialog extends Dialog {
    private Context mContext;

    public AboutUsDialog(Context context) {
        super(context, R.style.dialog_custom);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_about_us);
        // The context must be an Activity, because the display comes from its window manager.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Set on the window's attributes after setContentView; for example, a 1080-pixel display
        // gives 864.
        p.width = d.getWidth() * 4 / 5;
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.tv_version)).setText("V" + AppUtils.getVersionName(mContext));
    }
}
