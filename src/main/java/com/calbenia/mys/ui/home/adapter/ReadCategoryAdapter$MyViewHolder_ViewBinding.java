/*
 * Looks up the four views of a chapter-list row by resource id and expected class, and stores them
 * in the holder's fields. unbind nulls the same four fields, and calling it a second time throws
 * IllegalStateException.
 */
package com.calbenia.mys.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class ReadCategoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReadCategoryAdapter.MyViewHolder target;

  @UiThread
  public ReadCategoryAdapter$MyViewHolder_ViewBinding(ReadCategoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class in the row layout makes this lookup throw, with a
    // message naming the holder field.
    target.category_tv_chapter = Utils.findRequiredViewAsType(source, R.id.category_tv_chapter, "field 'category_tv_chapter'", TextView.class);
    target.iv_download_status = Utils.findRequiredViewAsType(source, R.id.iv_download_status, "field 'iv_download_status'", ImageView.class);
    target.tv_isUpdate = Utils.findRequiredViewAsType(source, R.id.tv_isUpdate, "field 'tv_isUpdate'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadCategoryAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so any later unbind call sees null and
    // throws.
    this.target = null;

    target.category_tv_chapter = null;
    target.iv_download_status = null;
    target.tv_isUpdate = null;
    target.ll_main = null;
  }
}
