/*
 * Connects AdvertDialog's views to its code. It looks up the image and close views in the dialog's
 * decor view, stores the image in iv_advert, and routes their clicks through debouncing listeners
 * to send() and cancelGet(). unbind() reverses this once and throws if called again.
 */
package com.calbenia.mys.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class AdvertDialog_ViewBinding implements Unbinder {
  private AdvertDialog target;

  private View view2131230878;

  private View view2131230882;

  @UiThread
  public AdvertDialog_ViewBinding(AdvertDialog target) {
    // The single-argument form searches the dialog window's decor view, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertDialog_ViewBinding(final AdvertDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_advert, "field 'iv_advert' and method 'send'");
    target.iv_advert = Utils.castView(view, R.id.iv_advert, "field 'iv_advert'", ImageView.class);
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'cancelGet'");
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelGet();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_advert = null;

    // Clearing the listeners drops the references they hold back to the dialog.
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
  }
}
