/*
 * Connects a LevelRuleActivity to its layout. The constructor finds ten views in the given root,
 * casts each one to the type of the matching activity field, and sends clicks on the back view to
 * finishCurrentView. unbind sets those fields back to null and detaches the click listener, so
 * code that runs after unbind must not touch the activity's view fields.
 */
package com.calbenia.mys.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;
import com.calbenia.mys.view.CircularImage;

public class LevelRuleActivity_ViewBinding implements Unbinder {
  private LevelRuleActivity target;

  private View view2131230958;

  @UiThread
  public LevelRuleActivity_ViewBinding(LevelRuleActivity target) {
    // Uses the decor view as the root, so this overload works only after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelRuleActivity_ViewBinding(final LevelRuleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, so layout ids and field types must match.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.myCircular = Utils.findRequiredViewAsType(source, R.id.myCircular, "field 'myCircular'", CircularImage.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.rel_level_bg = Utils.findRequiredViewAsType(source, R.id.rel_level_bg, "field 'rel_level_bg'", RelativeLayout.class);
    target.tv_level_name = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tv_level_name'", TextView.class);
    target.tv_upgrade_count = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_count, "field 'tv_upgrade_count'", TextView.class);
    target.tv_upgrade_Name = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_Name, "field 'tv_upgrade_Name'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.iv_vip_tag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'iv_vip_tag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_back, "method 'finishCurrentView'");
    // Kept so unbind can remove the listener and drop the view reference.
    view2131230958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrentView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelRuleActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind already ran, so a second
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.myCircular = null;
    target.tv_userName = null;
    target.rel_level_bg = null;
    target.tv_level_name = null;
    target.tv_upgrade_count = null;
    target.tv_upgrade_Name = null;
    target.text1 = null;
    target.text2 = null;
    target.iv_vip_tag = null;

    view2131230958.setOnClickListener(null);
    view2131230958 = null;
  }
}
