package com.calbenia.mys.ui.find.adapter;

import android.content.Context;

import com.calbenia.mys.ui.book.bean.BookShelfBean;

import java.util.List;

/**
 * 书架书籍: the shelf's books to attach to a post, in the same rows as the search results.
 */
public class AddBookShelfAdapter extends AddBookAdapter<BookShelfBean> {

    public AddBookShelfAdapter(Context context, List<BookShelfBean> beanList) {
        super(context, beanList);
    }

    public void setBookShelfBeanList(List<BookShelfBean> beanList) {
        setAddBookBeans(beanList);
    }
}
