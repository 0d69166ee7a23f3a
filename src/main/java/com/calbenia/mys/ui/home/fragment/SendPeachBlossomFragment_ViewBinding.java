/*
 * Connects a SendPeachBlossomFragment to its inflated layout. The constructor looks up twelve
 * views by id and stores them in the fragment's fields. It then gives seven more views click
 * listeners that forward to the fragment's peachBlossom and send1 through send6 methods, keeping
 * each of those views so unbind can detach its listener later. The constructor needs a layout that
 * contains every id, and unbind may run only once afterwards, since a second call throws.
 */
package com.calbenia.mys.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SendPeachBlossomFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private SendPeachBlossomFragment target;

  /**
   * Held only so unbind can remove the listener set on the ll_peach_blossom view; the tvSend
   * fields below do the same for tv_send1 to tv_send6.
   */
  private View llPeachBlossomView;

  private View tvSend1View;

  private View tvSend2View;

  private View tvSend3View;

  private View tvSend4View;

  private View tvSend5View;

  private View tvSend6View;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is absent from source or the
   * view is not of the requested class, Butter Knife throws an IllegalStateException naming the
   * quoted field or method, so the layout and these bindings must change together.
   */
  @UiThread
  public SendPeachBlossomFragment_ViewBinding(final SendPeachBlossomFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_month_rank = Utils.findRequiredViewAsType(source, R.id.tv_month_rank, "field 'tv_month_rank'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_author1 = Utils.findRequiredViewAsType(source, R.id.tv_author1, "field 'tv_author1'", TextView.class);
    target.tv_author_say = Utils.findRequiredViewAsType(source, R.id.tv_author_say, "field 'tv_author_say'", TextView.class);
    target.tv_residue_ticket = Utils.findRequiredViewAsType(source, R.id.tv_residue_ticket, "field 'tv_residue_ticket'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.ll_author_say = Utils.findRequiredViewAsType(source, R.id.ll_author_say, "field 'll_author_say'", LinearLayout.class);
    target.iv_no_net = Utils.findRequiredViewAsType(source, R.id.iv_no_net, "field 'iv_no_net'", ImageView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    // The same local view is reused for each clickable. It is stored in its holder field before
    // the listener is set, so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ll_peach_blossom, "method 'peachBlossom'");
    llPeachBlossomView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its next posted
    // task, so a rapid double tap calls peachBlossom once; this holds across all the debounced
    // listeners here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.peachBlossom();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send1, "method 'send1'");
    tvSend1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send2, "method 'send2'");
    tvSend2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send3, "method 'send3'");
    tvSend3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send4, "method 'send4'");
    tvSend4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send4();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send5, "method 'send5'");
    tvSend5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send5();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send6, "method 'send6'");
    tvSend6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send6();
      }
    });
  }

  /**
   * Reads and clears target first, so a second call finds null and throws instead of touching the
   * views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    SendPeachBlossomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the layout.
    target.smartRefreshLayout = null;
    target.tv_month_rank = null;
    target.iv_cover = null;
    target.tv_book_name = null;
    target.tv_author = null;
    target.tv_author1 = null;
    target.tv_author_say = null;
    target.tv_residue_ticket = null;
    target.text1 = null;
    target.ll_author_say = null;
    target.iv_no_net = null;
    target.ll_main = null;

    // Each anonymous listener holds the final target, so it is detached before its holder field is
    // cleared; otherwise the view would keep the fragment reachable.
    llPeachBlossomView.setOnClickListener(null);
    llPeachBlossomView = null;
    tvSend1View.setOnClickListener(null);
    tvSend1View = null;
    tvSend2View.setOnClickListener(null);
    tvSend2View = null;
    tvSend3View.setOnClickListener(null);
    tvSend3View = null;
    tvSend4View.setOnClickListener(null);
    tvSend4View = null;
    tvSend5View.setOnClickListener(null);
    tvSend5View = null;
    tvSend6View.setOnClickListener(null);
    tvSend6View = null;
  }
}
