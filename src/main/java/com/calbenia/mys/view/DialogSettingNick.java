/*
 * Centered dialog with one text field for setting a nickname. onCreate applies the layout, sizes
 * the window and binds the field and send button. A tap on send passes the EditText itself to the
 * registered OnSettingNickListener and then closes the dialog. With no listener set, the tap only
 * closes it, and touching outside also cancels it.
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
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbenia.mys.R;

public class DialogSettingNick extends Dialog {

    private Context mContext;
    @BindView(R.id.et_comment)
    EditText et_comment;

    private OnSettingNickListener onSettingNickListener;
    /**
     * The view rather than its text is handed over, so the listener reads or edits the content
     * itself. dismiss runs whether or not a listener exists.
     */
    @OnClick(R.id.btn_send_comment)
    void sendComment() {
        if (onSettingNickListener!=null){
            onSettingNickListener.setNcik(et_comment);
        }
        this.dismiss();
    }

    /**
     * The context must be an Activity, since onCreate casts it to reach the window manager.
     */
    public DialogSettingNick(Context context) {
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
        setContentView(R.layout.dialog_settings_nick);
        // Width example: a display 1080 pixels wide gives 1080 * 4.0 / 5 = 864, and the int cast
        // drops any fraction, so 1079 gives 863.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        //设置Dialog 显示的宽度
        WindowManager.LayoutParams p = getWindow().getAttributes();
        //设置宽度为屏幕的4/5
        p.width = (int) (d.getWidth() * 4.0 / 5);
        //为窗口设置新的参数，设置生效
        getWindow().setAttributes(p);
        //设置点击外部可以取消Dialog
        setCanceledOnTouchOutside(true);
        // Binding must follow setContentView, because the ids are looked up in the inflated
        // layout; et_comment is null before this.
        ButterKnife.bind(this);
    }

    public void setOnSettingNickListener(OnSettingNickListener onSettingNickListener) {
        this.onSettingNickListener = onSettingNickListener;
    }

    public interface OnSettingNickListener{
        /**
         * Receives the live EditText when send is tapped, just before the dialog dismisses.
         */
        void setNcik(EditText comment);
    }
}
