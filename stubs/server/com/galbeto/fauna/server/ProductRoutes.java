// Stand-in for the shop's server: a seller's product management and upload (GoodsApi spu drafts:
// counts, list, on/off sale, delete, checks, detail, save, pictures, also the goods draft's; units, attributes, type tags,
// tyre patterns, qualities; CategoryApi categories and car models; StoreApi warehouses; the
// product limit is MerchantRoutes').
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A seller's store is the "storeId" of the account. Its products are the store's rows of "goods"
 * (published: on sale, or off sale when goodsStatus is "offSale"; their draft id is the goods id)
 * and its rows of "spuDrafts" (uploads and edits in the shape the app sends, with draftStatus WSH
 * under review or WTG refused with approveResult, spuId of the goods an edit changes). Tables the
 * upload reads: "goodsUnits" (catId, units), "goodsAttrs" (catId, attrName, required),
 * "goodsTags" (type tags: groups with parentId 0 and their tags, isDefault), "tirePatterns"
 * (brandId), "warehouses" (storeId, whName, regionNameList), "carCategories" (brands, series and
 * years by parentId and level).
 */
public final class ProductRoutes {
    private ProductRoutes() {
    }

    public static void register(Router r, final State s) {
        // Uploaded pictures, by name, for as long as this server runs.
        final Map<String, byte[]> pictures = new HashMap<>();

        r.get("fauna/spuDraft/querySpuDraftCount/auth", req -> {
            Map<String, Integer> counts = new HashMap<>();
            for (JsonObject p : products(s, State.lng(req.user(), "storeId", -1))) {
                counts.merge(status(p), 1, Integer::sum);
            }
            JsonObject v = new JsonObject();
            v.addProperty("onSaleNum", counts.getOrDefault("YSJ", 0));
            v.addProperty("unSaleNum", counts.getOrDefault("YXJ", 0));
            v.addProperty("unAuditNum", counts.getOrDefault("WSH", 0));
            v.addProperty("unPassedNum", counts.getOrDefault("WTG", 0));
            // An approved draft is published at once, so none waits as passed.
            v.addProperty("passedNum", 0);
            return Envelope.ok(v);
        });

        // draftStatus WSH/WTG, or saleParam "1" on sale / "0" off sale; queryString narrows by name.
        r.post("fauna/spuDraft/querySpu/auth", req -> {
            JsonObject p = req.jsonObject();
            String wanted = State.str(p, "draftStatus") != null ? State.str(p, "draftStatus")
                    : "1".equals(State.str(p, "saleParam")) ? "YSJ" : "0".equals(State.str(p, "saleParam")) ? "YXJ" : null;
            String query = State.str(p, "queryString");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : products(s, State.lng(req.user(), "storeId", -1))) {
                if ((wanted == null || wanted.equals(status(row)))
                        && (State.isEmpty(query) || String.valueOf(State.str(row, "goodsName")).contains(query.trim()))) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject o) -> -State.lng(o, "id", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject row : Catalog.page(rows, (int) State.lng(p, "start", 0), (int) State.lng(p, "pageSize", 10))) {
                out.add(listView(s, row));
            }
            return Envelope.ok(out);
        });

        // saleParam is the list the goods is on: 1 (on sale) takes it off sale, 0 puts it on sale.
        r.post("fauna/spuDraft/updateOnSale/auth", req -> {
            JsonObject row = product(s, req, req.longParam("id"));
            if (row == null) {
                return Envelope.fail("商品不存在");
            }
            if (row.has("draftStatus")) {
                return Envelope.fail("商品审核通过后才能上下架");
            }
            if (req.intParam("saleParam", -1) == 0) {
                row.addProperty("goodsStatus", "offSale");
            } else {
                row.remove("goodsStatus");
            }
            return Envelope.ok();
        });

        r.post("fauna/spuDraft/removeSpuDraft/auth", req -> {
            JsonObject row = product(s, req, req.longParam("id"));
            if (row == null) {
                return Envelope.fail("商品不存在");
            }
            s.table(row.has("draftStatus") ? "spuDrafts" : "goods").remove(row);
            return Envelope.ok();
        });

        // Goods of the ray kind (isRay "2") keep their price rules: the seller is asked how.
        r.post("fauna/spuDraft/checkIsRaySpu/auth", req -> {
            JsonObject row = product(s, req, req.longParam("id"));
            JsonObject goods = row == null ? null : Catalog.spu(s, State.lng(row, "spuId", State.lng(row, "id", -1)));
            JsonObject v = new JsonObject();
            boolean ray = goods != null && "2".equals(State.str(goods, "isRay"));
            v.addProperty("showTip", ray);
            if (ray) {
                v.addProperty("tip", "该商品为雷雅商品，是否保留其价格规则？");
                v.addProperty("btnLeft", "保留");
                v.addProperty("btnLeftKey", "Y");
                v.addProperty("btnRight", "取消");
                v.addProperty("btnRightKey", "N");
            }
            return Envelope.ok(v);
        });

        // Editing goods of a running activity takes them out of it, which the seller confirms.
        r.post("fauna/spuDraft/checkActivityGoods/auth", req -> {
            JsonObject p = req.jsonObject();
            String spuId = State.str(p, "spuId");
            for (JsonObject a : s.rows("activities", o -> "normal".equals(GoodsRoutes.status(o)))) {
                for (JsonElement g : a.getAsJsonArray("goods")) {
                    if (spuId != null && spuId.equals(State.str(g.getAsJsonObject(), "spuId"))) {
                        return Envelope.fail("commonTip", "该商品正在参加" + State.str(a, "activityName") + "，修改后需重新报名，是否继续？");
                    }
                }
            }
            return Envelope.ok();
        });

        r.get("fauna/spuDraft/queryDetail/auth", req -> {
            JsonObject row = product(s, req, req.longParam("spuDraftId"));
            if (row == null) {
                return Envelope.fail("商品不存在");
            }
            return Envelope.ok(row.has("draftStatus") ? draftView(s, row) : goodsDraft(s, row, req));
        });

        // A new upload, or an edit (its id names a draft or published goods), goes to review.
        r.post("fauna/spuDraft/saveSpuDraft/auth", req -> {
            final long storeId = State.lng(req.user(), "storeId", -1);
            JsonObject p = req.jsonObject();
            if (Catalog.store(s, storeId) == null) {
                return Envelope.fail("您还没有开通店铺");
            }
            if (State.isEmpty(State.str(p, "goodsName")) || category(s, State.str(p, "catId")) == null
                    || s.find("brands", "id", State.str(p, "brandId")) == null) {
                return Envelope.fail("请填写商品名称并选择类目和品牌");
            }
            JsonObject old = p.has("id") ? product(s, req, State.lng(p, "id", -1)) : null;
            if (old != null && !old.has("draftStatus")) {
                // An edit of published goods: its pending edit, if there is one, is replaced.
                p.add("spuId", old.get("id"));
                final String spuId = State.str(old, "id");
                old = s.rows("spuDrafts", o -> spuId.equals(State.str(o, "spuId"))).stream().findFirst().orElse(null);
            }
            JsonObject draft = draftOf(s, p, storeId);
            draft.addProperty("id", old != null ? old.get("id").getAsLong() : s.nextId());
            if (old != null) {
                s.table("spuDrafts").remove(old);
            }
            s.table("spuDrafts").add(draft);
            // The sale scope of a store without warehouses may be set for all its other products.
            if (p.has("isAllIn") && p.get("isAllIn").getAsBoolean()) {
                for (JsonObject o : s.rows("spuDrafts", o -> String.valueOf(storeId).equals(State.str(o, "storeId")))) {
                    o.add("newWarehouse", draft.get("newWarehouse"));
                }
            }
            return Envelope.ok();
        });

        Router.Handler uploadGoodsImg = req -> {
            byte[] picture = Multipart.part(req, "file");
            if (picture == null || picture.length == 0) {
                return Envelope.fail("上传失败，请重新选择图片");
            }
            String name = s.nextId() + ".jpg";
            pictures.put(name, picture);
            return Envelope.ok(req.baseUrl() + "fauna/spuDraft/img/" + name);
        };
        r.post("fauna/spuDraft/uploadGoodsImg", uploadGoodsImg);
        // The older goods draft's first step uploads its pictures here; they are kept alike.
        r.post("fauna/goodsDraft/uploadGoodsImg", uploadGoodsImg);

        // The app asks for a size by a suffix ("!S", "!M", "!L"); the picture is kept in one size.
        r.get("fauna/spuDraft/img/{name}", req -> {
            byte[] picture = pictures.get(req.pathParam("name").replaceAll("!.*$", ""));
            return picture == null ? new Router.Reply(404, "text/plain", new byte[0]) : new Router.Reply(200, "image/jpeg", picture);
        });

        r.get("fauna/spuDraft/queryDefaultTag", req -> Envelope.ok(tagViews(s.rows("goodsTags", o -> o.has("isDefault") && o.get("isDefault").getAsBoolean()))));

        r.get("fauna/spuDraft/queryTagByParentIdAndType", req -> {
            final String parentId = String.valueOf(req.longParam("parentId"));
            final String type = req.param("type");
            return Envelope.ok(tagViews(s.rows("goodsTags", o -> parentId.equals(State.str(o, "parentId"))
                    && (type == null || type.equals(State.str(o, "type"))))));
        });

        r.get("fauna/brand/getQuality", req -> {
            JsonArray out = new JsonArray();
            for (Map.Entry<String, String> q : new TreeMap<>(GoodsRoutes.QUALITY_NAMES).entrySet()) {
                JsonObject v = new JsonObject();
                v.addProperty("quality", q.getKey());
                v.addProperty("qualityName", q.getValue());
                out.add(v);
            }
            return Envelope.ok(out);
        });

        r.get("fauna/goods/getUnitsByCatId", req -> {
            JsonArray out = new JsonArray();
            JsonObject row = s.find("goodsUnits", "catId", req.param("catId"));
            for (JsonElement u : row == null ? new JsonArray() : row.getAsJsonArray("units")) {
                JsonObject v = new JsonObject();
                v.add("unit", u);
                out.add(v);
            }
            return Envelope.ok(out);
        });

        r.get("fauna/goods/getGoodsAttr", req -> {
            final String catId = req.param("catId");
            List<JsonObject> attrs = s.rows("goodsAttrs", o -> catId != null && catId.equals(State.str(o, "catId")));
            attrs.sort(Comparator.comparingLong(o -> State.lng(o, "attrOrder", 0)));
            return Envelope.ok(Router.GSON.toJsonTree(attrs));
        });

        r.get("fauna/tirePattern/queryByBrand", req -> {
            final String brandId = req.param("brandId");
            return Envelope.ok(Router.GSON.toJsonTree(s.rows("tirePatterns", o -> brandId != null && brandId.equals(State.str(o, "brandId")))));
        });

        r.get("fauna/warehouse/queryValidWhList/auth", req -> {
            final String storeId = State.str(req.user(), "storeId");
            return Envelope.ok(Router.GSON.toJsonTree(s.rows("warehouses", o -> storeId != null && storeId.equals(State.str(o, "storeId")))));
        });

        // Every store may sell in every category here; parentId 0 gives the top level.
        Router.Handler categories = req -> {
            final String parentId = req.param("parentId");
            List<JsonObject> cats = s.rows("categories", o -> String.valueOf(parentId).equals(State.str(o, "parentId")));
            cats.sort(Comparator.comparingLong(o -> State.lng(o, "catOrder", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject c : cats) {
                out.add(category(s, State.str(c, "id")));
            }
            return Envelope.ok(out);
        };
        r.get("fauna/category/allAuthCat", categories);
        r.get("fauna/category/all", categories);

        r.post("fauna/category/queryAuthCategory", req -> {
            String name = State.str(req.jsonObject(), "catName");
            JsonArray out = new JsonArray();
            for (JsonObject c : s.rows("categories", o -> State.lng(o, "catLevel", 0) == 2)) {
                JsonObject v = category(s, State.str(c, "id"));
                if (name != null && State.str(v, "fullNamePath").contains(name.trim())) {
                    out.add(v);
                }
            }
            return Envelope.ok(out);
        });

        // Brands (id 0 asks for them), then a brand's series, then a series' years: each row
        // names the brand, series and year it stands for.
        r.get("fauna/carCategory/querySubCarCategory", req -> {
            final String parentId = req.param("id");
            JsonArray out = new JsonArray();
            for (JsonObject c : s.rows("carCategories", o -> String.valueOf(parentId).equals(State.str(o, "parentId")))) {
                JsonObject v = c.deepCopy();
                String[] names = {"carBrandName", "carSeriesName", "yearName"};
                for (JsonObject up = c; up != null; up = s.find("carCategories", "id", State.str(up, "parentId"))) {
                    int level = (int) State.lng(up, "level", 1);
                    v.add(names[level - 1], up.get("name"));
                    v.add(new String[]{"carBrandId", "carSeriesId", "yearId"}[level - 1], up.get("id"));
                    if (level == 1) {
                        v.add("brand", up.get("name")); // the parts requirement form shows it
                    }
                }
                out.add(v);
            }
            return Envelope.ok(out);
        });
    }

    /** The store's products: its drafts and its published goods. */
    private static List<JsonObject> products(State s, long storeId) {
        final String store = String.valueOf(storeId);
        List<JsonObject> out = s.rows("spuDrafts", o -> store.equals(State.str(o, "storeId")));
        out.addAll(s.rows("goods", o -> store.equals(State.str(o, "storeId"))));
        return out;
    }

    /** One of the logged-in seller's products by its draft id, or null. */
    private static JsonObject product(State s, Req req, Long id) {
        for (JsonObject p : products(s, State.lng(req.user(), "storeId", -1))) {
            if (id != null && id == State.lng(p, "id", -1)) {
                return p;
            }
        }
        return null;
    }

    private static String status(JsonObject product) {
        if (product.has("draftStatus")) {
            return State.str(product, "draftStatus");
        }
        return "offSale".equals(State.str(product, "goodsStatus")) ? "YXJ" : "YSJ";
    }

    /** A list row (SpuView) of a product. */
    private static JsonObject listView(State s, JsonObject product) {
        JsonObject v;
        if (product.has("draftStatus")) {
            v = new JsonObject();
            for (String f : new String[]{"id", "spuId", "goodsName", "spuImg", "approveResult", "draftStatus"}) {
                if (product.has(f)) {
                    v.add(f, product.get(f));
                }
            }
            for (Map.Entry<String, JsonElement> e : product.getAsJsonObject("spuView").entrySet()) {
                v.add(e.getKey(), e.getValue());
            }
            v.addProperty("beStepPrice", false);
        } else {
            v = Catalog.spuView(s, product);
            JsonObject d = s.find("goodsDetails", "spuId", State.str(product, "id"));
            v.addProperty("beStepPrice", d != null && d.has("stepPrices"));
            v.addProperty("draftStatus", status(product));
        }
        return v;
    }

    /** A category (level 1 or 2) with its id and name paths, e.g. "/保养件/机油/". */
    private static JsonObject category(State s, String id) {
        JsonObject c = id == null ? null : s.find("categories", "id", id);
        if (c == null) {
            return null;
        }
        JsonObject v = c.deepCopy();
        JsonObject parent = s.find("categories", "id", State.str(c, "parentId"));
        String names = (parent == null ? "/" : "/" + State.str(parent, "catName") + "/") + State.str(c, "catName") + "/";
        String ids = (parent == null ? "/" : "/" + State.str(parent, "id") + "/") + id + "/";
        v.addProperty("fullNamePath", names);
        v.addProperty("fullIdPath", ids);
        return v;
    }

    private static JsonArray tagViews(List<JsonObject> tags) {
        JsonArray out = new JsonArray();
        for (JsonObject t : tags) {
            JsonObject v = t.deepCopy();
            v.remove("isDefault");
            out.add(v);
        }
        return out;
    }

    /** The draft kept for what the app sent: names, ids, SKUs, sale cities and price filled in. */
    private static JsonObject draftOf(State s, JsonObject p, long storeId) {
        JsonObject d = p.deepCopy();
        for (String f : new String[]{"spuView", "checkRaySpuAction", "raySpuPriceHandleKey", "deleteFromActivity", "isAllIn"}) {
            d.remove(f);
        }
        d.addProperty("storeId", storeId);
        d.addProperty("draftStatus", "WSH");
        d.remove("approveResult");
        d.addProperty("gmtModified", GoodsRoutes.now());
        JsonObject cat = category(s, State.str(p, "catId"));
        d.addProperty("catName", State.str(cat, "fullNamePath").replaceAll("^/|/$", "").replace("/", "-"));
        d.add("brandName", s.find("brands", "id", State.str(p, "brandId")).get("brandName"));
        d.addProperty("qualityName", GoodsRoutes.QUALITY_NAMES.get(State.str(p, "quality")));
        d.addProperty("buyMin", State.lng(p, "buyMin", 1));
        d.addProperty("buyStep", State.lng(p, "buyStep", 1));
        d.add("goodsAttrAndValList", p.has("attrArray") ? d.remove("attrArray") : new JsonArray());
        // Type tags by their ids, as the tag list shows them.
        JsonArray tags = new JsonArray();
        for (String tagId : HomeRoutes.strings(p.get("tagIdList"))) {
            JsonObject t = s.find("goodsTags", "id", tagId);
            if (t != null) {
                JsonObject v = t.deepCopy();
                v.remove("isDefault");
                v.add("tagId", t.get("id"));
                tags.add(v);
            }
        }
        d.add("tagObjViewList", tags);
        // Property and detail ids; each SKU points at the details it is made of.
        JsonArray props = d.has("propInfo") && d.get("propInfo").isJsonArray() ? d.getAsJsonArray("propInfo") : new JsonArray();
        for (int i = props.size() - 1; i >= 0; i--) {
            JsonObject prop = props.get(i).getAsJsonObject();
            if (State.isEmpty(State.str(prop, "propName")) || !prop.has("details") || prop.getAsJsonArray("details").size() == 0) {
                props.remove(i);
                continue;
            }
            if (!prop.has("id")) {
                prop.addProperty("id", s.nextId());
            }
            for (JsonElement de : prop.getAsJsonArray("details")) {
                JsonObject detail = de.getAsJsonObject();
                if (!detail.has("id")) {
                    detail.addProperty("id", s.nextId());
                }
                detail.add("propId", prop.get("id"));
            }
        }
        BigDecimal min = null;
        BigDecimal max = null;
        JsonArray skus = d.has("skuInfoList") && d.get("skuInfoList").isJsonArray() ? d.getAsJsonArray("skuInfoList") : new JsonArray();
        for (JsonElement ke : skus) {
            JsonObject sku = ke.getAsJsonObject();
            if (!sku.has("id")) {
                sku.addProperty("id", s.nextId());
            }
            sku.addProperty("goodsSn", "G" + sku.get("id").getAsLong());
            for (int level = 1; level <= props.size(); level++) {
                String name = State.str(sku, level == 1 ? "mainDetailName" : "subDetailName");
                for (JsonElement de : props.get(level - 1).getAsJsonObject().getAsJsonArray("details")) {
                    if (name != null && name.equals(State.str(de.getAsJsonObject(), "detailName"))) {
                        sku.add("propDetailId" + level, de.getAsJsonObject().get("id"));
                    }
                }
            }
            if (sku.has("goodsPrice")) {
                BigDecimal price = sku.get("goodsPrice").getAsBigDecimal();
                min = min == null || price.compareTo(min) < 0 ? price : min;
                max = max == null || price.compareTo(max) > 0 ? price : max;
            }
        }
        if (min == null && p.has("goodsPrice")) {
            min = max = p.get("goodsPrice").getAsBigDecimal();
        }
        JsonObject price = new JsonObject();
        if (min != null) {
            price.addProperty("goodsPrice", min);
            price.addProperty("goodsPricePos", min);
            price.addProperty("minGoodsPricePos", min);
            price.addProperty("maxGoodsPricePos", max);
            price.addProperty("priceRangeDisp", min.compareTo(max) == 0 ? "¥" + Catalog.money(min) : "¥" + Catalog.money(min) + "-" + Catalog.money(max));
        }
        d.add("spuView", price);
        d.add("cityNameList", saleCities(s, d, storeId));
        return d;
    }

    /** The cities of the chosen warehouses, or of the store's scope (China, Province or City). */
    private static JsonArray saleCities(State s, JsonObject d, long storeId) {
        JsonArray out = new JsonArray();
        for (String whId : HomeRoutes.strings(d.get("warehouseIdList"))) {
            JsonObject wh = s.find("warehouses", "id", whId);
            for (JsonElement c : wh == null ? new JsonArray() : wh.getAsJsonArray("regionNameList")) {
                if (!out.contains(c)) {
                    out.add(c);
                }
            }
        }
        String scope = State.str(d, "newWarehouse");
        JsonObject store = Catalog.store(s, storeId);
        if (scope != null && store != null) {
            JsonObject province = null;
            for (JsonObject pr : s.rows("provinces", null)) {
                if (HomeRoutes.strings(pr.get("cityIds")).contains(State.str(store, "cityId"))) {
                    province = pr;
                }
            }
            final JsonObject own = province;
            for (JsonObject city : s.rows("cityStations", c -> "China".equals(scope)
                    || "Province".equals(scope) && own != null && HomeRoutes.strings(own.get("cityIds")).contains(State.str(c, "cityId"))
                    || "City".equals(scope) && State.str(store, "cityId").equals(State.str(c, "cityId")))) {
                out.add(city.get("cityName"));
            }
        }
        return out;
    }

    /** The detail of a draft, as the upload screen sent it and the server completed it. */
    private static JsonObject draftView(State s, JsonObject draft) {
        JsonObject v = draft.deepCopy();
        v.remove("storeId");
        return v;
    }

    /** Published goods in the draft shape the upload and preview screens read. */
    private static JsonObject goodsDraft(State s, JsonObject goods, Req req) throws java.io.IOException {
        JsonObject detail = GoodsRoutes.detailView(s, goods, req);
        JsonObject v = new JsonObject();
        v.add("id", goods.get("id"));
        v.add("spuId", goods.get("id"));
        for (String f : new String[]{"goodsName", "catId", "brandId", "brandName", "unit", "spuImg", "spuSn", "oeCode",
                "quality", "qualityName", "qualityAssure", "goodsBrief", "buyMin", "buyStep"}) {
            if (detail.has(f)) {
                v.add(f, detail.get(f));
            }
        }
        JsonObject cat = category(s, State.str(goods, "catId"));
        v.addProperty("catName", cat == null ? null : State.str(cat, "fullNamePath").replaceAll("^/|/$", "").replace("/", "-"));
        v.add("packUnit", goods.has("packUnit") ? goods.get("packUnit") : goods.get("unit"));
        v.addProperty("packNum", State.lng(goods, "packNum", 1));
        v.addProperty("needCarCategory", 0);
        v.add("goodsPrice", detail.get("goodsPrice"));
        JsonObject price = new JsonObject();
        for (String f : new String[]{"goodsPrice", "goodsPricePos", "minGoodsPricePos", "maxGoodsPricePos", "priceRangeDisp"}) {
            if (detail.has(f)) {
                price.add(f, detail.get(f));
            }
        }
        v.add("spuView", price);
        JsonArray pics = new JsonArray();
        for (JsonElement pic : detail.getAsJsonArray("spuPicVOList")) {
            pics.add(pic);
        }
        if (pics.size() == 0 && goods.has("spuImg")) {
            JsonObject pic = new JsonObject();
            pic.add("imgUrl", goods.get("spuImg"));
            pics.add(pic);
        }
        v.add("goodsPicDraftList", pics);
        // Attribute values with the category's attribute each one fills.
        JsonArray attrs = new JsonArray();
        for (JsonElement ae : detail.getAsJsonArray("spuAttributeViewList")) {
            JsonObject attr = ae.getAsJsonObject().deepCopy();
            JsonObject def = s.rows("goodsAttrs", o -> State.str(goods, "catId").equals(State.str(o, "catId"))
                    && State.str(attr, "attrName").equals(State.str(o, "attrName"))).stream().findFirst().orElse(null);
            attr.addProperty("required", State.lng(def, "required", 0));
            if (def != null) {
                attr.add("attrId", def.get("id"));
            }
            attrs.add(attr);
        }
        v.add("goodsAttrAndValList", attrs);
        JsonArray cars = new JsonArray();
        for (JsonElement c : detail.has("goodsCarList") ? detail.getAsJsonArray("goodsCarList") : new JsonArray()) {
            cars.add(c);
        }
        v.add("goodsCarDraftList", cars);
        // Properties and SKUs: each SKU by the names of the details it is made of.
        JsonArray props = detail.getAsJsonArray("goodsPropertyViews");
        JsonArray skus = new JsonArray();
        if (props.size() > 0) {
            for (JsonElement ke : detail.getAsJsonArray("goodsViews")) {
                JsonObject k = ke.getAsJsonObject();
                JsonObject sku = new JsonObject();
                sku.add("id", k.get("id"));
                sku.addProperty("goodsSn", "G" + State.str(k, "id"));
                sku.add("goodsPrice", k.get("goodsPrice"));
                for (int level = 1; level <= props.size() && level <= 2; level++) {
                    sku.add("propDetailId" + level, k.get("propDetailId" + level));
                    for (JsonElement de : props.get(level - 1).getAsJsonObject().getAsJsonArray("details")) {
                        if (State.str(de.getAsJsonObject(), "id").equals(State.str(k, "propDetailId" + level))) {
                            sku.add(level == 1 ? "mainDetailName" : "subDetailName", de.getAsJsonObject().get("detailName"));
                        }
                    }
                }
                skus.add(sku);
            }
        }
        v.add("propInfo", props);
        v.add("skuInfoList", skus);
        JsonArray cities = new JsonArray();
        if (detail.has("storeVO")) {
            cities.add(detail.getAsJsonObject("storeVO").get("cityName"));
        }
        v.add("cityNameList", cities);
        return v;
    }
}
