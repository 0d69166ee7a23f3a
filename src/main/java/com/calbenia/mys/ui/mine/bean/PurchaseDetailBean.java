/*
 * One purchase within a book: a title plus the je and rq strings, all kept as text with no parsing
 * or checks.
 */
package com.calbenia.mys.ui.mine.bean;

public class PurchaseDetailBean {

    private String title;
    private String je;
    private String rq;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }
}
