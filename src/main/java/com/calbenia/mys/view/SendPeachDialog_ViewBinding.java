/*
 * Fills SendPeachDialog's et_advice field and routes clicks on the send button to its send method.
 * The button is kept so unbind can detach its listener. Lookups start from the dialog's decor view
 * unless another source view is passed in.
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

public class SendPeachDialog_ViewBinding implements Unbinder {
  private SendPeachDialog target;

  private View view2131230778;

  @UiThread
  public SendPeachDialog_ViewBinding(SendPeachDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendPeachDialog_ViewBinding(final SendPeachDialog target, View source) {
    this.target = target;

    View view;
    // Throws if et_advice is absent from the layout or is not an EditText, naming the field in the
    // message.
    target.et_advice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'et_advice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'send'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its et_advice field can still be cleared after
    // this.target is nulled.
    SendPeachDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_advice = null;

    view2131230778.setOnClickListener(null);
    view2131230778 = null;
  }
}
