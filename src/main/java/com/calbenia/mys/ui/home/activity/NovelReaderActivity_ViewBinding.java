/*
 * Looks up the views NovelReaderActivity binds from the given root and stores each in the
 * activity's field, checking the type of each one stored. For a clickable view, one lookup serves
 * both the field and the click: the view is found, cast, kept in a private view_ field, and given
 * a debounced listener that forwards the clicked view. onViewClicked must therefore tell the views
 * apart by the argument it receives. unbind clears the activity fields first, then detaches and
 * drops each kept view.
 */
package com.calbenia.mys.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.calbenia.mys.view.page.PageView;

/**
 * Binds NovelReaderActivity's fields to activity_novel_reader and sends its fourteen clickable
 * views to onViewClicked.
 */
public class NovelReaderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the bindings as already
   * released.
   */
  private NovelReaderActivity target;
  /**
   * These fields exist only so unbind can reach the views again to remove their listeners. Two of
   * them, for read_ll_clearCache and ll_switch_chapter, have no matching activity field.
   */
  private View view_read_tv_category;
  private View view_read_tv_night_mode;
  private View view_read_tv_setting;
  private View view_read_tv_pre_chapter;
  private View view_read_tv_next_chapter;
  private View view_tv_toolbar_title;
  private View view_ll_oder;
  private View view_iv_guide;
  private View view_read_ll_downloadAll;
  private View view_btn_repeat;
  private View view_btn_recharge_more;
  private View view_btn_recharge_one;
  private View view_read_ll_clearCache;
  private View view_ll_switch_chapter;

  @UiThread
  public NovelReaderActivity_ViewBinding(NovelReaderActivity target) {
    // The whole window's decor view is searched, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NovelReaderActivity_ViewBinding(final NovelReaderActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable lookup; its value is saved in the matching view_
    // field before it is overwritten.
    View view;
    // findRequiredView throws when the id is absent. The description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.read_tv_category, "field 'mReadTvCategory' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView and throws, naming the field, if
    // the layout uses another type.
    target.mReadTvCategory = Utils.castView(view, R.id.read_tv_category, "field 'mReadTvCategory'", TextView.class);
    view_read_tv_category = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, the only value onViewClicked has to tell the click
        // sources apart.
        target.onViewClicked(p0);
      }
    });
    // Night mode, settings and both chapter arrows follow the same find, cast, store and listen
    // sequence as the category text.
    view = Utils.findRequiredView(source, R.id.read_tv_night_mode, "field 'mReadTvNightMode' and method 'onViewClicked'");
    target.mReadTvNightMode = Utils.castView(view, R.id.read_tv_night_mode, "field 'mReadTvNightMode'", TextView.class);
    view_read_tv_night_mode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_tv_setting, "field 'mReadTvSetting' and method 'onViewClicked'");
    target.mReadTvSetting = Utils.castView(view, R.id.read_tv_setting, "field 'mReadTvSetting'", TextView.class);
    view_read_tv_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are found and cast in one call.
    target.mReadLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mReadLlBottomMenu'", LinearLayout.class);
    target.mReadTvPageTip = Utils.findRequiredViewAsType(source, R.id.read_tv_page_tip, "field 'mReadTvPageTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.read_tv_pre_chapter, "field 'mReadTvPreChapter' and method 'onViewClicked'");
    target.mReadTvPreChapter = Utils.castView(view, R.id.read_tv_pre_chapter, "field 'mReadTvPreChapter'", TextView.class);
    view_read_tv_pre_chapter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mReadSbChapterProgress = Utils.findRequiredViewAsType(source, R.id.read_sb_chapter_progress, "field 'mReadSbChapterProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.read_tv_next_chapter, "field 'mReadTvNextChapter' and method 'onViewClicked'");
    target.mReadTvNextChapter = Utils.castView(view, R.id.read_tv_next_chapter, "field 'mReadTvNextChapter'", TextView.class);
    view_read_tv_next_chapter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top menu bar, chapter list, drawer and page view take no clicks here.
    target.mReadAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mReadAblTopMenu'", AppBarLayout.class);
    target.mRvReadCategory = Utils.findRequiredViewAsType(source, R.id.rv_read_category, "field 'mRvReadCategory'", RecyclerView.class);
    target.mReadDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'mReadDlSlide'", DrawerLayout.class);
    // The cast fails if the layout declares anything other than a PageView at this id.
    target.mPvReadPage = Utils.findRequiredViewAsType(source, R.id.pv_read_page, "field 'mPvReadPage'", PageView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle' and method 'onViewClicked'");
    target.mTvToolbarTitle = Utils.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    view_tv_toolbar_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_oder takes clicks as a whole, while tv_oder below is bound only as text.
    view = Utils.findRequiredView(source, R.id.ll_oder, "field 'll_oder' and method 'onViewClicked'");
    target.ll_oder = Utils.castView(view, R.id.ll_oder, "field 'll_oder'", LinearLayout.class);
    view_ll_oder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_oder = Utils.findRequiredViewAsType(source, R.id.tv_oder, "field 'tv_oder'", TextView.class);
    // iv_guide is cast to ImageView, so a view of another type at this id fails at this lookup.
    view = Utils.findRequiredView(source, R.id.iv_guide, "field 'iv_guide' and method 'onViewClicked'");
    target.iv_guide = Utils.castView(view, R.id.iv_guide, "field 'iv_guide'", ImageView.class);
    view_iv_guide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_ll_downloadAll, "field 'read_ll_downloadAll' and method 'onViewClicked'");
    target.read_ll_downloadAll = Utils.castView(view, R.id.read_ll_downloadAll, "field 'read_ll_downloadAll'", LinearLayout.class);
    view_read_ll_downloadAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The download status text, icon and progress bar are bound without listeners; only the
    // read_ll_downloadAll row takes the click.
    target.tv_download_status = Utils.findRequiredViewAsType(source, R.id.tv_download_status, "field 'tv_download_status'", TextView.class);
    target.iv_startDownload = Utils.findRequiredViewAsType(source, R.id.iv_startDownload, "field 'iv_startDownload'", ImageView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // btn_repeat must be a Button; castView rejects any other view type.
    view = Utils.findRequiredView(source, R.id.btn_repeat, "field 'btn_repeat' and method 'onViewClicked'");
    target.btn_repeat = Utils.castView(view, R.id.btn_repeat, "field 'btn_repeat'", Button.class);
    view_btn_repeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached to mCheckBox or ll_buttons here.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
    target.ll_buttons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'll_buttons'", LinearLayout.class);
    // Both recharge buttons share onViewClicked with the reading controls.
    view = Utils.findRequiredView(source, R.id.btn_recharge_more, "field 'btn_recharge_more' and method 'onViewClicked'");
    target.btn_recharge_more = Utils.castView(view, R.id.btn_recharge_more, "field 'btn_recharge_more'", Button.class);
    view_btn_recharge_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge_one, "field 'btn_recharge_one' and method 'onViewClicked'");
    target.btn_recharge_one = Utils.castView(view, R.id.btn_recharge_one, "field 'btn_recharge_one'", Button.class);
    view_btn_recharge_one = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for the click only. The description names no field, and the activity reaches this view
    // solely through the argument passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.read_ll_clearCache, "method 'onViewClicked'");
    view_read_ll_clearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as read_ll_clearCache: a click target with no field of its own.
    view = Utils.findRequiredView(source, R.id.ll_switch_chapter, "method 'onViewClicked'");
    view_ll_switch_chapter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelReaderActivity target = this.target;
    // A second unbind throws IllegalStateException rather than clearing bindings that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code that still dereferences them gets a
    // NullPointerException.
    target.mReadTvCategory = null;
    target.mReadTvNightMode = null;
    target.mReadTvSetting = null;
    target.mReadLlBottomMenu = null;
    target.mReadTvPageTip = null;
    target.mReadTvPreChapter = null;
    target.mReadSbChapterProgress = null;
    target.mReadTvNextChapter = null;
    target.mReadAblTopMenu = null;
    target.mRvReadCategory = null;
    target.mReadDlSlide = null;
    target.mPvReadPage = null;
    target.mTvToolbarTitle = null;
    target.ll_oder = null;
    target.tv_oder = null;
    target.iv_guide = null;
    target.read_ll_downloadAll = null;
    target.tv_download_status = null;
    target.iv_startDownload = null;
    target.progress_bar = null;
    target.btn_repeat = null;
    target.mCheckBox = null;
    target.ll_buttons = null;
    target.btn_recharge_more = null;
    target.btn_recharge_one = null;

    // Each anonymous listener captures target, so removing it stops the view from holding on to
    // the activity; the view reference is then dropped too.
    view_read_tv_category.setOnClickListener(null);
    view_read_tv_category = null;
    view_read_tv_night_mode.setOnClickListener(null);
    view_read_tv_night_mode = null;
    view_read_tv_setting.setOnClickListener(null);
    view_read_tv_setting = null;
    view_read_tv_pre_chapter.setOnClickListener(null);
    view_read_tv_pre_chapter = null;
    view_read_tv_next_chapter.setOnClickListener(null);
    view_read_tv_next_chapter = null;
    view_tv_toolbar_title.setOnClickListener(null);
    view_tv_toolbar_title = null;
    view_ll_oder.setOnClickListener(null);
    view_ll_oder = null;
    view_iv_guide.setOnClickListener(null);
    view_iv_guide = null;
    view_read_ll_downloadAll.setOnClickListener(null);
    view_read_ll_downloadAll = null;
    view_btn_repeat.setOnClickListener(null);
    view_btn_repeat = null;
    view_btn_recharge_more.setOnClickListener(null);
    view_btn_recharge_more = null;
    view_btn_recharge_one.setOnClickListener(null);
    view_btn_recharge_one = null;
    // The two click-only views are released the same way, even though the activity never had
    // fields for them.
    view_read_ll_clearCache.setOnClickListener(null);
    view_read_ll_clearCache = null;
    view_ll_switch_chapter.setOnClickListener(null);
    view_ll_switch_chapter = null;
  }
}
