/*
 * Groups three parts of one comment's detail: a book summary, the comment itself and a list of
 * further entries. The comment and each list entry both point to a UsrBean, so user fields such as
 * nicheng, headerPic and vip are read through getUsr() in either case. All nested types are
 * static, so each can be built on its own without an outer instance, and every value is passed
 * through unchanged.
 */
package com.calbenia.mys.ui.home.bean;

import java.util.List;

public class BookCommentDetailCommentBean {

    private BookBean book;
    private CommentBean comment;
    /**
     * setList stores the caller's list reference and getList hands that same reference back, so
     * changes made to the list outside this object show here too; it stays null until set, so
     * callers check it before iterating.
     */
    private List<ListBean> list;

    public BookBean getBook() {
        return book;
    }

    public void setBook(BookBean book) {
        this.book = book;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Book summary shown with the comment; unlike the other nested types it carries content and
     * score but no user reference.
     */
    public static class BookBean {

        private String id;
        private String title;
        private String pic1;
        private String author;
        private String score;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * The main comment; it has its own titlePic and nicheng besides the ones inside usr, and
     * nothing here keeps the two sets of fields in step.
     */
    public static class CommentBean {

        private UsrBean usr;
        private String titlePic;
        private String nicheng;
        private String insert_time;
        private String content;

        public UsrBean getUsr() {
            return usr;
        }

        public void setUsr(UsrBean usr) {
            this.usr = usr;
        }

        public String getTitlePic() {
            return titlePic;
        }

        public void setTitlePic(String titlePic) {
            this.titlePic = titlePic;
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
    }

    /**
     * One entry of the list, holding only a user, insert_time and content; unlike CommentBean it
     * has no titlePic or nicheng of its own, so those come only from usr.
     */
    public static class ListBean {

        private UsrBean usr;
        private String insert_time;
        private String content;

        public UsrBean getUsr() {
            return usr;
        }

        public void setUsr(UsrBean usr) {
            this.usr = usr;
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
    }

    /**
     * User data shared by CommentBean and ListBean; vip is a String, so any check on it compares
     * text rather than a boolean.
     */
    public static class UsrBean {

        private String id;
        private String headerPic;
        private String titlePic;
        private String nicheng;
        private String vip;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHeaderPic() {
            return headerPic;
        }

        public void setHeaderPic(String headerPic) {
            this.headerPic = headerPic;
        }

        public String getTitlePic() {
            return titlePic;
        }

        public void setTitlePic(String titlePic) {
            this.titlePic = titlePic;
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
