package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** Stand-in API server: the reply envelope {status, msg, data, pages}; callers may fluentPut extra top-level keys. */
public final class Reply {
    private Reply() {
    }

    public static JSONObject ok(String msg, Object data) {
        return new JSONObject().fluentPut("status", true).fluentPut("msg", msg).fluentPut("data", data);
    }

    public static JSONObject fail(String msg) {
        return new JSONObject().fluentPut("status", false).fluentPut("msg", msg);
    }

    /** One page (from 1) of the list as data, with pages = the page count (at least 1). */
    public static JSONObject paged(List<?> list, int page, int pageSize) {
        int from = Math.min(Math.max(page - 1, 0) * pageSize, list.size());
        int pages = Math.max(1, (list.size() + pageSize - 1) / pageSize);
        return ok("", list.subList(from, Math.min(from + pageSize, list.size()))).fluentPut("pages", pages);
    }
}
