/*
 * A shelf book: every AddBookBean field plus shujia_id, so shelf lists can use AddBookAdapter's
 * rows.
 */
package com.calbenia.mys.ui.book.bean;

import com.calbenia.mys.ui.find.bean.AddBookBean;

public class BookShelfBean extends AddBookBean {

    private String shujia_id;

    public String getShujia_id() {
        return shujia_id;
    }

    public void setShujia_id(String shujia_id) {
        this.shujia_id = shujia_id;
    }
}
