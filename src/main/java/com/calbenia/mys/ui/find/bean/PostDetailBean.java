/*
 * Groups one post's detail into four parts, post, postUsr, subPostList and book, each typed by a
 * static nested class. Each reply in subPostList carries its own nested UsrBean, a different class
 * from PostUsrBean with different fields, so the two can't be used interchangeably. Every value is
 * a String, a nested bean or a list of them, and is null until set. Nothing here has logic beyond
 * getters and setters.
 */
package com.calbenia.mys.ui.find.bean;

import java.util.List;

public class PostDetailBean {

    private PostBean post;
    private PostUsrBean postUsr;
    /**
     * Null, not empty, until set; check it before iterating.
     */
    private List<SubPostListBean> subPostList;
    /**
     * BookBean doesn't extend AddBookBean, so it can't be handed to AddBookAdapter directly; it
     * also lacks author, zt and flmc.
     */
    private BookBean book;

    public PostBean getPost() {
        return post;
    }

    public void setPost(PostBean post) {
        this.post = post;
    }

    public PostUsrBean getPostUsr() {
        return postUsr;
    }

    public void setPostUsr(PostUsrBean postUsr) {
        this.postUsr = postUsr;
    }

    public List<SubPostListBean> getSubPostList() {
        return subPostList;
    }

    public void setSubPostList(List<SubPostListBean> subPostList) {
        this.subPostList = subPostList;
    }

    public BookBean getBook() {
        return book;
    }

    public void setBook(BookBean book) {
        this.book = book;
    }

    /**
     * Static, so it can be created without a PostDetailBean; the same holds for the other nested
     * types.
     */
    public static class PostBean {

        private String id;
        private String title;
        /**
         * attentionMsg exists only on the post, not on the replies in SubPostListBean.
         */
        private String attentionMsg;
        /**
         * insert_time and the zan_num, rd and comment_num values below are Strings, so sorting or
         * arithmetic on them needs parsing first.
         */
        private String insert_time;
        private String zan_num;
        private String rd;
        private String comment_num;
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

        public String getAttentionMsg() {
            return attentionMsg;
        }

        public void setAttentionMsg(String attentionMsg) {
            this.attentionMsg = attentionMsg;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Holds pic and titlePic, whereas a reply's UsrBean holds headerPic and keeps titlePic on
     * SubPostListBean itself.
     */
    public static class PostUsrBean {

        /**
         * The id is a String, like every other identifier in these beans.
         */
        private String id;
        private String pic;
        private String titlePic;
        private String vip;
        private String nicheng;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getNicheng() {
            return nicheng;
        }

        public void setNicheng(String nicheng) {
            this.nicheng = nicheng;
        }
    }

    /**
     * One reply: its own fields plus usr; unlike PostBean it has no rd or attentionMsg.
     */
    public static class SubPostListBean {

        private String id;
        /**
         * Null until set, so reading its nicheng needs a null check on usr first.
         */
        private UsrBean usr;
        /**
         * titlePic sits on the reply itself, not inside usr.
         */
        private String titlePic;
        private String insert_time;
        private String title;
        private String content;
        private String zan_num;
        /**
         * comment_num on a reply is text as well; parse it before any arithmetic.
         */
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

        public String getTitlePic() {
            return titlePic;
        }

        public void setTitlePic(String titlePic) {
            this.titlePic = titlePic;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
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

        public String getZan_num() {
            return zan_num;
        }

        public void setZan_num(String zan_num) {
            this.zan_num = zan_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        /**
         * Nested inside SubPostListBean, so outside code refers to it as
         * PostDetailBean.SubPostListBean.UsrBean.
         */
        public static class UsrBean {

            private String id;
            /**
             * Named headerPic here but pic in PostUsrBean, so code that draws both kinds of user
             * reads different getters.
             */
            private String headerPic;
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

    /**
     * Holds five String fields: id, title, pic1, score and content. Because score is a String,
     * showing it on a rating bar needs parsing, as AddBookAdapter does for its own beans.
     */
    public static class BookBean {

        private String id;
        private String title;
        private String pic1;
        private String score;
        /**
         * content shares its name with the content fields of PostBean and SubPostListBean, but
         * this one belongs to the book.
         */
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
}
