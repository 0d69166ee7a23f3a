/*
 * Shows one reading-background choice per item through BaseQuickAdapter. Each item_read_bg row
 * takes its background resource from the item, and its check mark is visible only when the item is
 * selected.
 */
package com.calbenia.mys.ui.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calbenia.mys.R;
import com.calbenia.mys.ui.home.bean.ReadBgBean;

import java.util.List;

public class ReadBgAdapter extends BaseQuickAdapter<ReadBgBean, BaseViewHolder> {

    public ReadBgAdapter(@Nullable List<ReadBgBean> data) {
        super(R.layout.item_read_bg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadBgBean item) {
        // getBgColor is passed to setBackgroundRes, so it must hold a drawable or color resource
        // id rather than a raw color value.
        helper.setBackgroundRes(R.id.read_bg_view, item.getBgColor());
        helper.setVisible(R.id.read_bg_iv_checked, item.isSelect());
    }
}
