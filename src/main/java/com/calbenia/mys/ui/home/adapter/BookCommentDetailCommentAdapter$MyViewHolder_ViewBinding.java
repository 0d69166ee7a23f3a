/*
 * Looks up each widget of a comment row by its id in the row view and stores it in the matching
 * field of BookCommentDetailCommentAdapter.MyViewHolder. unbind drops the ten references again and
 * can run only once per instance.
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

public class BookCommentDetailCommentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null to mark the binding as cleared.
   */
  private BookCommentDetailCommentAdapter.MyViewHolder target;

  @UiThread
  public BookCommentDetailCommentAdapter$MyViewHolder_ViewBinding(
      BookCommentDetailCommentAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is not found under source or the view has
    // another class, so the item_comment row must contain all ten ids with these types.
    target.iv_head_image = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'iv_head_image'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rel_vip_level = Utils.findRequiredViewAsType(source, R.id.rel_vip_level, "field 'rel_vip_level'", RelativeLayout.class);
    target.tv_vip_level = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tv_vip_level'", TextView.class);
    target.iv_vip_tag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'iv_vip_tag'", ImageView.class);
    target.ll_book = Utils.findRequiredViewAsType(source, R.id.ll_book, "field 'll_book'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target before clearing the field, then nulls every view; a second call throws
    // IllegalStateException.
    BookCommentDetailCommentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head_image = null;
    target.tv_userName = null;
    target.tv_time = null;
    target.tv_book_name = null;
    target.tv_title = null;
    target.tv_content = null;
    target.rel_vip_level = null;
    target.tv_vip_level = null;
    target.iv_vip_tag = null;
    target.ll_book = null;
  }
}
