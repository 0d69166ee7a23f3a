/*
 * Wires the views of a SendPostActivity layout into that activity's fields and sends clicks on
 * five views to its handler methods, then undoes this on unbind. The constructor looks up every
 * view from one root, by default the window's decor view. It assigns fourteen typed fields and
 * keeps each clickable view in its own private field so unbind can later detach its listener.
 * unbind is meant to run once after construction: it clears the target's fields and listeners, and
 * a second call throws.
 */
package com.calbenia.mys.ui.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

import jp.wasabeef.richeditor.RichEditor;

public class SendPostActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null as its marker that the bindings were already
   * cleared.
   */
  private SendPostActivity target;

  /**
   * Each view7f field holds a view whose click listener the constructor set, kept only so unbind
   * can remove that listener again.
   */
  private View view7f080245;

  private View view7f0801dd;

  private View view7f080171;

  private View view7f0801db;

  private View view7f0801dc;

  @UiThread
  public SendPostActivity_ViewBinding(SendPostActivity target) {
    // Binding from the decor view means each id is searched across the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendPostActivity_ViewBinding(final SendPostActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_right is both a field and a click source, so it is found once, then cast for the field
    // and stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'sendPost'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view7f080245 = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread runs
    // the re-enable posted by the first click, so a fast double tap on send calls sendPost once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPost();
      }
    });
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_title, "field 'tv_add_title' and method 'addTitle'");
    target.tv_add_title = Utils.castView(view, R.id.tv_add_title, "field 'tv_add_title'", TextView.class);
    view7f0801dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTitle();
      }
    });
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'richEditor'", RichEditor.class);
    target.ll_switch_book = Utils.findRequiredViewAsType(source, R.id.ll_switch_book, "field 'll_switch_book'", LinearLayout.class);
    target.iv_switch_book_cover = Utils.findRequiredViewAsType(source, R.id.iv_switch_book_cover, "field 'iv_switch_book_cover'", ImageView.class);
    target.tv_switch_book_title = Utils.findRequiredViewAsType(source, R.id.tv_switch_book_title, "field 'tv_switch_book_title'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
    target.tv_score_num = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tv_score_num'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // rel_back has no field on the target, so this view is held only in view7f080171 for unbind.
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentView'");
    view7f080171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_book, "method 'addBook'");
    view7f0801db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_image, "method 'addImage'");
    view7f0801dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPostActivity target = this.target;
    // A second unbind finds target already null and fails here instead of dereferencing cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else so that the guard above trips on any later call.
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.ll_title = null;
    target.et_title = null;
    target.tv_add_title = null;
    target.richEditor = null;
    target.ll_switch_book = null;
    target.iv_switch_book_cover = null;
    target.tv_switch_book_title = null;
    target.mRatingBar = null;
    target.tv_score_num = null;
    target.tv_author = null;
    target.tv_status = null;
    target.tv_type = null;

    // Removing each listener drops the anonymous classes that hold the target, so the views no
    // longer keep the activity reachable.
    view7f080245.setOnClickListener(null);
    view7f080245 = null;
    view7f0801dd.setOnClickListener(null);
    view7f0801dd = null;
    view7f080171.setOnClickListener(null);
    view7f080171 = null;
    view7f0801db.setOnClickListener(null);
    view7f0801db = null;
    view7f0801dc.setOnClickListener(null);
    view7f0801dc = null;
  }
}
