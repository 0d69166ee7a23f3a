/*
 * Binds PerfectVipMessageActivity's title, email and code views and hooks three click targets to
 * its methods: the code button to getCode, the back row to finishCurrentView and the confirm
 * button to confirm. Each clickable view is held in a field so unbind can later detach its
 * listener. unbind also nulls the four view fields and throws if it is called a second time.
 */
package com.calbenia.mys.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class PerfectVipMessageActivity_ViewBinding implements Unbinder {
  private PerfectVipMessageActivity target;

  private View view2131231257;

  private View view2131231089;

  private View view2131230769;

  @UiThread
  public PerfectVipMessageActivity_ViewBinding(PerfectVipMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectVipMessageActivity_ViewBinding(final PerfectVipMessageActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_identify_code = Utils.findRequiredViewAsType(source, R.id.et_identify_code, "field 'et_identify_code'", EditText.class);
    // A single lookup serves both the tv_getIdentifyCode field and the getCode click. castView
    // then checks the type and names the field in any error.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_getIdentifyCode' and method 'getCode'");
    target.tv_getIdentifyCode = Utils.castView(view, R.id.tv_get_code, "field 'tv_getIdentifyCode'", TextView.class);
    view2131231257 = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps sends one code
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentView'");
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view2131230769 = view;
    // Debouncing here keeps a double tap on confirm from sending the save request twice.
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
    PerfectVipMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_email = null;
    target.et_identify_code = null;
    target.tv_getIdentifyCode = null;

    // Each stored view's listener is cleared so no view keeps a reference to the activity after
    // unbinding.
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
  }
}
