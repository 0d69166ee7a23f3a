/*
 * One stored chapter row: the four String fields map one-to-one onto the book_chapter columns, and
 * BookChapterHelper fills and reads them by column position.
 */
package com.calbenia.mys.db.entity;

/**
 * A stored catalogue entry (table book_chapter). update_rq holds a number as text.
 */
public class BookChapterBean {
    private String bookId;
    private String chapterId;
    private String title;
    /**
     * The table stores it as text too, so parse it before comparing, since text order differs from
     * numeric order: "9" sorts after "10".
     */
    private String update_rq;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdate_rq() {
        return update_rq;
    }

    public void setUpdate_rq(String update_rq) {
        this.update_rq = update_rq;
    }
}
