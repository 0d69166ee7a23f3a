/*
 * Connects an InviteFriendActivity to its layout. The constructor finds the background image and
 * two clickable views in the given root. It stores the image in the activity's field, sends clicks
 * on the back view to finishCurrentView, and sends clicks on the invite view to inviteFriend.
 * unbind undoes this and may run only once per binding; a second call throws.
 */
package com.calbenia.mys.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  private View view2131230958;

  private View view2131231014;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    target.iv_invite_bg = Utils.findRequiredViewAsType(source, R.id.iv_invite_bg, "field 'iv_invite_bg'", ImageView.class);
    // Each required lookup throws if the id is absent from source, so the layout must contain all
    // three views.
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentView'");
    view2131230958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_invite, "method 'inviteFriend'");
    view2131231014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteFriend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_invite_bg = null;

    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131231014.setOnClickListener(null);
    view2131231014 = null;
  }
}
