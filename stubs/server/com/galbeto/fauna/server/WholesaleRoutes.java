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
    /** The pictures uploaded for published supplies and purchases, by name. */
    private static final java.util.Map<String, byte[]> pictures = new java.util.concurrent.ConcurrentHashMap<>();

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

        // Publishing: a purchase (求购) or a supply (供应) of a trade product, within the product's limits.
        r.post("fauna/tradeRequire/create/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject product = s.find("tradeProducts", "proKey", State.str(p, "proKey"));
            String refused = product == null ? "请选择您需要的产品" : common(s, p, product);
            if (refused == null && State.lng(p, "goodsNum", 0) < State.lng(product, "minGoodsNum", 0)) {
                refused = State.str(product, "proName") + "品类起订数量为" + State.str(product, "minGoodsNum");
            } else if (refused == null && !isCity(s, State.str(p, "receiveCityId"), State.str(p, "receiveProvinceId"))) {
                refused = "请选择送达城市";
            } else if (refused == null && !(new java.math.BigDecimal(State.str(p, "goodsPrice") == null ? "0" : State.str(p, "goodsPrice")).signum() > 0)) {
                refused = "价格必须大于0";
            }
            if (refused != null) {
                return Envelope.fail(refused);
            }
            JsonObject o = created(s, req, p, "reqSn", "QG");
            for (String f : new String[]{"goodsNum", "goodsPrice", "receiveProvinceId", "receiveCityId"}) {
                o.add(f, p.get(f));
            }
            s.table("tradeRequires").add(o);
            return Envelope.ok();
        });

        r.post("fauna/tradeSupply/create/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject product = s.find("tradeProducts", "proKey", State.str(p, "proKey"));
            String refused = product == null ? "请选择您供应的产品" : common(s, p, product);
            JsonArray steps = p.has("goodsStepPriceList") && p.get("goodsStepPriceList").isJsonArray() ? p.getAsJsonArray("goodsStepPriceList") : new JsonArray();
            if (refused == null && (!p.has("regionList") || !p.get("regionList").isJsonArray() || p.getAsJsonArray("regionList").size() == 0)) {
                refused = "收货区域不能为空!";
            } else if (refused == null && State.lng(p, "totalGoodsNum", 0) <= 0) {
                refused = "总供应量不能为空!";
            } else if (refused == null && !isCity(s, State.str(p, "sendCityId"), State.str(p, "sendProvinceId"))) {
                refused = "发货地不能为空!";
            } else if (refused == null && steps.size() == 0) {
                refused = "请至少填写一项起订量和起订价!";
            }
            for (JsonElement e : steps) {
                if (refused == null && State.lng(e.getAsJsonObject(), "goodsNum", 0) < State.lng(product, "minGoodsNum", 0)) {
                    refused = "该品类最小起订数量为" + State.str(product, "minGoodsNum");
                }
            }
            if (refused != null) {
                return Envelope.fail(refused);
            }
            JsonObject o = created(s, req, p, "supplySn", "GY");
            for (String f : new String[]{"totalGoodsNum", "sendProvinceId", "sendCityId", "goodsStepPriceList"}) {
                o.add(f, p.get(f));
            }
            o.add("leftGoodsNum", p.get("totalGoodsNum"));
            // The lowest step price is the supply's price.
            o.add("goodsPrice", steps.get(steps.size() - 1).getAsJsonObject().get("goodsPrice"));
            for (JsonElement e : steps) {
                if (State.str(e.getAsJsonObject(), "goodsPrice").compareTo(State.str(o, "goodsPrice")) < 0) {
                    o.add("goodsPrice", e.getAsJsonObject().get("goodsPrice"));
                }
            }
            JsonArray regions = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("regionList")) {
                // Region 1 stands for the whole country: no region named.
                if ("1".equals(State.str(e.getAsJsonObject(), "id"))) {
                    continue;
                }
                JsonObject region = new JsonObject();
                region.add("id", e.getAsJsonObject().get("id"));
                region.addProperty("regionName", regionName(s, State.str(e.getAsJsonObject(), "id")));
                regions.add(region);
            }
            o.add("regionList", regions);
            s.table("tradeSupplies").add(o);
            return Envelope.ok();
        });

        r.post("fauna/trade/uploadTradePic/auth", req -> {
            byte[] picture = Multipart.part(req, "file");
            if (picture == null || picture.length == 0) {
                return Envelope.fail("上传失败，请重试！");
            }
            String name = s.nextId() + ".jpg";
            pictures.put(name, picture);
            return Envelope.ok(req.baseUrl() + "fauna/trade/img/" + name);
        });

        r.get("fauna/trade/img/{name}", req -> {
            byte[] picture = pictures.get(req.pathParam("name").replaceAll("!.*$", ""));
            return picture == null ? new Router.Reply(404, "text/plain", new byte[0]) : new Router.Reply(200, "image/jpeg", picture);
        });

        // A purchase as the market (from "market"), its owner or a replier sees it.
        r.get("fauna/tradeRequire/detail/auth", req -> {
            JsonObject o = s.find("tradeRequires", "id", req.param("id"));
            if (o == null || o.has("deleted")) {
                return Envelope.fail("求购信息不存在");
            }
            return Envelope.ok(requireDetail(s, o, req.userId(), "market".equals(req.param("from"))));
        });

        r.post("fauna/tradeRequire/createReply/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject o = s.find("tradeRequires", "id", State.str(p, "tradeId"));
            JsonObject product = o == null ? null : s.find("tradeProducts", "proKey", State.str(o, "proKey"));
            String price = State.str(p, "replyGoodsPrice");
            String prePay = State.str(p, "replyPrePay");
            if (o == null || !valid(o)) {
                return Envelope.fail("该求购已失效");
            } else if (String.valueOf(req.userId()).equals(State.str(o, "userId"))) {
                return Envelope.fail("不能给自己的求购报价");
            } else if (reply(s, o, req.userId()) != null) {
                return Envelope.fail("您已报过价");
            } else if (price == null || new java.math.BigDecimal(price).signum() <= 0) {
                return Envelope.fail("报价必须大于0!");
            } else if (prePay == null || Double.parseDouble(prePay) < Double.parseDouble(State.str(product, "minPrePay"))) {
                return Envelope.fail(State.str(product, "proName") + "品类的预付比例不能小于" + State.str(product, "minPrePay") + "%");
            }
            JsonObject r2 = new JsonObject();
            r2.addProperty("id", s.nextId());
            r2.addProperty("tradeType", "require");
            r2.add("tradeId", o.get("id"));
            r2.addProperty("userId", req.userId());
            r2.add("replyGoodsPrice", p.get("replyGoodsPrice"));
            r2.add("replyPrePay", p.get("replyPrePay"));
            r2.addProperty("gmtCreate", BuyerOrderRoutes.now());
            s.table("tradeReplies").add(r2);
            return Envelope.ok();
        });

        // My purchases, current (validStatus 1) or past (0), newest first.
        r.post("fauna/tradeRequire/queryUserRequireList/auth", req -> {
            JsonObject p = req.jsonObject();
            final String me = String.valueOf(req.userId());
            final boolean current = State.lng(p, "validStatus", 1) == 1;
            return Envelope.ok(page(s, s.rows("tradeRequires", o -> !o.has("deleted") && me.equals(State.str(o, "userId")) && valid(o) == current), p));
        });

        // The purchases I quoted on, each with my quote.
        r.post("fauna/tradeRequire/queryUserReplyList/auth", req -> {
            JsonObject p = req.jsonObject();
            final boolean current = State.lng(p, "validStatus", 1) == 1;
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject rep : s.rows("tradeReplies", o -> !o.has("deleted") && String.valueOf(req.userId()).equals(State.str(o, "userId")))) {
                JsonObject o = s.find("tradeRequires", "id", State.str(rep, "tradeId"));
                if (o != null && !o.has("deleted") && valid(o) == current) {
                    mine.add(replyView(s, o, rep));
                }
            }
            return Envelope.ok(page(s, mine, p));
        });

        r.get("fauna/tradeRequire/queryReplyById/auth", req -> {
            JsonObject rep = s.find("tradeReplies", "id", req.param("id"));
            JsonObject o = rep == null ? null : s.find("tradeRequires", "id", State.str(rep, "tradeId"));
            return o == null || !String.valueOf(req.userId()).equals(State.str(rep, "userId")) ? Envelope.fail("报价不存在") : Envelope.ok(replyView(s, o, rep));
        });

        r.get("fauna/tradeRequire/delete/auth", req -> delete(s, "tradeRequires", req.param("id"), req.userId(), "求购信息不存在"));
        r.get("fauna/tradeSupply/delete/auth", req -> delete(s, "tradeSupplies", req.param("id"), req.userId(), "供应信息不存在"));
        r.get("fauna/tradeReply/delete/auth", req -> delete(s, "tradeReplies", req.param("id"), req.userId(), "报价不存在"));

        r.post("fauna/tradeSupply/queryUserSupplyList/auth", req -> {
            JsonObject p = req.jsonObject();
            final String me = String.valueOf(req.userId());
            final boolean current = State.lng(p, "validStatus", 1) == 1;
            return Envelope.ok(page(s, s.rows("tradeSupplies", o -> !o.has("deleted") && me.equals(State.str(o, "userId")) && valid(o) == current), p));
        });

        r.get("fauna/tradeSupply/detail/auth", req -> {
            JsonObject o = s.find("tradeSupplies", "id", req.param("id"));
            if (o == null || o.has("deleted")) {
                return Envelope.fail("供应信息不存在");
            }
            JsonObject v = view(s, o);
            JsonObject product = s.find("tradeProducts", "proKey", State.str(o, "proKey"));
            v.add("cfgMinPrepay", product.get("minPrePay"));
            v.add("cfgMaxValidDays", product.get("maxValidDays"));
            v.add("cfgMinGoodsNum", product.get("minGoodsNum"));
            boolean self = String.valueOf(req.userId()).equals(State.str(o, "userId"));
            v.addProperty("buyBtn", !self && valid(o) && State.lng(o, "leftGoodsNum", 0) > 0);
            // The owner sees the orders placed on the supply.
            JsonArray placed = new JsonArray();
            if (self) {
                s.rows("tradeOrders", x -> "supply".equals(State.str(x, "tradeType")) && State.str(o, "id").equals(State.str(x, "tradeId")))
                        .forEach(x -> placed.add(orderView(s, x, req.userId())));
                v.addProperty("showDesc", placed.size() == 0 ? null : "已有" + placed.size() + "笔订单");
            }
            v.add("tradeOrderList", placed);
            contact(s, v, State.str(o, "userId"));
            return Envelope.ok(v);
        });

        // The mobile of the user's contact: the user's own here.
        r.get("fauna/trade/queryBdMobile", req -> {
            JsonObject a = s.account(req.longParam("userId") == null ? 0 : req.longParam("userId"));
            return a == null ? Envelope.fail("没有找到对应销售") : Envelope.ok(a.get("mobilePhone"));
        });

        // Trade orders: bought from a supply (at its step price) or from a quote on the buyer's purchase.
        r.post("fauna/tradeSupply/createTradeOrder/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject o = s.find("tradeSupplies", "id", State.str(p, "tradeId"));
            long num = State.lng(p, "goodsNum", 0);
            if (o == null || !valid(o)) {
                return Envelope.fail("该供应已失效");
            } else if (String.valueOf(req.userId()).equals(State.str(o, "userId"))) {
                return Envelope.fail("不能购买自己的供应");
            } else if (num > State.lng(o, "leftGoodsNum", 0)) {
                return Envelope.fail("该商品仅剩" + State.str(o, "leftGoodsNum") + State.str(o, "unit"));
            }
            java.math.BigDecimal price = null;
            long best = -1;
            for (JsonElement e : o.getAsJsonArray("goodsStepPriceList")) {
                long from = State.lng(e.getAsJsonObject(), "goodsNum", 0);
                if (from <= num && from > best) {
                    best = from;
                    price = e.getAsJsonObject().get("goodsPrice").getAsBigDecimal();
                }
            }
            if (price == null) {
                return Envelope.fail("购买数量不能少于起订量");
            }
            o.addProperty("leftGoodsNum", State.lng(o, "leftGoodsNum", 0) - num);
            JsonObject order = order(s, o, "supply", req.userId(), State.lng(o, "userId", 0), num, price, o.get("prePay").getAsBigDecimal());
            order.add("receiveProvinceId", o.get("sendProvinceId"));
            order.add("receiveCityId", o.get("sendCityId"));
            return Envelope.ok();
        });

        r.post("fauna/tradeRequire/createTradeOrder/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject o = s.find("tradeRequires", "id", State.str(p, "tradeId"));
            JsonObject rep = s.find("tradeReplies", "id", State.str(p, "replyId"));
            if (o == null || o.has("deleted") || !String.valueOf(req.userId()).equals(State.str(o, "userId"))) {
                return Envelope.fail("求购信息不存在");
            } else if (rep == null || rep.has("deleted") || !State.str(o, "id").equals(State.str(rep, "tradeId"))) {
                return Envelope.fail("报价不存在");
            } else if (!s.rows("tradeOrders", x -> State.str(rep, "id").equals(State.str(x, "replyId"))).isEmpty()) {
                return Envelope.fail("该报价已下单");
            }
            JsonObject order = order(s, o, "require", req.userId(), State.lng(rep, "userId", 0), State.lng(o, "goodsNum", 0),
                    rep.get("replyGoodsPrice").getAsBigDecimal(), rep.get("replyPrePay").getAsBigDecimal());
            order.add("replyId", rep.get("id"));
            order.add("receiveProvinceId", o.get("receiveProvinceId"));
            order.add("receiveCityId", o.get("receiveCityId"));
            return Envelope.ok();
        });

        // The seller's received orders (the app's "buyer" list) and the buyer's placed ones ("seller" list);
        // statusTag unHandleOrder keeps those waiting for the user's own step, handleOrder lists them all.
        r.post("fauna/tradeOrder/queryBuyerUserOrderList/auth", req -> orders(s, req, "sellerUserId"));
        r.post("fauna/tradeOrder/querySellerUserOrderList/auth", req -> orders(s, req, "buyerUserId"));

        r.get("fauna/tradeOrder/detail/auth", req -> {
            JsonObject o = s.find("tradeOrders", "id", req.param("id"));
            return o == null || party(o, req.userId()) == null ? Envelope.fail("订单不存在") : Envelope.ok(orderView(s, o, req.userId()));
        });

        r.get("fauna/tradeOrder/handleOrder/auth", req -> {
            JsonObject o = s.find("tradeOrders", "id", req.param("id"));
            String action = req.param("actionKey");
            if (o == null || party(o, req.userId()) == null) {
                return Envelope.fail("订单不存在");
            }
            boolean allowed = false;
            for (JsonElement e : actions(o, req.userId())) {
                allowed |= State.str(e.getAsJsonObject(), "btnKey").equals(action);
            }
            if (!allowed || "payOrder".equals(action)) {
                return Envelope.fail("订单状态已变化，请刷新");
            }
            if ("confirmOrder".equals(action)) {
                o.addProperty("processStatus", "DZF");
            } else {
                o.addProperty("processStatus", "YQX");
                JsonObject supply = "supply".equals(State.str(o, "tradeType")) ? s.find("tradeSupplies", "id", State.str(o, "tradeId")) : null;
                if (supply != null) {
                    supply.addProperty("leftGoodsNum", State.lng(supply, "leftGoodsNum", 0) + State.lng(o, "goodsNum", 0));
                }
            }
            return Envelope.ok();
        });

        // Paying the deposit of a confirmed order: by transfer (the shop checks it) or on delivery.
        r.post("fauna/tradePay/choosePayType/auth", req -> {
            JsonObject o = payable(s, req);
            if (o == null) {
                return Envelope.fail("订单不是待付款状态");
            }
            JsonObject info = new JsonObject();
            info.add("totalFee", o.get("prePayAmount"));
            info.add("leftFee", o.get("prePayAmount"));
            JsonObject seller = s.account(State.lng(o, "sellerUserId", 0));
            info.add("storeName", seller == null ? null : seller.get("nickName"));
            JsonArray items = new JsonArray();
            for (String[] m : new String[][]{{"lianlianPay", "在线支付", "银行卡快捷支付"}, {"transferPay", "线下转账", "转账到平台账户"}, {"COD", "货到付款", "收货时付清货款"}}) {
                JsonObject item = new JsonObject();
                item.addProperty("payId", m[0]);
                item.addProperty("payName", m[1]);
                item.addProperty("desc", m[2]);
                item.addProperty("couldUse", true);
                items.add(item);
            }
            info.add("payTypeDetailList", items);
            return Envelope.ok(info);
        });

        r.post("fauna/tradePay/auth", req -> {
            JsonObject o = payable(s, req);
            String payId = State.str(req.jsonObject(), "payId");
            if (o == null) {
                return Envelope.fail("订单不是待付款状态");
            } else if (!"transferPay".equals(payId) && !"COD".equals(payId)) {
                return Envelope.fail("支付已取消，订单未付款");
            }
            o.addProperty("processStatus", "transferPay".equals(payId) ? "DQK" : "HDFK");
            o.addProperty("payId", payId);
            JsonObject info = new JsonObject();
            info.addProperty("payId", payId);
            return Envelope.ok(info);
        });

        r.post("fauna/tradeSupply/querySupplyList/auth", req -> Envelope.ok(list(s, "tradeSupplies", req.jsonObject(), 0, 0, false)));
        r.post("fauna/tradeRequire/queryRequireList/auth", req -> Envelope.ok(list(s, "tradeRequires", req.jsonObject(), 0, 0, false)));
    }

    private static final String[][] ORDER_STATUS = {{"DQR", "待卖家确认"}, {"DZF", "待付订金"}, {"DQK", "转账待确认"},
            {"HDFK", "货到付款"}, {"YQX", "已取消"}};

    /** A new trade order of the published row, at the price and prepay ratio agreed. */
    private static JsonObject order(State s, JsonObject trade, String type, Long buyer, long seller, long num,
                                    java.math.BigDecimal price, java.math.BigDecimal prePay) {
        JsonObject product = s.find("tradeProducts", "proKey", State.str(trade, "proKey"));
        java.math.BigDecimal amount = price.multiply(java.math.BigDecimal.valueOf(num));
        java.math.BigDecimal rate = product.get("orderRate").getAsBigDecimal();
        JsonObject o = new JsonObject();
        long id = s.nextId();
        o.addProperty("id", id);
        o.addProperty("tradeOrderSn", "JY" + id);
        o.addProperty("tradeType", type);
        o.add("tradeId", trade.get("id"));
        o.addProperty("buyerUserId", buyer);
        o.addProperty("sellerUserId", seller);
        for (String f : new String[]{"proKey", "brandName", "goodsName", "brief", "unit", "tradePicList"}) {
            o.add(f, trade.get(f));
        }
        o.addProperty("goodsNum", num);
        o.addProperty("goodsPrice", price);
        o.addProperty("orderAmount", amount);
        o.addProperty("prePay", prePay);
        o.addProperty("prePayAmount", amount.multiply(prePay).divide(java.math.BigDecimal.valueOf(100), 2, java.math.RoundingMode.HALF_UP));
        o.addProperty("orderRate", rate);
        o.addProperty("counterFee", amount.multiply(rate).setScale(2, java.math.RoundingMode.HALF_UP));
        o.addProperty("processStatus", "DQR");
        o.addProperty("gmtCreate", BuyerOrderRoutes.now());
        s.table("tradeOrders").add(o);
        return o;
    }

    /** "buyer" or "seller" as the user stands to the order, or null. */
    private static String party(JsonObject o, Long userId) {
        String me = String.valueOf(userId);
        return me.equals(State.str(o, "buyerUserId")) ? "buyer" : me.equals(State.str(o, "sellerUserId")) ? "seller" : null;
    }

    /** The steps the user may take: the seller confirms a new order, the buyer pays a confirmed one; both may cancel until paid. */
    private static JsonArray actions(JsonObject o, Long userId) {
        JsonArray out = new JsonArray();
        String status = State.str(o, "processStatus");
        boolean seller = "seller".equals(party(o, userId));
        if ("DQR".equals(status) || "DZF".equals(status)) {
            out.add(op("cancelOrder", "取消订单"));
        }
        if ("DQR".equals(status) && seller) {
            out.add(op("confirmOrder", "确认订单"));
        } else if ("DZF".equals(status) && !seller) {
            out.add(op("payOrder", "支付订金"));
        }
        return out;
    }

    private static JsonObject op(String key, String content) {
        JsonObject op = new JsonObject();
        op.addProperty("btnKey", key);
        op.addProperty("btnContent", content);
        op.addProperty("btnValid", true);
        return op;
    }

    private static JsonObject orderView(State s, JsonObject o, Long userId) {
        JsonObject v = o.deepCopy();
        JsonObject product = s.find("tradeProducts", "proKey", State.str(o, "proKey"));
        v.add("proName", product.get("proName"));
        v.addProperty("gmtCreateStr", State.str(o, "gmtCreate").substring(0, 10));
        for (String[] st : ORDER_STATUS) {
            if (st[0].equals(State.str(o, "processStatus"))) {
                v.addProperty("processStatusName", st[1]);
            }
        }
        v.addProperty("regionValue", place(s, State.str(o, "receiveProvinceId"), State.str(o, "receiveCityId")));
        v.add("operateParamList", actions(o, userId));
        contact(s, v, State.str(o, "seller".equals(party(o, userId)) ? "buyerUserId" : "sellerUserId"));
        return v;
    }

    private static JsonObject orders(State s, Req req, final String role) throws java.io.IOException {
        JsonObject p = req.jsonObject();
        final Long me = req.userId();
        final boolean waiting = "unHandleOrder".equals(State.str(p, "statusTag"));
        List<JsonObject> rows = s.rows("tradeOrders", o -> String.valueOf(me).equals(State.str(o, role)) && (!waiting || waitsFor(o, me)));
        rows.sort(Comparator.comparing((JsonObject o) -> State.str(o, "id")).reversed());
        int start = (int) State.lng(p, "start", 0);
        int size = (int) State.lng(p, "pageSize", 10);
        JsonArray out = new JsonArray();
        for (int i = start; i < rows.size() && i < start + size; i++) {
            out.add(orderView(s, rows.get(i), me));
        }
        return Envelope.ok(out);
    }

    /** The order waits for a step of the user other than cancelling. */
    private static boolean waitsFor(JsonObject o, Long userId) {
        return actions(o, userId).size() > 1;
    }

    /** The user's confirmed order named by tradeOrderId, waiting for its deposit, or null. */
    private static JsonObject payable(State s, Req req) throws java.io.IOException {
        JsonObject o = s.find("tradeOrders", "id", State.str(req.jsonObject(), "tradeOrderId"));
        return o != null && "buyer".equals(party(o, req.userId())) && "DZF".equals(State.str(o, "processStatus")) ? o : null;
    }

    /** One page (start, pageSize) of the rows, newest first, as the app reads them. */
    private static JsonArray page(State s, List<JsonObject> rows, JsonObject p) {
        rows.sort(Comparator.comparing((JsonObject o) -> State.str(o, "gmtCreate")).reversed());
        int start = (int) State.lng(p, "start", 0);
        int size = (int) State.lng(p, "pageSize", 10);
        JsonArray out = new JsonArray();
        for (int i = start; i < rows.size() && i < start + size; i++) {
            out.add((rows.get(i).has("reqSn") || rows.get(i).has("supplySn")) && !rows.get(i).has("replyId") ? view(s, rows.get(i)) : rows.get(i));
        }
        return out;
    }

    private static JsonObject delete(State s, String table, String id, Long userId, String missing) {
        JsonObject o = id == null ? null : s.find(table, "id", id);
        if (o == null || o.has("deleted") || !String.valueOf(userId).equals(State.str(o, "userId"))) {
            return Envelope.fail(missing);
        }
        o.addProperty("deleted", true);
        return Envelope.ok();
    }

    /** The user's quote on the purchase, or null. */
    static JsonObject reply(State s, JsonObject require, Long userId) {
        List<JsonObject> mine = s.rows("tradeReplies", o -> !o.has("deleted") && State.str(require, "id").equals(State.str(o, "tradeId"))
                && String.valueOf(userId).equals(State.str(o, "userId")));
        return mine.isEmpty() ? null : mine.get(0);
    }

    /** The seller's contact name and mobile on a supply or an order. */
    static void contact(State s, JsonObject v, String userId) {
        JsonObject a = s.find("accounts", "id", userId);
        v.add("bdNickname", a == null ? null : a.get("nickName"));
        v.add("bdMobilePhone", a == null ? null : a.get("mobilePhone"));
        v.add("imUsername", a == null ? null : a.get("imUsername"));
    }

    /** A purchase with one quote: the quoter's view (my quotes, a quote by id). */
    private static JsonObject replyView(State s, JsonObject require, JsonObject rep) {
        JsonObject v = view(s, require);
        v.add("replyGoodsPrice", rep.get("replyGoodsPrice"));
        v.add("replyPrePay", rep.get("replyPrePay"));
        v.addProperty("replyId", State.str(rep, "id"));
        // The quoter's lists and pages name the quote by its own id (queryReplyById, deleteReply).
        v.add("tradeId", require.get("id"));
        v.add("id", rep.get("id"));
        return v;
    }

    /** A purchase's detail: its limits, who asks, its quotes for the owner, the quote button for the market. */
    private static JsonObject requireDetail(State s, JsonObject o, Long userId, boolean market) {
        JsonObject v = view(s, o);
        JsonObject product = s.find("tradeProducts", "proKey", State.str(o, "proKey"));
        v.add("cfgMinPrepay", product.get("minPrePay"));
        v.add("cfgOrderRate", product.get("orderRate"));
        v.addProperty("cfgMaxValidDays", State.str(product, "maxValidDays"));
        v.addProperty("cfgMinGoodsNum", State.str(product, "minGoodsNum"));
        boolean self = String.valueOf(userId).equals(State.str(o, "userId"));
        JsonObject mine = reply(s, o, userId);
        List<JsonObject> replies = s.rows("tradeReplies", r -> !r.has("deleted") && State.str(o, "id").equals(State.str(r, "tradeId")));
        v.addProperty("self", self);
        v.addProperty("replyNum", replies.size());
        v.add("sellerUserId", o.get("userId"));
        v.addProperty("replyBtn", market && !self && mine == null && valid(o));
        v.addProperty("jumpTo", self ? "requireDetail" : "replyDetail");
        JsonArray list = new JsonArray();
        if (self) {
            replies.forEach(list::add);
        }
        v.add("tradeReplyList", list);
        JsonArray ops = new JsonArray();
        if (!self && mine != null) {
            JsonObject op = new JsonObject();
            op.addProperty("btnKey", "replied");
            op.addProperty("btnContent", "已报价");
            op.addProperty("btnValid", false);
            ops.add(op);
            v.add("replyGoodsPrice", mine.get("replyGoodsPrice"));
            v.add("replyPrePay", mine.get("replyPrePay"));
        }
        v.add("operateParamList", ops);
        return v;
    }

    /** What a purchase and a supply both need: brand, goods, unit of the product, prepay and validity within its limits. */
    private static String common(State s, JsonObject p, JsonObject product) {
        if (State.isEmpty(State.str(p, "brandName"))) {
            return "品牌不能为空!";
        } else if (State.isEmpty(State.str(p, "goodsName"))) {
            return "货品名称不能为空!";
        } else if (State.str(p, "unit") == null || !product.getAsJsonArray("unitList").contains(p.get("unit"))) {
            return "单位不能为空!";
        } else if (State.str(p, "prePay") == null || Double.parseDouble(State.str(p, "prePay")) < Double.parseDouble(State.str(product, "minPrePay"))) {
            return "预付比例最低为" + State.str(product, "minPrePay") + "%";
        }
        long days = State.lng(p, "validDays", 0);
        return days < 1 || days > State.lng(product, "maxValidDays", 0) ? "有效期最长为" + State.str(product, "maxValidDays") + "天" : null;
    }

    /** A city (regionType 2) of the province. */
    private static boolean isCity(State s, String cityId, String provinceId) {
        JsonObject city = cityId == null ? null : s.find("regions", "id", cityId);
        return city != null && State.lng(city, "regionType", 0) == 2 && State.str(city, "parentId").equals(provinceId);
    }

    /** A new published row of the user: the fields both kinds keep, its number, dates and uploaded pictures. */
    private static JsonObject created(State s, Req req, JsonObject p, String snField, String snPrefix) {
        JsonObject o = new JsonObject();
        long id = s.nextId();
        o.addProperty("id", id);
        o.addProperty(snField, snPrefix + id);
        o.addProperty("userId", req.userId());
        for (String f : new String[]{"proKey", "goodsName", "brandName", "unit", "prePay", "validDays", "brief"}) {
            o.add(f, p.get(f));
        }
        o.addProperty("gmtCreate", BuyerOrderRoutes.now());
        o.addProperty("endTime", daysLater(State.lng(p, "validDays", 0)));
        JsonArray pics = new JsonArray();
        for (JsonElement url : p.has("imgUrlList") && p.get("imgUrlList").isJsonArray() ? p.getAsJsonArray("imgUrlList") : new JsonArray()) {
            JsonObject pic = new JsonObject();
            pic.addProperty("id", s.nextId());
            pic.add("imgUrl", url);
            pic.addProperty("tradeId", String.valueOf(id));
            pics.add(pic);
        }
        o.add("tradePicList", pics);
        return o;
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
        if (o.has("regionList") && o.getAsJsonArray("regionList").size() == 0) {
            return true;
        }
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
        // A purchase: 1 valid, 3 ending within a day, 2 ended; a supply: 0 valid, 2 ended.
        boolean soon = valid(o) && State.str(o, "endTime").compareTo(daysLater(1)) < 0;
        v.addProperty("validStatus", !valid(o) ? 2 : o.has("reqSn") ? (soon ? 3 : 1) : 0);
        if (o.has("reqSn")) {
            v.addProperty("processStatusName", valid(o) ? "求购中" : "已结束");
            v.addProperty("replyNum", s.rows("tradeReplies", r -> !r.has("deleted") && State.str(o, "id").equals(State.str(r, "tradeId"))).size());
            v.addProperty("regionValue", place(s, State.str(o, "receiveProvinceId"), State.str(o, "receiveCityId")));
        } else {
            v.addProperty("processStatusName", valid(o) ? "供应中" : "已结束");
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
