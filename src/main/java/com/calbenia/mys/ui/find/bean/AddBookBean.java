/*
 * A book as AddBookAdapter shows it: seven String fields, each null until set.
 */
package com.calbenia.mys.ui.find.bean;

public class AddBookBean {

    private String id;
    private String title;
    /**
     * AddBookAdapter loads this with Glide only when it is non-empty.
     */
    private String pic1;
    private String author;
    /**
     * When non-empty, AddBookAdapter parses it as a float for the rating, so it must hold a number
     * such as "8.5".
     */
    private String score;
    private String zt;
    private String flmc;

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

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getFlmc() {
        return flmc;
    }

    public void setFlmc(String flmc) {
        this.flmc = flmc;
    }
}
