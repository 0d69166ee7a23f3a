/*
 * Wires AddBookActivity to its views: finds the refresh layout, title, add icon, list and no-data
 * image by id and stores them in the activity's fields. It also attaches click listeners to iv_add
 * and rel_back that call addBook and finishCurrentActivity. Both clickable views are kept so
 * unbind can detach their listeners and drop them along with the field references.
 */
package com.calbenia.mys.ui.find.activity;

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

public class AddBookActivity_ViewBinding implements Unbinder {
  private AddBookActivity target;

  private View addBookView;

  private View finishView;

  @UiThread
  public AddBookActivity_ViewBinding(AddBookActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBookActivity_ViewBinding(final AddBookActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'addBook'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    addBookView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables on the main thread,
    // so a quick double tap starts SearchActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBook();
      }
    });
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    // rel_back has no field in the activity; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentActivity'");
    finishView = view;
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
    AddBookActivity target = this.target;
    // target is nulled on the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.tv_title = null;
    target.iv_add = null;
    target.myRecycleView = null;
    target.iv_no_data = null;

    // Clearing the listeners removes the last references these views hold to the activity.
    addBookView.setOnClickListener(null);
    addBookView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
