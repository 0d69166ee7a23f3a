/*
 * Looks up the two views BillBoardFragment needs in a root view by id and assigns them to its
 * fields. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. unbind
 * nulls the fields again and can only run once.
 */
package com.calbenia.mys.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class BillBoardFragment_ViewBinding implements Unbinder {
  private BillBoardFragment target;

  @UiThread
  public BillBoardFragment_ViewBinding(BillBoardFragment target, View source) {
    this.target = target;

    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", ListView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillBoardFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call is detected by the check above.
    this.target = null;

    target.myListView = null;
    target.mFrameLayout = null;
  }
}
