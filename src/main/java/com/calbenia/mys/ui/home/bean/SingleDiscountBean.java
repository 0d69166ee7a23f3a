/*
 * Holds one book's id, title, pic1, author, score and content together with originalPrice, price
 * and buyStatus, the same trio PackDiscountBean keeps per group but here attached to a single
 * book.
 */
package com.calbenia.mys.ui.home.bean;

public class SingleDiscountBean {

    private String id;
    private String title;
    private String pic1;
    private String author;
    private String score;
    private String content;
    private String originalPrice;
    /**
     * Both prices are Strings, so comparing originalPrice "20" with price "12" needs both parsed
     * to get the difference of 8; an unset price reads as null.
     */
    private String price;
    /**
     * A primitive boolean, so an unset value reads as false.
     */
    private boolean buyStatus;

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
}
