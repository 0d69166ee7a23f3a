/*
 * One post as listed, with its postId, author, three counts, rq, title, content and pic, all kept
 * as strings. The author uses ReadPostBean's own UsrBean, which has headerPic, nicheng and vip but
 * no titlePic, unlike PersonalCenterBean.UsrBean.
 */
package com.calbenia.mys.ui.mine.bean;

public class ReadPostBean {

    private String postId;
    /**
     * ReadPostBean.UsrBean, not PersonalCenterBean.UsrBean; code that takes one cannot be given
     * the other.
     */
    private UsrBean usr;
    /**
     * zan_num, rd and comment_num are strings; parse them before doing arithmetic.
     */
    private String zan_num;
    private String rd;
    private String comment_num;
    private String rq;
    private String title;
    private String content;
    private String pic;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public UsrBean getUsr() {
        return usr;
    }

    public void setUsr(UsrBean usr) {
        this.usr = usr;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }

    public String getRd() {
        return rd;
    }

    public void setRd(String rd) {
        this.rd = rd;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    /**
     * The post author's details: headerPic, nicheng and vip, null until set.
     */
    public static class UsrBean {

        private String headerPic;
        private String nicheng;
        private String vip;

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

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }
    }
}
