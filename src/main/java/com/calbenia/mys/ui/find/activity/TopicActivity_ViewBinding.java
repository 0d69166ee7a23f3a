/*
 * Connects a TopicActivity to its layout: four required views are found under a source view and
 * stored in the activity's fields, and the back view and the send-post view get debounced
 * listeners that call finishCurrentView and sendTopic. Those two views are kept here so unbind can
 * detach their listeners. unbind works once, nulling fields and listeners; a second call throws
 * IllegalStateException.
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

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  private View view7f080171;

  private View view7f080251;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    // The window's decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    // rel_back has no activity field, so this binding holds the only reference needed to clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentView'");
    view7f080171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_post, "method 'sendTopic'");
    view7f080251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendTopic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
    // this.target is nulled right after the check, so a repeated call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.tv_title = null;
    target.myRecycleView = null;
    target.iv_no_data = null;

    // Clearing the listeners drops the activity captured by the anonymous listeners.
    view7f080171.setOnClickListener(null);
    view7f080171 = null;
    view7f080251.setOnClickListener(null);
    view7f080251 = null;
  }
}
