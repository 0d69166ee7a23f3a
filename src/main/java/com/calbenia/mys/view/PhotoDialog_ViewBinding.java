/*
 * Connects PhotoDialog's three tap views to its package-private handlers; it sits in the same
 * package so it can call them. Each view is found by id and given a DebouncingOnClickListener,
 * which drops rapid repeat clicks. Each view is kept in a field so unbind can detach its listener
 * and release the dialog.
 */
package com.calbenia.mys.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class PhotoDialog_ViewBinding implements Unbinder {
  private PhotoDialog target;

  private View view2131231323;

  private View view2131231321;

  private View view2131231226;

  @UiThread
  public PhotoDialog_ViewBinding(PhotoDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoDialog_ViewBinding(final PhotoDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the method, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'takePhoto'");
    // Kept so unbind can remove the listener later.
    view2131231323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_album, "method 'switchAlbum'");
    view2131231321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancelSwitch'");
    view2131231226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSwitch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the dialog.
    view2131231323.setOnClickListener(null);
    view2131231323 = null;
    view2131231321.setOnClickListener(null);
    view2131231321 = null;
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
  }
}
