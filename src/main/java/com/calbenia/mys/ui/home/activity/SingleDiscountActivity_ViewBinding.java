/*
 * Attaches SingleDiscountActivity's annotated view fields and its back-click method to the views
 * under a given root, and clears them in unbind. Every lookup is required, so a missing view or
 * one of another type stops binding with an error naming the field. The back view is kept only so
 * unbind can remove its listener, and its click goes through a DebouncingOnClickListener that
 * ignores a click coming right after an accepted one.
 */
package com.calbenia.mys.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SingleDiscountActivity_ViewBinding implements Unbinder {
  private SingleDiscountActivity target;

  private View view7f080171;

  @UiThread
  public SingleDiscountActivity_ViewBinding(SingleDiscountActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleDiscountActivity_ViewBinding(final SingleDiscountActivity target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.tv_single_discount_icon = Utils.findRequiredViewAsType(source, R.id.tv_single_discount_icon, "field 'tv_single_discount_icon'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
    // Only the click is wired here; the back view is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentView'");
    view7f080171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleDiscountActivity target = this.target;
    // A second unbind fails at once, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.tv_title = null;
    target.myRecycleView = null;
    target.iv_no_data = null;
    target.tv_single_discount_icon = null;
    target.ll_main = null;
    target.iv_no_net = null;

    // Removing the listener stops a later click from reaching the activity's finishCurrentView.
    view7f080171.setOnClickListener(null);
    view7f080171 = null;
  }
}
