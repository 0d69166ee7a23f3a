package com.calbenia.mys.ui.mine.bean;

public class PurchaseDetailBean {
}
