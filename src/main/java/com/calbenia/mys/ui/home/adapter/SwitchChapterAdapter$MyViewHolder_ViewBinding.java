/*
 * Fills the ll_main and category_tv_chapter fields of a SwitchChapterAdapter row holder from the
 * inflated row by id and widget type, and nulls both in unbind, which throws on a second call.
 */
package com.calbenia.mys.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class SwitchChapterAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SwitchChapterAdapter.MyViewHolder target;

  @UiThread
  public SwitchChapterAdapter$MyViewHolder_ViewBinding(SwitchChapterAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    // Either lookup throws, quoting its description, if its id is missing from the row or belongs
    // to another widget type.
    target.category_tv_chapter = Utils.findRequiredViewAsType(source, R.id.category_tv_chapter, "field 'category_tv_chapter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchChapterAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_main = null;
    target.category_tv_chapter = null;
  }
}
