/*
 * Binds the views of a PeachBlossomListFragment layout into that fragment's fields and routes taps
 * on tv_switch to its switchList method, and unbind reverses all of it. The constructor runs once
 * on the UI thread after the layout exists. unbind may then be called only once, because it nulls
 * target and a second call throws.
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

public class PeachBlossomListFragment_ViewBinding implements Unbinder {
  private PeachBlossomListFragment target;

  /**
   * Keeps the tv_switch view separately so unbind can still detach its click listener after the
   * fragment's own field has been nulled.
   */
  private View tvSwitchView;

  @UiThread
  public PeachBlossomListFragment_ViewBinding(final PeachBlossomListFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    // The required lookups throw if the layout lacks an id or the view has another type, so a
    // layout mismatch fails here instead of as a later null.
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tv_switch' and method 'switchList'");
    target.tv_switch = Utils.castView(view, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchList();
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeachBlossomListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.myRecycleView = null;
    target.iv_no_data = null;
    target.tv_switch = null;
    target.tv_type = null;

    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
  }
}
