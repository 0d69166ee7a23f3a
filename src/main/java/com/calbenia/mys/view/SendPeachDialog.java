/*
 * Shows a centred dialog with a text box and a send button. Pressing send hands the trimmed text
 * to an optional listener and then closes the dialog. onCreate configures the window, inflates the
 * layout and sizes it. Only then does it bind the views, because binding looks them up in the
 * inflated content.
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

public class SendPeachDialog extends Dialog {
    private Context mContext;
    @BindView(R.id.et_advice)
    EditText et_advice;
    @OnClick(R.id.btn_send)
    void send(){
        // Whitespace-only input reaches the listener as an empty string.
        String content=et_advice.getText().toString().trim();
        if(onSendClickListener!=null){
            onSendClickListener.send(content);
        }
        this.dismiss();
    }
    public SendPeachDialog(Context context) {
        super(context, R.style.dialog_custom);
        this.mContext=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window=getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_send_peach);

        // mContext must be an Activity, or this cast throws. The width is four fifths of the
        // display in integer arithmetic, e.g. 1080 * 4 / 5 = 864 pixels.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth() *4/5 ;
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(true);
        // Must follow setContentView, since et_advice and the send button are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

    }
    private OnSendClickListener onSendClickListener;
    public void setOnSendClickListener(OnSendClickListener onSendClickListener){
        this.onSendClickListener=onSendClickListener;
    }
    public interface OnSendClickListener{
        void send(String content);
    }
}
