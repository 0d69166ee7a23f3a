package com.calbenia.mys;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.login.bean.PersonalMessageBean;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.SharedPreUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Starts the stand-in API server on a free port, points the app at it, and waits for its replies.
 * Screens started here are destroyed after the test, so none hears later tests' replies on the shared EventBus.
 */
public class StandInApi extends ExternalResource {
    public final ApiServer server = new ApiServer();
    public final List<ActivityController<?>> started = new ArrayList<>();
    private final List<ResponseEvent> events = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        server.start(0);
        System.setProperty("mys.api", server.getBaseUrl());
        // The address that SplashActivity sets on a first start.
        HttpRequestUrl.getInstans().setBaseUrl_hant();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void after() {
        idle();
        for (ActivityController<?> c : started) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        server.stop();
        System.clearProperty("mys.api");
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        events.add(event);
    }

    /** Idles the main looper until the reply of this type with this code has come (10 s at most). */
    public ResponseEvent await(int type, int code) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
            for (ResponseEvent event : events) {
                if (event.type == type && event.code == code) {
                    events.remove(event);
                    return event;
                }
            }
        }
        throw new AssertionError("no reply of type " + type + " with code " + code);
    }

    /** Codes of the replies of this type that have come so far, in order. */
    public int[] codes(int type) {
        return events.stream().filter(e -> e.type == type).mapToInt(e -> e.code).toArray();
    }

    /** Starts the screen with the intent (null: none); it is destroyed after the test. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        idle();
        return c.get();
    }

    /** The server's record of the user. */
    public JSONObject user(String id) {
        return server.store().find("users", "id", id);
    }

    /** Keeps the server's user as the signed-in one, as the app does after getUsr: the cached bean, the id and the token. */
    public JSONObject logIn(String id) {
        JSONObject user = user(id);
        MyApplication.getInstance().setPersonalMessageBean(JsonUtils.jsonToObjectForFastJson(user.toJSONString(), PersonalMessageBean.class));
        SharedPreUtils.getInstance().putString("userID", id);
        SharedPreUtils.getInstance().putString("token", user.getString("token"));
        return user;
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Taps the view with this id in the Activity, Dialog or View. A frame first: a dialog just shown is attached then.
     * The looper after: ButterKnife takes no further tap until the tap's post has run.
     */
    public static void click(Object root, int id) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        find(root, id).performClick();
        idle();
    }

    public static void type(Object root, int id, String text) {
        ((TextView) find(root, id)).setText(text);
    }

    public static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    private static View find(Object root, int id) {
        if (root instanceof Activity) return ((Activity) root).findViewById(id);
        if (root instanceof Dialog) return ((Dialog) root).findViewById(id);
        return ((View) root).findViewById(id);
    }

    /** The row at the position, the list laid out first with room for every row. */
    public static View row(RecyclerView list, int position) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The text of the view with this id in each row. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count(list); i++) texts.add(text(row(list, i), id));
        return texts;
    }

    /** The intent of the next screen that this one started, which must be of this type. */
    public static Intent next(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** The latest dialog of this type shown, or null. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        T last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d)) last = type.cast(d);
        return last;
    }

    /** The added fragment of this type among these fragments and theirs, or null. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }
}
