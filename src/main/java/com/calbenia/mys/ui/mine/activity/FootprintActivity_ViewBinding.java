/*
 * Binds FootprintActivity's tab layout and pager from a root view, and sends clicks on rel_back
 * through a debounced listener to finishCurrentActivity. unbind clears both fields and the
 * listener, and throws if called twice.
 */
package com.calbenia.mys.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.calbenia.mys.view.CustomViewPager;

public class FootprintActivity_ViewBinding implements Unbinder {
  private FootprintActivity target;

  private View relBackView;

  /**
   * The one-argument form searches the window's decor view, so the content layout must already be
   * set.
   */
  @UiThread
  public FootprintActivity_ViewBinding(FootprintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootprintActivity_ViewBinding(final FootprintActivity target, View source) {
    this.target = target;

    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.mTableLayout, "field 'mTableLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentActivity'");
    relBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTableLayout = null;
    target.mViewPager = null;

    // The listener holds the activity through the captured constructor parameter, so it is removed
    // here as well.
    relBackView.setOnClickListener(null);
    relBackView = null;
  }
}
