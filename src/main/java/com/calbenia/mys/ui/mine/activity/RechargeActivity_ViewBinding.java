/*
 * Butter Knife binding for RechargeActivity. The constructor looks up each view in the given root,
 * assigns it to the activity's fields and attaches click listeners that call the matching activity
 * methods; unbind reverses this. Each clicked view is also kept in its own field so unbind can
 * detach its listener. The binding needs the layout to be set first, and unbind may run only once.
 */
package com.calbenia.mys.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.calbenia.mys.view.CircularImage;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * These six fields hold the views that received click listeners, named after their resource ids,
   * so unbind can remove the listeners.
   */
  private View view2131231089;

  private View view2131230913;

  private View view2131230914;

  private View view2131230915;

  private View view2131230916;

  private View view2131230772;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here rather than later with a null field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.myCircular = Utils.findRequiredViewAsType(source, R.id.myCircular, "field 'myCircular'", CircularImage.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_peach_count = Utils.findRequiredViewAsType(source, R.id.tv_peach_count, "field 'tv_peach_count'", TextView.class);
    // Each tile is both assigned to a field and given a click handler, so one lookup serves both;
    // the description string appears only in the error message.
    view = Utils.findRequiredView(source, R.id.iv_recharge1, "field 'iv_recharge1' and method 'iv_recharge1'");
    target.iv_recharge1 = Utils.castView(view, R.id.iv_recharge1, "field 'iv_recharge1'", ImageView.class);
    view2131230913 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_recharge1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recharge2, "field 'iv_recharge2' and method 'iv_recharge2'");
    target.iv_recharge2 = Utils.castView(view, R.id.iv_recharge2, "field 'iv_recharge2'", ImageView.class);
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_recharge2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recharge3, "field 'iv_recharge3' and method 'iv_recharge3'");
    target.iv_recharge3 = Utils.castView(view, R.id.iv_recharge3, "field 'iv_recharge3'", ImageView.class);
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_recharge3();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recharge4, "field 'iv_recharge4' and method 'iv_recharge4'");
    target.iv_recharge4 = Utils.castView(view, R.id.iv_recharge4, "field 'iv_recharge4'", ImageView.class);
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_recharge4();
      }
    });
    // Back and pay get click handlers but no fields in the activity.
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishActivity'");
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'pay'");
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be released; any later use of them in the
    // activity would hit null.
    target.tv_title = null;
    target.myCircular = null;
    target.tv_userName = null;
    target.tv_peach_count = null;
    target.iv_recharge1 = null;
    target.iv_recharge2 = null;
    target.iv_recharge3 = null;
    target.iv_recharge4 = null;

    // Listeners are removed so the views stop referencing the anonymous listeners, which hold the
    // activity.
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
  }
}
