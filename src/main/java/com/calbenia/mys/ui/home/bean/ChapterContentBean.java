/*
 * Plain mutable holder for one chapter's text, title, ids, flags and a set of string-valued counts
 * and amounts. It has thirteen fields, each with a getter and a setter, and no logic or
 * validation.
 */
package com.calbenia.mys.ui.home.bean;

public class ChapterContentBean {
    private String chapterHtml;
    /**
     * Primitive boolean, so it defaults to false until setLimitFree is called and can never be
     * null.
     */
    private boolean limitFree;

    public boolean isLimitFree() {
        return limitFree;
    }

    public void setLimitFree(boolean limitFree) {
        this.limitFree = limitFree;
    }

    public String getPx() {
        return px;
    }

    public void setPx(String px) {
        this.px = px;
    }

    /**
     * Declared after its own accessors; like every String field here it stays null until its
     * setter runs.
     */
    private String px;
    private String chapterId;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterPrice() {
        return chapterPrice;
    }

    public void setChapterPrice(String chapterPrice) {
        this.chapterPrice = chapterPrice;
    }

    public String getNextCount() {
        return nextCount;
    }

    public void setNextCount(String nextCount) {
        this.nextCount = nextCount;
    }

    public String getNextAll() {
        return nextAll;
    }

    public void setNextAll(String nextAll) {
        this.nextAll = nextAll;
    }

    public String getNext10() {
        return next10;
    }

    public void setNext10(String next10) {
        this.next10 = next10;
    }

    public String getNext50() {
        return next50;
    }

    public void setNext50(String next50) {
        this.next50 = next50;
    }

    public String getNext100() {
        return next100;
    }

    public void setNext100(String next100) {
        this.next100 = next100;
    }

    /**
     * These values are kept as text, not numbers, so any caller doing arithmetic must parse them
     * and handle null or non-numeric strings itself.
     */
    private String chapterPrice;
    private String nextCount;
    private String nextAll;
    private String next10;
    private String next50;
    private String next100;

    public boolean isChapterStatus() {
        return chapterStatus;
    }

    public void setChapterStatus(boolean chapterStatus) {
        this.chapterStatus = chapterStatus;
    }

    /**
     * Defaults to false when no value has been set, the same as limitFree.
     */
    private boolean chapterStatus;

    public String getChapterTxtPath() {
        return chapterTxtPath;
    }

    public void setChapterTxtPath(String chapterTxtPath) {
        this.chapterTxtPath = chapterTxtPath;
    }

    private String chapterTxtPath;
    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    private String chapterTitle;

    public String getChapterHtml() {
        return chapterHtml;
    }

    /**
     * Stores the given string as is, with no escaping or null check, so whatever renders it sees
     * exactly what was set.
     */
    public void setChapterHtml(String chapterHtml) {
        this.chapterHtml = chapterHtml;
    }
}
