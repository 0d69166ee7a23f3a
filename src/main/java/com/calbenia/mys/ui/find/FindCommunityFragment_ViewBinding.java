/*
 * Wires FindCommunityFragment to its views: the constructor finds the TabLayout and
 * CustomViewPager by id under the given root and stores them in the fragment's fields. unbind
 * clears those fields.
 */
package com.calbenia.mys.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.calbenia.mys.view.CustomViewPager;

public class FindCommunityFragment_ViewBinding implements Unbinder {
  private FindCommunityFragment target;

  @UiThread
  public FindCommunityFragment_ViewBinding(FindCommunityFragment target, View source) {
    this.target = target;

    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.mTableLayout, "field 'mTableLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCommunityFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTableLayout = null;
    target.mViewPager = null;
  }
}
