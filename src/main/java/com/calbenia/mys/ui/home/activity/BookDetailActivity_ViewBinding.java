/*
 * Connects the views of a book detail screen to fields of BookDetailActivity and hooks sixteen
 * click targets to its handler methods. The two-argument constructor looks up every view under a
 * root and assigns it to the activity. It then attaches a debouncing listener to each clickable
 * view and keeps that view in one of sixteen private fields. unbind() reverses this: it nulls
 * every activity field, detaches each listener and forgets the stored views. It throws if called a
 * second time. Construction must follow the layout inflation, or the required lookups fail.
 */
package com.calbenia.mys.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.calbenia.mys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() nulls it first, and that null is what makes a repeated unbind
   * throw.
   */
  private BookDetailActivity target;

  /**
   * ll_showAll view, kept only so unbind() can detach the listener that calls showAll; the
   * activity also holds it as ll_showAll.
   */
  private View view2131230985;

  /**
   * tv_lookMoreComment view, stored both here and on the activity, because it is a field and also
   * a click source for lookMoreComment.
   */
  private View view2131231270;

  /**
   * rel_back has no activity field. From here down, each private view belongs to a click-only
   * target that only this binding references.
   */
  private View view2131231089;

  private View view2131230908;

  private View view2131230934;

  private View view2131231272;

  private View view2131230941;

  private View view2131230947;

  private View view2131230973;

  private View view2131230978;

  private View view2131230943;

  private View view2131230976;

  private View view2131230975;

  private View view2131231229;

  private View view2131230936;

  private View view2131231314;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // Binds against the whole window's decor view; the content layout must already be set, or the
    // first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails fast with an IllegalStateException naming the field when
    // the id is absent or the view has the wrong class. A layout edit that removes or retypes one
    // of these ids breaks binding, not a later access.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.iv_book_bg = Utils.findRequiredViewAsType(source, R.id.iv_book_bg, "field 'iv_book_bg'", ImageView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
    target.tv_score_num = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tv_score_num'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_read_number = Utils.findRequiredViewAsType(source, R.id.tv_read_number, "field 'tv_read_number'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_last_title = Utils.findRequiredViewAsType(source, R.id.tv_last_title, "field 'tv_last_title'", TextView.class);
    target.tv_update_date = Utils.findRequiredViewAsType(source, R.id.tv_update_date, "field 'tv_update_date'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tv_peachBlossom = Utils.findRequiredViewAsType(source, R.id.tv_peachBlossom, "field 'tv_peachBlossom'", TextView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    // One lookup feeds both the ll_showAll field and its handler; castView checks that it is a
    // LinearLayout before assignment.
    view = Utils.findRequiredView(source, R.id.ll_showAll, "field 'll_showAll' and method 'showAll'");
    target.ll_showAll = Utils.castView(view, R.id.ll_showAll, "field 'll_showAll'", LinearLayout.class);
    view2131230985 = view;
    // The debouncing listener ignores a click posted before the previous one is processed, so
    // showAll runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAll();
      }
    });
    // myRecycleView_otherBook is a second list, separate from myRecycleView above, and is bound to
    // its own field.
    target.myRecycleView_otherBook = Utils.findRequiredViewAsType(source, R.id.myRecycleView_otherBook, "field 'myRecycleView_otherBook'", RecyclerView.class);
    // Same pattern as ll_showAll: the view becomes the tv_lookMoreComment field and also triggers
    // lookMoreComment.
    view = Utils.findRequiredView(source, R.id.tv_lookMoreComment, "field 'tv_lookMoreComment' and method 'lookMoreComment'");
    target.tv_lookMoreComment = Utils.castView(view, R.id.tv_lookMoreComment, "field 'tv_lookMoreComment'", TextView.class);
    view2131231270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookMoreComment();
      }
    });
    // findRequiredView without a type returns a plain View, so view_lookMoreComment is only
    // checked for presence, not class.
    target.view_lookMoreComment = Utils.findRequiredView(source, R.id.view_lookMoreComment, "field 'view_lookMoreComment'");
    target.ll_author_other = Utils.findRequiredViewAsType(source, R.id.ll_author_other, "field 'll_author_other'", LinearLayout.class);
    target.iv_author_other_cover = Utils.findRequiredViewAsType(source, R.id.iv_author_other_cover, "field 'iv_author_other_cover'", ImageView.class);
    target.tv_author_other_title = Utils.findRequiredViewAsType(source, R.id.tv_author_other_title, "field 'tv_author_other_title'", TextView.class);
    target.tv_author_other_author = Utils.findRequiredViewAsType(source, R.id.tv_author_other_author, "field 'tv_author_other_author'", TextView.class);
    target.tv_author_other_status = Utils.findRequiredViewAsType(source, R.id.tv_author_other_status, "field 'tv_author_other_status'", TextView.class);
    target.tv_author_other_count = Utils.findRequiredViewAsType(source, R.id.tv_author_other_count, "field 'tv_author_other_count'", TextView.class);
    target.tv_author_other_type = Utils.findRequiredViewAsType(source, R.id.tv_author_other_type, "field 'tv_author_other_type'", TextView.class);
    // view_other_author is likewise bound as an untyped View.
    target.view_other_author = Utils.findRequiredView(source, R.id.view_other_author, "field 'view_other_author'");
    target.ll_read_other = Utils.findRequiredViewAsType(source, R.id.ll_read_other, "field 'll_read_other'", LinearLayout.class);
    target.tv_startRead = Utils.findRequiredViewAsType(source, R.id.tv_startRead, "field 'tv_startRead'", TextView.class);
    // The countdown widget comes from a third-party library; binding only stores it, and any start
    // or stop happens in the activity.
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
    target.ll_free = Utils.findRequiredViewAsType(source, R.id.ll_free, "field 'll_free'", LinearLayout.class);
    target.tv_wordCount = Utils.findRequiredViewAsType(source, R.id.tv_wordCount, "field 'tv_wordCount'", TextView.class);
    // From here every lookup is click-only: the view is stored in a private field of this binding
    // and never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentView'");
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentView();
      }
    });
    // iv_make_score routes to makeScore; without the stored reference unbind() could not remove
    // this listener.
    view = Utils.findRequiredView(source, R.id.iv_make_score, "method 'makeScore'");
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeScore();
      }
    });
    // ll_author and tv_look_more_other, just below, are distinct views with distinct handlers,
    // searchAuthorBook and searchAuthorBook1.
    view = Utils.findRequiredView(source, R.id.ll_author, "method 'searchAuthorBook'");
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchAuthorBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_more_other, "method 'searchAuthorBook1'");
    view2131231272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchAuthorBook1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_catalogue, "method 'catalogue'");
    view2131230941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.catalogue();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'fansClick'");
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fansClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_peachBlossom, "method 'sendPeachBlossom'");
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPeachBlossom();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reward, "method 'reward'");
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reward();
      }
    });
    // In this binding ll_comment is only a click source for comment(); the activity gets no
    // ll_comment field from it.
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'comment'");
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read, "method 'read'");
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.read();
      }
    });
    // ll_pull_to_bookshelf triggers pullToBookshelf; like the other listeners here it captures the
    // final target.
    view = Utils.findRequiredView(source, R.id.ll_pull_to_bookshelf, "method 'pullToBookshelf'");
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pullToBookshelf();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_read_other, "method 'changeOtherRead'");
    view2131231229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeOtherRead();
      }
    });
    // ll_author_other_click is a click source separate from ll_author_other, which is bound above
    // only as a LinearLayout field.
    view = Utils.findRequiredView(source, R.id.ll_author_other_click, "method 'clickAuthorOther'");
    view2131230936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAuthorOther();
      }
    });
    // tv_share is the last click target; it calls shareBook and is kept for unbind().
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'shareBook'");
    view2131231314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareBook();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field before clearing means a second call finds
    // null and throws "Bindings already cleared.".
    BookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor set is reset to null. The activity must not read these
    // fields after unbind, or it will get null.
    target.smartRefreshLayout = null;
    target.iv_book_bg = null;
    target.iv_cover = null;
    target.tv_number = null;
    target.tv_name = null;
    target.mRatingBar = null;
    target.tv_score_num = null;
    target.tv_author = null;
    target.tv_status = null;
    target.tv_type = null;
    target.tv_read_number = null;
    target.tv_content = null;
    target.tv_last_title = null;
    target.tv_update_date = null;
    target.tv_fans = null;
    target.tv_peachBlossom = null;
    target.tv_reward = null;
    target.myRecycleView = null;
    target.tv_no_data = null;
    target.ll_showAll = null;
    target.myRecycleView_otherBook = null;
    target.tv_lookMoreComment = null;
    target.view_lookMoreComment = null;
    target.ll_author_other = null;
    target.iv_author_other_cover = null;
    target.tv_author_other_title = null;
    target.tv_author_other_author = null;
    target.tv_author_other_status = null;
    target.tv_author_other_count = null;
    target.tv_author_other_type = null;
    target.view_other_author = null;
    target.ll_read_other = null;
    target.tv_startRead = null;
    target.countdownView = null;
    target.ll_main = null;
    target.iv_no_net = null;
    target.ll_free = null;
    target.tv_wordCount = null;

    // Each stored view has its listener removed before the reference is dropped, so no view keeps
    // the anonymous listener, and through it the activity, alive.
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131231229.setOnClickListener(null);
    view2131231229 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    // tv_share is cleared last; the order of removals does not matter, as each targets a different
    // view.
    view2131231314.setOnClickListener(null);
    view2131231314 = null;
  }
}
