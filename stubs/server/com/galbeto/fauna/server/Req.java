// Stand-in for the shop's server: one request (query, form and JSON body, session cookie).
package com.galbeto.fauna.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public final HttpExchange ex;
    public final State state;
    public final String path;
    final Map<String, String> pathParams = new HashMap<>();
    private final Map<String, String> query = new HashMap<>();
    private Map<String, String> form;
    private byte[] body;
    private JsonElement json;
    private Session session;

    Req(HttpExchange ex, State state, String path) {
        this.ex = ex;
        this.state = state;
        this.path = path;
        parsePairs(ex.getRequestURI().getRawQuery(), query);
    }

    private static void parsePairs(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** "http://host:port/" as the client reached the stand-in. */
    public String baseUrl() {
        String host = header("Host");
        if (host == null || host.isEmpty()) {
            host = ex.getLocalAddress().getAddress().getHostAddress() + ":" + ex.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public byte[] body() throws IOException {
        if (body == null) {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            body = out.toByteArray();
        }
        return body;
    }

    /** The body parsed as JSON, or null when it is empty or not JSON. */
    public JsonElement json() throws IOException {
        if (json == null) {
            String s = new String(body(), StandardCharsets.UTF_8).trim();
            if (s.startsWith("{") || s.startsWith("[")) {
                json = new JsonParser().parse(s);
            }
        }
        return json;
    }

    /** The JSON body object, or an empty object. */
    public JsonObject jsonObject() throws IOException {
        JsonElement e = json();
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public <T> T body(Class<T> type) throws IOException {
        return Router.GSON.fromJson(new String(body(), StandardCharsets.UTF_8), type);
    }

    private Map<String, String> form() throws IOException {
        if (form == null) {
            form = new HashMap<>();
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parsePairs(new String(body(), StandardCharsets.UTF_8), form);
            }
        }
        return form;
    }

    /** A parameter from the query, the form body or the JSON body's top level, in that order. */
    public String param(String name) throws IOException {
        String v = query.get(name);
        if (v == null) {
            v = form().get(name);
        }
        if (v == null) {
            JsonObject o = jsonObject();
            if (o.has(name) && !o.get(name).isJsonNull()) {
                JsonElement e = o.get(name);
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return v;
    }

    public int intParam(String name, int dflt) throws IOException {
        String v = param(name);
        try {
            return v == null || v.isEmpty() ? dflt : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    public Long longParam(String name) throws IOException {
        String v = param(name);
        try {
            return v == null || v.isEmpty() ? null : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The JSESSIONID the client sent (as Cookie, or as the Set-Cookie request header the app uses). */
    String sessionId() {
        for (String h : new String[]{"Cookie", "Set-Cookie"}) {
            List<String> values = ex.getRequestHeaders().get(h);
            if (values == null) {
                continue;
            }
            for (String line : values) {
                for (String part : line.split(";")) {
                    String p = part.trim();
                    if (p.startsWith("JSESSIONID=") && p.length() > 11) {
                        return p.substring(11);
                    }
                }
            }
        }
        return null;
    }

    /** The client's session, or null when it has none or it has lain idle too long (it is then dropped). */
    public Session existingSession() {
        String id = sessionId();
        if (session == null && id != null) {
            session = state.sessions.get(id);
            if (session != null && session.expired()) {
                state.sessions.remove(id);
                session = null;
            }
            if (session != null) {
                session.lastSeen = System.currentTimeMillis();
            }
        }
        return session;
    }

    /** The client's session, created (and sent as a cookie) when it has none. */
    public Session session() {
        if (existingSession() == null) {
            session = state.newSession();
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session.id + "; Path=/; HttpOnly");
        }
        return session;
    }

    /** The logged-in account of this session, or null. */
    public JsonObject user() {
        Session s = existingSession();
        return s == null || s.userId == null ? null : state.account(s.userId);
    }

    public Long userId() {
        JsonObject u = user();
        return u == null ? null : u.get("id").getAsLong();
    }

    /** The city station the app sends in its cityStation header, or null. */
    public Long cityStation() {
        String v = header("cityStation");
        try {
            return v == null || v.isEmpty() ? null : Long.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
