/*
 * One support thread: its id and the list of its messages. QuestionFeedbackAdapter hands getData
 * to AnswerQuestionAdapter for each row, so the list's order is the order in which the messages
 * are drawn.
 */
package com.calbenia.mys.ui.mine.bean;

import java.util.List;

public class QuestionFeedbackBean {

    private String id;
    private List<DataBean> data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One message in a thread, with insert_time, content, status and to_uid all kept as strings
     * with no parsing here.
     */
    public static class DataBean {

        private String insert_time;
        private String content;
        private String status;
        private String to_uid;

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public void setTo_uid(String to_uid) {
            this.to_uid = to_uid;
        }
    }
}
