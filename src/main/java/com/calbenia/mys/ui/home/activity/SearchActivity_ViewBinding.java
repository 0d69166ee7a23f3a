/*
 * Attaches SearchActivity's annotated view fields and click methods to the views under a given
 * root, and clears them again in unbind. Every lookup is required, so a missing view, or one of
 * another type, stops binding with an error that names the field or method. The back and search
 * views are kept in fields only so unbind can remove their listeners. Both clicks go through a
 * DebouncingOnClickListener, which ignores a click that comes right after one it has just
 * accepted.
 */
package com.calbenia.mys.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view7f080171;

  private View view7f080247;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.myGridView, "field 'myGridView'", GridView.class);
    target.rel_search_detail = Utils.findRequiredViewAsType(source, R.id.rel_search_detail, "field 'rel_search_detail'", RelativeLayout.class);
    target.ll_search_recommend = Utils.findRequiredViewAsType(source, R.id.ll_search_recommend, "field 'll_search_recommend'", LinearLayout.class);
    // Only the click is wired here; the view itself is not stored in any SearchActivity field.
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentView'");
    view7f080171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    view7f080247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails at once; target is cleared before the fields so this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so they no longer point at the old views.
    target.smartRefreshLayout = null;
    target.et_search_content = null;
    target.myRecycleView = null;
    target.iv_no_data = null;
    target.myGridView = null;
    target.rel_search_detail = null;
    target.ll_search_recommend = null;

    // Removing the listeners stops them from reaching the activity through target after unbind.
    view7f080171.setOnClickListener(null);
    view7f080171 = null;
    view7f080247.setOnClickListener(null);
    view7f080247 = null;
  }
}
