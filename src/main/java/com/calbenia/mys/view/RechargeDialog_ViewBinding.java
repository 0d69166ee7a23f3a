/*
 * Connects a RechargeDialog to its layout. The constructor finds each annotated view by id and
 * assigns it to the dialog's field. For the clickable views it also attaches a
 * DebouncingOnClickListener that forwards to buy1, buy2, buy3, buy4 or buy. Those views are kept
 * here so unbind can remove the listeners. unbind may run once; it nulls the dialog's view fields
 * and throws on a second call.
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

public class RechargeDialog_ViewBinding implements Unbinder {
  private RechargeDialog target;

  /**
   * Hold the five clickable views so unbind can detach their listeners.
   */
  private View view2131231220;
  private View view2131231222;
  private View view2131231221;
  private View view2131231223;
  private View view2131231219;

  @UiThread
  public RechargeDialog_ViewBinding(RechargeDialog target) {
    // Uses the dialog window's decor view as the search root, so views are found only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDialog_ViewBinding(final RechargeDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is absent from the layout, naming the field in the
    // message, so a layout missing any of these ids fails at bind time.
    target.tv_start_chapter = Utils.findRequiredViewAsType(source, R.id.tv_start_chapter, "field 'tv_start_chapter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy1, "field 'tv_buy1' and method 'buy1'");
    target.tv_buy1 = Utils.castView(view, R.id.tv_buy1, "field 'tv_buy1'", TextView.class);
    view2131231220 = view;
    // The debouncing listener ignores rapid repeat clicks, which keeps a double tap from running
    // buy1 twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buy1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy3, "field 'tv_buy3' and method 'buy3'");
    target.tv_buy3 = Utils.castView(view, R.id.tv_buy3, "field 'tv_buy3'", TextView.class);
    view2131231222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buy3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy2, "field 'tv_buy2' and method 'buy2'");
    target.tv_buy2 = Utils.castView(view, R.id.tv_buy2, "field 'tv_buy2'", TextView.class);
    view2131231221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buy2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy4, "field 'tv_buy4' and method 'buy4'");
    target.tv_buy4 = Utils.castView(view, R.id.tv_buy4, "field 'tv_buy4'", TextView.class);
    view2131231223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buy4();
      }
    });
    target.tv_need_pay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tv_need_pay'", TextView.class);
    target.tv_my_peach_count = Utils.findRequiredViewAsType(source, R.id.tv_my_peach_count, "field 'tv_my_peach_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'buy'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    view2131231219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDialog target = this.target;
    // A second call fails fast. target is cleared before the fields so the binding no longer holds
    // the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start_chapter = null;
    target.tv_buy1 = null;
    target.tv_buy3 = null;
    target.tv_buy2 = null;
    target.tv_buy4 = null;
    target.tv_need_pay = null;
    target.tv_my_peach_count = null;
    target.tv_buy = null;

    // Each anonymous listener holds the dialog, so detaching it stops the view from keeping the
    // dialog reachable.
    view2131231220.setOnClickListener(null);
    view2131231220 = null;
    view2131231222.setOnClickListener(null);
    view2131231222 = null;
    view2131231221.setOnClickListener(null);
    view2131231221 = null;
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
    view2131231219.setOnClickListener(null);
    view2131231219 = null;
  }
}
