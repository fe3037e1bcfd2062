package com.galbeto.fauna.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FaunaServerTest {
    private static final String PHONE = "13700000007";
    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";

    private FaunaServer server;
    private String cookie;

    @Before
    public void setUp() {
        server = FaunaServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerLoginUserInfoLogout() throws Exception {
        assertEquals("-1302", call("GET", "fauna/user/queryUserInfo/auth", null).get("code").getAsString());

        assertTrue(call("GET", "fauna/user/getVerifyCode", null).get("success").getAsBoolean());
        String captcha = server.getCaptcha(cookie);
        assertNotNull(captcha);
        assertTrue(call("GET", "fauna/user/sendMessageVerifyCode?mobilephone=" + PHONE + "&verifyCode=" + captcha, null)
                .get("success").getAsBoolean());
        String register = "{\"mobilephone\":\"" + PHONE + "\",\"md5Password\":\"" + MD5_123456
                + "\",\"messageVerifyCode\":\"" + server.getSmsCode(PHONE) + "\"}";
        JsonObject registered = call("POST", "fauna/user/register", register);
        assertEquals(PHONE, registered.getAsJsonObject("data").get("mobilePhone").getAsString());
        call("GET", "fauna/user/logout", null);

        assertFalse(call("POST", "fauna/user/login", "{\"mobilephone\":\"" + PHONE + "\",\"md5Password\":\"bad\"}")
                .get("success").getAsBoolean());
        JsonObject login = call("POST", "fauna/user/login", "{\"mobilephone\":\"" + PHONE + "\",\"md5Password\":\"" + MD5_123456 + "\"}");
        assertTrue(login.get("success").getAsBoolean());

        JsonObject info = call("GET", "fauna/user/queryUserInfo/auth", null);
        assertEquals(PHONE, info.getAsJsonObject("data").get("mobilePhone").getAsString());
        assertFalse(info.getAsJsonObject("data").has("md5Password"));

        assertTrue(call("GET", "fauna/user/logout", null).get("success").getAsBoolean());
        assertEquals("-1302", call("GET", "fauna/user/queryUserInfo/auth", null).get("code").getAsString());
    }

    /** One request carrying the session cookie; a new JSESSIONID from the answer replaces it. */
    private JsonObject call(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) {
            c.setRequestProperty("Cookie", "JSESSIONID=" + cookie);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream os = c.getOutputStream();
            os.write(json.getBytes(StandardCharsets.UTF_8));
            os.close();
        }
        String set = c.getHeaderField("Set-Cookie");
        if (set != null && set.startsWith("JSESSIONID=")) {
            cookie = set.substring(11, set.indexOf(';'));
        }
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return new JsonParser().parse(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
