// Stand-in for the shop's server: start-up endpoints (AppMetaApi, CApi.queryAdStoreIcon,
// MainPageApi.getCityStations, TraceApi, AdApi.queryAdConfig, UserTraceApi.wakeAppUp) and
// the catalogue pictures.
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class CoreRoutes {
    private CoreRoutes() {
    }

    public static void register(Router r, final State s) {
        r.get("fauna/app/metaData", req -> {
            JsonObject meta = s.seed("metaData").getAsJsonObject();
            // The app's follow-up calls (weex bundle list, trace) stay on the stand-in.
            meta.addProperty("weexFileListRequestUrl", req.baseUrl() + "fauna/app/weexBundleUrl");
            meta.addProperty("traceUrl", req.baseUrl());
            // The start's splash ad, when one is set: the first "bootstrapAds" row (bootstrapImg, countDown in seconds).
            if (s.table("bootstrapAds").size() > 0) {
                meta.add("bootstrapInfo", s.table("bootstrapAds").get(0));
            }
            return Envelope.ok(meta);
        });

        // No bundle list: the app reads a non-2xx answer as "nothing to fetch" and asks for each page by
        // name (HostsRoutes).
        r.get("fauna/app/weexBundleUrl", req -> new Router.Reply(404, "text/plain", new byte[0]));

        r.get("fauna/app/updateAppConfig", req -> {
            // The newest release listed for the client's platform ("Android|brand|model|os").
            String os = req.header("osVersion");
            String platform = os != null && os.contains("|") ? os.substring(0, os.indexOf('|')) : "Android";
            JsonObject newest = null;
            for (JsonObject rel : s.rows("appReleases", o -> platform.equalsIgnoreCase(State.str(o, "platform")))) {
                if (newest == null || State.lng(rel, "versionCode", 0) > State.lng(newest, "versionCode", 0)) {
                    newest = rel;
                }
            }
            if (newest == null) {
                return Envelope.ok();
            }
            JsonObject info = newest.deepCopy();
            info.remove("platform");
            info.addProperty("versionCode", State.str(newest, "versionCode"));
            HostsRoutes.addPackage(req, info);
            return Envelope.ok(info);
        });

        r.get("fauna/app/modalList", req -> {
            Session session = req.existingSession();
            boolean loggedIn = req.user() != null;
            JsonArray out = new JsonArray();
            for (JsonObject m : s.rows("modals", null)) {
                String type = State.str(m, "modalType");
                boolean needLogin = m.has("needLogin") && m.get("needLogin").getAsBoolean();
                if ((needLogin && !loggedIn) || (session != null && session.closedModals.contains(type))) {
                    continue;
                }
                out.add(PopupRoutes.view(s, req, m));
            }
            return Envelope.ok(out);
        });

        // Ads of the "ads" table for the asking page (origin), in their order.
        r.get("fauna/app/adConfig", req -> {
            String origin = req.param("origin");
            List<JsonObject> ads = s.rows("ads", o -> origin == null || origin.equals(State.str(o, "origin")));
            Collections.sort(ads, Comparator.comparingLong(o -> State.lng(o, "order", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject ad : ads) {
                JsonObject a = ad.deepCopy();
                a.remove("origin");
                a.remove("order");
                out.add(a);
            }
            return Envelope.ok(out);
        });

        // The personal centre's functions of the "userFunctions" table, in their order.
        r.get("fauna/app/userFunctionList", req -> {
            List<JsonObject> items = s.rows("userFunctions", null);
            Collections.sort(items, Comparator.comparingLong(o -> State.lng(o, "order", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject f : items) {
                JsonObject i = f.deepCopy();
                i.remove("order");
                out.add(i);
            }
            return Envelope.ok(out);
        });

        // Each launch of the day is kept in the "wakeUps" table.
        r.get("fauna/userTrace/wakeAppUp", req -> {
            JsonObject w = new JsonObject();
            w.addProperty("userId", req.userId());
            w.addProperty("day", java.time.LocalDate.now().toString());
            s.table("wakeUps").add(w);
            return Envelope.ok();
        });

        r.get("fauna/cityStation/queryAll", req -> {
            List<JsonObject> all = s.rows("cityStations", null);
            Collections.sort(all, Comparator.comparing((JsonObject o) -> String.valueOf(State.str(o, "firstLetter")))
                    .thenComparing(o -> String.valueOf(State.str(o, "cityName"))));
            JsonArray hot = new JsonArray();
            JsonArray every = new JsonArray();
            for (JsonObject c : all) {
                JsonObject info = new JsonObject();
                info.add("cityId", c.get("cityId"));
                info.add("cityName", c.get("cityName"));
                info.add("firstLetter", c.get("firstLetter"));
                every.add(info);
                if (c.has("hot") && c.get("hot").getAsBoolean()) {
                    hot.add(info);
                }
            }
            JsonObject data = new JsonObject();
            data.add("hotStation", hot);
            data.add("allStation", every);
            return Envelope.ok(data);
        });

        r.get("fauna/buyerStore/adStoreIcon", req -> {
            // The city's own titles when the seed has them, else the default ones.
            JsonObject icons = s.seed("adStoreIcon").getAsJsonObject();
            Long city = req.cityStation();
            JsonElement own = city == null ? null : icons.get(String.valueOf(city));
            return Envelope.ok(own != null ? own : icons.get("default"));
        });

        // TraceApi: usage traces are kept in the "traces" table.
        r.get("sq.png", req -> {
            JsonObject t = new JsonObject();
            for (String k : req.ex.getRequestURI().getQuery() == null ? new String[0] : req.ex.getRequestURI().getQuery().split("&")) {
                int i = k.indexOf('=');
                t.addProperty(i < 0 ? k : k.substring(0, i), i < 0 ? "" : k.substring(i + 1));
            }
            s.table("traces").add(t);
            return Envelope.ok();
        });

        // Catalogue pictures named by the seed as {base}img/<name>.
        r.get("img/*", req -> new Router.Reply(200, "image/png", Images.tile(req.path)));
    }
}
