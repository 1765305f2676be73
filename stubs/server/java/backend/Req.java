package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request: query, form and JSON body params looked up alike (query first, then form, then body). */
final class Req {
    final String path;
    final Map<String, String> query;
    final Map<String, String> form = new HashMap<>();
    final JsonObject body;
    private final Store store;

    Req(HttpExchange ex, String path, Store store) throws IOException {
        this.path = path;
        this.store = store;
        query = decode(ex.getRequestURI().getRawQuery());
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonElement json = text.startsWith("{") ? JsonParser.parseString(text) : null;
        body = json != null ? json.getAsJsonObject() : new JsonObject();
        if (json == null) form.putAll(decode(text));
    }

    private static Map<String, String> decode(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** The param as text (a JSON array/object value as its JSON), or null. */
    String param(String name) {
        if (query.containsKey(name)) return query.get(name);
        if (form.containsKey(name)) return form.get(name);
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The first of the names that is present. */
    String param(String... names) {
        for (String n : names) if (param(n) != null) return param(n);
        return null;
    }

    int intParam(String name, int def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
    }

    /** The user of the "guid" param; an unknown guid ends the request with {status:401}. */
    Store.User user() {
        Store.User u = store.byGuid(param("guid"));
        if (u == null) throw new Reply.Unauthorized();
        return u;
    }
}
