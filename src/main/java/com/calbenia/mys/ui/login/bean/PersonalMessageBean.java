/*
 * Holds a user's profile values as mutable fields with getters and setters, plus a nested
 * DailyTaskBean reached through dailyTask. No method checks, converts or derives anything, so each
 * getter returns exactly what the last setter stored. If no setter ran, it returns the Java
 * default: null for String and object fields, 0 for int, false for boolean. The outer and nested
 * objects are separate beans, linked only by the dailyTask reference.
 */
package com.calbenia.mys.ui.login.bean;

public class PersonalMessageBean {
    /**
     * Boolean fields default to false, so a missing value reads the same as an explicit false.
     */
    private boolean is365;
    private boolean reward500;
    private String id;
    private String email;
    private String pic;
    private String mobile;
    /**
     * An int here, unlike the String zhye in LoginSuccessBean, and an unset value reads as 0.
     */
    private int zhye;
    private String auto_buy;
    private String nicheng;
    private String jf;
    private String rq;
    private String token;
    /**
     * Kept as a raw String, since nothing in this class parses it or compares it with the current
     * time, so any expiry check falls to callers.
     */
    private String tokenTimeOut;
    private boolean rq365;
    private String titlePic;
    private String frontId;
    private String headerPic;
    private String vip;
    private int upgradeCoin;


    private boolean canGetPerfect;
    private boolean canGet365;
    /**
     * Null until setDailyTask is called, so readers of getDailyTask must handle null before
     * reading any benefit.
     */
    private DailyTaskBean dailyTask;
    /**
     * Static nested class, so it can be created without an outer instance; benefit1 to benefit6
     * are Strings while benefit7 is an int.
     */
    public static class DailyTaskBean {
        private String benefit1;
        private String benefit2;
        private String benefit3;
        private String benefit4;
        private String benefit5;
        private String benefit6;
        private int benefit7;

        public String getBenefit1() {
            return benefit1;
        }

        public void setBenefit1(String benefit1) {
            this.benefit1 = benefit1;
        }

        public String getBenefit2() {
            return benefit2;
        }

        public void setBenefit2(String benefit2) {
            this.benefit2 = benefit2;
        }

        public String getBenefit3() {
            return benefit3;
        }

        public void setBenefit3(String benefit3) {
            this.benefit3 = benefit3;
        }

        public String getBenefit4() {
            return benefit4;
        }

        public void setBenefit4(String benefit4) {
            this.benefit4 = benefit4;
        }

        public String getBenefit5() {
            return benefit5;
        }

        public void setBenefit5(String benefit5) {
            this.benefit5 = benefit5;
        }

        public String getBenefit6() {
            return benefit6;
        }

        public void setBenefit6(String benefit6) {
            this.benefit6 = benefit6;
        }

        /**
         * Returns a primitive int, so an unset benefit7 reads as 0 while an unset benefit1 to
         * benefit6 reads as null.
         */
        public int getBenefit7() {
            return benefit7;
        }

        public void setBenefit7(int benefit7) {
            this.benefit7 = benefit7;
        }
    }

    public String getTitlePic() {
        return titlePic;
    }

    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getZhye() {
        return zhye;
    }

    public void setZhye(int zhye) {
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

    public String getTokenTimeOut() {
        return tokenTimeOut;
    }

    public void setTokenTimeOut(String tokenTimeOut) {
        this.tokenTimeOut = tokenTimeOut;
    }

    /**
     * The getter adds an is prefix to the field name, giving isIs365, and bean tools that derive
     * property names from accessors see the property as is365.
     */
    public boolean isIs365() {
        return is365;
    }

    public void setIs365(boolean is365) {
        this.is365 = is365;
    }

    public boolean isRq365() {
        return rq365;
    }

    public void setRq365(boolean rq365) {
        this.rq365 = rq365;
    }

    public boolean isReward500() {
        return reward500;
    }

    public void setReward500(boolean reward500) {
        this.reward500 = reward500;
    }

    public String getFrontId() {
        return frontId;
    }

    public void setFrontId(String frontId) {
        this.frontId = frontId;
    }

    public String getHeaderPic() {
        return headerPic;
    }

    public void setHeaderPic(String headerPic) {
        this.headerPic = headerPic;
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

    public boolean isCanGetPerfect() {
        return canGetPerfect;
    }

    public void setCanGetPerfect(boolean canGetPerfect) {
        this.canGetPerfect = canGetPerfect;
    }

    public boolean isCanGet365() {
        return canGet365;
    }

    public void setCanGet365(boolean canGet365) {
        this.canGet365 = canGet365;
    }

    public DailyTaskBean getDailyTask() {
        return dailyTask;
    }

    /**
     * Stores the given reference rather than a copy, so later changes to that DailyTaskBean object
     * show through getDailyTask, and passing null clears it.
     */
    public void setDailyTask(DailyTaskBean dailyTask) {
        this.dailyTask = dailyTask;
    }
}
