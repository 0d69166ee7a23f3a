/*
 * Connects an AnswerQuestionAdapter.MyViewHolder to the three text views of its row and later
 * releases them. The constructor looks up each view by id inside the source view and stores it on
 * the holder. unbind clears those fields and can succeed only once per binding.
 */
package com.calbenia.mys.ui.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class AnswerQuestionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AnswerQuestionAdapter.MyViewHolder target;

  @UiThread
  public AnswerQuestionAdapter$MyViewHolder_ViewBinding(AnswerQuestionAdapter.MyViewHolder target,
      View source) {
    // The holder is kept so that unbind can find and null the same fields it filled here.
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerQuestionAdapter.MyViewHolder target = this.target;
    // A second unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_content = null;
    target.tv_user = null;
  }
}
