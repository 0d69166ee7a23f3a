/*
 * Connects MakeScoreDialog's rating bar field and score button. The bar is found and type-checked,
 * and the button is wired to makeScore. unbind clears both and may run only once.
 */
package com.calbenia.mys.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class MakeScoreDialog_ViewBinding implements Unbinder {
  private MakeScoreDialog target;

  private View view2131230771;

  @UiThread
  public MakeScoreDialog_ViewBinding(MakeScoreDialog target) {
    // Uses the decor view as the search root, which is valid only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeScoreDialog_ViewBinding(final MakeScoreDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RatingBar, so the field is never left null.
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.btn_make_score, "method 'makeScore'");
    view2131230771 = view;
    // Quick repeated taps are filtered, so makeScore fires once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeScore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeScoreDialog target = this.target;
    // A repeat call meets the null target and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingBar = null;

    // Removing the listener ends the button's reference to the dialog.
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
  }
}
