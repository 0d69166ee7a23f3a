/*
 * Binds the views of one comment row to the fields of a PostDetailCommentAdapter.MyViewHolder, and
 * later lets go of them. The constructor finds each id in the row view and checks its type. unbind
 * is the reverse: it nulls those same fields and drops the holder, so the binding can be undone
 * only once.
 */
package com.calbenia.mys.ui.find.adapter;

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

public class PostDetailCommentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs. After that it is null, which marks the bindings as
   * cleared.
   */
  private PostDetailCommentAdapter.MyViewHolder target;

  @UiThread
  public PostDetailCommentAdapter$MyViewHolder_ViewBinding(PostDetailCommentAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field name is what that error message names, so one missing view
    // stops the whole construction.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_head_image = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'iv_head_image'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.ll_right_button = Utils.findRequiredViewAsType(source, R.id.ll_right_button, "field 'll_right_button'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_book = Utils.findRequiredViewAsType(source, R.id.ll_book, "field 'll_book'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    target.tv_zan_number = Utils.findRequiredViewAsType(source, R.id.tv_zan_number, "field 'tv_zan_number'", TextView.class);
    target.rel_vip_level = Utils.findRequiredViewAsType(source, R.id.rel_vip_level, "field 'rel_vip_level'", RelativeLayout.class);
    target.tv_vip_level = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tv_vip_level'", TextView.class);
    target.tv_comment_number = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tv_comment_number'", TextView.class);
    target.iv_vip_tag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'iv_vip_tag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before it is cleared, so the fields below can still be nulled
    // through it.
    PostDetailCommentAdapter.MyViewHolder target = this.target;
    // Makes unbind one-shot: a second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the holder no longer points at
    // any row view.
    target.ll_main = null;
    target.iv_head_image = null;
    target.tv_userName = null;
    target.ll_right_button = null;
    target.tv_time = null;
    target.ll_book = null;
    target.tv_title = null;
    target.tv_content = null;
    target.iv_zan = null;
    target.iv_comment = null;
    target.tv_zan_number = null;
    target.rel_vip_level = null;
    target.tv_vip_level = null;
    target.tv_comment_number = null;
    target.iv_vip_tag = null;
  }
}
