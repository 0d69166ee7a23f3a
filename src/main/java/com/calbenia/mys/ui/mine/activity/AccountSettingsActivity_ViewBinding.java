/*
 * Binds AccountSettingsActivity's title, three text fields and switch from a root view, and routes
 * clicks on the back and save buttons to the activity's methods. unbind clears the five fields and
 * both listeners, and a second call throws because target is already null.
 */
package com.calbenia.mys.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class AccountSettingsActivity_ViewBinding implements Unbinder {
  private AccountSettingsActivity target;

  private View relBackView;

  private View btnSaveView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set as content or the
   * required lookups throw.
   */
  @UiThread
  public AccountSettingsActivity_ViewBinding(AccountSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws with the quoted field or method text if its id is absent or the view has
   * the wrong type.
   */
  @UiThread
  public AccountSettingsActivity_ViewBinding(final AccountSettingsActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_nickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'et_nickName'", EditText.class);
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.mSwitchCompat, "field 'mSwitchCompat'", SwitchCompat.class);
    View view;
    // rel_back and btn_save are kept only in this class, for unbind; the activity gets no field
    // for either.
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentView'");
    relBackView = view;
    // The listener calls the captured target parameter rather than this.target, so unbind has to
    // remove it explicitly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingsActivity target = this.target;
    // A null target marks the binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_phone_number = null;
    target.et_password = null;
    target.et_nickName = null;
    target.mSwitchCompat = null;

    relBackView.setOnClickListener(null);
    relBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
