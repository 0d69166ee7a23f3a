/*
 * Holds a fan count and a list of fan entries as plain properties whose getters and setters store
 * and return values unchanged. The count and every entry field are strings, and any field not set
 * stays null.
 */
package com.calbenia.mys.ui.mine.bean;

import java.util.List;

public class MyFansBean {

    private String fansNum;
    /**
     * getList returns this same reference, so changes made through it show in the bean. It is null
     * until setList is called.
     */
    private List<ListBean> list;

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so entries can be built without an enclosing MyFansBean. Its seven fields, nicheng
     * and jf included, are all strings.
     */
    public static class ListBean {

        private String titlePic;
        private String nicheng;
        private String uid;
        private String headerPic;
        private String mobile;
        private String jf;
        private String vip;

        public String getTitlePic() {
            return titlePic;
        }

        public void setTitlePic(String titlePic) {
            this.titlePic = titlePic;
        }

        public String getNicheng() {
            return nicheng;
        }

        public void setNicheng(String nicheng) {
            this.nicheng = nicheng;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getHeaderPic() {
            return headerPic;
        }

        public void setHeaderPic(String headerPic) {
            this.headerPic = headerPic;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getJf() {
            return jf;
        }

        public void setJf(String jf) {
            this.jf = jf;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }
    }
}
