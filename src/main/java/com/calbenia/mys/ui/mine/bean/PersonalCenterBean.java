/*
 * Holds what a user's page shows: the user (UsrBean), whether they are followed, two counts, a
 * list of book fan ranks, and the user's posts and comments. UsrBean is shared by the page itself
 * and by each PostListBean and CommentListBean row. MyMorePostBean and MyMoreCommentBean extend
 * PostListBean and CommentListBean without adding fields, so the "more" lists carry the same rows
 * as this page. Every field is null, false or 0 until set.
 */
package com.calbenia.mys.ui.mine.bean;

import java.util.List;

public class PersonalCenterBean {

    private UsrBean usr;
    /**
     * Its getter is isAttentionStatus, following the boolean-property naming rule.
     */
    private boolean attentionStatus;
    /**
     * Counts are kept as strings as received; parse them before doing arithmetic.
     */
    private String attentionNum;
    private String fansNum;
    /**
     * Each entry names a book by bookId and title, with an int rank.
     */
    private List<FansRanksBean> fansRanks;
    private List<PostListBean> postList;
    private List<CommentListBean> commentList;

    public UsrBean getUsr() {
        return usr;
    }

    public void setUsr(UsrBean usr) {
        this.usr = usr;
    }

    public boolean isAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(boolean attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public String getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(String attentionNum) {
        this.attentionNum = attentionNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public List<FansRanksBean> getFansRanks() {
        return fansRanks;
    }

    public void setFansRanks(List<FansRanksBean> fansRanks) {
        this.fansRanks = fansRanks;
    }

    public List<PostListBean> getPostList() {
        return postList;
    }

    public void setPostList(List<PostListBean> postList) {
        this.postList = postList;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * One user's display details, reused by the page and by every post and comment row here;
     * ReadPostBean has its own UsrBean without titlePic, so the two are not interchangeable.
     */
    public static class UsrBean {

        private String headerPic;
        private String nicheng;
        private String titlePic;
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

        public String getTitlePic() {
            return titlePic;
        }

        public void setTitlePic(String titlePic) {
            this.titlePic = titlePic;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }
    }

    public static class FansRanksBean {

        private String bookId;
        private String title;
        /**
         * A plain int, so it reads 0 when never set.
         */
        private int rank;

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }

    /**
     * One post on the page; MyMorePostBean.PostListBean extends it unchanged.
     */
    public static class PostListBean {

        private String id;
        private UsrBean usr;
        private String title;
        private String content;
        private String pic;
        private String insert_time;
        /**
         * zan_num, rd and comment_num are strings like the page counts and need parsing for
         * arithmetic.
         */
        private String zan_num;
        private String rd;
        private String comment_num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public UsrBean getUsr() {
            return usr;
        }

        public void setUsr(UsrBean usr) {
            this.usr = usr;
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

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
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
    }

    /**
     * One comment on the page; bookId ties it to a book, and MyMoreCommentBean.CommentListBean
     * extends it unchanged.
     */
    public static class CommentListBean {

        private String bookId;
        private UsrBean usr;
        private String content;
        private String insert_time;

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public UsrBean getUsr() {
            return usr;
        }

        public void setUsr(UsrBean usr) {
            this.usr = usr;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }
    }
}
