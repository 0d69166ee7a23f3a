/*
 * Wires GoodListFragment's five view fields to views found by id in a root view, and sends taps on
 * tv_switch to swichList; unbind undoes both. The constructor throws when an id is absent or a
 * view has the wrong type. Each instance binds once, and unbind may run only once after that.
 */
package com.calbenia.mys.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodListFragment_ViewBinding implements Unbinder {
  private GoodListFragment target;

  /**
   * Held so unbind can take the click listener off again; that listener reaches the fragment
   * through target.
   */
  private View tvSwitchView;

  @UiThread
  public GoodListFragment_ViewBinding(final GoodListFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tv_switch' and method 'swichList'");
    target.tv_switch = Utils.castView(view, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    tvSwitchView = view;
    // Debounced, so a quick repeat tap does not call swichList twice and open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.swichList();
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.myRecycleView = null;
    target.iv_no_data = null;
    target.tv_switch = null;
    target.tv_type = null;

    // Detaching the listener releases the view's hold on the fragment through the anonymous class.
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
  }
}
