/*
 * Connects a MyAttentionAdapter.MyViewHolder to the six views of an item_my_fans row and later
 * releases them. The constructor finds each view by id inside the source view, checks its type,
 * and stores it on the holder. A required view that is missing or of the wrong type stops binding
 * with an exception. unbind nulls every field and can succeed only once.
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

public class MyAttentionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyAttentionAdapter.MyViewHolder target;

  @UiThread
  public MyAttentionAdapter$MyViewHolder_ViewBinding(MyAttentionAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.iv_head_image = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'iv_head_image'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    // rel_vip_level is typed as RelativeLayout because the adapter sets its background to show a
    // level.
    target.rel_vip_level = Utils.findRequiredViewAsType(source, R.id.rel_vip_level, "field 'rel_vip_level'", RelativeLayout.class);
    target.tv_vip_level = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tv_vip_level'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.iv_vip_tag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'iv_vip_tag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttentionAdapter.MyViewHolder target = this.target;
    // A repeated unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.iv_head_image = null;
    target.tv_userName = null;
    target.rel_vip_level = null;
    target.tv_vip_level = null;
    target.tv_follow = null;
    target.iv_vip_tag = null;
  }
}
