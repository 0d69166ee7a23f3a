/*
 * Holds one day of sign-in data: the strings rq and week, the int week0, and the int status.
 * SignMessageAdapter reads status to pick a cell's background, text and icon, and it defaults to
 * 0.
 */
package com.calbenia.mys.ui.mine.bean;

public class SignMessageBean {
    private String rq;
    private String week;
    private int status;
    private int week0;

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getWeek0() {
        return week0;
    }

    public void setWeek0(int week0) {
        this.week0 = week0;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
