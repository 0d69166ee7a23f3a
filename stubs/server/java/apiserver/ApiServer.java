package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's API service (the real one can't be had): POST /api321az.php with a form or
 * multipart body, dispatched on the field "ac" to the actions that each area class registers;
 * GET /files/NAME serves uploaded files back; GET /share?invite=FRONTID, the link that getShareUrl gives, marks the
 * inviting user's share task done. Bound to 127.0.0.1, state in a {@link Store}.
 */
public final class ApiServer {
    private final Map<String, Action> actions = new HashMap<>();
    private final Store store = new Store();
    private HttpServer http;

    public ApiServer() {
        new AccountActions(this);
        new ReaderActions(this);
        new BookActions(this);
        new MineActions(this);
        new HomeActions(this);
        new FindActions(this);
    }

    /** Registers the action answering requests whose field ac is the given name. */
    public void on(String ac, Action action) {
        actions.put(ac, action);
    }

    public Store store() {
        return store;
    }

    /** Starts on the port (0: a free one) and returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api321az.php";
    }

    String keepFile(String fileName, byte[] bytes) {
        String name;
        synchronized (store) {
            name = (store.files.size() + 1) + "_" + (fileName == null ? "file" : fileName.replaceAll("[^\\w.-]", "_"));
            store.files.put(name, bytes);
        }
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/files/" + name;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") && "GET".equals(ex.getRequestMethod())) {
                byte[] bytes = store.files.get(path.substring(7));
                send(ex, bytes == null ? 404 : 200, "application/octet-stream", bytes == null ? new byte[0] : bytes);
                return;
            }
            if (path.equals("/share") && "GET".equals(ex.getRequestMethod())) {
                Map<String, String> query = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), query);
                JSONObject u;
                synchronized (store) {
                    u = store.find("users", "frontId", query.get("invite"));
                    if (u != null) MineActions.taskDone(u, "benefit4");
                }
                send(ex, u == null ? 404 : 200, "text/plain", new byte[0]);
                return;
            }
            if (!path.equals("/api321az.php") || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            Map<String, String> fields = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), fields);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String[] file = {null};
            byte[][] fileBytes = {null};
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), fields, file, fileBytes);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), fields);
            }
            String ac = fields.getOrDefault("ac", "");
            Action action = actions.get(ac);
            Object reply;
            synchronized (store) {
                reply = action == null ? Reply.fail("unknown action: " + ac) : action.handle(new Req(this, fields, file[0], fileBytes[0]));
            }
            send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits the body on the boundary; the part with a file name goes to file/fileBytes, the others to the fields. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into, String[] file, byte[][] fileBytes) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = next < 0 ? -1 : indexOf(body, crlf2, start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                file[0] = fileName;
                fileBytes[0] = content;
            } else if (name != null) {
                into.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8321);
        System.out.println("API server at " + server.getBaseUrl());
    }
}
