// Stand-in for the shop's server: the home page (MainPageApi nav, nav data, section items, like
// goods, suspend nav; GoodsApi.searchHotGoods; CartApi.queryCartNumber) and discovery (hot goods,
// star sellers, collected and visited stores, bought and collected goods, today's activities).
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
 * Tables: "mainPageNavs" (navKey, navName, navIcon, navImg, optional cityIds, catIds and carType),
 * "mainPageSections" (id, navKey, kind banner|section, order, layoutId, sectionTitle, items
 * {itemsMap key: [items]} or itemSource stores|goods for paged sections), "searchKeywords"
 * (word, type, count), "cart" (userId, ...), "suspendNavs", "storeCollections" and "storeVisits"
 * (id, userId, storeId); read: "goodsCollections" (id, userId, spuId), "activities" (ActivityInfo rows
 * with startTime and endTime), "orders" (userId, status, items[].spuId).
 */
public final class HomeRoutes {
    private HomeRoutes() {
    }

    public static void register(Router r, final State s) {
        r.get("fauna/mainPageSection/mainPageNav", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject nav : navs(s, req.cityStation(), req.header("carType"))) {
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
            List<JsonObject> navs = navs(s, req.cityStation(), req.header("carType"));
            JsonObject nav = null;
            for (JsonObject n : navs) {
                if (State.isEmpty(key) ? nav == null : key.equals(State.str(n, "navKey"))) {
                    nav = n;
                }
            }
            if (nav == null) {
                return Envelope.fail("栏目不存在");
            }
            return Envelope.ok(navPage(s, State.str(nav, "navKey")));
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

        // The hot-goods page: the sections kept under navKey "hotGoods", as a nav page.
        r.get("fauna/mainPageSection/sqHotGoods", req -> Envelope.ok(navPage(s, "hotGoods")));

        // Hot goods: goods on sale, best sellers first; searchKey narrows them by name.
        r.post("fauna/spu/queryFunHotSpu", req -> {
            JsonObject p = req.jsonObject();
            final String key = State.str(p, "searchKey");
            List<JsonObject> goods = s.rows("goods", o -> !"offSale".equals(State.str(o, "goodsStatus")) && matches(o, "goodsName", key));
            Collections.sort(goods, Comparator.comparingLong((JsonObject o) -> -State.lng(o, "saleVolume", 0))
                    .thenComparingLong(o -> State.lng(o, "id", 0)));
            return Envelope.ok(Catalog.spuViews(s, page(goods, p)));
        });

        // Star sellers of a city (id; else the client's city), with their banner picture and words.
        r.get("fauna/store/queryStarSeller", req -> {
            Long city = req.longParam("id") != null ? req.longParam("id") : req.cityStation();
            JsonArray out = new JsonArray();
            for (JsonObject store : storesNear(s, city)) {
                if (store.has("star") && store.get("star").getAsBoolean()) {
                    out.add(storeView(s, req, store));
                }
            }
            return Envelope.ok(out);
        });

        // The store a store entry opens (the app picks the VIP or the plain store page by isVipStore).
        r.get("fauna/store/queryBaseStoreInfo", req -> {
            JsonObject store = req.longParam("storeId") == null ? null : Catalog.store(s, req.longParam("storeId"));
            return store == null ? Envelope.fail("店铺不存在") : Envelope.ok(storeView(s, req, store));
        });

        // Stores a user collects: table "storeCollections" (id, userId, storeId).
        r.get("fauna/storeCollection/collect/auth", req -> {
            Long storeId = req.longParam("storeId");
            if (storeId == null || Catalog.store(s, storeId) == null) {
                return Envelope.fail("店铺不存在");
            }
            if (collected(s, "storeCollections", "storeId", req.userId(), storeId) == null) {
                JsonObject c = new JsonObject();
                c.addProperty("id", s.nextId());
                c.addProperty("userId", req.userId());
                c.addProperty("storeId", storeId);
                s.table("storeCollections").add(c);
            }
            return Envelope.ok();
        });

        r.get("fauna/storeCollection/unCollect/auth", req -> {
            JsonObject c = collected(s, "storeCollections", "storeId", req.userId(), req.longParam("storeId"));
            if (c == null) {
                return Envelope.fail("没有收藏该店铺");
            }
            s.table("storeCollections").remove(c);
            return Envelope.ok();
        });

        r.post("fauna/collection/queryStore/auth", req -> storesOf(s, req, "storeCollections"));

        // Stores the user looked at lately: table "storeVisits" (id, userId, storeId), newest first.
        r.post("fauna/store/queryScanStore/auth", req -> storesOf(s, req, "storeVisits"));

        // Goods the user bought: the item spuIds of the user's paid "orders" rows.
        r.post("fauna/spu/queryBoughtSpu/auth", req -> {
            final String uid = String.valueOf(req.userId());
            List<Long> ids = new ArrayList<>();
            List<JsonObject> orders = s.rows("orders", o -> uid.equals(State.str(o, "userId")) && !UNPAID.contains(State.str(o, "status")));
            Collections.sort(orders, Comparator.comparingLong(o -> -State.lng(o, "id", 0)));
            for (JsonObject o : orders) {
                for (JsonElement g : o.has("items") ? o.getAsJsonArray("items") : new JsonArray()) {
                    long id = State.lng(g.getAsJsonObject(), "spuId", -1);
                    if (!ids.contains(id)) {
                        ids.add(id);
                    }
                }
            }
            return treasure(s, req, ids);
        });

        // Goods the user collects: table "goodsCollections" (id, userId, spuId), newest first.
        r.post("fauna/collection/querySpu/auth", req -> {
            List<Long> ids = new ArrayList<>();
            for (JsonObject c : newestFirst(s.rows("goodsCollections", mine(req)))) {
                ids.add(State.lng(c, "spuId", -1));
            }
            return treasure(s, req, ids);
        });

        // Today's activities: rows of "activities" whose startTime..endTime ("yyyy-MM-dd HH:mm:ss") hold now.
        r.get("fauna/activity", req -> {
            String now = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            JsonArray out = new JsonArray();
            for (JsonObject a : s.rows("activities", o -> String.valueOf(State.str(o, "startTime")).compareTo(now) <= 0
                    && now.compareTo(String.valueOf(State.str(o, "endTime"))) <= 0)) {
                out.add(a);
            }
            return Envelope.ok(out);
        });

        r.get("fauna/cart/queryCartNumber", req -> {
            final String uid = req.userId() == null ? null : String.valueOf(req.userId());
            return Envelope.ok(uid == null ? 0 : s.rows("cart", o -> uid.equals(State.str(o, "userId"))).size());
        });
    }

    /** Order statuses of orders not paid yet (OrderSearchActivity's "DFK" list) and of cancelled ones. */
    static final Set<String> UNPAID = new HashSet<>(java.util.Arrays.asList("DFK", "INIT", "YQX"));

    /** A nav page (MainPageInfo): its banner sections as newBanner, the others as section, in their order. */
    static JsonObject navPage(State s, final String navKey) {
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
        return info;
    }

    static java.util.function.Predicate<JsonObject> mine(Req req) {
        final String uid = String.valueOf(req.userId());
        return o -> uid.equals(State.str(o, "userId"));
    }

    /** Rows of the user's lists, newest (highest id) first. */
    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        Collections.sort(rows, Comparator.comparingLong(o -> -State.lng(o, "id", 0)));
        return rows;
    }

    /** The row of table whose userId and field (storeId, spuId) match, or null. */
    static JsonObject collected(State s, String table, String field, Long userId, Long id) {
        for (JsonObject o : s.rows(table, o -> String.valueOf(userId).equals(State.str(o, "userId")))) {
            if (id != null && id.toString().equals(State.str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** True when key is empty or the field's text holds it. */
    static boolean matches(JsonObject o, String field, String key) {
        return State.isEmpty(key) || String.valueOf(State.str(o, field)).contains(key.trim());
    }

    static <T> List<T> page(List<T> all, JsonObject p) {
        return Catalog.page(all, (int) State.lng(p, "start", 0), (int) State.lng(p, "pageSize", 10));
    }

    /** A StoreInfo with the store's city and whether the asking user collects it. */
    static JsonObject storeView(State s, Req req, JsonObject store) {
        JsonObject v = Catalog.storeView(s, store);
        v.addProperty("storeCityName", State.str(v, "cityName"));
        v.addProperty("collect", collected(s, "storeCollections", "storeId", req.userId(), State.lng(store, "id", -1)) != null);
        return v;
    }

    /** The user's stores of a table (storeId rows), newest first, once each, searchKey on the name, paged. */
    static Object storesOf(State s, Req req, String table) throws java.io.IOException {
        JsonObject p = req.jsonObject();
        List<JsonObject> stores = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (JsonObject row : newestFirst(s.rows(table, mine(req)))) {
            JsonObject store = Catalog.store(s, State.lng(row, "storeId", -1));
            if (store != null && seen.add(State.str(store, "id")) && (matches(store, "storeName", State.str(p, "searchKey"))
                    || matches(store, "storeNickName", State.str(p, "searchKey")))) {
                stores.add(store);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject store : page(stores, p)) {
            out.add(storeView(s, req, store));
        }
        return Envelope.ok(out);
    }

    /** "My treasure" rows: the goods of ids still in the catalogue, searchKey on the name, paged, with their buying steps. */
    static Object treasure(State s, Req req, List<Long> ids) throws java.io.IOException {
        JsonObject p = req.jsonObject();
        List<JsonObject> goods = new ArrayList<>();
        for (Long id : ids) {
            JsonObject spu = Catalog.spu(s, id);
            if (spu != null && matches(spu, "goodsName", State.str(p, "searchKey"))) {
                goods.add(spu);
            }
        }
        JsonArray out = Catalog.spuViews(s, page(goods, p));
        for (JsonElement e : out) {
            JsonObject v = e.getAsJsonObject();
            for (String f : new String[]{"buyMin", "buyStep"}) {
                if (!v.has(f)) {
                    v.addProperty(f, 1);
                }
            }
        }
        return Envelope.ok(out);
    }

    /** The nav rows offered in the city (rows without cityIds are offered everywhere) and the car-model station
     *  the app's carType header names ("car" when it names none; rows without carType are the car station's). */
    static List<JsonObject> navs(State s, Long city, String carType) {
        final String station = State.isEmpty(carType) ? "car" : carType;
        return s.rows("mainPageNavs", o -> (!o.has("cityIds") || city == null || strings(o.get("cityIds")).contains(String.valueOf(city)))
                && station.equals(o.has("carType") ? State.str(o, "carType") : "car"));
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
