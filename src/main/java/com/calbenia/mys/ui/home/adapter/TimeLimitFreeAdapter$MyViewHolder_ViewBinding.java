/*
 * Fills the five view fields of a TimeLimitFreeAdapter row holder, including the ll_shadow frame
 * around the cover, by id and widget type from the inflated row, and clears them in unbind, which
 * throws if run twice.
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

public class TimeLimitFreeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TimeLimitFreeAdapter.MyViewHolder target;

  @UiThread
  public TimeLimitFreeAdapter$MyViewHolder_ViewBinding(TimeLimitFreeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_bookName = Utils.findRequiredViewAsType(source, R.id.tv_bookName, "field 'tv_bookName'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    // TimeLimitFreeAdapter resizes ll_main, ll_shadow and iv_cover on every bind, so all three
    // must be present; a missing one throws here, quoting its description.
    target.ll_shadow = Utils.findRequiredViewAsType(source, R.id.ll_shadow, "field 'll_shadow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLimitFreeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_main = null;
    target.iv_cover = null;
    target.tv_bookName = null;
    target.tv_author = null;
    target.ll_shadow = null;
  }
}
