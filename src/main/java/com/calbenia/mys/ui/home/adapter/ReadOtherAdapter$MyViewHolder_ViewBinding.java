/*
 * Wires a ReadOtherAdapter.MyViewHolder to the views of its item layout. The constructor looks up
 * five views in source by id and stores them in the holder's fields, and unbind drops those
 * references again. As a ButterKnife Unbinder, each instance can be unbound only once.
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

public class ReadOtherAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReadOtherAdapter.MyViewHolder target;

  @UiThread
  public ReadOtherAdapter$MyViewHolder_ViewBinding(ReadOtherAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source lacks the id or the view is of another
    // class, so the layout must contain all five ids.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_bookName = Utils.findRequiredViewAsType(source, R.id.tv_bookName, "field 'tv_bookName'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.ll_shadow = Utils.findRequiredViewAsType(source, R.id.ll_shadow, "field 'll_shadow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadOtherAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind hit the check above and
    // throw, rather than run twice.
    this.target = null;

    target.ll_main = null;
    target.iv_cover = null;
    target.tv_bookName = null;
    target.tv_author = null;
    target.ll_shadow = null;
  }
}
