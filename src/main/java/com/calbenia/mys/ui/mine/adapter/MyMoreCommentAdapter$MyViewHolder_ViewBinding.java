/*
 * Attaches the fifteen views of one comment row to the fields of a
 * MyMoreCommentAdapter.MyViewHolder and detaches them again. The constructor finds each view in
 * source by id, checking its type where the field has one. unbind nulls every field and the stored
 * target, so the holder's fields read null afterwards and a second unbind is refused.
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

public class MyMoreCommentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds one target at a time, and null here means unbind already ran.
   */
  private MyMoreCommentAdapter.MyViewHolder target;

  @UiThread
  public MyMoreCommentAdapter$MyViewHolder_ViewBinding(MyMoreCommentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // has another type, so the row layout must contain all fifteen ids.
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
    // view_line is declared as a plain View, so only its presence is checked, not its type.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.rel_buttons = Utils.findRequiredViewAsType(source, R.id.rel_buttons, "field 'rel_buttons'", RelativeLayout.class);
    target.rel_vip_level = Utils.findRequiredViewAsType(source, R.id.rel_vip_level, "field 'rel_vip_level'", RelativeLayout.class);
    target.tv_vip_level = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tv_vip_level'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMoreCommentAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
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
    target.rel_buttons = null;
    target.rel_vip_level = null;
    target.tv_vip_level = null;
  }
}
