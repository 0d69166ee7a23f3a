package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in API server: all state, in memory. Seeded from /apiserver/seed.json on the class path,
 * whose top-level keys name the collections (arrays, e.g. "users") and keyed maps (objects).
 */
public final class Store {
    private final JSONObject root;
    final Map<String, byte[]> files = new HashMap<>();

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/apiserver/seed.json")) {
            root = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("apiserver/seed.json", e);
        }
    }

    /** The named collection, created empty when the seed has none. */
    public synchronized JSONArray list(String name) {
        JSONArray a = root.getJSONArray(name);
        if (a == null) root.put(name, a = new JSONArray());
        return a;
    }

    /** The named keyed map, created empty when the seed has none. */
    public synchronized JSONObject map(String name) {
        JSONObject o = root.getJSONObject(name);
        if (o == null) root.put(name, o = new JSONObject());
        return o;
    }

    /** The first entry of the collection whose key holds the value (compared as text), or null. */
    public synchronized JSONObject find(String list, String key, Object value) {
        for (int i = 0; i < list(list).size(); i++) {
            JSONObject o = list(list).getJSONObject(i);
            if (value != null && String.valueOf(value).equals(o.getString(key))) return o;
        }
        return null;
    }

    /** One more than the largest numeric "id" in the collection, as text. */
    public synchronized String nextId(String list) {
        long max = 0;
        for (int i = 0; i < list(list).size(); i++) max = Math.max(max, list(list).getJSONObject(i).getLongValue("id"));
        return String.valueOf(max + 1);
    }
}
