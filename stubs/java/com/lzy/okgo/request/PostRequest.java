// Stand-in for the OkGo library, written from this app's callers.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** POST with a JSON body (upJson), else form fields, multipart when a file is among them. */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        return put(key, file);
    }

    @Override
    protected String cacheKey() {
        return super.cacheKey() + "|" + json;
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (json != null) {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        }
        // A multipart body is chosen here only when a File is among the params; OkGo's BodyRequest
        // can also force one with isMultipart(true), which this stub lacks.
        boolean multipart = false;
        for (List<Object> values : params.values()) {
            for (Object value : values) {
                multipart |= value instanceof File;
            }
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<Object>> e : params.entrySet()) {
                for (Object value : e.getValue()) {
                    form.add(e.getKey(), String.valueOf(value));
                }
            }
            return form.build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<Object>> e : params.entrySet()) {
            for (Object value : e.getValue()) {
                if (value instanceof File) {
                    File file = (File) value;
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    body.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(
                            MediaType.parse(type == null ? "application/octet-stream" : type), file));
                } else {
                    body.addFormDataPart(e.getKey(), String.valueOf(value));
                }
            }
        }
        return body.build();
    }
}
