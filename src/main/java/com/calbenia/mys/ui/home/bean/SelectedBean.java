/*
 * Bundles several sections into one object: banner, slide, hotFinished, discount and bookRecommend
 * lists plus a single limitFree object that holds its own remaining-seconds count and data list.
 * Each section has its own nested static type, and the types differ in which of id, title, pic1,
 * author and other fields they carry, so code reading one section cannot reuse another's type.
 * Every list setter stores the caller's reference, and each section stays null until set, so a
 * missing section must be checked before use.
 */
package com.calbenia.mys.ui.home.bean;

import java.util.List;

public class SelectedBean {

    private List<BannerBean> banner;
    private List<SlideBean> slide;
    private List<HotFinishedBean> hotFinished;
    /**
     * Unlike the other sections this is one object, not a list; its entries live in
     * LimitFreeBean.getData(), so reaching them takes two null checks, one here and one on data.
     */
    private LimitFreeBean limitFree;
    private List<DiscountBean> discount;
    /**
     * Held as given; getBookRecommend returns the same list reference, so edits by a caller change
     * this bean's section too.
     */
    private List<BookRecommendBean> bookRecommend;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<SlideBean> getSlide() {
        return slide;
    }

    public void setSlide(List<SlideBean> slide) {
        this.slide = slide;
    }

    public List<HotFinishedBean> getHotFinished() {
        return hotFinished;
    }

    public void setHotFinished(List<HotFinishedBean> hotFinished) {
        this.hotFinished = hotFinished;
    }

    public LimitFreeBean getLimitFree() {
        return limitFree;
    }

    public void setLimitFree(LimitFreeBean limitFree) {
        this.limitFree = limitFree;
    }

    public List<DiscountBean> getDiscount() {
        return discount;
    }

    public void setDiscount(List<DiscountBean> discount) {
        this.discount = discount;
    }

    public List<BookRecommendBean> getBookRecommend() {
        return bookRecommend;
    }

    public void setBookRecommend(List<BookRecommendBean> bookRecommend) {
        this.bookRecommend = bookRecommend;
    }

    /**
     * Banner entry with pic1, dd, url and title but no id, unlike most other section types here.
     */
    public static class BannerBean {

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

    /**
     * Slide entry; it carries score as a String, so ordering slides by score needs parsing.
     */
    public static class SlideBean {

        private String id;
        private String title;
        private String pic1;
        private String author;
        private String score;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }

    /**
     * Entry with wordCount as a String and no author field, unlike SlideBean.
     */
    public static class HotFinishedBean {

        private String id;
        private String title;
        private String pic1;
        private String wordCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getWordCount() {
            return wordCount;
        }

        public void setWordCount(String wordCount) {
            this.wordCount = wordCount;
        }
    }

    public static class LimitFreeBean {

        /**
         * An int, so an unset value is 0, the same as a count that has run out; a negative value
         * is stored as given.
         */
        private int remainSecond;
        private List<DataBean> data;

        public int getRemainSecond() {
            return remainSecond;
        }

        public void setRemainSecond(int remainSecond) {
            this.remainSecond = remainSecond;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One entry inside LimitFreeBean with only id, title, pic1 and author, nested two levels
         * deep as SelectedBean.LimitFreeBean.DataBean.
         */
        public static class DataBean {

            private String id;
            private String title;
            private String pic1;
            private String author;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPic1() {
                return pic1;
            }

            public void setPic1(String pic1) {
                this.pic1 = pic1;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }
        }
    }

    public static class DiscountBean {

        /**
         * The only int among the entry types here; unset it is 0, which a reader cannot tell apart
         * from a real 0. Unlike its siblings this type has no id, only discount, title and pic1.
         */
        private int discount;
        private String title;
        private String pic1;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }
    }

    /**
     * Entry with content and read_num, both Strings; read_num must be parsed before numeric
     * sorting, since comparing text puts "9" after "10".
     */
    public static class BookRecommendBean {

        private String id;
        private String title;
        private String pic1;
        private String content;
        private String read_num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }
    }
}
