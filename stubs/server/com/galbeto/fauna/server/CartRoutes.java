// Stand-in for the shop's server: the cart (CartApi add, modify, remove, querySuperCart; addSuperCart is GoodsRoutes').
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Table "cart": one row per cart line {id, userId, goodsId, spuId, storeId, goodsNumber,
 * activityId?, userCarId?, userCarName?, originType?, originValue?, gmtCreate}. Lines with an
 * activityId belong to that row of the "activities" table (GoodsRoutes; its goods: {spuId,
 * goodsId, goodsPrice, buyMin?, buyMax, buyStep?, leftSoldNum}).
 */
public final class CartRoutes {
    private CartRoutes() {
    }

    public static void register(Router r, final State s) {
        r.post("fauna/cart/addCart/auth", req -> {
            String bad = add(s, req.userId(), req.jsonObject());
            return bad == null ? Envelope.ok() : Envelope.fail(bad);
        });

        r.post("fauna/cart/modifyCart/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject line = line(s, req.userId(), State.str(p, "id"));
            int number = (int) State.lng(p, "goodsNumber", 0);
            if (line == null) {
                return Envelope.fail("购物车中没有该商品");
            }
            if (number < 1) {
                return Envelope.fail("购买数量不能为零");
            }
            JsonObject sku = sku(s, State.lng(line, "goodsId", 0));
            if (sku != null && number > State.lng(sku, "stock", Long.MAX_VALUE)) {
                return Envelope.fail("库存不足，最多可买" + State.lng(sku, "stock", 0) + "件");
            }
            line.addProperty("goodsNumber", number);
            return Envelope.ok();
        });

        r.post("fauna/cart/removeCart/auth", req -> {
            JsonElement ids = req.json();
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                return Envelope.fail("请选择商品");
            }
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject line = line(s, req.userId(), id.getAsString());
                if (line != null) {
                    s.table("cart").remove(line);
                }
            }
            return Envelope.ok();
        });

        r.get("fauna/cart/querySuperCart/auth", req -> Envelope.ok(superCart(s, req.userId())));
    }

    /** Puts goods into the user's cart; the same goods (activity, car) adds to its line. */
    static String add(State s, Long userId, JsonObject p) {
        long named = State.lng(p, "goodsId", 0);
        JsonObject listed = sku(s, named) == null ? Catalog.spu(s, named) : null;
        // A goods list row (my treasure) names its spu: the spu's first goods is put in the cart.
        long goodsId = listed != null && listed.has("skus") && listed.getAsJsonArray("skus").size() > 0
                ? listed.getAsJsonArray("skus").get(0).getAsJsonObject().get("id").getAsLong() : named;
        int number = (int) State.lng(p, "goodsNumber", 1);
        JsonObject spu = spuOfSku(s, goodsId);
        JsonObject sku = sku(s, goodsId);
        if (spu == null || sku == null) {
            return "商品不存在";
        }
        if ("offSale".equals(State.str(spu, "goodsStatus"))) {
            return "商品已下架";
        }
        if (number < 1) {
            return "购买数量不能为零";
        }
        String activityId = State.str(p, "activityId");
        if (activityId != null && activityGoods(s, Long.parseLong(activityId), goodsId) == null) {
            return "该商品不在活动中";
        }
        String car = State.str(p, "userCarId");
        for (JsonObject line : s.rows("cart", o -> String.valueOf(userId).equals(State.str(o, "userId"))
                && goodsId == State.lng(o, "goodsId", 0)
                && String.valueOf(activityId).equals(String.valueOf(State.str(o, "activityId")))
                && String.valueOf(car).equals(String.valueOf(State.str(o, "userCarId"))))) {
            number += State.lng(line, "goodsNumber", 0);
            if (number > State.lng(sku, "stock", Long.MAX_VALUE)) {
                return "库存不足，最多可买" + State.lng(sku, "stock", 0) + "件";
            }
            line.addProperty("goodsNumber", number);
            return null;
        }
        if (number > State.lng(sku, "stock", Long.MAX_VALUE)) {
            return "库存不足，最多可买" + State.lng(sku, "stock", 0) + "件";
        }
        JsonObject line = new JsonObject();
        line.addProperty("id", s.nextId());
        line.addProperty("userId", userId);
        line.addProperty("goodsId", goodsId);
        line.add("spuId", spu.get("id"));
        line.add("storeId", spu.get("storeId"));
        line.addProperty("goodsNumber", number);
        for (String f : new String[]{"activityId", "userCarId", "userCarName", "originType", "originValue"}) {
            if (p.has(f) && !p.get(f).isJsonNull()) {
                line.add(f, p.get(f));
            }
        }
        line.addProperty("gmtCreate", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        s.table("cart").add(line);
        return null;
    }

    /** The user's cart as SuperCartInfoV2: activity goods by activity, the others by store and goods. */
    static JsonObject superCart(State s, Long userId) {
        List<JsonObject> lines = s.rows("cart", o -> String.valueOf(userId).equals(State.str(o, "userId")));
        if (lines.isEmpty()) {
            return null;
        }
        Map<Long, List<JsonObject>> byStore = new LinkedHashMap<>();
        Map<Long, List<JsonObject>> byActivity = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            Long activityId = line.has("activityId") && !line.get("activityId").isJsonNull() ? line.get("activityId").getAsLong() : null;
            if (activityId != null) {
                byActivity.computeIfAbsent(activityId, k -> new ArrayList<>()).add(line);
            } else {
                byStore.computeIfAbsent(State.lng(line, "storeId", 0), k -> new ArrayList<>()).add(line);
            }
        }
        JsonArray stores = new JsonArray();
        for (Map.Entry<Long, List<JsonObject>> e : byStore.entrySet()) {
            JsonObject store = Catalog.store(s, e.getKey());
            JsonObject v = new JsonObject();
            v.addProperty("storeId", e.getKey());
            v.addProperty("storeName", State.str(store, "storeName"));
            v.addProperty("storeType", State.str(store, "storeType"));
            v.addProperty("couldUseCoupons", true);
            JsonArray spus = spuViews(s, e.getValue(), null);
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonElement spu : spus) {
                for (JsonElement sku : spu.getAsJsonObject().getAsJsonArray("goodsViewList")) {
                    JsonObject k = sku.getAsJsonObject();
                    amount = amount.add(k.get("goodsPrice").getAsBigDecimal().multiply(new BigDecimal(k.get("goodsNumber").getAsInt())));
                }
            }
            v.addProperty("goodsAmount", amount);
            v.addProperty("orderAmount", amount);
            v.add("spuViewList", spus);
            stores.add(v);
        }
        JsonArray activities = new JsonArray();
        for (Map.Entry<Long, List<JsonObject>> e : byActivity.entrySet()) {
            JsonObject activity = s.find("activities", "id", e.getKey());
            if (activity == null) {
                continue;
            }
            JsonObject v = GoodsRoutes.activityView(activity);
            JsonArray goods = new JsonArray();
            for (JsonElement spu : spuViews(s, e.getValue(), activity)) {
                JsonObject spuView = spu.getAsJsonObject();
                long spuId = spuView.get("id").getAsLong();
                JsonObject rule = null;
                for (JsonElement g : activity.getAsJsonArray("goods")) {
                    if (State.lng(g.getAsJsonObject(), "spuId", 0) == spuId) {
                        rule = g.getAsJsonObject();
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", spuId * 1000 + e.getKey());
                item.addProperty("activityId", e.getKey());
                item.addProperty("spuId", spuId);
                for (String f : new String[]{"goodsPrice", "buyMax", "leftSoldNum"}) {
                    if (rule != null && rule.has(f)) {
                        item.add(f, rule.get(f));
                    }
                }
                item.addProperty("buyMin", rule == null ? 1 : State.lng(rule, "buyMin", 1));
                item.addProperty("buyStep", rule == null ? 1 : State.lng(rule, "buyStep", 1));
                item.add("spuView", spuView);
                goods.add(item);
            }
            v.add("activityGoodsViewList", goods);
            activities.add(v);
        }
        JsonObject cart = new JsonObject();
        cart.add("orderStoreViewList", stores);
        cart.add("activityViewList", activities);
        return cart;
    }

    /** The cart lines as SpuViews, one per goods, each with the SkuViews of its lines. */
    private static JsonArray spuViews(State s, List<JsonObject> lines, JsonObject activity) {
        Map<Long, JsonObject> spus = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            JsonObject spu = Catalog.spu(s, State.lng(line, "spuId", 0));
            if (spu == null) {
                continue;
            }
            JsonObject view = spus.get(spu.get("id").getAsLong());
            if (view == null) {
                view = Catalog.spuView(s, spu);
                view.add("allSkus", view.remove("goodsViewList"));
                view.remove("goodsViews");
                view.add("goodsViewList", new JsonArray());
                if (!view.has("buyMin")) {
                    view.addProperty("buyMin", 1);
                }
                spus.put(spu.get("id").getAsLong(), view);
            }
            for (JsonElement e : view.getAsJsonArray("allSkus")) {
                JsonObject sku = e.getAsJsonObject();
                if (sku.get("goodsId").getAsLong() == State.lng(line, "goodsId", 0)) {
                    JsonObject k = skuLine(sku.deepCopy(), line);
                    JsonObject rule = activity == null ? null : activityGoods(activity, State.lng(line, "goodsId", 0));
                    if (rule != null && rule.has("goodsPrice")) {
                        k.add("goodsPrice", rule.get("goodsPrice"));
                        k.add("goodsPricePos", rule.get("goodsPrice"));
                    }
                    view.getAsJsonArray("goodsViewList").add(k);
                }
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject v : spus.values()) {
            v.remove("allSkus");
            out.add(v);
        }
        return out;
    }

    /** A SkuView with the cart line's id, number, car and origin; sold-out goods say "absence". */
    static JsonObject skuLine(JsonObject k, JsonObject line) {
        spec(k);
        k.add("cartId", line.get("id"));
        k.add("goodsNumber", line.get("goodsNumber"));
        for (String f : new String[]{"userCarId", "userCarName", "originType", "originValue", "activityId"}) {
            if (line.has(f)) {
                k.add(f, line.get(f));
            }
        }
        if (!k.has("buyStep")) {
            k.addProperty("buyStep", 1);
        }
        if (State.lng(k, "stock", 1) <= 0) {
            k.addProperty("saleStatus", "absence");
        }
        return k;
    }

    /** The SKU's spec ("4L") as the app's first property. */
    static JsonObject spec(JsonObject k) {
        if (k.has("skuSp") && !k.has("propDetailName1")) {
            k.addProperty("propName1", "规格");
            k.add("propDetailName1", k.get("skuSp"));
        }
        return k;
    }

    static JsonObject sku(State s, long goodsId) {
        JsonObject spu = spuOfSku(s, goodsId);
        if (spu != null) {
            for (JsonElement e : spu.getAsJsonArray("skus")) {
                if (e.getAsJsonObject().get("id").getAsLong() == goodsId) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static JsonObject spuOfSku(State s, long goodsId) {
        for (JsonObject spu : s.rows("goods", null)) {
            if (spu.has("skus")) {
                for (JsonElement e : spu.getAsJsonArray("skus")) {
                    if (e.getAsJsonObject().get("id").getAsLong() == goodsId) {
                        return spu;
                    }
                }
            }
        }
        return null;
    }

    static JsonObject activityGoods(State s, long activityId, long goodsId) {
        JsonObject activity = s.find("activities", "id", activityId);
        return activity == null ? null : activityGoods(activity, goodsId);
    }

    /** The activity's rule for a goods, or null when the goods is not in the activity. */
    static JsonObject activityGoods(JsonObject activity, long goodsId) {
        if (activity.has("goods")) {
            for (JsonElement e : activity.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (State.lng(g, "goodsId", -1) == goodsId) {
                    return g;
                }
            }
        }
        return null;
    }

    private static JsonObject line(State s, Long userId, String id) {
        JsonObject line = id == null ? null : s.find("cart", "id", id);
        return line != null && String.valueOf(userId).equals(State.str(line, "userId")) ? line : null;
    }
}
