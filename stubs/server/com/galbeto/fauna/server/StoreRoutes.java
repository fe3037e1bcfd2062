// Stand-in for the shop's server: store pages and local stores (StoreApi store info, coupons, hot and
// all goods, goods categories and QR code; CApi local-city stores, their detail, services and likes).
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Tables: "stores" (isVipStore Y for the VIP store page; HomeRoutes answers a store entry's base info
 * and keeps "storeCollections"), "storeProfiles" (per storeId: storeDesc, telephones, scores,
 * flagship, annualFeeLevel, qualityAssure, storeTypeNameList, storePageList of the VIP store's front),
 * "storeCoupons" (GoodsRoutes), "buyerStores" (shared with MeRoutes; a local store advertised on the
 * map has storeId, adType, buyerLat/buyerLon, likeCount, pics, bizPayList, bizCarBrandList, bomMap,
 * services with their items) and "buyerStoreLikes" (storeId, liker: a user, else an anonymous session).
 */
public final class StoreRoutes {
    /** Local stores farther than this from the map's centre are left out (metres). */
    private static final double NEAR_METRES = 20000;

    private StoreRoutes() {
    }

    public static void register(Router r, final State s) {
        r.get("fauna/store/queryStoreById", req -> {
            JsonObject store = store(s, req);
            return store == null ? Envelope.fail("店铺不存在") : Envelope.ok(storeInfo(s, req, store));
        });

        // The store's coupons still running, each saying whether the asking user took it.
        r.get("fauna/storeCoupons/queryCouponsList", req -> {
            final String storeId = req.param("storeId");
            final String now = GoodsRoutes.now();
            JsonArray out = new JsonArray();
            for (JsonObject c : s.rows("storeCoupons", o -> String.valueOf(storeId).equals(State.str(o, "storeId"))
                    && now.compareTo(State.str(o, "endTime")) <= 0)) {
                out.add(couponView(s, c, req.userId()));
            }
            return Envelope.ok(out);
        });

        // The store's best sellers first.
        r.post("fauna/spu/queryStoreHotSpu", req -> {
            JsonObject p = req.jsonObject();
            List<JsonObject> goods = storeGoods(s, State.str(p, "storeId"));
            Collections.sort(goods, Comparator.comparingLong((JsonObject o) -> -State.lng(o, "saleVolume", 0))
                    .thenComparingLong(o -> State.lng(o, "id", 0)));
            return Envelope.ok(Catalog.spuViews(s, Catalog.page(goods, (int) State.lng(p, "start", 0), (int) State.lng(p, "pageSize", 10))));
        });

        r.post("fauna/spu/queryStoreSpu", req -> {
            JsonObject p = req.jsonObject();
            List<JsonObject> goods = storeGoods(s, State.str(p, "storeId"));
            return Envelope.ok(Catalog.spuViews(s, Catalog.page(goods, (int) State.lng(p, "start", 0), (int) State.lng(p, "pageSize", 10))));
        });

        // The categories the store sells in, in their catalogue order.
        r.get("fauna/spu/queryStoreSpuCategory", req -> {
            JsonObject store = store(s, req);
            if (store == null) {
                return Envelope.fail("店铺不存在");
            }
            final Set<String> ids = new LinkedHashSet<>();
            for (JsonObject g : storeGoods(s, State.str(store, "id"))) {
                ids.add(State.str(g, "catId"));
            }
            List<JsonObject> cats = s.rows("categories", o -> ids.contains(State.str(o, "id")));
            Collections.sort(cats, Comparator.comparingLong((JsonObject o) -> State.lng(o, "parentId", 0))
                    .thenComparingLong(o -> State.lng(o, "catOrder", 0)));
            return Envelope.ok(Router.GSON.toJsonTree(cats));
        });

        // The store's share address drawn as a QR code, a PNG in Base64.
        r.get("fauna/store/qrCode", req -> {
            JsonObject store = store(s, req);
            if (store == null) {
                return Envelope.fail("店铺不存在");
            }
            return Envelope.ok(Base64.getEncoder().encodeToString(GoodsRoutes.qrPng(shareUrl(req, store))));
        });

        // Local stores on the map around curLat/curLon, else those of cityName, else of the client's
        // city station; nearest first.
        r.post("fauna/buyerStore/queryLocalCityStore", req -> {
            JsonObject p = req.jsonObject();
            final Double lat = p.has("curLat") ? p.get("curLat").getAsDouble() : null;
            final Double lon = p.has("curLon") ? p.get("curLon").getAsDouble() : null;
            String city = State.str(p, "cityName");
            if (State.isEmpty(city)) {
                JsonObject station = s.find("cityStations", "cityId", req.cityStation());
                city = State.str(station, "cityName");
            }
            final String cityName = city == null ? null : city.replaceAll("市$", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : s.rows("buyerStores", o -> o.has("adType") && o.has("buyerLat"))) {
                JsonObject v = buyerStoreView(s, req, b, lat, lon);
                boolean near = lat != null && lon != null ? State.lng(v, "distance", 0) <= NEAR_METRES
                        : cityName != null && cityName.equals(State.str(b, "buyerStoreCityName"));
                if (near) {
                    out.add(v);
                }
            }
            Collections.sort(out, Comparator.comparingLong(o -> State.lng(o, "distance", Long.MAX_VALUE)));
            return Envelope.ok(Router.GSON.toJsonTree(out));
        });

        r.get("fauna/buyerStore/queryAdStoreDetail", req -> {
            JsonObject b = s.find("buyerStores", "storeId", req.param("storeId"));
            if (b == null || !b.has("adType")) {
                return Envelope.fail("门店不存在");
            }
            return Envelope.ok(buyerStoreView(s, req, b, null, null));
        });

        // The items of one of a local store's service categories.
        r.get("fauna/buyerStore/queryStoreServiceDetail", req -> {
            JsonObject service = service(s.find("buyerStores", "storeId", req.param("storeId")), req.param("serviceCatId"));
            if (service == null) {
                return Envelope.fail("该服务不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : service.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("storeId", req.longParam("storeId"));
                item.add("parentCatId", service.get("serviceCatId"));
                out.add(item);
            }
            return Envelope.ok(out);
        });

        // A like of a local store, once per user (per session while signed out).
        r.get("fauna/buyerStoreApplaud/like", req -> {
            JsonObject b = s.find("buyerStores", "storeId", req.param("storeId"));
            if (b == null) {
                return Envelope.fail("门店不存在");
            }
            if (liked(s, req, b)) {
                return Envelope.fail("您已经赞过该门店了");
            }
            JsonObject like = new JsonObject();
            like.add("storeId", b.get("storeId"));
            like.addProperty("liker", liker(req));
            like.addProperty("gmtCreate", GoodsRoutes.now());
            s.table("buyerStoreLikes").add(like);
            return Envelope.ok();
        });
    }

    /** A store coupon as the store and goods pages list it: its value, rule and dates written out, and whether the user took it. */
    static JsonObject couponView(State s, JsonObject c, Long userId) {
        final String uid = String.valueOf(userId);
        JsonObject v = c.deepCopy();
        BigDecimal value = c.get("couponsValue").getAsBigDecimal();
        v.addProperty("couponsValueType", c.has("couponsValueType") ? State.str(c, "couponsValueType") : "cash");
        v.addProperty("couponsValueStr", value.stripTrailingZeros().toPlainString());
        v.add("couponsValueRuleDesc", c.get("couponsDesc"));
        v.addProperty("startTimeStr", State.str(c, "startTime").substring(0, 10));
        v.addProperty("endTimeStr", State.str(c, "endTime").substring(0, 10));
        final String id = State.str(c, "id");
        boolean taken = !s.rows("userCoupons", o -> id.equals(State.str(o, "storeCouponsId"))
                && uid.equals(State.str(o, "userId"))).isEmpty();
        v.addProperty("isReceived", taken ? "Y" : "N");
        return v;
    }

    private static JsonObject store(State s, Req req) throws java.io.IOException {
        Long id = req.longParam("storeId");
        return id == null ? null : Catalog.store(s, id);
    }

    private static List<JsonObject> storeGoods(State s, String storeId) {
        return s.rows("goods", o -> String.valueOf(storeId).equals(State.str(o, "storeId"))
                && !"offSale".equals(State.str(o, "goodsStatus")) && !(o.has("logistic") && o.get("logistic").getAsBoolean()));
    }

    private static JsonObject collection(State s, Long userId, String storeId) {
        final String uid = String.valueOf(userId);
        List<JsonObject> rows = s.rows("storeCollections", o -> uid.equals(State.str(o, "userId"))
                && String.valueOf(storeId).equals(State.str(o, "storeId")));
        return userId == null || rows.isEmpty() ? null : rows.get(0);
    }

    private static String shareUrl(Req req, JsonObject store) {
        return req.baseUrl() + "fauna/store/shareStore?storeId=" + State.str(store, "id");
    }

    /** The StoreInfo of a store page: the goods store view, what it sells, its profile and the asker's collection. */
    private static JsonObject storeInfo(State s, Req req, JsonObject store) {
        JsonObject v = GoodsRoutes.storeVO(s, store);
        List<JsonObject> goods = storeGoods(s, State.str(store, "id"));
        Set<String> brands = new LinkedHashSet<>();
        Set<String> cats = new LinkedHashSet<>();
        for (JsonObject g : goods) {
            brands.add(State.str(s.find("brands", "id", State.str(g, "brandId")), "brandName"));
            cats.add(State.str(s.find("categories", "id", State.str(g, "catId")), "catName"));
        }
        brands.remove(null);
        cats.remove(null);
        v.addProperty("bizBrand", String.join(" ", brands));
        v.addProperty("bizCat", String.join(" ", cats));
        v.addProperty("goodsNum", goods.size());
        JsonObject count = new JsonObject();
        count.addProperty("commonPartNum", goods.size());
        count.addProperty("carPartNum", 0);
        v.add("storeGoodsCount", count);
        for (JsonObject p : s.rows("provinces", null)) {
            if (HomeRoutes.strings(p.get("cityIds")).contains(State.str(store, "cityId"))) {
                v.add("storeProvinceName", p.get("provinceName"));
            }
        }
        JsonObject profile = s.find("storeProfiles", "storeId", State.str(store, "id"));
        if (profile != null) {
            for (String f : profile.keySet()) {
                if (!"storeId".equals(f)) {
                    v.add(f, profile.get(f));
                }
            }
        }
        v.addProperty("shareStoreUrl", shareUrl(req, store));
        v.addProperty("collect", collection(s, req.userId(), State.str(store, "id")) != null);
        return v;
    }

    /** A BuyerStoreInfo: pictures, service categories with their item counts, likes and the distance from lat/lon. */
    private static JsonObject buyerStoreView(State s, Req req, JsonObject b, Double lat, Double lon) {
        JsonObject v = b.deepCopy();
        v.remove("pics");
        v.remove("services");
        JsonArray pics = new JsonArray();
        for (JsonElement p : b.has("pics") ? b.getAsJsonArray("pics") : new JsonArray()) {
            JsonObject pic = new JsonObject();
            pic.add("imgUrl", p);
            pics.add(pic);
        }
        v.add("buyerStorePicVOList", pics);
        JsonArray services = new JsonArray();
        for (JsonElement e : b.has("services") ? b.getAsJsonArray("services") : new JsonArray()) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("serviceCount", c.getAsJsonArray("items").size());
            c.remove("items");
            services.add(c);
        }
        v.add("storeServiceCatViewList", services);
        final String storeId = State.str(b, "storeId");
        v.addProperty("likeCount", State.lng(b, "likeCount", 0) + s.rows("buyerStoreLikes", o -> storeId.equals(State.str(o, "storeId"))).size());
        v.addProperty("like", liked(s, req, b));
        if (lat != null && lon != null) {
            v.addProperty("distance", Math.round(metres(lat, lon, b.get("buyerLat").getAsDouble(), b.get("buyerLon").getAsDouble())));
        }
        return v;
    }

    private static JsonObject service(JsonObject b, String serviceCatId) {
        for (JsonElement e : b != null && b.has("services") ? b.getAsJsonArray("services") : new JsonArray()) {
            if (State.str(e.getAsJsonObject(), "serviceCatId").equals(serviceCatId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String liker(Req req) {
        return req.userId() != null ? "user:" + req.userId() : "session:" + req.session().id;
    }

    private static boolean liked(State s, Req req, JsonObject b) {
        final String storeId = State.str(b, "storeId");
        final String liker = liker(req);
        return !s.rows("buyerStoreLikes", o -> storeId.equals(State.str(o, "storeId")) && liker.equals(State.str(o, "liker"))).isEmpty();
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
