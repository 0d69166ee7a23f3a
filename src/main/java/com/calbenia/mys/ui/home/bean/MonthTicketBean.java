/*
 * Plain mutable holder for one book entry's id, title, picture reference, author fields and three
 * MTNum-related values, with one getter and setter per field and no logic.
 */
package com.calbenia.mys.ui.home.bean;

public class MonthTicketBean {
    private String id;
    private String title;
    private String pic1;
    private String author;
    private String authorSay;
    /**
     * MTNum is kept as a String while usableMTNum and MTNumRank are ints, so comparing or summing
     * them needs parsing first.
     */
    private String MTNum;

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

    public String getAuthorSay() {
        return authorSay;
    }

    public void setAuthorSay(String authorSay) {
        this.authorSay = authorSay;
    }

    public String getMTNum() {
        return MTNum;
    }

    public void setMTNum(String MTNum) {
        this.MTNum = MTNum;
    }

    public int getUsableMTNum() {
        return usableMTNum;
    }

    public void setUsableMTNum(int usableMTNum) {
        this.usableMTNum = usableMTNum;
    }

    public int getMTNumRank() {
        return MTNumRank;
    }

    public void setMTNumRank(int MTNumRank) {
        this.MTNumRank = MTNumRank;
    }

    /**
     * Both int fields default to 0 until their setters run; zero cannot be told apart from "not
     * set".
     */
    private int usableMTNum;

    private int MTNumRank;
}
