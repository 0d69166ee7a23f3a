/*
 * Connects a DialogSettingNick to its views. It fills the dialog's et_comment field from the
 * layout and makes the send button call sendComment. unbind then clears both links and refuses to
 * run a second time.
 */
package com.calbenia.mys.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class DialogSettingNick_ViewBinding implements Unbinder {
  private DialogSettingNick target;

  private View view2131230779;

  @UiThread
  public DialogSettingNick_ViewBinding(DialogSettingNick target) {
    // This constructor uses the dialog's decor view as the search root, which holds the views only
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogSettingNick_ViewBinding(final DialogSettingNick target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an EditText, instead of leaving the field
    // null.
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_comment, "method 'sendComment'");
    view2131230779 = view;
    // Rapid repeat taps are filtered, so a single burst calls sendComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSettingNick target = this.target;
    // Once target is nulled, any further unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_comment = null;

    // Dropping the listener stops the button from keeping the dialog reachable.
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
  }
}
