/*
 * Wires the views of a PostCommentDetailActivity layout into that activity's fields and routes
 * clicks on five of them to its handler methods. Either constructor looks up each required view by
 * id under a source view, casts it to the field's type and assigns it. It keeps every clickable
 * view in a private field so that its listener can be removed later. unbind reverses this: it
 * nulls the activity's view fields, removes each stored listener and drops the activity reference,
 * so it can succeed only once per binding.
 */
package com.calbenia.mys.ui.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostCommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, and that is how a second
   * unbind call is detected.
   */
  private PostCommentDetailActivity target;

  /**
   * These clickable views are kept only so unbind can clear their listeners.
   */
  private View view2131230902;

  private View view2131231254;

  private View view2131231089;

  private View view2131230990;

  private View view2131231312;

  @UiThread
  public PostCommentDetailActivity_ViewBinding(PostCommentDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostCommentDetailActivity_ViewBinding(final PostCommentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the field and the click listener, and the description string names
    // both so that a missing view's error says what needed it.
    view = Utils.findRequiredView(source, R.id.iv_headImage, "field 'iv_headImage' and method 'headImageClick'");
    target.iv_headImage = Utils.castView(view, R.id.iv_headImage, "field 'iv_headImage'", ImageView.class);
    view2131230902 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has processed the
    // pending re-enable, so a quick double tap calls headImageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headImageClick();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.tv_zan_number = Utils.findRequiredViewAsType(source, R.id.tv_zan_number, "field 'tv_zan_number'", TextView.class);
    target.tv_look_number = Utils.findRequiredViewAsType(source, R.id.tv_look_number, "field 'tv_look_number'", TextView.class);
    target.tv_comment_number = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tv_comment_number'", TextView.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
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
    // rel_back, ll_zan_number and tv_send_answer have no field on the activity; only their
    // listeners are bound, so the stored view is the binding's only handle on them.
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentView'");
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zan_number, "method 'zanNumber'");
    view2131230990 = view;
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

  /**
   * Subclasses that override unbind must call this version so the bindings here are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PostCommentDetailActivity target = this.target;
    // The first call sets target to null, so any later call throws here instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields leaves the activity with no references to these views after unbind.
    target.smartRefreshLayout = null;
    target.tv_title = null;
    target.iv_headImage = null;
    target.tv_name = null;
    target.tv_time = null;
    target.mWebView = null;
    target.tv_zan_number = null;
    target.tv_look_number = null;
    target.tv_comment_number = null;
    target.myRecycleView = null;
    target.et_answer = null;
    target.tv_follow = null;
    target.tv_no_comment = null;
    target.rel_vip_level = null;
    target.tv_vip_level = null;
    target.iv_vip_tag = null;

    // Each listener captures target, so removing it cuts the view's path back to the activity; the
    // stored view is then nulled as well.
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
    view2131231312.setOnClickListener(null);
    view2131231312 = null;
  }
}
