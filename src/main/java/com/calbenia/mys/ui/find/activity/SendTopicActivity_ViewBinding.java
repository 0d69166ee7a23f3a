/*
 * Connects a SendTopicActivity to its layout: each required view is looked up under a source view
 * and stored in the activity's fields, and five clickable views get debounced listeners that call
 * the activity's sendPost, addTitle, finishCurrentView, addBook and addImage methods. Those five
 * views are also kept in this object's own fields, because unbind later needs them to detach the
 * listeners. The constructor must run before unbind. unbind works once: it nulls the activity's
 * view fields and the stored click views, and a second call throws IllegalStateException.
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

public class SendTopicActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, held until unbind; null means the bindings were already cleared.
   */
  private SendTopicActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the other View fields
   * below.
   */
  private View view7f080245;

  private View view7f0801dd;

  private View view7f080171;

  private View view7f0801db;

  private View view7f0801dc;

  @UiThread
  public SendTopicActivity_ViewBinding(SendTopicActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendTopicActivity_ViewBinding(final SendTopicActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or the view is not a TextView; the quoted text names the field
    // in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Views that have both a field and a click handler are fetched as a plain View first, so the
    // same object can be cast into the field, stored here and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'sendPost'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view7f080245 = view;
    // The anonymous listener captures target, so a quick double tap is debounced rather than
    // sending the post twice, and the activity stays referenced until unbind clears the listener.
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
    // rel_back has a handler but no field in the activity, so the view is stored only in this
    // binding.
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
    // The local copy lets this.target be nulled first, so any later call reaches the throw above.
    SendTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are cleared; the activity's views become
    // unreachable through these fields after this.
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

    // Removing each listener drops the captured activity reference held by the view; each stored
    // view is then nulled too.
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
