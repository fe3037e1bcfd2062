/*
 * Starts a JDK HttpServer on a free loopback port with one route answering success JSON and one
 * answering 500. setUp saves its URL as the main service address for Net to call. Recorder
 * collects the observer callbacks, and await pumps the main looper until the call ends or 15 s
 * pass. The other tests check that Net's host list narrows HTTPS hostname checks and that release
 * builds default to an https trace URL. BuildInfo.RELEASE is static, so each test that changes it
 * restores it.
 */
package com.galbeto.fauna.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ServiceAddressInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.db.AppDBService;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Base64;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/** A call made through Net reaches a local HTTP server and its Result reaches the observer. */
@RunWith(RobolectricTestRunner.class)
public class NetTest {
    /** A certificate whose only name is img0.images.example. */
    private static final String IMAGES_CERT = "MIIBdTCCARygAwIBAgIJAKq7yYjFvM2HMAoGCCqGSM49BAMCMB4xHDAaBgNVBAMT"
            + "E2ltZzAuaW1hZ2VzLmV4YW1wbGUwIBcNMjYxMjE4MDQ0NjM1WhgPMjEyNjExMjQw"
            + "NDQ2MzVaMB4xHDAaBgNVBAMTE2ltZzAuaW1hZ2VzLmV4YW1wbGUwWTATBgcqhkjO"
            + "PQIBBggqhkjOPQMBBwNCAAQwzreGoPwF5sQKgWANUy7Hq5rnSPTolxu8wIPw+H9q"
            + "8dA2aKFl9R2BiOcQFHT4RH9iKlQLWPHEjbJRHotKOR+bo0EwPzAdBgNVHQ4EFgQU"
            + "XUyRcURdcluwsLe/83x5368jOgcwHgYDVR0RBBcwFYITaW1nMC5pbWFnZXMuZXhh"
            + "bXBsZTAKBggqhkjOPQQDAgNHADBEAiBenaq9xVWO1O4p+MoIV3MIAFaMX3ZQDw/P"
            + "oJmEaEUD1QIgFUwfH8m8ntjJIP5XKVkOmRPM+y/2RjtKbm83dXhUdeM=";
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/fauna/app/closeSpringFestival", exchange -> reply(exchange, 200, "{\"success\":true,\"data\":\"closed\"}"));
        server.createContext("/fauna/app/closeSignModal", exchange -> reply(exchange, 500, "{\"success\":false,\"code\":\"-500\",\"errorMsg\":\"server error\"}"));
        server.start();
        BuildInfo.RELEASE = false;
        ServiceAddressInfo address = new ServiceAddressInfo();
        // The port is read after start, once the system has bound it.
        address.addressUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        address.isMain = "Y";
        AppDBService.saveServiceAddress(address);
    }

    @After
    public void tearDown() {
        // Stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int status, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        // Headers must be sent before the body, with the exact byte length as Content-Length.
        // Closing the stream in try-with-resources ends the exchange.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Only onError and onComplete set done, so await waits for the call to finish, not just for a
     * value. After a 500, result stays null and error is set.
     */
    private static class Recorder extends SimpleObserver<Result> {
        Result result;
        Throwable error;
        boolean done;

        @Override
        public void onNext(Result value) {
            result = value;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
        }

        @Override
        public void onComplete() {
            done = true;
        }
    }

    /**
     * Idling the main looper runs callbacks posted to the main thread. The 20 ms sleeps give the
     * network thread time. Without a final callback within 15 s the test fails with a message.
     */
    private static void await(Recorder recorder) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!recorder.done && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("no answer from the server", recorder.done);
    }

    @Test
    public void successReachesObserver() throws Exception {
        Recorder recorder = new Recorder();
        Net.subscribe(Net.getApi(AppMetaApi.class, true).closeSpringFestival(), recorder);
        await(recorder);
        assertNull(recorder.error);
        assertNotNull(recorder.result);
        assertTrue(recorder.result.success);
        assertEquals("closed", recorder.result.data);
    }

    @Test
    public void serverErrorReachesErrorPath() throws Exception {
        Recorder recorder = new Recorder();
        // Uses createApi and startRequest, where the success test uses getApi and subscribe, so
        // each entry pair is exercised once.
        Net.startRequest(Net.createApi(AppMetaApi.class, true).closeSignModal(), recorder);
        await(recorder);
        assertNull(recorder.result);
        // The 500 surfaces as retrofit2.HttpException carrying the status, not as a Result with
        // success false.
        assertTrue(String.valueOf(recorder.error), recorder.error instanceof retrofit2.HttpException);
        assertEquals(500, ((retrofit2.HttpException) recorder.error).code());
    }

    @Test
    public void hostListAcceptsOnlyTheHostTheCertificateNames() throws Exception {
        Certificate cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(IMAGES_CERT)));
        // A proxy SSLSession that answers getPeerCertificates with the parsed certificate and null
        // for every other method, so the verdict rests on the certificate alone.
        SSLSession session = (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[]{SSLSession.class},
                (proxy, method, args) -> "getPeerCertificates".equals(method.getName()) ? new Certificate[]{cert} : null);
        // Both hosts are listed, yet a listed host must still be named by the certificate.
        Net.setHostList(Arrays.asList("img0.images.example", "www.store.example"));
        try {
            // Goes through the process-wide default verifier. The finally block clears the host
            // list even when an assertion fails, so it does not reach other tests.
            HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
            assertTrue(verifier.verify("img0.images.example", session));
            // Listed but not named by the certificate, so refused.
            assertFalse(verifier.verify("www.store.example", session));
        } finally {
            Net.clearHostList();
        }
    }

    @Test
    public void releaseTraceDefaultIsHttps() {
        // Changed inside try/finally because the flag is static and read by the other tests.
        BuildInfo.RELEASE = true;
        try {
            // With no stored trace URL, getTraceUrl must fall back to its release default.
            SharedPreferencesManager.getInstance().setTraceUrl(null);
            assertEquals("https://bd.trace-host.example/", TraceUtil.Companion.getInstance().getTraceUrl());
        } finally {
            BuildInfo.RELEASE = false;
        }
    }
}
