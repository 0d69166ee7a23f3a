/*
 * One record as plain String fields uid, nicheng, content, pic, titlePic, rq, vip and je, each set
 * and read without checks.
 */
package com.calbenia.mys.ui.home.bean;

public class FansRewardBean {

    private String uid;
    private String nicheng;
    private String content;
    private String pic;
    private String titlePic;
    /**
     * rq is a String, so ordering records by it compares text, not a parsed value.
     */
    private String rq;
    private String vip;
    /**
     * je is held as a String, so summing or comparing je across records needs parsing first, with
     * null handled for records where setJe was never called.
     */
    private String je;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNicheng() {
        return nicheng;
    }

    public void setNicheng(String nicheng) {
        this.nicheng = nicheng;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitlePic() {
        return titlePic;
    }

    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }
}
