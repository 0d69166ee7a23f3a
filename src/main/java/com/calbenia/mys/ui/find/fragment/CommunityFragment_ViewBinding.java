/*
 * Connects CommunityFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields and wires four click areas to hotPost, newPost, topic and
 * sendPost. unbind reverses this by nulling the fields and removing the listeners, and it may run
 * only once per binding.
 */
package com.calbenia.mys.ui.find.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Null afterwards marks the binding as cleared.
   */
  private CommunityFragment target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View hotPostView;
  private View newPostView;
  private View topicView;
  private View sendPostView;

  @UiThread
  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type. A layout change without matching ids therefore fails at bind time.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.iv_hot_icon = Utils.findRequiredViewAsType(source, R.id.iv_hot_icon, "field 'iv_hot_icon'", ImageView.class);
    target.iv_new_icon = Utils.findRequiredViewAsType(source, R.id.iv_new_icon, "field 'iv_new_icon'", ImageView.class);
    target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
    target.rel_main = Utils.findRequiredViewAsType(source, R.id.rel_main, "field 'rel_main'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_hot_post, "method 'hotPost'");
    hotPostView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps calls the fragment
    // method once rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hotPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_post, "method 'newPost'");
    newPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic, "method 'topic'");
    topicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_post, "method 'sendPost'");
    sendPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPost();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    // A second call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.myRecycleView = null;
    target.iv_no_data = null;
    target.iv_hot_icon = null;
    target.iv_new_icon = null;
    target.iv_no_net = null;
    target.rel_main = null;

    // Removing the listeners stops these views from holding the fragment through the listener
    // classes, which capture target.
    hotPostView.setOnClickListener(null);
    hotPostView = null;
    newPostView.setOnClickListener(null);
    newPostView = null;
    topicView.setOnClickListener(null);
    topicView = null;
    sendPostView.setOnClickListener(null);
    sendPostView = null;
  }
}
