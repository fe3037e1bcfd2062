// Stand-in for the shop's server: goods and stores of the catalogue in the shapes the app reads
// (api/entity/SpuView, SkuView, StoreInfo).
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Tables: "goods" (spus with "skus"), "stores", "brands", "categories", "cityStations". */
public final class Catalog {
    private Catalog() {
    }

    public static JsonObject spu(State s, long id) {
        return s.find("goods", "id", id);
    }

    public static JsonObject store(State s, long id) {
        return s.find("stores", "id", id);
    }

    /** A SpuView of a goods row: names of its store and brand, SKU views and the price range. */
    public static JsonObject spuView(State s, JsonObject spu) {
        JsonObject v = spu.deepCopy();
        v.remove("skus");
        long id = spu.get("id").getAsLong();
        v.addProperty("spuId", id);
        JsonObject store = store(s, State.lng(spu, "storeId", -1));
        if (store != null) {
            v.addProperty("storeName", State.str(store, "storeName"));
            v.addProperty("storeNickName", State.str(store, "storeNickName"));
            v.addProperty("storeType", State.str(store, "storeType"));
        }
        JsonObject brand = s.find("brands", "id", State.str(spu, "brandId"));
        if (brand != null) {
            v.addProperty("brandName", State.str(brand, "brandName"));
        }
        BigDecimal min = null;
        BigDecimal max = null;
        BigDecimal base = null;
        JsonArray skus = new JsonArray();
        JsonArray rows = spu.has("skus") ? spu.getAsJsonArray("skus") : new JsonArray();
        for (JsonElement e : rows) {
            JsonObject sku = skuView(spu, e.getAsJsonObject(), v);
            skus.add(sku);
            BigDecimal p = sku.get("goodsPrice").getAsBigDecimal();
            min = min == null || p.compareTo(min) < 0 ? p : min;
            max = max == null || p.compareTo(max) > 0 ? p : max;
            if (sku.has("basePrice") && (base == null || sku.get("basePrice").getAsBigDecimal().compareTo(base) < 0)) {
                base = sku.get("basePrice").getAsBigDecimal();
            }
        }
        v.add("goodsViewList", skus);
        v.add("goodsViews", skus.deepCopy());
        if (min != null) {
            v.addProperty("goodsPrice", min);
            v.addProperty("goodsPricePos", min);
            v.addProperty("minGoodsPricePos", min);
            v.addProperty("maxGoodsPricePos", max);
            v.addProperty("basePrice", base != null ? base : min);
            v.addProperty("priceRangeDisp", min.compareTo(max) == 0 ? "¥" + money(min) : "¥" + money(min) + "-" + money(max));
        }
        boolean onSale = !"offSale".equals(State.str(spu, "goodsStatus"));
        v.addProperty("goodsStatus", onSale ? "haveOnSale" : "offSale");
        v.addProperty("isOnSale", onSale ? 1 : 0);
        if (!v.has("allowCart")) {
            v.addProperty("allowCart", "1");
        }
        if (!v.has("noSale")) {
            v.addProperty("noSale", "n");
        }
        if (!v.has("payDiscount")) {
            v.addProperty("payDiscount", false);
        }
        return v;
    }

    private static JsonObject skuView(JsonObject spu, JsonObject sku, JsonObject spuView) {
        JsonObject k = sku.deepCopy();
        k.addProperty("goodsId", sku.get("id").getAsLong());
        k.addProperty("spuId", spu.get("id").getAsLong());
        String name = State.str(spu, "goodsName");
        String sp = State.str(sku, "skuSp");
        k.addProperty("goodsName", sp == null ? name : name + " " + sp);
        for (String f : new String[]{"storeId", "storeName", "storeNickName", "storeType", "catId", "brandId", "unit"}) {
            if (!k.has(f) && spuView.has(f)) {
                k.add(f, spuView.get(f));
            }
        }
        if (!k.has("goodsImg") && spu.has("spuImg")) {
            k.add("goodsImg", spu.get("spuImg"));
        }
        if (!k.has("goodsPricePos")) {
            k.add("goodsPricePos", k.get("goodsPrice"));
        }
        return k;
    }

    public static JsonArray spuViews(State s, List<JsonObject> spus) {
        JsonArray a = new JsonArray();
        for (JsonObject spu : spus) {
            a.add(spuView(s, spu));
        }
        return a;
    }

    /** A StoreInfo of a store row. */
    public static JsonObject storeView(State s, JsonObject store) {
        JsonObject v = store.deepCopy();
        v.addProperty("storeId", store.get("id").getAsLong());
        JsonObject city = s.find("cityStations", "cityId", State.str(store, "cityId"));
        if (city != null) {
            v.addProperty("cityName", State.str(city, "cityName"));
        }
        return v;
    }

    /** Rows [start, start + pageSize) of a list; start is an offset, as the app's lists send it. */
    public static <T> List<T> page(List<T> all, int start, int pageSize) {
        int from = Math.max(0, Math.min(start, all.size()));
        int to = Math.min(all.size(), from + (pageSize > 0 ? pageSize : 10));
        return new ArrayList<>(all.subList(from, to));
    }

    public static String money(BigDecimal b) {
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
