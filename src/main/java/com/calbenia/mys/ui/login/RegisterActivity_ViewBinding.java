/*
 * Binds RegisterActivity's title, back bar and three input fields to views looked up by id. It
 * attaches debounced click listeners that forward taps on the back bar, register button and policy
 * text to finishCurrentView, registerAccount and policy. The binder stores the listener views
 * because unbind needs them to detach the listeners. unbind also nulls the activity's fields and
 * throws if called twice.
 */
package com.calbenia.mys.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View relBackView;

  private View registerView;

  private View policyView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // rel_back is both a field and a click target, so it is found once and then cast. The
    // description names both uses, for the error message raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.rel_back, "field 'rel_back' and method 'finishCurrentView'");
    target.rel_back = Utils.castView(view, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    relBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentView();
      }
    });
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password_again = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'et_password_again'", EditText.class);
    // btn_register and tv_policy are click-only and get no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'registerAccount'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'policy'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.policy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target first, so a later call finds null and throws before the
    // already-nulled listener views below are touched again.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rel_back = null;
    target.et_phone_number = null;
    target.et_password = null;
    target.et_password_again = null;

    relBackView.setOnClickListener(null);
    relBackView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    policyView.setOnClickListener(null);
    policyView = null;
  }
}
