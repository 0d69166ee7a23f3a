/*
 * Hooks ConfirmDialog's confirm and cancel views, found by id in its decor view, to confirmEnter
 * and cancelEnter through debouncing listeners. It keeps each view so that unbind can remove its
 * listener.
 */
package com.calbenia.mys.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  private View view2131231235;

  private View view2131231226;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_confirm is missing from the layout, naming the method that needs it.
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
    // A second unbind throws; no dialog fields are bound, so only the two listeners are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231235.setOnClickListener(null);
    view2131231235 = null;
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
  }
}
