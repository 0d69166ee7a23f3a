/*
 * Wires the view fields of a FansRankingsAdapter.MyViewHolder to the views inside one row layout,
 * and later releases them. The constructor looks up each view by resource id under the given
 * source view and stores it on the holder. unbind reverses this by dropping every reference.
 * Construct first; unbind may then run only once.
 */
package com.calbenia.mys.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.calbenia.mys.view.CircularImage;

public class FansRankingsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private FansRankingsAdapter.MyViewHolder target;

  @UiThread
  public FansRankingsAdapter$MyViewHolder_ViewBinding(FansRankingsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the stated type under source; otherwise ButterKnife raises
    // an exception whose message names the field given in the string.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.myCircular = Utils.findRequiredViewAsType(source, R.id.myCircular, "field 'myCircular'", CircularImage.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rel_level_bg = Utils.findRequiredViewAsType(source, R.id.rel_level_bg, "field 'rel_level_bg'", RelativeLayout.class);
    target.tv_level_name = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tv_level_name'", TextView.class);
    target.tv_peach_count = Utils.findRequiredViewAsType(source, R.id.tv_peach_count, "field 'tv_peach_count'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_number = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'iv_number'", ImageView.class);
    target.iv_vip_tag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'iv_vip_tag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansRankingsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields means a repeated unbind fails at the check
    // above instead of running again.
    this.target = null;

    target.ll_main = null;
    target.myCircular = null;
    target.tv_name = null;
    target.rel_level_bg = null;
    target.tv_level_name = null;
    target.tv_peach_count = null;
    target.tv_time = null;
    target.tv_content = null;
    target.iv_number = null;
    target.iv_vip_tag = null;
  }
}
