/*
 * Fills PurchaseDetailDialog's smartRefreshLayout and myRecycleView fields by id, checking each
 * view's type, and clears both fields on unbind. It sits in the same package so it can assign
 * those package-private fields.
 */
package com.calbenia.mys.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PurchaseDetailDialog_ViewBinding implements Unbinder {
  private PurchaseDetailDialog target;

  @UiThread
  public PurchaseDetailDialog_ViewBinding(PurchaseDetailDialog target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseDetailDialog_ViewBinding(PurchaseDetailDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the requested class.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fields reachable for clearing after this.target is nulled; a second
    // unbind throws.
    PurchaseDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.myRecycleView = null;
  }
}
