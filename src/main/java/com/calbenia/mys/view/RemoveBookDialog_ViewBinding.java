/*
 * Wires a RemoveBookDialog's confirm and cancel views to its confirmEnter and cancelEnter methods
 * through debounced click listeners, which ignore a second click arriving in quick succession.
 * Both views are kept in fields so unbind can detach their listeners later. The one-argument
 * constructor searches the target's window decor view. unbind may run only once.
 */
package com.calbenia.mys.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class RemoveBookDialog_ViewBinding implements Unbinder {
  private RemoveBookDialog target;

  private View view2131231235;

  private View view2131231226;

  @UiThread
  public RemoveBookDialog_ViewBinding(RemoveBookDialog target) {
    // Lookups start at the decor view, so this must run after the target's content is in place, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoveBookDialog_ViewBinding(final RemoveBookDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirmEnter'");
    view2131231235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmEnter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancelEnter'");
    view2131231226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelEnter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind fail at once with a clear message, rather than on
    // the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231235.setOnClickListener(null);
    view2131231235 = null;
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
  }
}
