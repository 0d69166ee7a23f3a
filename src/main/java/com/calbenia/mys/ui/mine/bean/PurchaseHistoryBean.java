/*
 * One book bought from: bookId to open it and the title that PurchaseHistoryAdapter shows on the
 * row.
 */
package com.calbenia.mys.ui.mine.bean;

public class PurchaseHistoryBean {

    private String bookId;
    private String title;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
