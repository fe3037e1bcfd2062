// Stand-in for the shop's server: goods detail and promotions (GoodsApi spu detail, store and
// guess-you-like lists, collections, QR code; EvaluateApi goods meta and list; StoreApi coupons;
// CartApi.addSuperCart; OrderApi.queryOrderRoute; ActivityApi activities, groups, hits and
// scratch cards).
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Tables: "goodsDetails" (per spu: spuSn, oeCode, pics, video, content, attrs, services, props with
 * the sku ids of each detail, stepPrices with their rule handler, buyMin, buyStep, shipFee, cars),
 * "evaluations" and "evaluateTags", "goodsCollections" (userId, spuId), "storeCoupons" and the
 * coupons users took ("userCoupons"), "cart" (one row per user, sku and activity), "activities"
 * (key, kind, times, goods with their activity price, groups), "activityHits" and "guaGuaLe" (a
 * user's scratch cards; an opened card's prize becomes a coupon).
 */
public final class GoodsRoutes {
    static final Map<String, String> QUALITY_NAMES = new HashMap<>();

    static {
        QUALITY_NAMES.put("new", "新机");
        QUALITY_NAMES.put("aftermarket", "副厂");
        QUALITY_NAMES.put("open", "全新原厂");
        QUALITY_NAMES.put("salvage", "二手拆车");
        QUALITY_NAMES.put("remanufacture", "再造件");
    }

    private GoodsRoutes() {
    }

    public static void register(Router r, final State s) {
        // spuId names the goods; without it goodsId names one of its SKUs.
        r.get("fauna/spu/spuDetail", req -> {
            JsonObject spu = findSpu(s, req.longParam("spuId"), req.longParam("goodsId"));
            if (spu == null || "offSale".equals(State.str(spu, "goodsStatus"))) {
                return Envelope.fail("商品不存在或已下架");
            }
            spu.addProperty("visitNum", State.lng(spu, "visitNum", 0) + 1);
            return Envelope.ok(detailView(s, spu, req));
        });

        // A store's goods less filterSpuIds (origin inStore), or goods like the one viewed
        // (origin spuDetail): same category first, then the best sellers.
        r.post("fauna/spu/querySpuList", req -> {
            JsonObject p = req.jsonObject();
            final String origin = State.str(p, "origin");
            final String storeId = State.str(p, "storeId");
            final Set<String> skip = HomeRoutes.strings(p.get("filterSpuIds"));
            final JsonObject near = "spuDetail".equals(origin) && p.has("spuId") ? findSpu(s, State.lng(p, "spuId", -1), null) : null;
            if (near != null) {
                skip.add(State.str(near, "id"));
            }
            List<JsonObject> goods = s.rows("goods", o -> !"offSale".equals(State.str(o, "goodsStatus"))
                    && !skip.contains(State.str(o, "id"))
                    && (!"inStore".equals(origin) || storeId != null && storeId.equals(State.str(o, "storeId"))));
            final String cat = near == null ? null : State.str(near, "catId");
            Collections.sort(goods, Comparator.comparingInt((JsonObject o) -> cat != null && cat.equals(State.str(o, "catId")) ? 0 : 1)
                    .thenComparingLong(o -> -State.lng(o, "saleVolume", 0))
                    .thenComparingLong(o -> State.lng(o, "id", 0)));
            return Envelope.ok(Catalog.spuViews(s, Catalog.page(goods, (int) State.lng(p, "start", 0), (int) State.lng(p, "pageSize", 10))));
        });

        r.get("fauna/goodsCollection/collect/auth", req -> {
            JsonObject spu = findSpu(s, req.longParam("spuId"), null);
            if (spu == null) {
                return Envelope.fail("商品不存在");
            }
            if (collection(s, req.userId(), spu) == null) {
                JsonObject c = new JsonObject();
                c.addProperty("id", s.nextId());
                c.addProperty("userId", req.userId());
                c.add("spuId", spu.get("id"));
                c.addProperty("gmtCreate", now());
                s.table("goodsCollections").add(c);
            }
            return Envelope.ok();
        });

        r.get("fauna/goodsCollection/unCollect/auth", req -> {
            JsonObject c = collection(s, req.userId(), findSpu(s, req.longParam("spuId"), null));
            if (c == null) {
                return Envelope.fail("未收藏该商品");
            }
            s.table("goodsCollections").remove(c);
            return Envelope.ok();
        });

        // The goods' share address drawn as a QR code, a PNG in Base64.
        r.get("fauna/spu/qrCode", req -> {
            JsonObject spu = findSpu(s, req.longParam("spuId"), null);
            if (spu == null) {
                return Envelope.fail("商品不存在");
            }
            return Envelope.ok(Base64.getEncoder().encodeToString(qrPng(shareUrl(req, spu))));
        });

        r.get("fauna/evaluate/goodsEvaluateMeta", req -> {
            final String spuId = req.param("spuId");
            List<JsonObject> all = s.rows("evaluations", o -> spuId != null && spuId.equals(State.str(o, "spuId")));
            JsonObject meta = new JsonObject();
            meta.addProperty("count", all.size());
            meta.addProperty("goodCount", count(all, "G"));
            meta.addProperty("normalCount", count(all, "N"));
            meta.addProperty("badCount", count(all, "B"));
            long pics = 0;
            Map<String, Long> tagCounts = new HashMap<>();
            for (JsonObject e : all) {
                pics += e.has("pics") && e.getAsJsonArray("pics").size() > 0 ? 1 : 0;
                for (String t : HomeRoutes.strings(e.get("tagIds"))) {
                    tagCounts.merge(t, 1L, Long::sum);
                }
            }
            meta.addProperty("withPics", pics);
            JsonArray tags = new JsonArray();
            for (JsonObject t : s.rows("evaluateTags", o -> tagCounts.containsKey(State.str(o, "id")))) {
                JsonObject agg = t.deepCopy();
                agg.addProperty("count", tagCounts.get(State.str(t, "id")));
                tags.add(agg);
            }
            meta.add("tagsAggs", tags);
            return Envelope.ok(meta);
        });

        // Newest first; level G/N/B, withPics Y or one of tagIds narrow the list.
        r.post("fauna/evaluate/goodsEvaluateList", req -> {
            JsonObject p = req.jsonObject();
            final String spuId = State.str(p, "spuId");
            final String level = State.str(p, "level");
            final boolean withPics = "Y".equals(State.str(p, "withPics"));
            final Set<String> tagIds = HomeRoutes.strings(p.get("tagIds"));
            List<JsonObject> list = s.rows("evaluations", o -> spuId != null && spuId.equals(State.str(o, "spuId"))
                    && (level == null || level.equals(State.str(o, "level")))
                    && (!withPics || o.has("pics") && o.getAsJsonArray("pics").size() > 0)
                    && (tagIds.isEmpty() || !Collections.disjoint(tagIds, HomeRoutes.strings(o.get("tagIds")))));
            Collections.sort(list, Comparator.comparing((JsonObject o) -> String.valueOf(State.str(o, "gmtEvaluate"))).reversed());
            JsonArray out = new JsonArray();
            JsonObject spu = findSpu(s, spuId == null ? null : Long.valueOf(spuId), null);
            for (JsonObject e : Catalog.page(list, (int) State.lng(p, "start", 0), (int) State.lng(p, "pageSize", 10))) {
                JsonObject v = new JsonObject();
                for (String f : new String[]{"userId", "userName", "userPhoto", "content", "gmtEvaluate"}) {
                    v.add(f, e.get(f));
                }
                v.add("picList", e.has("pics") ? e.get("pics") : new JsonArray());
                if (spu != null) {
                    v.add("goodsName", spu.get("goodsName"));
                    v.add("goodsImg", spu.get("spuImg"));
                }
                out.add(v);
            }
            return Envelope.ok(out);
        });

        // A store coupon is taken while it lasts, each user up to its perUser times.
        r.post("fauna/storeCoupons/receiveCoupons/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject coupon = s.find("storeCoupons", "id", State.str(p, "id"));
            if (coupon == null || p.has("storeId") && !State.str(p, "storeId").equals(State.str(coupon, "storeId"))) {
                return Envelope.fail("优惠券不存在");
            }
            final String couponId = State.str(coupon, "id");
            final String uid = String.valueOf(req.userId());
            List<JsonObject> taken = s.rows("userCoupons", o -> couponId.equals(State.str(o, "storeCouponsId")));
            long mine = taken.stream().filter(o -> uid.equals(State.str(o, "userId"))).count();
            if (mine >= State.lng(coupon, "perUser", 1)) {
                return Envelope.fail("您已领取过该优惠券");
            }
            if (taken.size() >= State.lng(coupon, "total", 0)) {
                return Envelope.fail("优惠券已被领完");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", s.nextId());
            c.addProperty("userId", req.userId());
            c.add("storeCouponsId", coupon.get("id"));
            c.add("storeId", coupon.get("storeId"));
            for (String f : new String[]{"couponsName", "couponsValue", "couponsAmount", "couponsDesc", "startTime", "endTime"}) {
                c.add(f, coupon.get(f));
            }
            c.addProperty("origin", "store");
            c.addProperty("useStatus", "unused");
            s.table("userCoupons").add(c);
            return Envelope.ok();
        });

        // Each item goes into the user's "cart" rows; the same SKU in the same activity adds up.
        r.post("fauna/cart/addSuperCart/auth", req -> {
            JsonElement body = req.json();
            if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
                return Envelope.fail("请选择商品");
            }
            String problem = checkItems(s, body.getAsJsonArray());
            if (problem != null) {
                return Envelope.fail(problem);
            }
            for (JsonElement e : body.getAsJsonArray()) {
                addToCart(s, req.userId(), e.getAsJsonObject());
            }
            return Envelope.ok();
        });

        // Activity goods alone go straight to the order; mixed with ordinary goods they are
        // put in the cart to be settled there.
        r.post("fauna/orderRoute/simple/auth", req -> {
            JsonElement body = req.json();
            if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
                return Envelope.fail("请选择商品");
            }
            String problem = checkItems(s, body.getAsJsonArray());
            if (problem != null) {
                JsonObject f = Envelope.fail(problem);
                f.addProperty("data", problem);
                return f;
            }
            boolean allActivity = true;
            for (JsonElement e : body.getAsJsonArray()) {
                allActivity &= e.getAsJsonObject().has("activityId");
            }
            if (allActivity) {
                return Envelope.ok("order");
            }
            for (JsonElement e : body.getAsJsonArray()) {
                addToCart(s, req.userId(), e.getAsJsonObject());
            }
            return Envelope.ok("cart");
        });

        r.get("fauna/activity/queryValidActivityV2", req -> {
            JsonObject a = s.find("activities", "activityKey", req.param("activityKey"));
            if (a == null || !"normal".equals(status(a))) {
                return Envelope.fail("活动不存在或已结束");
            }
            JsonObject v = activityView(a);
            JsonArray goods = new JsonArray();
            for (JsonElement g : a.getAsJsonArray("goods")) {
                JsonObject sv = activitySpuView(s, a, g.getAsJsonObject());
                if (sv != null) {
                    goods.add(sv);
                }
            }
            v.add("activityGoodsViewList", goods);
            return Envelope.ok(v);
        });

        r.get("fauna/activity/queryBaseActivity", req -> {
            JsonObject a = s.find("activities", "activityKey", req.param("activityKey"));
            if (a == null) {
                return Envelope.fail("活动不存在");
            }
            JsonObject v = activityView(a);
            JsonArray groups = new JsonArray();
            if (a.has("groups")) {
                groups = a.getAsJsonArray("groups").deepCopy();
            }
            v.add("groupActivityBtnList", groups);
            return Envelope.ok(v);
        });

        r.get("fauna/groupActivity/queryGoodsList", req -> {
            JsonObject a = s.find("activities", "activityKey", req.param("activityKey"));
            if (a == null) {
                return Envelope.fail("活动不存在");
            }
            String group = req.param("groupKey");
            JsonArray out = new JsonArray();
            for (JsonElement g : a.getAsJsonArray("goods")) {
                if (group == null || group.equals(State.str(g.getAsJsonObject(), "groupKey"))) {
                    JsonObject sv = activitySpuView(s, a, g.getAsJsonObject());
                    if (sv != null) {
                        out.add(sv);
                    }
                }
            }
            return Envelope.ok(out);
        });

        // A tap on an activity's goods, kept per activity and spu.
        r.post("fauna/activity/hitSpu", req -> {
            JsonObject p = req.jsonObject();
            if (s.find("activities", "id", State.str(p, "activityId")) == null) {
                return Envelope.fail("活动不存在");
            }
            JsonObject h = new JsonObject();
            h.add("activityId", p.get("activityId"));
            h.add("spuId", p.get("spuId"));
            h.addProperty("userId", req.userId());
            h.addProperty("gmtCreate", now());
            s.table("activityHits").add(h);
            return Envelope.ok();
        });

        // The user's unopened scratch cards.
        r.get("fauna/orderPrize/queryGgl/auth", req -> {
            final String uid = String.valueOf(req.userId());
            return Envelope.ok(Router.GSON.toJsonTree(s.rows("guaGuaLe",
                    o -> uid.equals(State.str(o, "userId")) && "N".equals(State.str(o, "prizeStatus")))));
        });

        // Opening a card turns its prize into a coupon of the user.
        r.get("fauna/orderPrize/openGgl/auth", req -> {
            JsonObject card = s.find("guaGuaLe", "id", req.param("id"));
            if (card == null || !String.valueOf(req.userId()).equals(State.str(card, "userId"))) {
                return Envelope.fail("刮刮乐不存在");
            }
            if (!"N".equals(State.str(card, "prizeStatus"))) {
                return Envelope.fail("该刮刮乐已刮开");
            }
            card.addProperty("prizeStatus", "Y");
            return Envelope.ok(addPrizeCoupon(s, req.userId(), "刮刮乐返现券", new BigDecimal(State.str(card, "prizeValue")), "guaGuaLe"));
        });
    }

    /** A prize (scratch card, money rain) becomes the user's coupon of that value, with no threshold. */
    static JsonObject addPrizeCoupon(State s, Long user, String name, BigDecimal value, String origin) {
        JsonObject c = new JsonObject();
        c.addProperty("id", s.nextId());
        c.addProperty("userId", user);
        c.addProperty("couponsName", name);
        c.addProperty("couponsValue", value);
        c.addProperty("couponsAmount", 0);
        c.addProperty("couponsDesc", "无门槛减" + value.toPlainString() + "元");
        c.addProperty("origin", origin);
        c.addProperty("useStatus", "unused");
        s.table("userCoupons").add(c);
        return c;
    }

    /** A goods row by its id, else the goods holding the SKU goodsId, else null. */
    static JsonObject findSpu(State s, Long spuId, Long goodsId) {
        if (spuId != null) {
            return Catalog.spu(s, spuId);
        }
        if (goodsId != null) {
            for (JsonObject spu : s.rows("goods", null)) {
                if (sku(spu, goodsId) != null) {
                    return spu;
                }
            }
        }
        return null;
    }

    static JsonObject sku(JsonObject spu, long goodsId) {
        if (spu != null && spu.has("skus")) {
            for (JsonElement e : spu.getAsJsonArray("skus")) {
                if (e.getAsJsonObject().get("id").getAsLong() == goodsId) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject collection(State s, Long userId, JsonObject spu) {
        if (userId == null || spu == null) {
            return null;
        }
        final String uid = String.valueOf(userId);
        final String spuId = State.str(spu, "id");
        List<JsonObject> rows = s.rows("goodsCollections", o -> uid.equals(State.str(o, "userId")) && spuId.equals(State.str(o, "spuId")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String shareUrl(Req req, JsonObject spu) {
        return req.baseUrl() + "spu/spuDetail/view?spuId=" + State.str(spu, "id");
    }

    /** The SpuView of the detail page: the catalogue view with its store, pictures, specs, prices and activity. */
    static JsonObject detailView(State s, JsonObject spu, Req req) throws java.io.IOException {
        JsonObject v = Catalog.spuView(s, spu);
        JsonObject d = s.find("goodsDetails", "spuId", State.str(spu, "id"));
        if (d == null) {
            d = new JsonObject();
        }
        for (String f : new String[]{"spuSn", "oeCode", "content", "ruleHandlerName", "ruleHandlerScript", "qualityAssure"}) {
            if (d.has(f)) {
                v.add(f, d.get(f));
            }
        }
        v.addProperty("buyMin", State.lng(d, "buyMin", 1));
        v.addProperty("buyStep", State.lng(d, "buyStep", 1));
        v.addProperty("payDiscount", false);
        v.addProperty("allowCart", "Y");
        v.addProperty("collect", collection(s, req.userId(), spu) != null);
        v.addProperty("qualityName", QUALITY_NAMES.get(State.str(spu, "quality")));
        v.addProperty("visitNumPos", "销量" + State.lng(spu, "saleVolume", 0) + State.str(spu, "unit"));
        v.addProperty("shareSpuUrl", shareUrl(req, spu));
        if (d.has("shipFee")) {
            v.add("shipFeePos", d.get("shipFee"));
        }
        if (d.has("video")) {
            v.add("goodsVideo", d.get("video"));
        }
        JsonArray pics = new JsonArray();
        for (JsonElement p : d.has("pics") ? d.getAsJsonArray("pics") : new JsonArray()) {
            JsonObject pic = new JsonObject();
            pic.add("imgUrl", p);
            pics.add(pic);
        }
        v.add("spuPicVOList", pics);
        JsonArray attrs = new JsonArray();
        for (JsonElement a : d.has("attrs") ? d.getAsJsonArray("attrs") : new JsonArray()) {
            attrs.add(a);
        }
        v.add("spuAttributeViewList", attrs);
        if (d.has("cars")) {
            v.add("goodsCarList", d.get("cars"));
        }
        if (d.has("services")) {
            v.add("goodsServiceViewList", d.get("services"));
        }
        boolean step = d.has("stepPrices");
        v.addProperty("beStepPrice", step);
        if (step) {
            v.add("spuStepPriceList", d.get("stepPrices"));
        }
        // Properties: each SKU learns the detail ids it belongs to.
        JsonArray props = new JsonArray();
        int level = 0;
        for (JsonElement pe : d.has("props") ? d.getAsJsonArray("props") : new JsonArray()) {
            JsonObject prop = pe.getAsJsonObject().deepCopy();
            prop.addProperty("spuId", spu.get("id").getAsLong());
            prop.addProperty("propLevel", ++level);
            for (JsonElement de : prop.getAsJsonArray("details")) {
                JsonObject detail = de.getAsJsonObject();
                detail.add("propId", prop.get("id"));
                for (String skuId : HomeRoutes.strings(detail.remove("skuIds"))) {
                    for (String list : new String[]{"goodsViews", "goodsViewList"}) {
                        for (JsonElement k : v.getAsJsonArray(list)) {
                            if (skuId.equals(State.str(k.getAsJsonObject(), "id"))) {
                                k.getAsJsonObject().add("propDetailId" + level, detail.get("id"));
                            }
                        }
                    }
                }
            }
            props.add(prop);
        }
        v.add("goodsPropertyViews", props);
        JsonObject store = Catalog.store(s, State.lng(spu, "storeId", -1));
        if (store != null) {
            v.add("storeVO", storeVO(s, store));
            JsonArray coupons = new JsonArray();
            JsonArray couponTexts = new JsonArray();
            final String storeId = State.str(store, "id");
            for (JsonObject c : s.rows("storeCoupons", o -> storeId.equals(State.str(o, "storeId")))) {
                coupons.add(StoreRoutes.couponView(s, c, req.userId()));
                couponTexts.add(State.str(c, "couponsDesc"));
            }
            v.add("storeCouponsViewList", coupons);
            v.add("couponsInfoArr", couponTexts);
        }
        // A running activity of the goods: the goods (its own price the base one) and its SKUs carry the activity and its price.
        for (JsonObject a : s.rows("activities", o -> "normal".equals(status(o)))) {
            for (JsonElement ge : a.getAsJsonArray("goods")) {
                JsonObject g = ge.getAsJsonObject();
                if (!State.str(spu, "id").equals(State.str(g, "spuId"))) {
                    continue;
                }
                v.add("activityView", activityView(a));
                v.add("activityGoodsView", activityGoodsView(a, g));
                v.add("activityGoodsDetailImg", a.get("activityGoodsDetailImg"));
                v.add("leftSoldNum", g.get("leftSoldNum"));
                v.addProperty("totalSoldNum", State.lng(g, "totalGoodsNum", 0));
                v.add("basePricePos", v.get("goodsPrice"));
                v.add("goodsPricePos", g.get("goodsPrice"));
                for (String list : new String[]{"goodsViews", "goodsViewList"}) {
                    for (JsonElement k : v.getAsJsonArray(list)) {
                        JsonObject sku = k.getAsJsonObject();
                        if (State.str(g, "goodsId").equals(State.str(sku, "id"))) {
                            sku.add("activityId", a.get("id"));
                            sku.add("activityName", a.get("activityName"));
                            sku.add("leftGoodsNum", g.get("leftSoldNum"));
                            sku.add("buyMax", g.get("buyMax"));
                        }
                    }
                }
            }
        }
        return v;
    }

    /** A StoreInfo (storeVO) of a store row; every store's IM account is "fauna_store_" and its id. */
    static JsonObject storeVO(State s, JsonObject store) {
        JsonObject v = Catalog.storeView(s, store);
        v.addProperty("storeCityName", State.str(v, "cityName"));
        // The address after its city, which the app puts before it.
        String address = State.str(store, "address");
        String city = State.str(v, "cityName") + "市";
        v.addProperty("storeAddress", address != null && address.startsWith(city) ? address.substring(city.length()) : address);
        v.add("contactMobile", store.get("mobilePhone"));
        v.add("storeLat", store.get("lat"));
        v.add("storeLon", store.get("lon"));
        v.addProperty("imUsername", "fauna_store_" + State.str(store, "id"));
        return v;
    }

    /** "wait", "normal" or "expire" by the activity's times. */
    static String status(JsonObject a) {
        String now = now();
        if (now.compareTo(State.str(a, "startTime")) < 0) {
            return "wait";
        }
        return now.compareTo(State.str(a, "endTime")) > 0 ? "expire" : "normal";
    }

    static JsonObject activityView(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.remove("goods");
        v.remove("groups");
        v.addProperty("activityStatusType", status(a));
        return v;
    }

    private static JsonObject activityGoodsView(JsonObject a, JsonObject g) {
        JsonObject v = g.deepCopy();
        v.add("activityId", a.get("id"));
        v.addProperty("buyMin", State.lng(g, "buyMin", 1));
        v.addProperty("buyStep", State.lng(g, "buyStep", 1));
        v.addProperty("totalSoldNum", State.lng(g, "totalGoodsNum", 0) - State.lng(g, "leftSoldNum", 0));
        v.addProperty("soldOut", State.lng(g, "leftSoldNum", 0) <= 0 ? "Y" : "N");
        return v;
    }

    private static JsonObject activitySpuView(State s, JsonObject a, JsonObject g) {
        JsonObject spu = Catalog.spu(s, State.lng(g, "spuId", -1));
        if (spu == null) {
            return null;
        }
        JsonObject v = activityGoodsView(a, g);
        JsonObject spuView = Catalog.spuView(s, spu);
        v.add("basePrice", spuView.get("goodsPrice"));
        v.add("basePricePos", spuView.get("goodsPrice"));
        v.add("goodsPricePos", g.get("goodsPrice"));
        spuView.add("basePricePos", spuView.get("goodsPrice"));
        spuView.add("goodsPricePos", g.get("goodsPrice"));
        v.add("spuView", spuView);
        return v;
    }

    /** Null when every item names a SKU on sale with enough stock (activity items: enough left), else why not. */
    private static String checkItems(State s, JsonArray items) {
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            long number = State.lng(item, "goodsNumber", 0);
            JsonObject spu = findSpu(s, null, State.lng(item, "goodsId", -1));
            JsonObject sku = sku(spu, State.lng(item, "goodsId", -1));
            if (sku == null || "offSale".equals(State.str(spu, "goodsStatus"))) {
                return "商品不存在或已下架";
            }
            if (number <= 0) {
                return "请输入商品数量";
            }
            if (number > State.lng(sku, "stock", 0)) {
                return State.str(spu, "goodsName") + " 库存不足";
            }
            if (item.has("activityId")) {
                JsonObject a = s.find("activities", "id", State.str(item, "activityId"));
                JsonObject g = null;
                for (JsonElement ge : a == null ? new JsonArray() : a.getAsJsonArray("goods")) {
                    if (State.str(sku, "id").equals(State.str(ge.getAsJsonObject(), "goodsId"))) {
                        g = ge.getAsJsonObject();
                    }
                }
                if (g == null || !"normal".equals(status(a))) {
                    return "活动不存在或已结束";
                }
                if (number > State.lng(g, "leftSoldNum", 0) || number > State.lng(g, "buyMax", Long.MAX_VALUE)) {
                    return "超出活动限购数量";
                }
            }
        }
        return null;
    }

    private static void addToCart(State s, Long userId, JsonObject item) {
        final String uid = String.valueOf(userId);
        final String goodsId = State.str(item, "goodsId");
        final String activityId = State.str(item, "activityId");
        JsonObject spu = findSpu(s, null, State.lng(item, "goodsId", -1));
        for (JsonObject row : s.rows("cart", o -> uid.equals(State.str(o, "userId")) && goodsId.equals(State.str(o, "goodsId"))
                && String.valueOf(activityId).equals(String.valueOf(State.str(o, "activityId"))))) {
            row.addProperty("goodsNumber", State.lng(row, "goodsNumber", 0) + State.lng(item, "goodsNumber", 0));
            return;
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", s.nextId());
        row.addProperty("userId", userId);
        row.addProperty("goodsId", Long.valueOf(goodsId));
        row.add("spuId", spu.get("id"));
        row.add("storeId", spu.get("storeId"));
        row.add("goodsNumber", item.get("goodsNumber"));
        for (String f : new String[]{"activityId", "originType", "originValue", "userCarId", "userCarName"}) {
            if (item.has(f)) {
                row.add(f, item.get(f));
            }
        }
        row.addProperty("gmtCreate", now());
        s.table("cart").add(row);
    }

    private static long count(List<JsonObject> rows, String level) {
        return rows.stream().filter(o -> level.equals(State.str(o, "level"))).count();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A QR code of the text as a PNG, drawn with the real QR encoder of zxing. */
    static byte[] qrPng(String text) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
