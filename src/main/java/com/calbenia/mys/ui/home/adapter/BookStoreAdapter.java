package com.calbenia.mys.ui.home.adapter;

import android.content.Context;

import com.calbenia.mys.ui.home.bean.BookBillBoardBean;

import java.util.List;

/**
 * 书库列表: the same book rows as the billboards (item_bill_board_container).
 */
public class BookStoreAdapter extends BillBoardAdapter {

    public BookStoreAdapter(Context context, List<BookBillBoardBean> bookBillBoardBeans) {
        super(context, bookBillBoardBeans);
    }
}
