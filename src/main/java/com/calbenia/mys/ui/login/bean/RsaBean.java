/*
 * Wraps a single msg String with a getter and setter and no other logic.
 */
package com.calbenia.mys.ui.login.bean;

public class RsaBean {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
