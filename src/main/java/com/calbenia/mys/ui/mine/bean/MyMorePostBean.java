package com.calbenia.mys.ui.mine.bean;

import java.util.List;

public class MyMorePostBean {

    private List<PostListBean> postList;

    public List<PostListBean> getPostList() {
        return postList;
    }

    public void setPostList(List<PostListBean> postList) {
        this.postList = postList;
    }

    public static class PostListBean {

        private String id;
        private UsrBean usr;
        private String title;
        private String content;
        private String pic;
        private String insert_time;
        private String zan_num;
        private String rd;
        private String comment_num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public UsrBean getUsr() {
            return usr;
        }

        public void setUsr(UsrBean usr) {
            this.usr = usr;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public String getZan_num() {
            return zan_num;
        }

        public void setZan_num(String zan_num) {
            this.zan_num = zan_num;
        }

        public String getRd() {
            return rd;
        }

        public void setRd(String rd) {
            this.rd = rd;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public static class UsrBean {

            private String headerPic;
            private String nicheng;
            private String vip;

            public String getHeaderPic() {
                return headerPic;
            }

            public void setHeaderPic(String headerPic) {
                this.headerPic = headerPic;
            }

            public String getNicheng() {
                return nicheng;
            }

            public void setNicheng(String nicheng) {
                this.nicheng = nicheng;
            }

            public String getVip() {
                return vip;
            }

            public void setVip(String vip) {
                this.vip = vip;
            }
        }
    }
}
