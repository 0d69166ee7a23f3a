/*
 * Looks up five views of a ReadPostFragment by id in the given root view and stores them in the
 * fragment's fields; unbind nulls those fields again. Views are bound in the constructor, so the
 * root must already be inflated, and unbind may run only once per binding.
 */
package com.calbenia.mys.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReadPostFragment_ViewBinding implements Unbinder {
  private ReadPostFragment target;

  @UiThread
  public ReadPostFragment_ViewBinding(ReadPostFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must hold all five views with these types.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
    target.rel_main = Utils.findRequiredViewAsType(source, R.id.rel_main, "field 'rel_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadPostFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released when the fragment's view goes away while the
    // fragment itself lives on.
    target.smartRefreshLayout = null;
    target.myRecycleView = null;
    target.iv_no_data = null;
    target.iv_no_net = null;
    target.rel_main = null;
  }
}
