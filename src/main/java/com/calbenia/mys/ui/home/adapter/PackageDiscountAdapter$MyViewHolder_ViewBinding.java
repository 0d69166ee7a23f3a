/*
 * Looks up every view that a package-discount row holder needs from the inflated item view and
 * stores each one in the holder's fields, and clears those fields again on unbind. The constructor
 * runs all eighteen lookups at once, each by resource id and expected view class. unbind nulls the
 * same eighteen fields. The calls must come in that order, and unbind may run only once per
 * binding.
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

public class PackageDiscountAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled. It stays set until unbind, and null marks bindings
   * that have already been cleared.
   */
  private PackageDiscountAdapter.MyViewHolder target;

  /**
   * If the layout lacks one of these ids, or the view has another class,
   * Utils.findRequiredViewAsType throws. The exception message uses the "field '…'" text, so it
   * names the holder field that could not be bound.
   */
  @UiThread
  public PackageDiscountAdapter$MyViewHolder_ViewBinding(PackageDiscountAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only the source view's tree. That is the row inflated from
    // item_package_discount, so every id below has to exist in that layout.
    target.iv_cover1 = Utils.findRequiredViewAsType(source, R.id.iv_cover1, "field 'iv_cover1'", ImageView.class);
    target.tv_bookName1 = Utils.findRequiredViewAsType(source, R.id.tv_bookName1, "field 'tv_bookName1'", TextView.class);
    target.tv_bookIntroduce1 = Utils.findRequiredViewAsType(source, R.id.tv_bookIntroduce1, "field 'tv_bookIntroduce1'", TextView.class);
    target.tv_author1 = Utils.findRequiredViewAsType(source, R.id.tv_author1, "field 'tv_author1'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
    target.tv_score_num = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tv_score_num'", TextView.class);
    target.iv_cover2 = Utils.findRequiredViewAsType(source, R.id.iv_cover2, "field 'iv_cover2'", ImageView.class);
    target.tv_bookName2 = Utils.findRequiredViewAsType(source, R.id.tv_bookName2, "field 'tv_bookName2'", TextView.class);
    target.tv_author2 = Utils.findRequiredViewAsType(source, R.id.tv_author2, "field 'tv_author2'", TextView.class);
    target.tv_bookIntroduce2 = Utils.findRequiredViewAsType(source, R.id.tv_bookIntroduce2, "field 'tv_bookIntroduce2'", TextView.class);
    target.iv_cover3 = Utils.findRequiredViewAsType(source, R.id.iv_cover3, "field 'iv_cover3'", ImageView.class);
    target.tv_bookName3 = Utils.findRequiredViewAsType(source, R.id.tv_bookName3, "field 'tv_bookName3'", TextView.class);
    target.tv_author3 = Utils.findRequiredViewAsType(source, R.id.tv_author3, "field 'tv_author3'", TextView.class);
    target.tv_bookIntroduce3 = Utils.findRequiredViewAsType(source, R.id.tv_bookIntroduce3, "field 'tv_bookIntroduce3'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.ll_newBookRecommend1 = Utils.findRequiredViewAsType(source, R.id.ll_newBookRecommend1, "field 'll_newBookRecommend1'", LinearLayout.class);
    target.ll_newBookRecommend2 = Utils.findRequiredViewAsType(source, R.id.ll_newBookRecommend2, "field 'll_newBookRecommend2'", LinearLayout.class);
    target.ll_newBookRecommend3 = Utils.findRequiredViewAsType(source, R.id.ll_newBookRecommend3, "field 'll_newBookRecommend3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are released. A
    // second unbind then finds null and throws instead of running twice.
    PackageDiscountAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the row's views, so the holder no
    // longer keeps that view tree reachable.
    target.iv_cover1 = null;
    target.tv_bookName1 = null;
    target.tv_bookIntroduce1 = null;
    target.tv_author1 = null;
    target.mRatingBar = null;
    target.tv_score_num = null;
    target.iv_cover2 = null;
    target.tv_bookName2 = null;
    target.tv_author2 = null;
    target.tv_bookIntroduce2 = null;
    target.iv_cover3 = null;
    target.tv_bookName3 = null;
    target.tv_author3 = null;
    target.tv_bookIntroduce3 = null;
    target.tv_buy = null;
    target.ll_newBookRecommend1 = null;
    target.ll_newBookRecommend2 = null;
    target.ll_newBookRecommend3 = null;
  }
}
