package com.calbenia.mys.ui.mine.bean;

import java.util.List;

public class MyMorePostBean {

    private List<PostListBean> postList;

    public List<PostListBean> getPostList() {
        return postList;
    }

    public void setPostList(List<PostListBean> postList) {
        this.postList = postList;
    }

    /** The same post rows as a user's page shows. */
    public static class PostListBean extends PersonalCenterBean.PostListBean {
    }
}
