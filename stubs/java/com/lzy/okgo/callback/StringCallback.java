// Stand-in for the OkGo library, written from this app's callers.
package com.lzy.okgo.callback;

public abstract class StringCallback implements Callback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Exception {
        return response.body().string();
    }
}
