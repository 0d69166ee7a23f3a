/*
 * Holds four String fields, pic1, dd, url and title, with plain getters and setters; each reads
 * null until set.
 */
package com.calbenia.mys.ui.find.bean;

/**
 * There is no equals or hashCode, so two beans with equal fields still count as different in
 * collections.
 */
public class FindHomePicBean {

    private String pic1;
    private String dd;
    private String url;
    private String title;

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getDd() {
        return dd;
    }

    public void setDd(String dd) {
        this.dd = dd;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
