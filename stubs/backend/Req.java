package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request to the backend stand-in: form fields from the query string and a url-encoded or JSON body. */
public class Req {
    public final String method, host, path, body;
    /** Query fields, then body fields (a body field wins); top-level JSON values as strings. */
    public final Map<String, String> form = new LinkedHashMap<>();
    /** The JSON body, or null. */
    public final JsonObject json;

    public Req(String method, String host, String path, String query, String contentType, String body) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.body = body;
        parse(query);
        JsonObject j = null;
        String b = body.trim();
        if ((contentType != null && contentType.contains("json")) || b.startsWith("{")) {
            try {
                JsonElement e = new JsonParser().parse(b);
                if (e.isJsonObject()) j = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
        }
        json = j;
        if (j != null) {
            for (Map.Entry<String, JsonElement> e : j.entrySet()) {
                JsonElement v = e.getValue();
                form.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            parse(body);
        }
    }

    private void parse(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = dec(i < 0 ? pair : pair.substring(0, i)), v = i < 0 ? "" : dec(pair.substring(i + 1));
            form.put(k, v);
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** The field's value, or "" when it was not sent. */
    public String field(String name) {
        String v = form.get(name);
        return v == null ? "" : v;
    }

    public boolean has(String name) {
        return form.get(name) != null;
    }

    @Override
    public String toString() {
        return method + " " + host + path + " " + form;
    }

    static String utf8(byte[] b) {
        return new String(b, StandardCharsets.UTF_8);
    }
}
