/*
 * Binds BuyDiscountBookDialog to its layout. It fills the three TextView fields by id and type
 * from the dialog's decor view. It then routes confirm and cancel clicks through debouncing
 * listeners to confirmEnter and cancelEnter. unbind nulls those fields and listeners, once.
 */
package com.calbenia.mys.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class BuyDiscountBookDialog_ViewBinding implements Unbinder {
  private BuyDiscountBookDialog target;

  private View view2131231235;

  private View view2131231226;

  @UiThread
  public BuyDiscountBookDialog_ViewBinding(BuyDiscountBookDialog target) {
    // Uses the window's decor view, so the content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyDiscountBookDialog_ViewBinding(final BuyDiscountBookDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the
    // message names the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_no_discount_price = Utils.findRequiredViewAsType(source, R.id.tv_no_discount_price, "field 'tv_no_discount_price'", TextView.class);
    target.tv_discount_price = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tv_discount_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirmEnter'");
    view2131231235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmEnter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancelEnter'");
    view2131231226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelEnter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the dialog's fields be cleared after this.target is nulled, and the null
    // check makes a second unbind throw.
    BuyDiscountBookDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_no_discount_price = null;
    target.tv_discount_price = null;

    view2131231235.setOnClickListener(null);
    view2131231235 = null;
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
  }
}
