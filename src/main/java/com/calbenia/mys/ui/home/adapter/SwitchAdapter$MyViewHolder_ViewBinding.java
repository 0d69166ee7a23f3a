/*
 * Fills the single tv_switch field of a SwitchAdapter row holder from the inflated row by id and
 * widget type, and clears it in unbind, which throws if called a second time.
 */
package com.calbenia.mys.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class SwitchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SwitchAdapter.MyViewHolder target;

  @UiThread
  public SwitchAdapter$MyViewHolder_ViewBinding(SwitchAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws, quoting the description, if the row lacks tv_switch or it is not a TextView.
    target.tv_switch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_switch = null;
  }
}
