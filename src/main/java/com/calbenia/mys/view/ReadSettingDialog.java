/*
 * Bottom dialog that shows the saved reader settings and writes each change back to
 * ReadSettingManager as it happens. Brightness is applied to the activity at once. Text size and
 * background go through the PageLoader, so the open page is re-laid out or recolored. Full screen
 * and page mode are only stored.
 */
package com.calbenia.mys.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calbenia.mys.R;
import com.calbenia.mys.ui.home.adapter.ReadBgAdapter;
import com.calbenia.mys.ui.home.bean.ReadBgBean;
import com.calbenia.mys.utils.BrightnessUtils;
import com.calbenia.mys.utils.ReadSettingManager;
import com.calbenia.mys.view.page.PageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读设置: brightness (or following the system), text size, full screen, page mode, background.
 */
public class ReadSettingDialog extends Dialog {
    /** Radio buttons in the order of PageView.PAGE_MODE_*. */
    private static final int[] PAGE_MODE_IDS = {R.id.read_setting_rb_cover, R.id.read_setting_rb_slide, R.id.read_setting_rb_none};

    private final Activity mActivity;
    private final PageLoader mPageLoader;
    /**
     * The shared settings instance; values are read from it each time rather than copied into the
     * dialog.
     */
    private final ReadSettingManager mSettings = ReadSettingManager.getInstance();

    public ReadSettingDialog(Activity activity, PageLoader pageLoader) {
        super(activity, R.style.dialog_custom);
        mActivity = activity;
        mPageLoader = pageLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_setting);
        getWindow().setGravity(Gravity.BOTTOM);
        // Full width along the bottom, as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        CheckBox cbBrightnessAuto = findViewById(R.id.read_setting_cb_brightness_auto);
        SeekBar sbBrightness = findViewById(R.id.read_setting_sb_brightness);
        // Both starting values are set before their listeners exist, so opening the dialog applies
        // no brightness.
        sbBrightness.setProgress(mSettings.getBrightness());
        cbBrightnessAuto.setChecked(mSettings.isBrightnessAuto());
        cbBrightnessAuto.setOnCheckedChangeListener((v, checked) -> {
            mSettings.setAutoBrightness(checked);
            // Checking applies the value from getScreenBrightness; unchecking restores the saved
            // manual level.
            BrightnessUtils.setBrightness(mActivity, checked ? BrightnessUtils.getScreenBrightness(mActivity) : mSettings.getBrightness());
        });
        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores progress set by code, so only the user's drags change settings.
                if (!fromUser) return;
                // Saved first, so that when setChecked(false) fires the checkbox listener, it
                // restores this new value rather than the old one.
                mSettings.setBrightness(progress);
                cbBrightnessAuto.setChecked(false);
                BrightnessUtils.setBrightness(mActivity, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        TextView tvFont = findViewById(R.id.read_setting_tv_font);
        tvFont.setText(String.valueOf(mSettings.getTextSize()));
        View.OnClickListener fontClick = v -> {
            // The step is taken from the saved size, which setTextSize updates, so each click
            // builds on the last: 18 then plus gives 19.
            int sp = mSettings.getTextSize() + (v.getId() == R.id.read_setting_tv_font_plus ? 1 : -1);
            // Sizes stay within 12 to 40 sp; at 40 a plus click makes 41, which is dropped.
            if (sp < 12 || sp > 40) return;
            mPageLoader.setTextSize(sp);
            tvFont.setText(String.valueOf(sp));
        };
        findViewById(R.id.read_setting_tv_font_minus).setOnClickListener(fontClick);
        findViewById(R.id.read_setting_tv_font_plus).setOnClickListener(fontClick);

        CheckBox cbFullScreen = findViewById(R.id.read_setting_cb_full_screen);
        cbFullScreen.setChecked(mSettings.isFullScreen());
        // Only stored; this dialog changes no window flags.
        cbFullScreen.setOnCheckedChangeListener((v, checked) -> mSettings.setFullScreen(checked));

        RadioGroup rgPageMode = findViewById(R.id.read_setting_rg_page_mode);
        // The saved mode indexes PAGE_MODE_IDS, so it must be 0, 1 or 2.
        rgPageMode.check(PAGE_MODE_IDS[mSettings.getPageMode()]);
        rgPageMode.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked button back to its index, which is the value stored.
            for (int i = 0; i < PAGE_MODE_IDS.length; i++) {
                if (PAGE_MODE_IDS[i] == checkedId) mSettings.setPageMode(i);
            }
        });

        List<ReadBgBean> backgrounds = new ArrayList<>();
        for (int i = 0; i < PageLoader.BG_COLORS.length; i++) {
            // Marks only the saved theme's swatch as selected.
            backgrounds.add(new ReadBgBean(PageLoader.BG_COLORS[i], i == mSettings.getReadBgTheme()));
        }
        ReadBgAdapter adapter = new ReadBgAdapter(backgrounds);
        RecyclerView rvBg = findViewById(R.id.read_setting_rv_bg);
        rvBg.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvBg.setAdapter(adapter);
        rvBg.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Set whenever a row is attached, so recycled rows get it too; the row's adapter
                // position is the theme index.
                view.setOnClickListener(v -> {
                    int pos = rvBg.getChildAdapterPosition(v);
                    for (int i = 0; i < backgrounds.size(); i++) {
                        backgrounds.get(i).setSelect(i == pos);
                    }
                    // Redraws every row so the previous selection clears.
                    adapter.notifyDataSetChanged();
                    mPageLoader.setBgColor(pos);
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /** Whether the reader follows the system brightness. */
    public boolean isBrightFollowSystem() {
        return mSettings.isBrightnessAuto();
    }
}
