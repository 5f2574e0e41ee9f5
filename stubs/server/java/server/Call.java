// Stand-in for the app's backend (not reachable from here): one HTTP request/response of the
// replacement server, with the parsing and writing helpers its services share.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/** One request: method, decoded path, path groups, query, form fields or JSON body, and tokens. */
final class Call {

    final HttpExchange exchange;
    final String method;
    final String path;
    final Map<String, String> query;
    final Map<String, String> form = new LinkedHashMap<>();
    private final Matcher matcher;
    private String body = "";
    private JsonElement json;

    Call(HttpExchange exchange, Matcher matcher) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = exchange.getRequestURI().getPath();
        this.matcher = matcher;
        this.query = parsePairs(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            body = out.toString(StandardCharsets.UTF_8);
        }
        String type = header("Content-Type");
        if (type != null && type.toLowerCase().contains("application/x-www-form-urlencoded")) {
            form.putAll(parsePairs(body));
        } else if (!body.isBlank()) {
            try {
                json = new JsonParser().parse(body);
            } catch (RuntimeException e) {
                json = null;
            }
        }
    }

    /** Parses "a=1&b=2" with percent-decoding; a key without "=" maps to "". */
    static Map<String, String> parsePairs(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(key), decode(value));
        }
        return map;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** A path group; the path is already percent-decoded. */
    String group(int i) {
        return matcher.group(i);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String q(String name) {
        return query.get(name);
    }

    /** A value from the query string or the form body. */
    String param(String name) {
        String v = form.get(name);
        return v != null ? v : query.get(name);
    }

    JsonObject jsonBody() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
    }

    String rawBody() {
        return body;
    }

    /** Every word the request carries in its headers, query, form and cookies: token candidates. */
    List<String> tokenCandidates() {
        List<String> words = new ArrayList<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            String name = header.getKey() == null ? "" : header.getKey().toLowerCase();
            if (name.equals("host") || name.equals("content-length") || name.equals("content-type")) continue;
            for (String value : header.getValue()) {
                for (String word : value.split("[\\s,;=:]+")) {
                    if (!word.isEmpty()) words.add(word);
                }
            }
        }
        words.addAll(query.values());
        words.addAll(form.values());
        return words;
    }

    /** A cookie value, or null. */
    String cookie(String name) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies == null) return null;
        for (String line : cookies) {
            for (String part : line.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
        }
        return null;
    }

    /** Scheme and authority this request came in on, e.g. "https://127.0.0.1". */
    String base() {
        String host = header("Host");
        if (host == null) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return (exchange instanceof HttpsExchange ? "https://" : "http://") + host;
    }

    void send(int status, JsonElement body) throws IOException {
        write(status, "application/json; charset=utf-8", (body == null ? JsonNull.INSTANCE : body).toString());
    }

    void html(int status, String html) throws IOException {
        write(status, "text/html; charset=utf-8", html);
    }

    void write(int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    // region error shapes the app reads

    /** User API: {"response":{"result":null,"error":{"code","message"}}} (ResponseError). */
    void userError(int status, String message) throws IOException {
        JsonObject data = new JsonObject();
        data.add("result", JsonNull.INSTANCE);
        data.add("error", baseError(status, message));
        send(status, wrap("response", data));
    }

    /** Flight, config and docs APIs: {"code","message","errors":[{"code","message"}]}. */
    void apiError(int status, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", status);
        o.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(baseError(status, message));
        o.add("errors", errors);
        send(status, o);
    }

    /** APIs with {"response":{"error":["..."]}} (check-in, ticket pickup). */
    void listError(int status, String message) throws IOException {
        JsonObject data = new JsonObject();
        JsonArray errors = new JsonArray();
        errors.add(message);
        data.add("error", errors);
        send(status, wrap("response", data));
    }

    /** Ferry API: {"errorCode","error"} (BaseResponse and the manager's Error). */
    void ferryError(int status, String code, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("error", message);
        send(status, o);
    }

    static JsonObject baseError(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        return e;
    }

    static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** {"response":{"result":value,"error":null}}, the user API's success shape. */
    static JsonObject result(JsonElement value) {
        JsonObject data = new JsonObject();
        data.add("result", value);
        data.add("error", JsonNull.INSTANCE);
        return wrap("response", data);
    }
    // endregion
}
