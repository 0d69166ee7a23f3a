package com.calbenia.mys.ui.home.bean;

/**
 * A reading background in the settings dialog: a colour resource id and whether it is chosen.
 */
public class ReadBgBean {
    private int bgColor;
    private boolean select;

    public ReadBgBean(int bgColor, boolean select) {
        this.bgColor = bgColor;
        this.select = select;
    }

    public int getBgColor() {
        return bgColor;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
