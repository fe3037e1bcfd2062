// Stand-in for the shop's server: the home page (MainPageApi nav, nav data, section items, like
// goods, suspend nav; GoodsApi.searchHotGoods; CartApi.queryCartNumber).
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tables: "mainPageNavs" (navKey, navName, navIcon, navImg, optional cityIds and catIds),
 * "mainPageSections" (id, navKey, kind banner|section, order, layoutId, sectionTitle, items
 * {itemsMap key: [items]} or itemSource stores|goods for paged sections), "searchKeywords"
 * (word, type, count), "cart" (userId, ...).
 */
public final class HomeRoutes {
    private HomeRoutes() {
    }

    public static void register(Router r, final State s) {
        r.get("fauna/mainPageSection/mainPageNav", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject nav : navs(s, req.cityStation())) {
                JsonObject n = new JsonObject();
                for (String f : new String[]{"navKey", "navName", "navIcon", "navImg"}) {
                    if (nav.has(f)) {
                        n.add(f, nav.get(f));
                    }
                }
                out.add(n);
            }
            return Envelope.ok(out);
        });

        // The floating navigation: the first "suspendNavs" row for the client's city (rows without
        // cityIds serve every city); none when the table holds no such row.
        r.get("fauna/mainPageSection/suspendMainPageNav", req -> {
            Long city = req.cityStation();
            for (JsonObject n : s.rows("suspendNavs", null)) {
                if (!n.has("cityIds") || (city != null && n.getAsJsonArray("cityIds").contains(new com.google.gson.JsonPrimitive(city)))) {
                    JsonObject out = n.deepCopy();
                    out.remove("cityIds");
                    return Envelope.ok(out);
                }
            }
            return Envelope.ok();
        });

        r.get("fauna/mainPageSection/mainPageNavData", req -> {
            String key = req.param("navKey");
            List<JsonObject> navs = navs(s, req.cityStation());
            JsonObject nav = null;
            for (JsonObject n : navs) {
                if (State.isEmpty(key) ? nav == null : key.equals(State.str(n, "navKey"))) {
                    nav = n;
                }
            }
            if (nav == null) {
                return Envelope.fail("栏目不存在");
            }
            final String navKey = State.str(nav, "navKey");
            List<JsonObject> sections = s.rows("mainPageSections", o -> navKey.equals(State.str(o, "navKey")));
            Collections.sort(sections, Comparator.comparingLong(o -> State.lng(o, "order", 0)));
            JsonArray banners = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonObject sec : sections) {
                ("banner".equals(State.str(sec, "kind")) ? banners : others).add(sectionView(s, sec));
            }
            JsonObject info = new JsonObject();
            info.add("newBanner", banners);
            info.add("section", others);
            return Envelope.ok(info);
        });

        r.post("fauna/mainPageSection/querySectionItemListByPage", req -> {
            JsonObject p = req.jsonObject();
            JsonObject sec = s.find("mainPageSections", "id", State.str(p, "sectionId"));
            if (sec == null) {
                return Envelope.fail("栏目不存在");
            }
            List<JsonObject> items = new ArrayList<>();
            if ("stores".equals(State.str(sec, "itemSource"))) {
                for (JsonObject store : storesNear(s, req.cityStation())) {
                    items.add(storeItem(s, store));
                }
            } else if (sec.has("items")) {
                for (Map.Entry<String, JsonElement> e : sec.getAsJsonObject("items").entrySet()) {
                    for (JsonElement item : e.getValue().getAsJsonArray()) {
                        items.add(itemView(s, item.getAsJsonObject()));
                    }
                }
            }
            return Envelope.ok(Router.GSON.toJsonTree(
                    Catalog.page(items, (int) State.lng(p, "start", 0), (int) State.lng(p, "pageSize", 10))));
        });

        r.post("fauna/spu/queryLikeSpu", req -> {
            JsonObject p = req.jsonObject();
            JsonObject nav = s.find("mainPageNavs", "navKey", State.str(p, "navKey"));
            final Set<String> cats = strings(nav == null ? null : nav.get("catIds"));
            final Set<String> skip = strings(p.get("filterSpuIds"));
            final String spuId = State.str(p, "spuId");
            JsonObject near = spuId == null ? null : Catalog.spu(s, Long.parseLong(spuId));
            final String nearCat = near == null ? null : State.str(near, "catId");
            if (spuId != null) {
                skip.add(spuId);
            }
            List<JsonObject> goods = s.rows("goods", o -> !"offSale".equals(State.str(o, "goodsStatus"))
                    && !skip.contains(State.str(o, "id"))
                    && (cats.isEmpty() || cats.contains(State.str(o, "catId"))));
            // Goods of the same category as the goods being viewed first, then the best sellers.
            Collections.sort(goods, Comparator.comparingInt((JsonObject o) -> nearCat != null && nearCat.equals(State.str(o, "catId")) ? 0 : 1)
                    .thenComparingLong(o -> -State.lng(o, "saleVolume", 0))
                    .thenComparingLong(o -> State.lng(o, "id", 0)));
            return Envelope.ok(Catalog.spuViews(s,
                    Catalog.page(goods, (int) State.lng(p, "start", 0), (int) State.lng(p, "pageSize", 10))));
        });

        r.post("fauna/searchTrace/hotGoods", req -> {
            JsonObject p = req.jsonObject();
            final String type = State.isEmpty(State.str(p, "searchType")) ? "spus" : State.str(p, "searchType");
            List<JsonObject> words = s.rows("searchKeywords", o -> type.equals(State.str(o, "type")));
            Collections.sort(words, Comparator.comparingLong(o -> -State.lng(o, "count", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject w : Catalog.page(words, 0, 10)) {
                out.add(w.get("word"));
            }
            return Envelope.ok(out);
        });

        r.get("fauna/cart/queryCartNumber", req -> {
            final String uid = req.userId() == null ? null : String.valueOf(req.userId());
            return Envelope.ok(uid == null ? 0 : s.rows("cart", o -> uid.equals(State.str(o, "userId"))).size());
        });
    }

    /** The nav rows offered in the city (rows without cityIds are offered everywhere). */
    static List<JsonObject> navs(State s, Long city) {
        return s.rows("mainPageNavs", o -> !o.has("cityIds") || city == null || strings(o.get("cityIds")).contains(String.valueOf(city)));
    }

    /** The stores of the city, star sellers first; all stores when the city has none. */
    static List<JsonObject> storesNear(State s, Long city) {
        List<JsonObject> stores = s.rows("stores", o -> city == null || String.valueOf(city).equals(State.str(o, "cityId")));
        if (stores.isEmpty()) {
            stores = s.rows("stores", null);
        }
        Collections.sort(stores, Comparator.comparingInt((JsonObject o) -> o.has("star") && o.get("star").getAsBoolean() ? 0 : 1)
                .thenComparingLong(o -> State.lng(o, "id", 0)));
        return stores;
    }

    static JsonObject sectionView(State s, JsonObject sec) {
        JsonObject v = sec.deepCopy();
        v.remove("items");
        v.remove("navKey");
        v.remove("kind");
        v.remove("order");
        v.remove("itemSource");
        if (v.has("sectionPageParam")) {
            v.addProperty("pageParam", v.remove("sectionPageParam").toString());
        }
        JsonObject map = new JsonObject();
        if (sec.has("items")) {
            for (Map.Entry<String, JsonElement> e : sec.getAsJsonObject("items").entrySet()) {
                JsonArray items = new JsonArray();
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    items.add(itemView(s, item.getAsJsonObject()));
                }
                map.add(e.getKey(), items);
            }
        }
        v.add("itemsMap", map);
        return v;
    }

    /** A MainPageSectionItemVO: pageParam as text beside the parsed one, spuIds as spuList. */
    static JsonObject itemView(State s, JsonObject item) {
        JsonObject v = item.deepCopy();
        if (v.has("sectionItemPageParam")) {
            v.addProperty("pageParam", v.get("sectionItemPageParam").toString());
        }
        if (v.has("spuIds")) {
            List<JsonObject> spus = new ArrayList<>();
            for (JsonElement id : v.remove("spuIds").getAsJsonArray()) {
                JsonObject spu = Catalog.spu(s, id.getAsLong());
                if (spu != null) {
                    spus.add(spu);
                }
            }
            v.add("spuList", Catalog.spuViews(s, spus));
        }
        return v;
    }

    /** A store as an item of a store section, with its three best-selling goods. */
    static JsonObject storeItem(State s, JsonObject store) {
        final String storeId = State.str(store, "id");
        List<JsonObject> goods = s.rows("goods", o -> storeId.equals(State.str(o, "storeId")));
        Collections.sort(goods, Comparator.comparingLong(o -> -State.lng(o, "saleVolume", 0)));
        JsonObject param = new JsonObject();
        param.addProperty("storeId", store.get("id").getAsLong());
        JsonObject v = new JsonObject();
        v.add("id", store.get("id"));
        v.addProperty("pageId", "storeDetail");
        v.addProperty("itemTitle", State.str(store, "storeName"));
        v.addProperty("itemDesc", State.str(store, "address"));
        v.addProperty("itemImg", State.str(store, "storePhoto"));
        v.addProperty("itemType", "store");
        v.add("sectionItemPageParam", param);
        v.addProperty("pageParam", param.toString());
        v.add("spuList", Catalog.spuViews(s, Catalog.page(goods, 0, 3)));
        return v;
    }

    static Set<String> strings(JsonElement array) {
        Set<String> out = new HashSet<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                out.add(e.getAsString());
            }
        }
        return out;
    }
}
