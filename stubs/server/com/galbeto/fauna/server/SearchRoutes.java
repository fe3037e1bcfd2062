// Stand-in for the shop's server: categories and search (SearchApi keyword hints, GoodsApi goods
// search and brands, StoreApi store search, CategoryApi categories and brands, WholeSaleApi brand
// keyword search).
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Tables: "keywordHints" (id, keyword, type SPU|STORE|STAR, chosen: times picked), "provinces"
 * (provinceId, provinceName, cityIds: the city stations in it), "topicPostMeta" (a new topic's
 * limits); goods rows with "logistic": true are the goods sold by logistics (the logistic
 * search), the others are found by the goods search.
 * Search filters use the field names "brandId", "catId", "provinceId" and "cityId".
 */
public final class SearchRoutes {
    private SearchRoutes() {
    }

    public static void register(Router r, final State s) {
        // Hints whose keyword holds the typed text, the most often picked first.
        r.post("fauna/spu/keywordHint", req -> {
            JsonObject p = req.jsonObject();
            final String key = lower(State.str(p, "searchKey"));
            if (State.isEmpty(key)) {
                return Envelope.ok(new JsonArray());
            }
            List<JsonObject> hints = s.rows("keywordHints", o -> lower(State.str(o, "keyword")).contains(key.trim()));
            Collections.sort(hints, Comparator.comparingLong((JsonObject o) -> -State.lng(o, "chosen", 0))
                    .thenComparingInt(o -> State.str(o, "keyword").length()));
            return Envelope.ok(Router.GSON.toJsonTree(Catalog.page(hints, 0, (int) State.lng(p, "pageSize", 20))));
        });

        r.get("fauna/spu/keywordHintChosen", req -> {
            JsonObject hint = s.find("keywordHints", "id", req.longParam("id"));
            if (hint == null) {
                return Envelope.fail("关键词不存在");
            }
            hint.addProperty("chosen", State.lng(hint, "chosen", 0) + 1);
            return Envelope.ok();
        });

        r.post("fauna/spu/querySpuByKeyWordV2", req -> searchGoods(s, req, false));
        r.post("fauna/spu/queryLogisticSpuByKeyWord", req -> searchGoods(s, req, true));

        r.post("fauna/store/searchSellerV2", req -> {
            JsonObject p = req.jsonObject();
            final List<String> terms = terms(State.str(p, "searchKey"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject store : s.rows("stores", null)) {
                JsonObject v = storeView(s, store);
                String text = State.str(v, "storeName") + " " + State.str(v, "storeNickName") + " "
                        + State.str(v, "address") + " " + State.str(v, "bizBrand") + " " + State.str(v, "bizCat");
                if (matches(text, terms)) {
                    found.add(v);
                }
            }
            JsonArray filters = storeFilters(s, found);
            JsonArray provinceFilters = provinceFilters(s, found, "storeId");
            List<JsonObject> stores = new ArrayList<>();
            for (JsonObject v : found) {
                if (passes(s, p.get("filters"), storeFields(s, v))) {
                    stores.add(v);
                }
            }
            JsonElement sorts = p.get("sorts");
            if (sorts != null && sorts.isJsonArray() && sorts.getAsJsonArray().size() > 0) {
                JsonObject sort = sorts.getAsJsonArray().get(0).getAsJsonObject();
                if ("sellerLevel".equals(State.str(sort, "field"))) {
                    Comparator<JsonObject> byLevel = Comparator.comparingLong(o -> State.lng(o, "sellerLevel", 0));
                    Collections.sort(stores, "asc".equals(State.str(sort, "order")) ? byLevel : byLevel.reversed());
                }
            }
            JsonObject out = new JsonObject();
            out.add("stores", Router.GSON.toJsonTree(page(stores, p)));
            out.add("filters", filters);
            out.add("provinceFilters", provinceFilters);
            return Envelope.ok(out);
        });

        // The children of a category; parentId 0 gives the first level.
        r.get("fauna/category/categories", req -> {
            final String parent = State.isEmpty(req.param("parentId")) ? "0" : req.param("parentId");
            List<JsonObject> cats = s.rows("categories", o -> parent.equals(String.valueOf(State.lng(o, "parentId", 0))));
            Collections.sort(cats, Comparator.comparingLong(o -> State.lng(o, "catOrder", 0)));
            return Envelope.ok(categoryViews(s, cats));
        });

        // The second-level categories that sell most.
        r.get("fauna/category/hot", req -> {
            List<JsonObject> cats = s.rows("categories", o -> State.lng(o, "catLevel", 1) > 1);
            final Map<String, Long> sales = salesBy(s, "catId");
            cats.removeIf(o -> !sales.containsKey(State.str(o, "id")));
            Collections.sort(cats, Comparator.comparingLong(o -> -sales.get(State.str(o, "id"))));
            return Envelope.ok(categoryViews(s, Catalog.page(cats, 0, 8)));
        });

        // Categories whose name holds the text, each with its full name path.
        r.post("fauna/category/queryCategory", req -> {
            final String key = lower(State.str(req.jsonObject(), "catName"));
            if (State.isEmpty(key)) {
                return Envelope.fail("请输入类目名称");
            }
            List<JsonObject> cats = s.rows("categories", o -> lower(State.str(o, "catName")).contains(key.trim()));
            Collections.sort(cats, Comparator.comparingLong((JsonObject o) -> State.lng(o, "catLevel", 1))
                    .thenComparingLong(o -> State.lng(o, "catOrder", 0)));
            return Envelope.ok(categoryViews(s, cats));
        });

        // Every brand in the order of its first letter (the brand list's side bar).
        r.get("fauna/brand/getAll", req -> {
            List<JsonObject> brands = s.rows("brands", null);
            Collections.sort(brands, Comparator.comparing((JsonObject o) -> String.valueOf(State.str(o, "firstLetter")))
                    .thenComparingLong(o -> State.lng(o, "brandOrder", 0)));
            return Envelope.ok(Router.GSON.toJsonTree(brands));
        });

        // The brands that sell most.
        r.get("fauna/brand/hot", req -> {
            List<JsonObject> brands = s.rows("brands", null);
            final Map<String, Long> sales = salesBy(s, "brandId");
            brands.removeIf(o -> !sales.containsKey(State.str(o, "id")));
            Collections.sort(brands, Comparator.comparingLong(o -> -sales.get(State.str(o, "id"))));
            return Envelope.ok(Router.GSON.toJsonTree(Catalog.page(brands, 0, 8)));
        });

        // The categories in which a brand has goods.
        r.get("fauna/brand/queryCategory", req -> {
            final String brandId = req.param("brandId");
            if (s.find("brands", "id", brandId) == null) {
                return Envelope.fail("品牌不存在");
            }
            Set<String> catIds = new LinkedHashSet<>();
            for (JsonObject g : s.rows("goods", o -> brandId.equals(State.str(o, "brandId")))) {
                catIds.add(State.str(g, "catId"));
            }
            List<JsonObject> cats = s.rows("categories", o -> catIds.contains(State.str(o, "id")));
            Collections.sort(cats, Comparator.comparingLong(o -> State.lng(o, "catOrder", 0)));
            return Envelope.ok(categoryViews(s, cats));
        });

        r.get("fauna/brand/queryByKeyword", req -> {
            final String key = lower(req.param("keyword"));
            if (State.isEmpty(key)) {
                return Envelope.fail("请输入品牌名称");
            }
            List<JsonObject> brands = s.rows("brands", o -> lower(State.str(o, "brandName")).contains(key.trim())
                    || lower(State.str(o, "firstLetter")).equals(key.trim()));
            Collections.sort(brands, Comparator.comparingLong(o -> State.lng(o, "brandOrder", 0)));
            return Envelope.ok(Router.GSON.toJsonTree(brands));
        });
    }

    /** The goods search: keyword, categories, brand, store, filters, sort and page. */
    private static JsonObject searchGoods(State s, Req req, boolean logistic) throws Exception {
        JsonObject p = req.jsonObject();
        final List<String> terms = terms(State.str(p, "searchKey"));
        final Set<String> cats = catsUnder(s, HomeRoutes.strings(p.get("catIdList")));
        final String brandId = State.str(p, "brandId");
        final String storeId = State.str(p, "storeId");
        final boolean self = "Y".equals(State.str(p, "isSelf"));
        // The goods the keyword, categories, brand and store find; the drawer's choices come from them.
        List<JsonObject> found = s.rows("goods", g -> {
            JsonObject store = Catalog.store(s, State.lng(g, "storeId", -1));
            return (g.has("logistic") && g.get("logistic").getAsBoolean()) == logistic
                    && !"offSale".equals(State.str(g, "goodsStatus"))
                    && (cats.isEmpty() || cats.contains(State.str(g, "catId")))
                    && (brandId == null || brandId.equals(State.str(g, "brandId")))
                    && (storeId == null || storeId.equals(State.str(g, "storeId")))
                    && (!self || store != null && "SELF".equals(State.str(store, "storeType")))
                    && matches(goodsText(s, g), terms);
        });
        JsonArray filters = goodsFilters(s, found);
        JsonArray provinceFilters = provinceFilters(s, found, "goods");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : found) {
            if (passes(s, p.get("filters"), goodsFields(s, g))) {
                goods.add(g);
            }
        }
        sortGoods(s, req, goods, State.str(p, "sortName"), State.str(p, "sortType"));
        JsonObject out = new JsonObject();
        out.add("spuList", Catalog.spuViews(s, page(goods, p)));
        out.add("filters", filters);
        out.add("provinceFilters", provinceFilters);
        return Envelope.ok(out);
    }

    private static void sortGoods(State s, Req req, List<JsonObject> goods, String name, String type) {
        Comparator<JsonObject> c = null;
        if ("sale_volume".equals(name)) {
            c = Comparator.comparingLong(o -> State.lng(o, "saleVolume", 0));
        } else if ("goods_price".equals(name)) {
            c = Comparator.comparing(SearchRoutes::minPrice);
        } else if ("id".equals(name)) {
            // The newest goods (the store's "新品上架") have the highest ids.
            c = Comparator.comparingLong(o -> State.lng(o, "id", 0));
        } else if ("distance".equals(name)) {
            c = Comparator.comparingDouble(o -> distance(Catalog.store(s, State.lng(o, "storeId", -1)), req));
            type = "asc";
        }
        if (c != null) {
            Collections.sort(goods, "asc".equals(type) ? c : c.reversed());
        }
    }

    private static BigDecimal minPrice(JsonObject spu) {
        BigDecimal min = null;
        for (JsonElement e : spu.has("skus") ? spu.getAsJsonArray("skus") : new JsonArray()) {
            BigDecimal price = e.getAsJsonObject().get("goodsPrice").getAsBigDecimal();
            min = min == null || price.compareTo(min) < 0 ? price : min;
        }
        return min == null ? BigDecimal.ZERO : min;
    }

    /** Squared degrees from the client's lat/lon headers; stores of the client's city come first without them. */
    private static double distance(JsonObject store, Req req) {
        if (store == null) {
            return Double.MAX_VALUE;
        }
        try {
            double dLat = Double.parseDouble(req.header("lat")) - Double.parseDouble(State.str(store, "lat"));
            double dLon = Double.parseDouble(req.header("lon")) - Double.parseDouble(State.str(store, "lon"));
            return dLat * dLat + dLon * dLon;
        } catch (NullPointerException | NumberFormatException e) {
            Long city = req.cityStation();
            return city != null && city == State.lng(store, "cityId", -1) ? 0 : 1;
        }
    }

    /** The goods' name, brand, category path and store, the text a keyword is looked up in. */
    private static String goodsText(State s, JsonObject g) {
        StringBuilder sb = new StringBuilder(String.valueOf(State.str(g, "goodsName")));
        JsonObject brand = s.find("brands", "id", State.str(g, "brandId"));
        sb.append(' ').append(State.str(brand, "brandName"));
        for (JsonObject c = s.find("categories", "id", State.str(g, "catId")); c != null;
             c = State.lng(c, "parentId", 0) == 0 ? null : s.find("categories", "id", State.str(c, "parentId"))) {
            sb.append(' ').append(State.str(c, "catName"));
        }
        JsonObject store = Catalog.store(s, State.lng(g, "storeId", -1));
        sb.append(' ').append(State.str(store, "storeName"));
        return sb.toString();
    }

    /** A goods row's values under the filter field names. */
    private static Map<String, Set<String>> goodsFields(State s, JsonObject g) {
        Map<String, Set<String>> f = areaFields(s, Catalog.store(s, State.lng(g, "storeId", -1)));
        f.put("brandId", Collections.singleton(State.str(g, "brandId")));
        f.put("catId", Collections.singleton(State.str(g, "catId")));
        return f;
    }

    /** A store view's values under the filter field names: the brands and categories it sells. */
    private static Map<String, Set<String>> storeFields(State s, JsonObject store) {
        Map<String, Set<String>> f = areaFields(s, store);
        f.put("brandId", new LinkedHashSet<>());
        f.put("catId", new LinkedHashSet<>());
        for (JsonObject g : storeGoods(s, store)) {
            f.get("brandId").add(State.str(g, "brandId"));
            f.get("catId").add(State.str(g, "catId"));
        }
        return f;
    }

    private static Map<String, Set<String>> areaFields(State s, JsonObject store) {
        Map<String, Set<String>> f = new LinkedHashMap<>();
        String city = State.str(store, "cityId");
        JsonObject province = provinceOf(s, city);
        f.put("cityId", Collections.singleton(city));
        f.put("provinceId", Collections.singleton(State.str(province, "provinceId")));
        return f;
    }

    /** True when for every filter with values the row holds one of them. */
    private static boolean passes(State s, JsonElement filters, Map<String, Set<String>> fields) {
        if (filters == null || !filters.isJsonArray()) {
            return true;
        }
        for (JsonElement e : filters.getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            Set<String> values = HomeRoutes.strings(f.get("values"));
            Set<String> have = fields.get(State.str(f, "fieldName"));
            if (values.isEmpty() || have == null) {
                continue;
            }
            if (Collections.disjoint(values, have)) {
                return false;
            }
        }
        return true;
    }

    /** The drawer's brand and category choices among the goods found. */
    private static JsonArray goodsFilters(State s, List<JsonObject> goods) {
        Set<String> brands = new LinkedHashSet<>();
        Set<String> cats = new LinkedHashSet<>();
        for (JsonObject g : goods) {
            brands.add(State.str(g, "brandId"));
            cats.add(State.str(g, "catId"));
        }
        JsonArray out = new JsonArray();
        addFilter(s, out, "brandId", "品牌", "brands", "brandName", brands);
        addFilter(s, out, "catId", "分类", "categories", "catName", cats);
        return out;
    }

    private static JsonArray storeFilters(State s, List<JsonObject> stores) {
        Set<String> brands = new LinkedHashSet<>();
        Set<String> cats = new LinkedHashSet<>();
        for (JsonObject v : stores) {
            Map<String, Set<String>> f = storeFields(s, v);
            brands.addAll(f.get("brandId"));
            cats.addAll(f.get("catId"));
        }
        JsonArray out = new JsonArray();
        addFilter(s, out, "brandId", "主营品牌", "brands", "brandName", brands);
        addFilter(s, out, "catId", "主营品类", "categories", "catName", cats);
        return out;
    }

    private static void addFilter(State s, JsonArray out, String field, String display, String table, String nameField, Set<String> ids) {
        JsonArray items = new JsonArray();
        for (JsonObject row : s.rows(table, o -> ids.contains(State.str(o, "id")))) {
            items.add(item(State.str(row, nameField), State.str(row, "id")));
        }
        if (items.size() > 0) {
            JsonObject f = new JsonObject();
            f.addProperty("fieldName", field);
            f.addProperty("display", display);
            f.add("items", items);
            out.add(f);
        }
    }

    /** One "省" filter of the provinces (each with its "市" filter) where the goods' stores or the stores are. */
    private static JsonArray provinceFilters(State s, List<JsonObject> rows, String kind) {
        Set<String> cities = new LinkedHashSet<>();
        for (JsonObject row : rows) {
            JsonObject store = "goods".equals(kind) ? Catalog.store(s, State.lng(row, "storeId", -1)) : row;
            cities.add(State.str(store, "cityId"));
        }
        JsonArray provinces = new JsonArray();
        for (JsonObject prov : s.rows("provinces", null)) {
            JsonArray cityItems = new JsonArray();
            for (String city : HomeRoutes.strings(prov.get("cityIds"))) {
                JsonObject station = s.find("cityStations", "cityId", city);
                if (cities.contains(city) && station != null) {
                    cityItems.add(item(State.str(station, "cityName"), city));
                }
            }
            if (cityItems.size() > 0) {
                JsonObject p = item(State.str(prov, "provinceName"), State.str(prov, "provinceId"));
                JsonObject city = new JsonObject();
                city.addProperty("fieldName", "cityId");
                city.addProperty("display", "市");
                city.add("items", cityItems);
                p.add("city", city);
                provinces.add(p);
            }
        }
        JsonArray out = new JsonArray();
        if (provinces.size() > 0) {
            JsonObject f = new JsonObject();
            f.addProperty("fieldName", "provinceId");
            f.addProperty("display", "省");
            f.add("items", provinces);
            out.add(f);
        }
        return out;
    }

    private static JsonObject item(String display, String value) {
        JsonObject i = new JsonObject();
        i.addProperty("display", display);
        i.addProperty("value", value);
        return i;
    }

    private static JsonObject provinceOf(State s, String cityId) {
        for (JsonObject p : s.rows("provinces", null)) {
            if (HomeRoutes.strings(p.get("cityIds")).contains(cityId)) {
                return p;
            }
        }
        return null;
    }

    /** A StoreInfo for the store list: its goods count, brands and categories, and a level from its sales. */
    private static JsonObject storeView(State s, JsonObject store) {
        JsonObject v = Catalog.storeView(s, store);
        List<JsonObject> goods = storeGoods(s, store);
        Set<String> brands = new LinkedHashSet<>();
        Set<String> cats = new LinkedHashSet<>();
        long sales = 0;
        for (JsonObject g : goods) {
            brands.add(State.str(s.find("brands", "id", State.str(g, "brandId")), "brandName"));
            cats.add(State.str(s.find("categories", "id", State.str(g, "catId")), "catName"));
            sales += State.lng(g, "saleVolume", 0);
        }
        brands.remove(null);
        cats.remove(null);
        v.addProperty("goodsNum", goods.size());
        v.addProperty("bizBrand", String.join(" ", brands));
        v.addProperty("bizCat", String.join(" ", cats));
        // Star sellers rank above the others, then by the goods they sold.
        v.addProperty("sellerLevel", (store.has("star") && store.get("star").getAsBoolean() ? 1000000 : 0) + sales);
        return v;
    }

    private static List<JsonObject> storeGoods(State s, JsonObject store) {
        final String id = State.str(store, "id");
        return s.rows("goods", o -> id.equals(State.str(o, "storeId")) && !"offSale".equals(State.str(o, "goodsStatus")));
    }

    /** Categories with their full id and name paths ("/保养件/机油/"). */
    private static JsonArray categoryViews(State s, List<JsonObject> cats) {
        JsonArray out = new JsonArray();
        for (JsonObject c : cats) {
            JsonObject v = c.deepCopy();
            String ids = "/";
            String names = "/";
            for (JsonObject k = c; k != null; k = State.lng(k, "parentId", 0) == 0 ? null : s.find("categories", "id", State.str(k, "parentId"))) {
                ids = "/" + State.str(k, "id") + ids;
                names = "/" + State.str(k, "catName") + names;
            }
            v.addProperty("fullIdPath", ids);
            v.addProperty("fullNamePath", names);
            out.add(v);
        }
        return out;
    }

    /** The ids given and the ids of every category below them. */
    private static Set<String> catsUnder(State s, Set<String> ids) {
        Set<String> all = new LinkedHashSet<>(ids);
        boolean grew = !ids.isEmpty();
        while (grew) {
            grew = false;
            for (JsonObject c : s.rows("categories", null)) {
                if (all.contains(State.str(c, "parentId")) && all.add(State.str(c, "id"))) {
                    grew = true;
                }
            }
        }
        return all;
    }

    /** Sales summed by a goods field (catId, brandId). */
    private static Map<String, Long> salesBy(State s, String field) {
        Map<String, Long> sales = new LinkedHashMap<>();
        for (JsonObject g : s.rows("goods", null)) {
            sales.merge(State.str(g, field), State.lng(g, "saleVolume", 0), Long::sum);
        }
        return sales;
    }

    private static <T> List<T> page(List<T> all, JsonObject p) {
        return Catalog.page(all, (int) State.lng(p, "start", 0), (int) State.lng(p, "pageSize", 15));
    }

    private static List<String> terms(String key) {
        List<String> out = new ArrayList<>();
        if (key != null) {
            for (String t : lower(key).trim().split("\\s+")) {
                if (!t.isEmpty()) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    /** True when the text holds every term (any case). */
    private static boolean matches(String text, List<String> terms) {
        String t = lower(text);
        for (String term : terms) {
            if (!t.contains(term)) {
                return false;
            }
        }
        return true;
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
