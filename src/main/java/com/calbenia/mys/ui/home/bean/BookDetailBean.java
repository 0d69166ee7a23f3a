/*
 * Carries everything one book's detail view needs in a single object: the book's own fields,
 * whether it is in the bookshelf, a remaining-seconds count, a list of comments and one
 * AuthorOtherBean. Primitive fields start at false and 0 and every object field at null until its
 * setter is called, so readers must treat null as not provided. Comment entries here are flat and
 * keep user data such as headerPic and vip directly on each entry rather than in a nested user
 * object.
 */
package com.calbenia.mys.ui.home.bean;

import java.util.List;

public class BookDetailBean {

    private String id;
    /**
     * A primitive boolean, so an unset value reads as false, the same as a book that is known not
     * to be in the bookshelf.
     */
    private boolean inBookShelf;
    /**
     * An int count of seconds; it is 0 both when never set and when nothing remains, so a caller
     * driving a countdown from it cannot tell these two cases apart.
     */
    private int remainSecond;
    private String fl1;
    private String pic1;
    private String title;
    private String author;
    private String zt;
    private String type;
    /**
     * wordCount, rd and score are all Strings, so any arithmetic or comparison on them needs
     * parsing first, and that parsing must allow for null.
     */
    private String wordCount;
    private String rd;
    private String score;
    private String content;
    /**
     * last_title and update_rq keep their underscores in the accessor names, getLast_title and
     * getUpdate_rq, matching the field names exactly.
     */
    private String last_title;
    private String update_rq;
    private String reward;
    private String MTNum;
    private String rewardTotal;
    /**
     * setComments keeps the caller's list reference, not a copy, so later changes to that list are
     * visible through getComments; it is null until set.
     */
    private List<CommentsBean> comments;
    /**
     * A single object rather than a list, so only one other work is held here; it is null when
     * never set.
     */
    private AuthorOtherBean authorOther;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isInBookShelf() {
        return inBookShelf;
    }

    public void setInBookShelf(boolean inBookShelf) {
        this.inBookShelf = inBookShelf;
    }

    public int getRemainSecond() {
        return remainSecond;
    }

    public void setRemainSecond(int remainSecond) {
        this.remainSecond = remainSecond;
    }

    public String getFl1() {
        return fl1;
    }

    public void setFl1(String fl1) {
        this.fl1 = fl1;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWordCount() {
        return wordCount;
    }

    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }

    public String getRd() {
        return rd;
    }

    public void setRd(String rd) {
        this.rd = rd;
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

    public String getLast_title() {
        return last_title;
    }

    public void setLast_title(String last_title) {
        this.last_title = last_title;
    }

    public String getUpdate_rq() {
        return update_rq;
    }

    public void setUpdate_rq(String update_rq) {
        this.update_rq = update_rq;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getMTNum() {
        return MTNum;
    }

    public void setMTNum(String MTNum) {
        this.MTNum = MTNum;
    }

    public String getRewardTotal() {
        return rewardTotal;
    }

    public void setRewardTotal(String rewardTotal) {
        this.rewardTotal = rewardTotal;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public AuthorOtherBean getAuthorOther() {
        return authorOther;
    }

    public void setAuthorOther(AuthorOtherBean authorOther) {
        this.authorOther = authorOther;
    }

    /**
     * A comment entry with user fields inlined: id belongs to the comment and uid to the user, and
     * headerPic, nicheng, titlePic and vip sit beside the content instead of in a nested object as
     * in BookCommentDetailCommentBean.
     */
    public static class CommentsBean {

        private String id;
        private String uid;
        private String headerPic;
        private String nicheng;
        private String insert_time;
        private String content;
        private String titlePic;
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

    /**
     * Holds one other book's id, pic1, title, zt, wordCount and type, a subset of the outer
     * class's fields with the same names and String types.
     */
    public static class AuthorOtherBean {

        private String id;
        private String pic1;
        private String title;
        private String zt;
        private String wordCount;
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getZt() {
            return zt;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }

        public String getWordCount() {
            return wordCount;
        }

        public void setWordCount(String wordCount) {
            this.wordCount = wordCount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
