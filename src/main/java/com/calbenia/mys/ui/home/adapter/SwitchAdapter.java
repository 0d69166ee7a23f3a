/*
 * Shows a row of text tabs in which at most one is marked selected. switchArr holds the labels and
 * isClicks holds one parallel flag per label, with the first flag starting true. A click clears
 * all flags, sets the clicked one, redraws every row and then tells the OnItemClickListener. The
 * highlight therefore moves before the callback runs.
 */
package com.calbenia.mys.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbenia.mys.R;

import java.util.ArrayList;
import java.util.List;

public class SwitchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<String> switchArr;
    /**
     * Must be at least as long as switchArr, because binding reads it by the same position.
     */
    private List<Boolean> isClicks;

    public SwitchAdapter(Context mContext, List<String> switchArr) {
        this.mContext = mContext;
        this.switchArr = switchArr;
        isClicks = new ArrayList<>();
        // For three labels this builds [true, false, false]; an empty list leaves no flags and no
        // tab selected.
        for (int i = 0; i < this.switchArr.size(); i++) {
            if (i == 0) {
                isClicks.add(true);
            } else {
                isClicks.add(false);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_switch, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;

        myHolder.tv_switch.setText(switchArr.get(position));

        // Text colour and background are both set in each branch so a recycled view drops the
        // other style.
        if (isClicks.get(position)) {
            myHolder.tv_switch.setTextColor(Color.parseColor("#F19EC2"));
            myHolder.tv_switch.setBackgroundResource(R.drawable.button_gray_bg);
        } else {
            myHolder.tv_switch.setTextColor(Color.parseColor("#999999"));
            myHolder.tv_switch.setBackground(null);
        }

        myHolder.tv_switch.setOnClickListener(view -> {
            // E.g. flags [true, false, false] and a click on position 2 give [false, false, true];
            // the full redraw then repaints both the old and the new tab.
            for (int i = 0; i < isClicks.size(); i++) {
                isClicks.set(i, false);
            }
            isClicks.set(position, true);
            notifyDataSetChanged();

            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return switchArr.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_switch)
        TextView tv_switch;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only the labels are replaced. isClicks keeps its selection and gains one flag per added
     * label (the first selected if there were none), and binding reads it by the same position.
     */
    public void setSwitchArr(List<String> switchArr) {
        this.switchArr = switchArr;
        while (isClicks.size() < this.switchArr.size()) {
            // An added flag is true only while the list is empty, e.g. no flags and three labels
            // give [true, false, false], while two flags and four labels gain two false ones.
            isClicks.add(isClicks.isEmpty());
        }
        notifyDataSetChanged();
    }
}
