/*
 * Connects the views of a PostDetailActivity to that activity's fields and click handlers, and
 * later undoes the connection. The constructor looks up each view by id under one root view and
 * stores it in the matching field on the target. Six of the views also get click listeners that
 * call the target's methods; three of these views are also stored in fields. unbind() clears every
 * field and listener, and it may run only once per instance.
 */
package com.calbenia.mys.ui.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while the bindings are live; unbind() sets it to null, and that null is how
   * a second unbind() call is detected.
   */
  private PostDetailActivity target;

  /**
   * These six fields keep each view that has a click listener, so unbind() can detach the
   * listeners after the target's fields are cleared.
   */
  private View view2131230902;

  private View view2131230939;

  private View view2131231254;

  private View view2131231089;

  private View view2131230924;

  private View view2131231312;

  @UiThread
  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window. The
    // content view must already be set, or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    // One local variable is reused for every view that needs both a field and a listener, or just
    // a listener.
    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Each view is found once and then cast, so the same instance fills the field and gets the
    // listener. The description string names the field and the method, so a failed lookup reports
    // both.
    view = Utils.findRequiredView(source, R.id.iv_headImage, "field 'iv_headImage' and method 'headImageClick'");
    target.iv_headImage = Utils.castView(view, R.id.iv_headImage, "field 'iv_headImage'", ImageView.class);
    view2131230902 = view;
    // DebouncingOnClickListener only forwards to doClick while the library's debounce allows it,
    // so quick repeated taps do not call the handler again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headImageClick();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_book, "field 'll_book' and method 'lookBook'");
    target.ll_book = Utils.castView(view, R.id.ll_book, "field 'll_book'", LinearLayout.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookBook();
      }
    });
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_book_title = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tv_book_title'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
    target.tv_score_num = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tv_score_num'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    target.tv_zan_number = Utils.findRequiredViewAsType(source, R.id.tv_zan_number, "field 'tv_zan_number'", TextView.class);
    target.tv_look_number = Utils.findRequiredViewAsType(source, R.id.tv_look_number, "field 'tv_look_number'", TextView.class);
    target.tv_comment_number = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tv_comment_number'", TextView.class);
    target.et_answer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'et_answer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'attention'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    view2131231254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attention();
      }
    });
    target.tv_no_comment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tv_no_comment'", TextView.class);
    target.rel_vip_level = Utils.findRequiredViewAsType(source, R.id.rel_vip_level, "field 'rel_vip_level'", RelativeLayout.class);
    target.tv_vip_level = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tv_vip_level'", TextView.class);
    target.iv_vip_tag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'iv_vip_tag'", ImageView.class);
    // rel_back, iv_zan and tv_send_answer have no field on the target. Only their listener is set,
    // and the kept view reference exists so unbind() can remove it.
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentView'");
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zan, "method 'zanNumber'");
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zanNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_answer, "method 'send'");
    view2131231312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailActivity target = this.target;
    // A second unbind() throws instead of failing quietly. this.target is cleared before any other
    // step, so even a call that throws later still counts as unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds the views after unbinding.
    target.smartRefreshLayout = null;
    target.tv_title = null;
    target.iv_headImage = null;
    target.tv_name = null;
    target.tv_time = null;
    target.mWebView = null;
    target.ll_book = null;
    target.iv_cover = null;
    target.tv_book_title = null;
    target.mRatingBar = null;
    target.tv_score_num = null;
    target.tv_content = null;
    target.myRecycleView = null;
    target.tv_zan_number = null;
    target.tv_look_number = null;
    target.tv_comment_number = null;
    target.et_answer = null;
    target.tv_follow = null;
    target.tv_no_comment = null;
    target.rel_vip_level = null;
    target.tv_vip_level = null;
    target.iv_vip_tag = null;

    // The anonymous listeners capture target, so each is detached from its view before the view
    // reference is dropped. Without this, a view would keep the activity reachable through its
    // listener.
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131231312.setOnClickListener(null);
    view2131231312 = null;
  }
}
