/*
 * Wraps the OkGo HTTP library for the app's network calls. init configures the shared OkGo client
 * once with timeouts, fallback caching, retries and common headers, and AddHeader later fills in
 * the token header. The int-typed request methods send a POST and turn every OkGo lifecycle
 * callback into a ResponseEvent posted on the default EventBus, stamped with the caller's context,
 * the url, a status code and, except in doPostV3, the caller's type, so subscribers pick out their
 * own replies by those fields. The generic doPost overload posts no events and hands OkGo the
 * caller's callback instead.
 */
package com.calbenia.mys.http;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.calbenia.mys.http.prop.ConfigUrl;
import com.calbenia.mys.utils.AppUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGoManager {

    private static final String TAG = "OkGoManager";
    /**
     * Created on the first getInstance call; the manager keeps no other state, since headers and
     * client settings live in OkGo itself.
     */
    private static OkGoManager okGoManager;

    /**
     * Synchronized so threads racing on the first call still create only one manager.
     */
    public static synchronized OkGoManager getInstance() {
        if (okGoManager == null) {
            okGoManager = new OkGoManager();
        }
        return okGoManager;
    }

    /**
     * Writes the token under the same key that init seeded, so it takes the place of the empty
     * starting value in the headers OkGo returns as common headers; calling again replaces the
     * earlier token.
     */
    public void AddHeader(String token){
        HttpHeaders headers = OkGo.getInstance().getCommonHeaders();
        headers.put("token", token);
    }

    /**
     * Static and separate from getInstance, so it configures OkGo once for the application;
     * requests sent before it runs do not get these timeouts, cache rules or headers.
     */
    public static synchronized void init(Application application) {
        HttpHeaders headers = new HttpHeaders();
        // The token header starts with an empty value until AddHeader supplies one.
        headers.put("token", "");
        headers.put("Content-Type", "application/json");
        // 60 * 1000 gives 60000 ms, so connect, read and write each wait up to 60 seconds before
        // the call fails.
        final long TIMEOUT = 60 * 1000;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        builder.connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS);

        // REQUEST_FAILED_READ_CACHE tries the network first and falls back to a stored response
        // only when the request fails, which is what triggers the onCacheSuccess callbacks below;
        // a cache time of -1 keeps entries without expiry, and up to 3 retries are made before an
        // error is reported.
        OkGo.getInstance().init(application)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .setCacheTime(-1)
                .setRetryCount(3)
                .addCommonHeaders(headers);
    }

    // Posted event codes: 1 start, 2 success, 3 error, 4 cache success, 5 finish
    public void doPost(final String url, final Context context, Map<String, Object> params, final int type) {
        // Gson turns the map into one JSON string that serves as both the request body and part of
        // the cache key; for example url "u" with {"id":1} gives the key u{"id":1}, so the same
        // url with different params is cached separately.
        String jsonParams = new Gson().toJson(params);
        LogUtils.printE(TAG, "doPost:", "url:" + url);
        LogUtils.printE(TAG, "doPost:", "params:" + jsonParams);
        // Using the context as OkGo's tag lets every request started from one context be cancelled
        // together by that tag.
        OkGo.<String>post(url)
                .tag(context)
                .cacheKey(url + jsonParams)
                .headers("content-type", "application/json")
                .upJson(jsonParams)
                .execute(new StringCallback() {
                    // The body is parsed into a ResponseEvent so server fields reach subscribers;
                    // if JsonUtils returns null, an empty event is posted anyway so a success is
                    // still reported.
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.printE(TAG, "doPost:", "response onSuccess:" + response.body());
                        ResponseEvent responseEvent = JsonUtils.jsonToObjectForFastJson(response.body(), ResponseEvent.class);
                        if (responseEvent == null) {
                            responseEvent = new ResponseEvent();
                        }
                        // These four fields are set after parsing, so any same-named values in the
                        // server JSON are overwritten by the local context, url, status and type.
                        responseEvent.tag = context;
                        responseEvent.url = url;
                        responseEvent.code = ConfigUrl.Status.onSuccess;
                        responseEvent.type = type;
                        EventBus.getDefault().post(responseEvent);
                    }

                    // The error body is only logged, not parsed; subscribers get just the error
                    // status plus the tag, url and type.
                    @Override
                    public void onError(Response<String> response) {
                        LogUtils.printE(TAG, "doPost:", "onError:" + response.body());
                        ResponseEvent responseEvent = new ResponseEvent();
                        responseEvent.tag = context;
                        responseEvent.url = url;
                        responseEvent.code = ConfigUrl.Status.onError;
                        responseEvent.type = type;
                        EventBus.getDefault().post(responseEvent);
                    }

                    // Reached under the fallback cache mode when the network call failed but a
                    // stored response exists for this cache key; the onCache status lets
                    // subscribers tell it apart from a live reply.
                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        ResponseEvent responseEvent = JsonUtils.jsonToObjectForFastJson(response.body(), ResponseEvent.class);
                        if (responseEvent == null) {
                            responseEvent = new ResponseEvent();
                        }
                        responseEvent.tag = context;
                        responseEvent.url = url;
                        responseEvent.code = ConfigUrl.Status.onCache;
                        responseEvent.type = type;
                        EventBus.getDefault().post(responseEvent);
                    }

                    // Sent before the request goes out, so a subscriber can show progress for this
                    // type.
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        ResponseEvent responseEvent = new ResponseEvent();
                        responseEvent.tag = context;
                        responseEvent.url = url;
                        responseEvent.code = ConfigUrl.Status.onStart;
                        responseEvent.type = type;
                        EventBus.getDefault().post(responseEvent);
                    }

                    // OkGo calls this last, after success, error or cache delivery, so subscribers
                    // can rely on it to end progress display whatever the outcome.
                    @Override
                    public void onFinish() {
                        ResponseEvent responseEvent = new ResponseEvent();
                        responseEvent.tag = context;
                        responseEvent.url = url;
                        responseEvent.code = ConfigUrl.Status.onFinish;
                        responseEvent.type = type;
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }
    
    /**
     * Builds the same JSON body and cache key as the int-typed doPost, but posts no EventBus
     * events; the caller's callback receives every lifecycle call and must convert the response
     * itself.
     */
    public <T> void doPost(final String url, final Context context, Map<String, Object> params, final Callback<T> callback) {
        String jsonParams = new Gson().toJson(params);
        LogUtils.printE(TAG, "doPost:", "url:" + url);
        LogUtils.printE(TAG, "doPost:", "params:" + jsonParams);
        OkGo.<T>post(url)
                .tag(context)
                .cacheKey(url + jsonParams)
                .upJson(jsonParams)
                .execute(callback);
    }

    /**
     * Sends the params as form fields instead of a JSON body, and sets no explicit cache key,
     * while still posting the same five ResponseEvent statuses as doPost.
     */
    public void doPostV2(final String url, final Context context, Map<String, Object> params, final int type) {
        PostRequest<String> request = OkGo.<String>post(url).tag(context);
        // A null map is allowed and sends the POST with no fields.
        if (params != null) {
            Set<String> paramsKeys = params.keySet();
            for (String str : paramsKeys) {
                LogUtils.printE(TAG, "doPostV2:", "params: key= " + str + " and value= " + params.get(str));
                // 1 int, 2 String, 3 double, 4 float, 5 long, 6 boolean
                switch (AppUtils.getType(params.get(str))) {
                    // Each value is converted to the Java type its code names before being added,
                    // so the field is sent with that type's text form; the true flag replaces any
                    // earlier value under the same key.
                    case 1:
                        request.params(str, AppUtils.getIntegerValue(params.get(str)), true);
                        break;
                    case 2:
                        request.params(str, AppUtils.getStringValue(params.get(str)), true);
                        break;
                    case 3:
                        request.params(str, AppUtils.getDoubleValue(params.get(str)), true);
                        break;
                    case 4:
                        request.params(str, AppUtils.getFloatValue(params.get(str)), true);
                        break;
                    case 5:
                        request.params(str, AppUtils.getLongValue(params.get(str)), true);
                        break;
                    case 6:
                        request.params(str, AppUtils.getBooleanValue(params.get(str)), true);
                        break;
                    // A value whose type code is outside 1 to 6 is skipped, so that key is not
                    // sent at all.
                    default:
                        break;
                }
            }
        }
        // Same event mapping as doPost: parsed body on success and cache hits, bare events for
        // start, error and finish.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.printE(TAG, "doPostV2:", "response onSuccess:" + response.body());
                ResponseEvent responseEvent = JsonUtils.jsonToObjectForFastJson(response.body(), ResponseEvent.class);
                if (responseEvent == null) {
                    responseEvent = new ResponseEvent();
                }
                responseEvent.tag = context;
                responseEvent.url = url;
                responseEvent.code = ConfigUrl.Status.onSuccess;
                responseEvent.type = type;
                EventBus.getDefault().post(responseEvent);
            }

            @Override
            public void onError(Response<String> response) {
                LogUtils.printE(TAG, "doPostV2:", "onError:" + response.body());
                ResponseEvent responseEvent = new ResponseEvent();
                responseEvent.tag = context;
                responseEvent.url = url;
                responseEvent.code = ConfigUrl.Status.onError;
                responseEvent.type = type;
                EventBus.getDefault().post(responseEvent);
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                ResponseEvent responseEvent = JsonUtils.jsonToObjectForFastJson(response.body(), ResponseEvent.class);
                if (responseEvent == null) {
                    responseEvent = new ResponseEvent();
                }
                responseEvent.tag = context;
                responseEvent.url = url;
                responseEvent.code = ConfigUrl.Status.onCache;
                responseEvent.type = type;
                EventBus.getDefault().post(responseEvent);
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                ResponseEvent responseEvent = new ResponseEvent();
                responseEvent.tag = context;
                responseEvent.url = url;
                responseEvent.code = ConfigUrl.Status.onStart;
                responseEvent.type = type;
                EventBus.getDefault().post(responseEvent);
            }

            @Override
            public void onFinish() {
                ResponseEvent responseEvent = new ResponseEvent();
                responseEvent.tag = context;
                responseEvent.url = url;
                responseEvent.code = ConfigUrl.Status.onFinish;
                responseEvent.type = type;
                EventBus.getDefault().post(responseEvent);
            }
        });
    }

    /**
     * Sends the ac and uid fields plus one file in a single POST, reporting through the same
     * ResponseEvent statuses and type as doPost.
     */
    public void upload(String uid, final String url, String ac, File file, final Context context, final int type) {
        LogUtils.printE(TAG, "upload:", "url:" + url);
        // Adding a File param makes OkGo send the body as multipart form data instead of plain
        // form fields.
        OkGo.<String>post(url)
                .tag(context)
                .params("ac", ac)
                .params("uid", uid)
                .params("file", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.printE(TAG, "upload:", "response onSuccess:" + response.body());
                        ResponseEvent responseEvent = JsonUtils.jsonToObjectForFastJson(response.body(), ResponseEvent.class);
                        if (responseEvent == null) {
                            responseEvent = new ResponseEvent();
                        }
                        responseEvent.tag = context;
                        responseEvent.url = url;
                        responseEvent.code = ConfigUrl.Status.onSuccess;
                        responseEvent.type = type;
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        LogUtils.printE(TAG, "upload:", "onError:" + response.body());
                        ResponseEvent responseEvent = new ResponseEvent();
                        responseEvent.tag = context;
                        responseEvent.url = url;
                        responseEvent.code = ConfigUrl.Status.onError;
                        responseEvent.type = type;
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        ResponseEvent responseEvent = JsonUtils.jsonToObjectForFastJson(response.body(), ResponseEvent.class);
                        if (responseEvent == null) {
                            responseEvent = new ResponseEvent();
                        }
                        responseEvent.tag = context;
                        responseEvent.url = url;
                        responseEvent.code = ConfigUrl.Status.onCache;
                        responseEvent.type = type;
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        ResponseEvent responseEvent = new ResponseEvent();
                        responseEvent.tag = context;
                        responseEvent.url = url;
                        responseEvent.code = ConfigUrl.Status.onStart;
                        responseEvent.type = type;
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onFinish() {
                        ResponseEvent responseEvent = new ResponseEvent();
                        responseEvent.tag = context;
                        responseEvent.url = url;
                        responseEvent.code = ConfigUrl.Status.onFinish;
                        responseEvent.type = type;
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }

    /**
     * Sends a POST with no params and no type, so subscribers must match its events by url or
     * context rather than by type.
     */
    public void doPostV3(final Context context, final String url) {
        OkGo.<String>post(url)
                .tag(context)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.printE(TAG, "upload:", "response onSuccess:" + response.body());
                        ResponseEvent responseEvent = JsonUtils.jsonToObjectForFastJson(response.body(), ResponseEvent.class);
                        if (responseEvent == null) {
                            responseEvent = new ResponseEvent();
                        }
                        // Only tag, url and code are assigned here, so type keeps whatever
                        // ResponseEvent holds by default or was parsed from the server JSON.
                        responseEvent.tag = context;
                        responseEvent.url = url;
                        responseEvent.code = ConfigUrl.Status.onSuccess;
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        LogUtils.printE(TAG, "upload:", "onError:" + response.body());
                        ResponseEvent responseEvent = new ResponseEvent();
                        responseEvent.tag = context;
                        responseEvent.url = url;
                        responseEvent.code = ConfigUrl.Status.onError;
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        ResponseEvent responseEvent = JsonUtils.jsonToObjectForFastJson(response.body(), ResponseEvent.class);
                        if (responseEvent == null) {
                            responseEvent = new ResponseEvent();
                        }
                        responseEvent.tag = context;
                        responseEvent.url = url;
                        responseEvent.code = ConfigUrl.Status.onCache;
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        ResponseEvent responseEvent = new ResponseEvent();
                        responseEvent.tag = context;
                        responseEvent.url = url;
                        responseEvent.code = ConfigUrl.Status.onStart;
                        EventBus.getDefault().post(responseEvent);
                    }

                    @Override
                    public void onFinish() {
                        ResponseEvent responseEvent = new ResponseEvent();
                        responseEvent.tag = context;
                        responseEvent.url = url;
                        responseEvent.code = ConfigUrl.Status.onFinish;
                        EventBus.getDefault().post(responseEvent);
                    }
                });
    }
}
