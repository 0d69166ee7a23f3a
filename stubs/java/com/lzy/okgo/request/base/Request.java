// Stand-in for the OkGo library, written from this app's callers.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.RequestBody;

/** Builds one HTTP request and runs it, retrying failures, with the callbacks on the main thread. */
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected String cacheKey;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final Map<String, List<Object>> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    protected abstract RequestBody generateRequestBody();

    /** Text that tells this request's url and body apart from others, for the memory cache. */
    protected String cacheKey() {
        return url + "|" + params;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    protected R put(String key, Object value, boolean... isReplace) {
        if (isReplace.length == 0 || isReplace[0] || !params.containsKey(key)) {
            params.put(key, new ArrayList<>());
        }
        params.get(key).add(value);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        return put(key, value, isReplace);
    }

    public R params(String key, int value, boolean... isReplace) {
        return put(key, value, isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return put(key, value, isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return put(key, value, isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return put(key, value, isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return put(key, value, isReplace);
    }

    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final Handler main = new Handler(Looper.getMainLooper());
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        for (HttpHeaders h : new HttpHeaders[]{okGo.getCommonHeaders(), headers}) {
            for (Map.Entry<String, String> e : h.headersMap.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        final Call call = okGo.getOkHttpClient().newCall(builder.post(generateRequestBody()).build());
        final String key = cacheKey != null ? cacheKey : cacheKey();
        main.post(() -> callback.onStart(this));
        enqueue(call, okGo.getRetryCount(), new Attempt<T>() {
            @Override
            public void success(T body) {
                if (okGo.getCacheMode() == CacheMode.REQUEST_FAILED_READ_CACHE) {
                    okGo.putCache(key, body);
                }
                deliver(main, () -> callback.onSuccess(new Response<>(body)), callback);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void failure() {
                T cached = okGo.getCacheMode() == CacheMode.REQUEST_FAILED_READ_CACHE ? (T) okGo.getCache(key) : null;
                if (cached != null) {
                    deliver(main, () -> callback.onCacheSuccess(new Response<>(cached)), callback);
                } else {
                    // The error Response holds only a null body in this stub, while OkGo's error
                    // Response also carries the exception, the call and any raw response.
                    deliver(main, () -> callback.onError(new Response<>(null)), callback);
                }
            }
        }, callback);
    }

    private void deliver(Handler main, Runnable outcome, Callback<T> callback) {
        main.post(() -> {
            outcome.run();
            callback.onFinish();
        });
    }

    private interface Attempt<T> {
        void success(T body);

        void failure();
    }

    /** Sends the call; a network error, a non-2xx status or a body that fails to convert is retried. */
    private void enqueue(final Call call, final int retriesLeft, final Attempt<T> attempt, final Callback<T> callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // This stub retries every IOException, while OkGo retries only a
                // SocketTimeoutException, up to the retry count, and sends other network failures
                // to onError.
                retryOrFail();
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                T body;
                try (okhttp3.Response r = response) {
                    // This stub also retries a non-2xx status or a failed conversion. OkGo retries
                    // neither: it sends 404, 5xx and conversion errors to onError and passes other
                    // statuses to the converter.
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    body = callback.convertResponse(r);
                } catch (Exception e) {
                    retryOrFail();
                    return;
                }
                attempt.success(body);
            }

            private void retryOrFail() {
                if (retriesLeft > 0) {
                    enqueue(call.clone(), retriesLeft - 1, attempt, callback);
                } else {
                    attempt.failure();
                }
            }
        });
    }
}
