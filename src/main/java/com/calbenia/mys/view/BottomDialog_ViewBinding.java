/*
 * Wires BottomDialog's four menu entries to its click methods. Each view is looked up by id in the
 * dialog's decor view and kept in its own field. Each gets a debouncing listener that calls
 * dailyList, weeklyList, monthList or cancelSwitch. No view fields are set on the dialog, so
 * unbind only clears the stored views' listeners.
 */
package com.calbenia.mys.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class BottomDialog_ViewBinding implements Unbinder {
  private BottomDialog target;

  private View view2131231239;

  private View view2131231337;

  private View view2131231275;

  private View view2131231226;

  @UiThread
  public BottomDialog_ViewBinding(BottomDialog target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomDialog_ViewBinding(final BottomDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the message names the method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_daily_list, "method 'dailyList'");
    view2131231239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dailyList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weekly_list, "method 'weeklyList'");
    view2131231337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weeklyList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_list, "method 'monthList'");
    view2131231275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancelSwitch'");
    view2131231226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSwitch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; after the first one, this binding no longer references the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener ends the reference from that view back to the dialog, and nulling the
    // field releases the view.
    view2131231239.setOnClickListener(null);
    view2131231239 = null;
    view2131231337.setOnClickListener(null);
    view2131231337 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
  }
}
