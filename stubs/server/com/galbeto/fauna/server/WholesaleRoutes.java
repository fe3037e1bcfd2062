// Stand-in for the shop's server: wholesale trade (WholeSaleApi): the trade products, supplies
// ("供") and purchases ("求") with their market lists and filters.
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Tables: "tradeProducts" (proKey, proName, minPrePay, units, unitList, tagList, minGoodsNum, maxValidDays,
 * orderRate, brief); "tradeSupplies" (the app's SupplyDetailInfo: id, supplySn, userId, proKey, goodsName,
 * brandName, unit, goodsPrice, prePay, totalGoodsNum, leftGoodsNum, sendProvinceId, sendCityId, regionList of
 * the receiving regions, tags, brief, tradePicList, validDays, gmtCreate, endTime, deleted); "tradeRequires"
 * (the app's PurchaseOrderDetailInfo: id, reqSn, userId, proKey, goodsName, brandName, unit, goodsNum,
 * goodsPrice, prePay, receiveProvinceId, receiveCityId, tags, brief, tradePicList, validDays, gmtCreate,
 * endTime, deleted). Region names come from "regions".
 */
public final class WholesaleRoutes {
    private WholesaleRoutes() {
    }

    public static void register(Router r, final State s) {
        // Seed rows give their age (ageDays) and validDays; their dates are counted from the server's start.
        for (String table : new String[]{"tradeSupplies", "tradeRequires"}) {
            for (JsonObject o : s.rows(table, o -> o.has("ageDays"))) {
                o.addProperty("gmtCreate", daysLater(-State.lng(o, "ageDays", 0)));
                o.addProperty("endTime", daysLater(State.lng(o, "validDays", 0) - State.lng(o, "ageDays", 0)));
                o.remove("ageDays");
            }
        }
        r.get("fauna/trade/getTradeProductList", req -> Envelope.ok(s.table("tradeProducts")));

        // The market's front page: the newest valid supplies and purchases.
        r.get("fauna/trade/queryMainPageTrade", req -> {
            JsonObject out = new JsonObject();
            out.add("supply", list(s, "tradeSupplies", null, 0, 6, true));
            out.add("require", list(s, "tradeRequires", null, 0, 6, true));
            return Envelope.ok(out);
        });

        r.post("fauna/tradeSupply/querySupplyList/auth", req -> Envelope.ok(list(s, "tradeSupplies", req.jsonObject(), 0, 0, false)));
        r.post("fauna/tradeRequire/queryRequireList/auth", req -> Envelope.ok(list(s, "tradeRequires", req.jsonObject(), 0, 0, false)));
    }

    /** Valid rows of the table filtered by kind, city and keyword, newest first when asked (or always), one page. */
    private static JsonArray list(State s, String table, JsonObject p, int start, int size, boolean newest) {
        final String proKey = State.str(p, "proKey");
        final String cityId = State.str(p, "cityId");
        final String keyword = State.str(p, "keyword");
        List<JsonObject> rows = s.rows(table, o -> valid(o)
                && (proKey == null || proKey.equals(State.str(o, "proKey")))
                && (cityId == null || inCity(s, o, cityId))
                && (State.isEmpty(keyword) || contains(o, keyword)));
        if (newest || !State.isEmpty(State.str(p, "sortKey"))) {
            rows.sort(Comparator.comparing((JsonObject o) -> State.str(o, "gmtCreate")).reversed());
        }
        if (p != null) {
            start = (int) State.lng(p, "start", 0);
            size = (int) State.lng(p, "pageSize", 10);
        }
        JsonArray out = new JsonArray();
        for (int i = start; i < rows.size() && i < start + size; i++) {
            out.add(view(s, rows.get(i)));
        }
        return out;
    }

    /** Not deleted and not past its end. */
    static boolean valid(JsonObject o) {
        return !o.has("deleted") && State.str(o, "endTime") != null
                && State.str(o, "endTime").compareTo(BuyerOrderRoutes.now()) > 0;
    }

    private static boolean contains(JsonObject o, String keyword) {
        for (String f : new String[]{"goodsName", "brandName", "proName"}) {
            String v = State.str(o, f);
            if (v != null && v.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** A purchase is received in its city; a supply is sent from its city or received in any of its regions. */
    private static boolean inCity(State s, JsonObject o, String cityId) {
        if (cityId.equals(State.str(o, "receiveCityId")) || cityId.equals(State.str(o, "sendCityId"))) {
            return true;
        }
        JsonObject city = s.find("regions", "id", cityId);
        for (JsonElement e : o.has("regionList") ? o.getAsJsonArray("regionList") : new JsonArray()) {
            String id = State.str(e.getAsJsonObject(), "id");
            if (id.equals(cityId) || id.equals(State.str(city, "parentId"))) {
                return true;
            }
        }
        return false;
    }

    static String regionName(State s, String id) {
        JsonObject o = id == null ? null : s.find("regions", "id", id);
        return o == null ? "" : State.str(o, "regionName");
    }

    /** Province and city, the city alone where it is the province (北京). */
    static String place(State s, String provinceId, String cityId) {
        String province = regionName(s, provinceId);
        String city = regionName(s, cityId);
        return province.equals(city) || city.isEmpty() ? province : province + " " + city;
    }

    /** What the app reads of a row: the stored fields with the names of its kind, regions and dates. */
    static JsonObject view(State s, JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("deleted");
        JsonObject product = s.find("tradeProducts", "proKey", State.str(o, "proKey"));
        v.add("proName", product == null ? null : product.get("proName"));
        v.addProperty("gmtCreateStr", State.str(o, "gmtCreate").substring(0, 10));
        String left = leftTime(State.str(o, "endTime"));
        v.addProperty("leftTime", left);
        v.addProperty("validStatus", valid(o) ? 0 : 2);
        if (o.has("reqSn")) {
            v.addProperty("regionValue", place(s, State.str(o, "receiveProvinceId"), State.str(o, "receiveCityId")));
        } else {
            v.addProperty("sendRegionValue", place(s, State.str(o, "sendProvinceId"), State.str(o, "sendCityId")));
            List<String> names = new ArrayList<>();
            for (JsonElement e : o.has("regionList") ? o.getAsJsonArray("regionList") : new JsonArray()) {
                names.add(regionName(s, State.str(e.getAsJsonObject(), "id")));
            }
            v.addProperty("receiveRegionValue", names.isEmpty() ? "全国" : String.join(" ", names));
        }
        return v;
    }

    /** Days and hours to the end, as the market shows it. */
    static String leftTime(String endTime) {
        if (endTime == null) {
            return "";
        }
        long minutes = java.time.Duration.between(LocalDateTime.now(), LocalDateTime.parse(endTime, BuyerOrderRoutes.TIME)).toMinutes();
        return minutes <= 0 ? "已到期" : (minutes / 1440) + "天" + (minutes % 1440 / 60) + "小时";
    }

    /** The time the given number of days from now. */
    static String daysLater(long days) {
        return LocalDateTime.now().withNano(0).plusDays(days).format(BuyerOrderRoutes.TIME);
    }
}
