// Stand-in for the shop's server: the merchant's side (store application, store data, store rewards,
// annual-fee membership, settlement bills and shop amounts) and the address regions its forms pick from.
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * Tables: "regions" (id, regionName, regionType 1 province .. 4 street, parentId; the provinces'
 * parent is 1), "storeApplies" (StoreCertifyParam rows by userId; the pictures uploaded before
 * submitting wait in the user's row, applyStatus DSH pending, BTG refused, YTG approved), "storeAwards"
 * (a store's awards of one day: storeId, daysAgo, orderAward, commentAward, storeLevelAward, salesAmount),
 * "merchantStores" (a seller's store: storeId, userId, salesMobile of its salesperson, annualFee: its
 * membership's level, contract times, price, spuLimit and adServerStatus; the levels' names in "annualFeeLevels"), "settlements" (a store's bills:
 * settlementSn, storeId, settlementType NORMAL|RAY, settlementStatus SQConfirm pending|Settled, createTimeStr,
 * orders [{orderId, orderSn, settlementAmount, createTimeStr}]). Reads "orders" (storeId, status, orderAmount,
 * gmtCreate) for the amount on the way and an order's settle status (DJS until a settled bill holds it, then YJS). The seller's store data: its "stores" row (names, type, area, stations) and its
 * "merchantStores" row (contact, address with region ids and names, bizCatList/bizBrandList/bizCarList), pictures
 * in "storePics" (storeId, imgUrl). Buyer stores ("buyerStores", MeRoutes) keep bizCatKeys of "bizCategories"
 * (catKey, catValue), storeTypeList keys of "buyerStoreTypes" (typeKey, typeValue, childTypeList) and
 * storeFixCarVOList (id, userId, carBrandId, carBrandName) of "carCategories" brands.
 */
public final class MerchantRoutes {
    private MerchantRoutes() {
    }

    public static void register(Router r, final State s) {
        r.get("fauna/userAddress/getSonsOfRegion", req -> {
            String parent = req.param("id");
            JsonArray out = new JsonArray();
            for (JsonObject region : s.rows("regions", o -> String.valueOf(parent).equals(State.str(o, "parentId")))) {
                out.add(region);
            }
            return Envelope.ok(out);
        });

        r.post("fauna/storeApply/uploadCompanyImg/auth", req -> applyPicture(s, req, "companyImg"));
        r.post("fauna/storeApply/uploadLicenseImg/auth", req -> applyPicture(s, req, "licenseImg"));

        r.post("fauna/storeApply/save/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject apply = s.find("storeApplies", "userId", req.userId());
            if (apply != null && ("DSH".equals(State.str(apply, "applyStatus")) || "YTG".equals(State.str(apply, "applyStatus")))) {
                return Envelope.fail("YTG".equals(State.str(apply, "applyStatus")) ? "门店认证已通过" : "门店认证正在审核中");
            }
            String[][] required = {{"contactName", "请输入联系人"}, {"companyName", "请输入店铺名称"}, {"companyType", "请选择店铺类型"},
                    {"districtId", "请选择店铺地址"}, {"address", "请输入详细地址"}};
            for (String[] f : required) {
                if (State.isEmpty(State.str(p, f[0])) || "0".equals(State.str(p, f[0]))) {
                    return Envelope.fail(f[1]);
                }
            }
            if (apply == null || State.isEmpty(State.str(apply, "companyImg"))) {
                return Envelope.fail("请上传门店照片");
            }
            if (State.isEmpty(State.str(apply, "licenseImg"))) {
                return Envelope.fail("请上传营业执照");
            }
            for (String f : new String[]{"contactName", "companyName", "companyType", "provinceId", "cityId", "districtId", "streetId",
                    "lon", "lat", "address", "remark"}) {
                apply.add(f, p.get(f));
            }
            // The region names are looked up from their ids (the app sends ids only).
            String[][] names = {{"provinceId", "provinceName"}, {"cityId", "cityName"}, {"districtId", "districtName"}, {"streetId", "streetName"}};
            for (String[] n : names) {
                JsonObject region = s.find("regions", "id", State.str(p, n[0]));
                apply.addProperty(n[1], region == null ? null : State.str(region, "regionName"));
            }
            apply.add("registerMobile", req.user().get("mobilePhone"));
            apply.addProperty("applyStatus", "DSH");
            apply.remove("refuseReason");
            return Envelope.ok();
        });
        // The store's rewards: the sums of its daily award rows, yesterday's (daysAgo 1) as the "TD" figures.
        r.get("fauna/store/queryStoreAward", req -> {
            JsonObject store = s.find("stores", "id", req.param("storeId"));
            if (store == null) {
                return Envelope.fail("店铺不存在");
            }
            String[] fields = {"orderAward", "commentAward", "storeLevelAward", "salesAmount"};
            BigDecimal[] total = new BigDecimal[fields.length];
            BigDecimal[] yesterday = new BigDecimal[fields.length];
            Arrays.fill(total, BigDecimal.ZERO);
            Arrays.fill(yesterday, BigDecimal.ZERO);
            for (JsonObject day : s.rows("storeAwards", o -> State.str(store, "id").equals(State.str(o, "storeId")))) {
                for (int i = 0; i < fields.length; i++) {
                    BigDecimal v = day.has(fields[i]) ? day.get(fields[i]).getAsBigDecimal() : BigDecimal.ZERO;
                    total[i] = total[i].add(v);
                    if (State.lng(day, "daysAgo", 0) == 1) {
                        yesterday[i] = yesterday[i].add(v);
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("orderAward", total[0]);
            out.addProperty("commentAward", total[1]);
            out.addProperty("storeLevelAward", total[2]);
            out.addProperty("totalAward", total[0].add(total[1]).add(total[2]));
            out.addProperty("totalAmount", total[3]);
            out.addProperty("orderAwardTD", yesterday[0]);
            out.addProperty("commentAwardTD", yesterday[1]);
            out.addProperty("totalAwardTD", yesterday[0].add(yesterday[1]).add(yesterday[2]));
            JsonObject merchant = s.find("merchantStores", "storeId", State.str(store, "id"));
            out.add("salesMobile", merchant == null ? null : merchant.get("salesMobile"));
            out.addProperty("awardRuleUrl", req.baseUrl() + "h5/storeAwardRule");
            return Envelope.ok(out);
        });
        // The contract a seller signs for the annual fee: members see their membership, others the Weex contract page.
        r.get("fauna/apply/getDoContractUrl/auth", req -> {
            JsonObject merchant = s.find("merchantStores", "userId", req.userId());
            JsonObject out = new JsonObject();
            if (merchant != null && merchant.has("annualFee")) {
                out.addProperty("webviewUrl", "jumpToNativeCenter");
            } else {
                out.addProperty("weexUrl", "contract/annualFee.weex.js");
                JsonObject param = new JsonObject();
                param.addProperty("type", req.param("type"));
                param.addProperty("subType", req.param("subType"));
                out.addProperty("weexParam", param.toString());
            }
            return Envelope.ok(out);
        });

        // The seller's annual-fee membership; no data for a store that has none.
        r.get("fauna/apply/viewAuditSuccessContract/auth", req -> {
            JsonObject merchant = s.find("merchantStores", "userId", req.userId());
            if (merchant == null || !merchant.has("annualFee")) {
                return Envelope.ok();
            }
            JsonObject fee = merchant.getAsJsonObject("annualFee");
            JsonObject store = s.find("stores", "id", State.str(merchant, "storeId"));
            JsonObject out = new JsonObject();
            out.add("storeName", store == null ? null : store.get("storeName"));
            for (String f : new String[]{"level", "contractStartTime", "contractEndTime"}) {
                out.add(f, fee.get(f));
            }
            String base = req.baseUrl() + "h5/annualFee/";
            out.addProperty("renewalUri", base + "renewal");
            JsonObject cash = new JsonObject();
            cash.add("diffPrice", fee.get("price"));
            cash.addProperty("uri", base + "cash");
            out.add("annualCashItem", cash);
            JsonObject ad = new JsonObject();
            boolean expired = "FAILURE".equals(State.str(fee, "adServerStatus"));
            ad.addProperty("adServerStatus", expired ? "FAILURE" : "NORMAL");
            ad.addProperty("adServerStatusDispStatus", expired ? "已失效" : "服务中");
            ad.addProperty("isShowTip", expired ? "show" : "hide");
            ad.addProperty("uri", base + "ad");
            out.add("adFeeItem", ad);
            JsonObject contract = new JsonObject();
            contract.addProperty("uri", base + "contract");
            out.add("contractVersionItem", contract);
            JsonObject service = new JsonObject();
            service.addProperty("uri", base + "service");
            out.add("serviceContentItem", service);
            // The invoice entry shows while the seller has contract fees to invoice (PointsRoutes' "contractFees").
            JsonObject invoice = new JsonObject();
            final String uid = String.valueOf(req.userId());
            invoice.addProperty("isShow", s.rows("contractFees", o -> uid.equals(State.str(o, "userId"))).isEmpty() ? "hide" : "show");
            out.add("contractInvoiceItem", invoice);
            return Envelope.ok(out);
        });

        // Whether the seller's store may put up another product: its goods on sale against its membership's limit.
        r.get("fauna/spu/checkSpuLimit/auth", req -> {
            JsonObject merchant = s.find("merchantStores", "userId", req.userId());
            if (merchant == null) {
                return Envelope.fail("您还没有店铺");
            }
            long limit = merchant.has("annualFee") ? State.lng(merchant.getAsJsonObject("annualFee"), "spuLimit", 0) : 0;
            int count = s.rows("goods", o -> State.str(merchant, "storeId").equals(State.str(o, "storeId"))
                    && !"offSale".equals(State.str(o, "goodsStatus"))).size();
            JsonObject out = new JsonObject();
            out.addProperty("isLimit", count >= limit);
            out.addProperty("msg", count >= limit ? "您的店铺已上架" + count + "件商品，已达到当前会员可上架数量（" + limit + "件），升级会员可上架更多商品" : "");
            return Envelope.ok(out);
        });

        // The membership page the limit notice leads to: the seller's level and what it allows.
        r.get("fauna/vip/index", req -> {
            JsonObject merchant = req.user() == null ? null : s.find("merchantStores", "userId", req.userId());
            JsonObject fee = merchant == null || !merchant.has("annualFee") ? null : merchant.getAsJsonObject("annualFee");
            JsonObject level = fee == null ? null : s.find("annualFeeLevels", "level", State.str(fee, "level"));
            String body = fee == null ? "<p>您还不是年费会员</p>"
                    : "<p>当前会员等级：" + State.str(level, "levelName") + "，可上架商品" + State.str(fee, "spuLimit") + "件，有效期至" + State.str(fee, "contractEndTime") + "</p>";
            String html = "<html><head><title>会员升级</title></head><body><h1>会员升级</h1>" + body + "</body></html>";
            return new Router.Reply(200, "text/html;charset=UTF-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        // The seller's bills of one status and type, newest first, from offset "start".
        r.post("fauna/settlement/querySettlementList/auth", req -> {
            JsonObject p = req.jsonObject();
            String store = storeOf(s, req);
            String type = State.isEmpty(State.str(p, "settlementType")) ? "NORMAL" : State.str(p, "settlementType");
            List<JsonObject> bills = s.rows("settlements", o -> String.valueOf(store).equals(State.str(o, "storeId"))
                    && type.equals(State.str(o, "settlementType")) && String.valueOf(State.str(p, "settlementStatus")).equals(State.str(o, "settlementStatus")));
            bills.sort((a, b) -> Long.compare(State.lng(b, "id", 0), State.lng(a, "id", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject bill : HomeRoutes.page(bills, p)) {
                out.add(billView(bill));
            }
            return Envelope.ok(out);
        });

        r.get("fauna/settlement/countSettlementList/auth", req -> {
            String store = storeOf(s, req);
            return Envelope.ok(s.rows("settlements", o -> String.valueOf(store).equals(State.str(o, "storeId"))
                    && "SQConfirm".equals(State.str(o, "settlementStatus"))).size());
        });

        r.get("fauna/settlement/getSettlementViewBySn/auth", req -> {
            JsonObject bill = bill(s, req);
            return bill == null ? Envelope.fail("对账单不存在") : Envelope.ok(billView(bill));
        });

        // The seller confirms a pending bill: it is settled.
        r.get("fauna/settlement/auditSellerSettlementBySn/auth", req -> {
            JsonObject bill = bill(s, req);
            if (bill == null) {
                return Envelope.fail("对账单不存在");
            }
            if (!"SQConfirm".equals(State.str(bill, "settlementStatus"))) {
                return Envelope.fail("对账单已确认");
            }
            bill.addProperty("settlementStatus", "Settled");
            return Envelope.ok(State.str(bill, "settlementSn"));
        });

        // Amount on the way: the store's paid orders that no bill holds yet.
        r.post("fauna/sOrder/shopAmountOnTheWayList/auth", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : HomeRoutes.page(onTheWay(s, req, req.jsonObject().has("isRay") ? State.str(req.jsonObject(), "isRay") : "N"), req.jsonObject())) {
                JsonObject v = new JsonObject();
                v.add("orderId", o.get("id"));
                v.addProperty("orderSn", orderSn(o));
                v.add("storeId", o.get("storeId"));
                v.add("orderGmtCreate", o.get("gmtCreate"));
                v.add("storeSettlementAmount", o.get("orderAmount"));
                v.addProperty("canBeSettledAmount", "￥" + Catalog.money(o.get("orderAmount").getAsBigDecimal()));
                out.add(v);
            }
            return Envelope.ok(out);
        });

        r.get("fauna/sOrder/sumShopAmountOnTheWay/auth", req -> {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject o : onTheWay(s, req, req.param("isRay"))) {
                sum = sum.add(o.get("orderAmount").getAsBigDecimal());
            }
            return Envelope.ok(sum.signum() == 0 ? "0" : Catalog.money(sum));
        });
        // The seller's own store (StoreInfo): the store's row with the seller's store data.
        r.get("fauna/store/queryStoreInfo/auth", req -> {
            JsonObject merchant = s.find("merchantStores", "userId", req.userId());
            JsonObject store = merchant == null ? null : s.find("stores", "id", State.str(merchant, "storeId"));
            if (store == null) {
                return Envelope.fail("您还没有店铺");
            }
            JsonObject v = new JsonObject();
            for (String f : new String[]{"id", "storeName", "storeNickName", "storeType", "storePhoto", "storeArea", "storeStationNum"}) {
                v.add(f, store.get(f));
            }
            for (String f : new String[]{"contactName", "contactMobile", "storeProvinceId", "storeProvinceName", "storeCityId", "storeCityName",
                    "storeDistrictId", "storeDistrictName", "storeStreetId", "storeStreetName", "storeAddress", "storeLat", "storeLon",
                    "bizCatList", "bizBrandList", "bizCarList"}) {
                v.add(f, merchant.get(f));
            }
            JsonArray pics = new JsonArray();
            for (JsonObject pic : s.rows("storePics", o -> State.str(store, "id").equals(State.str(o, "storeId")))) {
                pics.add(pic);
            }
            v.add("storePicList", pics);
            return Envelope.ok(v);
        });

        // The seller changes the store's data: each field sent is kept, the region names follow their ids.
        r.post("fauna/store/modifyBaseStoreInfo/auth", req -> {
            JsonObject merchant = s.find("merchantStores", "userId", req.userId());
            JsonObject store = merchant == null ? null : s.find("stores", "id", State.str(merchant, "storeId"));
            if (store == null) {
                return Envelope.fail("您还没有店铺");
            }
            JsonObject p = req.jsonObject();
            for (String f : new String[]{"storeName", "storeNickName", "storeArea", "storeStationNum", "storeType"}) {
                if (p.has(f) && !p.get(f).isJsonNull()) {
                    store.add(f, p.get(f));
                }
            }
            for (String f : new String[]{"contactName", "contactMobile", "storeAddress", "storeLat", "storeLon"}) {
                if (p.has(f) && !p.get(f).isJsonNull()) {
                    merchant.add(f, p.get(f));
                }
            }
            if (p.has("storeDistrictId") && !p.get("storeDistrictId").isJsonNull()) {
                for (String level : new String[]{"Province", "City", "District", "Street"}) {
                    JsonObject region = s.find("regions", "id", State.str(p, "store" + level + "Id"));
                    merchant.add("store" + level + "Id", p.get("store" + level + "Id"));
                    merchant.addProperty("store" + level + "Name", region == null ? null : State.str(region, "regionName"));
                }
                store.addProperty("address", State.str(merchant, "storeCityName") + "市" + State.str(merchant, "storeDistrictName")
                        + (State.isEmpty(State.str(merchant, "storeStreetName")) ? "" : State.str(merchant, "storeStreetName")) + State.str(merchant, "storeAddress"));
            }
            return Envelope.ok();
        });

        // The main categories, brands and car models of the seller's store (values), or of the user's buyer store.
        r.post("fauna/store/modifyStoreBiz/auth", req -> modifyBiz(s.find("merchantStores", "userId", req.userId()), req.jsonObject()));
        // A buyer store answers its main brands as bizCarBrandList and as storeUseGoodsVOList rows (a row per name, new names get an id).
        r.post("fauna/buyerStore/modifyStoreBiz/auth", req -> {
            JsonObject store = s.find("buyerStores", "userId", req.userId());
            Object answer = modifyBiz(store, req.jsonObject());
            if (store != null && store.has("bizBrandList")) {
                JsonArray names = store.getAsJsonArray("bizBrandList");
                JsonArray rows = new JsonArray();
                for (JsonElement name : names) {
                    JsonObject row = null;
                    for (JsonElement e : store.has("storeUseGoodsVOList") ? store.getAsJsonArray("storeUseGoodsVOList") : new JsonArray()) {
                        row = name.getAsString().equals(State.str(e.getAsJsonObject(), "brandName")) ? e.getAsJsonObject() : row;
                    }
                    if (row == null) {
                        row = new JsonObject();
                        row.addProperty("id", s.nextId());
                        row.add("userId", store.get("userId"));
                        row.add("brandName", name);
                    }
                    rows.add(row);
                }
                store.add("storeUseGoodsVOList", rows);
                store.add("bizCarBrandList", store.remove("bizBrandList"));
            }
            return answer;
        });
        // The main brand (storeUseGoodsVOList row) of that id leaves the user's buyer store.
        r.post("fauna/buyerStore/removeStoreUseGoods/auth", req -> {
            JsonObject store = s.find("buyerStores", "userId", req.userId());
            String id = State.str(req.jsonObject(), "id");
            for (JsonElement e : store != null && store.has("storeUseGoodsVOList") ? store.getAsJsonArray("storeUseGoodsVOList") : new JsonArray()) {
                if (String.valueOf(id).equals(State.str(e.getAsJsonObject(), "id"))) {
                    store.getAsJsonArray("storeUseGoodsVOList").remove(e);
                    if (store.has("bizCarBrandList")) {
                        store.getAsJsonArray("bizCarBrandList").remove(e.getAsJsonObject().get("brandName"));
                    }
                    return Envelope.ok();
                }
            }
            return Envelope.fail(store == null ? "您还没有门店信息" : "品牌不存在");
        });

        // The business categories a buyer store may name, each checked when the user's store has it.
        r.get("fauna/buyerStore/getBizCategory/auth", req -> {
            JsonObject store = s.find("buyerStores", "userId", req.userId());
            return Envelope.ok(bizCategories(s, store));
        });

        r.post("fauna/buyerStore/saveBizCategory/auth", req -> {
            JsonObject store = s.find("buyerStores", "userId", req.userId());
            if (store == null) {
                return Envelope.fail("您还没有门店信息");
            }
            JsonElement keys = req.json();
            store.add("bizCatKeys", keys != null && keys.isJsonArray() ? keys : new JsonArray());
            return Envelope.ok();
        });

        // A car brand of "carCategories" joins the fix-car models of the user's buyer store; the answer is the row's id.
        r.post("fauna/buyerStore/saveFixCar/auth", req -> {
            JsonObject store = s.find("buyerStores", "userId", req.userId());
            JsonObject brand = s.find("carCategories", "id", State.str(req.jsonObject(), "carBrandId"));
            if (store == null || brand == null) {
                return Envelope.fail(store == null ? "您还没有门店信息" : "请选择车型");
            }
            JsonObject car = new JsonObject();
            car.addProperty("id", s.nextId());
            car.add("userId", store.get("userId"));
            car.add("carBrandId", brand.get("id"));
            car.add("carBrandName", brand.get("name"));
            if (!store.has("storeFixCarVOList")) {
                store.add("storeFixCarVOList", new JsonArray());
            }
            store.getAsJsonArray("storeFixCarVOList").add(car);
            return Envelope.ok(car.get("id"));
        });
        // The fix-car model of that id leaves the user's buyer store.
        r.post("fauna/buyerStore/removeFixCar/auth", req -> {
            JsonObject store = s.find("buyerStores", "userId", req.userId());
            String id = State.str(req.jsonObject(), "id");
            if (store != null && store.has("storeFixCarVOList")) {
                for (JsonElement car : store.getAsJsonArray("storeFixCarVOList")) {
                    if (String.valueOf(id).equals(State.str(car.getAsJsonObject(), "id"))) {
                        store.getAsJsonArray("storeFixCarVOList").remove(car);
                        return Envelope.ok();
                    }
                }
            }
            return Envelope.fail(store == null ? "您还没有门店信息" : "车型不存在");
        });

        r.get("fauna/buyerStore/getBuyerStoreType", req -> Envelope.ok(s.table("buyerStoreTypes")));

        // The user changes their buyer store: each field sent is kept; store types by key, region names by id.
        r.post("fauna/buyerStore/modifyBuyerStore/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject store = s.find("buyerStores", "id", State.str(p, "id"));
            if (store == null || !String.valueOf(req.userId()).equals(State.str(store, "userId"))) {
                return Envelope.fail("门店不存在");
            }
            for (String f : new String[]{"buyerStoreName", "storeNickName", "buyerContactName", "buyerContactMobile", "buyerContactPhone",
                    "buyerWechat", "buyerStoreAddress", "buyerStoreBrief", "buyerLon", "buyerLat", "storeArea", "storeStationNum",
                    "storeLicense", "storeIncoming", "storeChain", "storeChainNum", "storeRating"}) {
                if (p.has(f) && !p.get(f).isJsonNull()) {
                    store.add(f, p.get(f));
                }
            }
            if (p.has("buyerStoreDistrictId") && !p.get("buyerStoreDistrictId").isJsonNull()) {
                for (String level : new String[]{"Province", "City", "District", "Street"}) {
                    JsonObject region = s.find("regions", "id", State.str(p, "buyerStore" + level + "Id"));
                    store.add("buyerStore" + level + "Id", p.get("buyerStore" + level + "Id"));
                    store.addProperty("buyerStore" + level + "Name", region == null ? null : State.str(region, "regionName"));
                }
            }
            if (p.has("storeTypeList") && p.get("storeTypeList").isJsonArray()) {
                List<String> keys = new java.util.ArrayList<>();
                List<String> names = new java.util.ArrayList<>();
                for (JsonObject parent : s.rows("buyerStoreTypes", null)) {
                    for (JsonElement child : parent.getAsJsonArray("childTypeList")) {
                        String key = State.str(child.getAsJsonObject(), "typeKey");
                        if (p.getAsJsonArray("storeTypeList").contains(new com.google.gson.JsonPrimitive(key))) {
                            keys.add(key);
                            names.add(State.str(child.getAsJsonObject(), "typeValue"));
                        }
                    }
                }
                store.add("storeTypeList", Router.GSON.toJsonTree(keys));
                store.addProperty("storeType", String.join(",", keys));
                store.addProperty("storeTypeName", String.join("、", names));
            }
            return Envelope.ok();
        });
        // The seller's order: the buyer's address and goods, the amounts.
        r.get("fauna/sOrder/getOrderDetail/auth", req -> {
            JsonObject o = storeOrder(s, req);
            if (o == null) {
                return Envelope.fail("订单不存在");
            }
            JsonObject v = new JsonObject();
            for (String f : new String[]{"id", "storeId", "userId", "orderAmount", "goodsAmount", "shipFee", "logisticType", "gmtCreate"}) {
                v.add(f, o.get(f));
            }
            // The seller's change of price: a part only when above zero.
            for (String f : new String[]{"priceInc", "priceRed"}) {
                if (o.has(f) && o.get(f).getAsBigDecimal().signum() > 0) {
                    v.add(f, o.get(f));
                }
            }
            v.addProperty("orderSn", orderSn(o));
            v.addProperty("orderStatus", State.str(o, "status"));
            v.addProperty("orderStatusName", BuyerOrderRoutes.statusName(State.str(o, "status")));
            v.addProperty("payStatusName", PAID.contains(State.str(o, "status")) ? "已付款" : "未付款");
            String settle = settleStatus(s, o);
            v.addProperty("settleStatus", settle);
            v.addProperty("settleStatusDesc", "YJS".equals(settle) ? "已结算" : "DJS".equals(settle) ? "待结算" : "");
            v.add("baseOrderAmount", o.get("goodsAmount"));
            JsonObject a = o.has("address") ? o.getAsJsonObject("address") : new JsonObject();
            for (String f : new String[]{"consignee", "provinceName", "cityName", "districtName", "streetName", "address"}) {
                v.add(f, a.get(f));
            }
            v.add("mobilePhone", a.has("mobilePhone") ? a.get("mobilePhone") : a.get("consigneeMobile"));
            JsonObject buyer = s.find("buyerStores", "userId", State.str(o, "userId"));
            v.add("companyName", buyer == null ? null : buyer.get("buyerStoreName"));
            v.add("storeName", v.get("companyName"));
            JsonObject account = s.account(State.lng(o, "userId", -1));
            v.add("imUserName", account == null ? null : account.get("imUsername"));
            v.add("goodsViewList", BuyerOrderRoutes.lines(o));
            v.add("orderOperationList", SellerOrderRoutes.operations(o));
            return Envelope.ok(v);
        });

        // What the store receives for an order: settled in a bill, or still on the way.
        r.get("fauna/sOrder/getOrderShopFeeInfo/auth", req -> fees(s, req));
        r.get("fauna/sOrder/getOrderShopFeeOnTheWayInfo/auth", req -> fees(s, req));
        // Pictures of the seller's store, and of the user's buyer store.
        r.post("fauna/store/uploadStorePhoto/auth", req -> {
            String store = storeOf(s, req);
            String url = store == null ? null : picture(s, req, "store");
            if (url == null) {
                return Envelope.fail("上传失败，请重新选择图片");
            }
            JsonObject pic = new JsonObject();
            pic.addProperty("id", s.nextId());
            pic.addProperty("storeId", Long.valueOf(store));
            pic.addProperty("imgUrl", url);
            s.table("storePics").add(pic);
            return Envelope.ok(url);
        });

        r.get("fauna/store/deleteStorePic/auth", req -> {
            JsonObject pic = s.find("storePics", "id", req.param("id"));
            if (pic == null || !State.str(pic, "storeId").equals(storeOf(s, req))) {
                return Envelope.fail("照片不存在");
            }
            s.table("storePics").remove(pic);
            return Envelope.ok();
        });

        r.post("fauna/buyerStore/uploadBuyerStorePhotoV2/auth", req -> {
            JsonObject store = s.find("buyerStores", "userId", req.userId());
            String url = store == null ? null : picture(s, req, "buyerStore");
            if (url == null) {
                return Envelope.fail("上传失败，请重新选择图片");
            }
            JsonObject pic = new JsonObject();
            pic.addProperty("id", s.nextId());
            pic.add("userId", store.get("userId"));
            pic.addProperty("imgUrl", url);
            if (!store.has("buyerStorePicVOList")) {
                store.add("buyerStorePicVOList", new JsonArray());
            }
            store.getAsJsonArray("buyerStorePicVOList").add(pic);
            return Envelope.ok(pic);
        });

        r.get("fauna/buyerStore/deleteBuyerStorePic/auth", req -> {
            JsonObject store = s.find("buyerStores", "userId", req.userId());
            JsonArray pics = store == null || !store.has("buyerStorePicVOList") ? new JsonArray() : store.getAsJsonArray("buyerStorePicVOList");
            for (JsonElement e : pics) {
                if (State.str(e.getAsJsonObject(), "id").equals(req.param("id"))) {
                    pics.remove(e);
                    return Envelope.ok();
                }
            }
            return Envelope.fail("照片不存在");
        });
    }

    /** The order "orderId" of the seller's store, or null. */
    private static JsonObject storeOrder(State s, Req req) throws Exception {
        JsonObject o = s.find("orders", "id", req.param("orderId"));
        return o != null && String.valueOf(storeOf(s, req)).equals(State.str(o, "storeId")) ? o : null;
    }

    private static String orderSn(JsonObject o) {
        return o.has("orderSn") ? State.str(o, "orderSn") : o.has("orderNo") ? State.str(o, "orderNo") : State.str(o, "id");
    }

    /** An order's amount, the store's service fee (merchantStores serviceFeeRate, or what its bill kept) and what the store receives. */
    private static Object fees(State s, Req req) throws Exception {
        JsonObject o = storeOrder(s, req);
        BigDecimal fee = o == null ? null : serviceFee(s, req, o);
        if (fee == null) {
            return Envelope.fail("订单不存在");
        }
        BigDecimal amount = o.get("orderAmount").getAsBigDecimal();
        JsonArray out = new JsonArray();
        out.add(fee("orderAmount", "订单实收", "￥" + Catalog.money(amount)));
        out.add(fee("serviceFee", "技术服务费", "-￥" + Catalog.money(fee)));
        out.add(fee("shopAmount", "实收货款", "￥" + Catalog.money(amount.subtract(fee))));
        return Envelope.ok(out);
    }

    /** The store's service fee of its order (merchantStores serviceFeeRate, or what its bill kept); null for a user with no store. */
    static BigDecimal serviceFee(State s, Req req, JsonObject o) throws Exception {
        JsonObject merchant = s.find("merchantStores", "userId", req.userId());
        if (merchant == null) {
            return null;
        }
        BigDecimal amount = o.get("orderAmount").getAsBigDecimal();
        BigDecimal fee = amount.multiply(merchant.has("serviceFeeRate") ? merchant.get("serviceFeeRate").getAsBigDecimal() : BigDecimal.ZERO)
                .setScale(2, java.math.RoundingMode.HALF_UP);
        // A billed order keeps the amount its bill settled.
        for (JsonObject bill : s.rows("settlements", null)) {
            for (JsonElement e : bill.getAsJsonArray("orders")) {
                if (State.str(o, "id").equals(State.str(e.getAsJsonObject(), "orderId"))) {
                    fee = amount.subtract(e.getAsJsonObject().get("settlementAmount").getAsBigDecimal());
                }
            }
        }
        return fee;
    }

    private static JsonObject fee(String key, String name, String value) {
        JsonObject f = new JsonObject();
        f.addProperty("displayKey", key);
        f.addProperty("displayName", name);
        f.addProperty("displayValue", value);
        return f;
    }

    /** The business categories, each checked when the buyer store holds its key. */
    static JsonArray bizCategories(State s, JsonObject store) {
        JsonArray keys = store != null && store.has("bizCatKeys") ? store.getAsJsonArray("bizCatKeys") : new JsonArray();
        JsonArray out = new JsonArray();
        for (JsonObject cat : s.rows("bizCategories", null)) {
            JsonObject c = cat.deepCopy();
            c.addProperty("checked", keys.contains(cat.get("catKey")));
            out.add(c);
        }
        return out;
    }

    /** A store's main categories, brands and car models: each list sent replaces the stored one. */
    private static Object modifyBiz(JsonObject row, JsonObject p) {
        if (row == null) {
            return Envelope.fail("您还没有店铺");
        }
        for (String f : new String[]{"bizCatList", "bizBrandList", "bizCarList"}) {
            if (p.has(f) && p.get(f).isJsonArray()) {
                row.add(f, p.get(f));
            }
        }
        return Envelope.ok();
    }

    /** Order statuses whose money the buyer has paid. */
    private static final List<String> PAID = Arrays.asList("DFH", "MDFH", "DQR", "YFH", "YSH", "DPJ");

    /** The paid orders of the seller's store (of the ray kind "Y" or not) that are in no bill. */
    private static List<JsonObject> onTheWay(State s, Req req, String isRay) {
        String store = storeOf(s, req);
        java.util.Set<String> billed = new java.util.HashSet<>();
        for (JsonObject bill : s.rows("settlements", null)) {
            for (JsonElement e : bill.getAsJsonArray("orders")) {
                billed.add(State.str(e.getAsJsonObject(), "orderId"));
            }
        }
        List<JsonObject> out = s.rows("orders", o -> String.valueOf(store).equals(State.str(o, "storeId")) && PAID.contains(State.str(o, "status"))
                && o.has("orderAmount") && !billed.contains(State.str(o, "id")) && ("Y".equals(isRay) == "Y".equals(State.str(o, "isRay"))));
        out.sort((a, b) -> Long.compare(State.lng(b, "id", 0), State.lng(a, "id", 0)));
        return out;
    }

    /** The store's money of an order: INIT before it is paid, YJS once a settled bill holds it, DJS until then. */
    private static String settleStatus(State s, JsonObject o) {
        if (!PAID.contains(State.str(o, "status"))) {
            return "INIT";
        }
        for (JsonObject bill : s.rows("settlements", b -> "Settled".equals(State.str(b, "settlementStatus")))) {
            for (JsonElement e : bill.getAsJsonArray("orders")) {
                if (State.str(o, "id").equals(State.str(e.getAsJsonObject(), "orderId"))) {
                    return "YJS";
                }
            }
        }
        return "DJS";
    }

    /** The store id of the logged-in seller, or null. */
    static String storeOf(State s, Req req) {
        JsonObject merchant = s.find("merchantStores", "userId", req.userId());
        return merchant == null ? null : State.str(merchant, "storeId");
    }

    /** The seller's bill named by "settlementSn", or null. */
    private static JsonObject bill(State s, Req req) throws Exception {
        JsonObject bill = s.find("settlements", "settlementSn", req.param("settlementSn"));
        return bill != null && String.valueOf(storeOf(s, req)).equals(State.str(bill, "storeId")) ? bill : null;
    }

    /** A bill as SettlementInfo: its orders and their total. */
    private static JsonObject billView(JsonObject bill) {
        JsonObject v = new JsonObject();
        v.add("settlementSn", bill.get("settlementSn"));
        v.add("createTimeStr", bill.get("createTimeStr"));
        BigDecimal total = BigDecimal.ZERO;
        JsonArray orders = new JsonArray();
        for (JsonElement e : bill.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            BigDecimal amount = o.get("settlementAmount").getAsBigDecimal();
            total = total.add(amount);
            o.addProperty("dispSettlementAmount", Catalog.money(amount));
            orders.add(o);
        }
        v.addProperty("settlementTotalAmount", total);
        v.addProperty("dispSettlementTotalAmount", "￥" + Catalog.money(total));
        v.addProperty("orderCount", orders.size());
        v.add("brokerageOrderVOs", orders);
        return v;
    }

    /** The user's application row, made when it is first needed. */
    private static JsonObject apply(State s, Req req) {
        JsonObject apply = s.find("storeApplies", "userId", req.userId());
        if (apply == null) {
            apply = new JsonObject();
            apply.addProperty("id", s.nextId());
            apply.addProperty("userId", req.userId());
            s.table("storeApplies").add(apply);
        }
        return apply;
    }

    /** A picture of the application: kept with the uploads, its address noted in the user's row. */
    private static Object applyPicture(State s, Req req, String field) throws Exception {
        String url = picture(s, req, field);
        if (url == null) {
            return Envelope.fail("上传失败，请重新选择图片");
        }
        apply(s, req).addProperty(field, url);
        return Envelope.ok(url);
    }

    /** Keeps the request's "file" part with the stand-in's uploads; its address, or null when there is none. */
    static String picture(State s, Req req, String folder) throws Exception {
        byte[] file = Multipart.part(req, "file");
        if (file == null || file.length == 0) {
            return null;
        }
        String name = folder + "-" + s.nextId() + ".jpg";
        synchronized (HostsRoutes.UPLOADS) {
            HostsRoutes.UPLOADS.put(name, file);
        }
        return req.baseUrl() + "upload/" + name;
    }
}
