// Stand-in for Tencent IM SDK's TIMManager: the IM session (login user, conversations, message listeners).
// It talks to the IM service stand-in at the address of system property fauna.im (the server stand-in's
// im/ endpoints): login checks the IM user name and password there, sent messages are kept there, and a
// background sync hands newly arrived messages to the listeners on the main thread. Without fauna.im no
// IM service is reachable and login fails.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    static final int ERR_NO_SERVICE = 6012;
    private static final TIMManager INSTANCE = new TIMManager();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private TIMUserStatusListener userStatusListener;
    private String loginUser = "";
    private String token;
    private long lastMessageId;
    private Thread sync;
    private int signingIn;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    /** Signs in to the IM service with the user's IM name and password (its user signature here). */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        synchronized (this) {
            signingIn++;
        }
        try {
            // The sign-in request runs on the calling thread and blocks it for up to the connect
            // and read timeouts, whereas the SDK signs in in the background and answers through
            // the callback later; no prior SDK set-up call is needed here.
            JSONObject login = call("POST", "login", new JSONObject().put("identifier", identifier).put("userSig", userSig));
            synchronized (this) {
                if (!identifier.equals(loginUser)) {
                    conversations.clear();
                }
                loginUser = identifier;
                token = login.getString("token");
                lastMessageId = login.optLong("after");
            }
            startSync();
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (ImError e) {
            if (callback != null) {
                callback.onError(e.code, e.getMessage());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        } finally {
            synchronized (this) {
                signingIn--;
            }
        }
    }

    public void logout(TIMCallBack callback) {
        String ended;
        synchronized (this) {
            ended = token;
            loginUser = "";
            token = null;
            conversations.clear();
        }
        if (ended != null) {
            try {
                call("POST", "logout", new JSONObject().put("token", ended));
            } catch (ImError | JSONException ignored) {
                // signed out here either way
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Empty when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    synchronized String token() {
        return token;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public synchronized List<TIMConversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        return conversations.remove(type + "/" + peer) != null;
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Files received messages under their conversation and hands them to the listeners. */
    public void onReceive(TIMConversationType type, String peer, List<TIMMessage> msgs) {
        List<TIMMessageListener> copy;
        synchronized (this) {
            TIMConversation conversation = getConversation(type, peer);
            for (TIMMessage m : msgs) {
                m.conversation = conversation;
            }
            conversation.messages.addAll(msgs);
            copy = new ArrayList<>(listeners);
        }
        for (TIMMessageListener listener : copy) {
            if (listener.onNewMessages(msgs)) {
                break;
            }
        }
    }

    /** Asks the IM service for new messages about three times a second while signed in. */
    private synchronized void startSync() {
        final String t = token;
        sync = new Thread(() -> {
            while (true) {
                if (!t.equals(token())) {
                    return; // signed out, or signed in anew (a new sync runs)
                }
                try {
                    // Polling here takes the place of the SDK's own server connection, over which
                    // new messages are pushed to the device.
                    JSONArray got = callArray("sync?token=" + t + "&after=" + lastMessageId);
                    for (int i = 0; i < got.length(); i++) {
                        deliver(got.getJSONObject(i));
                    }
                } catch (ImError e) {
                    synchronized (this) {
                        if (!t.equals(token)) {
                            return;
                        }
                        if (signingIn > 0) {
                            continue; // this device's own new sign-in ends the old one
                        }
                        token = null;
                        loginUser = "";
                    }
                    if (e.code == 6208) {
                        // Another device signed in with this account.
                        main.post(() -> {
                            if (userStatusListener != null) {
                                userStatusListener.onForceOffline();
                            }
                        });
                    }
                    return;
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "im-sync");
        sync.setDaemon(true);
        sync.start();
    }

    private void deliver(JSONObject m) throws JSONException {
        lastMessageId = Math.max(lastMessageId, m.getLong("id"));
        final TIMMessage message = fromJson(m);
        final boolean group = "Group".equals(m.getString("type"));
        final String peer = group ? m.getString("to") : m.getString("from");
        final List<TIMMessage> list = new ArrayList<>();
        list.add(message);
        main.post(() -> onReceive(group ? TIMConversationType.Group : TIMConversationType.C2C, peer, list));
    }

    static TIMMessage fromJson(JSONObject m) throws JSONException {
        TIMMessage message = new TIMMessage();
        message.setSender(m.getString("from"));
        message.setTimestamp(m.getLong("time"));
        JSONArray elems = m.getJSONArray("elems");
        for (int i = 0; i < elems.length(); i++) {
            JSONObject e = elems.getJSONObject(i);
            if (e.has("text")) {
                TIMTextElem text = new TIMTextElem();
                text.setText(e.getString("text"));
                message.addElement(text);
            } else if (e.has("data")) {
                TIMCustomElem custom = new TIMCustomElem();
                // Custom data travels as a UTF-8 string, so bytes that are not valid UTF-8 come
                // back altered, unlike the SDK, which keeps custom data as raw bytes.
                custom.setData(e.getString("data").getBytes(StandardCharsets.UTF_8));
                message.addElement(custom);
            }
        }
        return message;
    }

    static JSONArray elemsJson(TIMMessage message) throws JSONException {
        JSONArray elems = new JSONArray();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem e = message.getElement(i);
            // Only text and custom parts are sent and, in fromJson, read back; any other element
            // kind, such as the SDK's image or sound parts, is left out without an error.
            if (e instanceof TIMTextElem) {
                elems.put(new JSONObject().put("text", ((TIMTextElem) e).getText()));
            } else if (e instanceof TIMCustomElem) {
                elems.put(new JSONObject().put("data", new String(((TIMCustomElem) e).getData(), StandardCharsets.UTF_8)));
            }
        }
        return elems;
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An error the IM service answered (or 6012 when it cannot be reached). */
    static class ImError extends Exception {
        final int code;

        ImError(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static JSONObject call(String method, String path, JSONObject body) throws ImError {
        Object data = request(method, path, body);
        return data instanceof JSONObject ? (JSONObject) data : new JSONObject();
    }

    static JSONArray callArray(String path) throws ImError {
        Object data = request("GET", path, null);
        return data instanceof JSONArray ? (JSONArray) data : new JSONArray();
    }

    private static Object request(String method, String path, JSONObject body) throws ImError {
        String base = System.getProperty("fauna.im");
        if (base == null || base.isEmpty()) {
            throw new ImError(ERR_NO_SERVICE, "IM service not available");
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(3000);
            c.setReadTimeout(5000);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
            }
            JSONObject answer = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            if (!answer.optBoolean("success")) {
                int code;
                try {
                    code = Integer.parseInt(answer.optString("code"));
                } catch (NumberFormatException e) {
                    code = -1;
                }
                throw new ImError(code, answer.optString("errorMsg"));
            }
            return answer.opt("data");
        } catch (IOException | JSONException e) {
            throw new ImError(ERR_NO_SERVICE, "IM service not available");
        }
    }
}
