/*
 * Binds the view fields of a MyPostAdapter.MyViewHolder to the views of one inflated post row,
 * then releases them on request. The constructor looks up each view by id within the source view
 * and assigns it to the holder. unbind nulls each of those fields so the holder drops its
 * references to the row.
 */
package com.calbenia.mys.ui.mine.adapter;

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

public class MyPostAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is non-null until unbind, which clears it so that a repeated
   * unbind can be caught.
   */
  private MyPostAdapter.MyViewHolder target;

  /**
   * Each lookup throws if the id is not present in source or the found view is not of the given
   * class. The quoted "field" text is used to name the field in that message, so the row layout
   * needs all fourteen ids with the right types.
   */
  @UiThread
  public MyPostAdapter$MyViewHolder_ViewBinding(MyPostAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_head_image = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'iv_head_image'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_zan_number = Utils.findRequiredViewAsType(source, R.id.tv_zan_number, "field 'tv_zan_number'", TextView.class);
    target.tv_look_number = Utils.findRequiredViewAsType(source, R.id.tv_look_number, "field 'tv_look_number'", TextView.class);
    target.tv_comment_number = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tv_comment_number'", TextView.class);
    // view_line is kept as a plain View, so no class check is made for it.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.rel_vip_level = Utils.findRequiredViewAsType(source, R.id.rel_vip_level, "field 'rel_vip_level'", RelativeLayout.class);
    target.tv_vip_level = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tv_vip_level'", TextView.class);
  }

  /**
   * Overrides must call this method. Only the first call succeeds: target is cleared before the
   * fields are nulled, so any later call sees null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyPostAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_main = null;
    target.iv_head_image = null;
    target.tv_userName = null;
    target.tv_time = null;
    target.tv_book_name = null;
    target.tv_title = null;
    target.tv_content = null;
    target.iv_image = null;
    target.tv_zan_number = null;
    target.tv_look_number = null;
    target.tv_comment_number = null;
    target.view_line = null;
    target.rel_vip_level = null;
    target.tv_vip_level = null;
  }
}
