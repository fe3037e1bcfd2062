// Stand-in for the shop's server: a small HTTP server on the loopback address, state in memory,
// catalogue from stubs/server/seed.json. Each area registers its endpoints in its own *Routes class.
package com.galbeto.fauna.server;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaunaServer {
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private final HttpServer http;
    private final State state;
    private final Router router;
    /** The IM service stand-in (its im/ endpoints) answers on a port of its own, as another service would. */
    private HttpServer imHttp;
    /** The port the app reaches: a relay in front of http (see relay). */
    private ServerSocket front;

    private FaunaServer(HttpServer http, State state, Router router) {
        this.http = http;
        this.state = state;
        this.router = router;
    }

    /** Starts on the port (0 = any free port) with the seed named by -Dfauna.seed or the default. */
    public static FaunaServer start(int port) {
        return start(port, System.getProperty("fauna.seed", DEFAULT_SEED));
    }

    public static FaunaServer start(int port, String seedPath) {
        try {
            Path seed = Paths.get(seedPath);
            State state = State.load(seed);
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            Router router = new Router(state);
            CoreRoutes.register(router, state);
            AccountRoutes.register(router, state);
            HomeRoutes.register(router, state);
            HostsRoutes.register(router, state);
            GoodsRoutes.register(router, state);
            SearchRoutes.register(router, state);
            ServiceRoutes.register(router, state);
            TopicRoutes.register(router, state);
            ChatRoutes.register(router, state);
            LiveRoutes.register(router, state);
            MeRoutes.register(router, state);
            CartRoutes.register(router, state);
            OrderPayRoutes.register(router, state);
            PointsRoutes.register(router, state);
            StoreRoutes.register(router, state);
            MerchantRoutes.register(router, state);
            BuyerOrderRoutes.register(router, state);
            ReturnRoutes.register(router, state);
            ProductRoutes.register(router, state);
            AddressRoutes.register(router, state);
            PartsRoutes.register(router, state);
            SellerOrderRoutes.register(router, state);
            WalletRoutes.register(router, state);
            InstallmentRoutes.register(router, state);
            WholesaleRoutes.register(router, state);
            PopupRoutes.register(router, state);
            http.createContext("/", router);
            // No executor: requests are served one at a time, so the tables need no locks.
            http.setExecutor(null);
            http.start();
            FaunaServer server = new FaunaServer(http, state, router);
            server.front = relay(port, http.getAddress());
            server.imHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.imHttp.createContext("/", router);
            server.imHttp.setExecutor(null);
            server.imHttp.start();
            System.out.println("[server] listening on " + server.getBaseUrl() + " with seed " + seed.toAbsolutePath());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return front.getLocalPort();
    }

    public String getBaseUrl() {
        return "http://" + front.getInetAddress().getHostAddress() + ":" + getPort() + "/";
    }

    /**
     * Newer JDKs' HTTP server (17.0.21, for one) answers 400 to a request whose target begins with "//" before any handler
     * runs, and the app asks for some pages at "<address>/" + "/fauna/...". So the app's port is a relay: it hands each
     * request on to the HTTP server with one slash before its path, and the answers back as they come.
     */
    private static ServerSocket relay(int port, InetSocketAddress to) throws IOException {
        ServerSocket front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    Socket back = new Socket(to.getAddress(), to.getPort());
                    client.setTcpNoDelay(true);
                    back.setTcpNoDelay(true);
                    daemon(() -> {
                        try (Socket app = client) {
                            InputStream in = back.getInputStream();
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) > 0; ) {
                                app.getOutputStream().write(buf, 0, n);
                            }
                        } catch (IOException e) {
                            // the app or the server closed the connection
                        }
                    });
                    daemon(() -> requests(client, back));
                } catch (IOException e) {
                    // stopped
                }
            }
        });
        return front;
    }

    private static final Pattern CONTENT_LENGTH = Pattern.compile("(?im)^content-length:\\s*(\\d+)");

    /** Each request's head, its target mended, and its body, until the app closes the connection. */
    private static void requests(Socket client, Socket back) {
        try (Socket app = client; Socket server = back) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = new BufferedOutputStream(back.getOutputStream());
            StringBuilder head = new StringBuilder();
            for (int c; (c = in.read()) >= 0; ) {
                head.append((char) c); // ISO-8859-1: each byte as it came
                if (c == '\n' && head.toString().endsWith("\r\n\r\n")) {
                    Matcher length = CONTENT_LENGTH.matcher(head);
                    out.write(head.toString().replaceFirst("^(\\S+ )/+", "$1/").getBytes(StandardCharsets.ISO_8859_1));
                    for (int n = length.find() ? Integer.parseInt(length.group(1)) : 0; n > 0 && (c = in.read()) >= 0; n--) {
                        out.write(c);
                    }
                    out.flush();
                    head.setLength(0);
                }
            }
        } catch (IOException e) {
            // the app or the server closed the connection
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "fauna-relay");
        t.setDaemon(true);
        t.start();
    }

    public State getState() {
        return state;
    }

    /** The SMS code last sent to the phone (a person reads it in the log). */
    public String getSmsCode(String phone) {
        return state.smsCode(phone);
    }

    /** The image captcha last shown to the client of this JSESSIONID. */
    public String getCaptcha(String sessionId) {
        Session s = sessionId == null ? null : state.sessions.get(sessionId);
        return s == null ? null : s.captcha;
    }

    /** The account id logged in on this JSESSIONID, or null. */
    public Long getSessionUser(String sessionId) {
        Session s = sessionId == null ? null : state.sessions.get(sessionId);
        return s == null ? null : s.userId;
    }

    /** Requests wait for release() (at most a few seconds) before they are answered, as over a slow network. */
    public void hold() {
        router.hold(true);
    }

    public void release() {
        router.hold(false);
    }

    /** Where the IM SDK stand-in reaches the IM service (system property fauna.im). */
    public String getImUrl() {
        return "http://" + imHttp.getAddress().getAddress().getHostAddress() + ":" + imHttp.getAddress().getPort() + "/im/";
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.stop(0);
        imHttp.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        if (args.length > 1) {
            start(port, args[1]);
        } else {
            start(port);
        }
    }
}
