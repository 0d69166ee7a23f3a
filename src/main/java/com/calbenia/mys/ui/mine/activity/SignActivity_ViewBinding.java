/*
 * Connects SignActivity to its layout by looking up its views by id, storing them in the
 * activity's fields, and attaching debouncing click listeners that call the activity's handlers.
 * Nine views are both stored and clickable, while rel_back only gets a listener that calls
 * finishCurrentView. Each clickable view is also kept in one of this class's private View fields,
 * so unbind can detach its listener. unbind clears every activity field and listener, and it may
 * run only once per binding.
 */
package com.calbenia.mys.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private SignActivity target;

  /**
   * Each of the ten private View fields from here on keeps one clickable view, so unbind can still
   * reach it after the activity's fields are cleared.
   */
  private View view7f090aba;

  private View view7f0902e7;

  private View view7f0902eb;

  private View view7f0902e9;

  private View view7f0902e8;

  private View view7f0902ec;

  private View view7f0902ed;

  private View view7f0902ee;

  private View view7f0902ea;

  private View view7f080171;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // Searches ids from the decor view, so views anywhere in the activity's window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // A view that is both a field and a click target is looked up once: findRequiredView fetches
    // it, castView type-checks it into the field, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'signRule'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view7f090aba = view;
    // The listeners are ButterKnife's debouncing listeners, which ignore clicks that follow one
    // another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signRule();
      }
    });
    // Views without a click handler are fetched and type-checked in one call and stored only in
    // the activity.
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    target.rel_sign_bg = Utils.findRequiredViewAsType(source, R.id.rel_sign_bg, "field 'rel_sign_bg'", RelativeLayout.class);
    target.iv_sign_bg = Utils.findRequiredViewAsType(source, R.id.iv_sign_bg, "field 'iv_sign_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_email, "field 'll_bind_email' and method 'bindEmail'");
    target.ll_bind_email = Utils.castView(view, R.id.ll_bind_email, "field 'll_bind_email'", LinearLayout.class);
    view7f0902e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_personal_redPackage, "field 'll_new_personal_redPackage' and method 'getRedPackage'");
    target.ll_new_personal_redPackage = Utils.castView(view, R.id.ll_new_personal_redPackage, "field 'll_new_personal_redPackage'", LinearLayout.class);
    view7f0902eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getRedPackage();
      }
    });
    // ll_new_personal_task_content, tv_current_signStatus and iv_sign_bg3 are bound for display
    // only, with no listeners.
    target.ll_new_personal_task_content = Utils.findRequiredViewAsType(source, R.id.ll_new_personal_task_content, "field 'll_new_personal_task_content'", LinearLayout.class);
    target.tv_current_signStatus = Utils.findRequiredViewAsType(source, R.id.tv_current_signStatus, "field 'tv_current_signStatus'", TextView.class);
    target.iv_sign_bg3 = Utils.findRequiredViewAsType(source, R.id.iv_sign_bg3, "field 'iv_sign_bg3'", ImageView.class);
    // Each daily-task image from here to iv_daily_reward follows the same pattern and calls its
    // own SignActivity handler: dailyComment, sendPost, read30Min, share, sendTicket and reward.
    view = Utils.findRequiredView(source, R.id.iv_dailyComment, "field 'iv_dailyComment' and method 'dailyComment'");
    target.iv_dailyComment = Utils.castView(view, R.id.iv_dailyComment, "field 'iv_dailyComment'", ImageView.class);
    view7f0902e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dailyComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_daily_sendPost, "field 'iv_daily_sendPost' and method 'sendPost'");
    target.iv_daily_sendPost = Utils.castView(view, R.id.iv_daily_sendPost, "field 'iv_daily_sendPost'", ImageView.class);
    view7f0902e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_daily_read_30min, "field 'iv_daily_read_30min' and method 'read30Min'");
    target.iv_daily_read_30min = Utils.castView(view, R.id.iv_daily_read_30min, "field 'iv_daily_read_30min'", ImageView.class);
    view7f0902ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.read30Min();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_daily_share, "field 'iv_daily_share' and method 'share'");
    target.iv_daily_share = Utils.castView(view, R.id.iv_daily_share, "field 'iv_daily_share'", ImageView.class);
    view7f0902ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_daily_sendTicket, "field 'iv_daily_sendTicket' and method 'sendTicket'");
    target.iv_daily_sendTicket = Utils.castView(view, R.id.iv_daily_sendTicket, "field 'iv_daily_sendTicket'", ImageView.class);
    view7f0902ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendTicket();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_daily_reward, "field 'iv_daily_reward' and method 'reward'");
    target.iv_daily_reward = Utils.castView(view, R.id.iv_daily_reward, "field 'iv_daily_reward'", ImageView.class);
    // This view7f0902ea belongs to this class alone and holds iv_daily_reward; the field of the
    // same name in RechargeHistoryActivity_ViewBinding holds a view from a different screen.
    view7f0902ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reward();
      }
    });
    // rel_back is not stored in the activity; only view7f080171 keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentView'");
    view7f080171 = view;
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
    SignActivity target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, the views can be released while the activity lives on, and
    // any later read of them in the activity gives null.
    target.smartRefreshLayout = null;
    target.tv_title = null;
    target.tv_right = null;
    target.myRecycleView = null;
    target.rel_sign_bg = null;
    target.iv_sign_bg = null;
    target.ll_bind_email = null;
    target.ll_new_personal_redPackage = null;
    target.ll_new_personal_task_content = null;
    target.tv_current_signStatus = null;
    target.iv_sign_bg3 = null;
    target.iv_dailyComment = null;
    target.iv_daily_sendPost = null;
    target.iv_daily_read_30min = null;
    target.iv_daily_share = null;
    target.iv_daily_sendTicket = null;
    target.iv_daily_reward = null;

    // Every listener set in the constructor is removed here, tv_right's through view7f090aba and
    // rel_back's through view7f080171, and each holding field is then set to null.
    view7f090aba.setOnClickListener(null);
    view7f090aba = null;
    view7f0902e7.setOnClickListener(null);
    view7f0902e7 = null;
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
    view7f0902e9.setOnClickListener(null);
    view7f0902e9 = null;
    view7f0902e8.setOnClickListener(null);
    view7f0902e8 = null;
    view7f0902ec.setOnClickListener(null);
    view7f0902ec = null;
    view7f0902ed.setOnClickListener(null);
    view7f0902ed = null;
    view7f0902ee.setOnClickListener(null);
    view7f0902ee = null;
    view7f0902ea.setOnClickListener(null);
    view7f0902ea = null;
    view7f080171.setOnClickListener(null);
    view7f080171 = null;
  }
}
