/*
 * Binds FindFragment's annotated fields to the views in its inflated layout and links the five
 * image views' clicks to the matching fragment methods. The constructor looks up each required
 * view by id and casts it to the field's type, and unbind later clears those fields and listeners.
 * Each image view is kept in its own field so unbind can remove its listener after the fragment's
 * references are cleared.
 */
package com.calbenia.mys.ui.find.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FindFragment target;

  private View image1View;
  private View image2View;
  private View image3View;
  private View image4View;
  private View image5View;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    // For the images one lookup serves both the field and the click listener; the view is also
    // kept so unbind can detach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'image1'");
    target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", ImageView.class);
    image1View = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one already handled, so
    // a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image1();
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "field 'image2' and method 'image2'");
    target.image2 = Utils.castView(view, R.id.image2, "field 'image2'", ImageView.class);
    image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image2();
      }
    });
    view = Utils.findRequiredView(source, R.id.image3, "field 'image3' and method 'image3'");
    target.image3 = Utils.castView(view, R.id.image3, "field 'image3'", ImageView.class);
    image3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image3();
      }
    });
    view = Utils.findRequiredView(source, R.id.image4, "field 'image4' and method 'image4'");
    target.image4 = Utils.castView(view, R.id.image4, "field 'image4'", ImageView.class);
    image4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image4();
      }
    });
    view = Utils.findRequiredView(source, R.id.image5, "field 'image5' and method 'image5'");
    target.image5 = Utils.castView(view, R.id.image5, "field 'image5'", ImageView.class);
    image5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image5();
      }
    });
    target.tv_hot_recommend = Utils.findRequiredViewAsType(source, R.id.tv_hot_recommend, "field 'tv_hot_recommend'", TextView.class);
    target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind fails at once, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.myRecycleView = null;
    target.iv_no_data = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.tv_hot_recommend = null;
    target.iv_no_net = null;
    target.ll_main = null;

    // The click listeners are removed so the views no longer hold a reference back to the fragment
    // through them.
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    image3View.setOnClickListener(null);
    image3View = null;
    image4View.setOnClickListener(null);
    image4View = null;
    image5View.setOnClickListener(null);
    image5View = null;
  }
}
