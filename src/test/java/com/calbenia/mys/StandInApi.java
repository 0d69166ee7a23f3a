package com.calbenia.mys;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.calbenia.mys.http.ResponseEvent;

import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/** Starts the stand-in API server on a free port, points the app at it, and waits for its replies. */
public class StandInApi extends ExternalResource {
    public final ApiServer server = new ApiServer();
    private final List<ResponseEvent> events = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        server.start(0);
        System.setProperty("mys.api", server.getBaseUrl());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void after() {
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
            shadowOf(getMainLooper()).idle();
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
}
