/*
 * Wires the views of one ReadBookAdapter row into its MyViewHolder fields and later releases them.
 * The constructor is reached through ButterKnife.bind in MyViewHolder's constructor. It looks up
 * ten ids in the row view and stores each one on the holder, cast to its widget type. unbind nulls
 * the same fields and the stored holder reference, and may run only once.
 */
package com.calbenia.mys.ui.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class ReadBookAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private ReadBookAdapter.MyViewHolder target;

  @UiThread
  public ReadBookAdapter$MyViewHolder_ViewBinding(ReadBookAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If the layout lacks the id, or the view has another type, binding
    // fails with an exception whose message carries the quoted field text. A layout change must
    // therefore keep every id below.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_score_num = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tv_score_num'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadBookAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the null check above and throws.
    this.target = null;

    target.ll_main = null;
    target.iv_cover = null;
    target.tv_title = null;
    target.ll_score = null;
    target.tv_author = null;
    target.tv_status = null;
    target.ll_type = null;
    target.tv_type = null;
    target.tv_score_num = null;
    target.mRatingBar = null;
  }
}
