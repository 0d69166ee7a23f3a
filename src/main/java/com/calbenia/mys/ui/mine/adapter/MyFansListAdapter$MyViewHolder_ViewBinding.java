/*
 * Attaches five views of one fans row to the fields of a MyFansListAdapter.MyViewHolder and
 * detaches them again. The constructor looks up each view in source by id and expected type, and
 * unbind then nulls those fields and the stored target, which also marks the binding as spent.
 */
package com.calbenia.mys.ui.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class MyFansListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyFansListAdapter.MyViewHolder target;

  @UiThread
  public MyFansListAdapter$MyViewHolder_ViewBinding(MyFansListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent
    // from source or the view has another type, so the row layout must hold all five ids.
    target.iv_head_image = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'iv_head_image'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.rel_vip_level = Utils.findRequiredViewAsType(source, R.id.rel_vip_level, "field 'rel_vip_level'", RelativeLayout.class);
    target.tv_vip_level = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tv_vip_level'", TextView.class);
    target.iv_vip_tag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'iv_vip_tag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansListAdapter.MyViewHolder target = this.target;
    // A second call to unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head_image = null;
    target.tv_userName = null;
    target.rel_vip_level = null;
    target.tv_vip_level = null;
    target.iv_vip_tag = null;
  }
}
