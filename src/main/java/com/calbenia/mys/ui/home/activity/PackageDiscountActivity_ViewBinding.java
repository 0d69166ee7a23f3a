/*
 * Links PackageDiscountActivity's annotated fields to the views in its layout and hooks the back
 * button to finishCurrentView. The constructor looks up each view by id and assigns it to the
 * activity. unbind reverses this, clearing the fields and the click listener. It can run only
 * once.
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

public class PackageDiscountActivity_ViewBinding implements Unbinder {
  private PackageDiscountActivity target;

  private View view2131231089;

  @UiThread
  public PackageDiscountActivity_ViewBinding(PackageDiscountActivity target) {
    // With no source view, the activity window's decor view is used as the root for every id
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageDiscountActivity_ViewBinding(final PackageDiscountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // message names the field.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.tv_package_discount_icon = Utils.findRequiredViewAsType(source, R.id.tv_package_discount_icon, "field 'tv_package_discount_icon'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentView'");
    // Kept so that unbind can remove the click listener from this same view.
    view2131231089 = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive before the first one has
    // been handled.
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
    PackageDiscountActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.tv_title = null;
    target.myRecycleView = null;
    target.iv_no_data = null;
    target.tv_package_discount_icon = null;
    target.ll_main = null;
    target.iv_no_net = null;

    // Removing the listener stops it from calling finishCurrentView on the target after the
    // bindings are cleared.
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
  }
}
