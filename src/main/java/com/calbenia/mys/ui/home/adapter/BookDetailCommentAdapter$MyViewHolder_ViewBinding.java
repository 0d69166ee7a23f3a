/*
 * Wires the views of one item_comment row into the fields of a
 * BookDetailCommentAdapter.MyViewHolder, and clears them again in unbind(). ButterKnife.bind(this,
 * itemView) in the holder's constructor reaches the constructor here. That constructor fills all
 * eleven fields before the holder reads rel_vip_level and tv_userName.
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

public class BookDetailCommentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind() sets it to null, and that null is how a second unbind() is
   * detected.
   */
  private BookDetailCommentAdapter.MyViewHolder target;

  @UiThread
  public BookDetailCommentAdapter$MyViewHolder_ViewBinding(BookDetailCommentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches under source by id and casts to the given class. A missing or wrongly
    // typed view throws, and the quoted string names the field in the message, so a layout lacking
    // any of these ids fails when the holder is created rather than at bind time.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_head_image = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'iv_head_image'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rel_vip_level = Utils.findRequiredViewAsType(source, R.id.rel_vip_level, "field 'rel_vip_level'", RelativeLayout.class);
    target.tv_vip_level = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tv_vip_level'", TextView.class);
    target.ll_book = Utils.findRequiredViewAsType(source, R.id.ll_book, "field 'll_book'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_right_button = Utils.findRequiredViewAsType(source, R.id.ll_right_button, "field 'll_right_button'", LinearLayout.class);
    target.iv_vip_tag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'iv_vip_tag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before the views are, so a repeated call sees null and throws
    // IllegalStateException instead of clearing twice.
    BookDetailCommentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the holder no longer keeps the row's views reachable
    // through these fields.
    target.ll_main = null;
    target.iv_head_image = null;
    target.tv_userName = null;
    target.tv_time = null;
    target.tv_content = null;
    target.rel_vip_level = null;
    target.tv_vip_level = null;
    target.ll_book = null;
    target.tv_title = null;
    target.ll_right_button = null;
    target.iv_vip_tag = null;
  }
}
