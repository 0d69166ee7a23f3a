/*
 * Connects the views of a book-comment detail screen to fields of BookCommentDetailActivity and
 * sends three clicks to its methods. The two-argument constructor looks up each view under a root
 * view, stores it on the activity and attaches the listeners. The one-argument form uses the
 * activity's window decor view as that root. Views that carry a listener are also kept in private
 * fields, so unbind() can detach those listeners and drop every reference. Binding must happen
 * after the layout exists, and unbind may run only once.
 */
package com.calbenia.mys.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class BookCommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that null also marks the binding as
   * cleared, so a second unbind throws.
   */
  private BookCommentDetailActivity target;

  /**
   * Holds the ll_book view so unbind() can remove the listener that calls bookDetail. The same
   * view is also stored on the activity as ll_book.
   */
  private View view2131230939;

  /**
   * rel_back has no activity field, so this private reference is the only way unbind() can reach
   * it to detach its listener.
   */
  private View view2131231089;

  /**
   * tv_send_answer is also click-only, with no field on the activity, and is kept here for
   * unbind().
   */
  private View view2131231312;

  @UiThread
  public BookCommentDetailActivity_ViewBinding(BookCommentDetailActivity target) {
    // The decor view covers the whole window, including the content set with setContentView. If
    // this runs before that layout is set, the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCommentDetailActivity_ViewBinding(final BookCommentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given field text, when the
    // id is missing or the view is of another type. A layout that drops one of these ids therefore
    // fails here, at bind time, not later with a null field.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the ll_book field and its click handler; castView then checks that
    // the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_book, "field 'll_book' and method 'bookDetail'");
    target.ll_book = Utils.castView(view, R.id.ll_book, "field 'll_book'", LinearLayout.class);
    view2131230939 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // so a quick double tap calls bookDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target, so the view keeps the activity reachable until
        // unbind() clears the listener.
        target.bookDetail();
      }
    });
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_book_title = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tv_book_title'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
    target.tv_score_num = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tv_score_num'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.iv_head_image = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'iv_head_image'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.rel_vip_level = Utils.findRequiredViewAsType(source, R.id.rel_vip_level, "field 'rel_vip_level'", RelativeLayout.class);
    target.tv_vip_level = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tv_vip_level'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    target.et_answer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'et_answer'", EditText.class);
    target.tv_no_comment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tv_no_comment'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
    target.iv_vip_tag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'iv_vip_tag'", ImageView.class);
    // rel_back is looked up only as a click source; the description text names just the method.
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentView'");
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_answer, "method 'sendAnswer'");
    view2131231312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendAnswer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be nulled before any view is touched, so a repeated
    // call sees null and throws instead of clearing twice.
    BookCommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer references the view tree, and any code that reads these
    // fields later gets null.
    target.smartRefreshLayout = null;
    target.tv_title = null;
    target.ll_book = null;
    target.iv_cover = null;
    target.tv_book_title = null;
    target.tv_author = null;
    target.mRatingBar = null;
    target.tv_score_num = null;
    target.tv_content = null;
    target.ll_comment = null;
    target.iv_head_image = null;
    target.tv_userName = null;
    target.rel_vip_level = null;
    target.tv_vip_level = null;
    target.tv_time = null;
    target.tv_comment_content = null;
    target.myRecycleView = null;
    target.et_answer = null;
    target.tv_no_comment = null;
    target.ll_main = null;
    target.iv_no_net = null;
    target.iv_vip_tag = null;

    // Removing each listener releases its captured reference to the activity; the stored view is
    // then dropped as well.
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131231312.setOnClickListener(null);
    view2131231312 = null;
  }
}
