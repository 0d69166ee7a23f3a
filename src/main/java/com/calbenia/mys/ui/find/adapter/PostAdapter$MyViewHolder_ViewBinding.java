/*
 * Binds each view field of PostAdapter.MyViewHolder to the view with the matching id in the row
 * layout, and clears those fields again in unbind. The constructor fills all fifteen fields
 * through ButterKnife's Utils lookups, which fail when an id is missing from the source view or
 * its view has another class. So the row layout must hold every one of these ids with a matching
 * view type. unbind may run only once per binding: it clears target before anything else, so a
 * second call finds null and throws IllegalStateException.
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

public class PostAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it back to null, and that null is how a
   * repeated unbind is detected.
   */
  private PostAdapter.MyViewHolder target;

  @UiThread
  public PostAdapter$MyViewHolder_ViewBinding(PostAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup passes a field description that ButterKnife puts into its error message, so a
    // failure names the field whose id could not be found or cast.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_head_image = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'iv_head_image'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_zan_number = Utils.findRequiredViewAsType(source, R.id.tv_zan_number, "field 'tv_zan_number'", TextView.class);
    target.tv_look_number = Utils.findRequiredViewAsType(source, R.id.tv_look_number, "field 'tv_look_number'", TextView.class);
    target.tv_comment_number = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tv_comment_number'", TextView.class);
    // view_line is declared as a plain View, so it uses findRequiredView, which does no class
    // check or cast.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.rel_vip_level = Utils.findRequiredViewAsType(source, R.id.rel_vip_level, "field 'rel_vip_level'", RelativeLayout.class);
    target.tv_vip_level = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tv_vip_level'", TextView.class);
    target.iv_vip_tag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'iv_vip_tag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields means a second unbind throws rather than
    // nulling an already cleared holder again.
    this.target = null;

    // Nulling every field drops this holder's references to the row's views, so they can only be
    // reached again through a new binding.
    target.ll_main = null;
    target.iv_head_image = null;
    target.tv_userName = null;
    target.tv_time = null;
    target.tv_title = null;
    target.tv_content = null;
    target.ll_image = null;
    target.iv_image = null;
    target.tv_zan_number = null;
    target.tv_look_number = null;
    target.tv_comment_number = null;
    target.view_line = null;
    target.rel_vip_level = null;
    target.tv_vip_level = null;
    target.iv_vip_tag = null;
  }
}
