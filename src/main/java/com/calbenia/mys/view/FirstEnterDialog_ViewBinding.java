/*
 * Connects both FirstEnterDialog image buttons to its methods. iv_cancel calls cancelGet and
 * iv_get_red_package calls send. Each view is stored so that unbind, which may run only once, can
 * remove the listeners.
 */
package com.calbenia.mys.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class FirstEnterDialog_ViewBinding implements Unbinder {
  private FirstEnterDialog target;

  private View view2131230882;

  private View view2131230900;

  @UiThread
  public FirstEnterDialog_ViewBinding(FirstEnterDialog target) {
    // Looks up the views under the decor view, which holds them only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstEnterDialog_ViewBinding(final FirstEnterDialog target, View source) {
    this.target = target;

    View view;
    // The local variable is reused for both buttons, while each is saved in its own field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'cancelGet'");
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelGet();
      }
    });
    // Throws if the id is missing, so both listeners are in place when construction completes.
    view = Utils.findRequiredView(source, R.id.iv_get_red_package, "method 'send'");
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstEnterDialog target = this.target;
    // Nulling target up front makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both listeners are removed so neither button keeps the dialog reachable.
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
  }
}
