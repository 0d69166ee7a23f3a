/*
 * Builds one label per block of up to 100 chapters from the reader_chapter_area string. A tapped
 * row's position goes to the listener, which can be set at any time before the tap.
 */
package com.calbenia.mys.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calbenia.mys.R;
import com.calbenia.mys.ui.home.adapter.SwitchChapterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the catalogue in blocks of 100 chapters ("1-100章", ...); a tap reports the block's index.
 */
public class SwitchChapterDialog extends Dialog {
    private final int mChapterCount;
    private OnChapterAreaSwitchListener mListener;

    public SwitchChapterDialog(Context context, int chapterCount) {
        super(context, R.style.dialog_custom);
        mChapterCount = chapterCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_switch_chapter);
        getWindow().setLayout(getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        List<String> areas = new ArrayList<>();
        // Labels are 1-based and the last block stops at the count: 250 chapters give 1-100,
        // 101-200 and 201-250, and zero chapters give an empty list.
        for (int start = 0; start < mChapterCount; start += 100) {
            areas.add(getContext().getString(R.string.reader_chapter_area, start + 1, Math.min(start + 100, mChapterCount)));
        }
        SwitchChapterAdapter adapter = new SwitchChapterAdapter(getContext(), areas);
        adapter.setOnItemClickListener(position -> {
            // The position is the block index, so block n starts at chapter index n*100; with no
            // listener the tap does nothing.
            if (mListener != null) mListener.switchArea(position);
        });
        RecyclerView rvArea = findViewById(R.id.rv_switch_chapter);
        rvArea.setLayoutManager(new LinearLayoutManager(getContext()));
        rvArea.setAdapter(adapter);
    }

    public void setOnChapterAreaSwitchListenre(OnChapterAreaSwitchListener listener) {
        mListener = listener;
    }

    public interface OnChapterAreaSwitchListener {
        void switchArea(int area);
    }
}
