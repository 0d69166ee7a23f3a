/*
 * Attaches the views of one item_hot_end row to a HotEndAdapter.MyViewHolder by resource id, and
 * detaches them again in unbind, which may run only once.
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

public class HotEndAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HotEndAdapter.MyViewHolder target;

  @UiThread
  public HotEndAdapter$MyViewHolder_ViewBinding(HotEndAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Any id missing from source, or a view of another type, stops construction with an exception
    // naming the field.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_bookName = Utils.findRequiredViewAsType(source, R.id.tv_bookName, "field 'tv_bookName'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.ll_shadow = Utils.findRequiredViewAsType(source, R.id.ll_shadow, "field 'll_shadow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotEndAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind hit the check above.
    this.target = null;

    target.ll_main = null;
    target.iv_cover = null;
    target.tv_bookName = null;
    target.tv_number = null;
    target.ll_shadow = null;
  }
}
