/*
 * Keeps OkHttp cookies grouped by the host of the URL they arrived with, in a map of maps in
 * memory that is mirrored into a private SharedPreferences file. Each host has an index entry
 * "host_<host>" listing its cookie keys joined by commas. Each cookie is stored under
 * "cookie_<host>_<key>" as Base64 of its serialized form. The constructor rebuilds the memory map
 * from those entries. add writes both the map and the preferences, while get and getCookies read
 * only the memory map.
 */
package com.galbeto.fauna.api.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies by host, kept in memory and in SharedPreferences (each cookie serialized with
 * SerializableHttpCookie, Base64), so the session survives a restart.
 */
public class PersistentCookieStore {
    private static final String PREFS_NAME = "CookiePrefsFile";
    private static final String HOST_PREFIX = "host_";
    /**
     * The outer key is the host of the request URL. The inner key is "name@domain", so two cookies
     * with the same name but different domains are kept apart under one host.
     */
    private final Map<String, ConcurrentHashMap<String, Cookie>> cookies = new ConcurrentHashMap<>();
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Only index entries are used here; the per-cookie entries live in the same file but
            // start with "cookie_" and are skipped.
            if (!entry.getKey().startsWith(HOST_PREFIX) || !(entry.getValue() instanceof String)) {
                continue;
            }
            String host = entry.getKey().substring(HOST_PREFIX.length());
            // Each name in the index is a stored cookie key. An entry that is missing or cannot be
            // decoded yields null and is dropped, so one broken entry loses only that cookie.
            for (String name : TextUtils.split((String) entry.getValue(), ",")) {
                Cookie cookie = decode(prefs.getString("cookie_" + host + "_" + name, null));
                if (cookie != null) {
                    hostCookies(host).put(name, cookie);
                }
            }
        }
    }

    private ConcurrentHashMap<String, Cookie> hostCookies(String host) {
        ConcurrentHashMap<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    public synchronized void add(HttpUrl url, Cookie cookie) {
        String host = url.host();
        String key = cookie.name() + "@" + cookie.domain();
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            hostCookies(host).remove(key);
        } else {
            hostCookies(host).put(key, cookie);
        }
        SharedPreferences.Editor editor = prefs.edit();
        // The index is rewritten from the host's current keys on every add, so it lists what
        // remains after this change.
        editor.putString(HOST_PREFIX + host, TextUtils.join(",", hostCookies(host).keySet()));
        // Whether the key is still present decides between writing the encoded cookie and deleting
        // its entry.
        if (cookies.get(host).containsKey(key)) {
            editor.putString("cookie_" + host + "_" + key, encode(cookie));
        } else {
            editor.remove("cookie_" + host + "_" + key);
        }
        // apply writes to disk in the background; the memory map is already up to date.
        editor.apply();
    }

    public List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map<String, Cookie> map : cookies.values()) {
            for (Cookie cookie : map.values()) {
                // Cookies from every host are checked, and Cookie.matches decides by the URL's
                // domain, path and secure rules. Expired cookies stay in memory but are left out
                // of the result.
                if (cookie.expiresAt() >= now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    /**
     * Unlike get, this returns every cookie, expired ones included.
     */
    public List<Cookie> getCookies() {
        List<Cookie> result = new ArrayList<>();
        for (Map<String, Cookie> map : cookies.values()) {
            result.addAll(map.values());
        }
        return result;
    }

    /**
     * Empties memory and the whole preferences file; the context argument is not used.
     */
    public synchronized void clear(Context context) {
        cookies.clear();
        prefs.edit().clear().apply();
    }

    public void clearAll(Context context) {
        clear(context);
    }

    /**
     * Returns null when serialization throws.
     */
    private static String encode(Cookie cookie) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            new ObjectOutputStream(out).writeObject(new SerializableHttpCookie(cookie));
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    private static Cookie decode(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Bad Base64, a failed read or an unexpected class all end in null, which callers
            // treat as no cookie.
            byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
            Object object = new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
            return ((SerializableHttpCookie) object).getCookie();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}
