package com.calbenia.mys.http;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.calbenia.mys.ui.login.bean.PersonalMessageBean;
import com.calbenia.mys.utils.JsonUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

@RunWith(RobolectricTestRunner.class)
public class OkGoManagerTest {
    private final List<ResponseEvent> events = new ArrayList<>();
    private HttpServer server;

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (server != null) server.stop(0);
        System.clearProperty("mys.api");
    }

    @Test
    public void doPostV2PostsStartReplyAndFinish() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String echo = new String(exchange.getRequestBody().readAllBytes(), UTF_8) + " " + exchange.getRequestURI().getQuery();
            byte[] reply = ("{\"status\":true,\"msg\":\"" + echo + "\",\"data\":{\"id\":\"7\"}}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        post(server.getAddress().getPort());

        assertArrayEquals(new int[]{1, 2, 5}, codes());
        ResponseEvent reply = events.get(1);
        assertEquals(103, reply.type);
        assertTrue(reply.status);
        assertEquals("ac=getUsr language=zh-Hans", reply.msg);
        assertEquals("7", JsonUtils.jsonToObjectForFastJson(reply.data, PersonalMessageBean.class).getId());
    }

    @Test
    public void doPostV2PostsErrorWhenNothingListens() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        post(port);

        assertArrayEquals(new int[]{1, 3, 5}, codes());
        assertEquals(103, events.get(1).type);
        assertNull(events.get(1).msg);
    }

    private void post(int port) throws InterruptedException {
        System.setProperty("mys.api", "http://127.0.0.1:" + port + "/api321az.php");
        HttpRequestUrl.getInstans().setBaseUrl_hans();
        Map<String, Object> params = new HashMap<>();
        params.put("ac", "getUsr");
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, RuntimeEnvironment.getApplication(), params, 103);
        for (int i = 0; i < 500 && (events.isEmpty() || events.get(events.size() - 1).code != 5); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private int[] codes() {
        return events.stream().mapToInt(e -> e.code).toArray();
    }
}
