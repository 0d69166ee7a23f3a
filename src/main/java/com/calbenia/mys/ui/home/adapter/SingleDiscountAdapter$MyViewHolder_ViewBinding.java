/*
 * Fills the eight view fields of a SingleDiscountAdapter row holder by looking each id up in the
 * inflated row and casting it to the field's widget type, and clears them again in unbind;
 * ButterKnife.bind finds this class by the holder's binary name plus _ViewBinding, so the class
 * name must match the holder's exactly.
 */
package com.calbenia.mys.ui.home.adapter;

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

public class SingleDiscountAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is caught.
   */
  private SingleDiscountAdapter.MyViewHolder target;

  @UiThread
  public SingleDiscountAdapter$MyViewHolder_ViewBinding(SingleDiscountAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, quoting its description string, if the id is absent from the row or
    // belongs to another widget type, so the row must contain all eight ids.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
    target.tv_score_num = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tv_score_num'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleDiscountAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the holder from keeping the row's views reachable.
    target.ll_main = null;
    target.iv_cover = null;
    target.tv_title = null;
    target.mRatingBar = null;
    target.tv_score_num = null;
    target.tv_content = null;
    target.tv_author = null;
    target.tv_buy = null;
  }
}
