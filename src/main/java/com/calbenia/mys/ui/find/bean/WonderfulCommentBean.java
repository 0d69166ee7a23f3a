/*
 * Holds fourteen String values describing a comment and the book it concerns. Every field starts
 * as null and is stored and returned unchanged, with no parsing, checks or derived values, so any
 * conversion is left to whoever reads it.
 */
package com.calbenia.mys.ui.find.bean;

public class WonderfulCommentBean {

    private String id;
    private String uid;
    private String bookId;
    private String headerPic;
    private String titlePic;
    private String nicheng;
    /**
     * The accessor pair getInsert_time/setInsert_time keeps the underscore, so JavaBeans-style
     * property lookup sees this property as insert_time, not insertTime.
     */
    private String insert_time;
    private String content;
    private String bookPic1;
    private String bookTitle;
    private String bookAuthor;
    /**
     * Kept as text even though the name suggests a count. Any arithmetic or sorting needs the
     * caller to parse it, and null or non-numeric text passes through here untouched.
     */
    private String bookReadNum;
    private String bookContent;
    /**
     * Any string, including null, is accepted; nothing here limits it to particular values.
     */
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

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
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

    public String getBookPic1() {
        return bookPic1;
    }

    public void setBookPic1(String bookPic1) {
        this.bookPic1 = bookPic1;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getBookReadNum() {
        return bookReadNum;
    }

    public void setBookReadNum(String bookReadNum) {
        this.bookReadNum = bookReadNum;
    }

    public String getBookContent() {
        return bookContent;
    }

    public void setBookContent(String bookContent) {
        this.bookContent = bookContent;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
