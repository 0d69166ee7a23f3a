/*
 * Shows one row per QuestionFeedbackBean, each holding a nested vertical list of that thread's
 * DataBean messages drawn by AnswerQuestionAdapter, plus a reply text whose taps go to an optional
 * listener with the row position. Each bind builds a fresh inner adapter from the bean's getData
 * list, so a recycled row never keeps the previous thread's messages.
 */
package com.calbenia.mys.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbenia.mys.R;
import com.calbenia.mys.ui.mine.bean.QuestionFeedbackBean;

import java.util.List;

/**
 * 问题反馈: one row per support thread, its messages listed by AnswerQuestionAdapter, with a
 * reply button.
 */
public class QuestionFeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<QuestionFeedbackBean> questionFeedbackBeanList;
    /**
     * Null until set; reply taps are then ignored.
     */
    private OnAnswerQuestionClickListener onAnswerQuestionClickListener;

    public QuestionFeedbackAdapter(Context mContext, List<QuestionFeedbackBean> questionFeedbackBeanList) {
        this.mContext = mContext;
        this.questionFeedbackBeanList = questionFeedbackBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_feedback, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        // A new inner adapter on every bind, fed the bean's getData list as is.
        myHolder.myRecycleView.setAdapter(new AnswerQuestionAdapter(mContext, questionFeedbackBeanList.get(position).getData()));
        // The position is the one at bind time; setQuestionFeedbackBeanList rebinds every row, so
        // it stays current after a swap.
        myHolder.tv_answer.setOnClickListener(view -> {
            if (onAnswerQuestionClickListener != null) {
                onAnswerQuestionClickListener.answerQuestion(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return questionFeedbackBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView myRecycleView;
        TextView tv_answer;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            myRecycleView = itemView.findViewById(R.id.myRecycleView);
            tv_answer = itemView.findViewById(R.id.tv_answer);
            // Set once per holder, at creation, because the holder is reused across binds and the
            // inner list needs a layout manager before it can draw.
            myRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
            // Nested scrolling off so the inner list does not scroll on its own inside the outer
            // list.
            myRecycleView.setNestedScrollingEnabled(false);
        }
    }

    public void setQuestionFeedbackBeanList(List<QuestionFeedbackBean> questionFeedbackBeanList) {
        this.questionFeedbackBeanList = questionFeedbackBeanList;
        // Redraws every row, rebuilding each inner adapter from the new list.
        notifyDataSetChanged();
    }

    public interface OnAnswerQuestionClickListener {
        void answerQuestion(int position);
    }

    public void setOnAnswerQuestionClickListener(OnAnswerQuestionClickListener onAnswerQuestionClickListener) {
        this.onAnswerQuestionClickListener = onAnswerQuestionClickListener;
    }
}
