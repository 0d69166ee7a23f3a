/*
 * Shows a centered dialog with a comment text box and a send button. Pressing send passes the
 * EditText itself to the optional listener, which reads the text, and then the dialog dismisses.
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

/**
 * 评论弹框
 */

public class DialogComment extends Dialog {

    @BindView(R.id.et_comment)
    EditText et_comment;

    private OnSendCommentListener onSendCommentListener;

    private Context mContext;

    @OnClick(R.id.btn_send_comment)
    void sendComment() {
        if (onSendCommentListener != null) {
            // The listener receives the view rather than its text and runs before dismiss; empty
            // input is passed on without any check.
            onSendCommentListener.sendComment(et_comment);
        }
        dismiss();
    }

    /**
     * context must be an Activity, since onCreate casts it to read the display width.
     */
    public DialogComment(Context context) {
        super(context, R.style.dialog_custom);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);//设置居中
        window.setWindowAnimations(R.style.bottom_menu_animation);  //添加动画
        setContentView(R.layout.dialog_comment);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Four fifths of the display width, so a 1080 px display gives 864.
        lp.width = display.getWidth() * 4 / 5; //设置宽度
        this.getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // Must follow setContentView so that et_comment and btn_send_comment exist.
        ButterKnife.bind(this);
    }

    public void setOnSendCommentListener(OnSendCommentListener onSendCommentListener){
        this.onSendCommentListener = onSendCommentListener;
    }

    public interface OnSendCommentListener{
        void sendComment(EditText editText);
    }
}
