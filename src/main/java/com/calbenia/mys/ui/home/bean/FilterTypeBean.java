/*
 * Pairs an id with an flmc label, both Strings that stay null until their setters are called.
 */
package com.calbenia.mys.ui.home.bean;

public class FilterTypeBean {

    private String id;
    private String flmc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFlmc() {
        return flmc;
    }

    public void setFlmc(String flmc) {
        this.flmc = flmc;
    }
}
