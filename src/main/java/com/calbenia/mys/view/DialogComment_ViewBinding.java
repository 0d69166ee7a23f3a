/*
 * Connects a DialogComment to its layout. The constructor finds the comment EditText and the send
 * button under a root view. It keeps the button and sends each click to the dialog's sendComment
 * method. unbind undoes all of this and works only once per binding.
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

public class DialogComment_ViewBinding implements Unbinder {
  private DialogComment target;

  private View view2131230779;

  @UiThread
  public DialogComment_ViewBinding(DialogComment target) {
    // This constructor searches the dialog window's decor view, so the content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogComment_ViewBinding(final DialogComment target, View source) {
    this.target = target;

    View view;
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_comment, "method 'sendComment'");
    view2131230779 = view;
    // The debouncing listener ignores repeated taps that arrive back to back, so one quick double
    // tap yields one sendComment call.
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
    DialogComment target = this.target;
    // The target is cleared first, so a second unbind sees null here and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_comment = null;

    // Removing the listener releases the anonymous class's hold on the dialog through the button.
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
  }
}
