/*
 * Connects a RecommendBookAdapter.MyViewHolder to the seven views of its item layout, including a
 * RatingBar and the score text. The constructor looks up each view by id in source and assigns it
 * to the holder. unbind clears the target and sets every field back to null, so the holder no
 * longer points at the views.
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

public class RecommendBookAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecommendBookAdapter.MyViewHolder target;

  @UiThread
  public RecommendBookAdapter$MyViewHolder_ViewBinding(RecommendBookAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws, naming the field, if source lacks the id or holds a view of another
    // class.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
    target.tv_score_num = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tv_score_num'", TextView.class);
    target.ll_shadow = Utils.findRequiredViewAsType(source, R.id.ll_shadow, "field 'll_shadow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendBookAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means unbind works once per instance; a second call throws
    // the "Bindings already cleared" error.
    this.target = null;

    target.ll_main = null;
    target.iv_cover = null;
    target.tv_title = null;
    target.tv_author = null;
    target.mRatingBar = null;
    target.tv_score_num = null;
    target.ll_shadow = null;
  }
}
