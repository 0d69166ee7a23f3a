/*
 * Connects the view fields and click methods of PersonalCenterActivity to the views under a given
 * root, and undoes that link in unbind. The constructor looks up each required id under source,
 * casts the view to the field's type and stores it on the target. Nine views also get a click
 * listener that calls a method on the target, and each of those views is kept in a private field
 * here. unbind may run once per instance: it nulls the 32 fields it set on the target, detaches
 * the nine listeners and drops its own references.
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
import com.calbenia.mys.view.CircularImage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind tells that the
   * bindings were already cleared.
   */
  private PersonalCenterActivity target;

  /**
   * Each private view field keeps the view that owns a click listener, so unbind can still reach
   * it after the target's fields are nulled; some of these views, such as rel_back, have no field
   * on the target at all.
   */
  private View view2131231254;

  private View view2131231093;

  private View view2131231094;

  private View view2131231095;

  private View view2131230960;

  private View view2131231089;

  private View view2131230950;

  private View view2131230948;

  private View view2131230959;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws instead of returning null when the id is missing or the view is not
    // of the given class; the quoted text names the field in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.myCircular = Utils.findRequiredViewAsType(source, R.id.myCircular, "field 'myCircular'", CircularImage.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.rel_level_bg = Utils.findRequiredViewAsType(source, R.id.rel_level_bg, "field 'rel_level_bg'", RelativeLayout.class);
    target.tv_level_name = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tv_level_name'", TextView.class);
    // The view is looked up once and used twice, as the tv_follow field and as the click source
    // for follow, so the error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'follow'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    view2131231254 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap calls follow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind removes the listener.
        target.follow();
      }
    });
    target.tv_follow_number = Utils.findRequiredViewAsType(source, R.id.tv_follow_number, "field 'tv_follow_number'", TextView.class);
    target.tv_fans_number = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tv_fans_number'", TextView.class);
    target.ll_fans_rank = Utils.findRequiredViewAsType(source, R.id.ll_fans_rank, "field 'll_fans_rank'", LinearLayout.class);
    // The three fan-rank rows repeat this pattern, each row calling its own method: fansRank1,
    // fansRank2 or fansRank3.
    view = Utils.findRequiredView(source, R.id.rel_fans_rank1, "field 'rel_fans_rank1' and method 'fansRank1'");
    target.rel_fans_rank1 = Utils.castView(view, R.id.rel_fans_rank1, "field 'rel_fans_rank1'", RelativeLayout.class);
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fansRank1();
      }
    });
    target.tv_fans_rank_book1 = Utils.findRequiredViewAsType(source, R.id.tv_fans_rank_book1, "field 'tv_fans_rank_book1'", TextView.class);
    target.tv_fans_rank_name1 = Utils.findRequiredViewAsType(source, R.id.tv_fans_rank_name1, "field 'tv_fans_rank_name1'", TextView.class);
    target.iv_fans_rank1 = Utils.findRequiredViewAsType(source, R.id.iv_fans_rank1, "field 'iv_fans_rank1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_fans_rank2, "field 'rel_fans_rank2' and method 'fansRank2'");
    target.rel_fans_rank2 = Utils.castView(view, R.id.rel_fans_rank2, "field 'rel_fans_rank2'", RelativeLayout.class);
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fansRank2();
      }
    });
    target.tv_fans_rank_book2 = Utils.findRequiredViewAsType(source, R.id.tv_fans_rank_book2, "field 'tv_fans_rank_book2'", TextView.class);
    target.tv_fans_rank_name2 = Utils.findRequiredViewAsType(source, R.id.tv_fans_rank_name2, "field 'tv_fans_rank_name2'", TextView.class);
    target.iv_fans_rank2 = Utils.findRequiredViewAsType(source, R.id.iv_fans_rank2, "field 'iv_fans_rank2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_fans_rank3, "field 'rel_fans_rank3' and method 'fansRank3'");
    target.rel_fans_rank3 = Utils.castView(view, R.id.rel_fans_rank3, "field 'rel_fans_rank3'", RelativeLayout.class);
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fansRank3();
      }
    });
    target.tv_fans_rank_book3 = Utils.findRequiredViewAsType(source, R.id.tv_fans_rank_book3, "field 'tv_fans_rank_book3'", TextView.class);
    target.tv_fans_rank_name3 = Utils.findRequiredViewAsType(source, R.id.tv_fans_rank_name3, "field 'tv_fans_rank_name3'", TextView.class);
    target.iv_fans_rank3 = Utils.findRequiredViewAsType(source, R.id.iv_fans_rank3, "field 'iv_fans_rank3'", ImageView.class);
    target.ll_my_post = Utils.findRequiredViewAsType(source, R.id.ll_my_post, "field 'll_my_post'", LinearLayout.class);
    // The post list and the comment list use two different RecyclerView ids, mRecycleView_post and
    // myRecycleView_comment; both lookups must match the layout exactly.
    target.mRecycleView_post = Utils.findRequiredViewAsType(source, R.id.mRecycleView_post, "field 'mRecycleView_post'", RecyclerView.class);
    target.ll_my_comment = Utils.findRequiredViewAsType(source, R.id.ll_my_comment, "field 'll_my_comment'", LinearLayout.class);
    target.myRecycleView_comment = Utils.findRequiredViewAsType(source, R.id.myRecycleView_comment, "field 'myRecycleView_comment'", RecyclerView.class);
    target.tv_fans_rank_icon = Utils.findRequiredViewAsType(source, R.id.tv_fans_rank_icon, "field 'tv_fans_rank_icon'", TextView.class);
    target.tv_my_post_icon = Utils.findRequiredViewAsType(source, R.id.tv_my_post_icon, "field 'tv_my_post_icon'", TextView.class);
    target.tv_my_comment_icon = Utils.findRequiredViewAsType(source, R.id.tv_my_comment_icon, "field 'tv_my_comment_icon'", TextView.class);
    target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_vip_tag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'iv_vip_tag'", ImageView.class);
    // From here on, the views are bound only for clicks; the target has no field for them, so only
    // the private view field keeps a reference.
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentView'");
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow_number, "method 'followNumber'");
    view2131230950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans_number, "method 'fansNumber'");
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fansNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_post, "method 'morePost'");
    view2131230960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.morePost();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_comment, "method 'moreComment'");
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // A second call to unbind, or any call after clearing, fails here rather than running into
    // nulls further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as spent before the fields are cleared.
    this.target = null;

    // Nulling the target's fields lets the activity let go of the view tree after unbind.
    target.smartRefreshLayout = null;
    target.tv_title = null;
    target.myCircular = null;
    target.tv_userName = null;
    target.rel_level_bg = null;
    target.tv_level_name = null;
    target.tv_follow = null;
    target.tv_follow_number = null;
    target.tv_fans_number = null;
    target.ll_fans_rank = null;
    target.rel_fans_rank1 = null;
    target.tv_fans_rank_book1 = null;
    target.tv_fans_rank_name1 = null;
    target.iv_fans_rank1 = null;
    target.rel_fans_rank2 = null;
    target.tv_fans_rank_book2 = null;
    target.tv_fans_rank_name2 = null;
    target.iv_fans_rank2 = null;
    target.rel_fans_rank3 = null;
    target.tv_fans_rank_book3 = null;
    target.tv_fans_rank_name3 = null;
    target.iv_fans_rank3 = null;
    target.ll_my_post = null;
    target.mRecycleView_post = null;
    target.ll_my_comment = null;
    target.myRecycleView_comment = null;
    target.tv_fans_rank_icon = null;
    target.tv_my_post_icon = null;
    target.tv_my_comment_icon = null;
    target.iv_no_net = null;
    target.ll_main = null;
    target.iv_vip_tag = null;

    // The listeners are removed through this class's own references, because the matching target
    // fields, such as tv_follow, were already nulled above.
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
  }
}
