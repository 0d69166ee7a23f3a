/*
 * Binds FindPasswordActivity's views to its fields and wires three click handlers: tv_get_code to
 * getCode, rel_back to finishCurrentView and btn_confirm to confirm. The one-argument constructor
 * uses the window's decor view as the search root for the two-argument one. unbind nulls the
 * fields and detaches all three listeners, and it may run only once.
 */
package com.calbenia.mys.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener; rel_back and btn_confirm have no
   * field on the activity.
   */
  private View tvGetCodeView;

  private View relBackView;

  private View btnConfirmView;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // Searching from the decor view covers the whole window, so the layout must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_identify_code = Utils.findRequiredViewAsType(source, R.id.et_identify_code, "field 'et_identify_code'", EditText.class);
    // A single lookup yields both the field and the click target; the description appears in the
    // exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_getIdentifyCode' and method 'getCode'");
    target.tv_getIdentifyCode = Utils.castView(view, R.id.tv_get_code, "field 'tv_getIdentifyCode'", TextView.class);
    tvGetCodeView = view;
    // Debouncing drops rapid repeat taps, so one quick double tap does not start two countdowns or
    // send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd_again = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'et_pwd_again'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentView'");
    relBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_email = null;
    target.et_identify_code = null;
    target.tv_getIdentifyCode = null;
    target.et_pwd = null;
    target.et_pwd_again = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    relBackView.setOnClickListener(null);
    relBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
