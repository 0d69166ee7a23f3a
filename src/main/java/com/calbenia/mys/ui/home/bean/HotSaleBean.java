/*
 * Holds one list entry's id, title, pic1, author and read_num as Strings with plain accessors.
 */
package com.calbenia.mys.ui.home.bean;

public class HotSaleBean {

    private String id;
    private String title;
    private String pic1;
    private String author;
    /**
     * read_num is a String, so ranking entries by it needs parsing; comparing the text directly
     * would put "9" after "10".
     */
    private String read_num;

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

    public String getRead_num() {
        return read_num;
    }

    public void setRead_num(String read_num) {
        this.read_num = read_num;
    }
}
