/*
 * Posts a login to the test API server through OkGoManager. The test then reads the ResponseEvents
 * tagged with type 101: code 1 on start, 2 for the reply, 3 on a failed request and 5 on finish.
 */
package com.calbenia.mys.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.login.bean.LoginSuccessBean;
import com.calbenia.mys.utils.JsonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OkGoManagerTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Test
    public void loginPostsStartReplyAndFinish() throws Exception {
        login("123456");
        ResponseEvent reply = api.await(101, 2);
        api.await(101, 5);
        assertTrue(reply.status);
        assertEquals("tok-reader-1", JsonUtils.jsonToObjectForFastJson(reply.data, LoginSuccessBean.class).getToken());

        login("wrong");
        reply = api.await(101, 2);
        assertFalse(reply.status);
        assertEquals("密码错误", reply.msg);
        // await removes each event it matches, so what remains is the start code of each login
        // plus the unawaited finish of the second.
        assertArrayEquals(new int[]{1, 1, 5}, api.codes(101));
    }

    @Test
    public void postsErrorWhenNothingListens() throws Exception {
        // With the server stopped the post fails, so an error event (code 3) comes instead of a
        // reply, still followed by the finish.
        api.server.stop();
        login("123456");
        assertNull(api.await(101, 3).msg);
        api.await(101, 5);
    }

    private void login(String pwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("ac", "login");
        params.put("mobile", "13800000001");
        params.put("pwd", pwd);
        // 101 tags every ResponseEvent of this request, and the tests filter on it.
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, RuntimeEnvironment.getApplication(), params, 101);
    }
}
