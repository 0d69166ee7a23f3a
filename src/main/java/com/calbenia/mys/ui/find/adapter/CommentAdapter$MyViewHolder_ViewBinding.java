/*
 * Binds the views of one comment row to the holder's fields, and later releases them. The
 * constructor looks up each id under the given source view and assigns the view, as the field's
 * type, to the matching field of the target holder. unbind sets those same sixteen fields to null
 * and clears the stored target. It must run after construction and only once.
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

public class CommentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null means the bindings are already cleared, which
   * unbind checks before touching any field.
   */
  private CommentAdapter.MyViewHolder target;

  @UiThread
  public CommentAdapter$MyViewHolder_ViewBinding(CommentAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Every lookup requires the id to exist under source. If one is missing, ButterKnife throws,
    // and the quoted field text appears in the message. So the row layout must contain all sixteen
    // ids.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_head_image = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'iv_head_image'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    target.rel_vip_level = Utils.findRequiredViewAsType(source, R.id.rel_vip_level, "field 'rel_vip_level'", RelativeLayout.class);
    target.tv_vip_level = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tv_vip_level'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_book_look_number = Utils.findRequiredViewAsType(source, R.id.tv_book_look_number, "field 'tv_book_look_number'", TextView.class);
    target.tv_book_content = Utils.findRequiredViewAsType(source, R.id.tv_book_content, "field 'tv_book_content'", TextView.class);
    target.ll_right_button = Utils.findRequiredViewAsType(source, R.id.ll_right_button, "field 'll_right_button'", LinearLayout.class);
    target.iv_vip_tag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'iv_vip_tag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is taken before this.target is cleared, so the fields below can still be
    // reached through it.
    CommentAdapter.MyViewHolder target = this.target;
    // A second call throws here, because the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer refers to any of the bound views.
    target.ll_main = null;
    target.iv_head_image = null;
    target.tv_userName = null;
    target.tv_time = null;
    target.tv_title = null;
    target.tv_content = null;
    target.iv_comment = null;
    target.rel_vip_level = null;
    target.tv_vip_level = null;
    target.iv_cover = null;
    target.tv_book_name = null;
    target.tv_author = null;
    target.tv_book_look_number = null;
    target.tv_book_content = null;
    target.ll_right_button = null;
    target.iv_vip_tag = null;
  }
}
