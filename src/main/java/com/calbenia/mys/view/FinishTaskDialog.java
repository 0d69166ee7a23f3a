/*
 * Centered dialog, four fifths of the display wide, that shows the message given at construction
 * as its title and closes when the confirm view or the outside is tapped.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbenia.mys.R;

/**
 * 任务完成提示: shows the server's message; confirm closes it.
 */
public class FinishTaskDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tv_title;

    private Context mContext;
    /**
     * Held until onCreate, when the view it fills exists.
     */
    private String msg;

    @OnClick(R.id.tv_confirm)
    void confirmEnter() {
        this.dismiss();
    }

    public FinishTaskDialog(Context context, String msg) {
        super(context, R.style.dialog_custom);
        this.mContext = context;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_finish_task);
        // mContext must be an Activity for its window manager.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() * 4 / 5;
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);
        // Binding must come after setContentView so the views exist, and before setText, since
        // tv_title is null until bound.
        ButterKnife.bind(this);
        tv_title.setText(msg);
    }
}
