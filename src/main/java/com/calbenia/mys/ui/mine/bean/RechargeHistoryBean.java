/*
 * One row of recharge history: rq, zffs, title and je1, all kept as given strings; callers parse
 * je1 themselves if they need a number.
 */
package com.calbenia.mys.ui.mine.bean;

public class RechargeHistoryBean {

    private String rq;
    private String zffs;
    private String title;
    private String je1;

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJe1() {
        return je1;
    }

    public void setJe1(String je1) {
        this.je1 = je1;
    }
}
