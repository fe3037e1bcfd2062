// Stand-in for the shop's server: all data in memory, first filled from seed.json.
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Each area keeps its rows in a named table (a JSON array of objects): table("goods") starts as a
 * copy of the seed's "goods" array, table("orders") starts empty. Requests are served one at a
 * time, so handlers change tables without locks.
 */
public class State {
    private final JsonObject seed;
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> tables = new HashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long lastId = 900000;

    public State(JsonObject seed) {
        this.seed = seed;
        // New rows get ids above every seed id.
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    if (row.isJsonObject()) {
                        lastId = Math.max(lastId, lng(row.getAsJsonObject(), "id", 0));
                    }
                }
            }
        }
    }

    public static State load(Path seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        return new State(new JsonParser().parse(text).getAsJsonObject());
    }

    /** A copy of a seed value (object, array or primitive), or null. */
    public JsonElement seed(String name) {
        JsonElement e = seed.get(name);
        return e == null ? null : e.deepCopy();
    }

    public synchronized JsonArray table(String name) {
        JsonArray t = tables.get(name);
        if (t == null) {
            JsonElement s = seed.get(name);
            t = s != null && s.isJsonArray() ? s.getAsJsonArray().deepCopy() : new JsonArray();
            tables.put(name, t);
        }
        return t;
    }

    public List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (filter == null || filter.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first row whose field equals value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.toString().equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    public synchronized long nextId() {
        return ++lastId;
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    Session newSession() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            id.append(Integer.toHexString(random.nextInt(16)).toUpperCase());
        }
        Session s = new Session(id.toString());
        sessions.put(s.id, s);
        return s;
    }

    public JsonObject account(long id) {
        return find("accounts", "id", id);
    }

    public JsonObject accountByPhone(String phone) {
        return find("accounts", "mobilePhone", phone);
    }

    /** Makes a new SMS code for the phone, keeps it and prints it in the log. */
    public String issueSmsCode(String phone, String channel) {
        String code = randomDigits(6);
        smsCodes.put(phone, code);
        System.out.println("[server] " + channel + " code for " + phone + ": " + code);
        return code;
    }

    /** The SMS code last sent to the phone and not yet used, or null. */
    public String smsCode(String phone) {
        return phone == null ? null : smsCodes.get(phone);
    }

    /** True when code is the one sent to the phone; a matching code is used up. */
    public boolean takeSmsCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long lng(JsonObject o, String field, long dflt) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? dflt : e.getAsLong();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
