package com.calbenia.mys.ui.mine.bean;

import java.util.List;

public class MyMoreCommentBean {

    private List<CommentListBean> commentList;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /** The same comment rows as a user's page shows. */
    public static class CommentListBean extends PersonalCenterBean.CommentListBean {
    }
}
