/*
 * Fills and later clears the four text views of a RechargeHistoryAdapter row on its MyViewHolder.
 * The constructor looks each id up in the row view as a TextView, failing if one is missing or of
 * another type. unbind nulls them and the holder reference, and throws if called twice.
 */
package com.calbenia.mys.ui.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class RechargeHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RechargeHistoryAdapter.MyViewHolder target;

  @UiThread
  public RechargeHistoryAdapter$MyViewHolder_ViewBinding(RechargeHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeHistoryAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first is what makes a second unbind fail at the check above.
    this.target = null;

    target.tv_time = null;
    target.tv_pay_type = null;
    target.tv_code = null;
    target.tv_money = null;
  }
}
