package apiserver;

import java.util.Map;

/** Stand-in API server: one request's fields (query string and body) and its uploaded file, if any. */
public final class Req {
    private final ApiServer server;
    private final Map<String, String> fields;
    private final String fileName;
    private final byte[] fileBytes;

    Req(ApiServer server, Map<String, String> fields, String fileName, byte[] fileBytes) {
        this.server = server;
        this.fields = fields;
        this.fileName = fileName;
        this.fileBytes = fileBytes;
    }

    /** The field's value, "" when it was not sent. */
    public String str(String name) {
        String v = fields.get(name);
        return v == null ? "" : v;
    }

    public int integer(String name, int def) {
        try {
            return Integer.parseInt(str(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The uploaded file's bytes (multipart part "file"), null when none was sent. */
    public byte[] file() {
        return fileBytes;
    }

    /** Keeps the uploaded file and returns the URL that serves it back, null when none was sent. */
    public String keepFile() {
        return fileBytes == null ? null : server.keepFile(fileName, fileBytes);
    }
}
