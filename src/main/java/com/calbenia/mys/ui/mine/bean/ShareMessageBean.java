/*
 * Holds a single url string for sharing, null until set.
 */
package com.calbenia.mys.ui.mine.bean;

public class ShareMessageBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
