/*
 * Shows a bottom-anchored menu dialog with daily, weekly and monthly list choices and a cancel
 * entry. Each choice calls its own optional listener, registered through a matching setter, and
 * then dismisses; cancel only dismisses. Touching outside also closes the dialog without calling
 * any listener. ButterKnife wires the views and clicks after onCreate sets the layout.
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

/**
 * 自定义Bottom Dlg
 */

public class BottomDialog extends Dialog {

    private DailyBillBoardClickListener dailyBillBoardClickListener;
    private WeeklyBillBoardClickListener weeklyBillBoardClickListener;
    private MonthBillBoardClickListener monthBillBoardClickListener;

    private Context mContext;

    /**
     * The listener runs before dismiss; a null listener just closes the dialog.
     */
    @OnClick(R.id.tv_daily_list)
    void dailyList() {
        if (dailyBillBoardClickListener != null) {
            dailyBillBoardClickListener.itemClick();
        }
        this.dismiss();
    }

    @OnClick(R.id.tv_weekly_list)
    void weeklyList() {
        if (weeklyBillBoardClickListener != null) {
            weeklyBillBoardClickListener.itemClick();
        }
        this.dismiss();
    }

    @OnClick(R.id.tv_month_list)
    void monthList() {
        if (monthBillBoardClickListener != null) {
            monthBillBoardClickListener.itemClick();
        }
        this.dismiss();
    }

    @OnClick(R.id.tv_cancel)
    void cancelSwitch() {
        this.dismiss();
    }

    /**
     * context must be an Activity, because onCreate casts it to read the display.
     */
    public BottomDialog(Context context) {
        super(context, R.style.dialog_custom);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);//设置居下
        window.setWindowAnimations(R.style.bottom_menu_animation);  //添加动画
        setContentView(R.layout.dialog_bottom);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Width is seven eighths of the display, so a 1080 px display gives 945.
        lp.width = display.getWidth() * 7 / 8; //设置宽度
        this.getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // Must follow setContentView so the four click targets exist in the content.
        ButterKnife.bind(this);
    }

    /**
     * Sets the listener used by dailyList(); passing null turns the daily click into a plain
     * dismiss.
     */
    public void setDaylyBillBoardClickListener(DailyBillBoardClickListener dailyBillBoardClickListener) {
        this.dailyBillBoardClickListener = dailyBillBoardClickListener;
    }

    public interface DailyBillBoardClickListener {
        void itemClick();
    }

    public void setWeeklyBillBoardClickListener(WeeklyBillBoardClickListener weeklyBillBoardClickListener) {
        this.weeklyBillBoardClickListener = weeklyBillBoardClickListener;
    }

    public interface WeeklyBillBoardClickListener {
        void itemClick();
    }

    public void setMonthBillBoardClickListener(MonthBillBoardClickListener monthBillBoardClickListener) {
        this.monthBillBoardClickListener = monthBillBoardClickListener;
    }

    public interface MonthBillBoardClickListener {
        void itemClick();
    }
}
