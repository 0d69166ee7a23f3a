/*
 * One book as listed: bookId, pic1, title, author and the zt, score and flmc strings, all kept as
 * text with no checks.
 */
package com.calbenia.mys.ui.mine.bean;

public class ReadBookBean {

    private String bookId;
    private String pic1;
    private String title;
    private String author;
    private String zt;
    /**
     * score is a string, so parse it before comparing or sorting numerically, since "10" sorts
     * before "9" as text.
     */
    private String score;
    private String flmc;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFlmc() {
        return flmc;
    }

    public void setFlmc(String flmc) {
        this.flmc = flmc;
    }
}
