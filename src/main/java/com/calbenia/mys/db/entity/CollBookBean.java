package com.calbenia.mys.db.entity;

import java.util.List;

/**
 * A book kept on this device (table coll_book), with the reading record: the chapter (in
 * catalogue order) and the page last read.
 */
public class CollBookBean {
    private String _id;
    private String title;
    private int chapterPos;
    private int pagePos;
    private List<BookChapterBean> bookChapters;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public void setChapterPos(int chapterPos) {
        this.chapterPos = chapterPos;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    public void setBookChapters(List<BookChapterBean> bookChapters) {
        this.bookChapters = bookChapters;
    }
}
