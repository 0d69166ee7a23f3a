/*
 * Connects LookMoreBookCommentActivity's six view fields to the views with matching ids, and sends
 * clicks on rel_back to finishCurrentActivity. unbind reverses both steps. Each lookup throws when
 * its id is missing or the view has another type, so the layout and the fields must agree.
 */
package com.calbenia.mys.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookMoreBookCommentActivity_ViewBinding implements Unbinder {
  private LookMoreBookCommentActivity target;

  /**
   * Holds the rel_back view so that unbind can detach its listener.
   */
  private View view2131231089;

  @UiThread
  public LookMoreBookCommentActivity_ViewBinding(LookMoreBookCommentActivity target) {
    // Searches the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookMoreBookCommentActivity_ViewBinding(final LookMoreBookCommentActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
    target.rel_main = Utils.findRequiredViewAsType(source, R.id.rel_main, "field 'rel_main'", RelativeLayout.class);
    view2131231089 = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentActivity'");
    // The anonymous listener keeps a reference to target, which is why unbind removes it.
    view2131231089.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookMoreBookCommentActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.tv_title = null;
    target.myRecycleView = null;
    target.iv_no_data = null;
    target.iv_no_net = null;
    target.rel_main = null;

    view2131231089.setOnClickListener(null);
    view2131231089 = null;
  }
}
