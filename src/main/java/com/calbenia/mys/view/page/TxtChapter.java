package com.calbenia.mys.view.page;

/**
 * One chapter of the catalogue, as the server sends it (getCatalogue) and as the page loader
 * hands it to the reader.
 */
public class TxtChapter {
    private String bookId;
    private String chapterId;
    private String title;
    private long update_rq;
    private boolean select;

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

    public long getUpdate_rq() {
        return update_rq;
    }

    public void setUpdate_rq(long update_rq) {
        this.update_rq = update_rq;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
