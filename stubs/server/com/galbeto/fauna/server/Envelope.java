// Stand-in for the shop's server: the app's Result envelope (success, data, code, errorMsg).
package com.galbeto.fauna.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Envelope {
    /** config/ErrorCode: not logged in or session expired; the app opens the login page. */
    public static final String NOT_LOGGED_IN = "-1302";

    private Envelope() {
    }

    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : Router.GSON.toJsonTree(data));
        }
        o.addProperty("code", "0");
        return o;
    }

    public static JsonObject ok() {
        return ok(null);
    }

    public static JsonObject fail(String code, String errorMsg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", code);
        o.addProperty("errorMsg", errorMsg);
        return o;
    }

    /** A failure the user caused (wrong input); the app shows errorMsg. */
    public static JsonObject fail(String errorMsg) {
        return fail("-1", errorMsg);
    }
}
