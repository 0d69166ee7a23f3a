/*
 * Holds one other book's id, pic1, title and author as Strings; it has the same four fields as
 * SelectedBean.LimitFreeBean.DataBean but is a distinct type, and nothing here checks or converts
 * values.
 */
package com.calbenia.mys.ui.home.bean;

public class ReadOtherBean {

    private String id;
    private String pic1;
    private String title;
    private String author;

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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
