/*
 * Binds the fragment's refresh layout and five RecyclerView fields to the views with matching ids
 * in the given root view, and clears them again on unbind. The constructor must run on the UI
 * thread after the layout is inflated, and unbind may run only once per binding.
 */
package com.calbenia.mys.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookStoreFragment_ViewBinding implements Unbinder {
  private BookStoreFragment target;

  @UiThread
  public BookStoreFragment_ViewBinding(BookStoreFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or if the view is not of the given
    // class; the quoted text names the field in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.myRecycleView_switch1 = Utils.findRequiredViewAsType(source, R.id.myRecycleView_switch1, "field 'myRecycleView_switch1'", RecyclerView.class);
    target.myRecycleView_switch2 = Utils.findRequiredViewAsType(source, R.id.myRecycleView_switch2, "field 'myRecycleView_switch2'", RecyclerView.class);
    target.myRecycleView_switch3 = Utils.findRequiredViewAsType(source, R.id.myRecycleView_switch3, "field 'myRecycleView_switch3'", RecyclerView.class);
    target.myRecycleView_switch4 = Utils.findRequiredViewAsType(source, R.id.myRecycleView_switch4, "field 'myRecycleView_switch4'", RecyclerView.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreFragment target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind finds it null and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.myRecycleView_switch1 = null;
    target.myRecycleView_switch2 = null;
    target.myRecycleView_switch3 = null;
    target.myRecycleView_switch4 = null;
    target.myRecycleView = null;
  }
}
