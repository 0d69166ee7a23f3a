/*
 * Connects MyMoreCommentActivity's annotated view fields and its back-button handler to views
 * under a source view, and unbind undoes that. The one-argument constructor searches the window's
 * decor view. The two-argument constructor finds each id, casts it to the field type and throws if
 * a required view is missing. view2131231089 keeps the rel_back view so its listener can be
 * cleared in unbind.
 */
package com.calbenia.mys.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMoreCommentActivity_ViewBinding implements Unbinder {
  private MyMoreCommentActivity target;

  private View view2131231089;

  @UiThread
  public MyMoreCommentActivity_ViewBinding(MyMoreCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMoreCommentActivity_ViewBinding(final MyMoreCommentActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
    target.rel_main = Utils.findRequiredViewAsType(source, R.id.rel_main, "field 'rel_main'", RelativeLayout.class);
    view2131231089 = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentView'");
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread,
    // so a fast double tap runs finishCurrentView once.
    view2131231089.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMoreCommentActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.tv_title = null;
    target.myRecycleView = null;
    target.iv_no_data = null;
    target.iv_no_net = null;
    target.rel_main = null;

    // Dropping the click listener removes the view's link to target, so the handler no longer
    // reaches the activity.
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
  }
}
