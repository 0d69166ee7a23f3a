/*
 * Binds the views of SelectedFragment's layout to the fragment's fields and wires five click
 * handlers, then undoes both in unbind. The constructor looks up each id inside the source view
 * and casts it to the field's type, so the whole binding fails if the layout lacks any of these
 * ids or holds a different view type. The five views that get listeners are also kept in this
 * class's private fields, because unbind needs them to detach those listeners. An instance is
 * built once per inflated layout and unbound once; a second unbind throws.
 */
package com.calbenia.mys.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.jude.rollviewpager.RollPagerView;
import com.calbenia.mys.R;
import com.calbenia.mys.view.MyGrideView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectedFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind sets it to null and later uses that null as
   * its "already cleared" marker.
   */
  private SelectedFragment target;

  /**
   * Holds the iv_day_welfare view so unbind can remove its click listener. The field names follow
   * the view ids and are used as they stand.
   */
  private View view2131230894;

  /**
   * Holds the ll_change_hotSale view for listener removal in unbind.
   */
  private View view2131230942;

  /**
   * Holds ll_newBookRecommend1. No fragment field receives this view, so this is the only
   * reference unbind has to it.
   */
  private View view2131230965;

  /**
   * Holds ll_newBookRecommend2, kept only for listener removal.
   */
  private View view2131230966;

  /**
   * Holds ll_newBookRecommend3, kept only for listener removal.
   */
  private View view2131230967;

  /**
   * Must run on the UI thread after the layout is inflated. Every lookup searches source and fails
   * when the id is missing, so the ids bound here have to exist in the layout passed in.
   */
  @UiThread
  public SelectedFragment_ViewBinding(final SelectedFragment target, View source) {
    this.target = target;

    // The quoted description is used only in the error message when the lookup or the cast fails.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRollPagerView = Utils.findRequiredViewAsType(source, R.id.mRollPagerView, "field 'mRollPagerView'", RollPagerView.class);
    target.myRecycleView_recommend = Utils.findRequiredViewAsType(source, R.id.myRecycleView_recommend, "field 'myRecycleView_recommend'", RecyclerView.class);
    target.myGridView_hotSale = Utils.findRequiredViewAsType(source, R.id.myGridView_hotSale, "field 'myGridView_hotSale'", MyGrideView.class);
    target.recycleView_hot_finish = Utils.findRequiredViewAsType(source, R.id.recycleView_hot_finish, "field 'recycleView_hot_finish'", RecyclerView.class);
    target.iv_cover1 = Utils.findRequiredViewAsType(source, R.id.iv_cover1, "field 'iv_cover1'", ImageView.class);
    target.tv_bookName1 = Utils.findRequiredViewAsType(source, R.id.tv_bookName1, "field 'tv_bookName1'", TextView.class);
    target.tv_bookIntroduce1 = Utils.findRequiredViewAsType(source, R.id.tv_bookIntroduce1, "field 'tv_bookIntroduce1'", TextView.class);
    target.tv_hotNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_hotNumber1, "field 'tv_hotNumber1'", TextView.class);
    target.iv_cover2 = Utils.findRequiredViewAsType(source, R.id.iv_cover2, "field 'iv_cover2'", ImageView.class);
    target.tv_bookName2 = Utils.findRequiredViewAsType(source, R.id.tv_bookName2, "field 'tv_bookName2'", TextView.class);
    target.tv_bookIntroduce2 = Utils.findRequiredViewAsType(source, R.id.tv_bookIntroduce2, "field 'tv_bookIntroduce2'", TextView.class);
    target.tv_hotNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_hotNumber2, "field 'tv_hotNumber2'", TextView.class);
    target.iv_cover3 = Utils.findRequiredViewAsType(source, R.id.iv_cover3, "field 'iv_cover3'", ImageView.class);
    target.tv_bookName3 = Utils.findRequiredViewAsType(source, R.id.tv_bookName3, "field 'tv_bookName3'", TextView.class);
    target.tv_bookIntroduce3 = Utils.findRequiredViewAsType(source, R.id.tv_bookIntroduce3, "field 'tv_bookIntroduce3'", TextView.class);
    target.tv_hotNumber3 = Utils.findRequiredViewAsType(source, R.id.tv_hotNumber3, "field 'tv_hotNumber3'", TextView.class);
    target.recycleView_timeLimitFree = Utils.findRequiredViewAsType(source, R.id.recycleView_timeLimitFree, "field 'recycleView_timeLimitFree'", RecyclerView.class);
    target.recycleView_discount = Utils.findRequiredViewAsType(source, R.id.recycleView_discount, "field 'recycleView_discount'", RecyclerView.class);
    target.tv_hot_issue_icon = Utils.findRequiredViewAsType(source, R.id.tv_hot_issue_icon, "field 'tv_hot_issue_icon'", TextView.class);
    target.tv_limit_free_icon = Utils.findRequiredViewAsType(source, R.id.tv_limit_free_icon, "field 'tv_limit_free_icon'", TextView.class);
    target.tv_hot_sale_icon = Utils.findRequiredViewAsType(source, R.id.tv_hot_sale_icon, "field 'tv_hot_sale_icon'", TextView.class);
    target.tv_new_recommend_icon = Utils.findRequiredViewAsType(source, R.id.tv_new_recommend_icon, "field 'tv_new_recommend_icon'", TextView.class);
    target.tv_discount_placeholder_icon = Utils.findRequiredViewAsType(source, R.id.tv_discount_placeholder_icon, "field 'tv_discount_placeholder_icon'", TextView.class);
    target.ll_hot_sale = Utils.findRequiredViewAsType(source, R.id.ll_hot_sale, "field 'll_hot_sale'", LinearLayout.class);
    target.ll_limit_free = Utils.findRequiredViewAsType(source, R.id.ll_limit_free, "field 'll_limit_free'", LinearLayout.class);
    target.ll_hot_end = Utils.findRequiredViewAsType(source, R.id.ll_hot_end, "field 'll_hot_end'", LinearLayout.class);
    target.ll_newBookRecommend = Utils.findRequiredViewAsType(source, R.id.ll_newBookRecommend, "field 'll_newBookRecommend'", LinearLayout.class);
    target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    // One local is reused for each clickable view. The view is found untyped first so the same
    // instance can be cast into a fragment field and also receive a listener.
    View view;
    // The description names both the field and the handler method, because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.iv_day_welfare, "field 'iv_day_welfare' and method 'dayWelfare'");
    target.iv_day_welfare = Utils.castView(view, R.id.iv_day_welfare, "field 'iv_day_welfare'", ImageView.class);
    view2131230894 = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // re-enabled. A quick double tap therefore calls dayWelfare only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the fragment instance captured by the constructor. This reference stays reachable
        // from the view until unbind clears the listener.
        target.dayWelfare();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_hotSale, "field 'll_change_hotSale' and method 'changeHotSale'");
    target.ll_change_hotSale = Utils.castView(view, R.id.ll_change_hotSale, "field 'll_change_hotSale'", LinearLayout.class);
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeHotSale();
      }
    });
    // Plain field bindings resume here; these views get no listener.
    target.tv_change_hotSale = Utils.findRequiredViewAsType(source, R.id.tv_change_hotSale, "field 'tv_change_hotSale'", TextView.class);
    target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    // Bound only for its click handler: the view is not cast and no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_newBookRecommend1, "method 'newBookRecommend1'");
    view2131230965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newBookRecommend1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newBookRecommend2, "method 'newBookRecommend2'");
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newBookRecommend2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newBookRecommend3, "method 'newBookRecommend3'");
    view2131230967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newBookRecommend3();
      }
    });
  }

  /**
   * Subclasses that override this must call it. It reads target and clears it before anything
   * else, so a second call throws instead of clearing the fragment twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view tree. Fragment code that
    // reads these fields after unbind gets null.
    target.smartRefreshLayout = null;
    target.mRollPagerView = null;
    target.myRecycleView_recommend = null;
    target.myGridView_hotSale = null;
    target.recycleView_hot_finish = null;
    target.iv_cover1 = null;
    target.tv_bookName1 = null;
    target.tv_bookIntroduce1 = null;
    target.tv_hotNumber1 = null;
    target.iv_cover2 = null;
    target.tv_bookName2 = null;
    target.tv_bookIntroduce2 = null;
    target.tv_hotNumber2 = null;
    target.iv_cover3 = null;
    target.tv_bookName3 = null;
    target.tv_bookIntroduce3 = null;
    target.tv_hotNumber3 = null;
    target.recycleView_timeLimitFree = null;
    target.recycleView_discount = null;
    target.tv_hot_issue_icon = null;
    target.tv_limit_free_icon = null;
    target.tv_hot_sale_icon = null;
    target.tv_new_recommend_icon = null;
    target.tv_discount_placeholder_icon = null;
    target.ll_hot_sale = null;
    target.ll_limit_free = null;
    target.ll_hot_end = null;
    target.ll_newBookRecommend = null;
    target.ll_discount = null;
    target.countdownView = null;
    target.iv_day_welfare = null;
    target.ll_change_hotSale = null;
    target.tv_change_hotSale = null;
    target.iv_no_net = null;
    target.ll_main = null;

    // Removing the listeners stops the views from keeping the anonymous listener classes alive,
    // and through them the fragment.
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131230965.setOnClickListener(null);
    view2131230965 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
  }
}
