/*
 * One comment as a flat record of id, uid, headerPic, nicheng, insert_time, content and vip, all
 * Strings stored and returned as given.
 */
package com.calbenia.mys.ui.home.bean;

public class BookDetailMoreCommentBean {

    private String id;
    private String uid;
    private String headerPic;
    private String nicheng;
    private String insert_time;
    private String content;
    /**
     * vip is text, not a boolean, so a check on it compares strings; like every field here it is
     * null until its setter runs. Unlike BookDetailBean.CommentsBean this record has no titlePic.
     */
    private String vip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHeaderPic() {
        return headerPic;
    }

    public void setHeaderPic(String headerPic) {
        this.headerPic = headerPic;
    }

    public String getNicheng() {
        return nicheng;
    }

    public void setNicheng(String nicheng) {
        this.nicheng = nicheng;
    }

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

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
