/*
 * Describes a group: a groupId, originalPrice and price Strings, a buyStatus flag and the list of
 * books in that group. Because both price fields are Strings, the difference between originalPrice
 * "30" and price "18" can only be found by parsing both, which gives 12. Each BooksBean holds one
 * book's id, title, pic1, content, author and score.
 */
package com.calbenia.mys.ui.home.bean;

import java.util.List;

public class PackDiscountBean {

    private String groupId;
    private String originalPrice;
    private String price;
    /**
     * A primitive boolean, so an unset value reads as false.
     */
    private boolean buyStatus;
    /**
     * setBooks stores the given list reference, so the bean and the caller share one list; it is
     * null until set.
     */
    private List<BooksBean> books;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(boolean buyStatus) {
        this.buyStatus = buyStatus;
    }

    public List<BooksBean> getBooks() {
        return books;
    }

    public void setBooks(List<BooksBean> books) {
        this.books = books;
    }

    public static class BooksBean {

        private String id;
        private String title;
        private String pic1;
        private String content;
        private String author;
        private String score;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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
    }
}
