/*
 * Finds MineFragment's views inside the root view it is given, stores them in the fragment's
 * fields, and wires click handlers that call the fragment's methods. unbind undoes both. The
 * constructor does all the work in one pass. It finds each required view by id and casts it when
 * the field has a narrower type. If the view is clickable, it also keeps it in a private field so
 * unbind can detach its listener later. There is no constructor that locates a root on its own, so
 * the fragment must pass its inflated view. After unbind the object cannot be used again.
 */
package com.calbenia.mys.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.calbenia.mys.view.CircularImage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value is how unbind detects that it has
   * already run.
   */
  private MineFragment target;

  /**
   * The fifteen View fields here hold every view that got a click listener, so unbind can remove
   * it. Four of them are also stored on the fragment; the other eleven are reachable only from
   * this class.
   */
  private View tvRightView;

  private View myCircularView;

  private View relLevelBgView;

  private View relGetVipPeachView;

  private View relSignView;

  private View relMyHomeView;

  private View relRechargeView;

  private View relRechargeHistoryView;

  private View relPurchaseHistoryView;

  private View relFootprintView;

  private View relCommonQuestionView;

  private View relOnlineServiceView;

  private View relAccountSettingView;

  private View relAboutUsView;

  private View relLogoutView;

  /**
   * Must run on the UI thread. Each required lookup throws, with the quoted field or method text
   * in its message, if source lacks the id. castView throws the same way when the view has another
   * type. A layout missing any of these ids therefore cannot be bound at all.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One local is reused for every view that gets a listener. Its value is copied into the
    // matching private field before the next lookup overwrites it.
    View view;
    // The view is found once as a plain View and then cast. The same instance ends up both in the
    // fragment's tv_right and in tvRightView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'right'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // ButterKnife's debouncing listener collapses quick repeated taps, so right() runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the final constructor parameter, not this.target. Clearing this.target alone
        // would not stop these calls, which is why unbind also removes every listener.
        target.right();
      }
    });
    // rel_back is only stored on the fragment; no listener is attached to it here.
    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.myCircular, "field 'myCircular' and method 'myCircular'");
    target.myCircular = Utils.castView(view, R.id.myCircular, "field 'myCircular'", CircularImage.class);
    myCircularView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCircular();
      }
    });
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_level_bg, "field 'rel_level_bg' and method 'levelRule'");
    target.rel_level_bg = Utils.castView(view, R.id.rel_level_bg, "field 'rel_level_bg'", RelativeLayout.class);
    relLevelBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.levelRule();
      }
    });
    target.tv_level_name = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tv_level_name'", TextView.class);
    target.tv_my_balance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tv_my_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_get_vip_peach, "field 'rel_get_vip_peach' and method 'getVipPeach'");
    target.rel_get_vip_peach = Utils.castView(view, R.id.rel_get_vip_peach, "field 'rel_get_vip_peach'", RelativeLayout.class);
    relGetVipPeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVipPeach();
      }
    });
    target.tv_get_peach_status = Utils.findRequiredViewAsType(source, R.id.tv_get_peach_status, "field 'tv_get_peach_status'", TextView.class);
    // view_vip_get is stored as a plain View, so no cast or type check is made.
    target.view_vip_get = Utils.findRequiredView(source, R.id.view_vip_get, "field 'view_vip_get'");
    target.tv_userId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tv_userId'", TextView.class);
    target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_vip_tag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'iv_vip_tag'", ImageView.class);
    // From here on, views are bound for clicks only. The text names just the method, nothing is
    // written to the fragment, and the private field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.rel_sign, "method 'sign'");
    relSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_my_home, "method 'myHome'");
    relMyHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_recharge, "method 'recharge'");
    relRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_recharge_history, "method 'rechargeHistory'");
    relRechargeHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_purchase_history, "method 'purchaseHistory'");
    relPurchaseHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.purchaseHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_footprint, "method 'footprint'");
    relFootprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.footprint();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_common_question, "method 'commonQuestion'");
    relCommonQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commonQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_online_service, "method 'onlineService'");
    relOnlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlineService();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_account_setting, "method 'accountSettings'");
    relAccountSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_about_us, "method 'aboutUs'");
    relAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    // rel_logout is the last view bound. Any clickable view added here needs its own field above
    // and its own pair of lines in unbind, or its listener stays attached.
    view = Utils.findRequiredView(source, R.id.rel_logout, "method 'logout'");
    relLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local lets this.target be nulled at once while the fragment's fields can
    // still be cleared through it.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sixteen fragment fields are cleared: the twelve views that were only stored, plus the four
    // that also got listeners.
    target.smartRefreshLayout = null;
    target.tv_title = null;
    target.tv_right = null;
    target.rel_back = null;
    target.myCircular = null;
    target.tv_userName = null;
    target.rel_level_bg = null;
    target.tv_level_name = null;
    target.tv_my_balance = null;
    target.rel_get_vip_peach = null;
    target.tv_get_peach_status = null;
    target.view_vip_get = null;
    target.tv_userId = null;
    target.iv_no_net = null;
    target.ll_main = null;
    target.iv_vip_tag = null;

    // A null listener drops the anonymous listener and the fragment it captured. The tracked
    // reference is then dropped too.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    myCircularView.setOnClickListener(null);
    myCircularView = null;
    relLevelBgView.setOnClickListener(null);
    relLevelBgView = null;
    relGetVipPeachView.setOnClickListener(null);
    relGetVipPeachView = null;
    relSignView.setOnClickListener(null);
    relSignView = null;
    relMyHomeView.setOnClickListener(null);
    relMyHomeView = null;
    relRechargeView.setOnClickListener(null);
    relRechargeView = null;
    relRechargeHistoryView.setOnClickListener(null);
    relRechargeHistoryView = null;
    relPurchaseHistoryView.setOnClickListener(null);
    relPurchaseHistoryView = null;
    relFootprintView.setOnClickListener(null);
    relFootprintView = null;
    relCommonQuestionView.setOnClickListener(null);
    relCommonQuestionView = null;
    relOnlineServiceView.setOnClickListener(null);
    relOnlineServiceView = null;
    relAccountSettingView.setOnClickListener(null);
    relAccountSettingView = null;
    relAboutUsView.setOnClickListener(null);
    relAboutUsView = null;
    relLogoutView.setOnClickListener(null);
    relLogoutView = null;
  }
}
