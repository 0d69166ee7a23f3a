/*
 * Connects a SendPeachFragment to its layout. The constructor stores six looked-up views in the
 * fragment's fields and gives nine more views click listeners that forward to needLogin and to
 * send1 through send8. Each clickable view is kept here so that unbind, which may run only once,
 * can clear the fields and detach every listener.
 */
package com.calbenia.mys.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class SendPeachFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone and another unbind throws.
   */
  private SendPeachFragment target;

  /**
   * Each of these nine view fields exists only so unbind can detach the listener it received.
   */
  private View llNeedLoginView;

  private View tvSend1View;

  private View tvSend2View;

  private View tvSend3View;

  private View tvSend4View;

  private View tvSend5View;

  private View tvSend6View;

  private View tvSend7View;

  private View tvSend8View;

  /**
   * UI thread only. Every id must exist in source with the requested type; a missing id or wrong
   * class makes Butter Knife throw an IllegalStateException with the quoted name. Adding or
   * removing a send button therefore means changing the layout, the fragment's handlers and these
   * lookups together.
   */
  @UiThread
  public SendPeachFragment_ViewBinding(final SendPeachFragment target, View source) {
    this.target = target;

    View view;
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.ll_peach = Utils.findRequiredViewAsType(source, R.id.ll_peach, "field 'll_peach'", LinearLayout.class);
    target.tv_peach_count = Utils.findRequiredViewAsType(source, R.id.tv_peach_count, "field 'tv_peach_count'", TextView.class);
    target.iv_reward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'iv_reward'", ImageView.class);
    target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_need_login, "method 'needLogin'");
    llNeedLoginView = view;
    // Debounced: after one click is delivered, further clicks are dropped until the main thread
    // runs its next posted task, so quick taps on two send buttons open only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.needLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send1, "method 'send1'");
    tvSend1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send2, "method 'send2'");
    tvSend2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send3, "method 'send3'");
    tvSend3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send4, "method 'send4'");
    tvSend4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send4();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send5, "method 'send5'");
    tvSend5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send5();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send6, "method 'send6'");
    tvSend6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send6();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send7, "method 'send7'");
    tvSend7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send7();
      }
    });
    // tv_send8 is the last amount button. Each tv_sendN id maps to the fragment method with the
    // same number.
    view = Utils.findRequiredView(source, R.id.tv_send8, "method 'send8'");
    tvSend8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send8();
      }
    });
  }

  /**
   * Takes and clears target before any other step, so a second call throws rather than running on
   * a half-cleared binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    SendPeachFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.ll_peach = null;
    target.tv_peach_count = null;
    target.iv_reward = null;
    target.iv_no_net = null;
    target.ll_main = null;

    // Listeners are removed before the view fields are nulled, because each anonymous listener
    // keeps the final target alive through its view.
    llNeedLoginView.setOnClickListener(null);
    llNeedLoginView = null;
    tvSend1View.setOnClickListener(null);
    tvSend1View = null;
    tvSend2View.setOnClickListener(null);
    tvSend2View = null;
    tvSend3View.setOnClickListener(null);
    tvSend3View = null;
    tvSend4View.setOnClickListener(null);
    tvSend4View = null;
    tvSend5View.setOnClickListener(null);
    tvSend5View = null;
    tvSend6View.setOnClickListener(null);
    tvSend6View = null;
    tvSend7View.setOnClickListener(null);
    tvSend7View = null;
    tvSend8View.setOnClickListener(null);
    tvSend8View = null;
  }
}
