package com.calbenia.mys.ui.mine.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.login.bean.PersonalMessageBean;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.SharedPreUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the Mine screens' tests share: logging in as the app keeps the user, taps, rows and texts. */
final class Screens {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Screens() {
    }

    /** Starts the screen with the intent; {@link #closeAll} destroys it, so it stops hearing later tests' replies. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    static void closeAll() {
        shadowOf(getMainLooper()).idle();
        for (ActivityController<?> controller : opened) controller.destroy();
        opened.clear();
    }

    /** Keeps the server's user as the signed-in one, as the app does after getUsr. */
    static void logIn(StandInApi api, String id) {
        String user = api.server.store().find("users", "id", id).toJSONString();
        PersonalMessageBean bean = JsonUtils.jsonToObjectForFastJson(user, PersonalMessageBean.class);
        MyApplication.getInstance().setPersonalMessageBean(bean);
        SharedPreUtils.getInstance().putString("token", bean.getToken());
    }

    /** The list's row at the position, after a layout pass. */
    static View row(Activity a, int listId, int position) {
        return row((RecyclerView) a.findViewById(listId), position);
    }

    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Taps the view and lets the main looper run (ButterKnife ignores further taps until its post has run). */
    static void click(Object root, int id) {
        // A frame first: a dialog just shown is attached then, so the tap's re-enabling post runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        find(root, id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    private static View find(Object root, int id) {
        if (root instanceof Activity) return ((Activity) root).findViewById(id);
        if (root instanceof Dialog) return ((Dialog) root).findViewById(id);
        return ((View) root).findViewById(id);
    }
}
