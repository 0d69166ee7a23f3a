/*
 * Connects a LoginActivity to its inflated views. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches debounced click listeners that call the
 * activity's handler methods. The binder keeps its own references to the clickable views so that
 * unbind can later detach their listeners. Construct it once after the layout is set, and call
 * unbind at most once, because a second call throws.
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

import com.facebook.login.widget.LoginButton;
import com.calbenia.mys.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View relBackView;

  private View loginView;

  private View forgetPasswordView;

  private View registerAccountView;

  private View policyView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required-view lookups fail.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // rel_back is fetched once as a plain View and then cast separately, because the same view is
    // both a field on the activity and a click target.
    view = Utils.findRequiredView(source, R.id.rel_back, "field 'rel_back' and method 'finishCurrentView'");
    target.rel_back = Utils.castView(view, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    relBackView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding one to doClick, so a
    // double tap does not finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentView();
      }
    });
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.login_fb = Utils.findRequiredViewAsType(source, R.id.login_fb, "field 'login_fb'", LoginButton.class);
    // btn_login has no field on the activity. Only the binder keeps the view, so that unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'forgetPassword'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_account, "method 'registerAccount'");
    registerAccountView = view;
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

  /**
   * Clears target first, so a second call fails with IllegalStateException instead of running
   * again. It then nulls the activity's view fields and removes each listener, so the views no
   * longer hold references to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rel_back = null;
    target.et_phone_number = null;
    target.et_password = null;
    target.login_fb = null;

    relBackView.setOnClickListener(null);
    relBackView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    registerAccountView.setOnClickListener(null);
    registerAccountView = null;
    policyView.setOnClickListener(null);
    policyView = null;
  }
}
