/*
 * Shows question-feedback replies in a RecyclerView, with one item_answer_question row per
 * DataBean. onCreateViewHolder inflates the row, and the holder's constructor binds its three text
 * views. onBindViewHolder fills the time, content and sender label from the list entry at that
 * position. The list is held by reference, so the row count and row text follow whatever the
 * caller's list holds when a row is bound.
 */
package com.calbenia.mys.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.ui.mine.bean.QuestionFeedbackBean;

import java.util.List;

public class AnswerQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Read directly by getItemCount and onBindViewHolder, so a null list makes both throw
     * NullPointerException.
     */
    private List<QuestionFeedbackBean.DataBean> dataBeans;

    public AnswerQuestionAdapter(Context mContext, List<QuestionFeedbackBean.DataBean> dataBeans) {
        this.mContext = mContext;
        this.dataBeans = dataBeans;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_question, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        if (!TextUtils.isEmpty(dataBeans.get(position).getInsert_time())) {
            // The "回复: " suffix is added only when a time exists. An empty or null time clears the
            // view, so a recycled row does not keep the previous row's text.
            viewHolder.tv_time.setText(dataBeans.get(position).getInsert_time() + "回复: ");
        } else {
            viewHolder.tv_time.setText("");
        }

        // Content is cleared in the same way when it is empty, so no recycled text remains.
        if (!TextUtils.isEmpty(dataBeans.get(position).getContent())) {
            viewHolder.tv_content.setText(dataBeans.get(position).getContent());
        } else {
            viewHolder.tv_content.setText("");
        }

        // Cleared first so that no old label survives when status or to_uid is empty, or when no
        // profile is loaded.
        viewHolder.tv_user.setText("");
        // status is only tested for emptiness, and its value is never compared. A label appears
        // only when both status and to_uid are non-empty.
        if (!TextUtils.isEmpty(dataBeans.get(position).getStatus()) && !TextUtils.isEmpty(dataBeans.get(position).getTo_uid())) {
            // A to_uid above zero labels the row "客服". Zero or less shows the current user's
            // nickname, and nothing if the profile has not been loaded. An empty or missing to_uid
            // leaves the label blank; Integer.parseInt throws NumberFormatException on a
            // non-numeric one.
            if (Integer.parseInt(dataBeans.get(position).getTo_uid()) > 0) {
                viewHolder.tv_user.setText("客服");
            } else {
                if (MyApplication.getInstance().getPersonalMessageBean() != null) {
                    viewHolder.tv_user.setText(MyApplication.getInstance().getPersonalMessageBean().getNicheng());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Holds the three text views of one row. ButterKnife.bind fills them from the row view when
     * the holder is built.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_user)
        TextView tv_user;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
