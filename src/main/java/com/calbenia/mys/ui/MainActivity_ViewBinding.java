/*
 * Butter Knife binding for MainActivity. The constructor looks up the frame layout and the four
 * tab views by id and stores them in the activity's fields. It also attaches a click listener to
 * each tab that forwards to menuClick, and keeps each tab view so unbind can later detach the
 * listeners and clear the fields. Only one unbind is allowed per binding.
 */
package com.calbenia.mys.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbenia.mys.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Each numbered field holds one tab view, so that unbind can remove that view's listener.
     */
    private View view2131231341;
    private View view2131231343;
    private View view2131231340;
    private View view2131231342;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
        // findRequiredView throws if the id is missing. The description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.txt_home, "field 'txt_home' and method 'menuClick'");
        target.txt_home = Utils.castView(view, R.id.txt_home, "field 'txt_home'", LinearLayout.class);
        view2131231341 = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks. It passes the clicked view
        // to menuClick, whose id picks the tab.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_shelf, "field 'txt_shelf' and method 'menuClick'");
        target.txt_shelf = Utils.castView(view, R.id.txt_shelf, "field 'txt_shelf'", LinearLayout.class);
        view2131231343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_find, "field 'txt_find' and method 'menuClick'");
        target.txt_find = Utils.castView(view, R.id.txt_find, "field 'txt_find'", LinearLayout.class);
        view2131231340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_mine, "field 'txt_mine' and method 'menuClick'");
        target.txt_mine = Utils.castView(view, R.id.txt_mine, "field 'txt_mine'", LinearLayout.class);
        view2131231342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second call to unbind throws here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameLayout = null;
        target.txt_home = null;
        target.txt_shelf = null;
        target.txt_find = null;
        target.txt_mine = null;

        // Detaching the listeners stops the tab views from calling back into an activity that has
        // been unbound.
        view2131231341.setOnClickListener(null);
        view2131231341 = null;
        view2131231343.setOnClickListener(null);
        view2131231343 = null;
        view2131231340.setOnClickListener(null);
        view2131231340 = null;
        view2131231342.setOnClickListener(null);
        view2131231342 = null;
    }
}
