/*
 * Wires PolicyActivity's title text, title bar and WebView fields to views found by id. Taps on
 * the back bar reach finishCurrentView through a debounced listener. unbind reverses this: it
 * nulls the activity's fields, detaches the listener and refuses a second call.
 */
package com.calbenia.mys.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class PolicyActivity_ViewBinding implements Unbinder {
  private PolicyActivity target;

  private View relBackView;

  @UiThread
  public PolicyActivity_ViewBinding(PolicyActivity target) {
    // Looks the views up in the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyActivity_ViewBinding(final PolicyActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.rel_title_bar = Utils.findRequiredViewAsType(source, R.id.rel_title_bar, "field 'rel_title_bar'", RelativeLayout.class);
    // rel_back has no field in PolicyActivity, so the binder keeps the view only to detach its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentView'");
    relBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyActivity target = this.target;
    // target doubles as the "already unbound" flag, since it is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mWebView = null;
    target.rel_title_bar = null;

    relBackView.setOnClickListener(null);
    relBackView = null;
  }
}
