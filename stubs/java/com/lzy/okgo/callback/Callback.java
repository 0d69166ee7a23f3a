// Stand-in for the OkGo library, written from this app's callers.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/** Called on the main thread: onStart, then onSuccess, onError or onCacheSuccess, then onFinish. */
public interface Callback<T> {
    /** Runs on the network thread and turns the reply into T. */
    T convertResponse(okhttp3.Response response) throws Exception;

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
