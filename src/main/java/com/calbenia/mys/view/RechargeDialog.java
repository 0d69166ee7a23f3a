/*
 * Shows a bottom-anchored purchase sheet that offers four chapter bundles priced from a
 * ChapterContentBean and compares the chosen price with the getZhye() value from MyApplication.
 * onCreate sizes the window, binds views through ButterKnife and calls setMessage, which labels
 * each option and disables those whose price string is empty. Clicking an option runs one of buy1
 * to buy4, which highlights it, stores its flag and sets isNeedRecharge. The buy button then
 * either opens RechargeActivity or passes the flag to the OnBuyMoreClickListener, so it depends on
 * an option having been clicked first.
 */
package com.calbenia.mys.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.ui.home.bean.ChapterContentBean;
import com.calbenia.mys.ui.mine.activity.RechargeActivity;
import com.calbenia.mys.utils.ToastUtils;

public class RechargeDialog extends Dialog {
    /**
     * Used both for resources and as the Activity whose display sizes the window in onCreate, so
     * it must be an Activity.
     */
    private Context mContext;
    @BindView(R.id.tv_start_chapter)
    TextView tv_start_chapter;
    @BindView(R.id.tv_buy1)
    TextView tv_buy1;
    @BindView(R.id.tv_buy2)
    TextView tv_buy2;
    @BindView(R.id.tv_buy3)
    TextView tv_buy3;
    @BindView(R.id.tv_buy4)
    TextView tv_buy4;
    @BindView(R.id.tv_need_pay)
    TextView tv_need_pay;
    @BindView(R.id.tv_my_peach_count)
    TextView tv_my_peach_count;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    /**
     * Written by each buyN click and read by buy; it only has meaning once flag has been set by
     * the same click.
     */
    private boolean isNeedRecharge = false;
    /**
     * Holds "10", "50", "100" or "all" after an option click and is null before one; buy treats
     * null or empty as no selection.
     */
    private String flag;
    private OnBuyMoreClickListener onBuyMoreClickListener;
    /**
     * Supplies each bundle's price string and the per-chapter price, and is read again on every
     * click.
     */
    private ChapterContentBean chapterContentBean;

    /**
     * Receives the selected flag only when the balance covers the price; the dialog does not
     * dismiss itself, so the listener decides what follows.
     */
    public interface OnBuyMoreClickListener {
        void buyMore(String flag);
    }

    public RechargeDialog(Context context, ChapterContentBean chapterContentBean) {
        super(context, R.style.dialog_custom);
        mContext = context;
        this.chapterContentBean = chapterContentBean;
    }

    /**
     * Selects the first bundle. It gets the red background and white text, and every other option
     * with a non-empty price is reset to the bordered black style. Options with an empty price
     * keep the grey look from setMessage. getNext10 is parsed as an int, so it must be numeric.
     * setMessage disables this button when that string is empty, so parseInt is never handed "".
     */
    @OnClick(R.id.tv_buy1)
    void buy1() {
        flag = "10";
        if (!TextUtils.isEmpty(chapterContentBean.getNext10())) {
            tv_buy1.setBackgroundResource(R.drawable.button_red_bg);
            tv_buy1.setTextColor(mContext.getResources().getColor(R.color.cFFFFFF));
        }

        if (!TextUtils.isEmpty(chapterContentBean.getNext50())) {
            tv_buy2.setBackgroundResource(R.drawable.border_bg_recharge);
            tv_buy2.setTextColor(mContext.getResources().getColor(R.color.c000000));
        }
        if (!TextUtils.isEmpty(chapterContentBean.getNext100())) {
            tv_buy3.setBackgroundResource(R.drawable.border_bg_recharge);
            tv_buy3.setTextColor(mContext.getResources().getColor(R.color.c000000));
        }
        if (!TextUtils.isEmpty(chapterContentBean.getNextAll())) {
            tv_buy4.setBackgroundResource(R.drawable.border_bg_recharge);
            tv_buy4.setTextColor(mContext.getResources().getColor(R.color.c000000));
        }
        tv_need_pay.setText(chapterContentBean.getNext10() + mContext.getResources().getString(R.string.PEACH));
        // A balance below the price means recharge. With getZhye() 40 and getNext10 "30", 40 < 30
        // is false, so the button reads PURCHARGE. With "60" it reads RECHARGE and isNeedRecharge
        // becomes true. Equal values count as enough.
        if (MyApplication.getInstance().getPersonalMessageBean().getZhye() < Integer.parseInt(chapterContentBean.getNext10())) {
            tv_buy.setText(mContext.getResources().getString(R.string.RECHARGE));
            isNeedRecharge = true;
        } else {
            tv_buy.setText(mContext.getResources().getString(R.string.PURCHARGE));
            isNeedRecharge = false;
        }
    }

    /**
     * Same steps as buy1 for the second bundle, using getNext50 for the highlight, the shown price
     * and the balance check, and flag "50".
     */
    @OnClick(R.id.tv_buy2)
    void buy2() {
        flag = "50";
        if (!TextUtils.isEmpty(chapterContentBean.getNext10())) {
            tv_buy1.setBackgroundResource(R.drawable.border_bg_recharge);
            tv_buy1.setTextColor(mContext.getResources().getColor(R.color.c000000));
        }

        if (!TextUtils.isEmpty(chapterContentBean.getNext50())) {
            tv_buy2.setBackgroundResource(R.drawable.button_red_bg);
            tv_buy2.setTextColor(mContext.getResources().getColor(R.color.cFFFFFF));
        }
        if (!TextUtils.isEmpty(chapterContentBean.getNext100())) {
            tv_buy3.setBackgroundResource(R.drawable.border_bg_recharge);
            tv_buy3.setTextColor(mContext.getResources().getColor(R.color.c000000));
        }
        if (!TextUtils.isEmpty(chapterContentBean.getNextAll())) {
            tv_buy4.setBackgroundResource(R.drawable.border_bg_recharge);
            tv_buy4.setTextColor(mContext.getResources().getColor(R.color.c000000));
        }
        tv_need_pay.setText(chapterContentBean.getNext50() + mContext.getResources().getString(R.string.PEACH));
        if (MyApplication.getInstance().getPersonalMessageBean().getZhye() < Integer.parseInt(chapterContentBean.getNext50())) {
            tv_buy.setText(mContext.getResources().getString(R.string.RECHARGE));
            isNeedRecharge = true;
        } else {
            tv_buy.setText(mContext.getResources().getString(R.string.PURCHARGE));
            isNeedRecharge = false;
        }
    }

    /**
     * Same steps as buy1 for the third bundle, driven by getNext100 and flag "100".
     */
    @OnClick(R.id.tv_buy3)
    void buy3() {
        flag = "100";
        if (!TextUtils.isEmpty(chapterContentBean.getNext10())) {
            tv_buy1.setBackgroundResource(R.drawable.border_bg_recharge);
            tv_buy1.setTextColor(mContext.getResources().getColor(R.color.c000000));
        }

        if (!TextUtils.isEmpty(chapterContentBean.getNext50())) {
            tv_buy2.setBackgroundResource(R.drawable.border_bg_recharge);
            tv_buy2.setTextColor(mContext.getResources().getColor(R.color.c000000));
        }
        if (!TextUtils.isEmpty(chapterContentBean.getNext100())) {
            tv_buy3.setBackgroundResource(R.drawable.button_red_bg);
            tv_buy3.setTextColor(mContext.getResources().getColor(R.color.cFFFFFF));
        }
        if (!TextUtils.isEmpty(chapterContentBean.getNextAll())) {
            tv_buy4.setBackgroundResource(R.drawable.border_bg_recharge);
            tv_buy4.setTextColor(mContext.getResources().getColor(R.color.c000000));
        }
        tv_need_pay.setText(chapterContentBean.getNext100() + mContext.getResources().getString(R.string.PEACH));
        if (MyApplication.getInstance().getPersonalMessageBean().getZhye() < Integer.parseInt(chapterContentBean.getNext100())) {
            tv_buy.setText(mContext.getResources().getString(R.string.RECHARGE));
            isNeedRecharge = true;
        } else {
            tv_buy.setText(mContext.getResources().getString(R.string.PURCHARGE));
            isNeedRecharge = false;
        }
    }

    /**
     * Same steps as buy1 for the fourth bundle, driven by getNextAll and flag "all".
     */
    @OnClick(R.id.tv_buy4)
    void buy4() {
        flag = "all";
        if (!TextUtils.isEmpty(chapterContentBean.getNext10())) {
            tv_buy1.setBackgroundResource(R.drawable.border_bg_recharge);
            tv_buy1.setTextColor(mContext.getResources().getColor(R.color.c000000));
        }

        if (!TextUtils.isEmpty(chapterContentBean.getNext50())) {
            tv_buy2.setBackgroundResource(R.drawable.border_bg_recharge);
            tv_buy2.setTextColor(mContext.getResources().getColor(R.color.c000000));
        }
        if (!TextUtils.isEmpty(chapterContentBean.getNext100())) {
            tv_buy3.setBackgroundResource(R.drawable.border_bg_recharge);
            tv_buy3.setTextColor(mContext.getResources().getColor(R.color.c000000));
        }
        if (!TextUtils.isEmpty(chapterContentBean.getNextAll())) {
            tv_buy4.setBackgroundResource(R.drawable.button_red_bg);
            tv_buy4.setTextColor(mContext.getResources().getColor(R.color.cFFFFFF));
        }
        tv_need_pay.setText(chapterContentBean.getNextAll() + mContext.getResources().getString(R.string.PEACH));
        if (MyApplication.getInstance().getPersonalMessageBean().getZhye() < Integer.parseInt(chapterContentBean.getNextAll())) {
            tv_buy.setText(mContext.getResources().getString(R.string.RECHARGE));
            isNeedRecharge = true;
        } else {
            tv_buy.setText(mContext.getResources().getString(R.string.PURCHARGE));
            isNeedRecharge = false;
        }
    }

    /**
     * Acts on the last option clicked. With no selection it only shows the SWITCH_BUY_NUMBER
     * toast. Otherwise it opens RechargeActivity when the balance was short, or hands flag to the
     * listener. With no listener set, a covered purchase does nothing, and the dialog stays open
     * in every branch.
     */
    @OnClick(R.id.tv_buy)
    void buy() {
        if (TextUtils.isEmpty(flag)) {
            ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.SWITCH_BUY_NUMBER));
            return;
        }
        if (isNeedRecharge) {
            mContext.startActivity(new Intent(mContext, RechargeActivity.class));
        } else {
            if (onBuyMoreClickListener != null)
                onBuyMoreClickListener.buyMore(flag);
        }
    }

    /**
     * setContentView must come before ButterKnife.bind, which searches the window's decor view.
     * bind must come before setMessage, which writes to the bound fields. Casting mContext to
     * Activity throws ClassCastException for any other Context.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_recharge);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Seven eighths of the display width in integer math: for 1080 px, 1080 * 7 / 8 = 945 px.
        lp.width = (display.getWidth() * 7 /8);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        setMessage();
    }

    /**
     * Fills each option from its price string. An empty price turns the option grey, shows a fixed
     * BUY_CHAPTER_NUMBER label and disables it, so its buyN handler cannot be clicked. A non-empty
     * price becomes a chapter count by integer division by getChapterPrice, which must be a
     * non-zero integer string.
     */
    @SuppressLint("SetTextI18n")
    private void setMessage() {
        if (TextUtils.isEmpty(chapterContentBean.getNext10())) {
            tv_buy1.setBackgroundColor(mContext.getResources().getColor(R.color.cEEEEEE));
            tv_buy1.setText(mContext.getResources().getString(R.string.BUY_CHAPTER_NUMBER1));
            tv_buy1.setEnabled(false);
        } else {
            // For getNext10 "25" and getChapterPrice "3", 25 / 3 = 8, so the label reads "8章"; the
            // remainder is dropped.
            tv_buy1.setText((Integer.parseInt(chapterContentBean.getNext10()) / Integer.parseInt(chapterContentBean.getChapterPrice())) + "章");
            tv_buy1.setEnabled(true);
        }
        if (TextUtils.isEmpty(chapterContentBean.getNext50())) {
            tv_buy2.setBackgroundColor(mContext.getResources().getColor(R.color.cEEEEEE));
            tv_buy2.setText(mContext.getResources().getString(R.string.BUY_CHAPTER_NUMBER2));
            tv_buy2.setEnabled(false);
        } else {
            tv_buy2.setText((Integer.parseInt(chapterContentBean.getNext50()) / Integer.parseInt(chapterContentBean.getChapterPrice())) + "章");
            tv_buy2.setEnabled(true);
        }
        if (TextUtils.isEmpty(chapterContentBean.getNext100())) {
            tv_buy3.setBackgroundColor(mContext.getResources().getColor(R.color.cEEEEEE));
            tv_buy3.setText(mContext.getResources().getString(R.string.BUY_CHAPTER_NUMBER3));
            tv_buy3.setEnabled(false);
        } else {
            tv_buy3.setText((Integer.parseInt(chapterContentBean.getNext100()) / Integer.parseInt(chapterContentBean.getChapterPrice())) + "章");
            tv_buy3.setEnabled(true);
        }
        // The fourth option is enabled or disabled by getNextAll, its price, and carries the fixed
        // BUY_CHAPTER_NUMBER4 label either way.
        if (TextUtils.isEmpty(chapterContentBean.getNextAll())) {
            tv_buy4.setBackgroundColor(mContext.getResources().getColor(R.color.cEEEEEE));
            tv_buy4.setText(mContext.getResources().getString(R.string.BUY_CHAPTER_NUMBER4));
            tv_buy4.setEnabled(false);
        } else {
            tv_buy4.setText(mContext.getResources().getString(R.string.BUY_CHAPTER_NUMBER4));
            tv_buy4.setEnabled(true);
        }
        // Shows the getZhye() value followed by the PEACH string; this is the same value the buyN
        // methods compare against prices.
        tv_my_peach_count.setText(MyApplication.getInstance().getPersonalMessageBean().getZhye() + mContext.getResources().getString(R.string.PEACH));
    }

    /**
     * Can be set before or after show(), since buy reads the field at click time; passing null
     * makes covered purchases do nothing.
     */
    public void setOnBuyMoreClickListener(OnBuyMoreClickListener onBuyMoreClickListener) {
        this.onBuyMoreClickListener = onBuyMoreClickListener;
    }



}
