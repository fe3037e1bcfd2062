package com.galbeto.fauna.jsbridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galbeto.fauna.rxdownload3.RxDownload;
import com.galbeto.fauna.rxdownload3.core.DownloadConfig;
import com.galbeto.fauna.rxdownload3.core.Failed;
import com.galbeto.fauna.rxdownload3.core.Mission;
import com.galbeto.fauna.rxdownload3.core.Status;
import com.galbeto.fauna.rxdownload3.core.Succeed;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class SubsystemRulesTest {

    /** The page's JavaScript is simulated by the yy:// URLs it would load. */
    @Test
    public void bridgeMessageReachesHandlerAndCallbackComesBack() throws Exception {
        BridgeWebView webView = new BridgeWebView(RuntimeEnvironment.getApplication());
        webView.startupMessages = null; // page loaded
        webView.registerHandler("echo", (data, function) -> function.onCallBack("got:" + data));

        // JS -> native: the page queues {handlerName: echo, data: hi, callbackId: cb_1}
        webView.flushMessageQueue();
        webView.handleReturnData("yy://return/_fetchQueue/" + URLEncoder.encode(
                "[{\"handlerName\":\"echo\",\"data\":\"hi\",\"callbackId\":\"cb_1\"}]", "UTF-8"));
        // The view answers by loading a JavaScript URL, so the last URL loaded on the Robolectric
        // shadow holds the reply to the page.
        String reply = Shadows.shadowOf(webView).getLastLoadedUrl();
        assertTrue(reply, reply.contains("_handleMessageFromNative") && reply.contains("\"responseId\":\"cb_1\"")
                && reply.contains("\"responseData\":\"got:hi\""));

        // native -> JS: callHandler sends a message; the page's answer reaches the callback
        final String[] answer = new String[1];
        // answer is a one-element array because a lambda can only capture effectively final
        // locals; the callback fills the slot.
        webView.callHandler("calc", "{\"n\":1}", data -> answer[0] = data);
        // The view generates the callbackId for this call with a JAVA_CB_ prefix, and the page
        // must echo it back as responseId.
        Matcher m = Pattern.compile("\"callbackId\":\"(JAVA_CB_[^\"]+)\"").matcher(Shadows.shadowOf(webView).getLastLoadedUrl());
        assertTrue(m.find());
        webView.flushMessageQueue();
        webView.handleReturnData("yy://return/_fetchQueue/" + URLEncoder.encode(
                "[{\"responseId\":\"" + m.group(1) + "\",\"responseData\":\"pong\"}]", "UTF-8"));
        // Only a responseId equal to that callbackId routes pong to this callback.
        assertEquals("pong", answer[0]);
    }

    @Test
    public void downloadWritesFileFromLocalServer() throws Exception {
        // Each byte is i times 31 cut to 8 bits, so i = 9 gives 279, stored as 23. The content
        // varies, so a misplaced chunk fails the byte comparison.
        final byte[] body = new byte[50_000];
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 31);
        // Port 0 lets the system pick a free port, which is read back from getAddress() to build
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.bin", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            File dir = Files.createTempDirectory("dl").toFile();
            DownloadConfig.init(DownloadConfig.Builder.create(app).enableDb(true).setDefaultPath(dir.getPath()));
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file.bin";
            // The status stream is cut to its first terminal state, Succeed or Failed. The 20
            // second timeout turns a stalled download into an error instead of a hung test.
            Status last = RxDownload.INSTANCE.create(new Mission(url, "file.bin", dir.getPath()), true)
                    .filter(s -> s instanceof Succeed || s instanceof Failed)
                    .timeout(20, TimeUnit.SECONDS)
                    .blockingFirst();
            assertTrue(String.valueOf(last), last instanceof Succeed);
            assertEquals(body.length, last.getTotalSize());
            File file = RxDownload.INSTANCE.fileReal(url);
            assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        } finally {
            server.stop(0);
        }
    }
}
