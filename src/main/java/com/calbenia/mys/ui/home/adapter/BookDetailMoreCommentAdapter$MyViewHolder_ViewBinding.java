/*
 * Fills the ten view fields of a BookDetailMoreCommentAdapter.MyViewHolder from one item_comment
 * row, and clears them again in unbind(). The holder's ButterKnife.bind call reaches this
 * constructor, so every field is set before the holder reads its default background and name
 * colours.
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

public class BookDetailMoreCommentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(); that null doubles as the
   * already-unbound marker.
   */
  private BookDetailMoreCommentAdapter.MyViewHolder target;

  @UiThread
  public BookDetailMoreCommentAdapter$MyViewHolder_ViewBinding(BookDetailMoreCommentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each id is looked up under source and cast to the stated class. A missing or wrongly typed
    // view throws, with the quoted text naming the field, so a bad layout fails when the holder is
    // created.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the field before the views makes a second unbind() fail at once with
    // IllegalStateException.
    BookDetailMoreCommentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these references gone, the holder no longer keeps the row's views reachable through its
    // fields.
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
  }
}
