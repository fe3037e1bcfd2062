// Stand-in for the shop's server: maps "METHOD path" to handlers and writes their answers.
package com.galbeto.fauna.server;

import com.google.gson.JsonObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths are written as the Api interfaces declare them (no leading slash). A path may hold
 * {name} segments (read with Req.pathParam) or end with "*" to match a prefix. Paths ending in
 * "/auth" answer code -1302 unless the session holds a logged-in user.
 */
public class Router implements HttpHandler {

    public interface Handler {
        /** Returns an envelope (Envelope.ok / fail), a Reply, or any object sent as JSON. */
        Object handle(Req req) throws Exception;
    }

    /** A non-JSON answer (images, plain text, status codes). */
    public static class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static class Route {
        final String method;
        final String[] parts;
        final boolean prefix;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.prefix = path.endsWith("*");
            this.parts = (prefix ? path.substring(0, path.length() - 1) : path).split("/", -1);
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Handler> exact = new HashMap<>();
    private final List<Route> patterns = new ArrayList<>();
    private final State state;
    private boolean held;

    public Router(State state) {
        this.state = state;
    }

    public void get(String path, Handler h) {
        add("GET", path, h);
    }

    public void post(String path, Handler h) {
        add("POST", path, h);
    }

    public void add(String method, String path, Handler h) {
        path = strip(path);
        if (path.contains("{") || path.endsWith("*")) {
            patterns.add(new Route(method, path, h));
        } else {
            exact.put(method + " " + path, h);
        }
    }

    private static String strip(String path) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    synchronized void hold(boolean on) {
        held = on;
        notifyAll();
    }

    private synchronized void awaitRelease() throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (held && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = strip(ex.getRequestURI().getPath());
            if (!path.startsWith("im/")) {
                awaitRelease(); // the IM service is another service, on its own port
            }
            String method = ex.getRequestMethod().toUpperCase();
            Req req = new Req(ex, state, path);
            Object out;
            // Both ports' requests are served one at a time.
            synchronized (state) {
            Handler h = find(method, path, req);
            if (h == null) {
                System.out.println("[server] no endpoint: " + method + " /" + path);
                out = new Reply(404, "application/json;charset=UTF-8",
                        GSON.toJson(Envelope.fail("404", "no such endpoint: " + path)).getBytes(StandardCharsets.UTF_8));
            } else if (!state.rows("maintenance", null).isEmpty()) {
                // While a notice stands in the "maintenance" table the server answers code -888 with it.
                JsonObject m = Envelope.fail("-888", "maintenance");
                m.addProperty("data", State.str(state.rows("maintenance", null).get(0), "noticeText"));
                out = m;
            } else if (path.endsWith("/auth") && req.user() == null) {
                out = Envelope.fail(Envelope.NOT_LOGGED_IN, "请先登录");
            } else {
                out = h.handle(req);
            }
            }
            if (!"im/sync".equals(path)) System.out.println("[server] " + method + " /" + path); // the IM sync asks several times a second
            send(ex, req, out);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, null, Envelope.fail("-500", String.valueOf(e.getMessage())));
        } finally {
            ex.close();
        }
    }

    private Handler find(String method, String path, Req req) {
        Handler h = exact.get(method + " " + path);
        if (h != null) {
            return h;
        }
        String[] segs = path.split("/", -1);
        for (Route r : patterns) {
            if (!r.method.equals(method) || (r.prefix ? segs.length < r.parts.length : segs.length != r.parts.length)) {
                continue;
            }
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < r.parts.length && ok; i++) {
                String p = r.parts[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    vars.put(p.substring(1, p.length() - 1), segs[i]);
                } else if (r.prefix && i == r.parts.length - 1) {
                    ok = segs[i].startsWith(p);
                } else {
                    ok = p.equals(segs[i]);
                }
            }
            if (ok) {
                req.pathParams.putAll(vars);
                return r.handler;
            }
        }
        return null;
    }

    private void send(HttpExchange ex, Req req, Object out) throws IOException {
        Reply reply;
        if (out instanceof Reply) {
            reply = (Reply) out;
        } else {
            String json = GSON.toJson(out);
            // Seed image and page addresses name the stand-in as {base}.
            json = json.replace("{base}", req != null ? req.baseUrl() : "");
            reply = new Reply(200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(reply.body);
            os.close();
        }
    }
}
