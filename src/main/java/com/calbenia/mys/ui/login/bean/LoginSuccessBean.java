/*
 * Holds the values of one login result as mutable fields, each read and written through a plain
 * getter and setter pair with no checks, conversion or defaults beyond Java's own. An unset String
 * field reads as null, and upgradeCoin reads as 0.
 */
package com.calbenia.mys.ui.login.bean;

public class LoginSuccessBean {

    private String id;
    private String mobile;
    private String pic;
    /**
     * Stored as a String here, whereas PersonalMessageBean stores zhye as an int, so a value
     * copied between the two beans needs parsing or formatting.
     */
    private String zhye;
    private String auto_buy;
    private String nicheng;
    private String jf;
    private String rq;
    private String token;
    /**
     * The only primitive field in this class, so an unset value cannot be told apart from a real
     * 0.
     */
    private int upgradeCoin;
    private String vip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getZhye() {
        return zhye;
    }

    public void setZhye(String zhye) {
        this.zhye = zhye;
    }

    public String getAuto_buy() {
        return auto_buy;
    }

    public void setAuto_buy(String auto_buy) {
        this.auto_buy = auto_buy;
    }

    public String getNicheng() {
        return nicheng;
    }

    public void setNicheng(String nicheng) {
        this.nicheng = nicheng;
    }

    public String getJf() {
        return jf;
    }

    public void setJf(String jf) {
        this.jf = jf;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public int getUpgradeCoin() {
        return upgradeCoin;
    }

    public void setUpgradeCoin(int upgradeCoin) {
        this.upgradeCoin = upgradeCoin;
    }
}
