/*
 * Looks up the five views of one sign-in cell inside the given root view and stores them in the
 * matching fields of a SignMessageAdapter.MyViewHolder. On unbind it sets those fields back to
 * null. The target is kept so that unbind can find the holder again, and each binding can be
 * unbound only once.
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

public class SignMessageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SignMessageAdapter.MyViewHolder target;

  @UiThread
  public SignMessageAdapter$MyViewHolder_ViewBinding(SignMessageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the stated class,
    // and the message names the quoted field.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.rel_sign_bg_item = Utils.findRequiredViewAsType(source, R.id.rel_sign_bg_item, "field 'rel_sign_bg_item'", RelativeLayout.class);
    target.tv_sign_item = Utils.findRequiredViewAsType(source, R.id.tv_sign_item, "field 'tv_sign_item'", TextView.class);
    target.tv_weekName = Utils.findRequiredViewAsType(source, R.id.tv_weekName, "field 'tv_weekName'", TextView.class);
    target.iv_sign_item = Utils.findRequiredViewAsType(source, R.id.iv_sign_item, "field 'iv_sign_item'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignMessageAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_main = null;
    target.rel_sign_bg_item = null;
    target.tv_sign_item = null;
    target.tv_weekName = null;
    target.iv_sign_item = null;
  }
}
