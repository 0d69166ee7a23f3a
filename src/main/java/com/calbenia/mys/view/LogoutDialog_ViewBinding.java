/*
 * Connects LogoutDialog's confirm and cancel texts to confirmEnter and cancelEnter. Each view is
 * kept in a field so that unbind can detach the listeners and then clear the fields. unbind may
 * run only once.
 */
package com.calbenia.mys.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class LogoutDialog_ViewBinding implements Unbinder {
  private LogoutDialog target;

  private View view2131231235;

  private View view2131231226;

  @UiThread
  public LogoutDialog_ViewBinding(LogoutDialog target) {
    // This constructor searches the dialog's decor view, so it needs the layout already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutDialog_ViewBinding(final LogoutDialog target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if tv_confirm is absent, instead of failing on the first tap.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirmEnter'");
    view2131231235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.confirmEnter();
      }
    });
    // The same local variable is reused; the cancel view is saved separately for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancelEnter'");
    view2131231226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cancelEnter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutDialog target = this.target;
    // target is nulled before cleanup so that a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both listeners are removed so neither view holds the dialog after unbinding.
    view2131231235.setOnClickListener(null);
    view2131231235 = null;
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
  }
}
