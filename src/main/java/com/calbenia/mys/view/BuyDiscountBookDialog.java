/*
 * Shows a centered confirmation dialog for buying a discounted book, with a title and the prices
 * before and after discount, all passed in as strings. Confirm calls the optional listener and
 * then dismisses; cancel only dismisses. The constructor stores the texts, and onCreate writes
 * them into the three text views after binding.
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
 * 购买折扣书
 */

public class BuyDiscountBookDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_no_discount_price)
    TextView tv_no_discount_price;
    @BindView(R.id.tv_discount_price)
    TextView tv_discount_price;

    private Context mContext;

    private OnConfirmButtonClickListener onConfirmButtonClickListener;

    private String title;

    private String noDiscountPrice;
    private String discountPrice;

    @OnClick(R.id.tv_confirm)
    void confirmEnter() {
        if (onConfirmButtonClickListener != null) {
            onConfirmButtonClickListener.click();
        }
        this.dismiss();
    }

    @OnClick(R.id.tv_cancel)
    void cancelEnter() {
        this.dismiss();
    }

    /**
     * Strings are shown as given, with no formatting; context must be an Activity for the display
     * cast in onCreate.
     */
    public BuyDiscountBookDialog(Context context, String title, String noDiscountPrice, String discountPrice) {
        super(context, R.style.dialog_custom);
        mContext = context;
        this.title = title;
        this.noDiscountPrice = noDiscountPrice;
        this.discountPrice = discountPrice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);//设置居中
        window.setWindowAnimations(R.style.bottom_menu_animation);  //添加动画
        setContentView(R.layout.dialog_buy_discount_book);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Four fifths of the display width, so a 1080 px display gives 864.
        lp.width = display.getWidth() * 4 / 5; //设置宽度
        this.getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // Binding has to come after setContentView and before the setText calls, which would
        // otherwise hit null fields.
        ButterKnife.bind(this);

        tv_title.setText(title);
        // Prefixes each price with a colon and a space, so a price of 9.90 shows as ": 9.90".
        tv_no_discount_price.setText(": " + noDiscountPrice);
        tv_discount_price.setText(": " + discountPrice);
    }

    public void setOnConfirmButtonClickListener(OnConfirmButtonClickListener onConfirmButtonClickListener) {
        this.onConfirmButtonClickListener = onConfirmButtonClickListener;
    }

    public interface OnConfirmButtonClickListener {
        void click();
    }
}
