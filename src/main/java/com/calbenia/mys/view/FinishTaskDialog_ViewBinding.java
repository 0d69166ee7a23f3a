/*
 * Connects a FinishTaskDialog to its layout. It fills the dialog's tv_title field and makes the
 * confirm view call confirmEnter when clicked. unbind clears the field and the click listener and
 * may run only once.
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

public class FinishTaskDialog_ViewBinding implements Unbinder {
  private FinishTaskDialog target;

  private View view2131231235;

  @UiThread
  public FinishTaskDialog_ViewBinding(FinishTaskDialog target) {
    // The search root is the dialog's decor view, which contains the layout only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishTaskDialog_ViewBinding(final FinishTaskDialog target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The confirm view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirmEnter'");
    view2131231235 = view;
    // Taps that follow one another too quickly are collapsed, so confirmEnter is not run twice by
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.confirmEnter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishTaskDialog target = this.target;
    // target is cleared before anything else, which makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    // Detaching the listener removes the last reference from the view to the dialog.
    view2131231235.setOnClickListener(null);
    view2131231235 = null;
  }
}
