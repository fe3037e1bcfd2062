// Stand-in for the shop's server: the seller's side of the orders (StoreApi getOrderListV2,
// executeOrderAction, changePrice, getDelaySendDaysList; OrderApi executeOrder "send", getOrderShopFeeInfoToShow; SOrderApi
// getCheckReturnAddress; LogisticsApi saveExpress (a shipped order's express changed too), queryConfigValue; shipping fee insurance amounts) and the
// seller's evaluation of a buyer (EvaluateApi queryBuyerEvaluateTags, evaluateBuyer,
// queryBuyerEvaluateList; PointsRoutes serves the buyer's summary).
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and changes the "orders" of the seller's store (MerchantRoutes.storeOf) as checkout makes
 * them and BuyerOrderRoutes shows them; adds payTime (a payment the seller confirmed), shipTime and
 * the express (expressComCode, expressComName, expressSn, express [{time, log}]) once shipped,
 * sendDelayDays (shipping delayed), oriOrderAmount, priceInc and priceRed (a changed price),
 * amountConfirmed (the shop fee confirmed) and sellerEvaluate. "buyerEvaluations" {id, buyerId,
 * storeId, orderId, score, tagIds, content, gmtCreate} holds what sellers said of buyers; tags
 * are the "evaluateTags" of tagGroup buyer. Seed "shippingFeeInsures" {insureAmount,
 * indemnifyAmount}; "configs" {key, value}. A seller's return address is an "addresses" row of addressType returnAddress.
 */
public final class SellerOrderRoutes {
    /** Days a seller may put shipping off by. */
    private static final long[] DELAY_SEND_DAYS = {1, 2, 3, 5, 7};

    private SellerOrderRoutes() {
    }

    public static void register(Router r, final State s) {
        // The list, and the order search's matches as the seller types (the older path).
        Router.Handler list = req -> {
            JsonObject p = req.jsonObject();
            final String store = MerchantRoutes.storeOf(s, req);
            if (store == null) {
                return Envelope.fail("您还没有店铺");
            }
            final String type = State.str(p, "queryType");
            final String key = State.str(p, "goodsName");
            final String buyer = State.lng(p, "userId", 0) > 0 ? State.str(p, "userId") : null;
            final LocalDate since = since(State.str(p, "queryDateType"));
            final String timeField = State.isEmpty(State.str(p, "nodeTimeType")) ? "gmtCreate" : State.str(p, "nodeTimeType");
            List<JsonObject> orders = HomeRoutes.newestFirst(s.rows("orders", o -> store.equals(State.str(o, "storeId"))
                    && (State.isEmpty(type) || "all".equals(type) || type.equals(group(State.str(o, "status"))))
                    && (State.isEmpty(key) || hasGoods(o, key.trim()))
                    && (buyer == null || buyer.equals(State.str(o, "userId")))
                    && (since == null || o.has(timeField) && !LocalDate.parse(State.str(o, timeField).substring(0, 10)).isBefore(since))));
            JsonArray out = new JsonArray();
            for (JsonObject o : HomeRoutes.page(orders, p)) {
                out.add(sellerView(s, o));
            }
            return Envelope.ok(out);
        };
        r.post("fauna/sOrder/getOrderListV2/auth", list);
        r.post("fauna/sOrder/getOrderList/auth", list);

        r.post("fauna/order/executeOrderAction/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject o = ofMyStore(s, req, State.str(p, "orderId"));
            if (o == null) {
                return Envelope.fail("订单不存在");
            }
            JsonObject map = p.has("map") && p.get("map").isJsonObject() ? p.getAsJsonObject("map") : new JsonObject();
            switch (String.valueOf(State.str(p, "actionName"))) {
                case "confirm":
                    // The seller confirms the buyer paid outside the app: the order is to ship.
                    if (!BuyerOrderRoutes.isUnpaid(o)) {
                        return Envelope.fail("订单已付款");
                    }
                    o.addProperty("status", "DFH");
                    o.addProperty("payStatus", "paid");
                    o.addProperty("payTime", BuyerOrderRoutes.now());
                    return Envelope.ok();
                case "delaySendTime":
                    if (!BuyerOrderRoutes.toShip(State.str(o, "status"))) {
                        return Envelope.fail("订单不在待发货状态");
                    }
                    if (o.has("sendDelayDays")) {
                        return Envelope.fail("每笔订单只能延迟一次发货");
                    }
                    long days = State.lng(map, "delaySendAddDays", 0);
                    if (java.util.Arrays.stream(DELAY_SEND_DAYS).noneMatch(d -> d == days)) {
                        return Envelope.fail("请先选择延迟时间!");
                    }
                    o.addProperty("sendDelayDays", days);
                    return Envelope.ok();
                case "confirmAmount":
                    if (BuyerOrderRoutes.isUnpaid(o)) {
                        return Envelope.fail("订单未付款");
                    }
                    if (o.has("amountConfirmed")) {
                        return Envelope.fail("货款已确认");
                    }
                    o.addProperty("amountConfirmed", true);
                    return Envelope.ok();
                default:
                    return Envelope.fail("不支持的操作");
            }
        });

        // A store order's fees as one OrderShopFeeInfo: the amount paid, the store's service fee and what it receives.
        r.get("fauna/sOrder/getOrderShopFeeInfoToShow/auth", req -> {
            JsonObject o = ofMyStore(s, req, req.param("orderId"));
            BigDecimal fee = o == null ? null : MerchantRoutes.serviceFee(s, req, o);
            if (fee == null) {
                return Envelope.fail("订单不存在");
            }
            BigDecimal amount = o.get("orderAmount").getAsBigDecimal();
            JsonObject v = new JsonObject();
            v.addProperty("orderAmount", amount);
            v.addProperty("receiptsAmount", amount);
            v.addProperty("techniqueFee", fee);
            v.addProperty("totalFee", fee);
            v.addProperty("shopAmount", amount.subtract(fee));
            v.addProperty("isReceived", o.has("amountConfirmed") ? "Y" : "N");
            return Envelope.ok(v);
        });

        r.get("fauna/order/getDelaySendDaysSelectList/auth", req -> Envelope.ok(Router.GSON.toJsonTree(DELAY_SEND_DAYS)));

        // Shipping needs a return address of the seller's to send returned goods to.
        r.get("fauna/order/checkReturnAddress/auth", req -> s.rows("addresses", a -> String.valueOf(req.userId()).equals(State.str(a, "userId"))
                && "returnAddress".equals(State.str(a, "addressType"))).isEmpty() ? Envelope.fail("您还没有退货地址，请先添加退货地址") : Envelope.ok());

        r.get("fauna/insure/shippingFeeInsureList/auth", req -> Envelope.ok(s.table("shippingFeeInsures")));

        // A value of the "configs" table by its key (the shipping page's insurance rule, shippingFeeInsurePrompt).
        r.get("fauna/config/queryConfigValue", req -> {
            JsonObject c = s.find("configs", "key", req.param("key"));
            return Envelope.ok(c == null ? null : c.get("value"));
        });

        // The express of a shipped order: its company (or the name given to "QT", other) and waybill.
        r.get("fauna/express/saveExpress/auth", req -> {
            JsonObject o = ofMyStore(s, req, req.param("orderId"));
            if (o == null) {
                return Envelope.fail("订单不存在");
            }
            if (!"YFH".equals(State.str(o, "status"))) {
                return Envelope.fail("订单未发货");
            }
            String sn = req.param("sn");
            JsonObject company = s.find("expressCompanies", "companyCode", req.param("com"));
            if (company == null || State.isEmpty(sn)) {
                return Envelope.fail(company == null ? "请选择快递公司！" : "请填写运单号！");
            }
            String name = State.isEmpty(req.param("comName")) ? State.str(company, "companyName") : req.param("comName");
            o.addProperty("expressComCode", State.str(company, "companyCode"));
            o.addProperty("expressComName", name);
            o.addProperty("expressSn", sn.trim());
            JsonObject log = new JsonObject();
            log.addProperty("time", BuyerOrderRoutes.now());
            log.addProperty("log", (o.has("express") ? "商家已修改物流，" : "商家已发货，") + name + " 运单号 " + sn.trim());
            if (!o.has("express")) {
                o.add("express", new JsonArray());
            }
            o.getAsJsonArray("express").add(log);
            return Envelope.ok();
        });

        r.post("fauna/sOrder/changePrice/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject o = ofMyStore(s, req, State.str(p, "orderId"));
            if (o == null) {
                return Envelope.fail("订单不存在");
            }
            if (!BuyerOrderRoutes.isUnpaid(o)) {
                return Envelope.fail("订单已付款，不能改价");
            }
            BigDecimal inc = p.has("priceInc") ? p.get("priceInc").getAsBigDecimal() : BigDecimal.ZERO;
            BigDecimal red = p.has("priceRed") ? p.get("priceRed").getAsBigDecimal() : BigDecimal.ZERO;
            BigDecimal ori = o.has("oriOrderAmount") ? o.get("oriOrderAmount").getAsBigDecimal() : o.get("orderAmount").getAsBigDecimal();
            BigDecimal amount = ori.add(inc).subtract(red);
            if (inc.signum() < 0 || red.signum() < 0 || amount.signum() <= 0) {
                return Envelope.fail("改价后的订单金额须大于0");
            }
            o.addProperty("oriOrderAmount", ori);
            o.addProperty("priceInc", inc);
            o.addProperty("priceRed", red);
            o.addProperty("orderAmount", amount);
            return Envelope.ok();
        });

        // The page whose script works the new total out; the app asks it through its JS bridge (calcChangePrice).
        r.get("fauna/sOrder/getCalcChangePriceScript", req -> new Router.Reply(200, "text/html;charset=UTF-8",
                "<html><body><p>订单改价计算</p></body></html>".getBytes(StandardCharsets.UTF_8)));

        r.get("fauna/evaluateTag/buyerEvaluateTagList", req -> {
            JsonArray out = new JsonArray();
            s.rows("evaluateTags", t -> "buyer".equals(State.str(t, "tagGroup"))).forEach(out::add);
            return Envelope.ok(out);
        });

        r.post("fauna/evaluate/evaluateBuyer/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject o = ofMyStore(s, req, State.str(p, "orderId"));
            if (o == null) {
                return Envelope.fail("订单不存在");
            }
            if (!"YSH".equals(State.str(o, "status")) && !"BFQS".equals(State.str(o, "status"))) {
                return Envelope.fail("订单未完成，不能评价");
            }
            if (o.has("sellerEvaluate")) {
                return Envelope.fail("该订单已评价");
            }
            if (!p.has("score") || p.get("score").isJsonNull() || p.get("score").getAsDouble() <= 0) {
                return Envelope.fail("请打分！");
            }
            JsonObject e = new JsonObject();
            e.addProperty("id", s.nextId());
            e.add("buyerId", o.get("userId"));
            e.add("storeId", o.get("storeId"));
            e.add("orderId", o.get("id"));
            e.add("score", p.get("score"));
            e.add("tagIds", p.has("evaluateTags") && p.get("evaluateTags").isJsonArray() ? p.get("evaluateTags") : new JsonArray());
            e.addProperty("content", State.str(p, "content"));
            e.addProperty("gmtCreate", BuyerOrderRoutes.now());
            s.table("buyerEvaluations").add(e);
            o.addProperty("sellerEvaluate", 1);
            return Envelope.ok();
        });

        // What sellers said of a buyer, newest first, as EvaluateBuyerInfo rows.
        r.post("fauna/evaluate/buyerEvaluateList/auth", req -> {
            JsonObject p = req.jsonObject();
            final String buyer = State.str(p, "userId");
            List<JsonObject> given = HomeRoutes.newestFirst(s.rows("buyerEvaluations", e -> String.valueOf(buyer).equals(State.str(e, "buyerId"))));
            JsonArray out = new JsonArray();
            for (JsonObject e : HomeRoutes.page(given, p)) {
                JsonObject v = new JsonObject();
                JsonObject store = Catalog.store(s, State.lng(e, "storeId", -1));
                v.add("storeId", e.get("storeId"));
                v.addProperty("storeName", State.str(store, "storeName"));
                v.addProperty("storeNickName", State.str(store, "storeNickName"));
                v.addProperty("buyerContent", State.str(e, "content"));
                v.addProperty("buyerEvaluateTime", State.str(e, "gmtCreate"));
                out.add(v);
            }
            return Envelope.ok(out);
        });
    }

    /** The list tab an order status falls under (the buyer's status names group them too). */
    private static String group(String status) {
        switch (BuyerOrderRoutes.statusName(status)) {
            case "待付款":
                return "DFK";
            case "待发货":
            case "待确认":
                return "DFH";
            case "待收货":
                return "YFH";
            case "交易成功":
                return "YSH";
            default:
                return status;
        }
    }

    /** The first day of a date filter: today, week (7 days) or month (30 days); none: null. */
    private static LocalDate since(String queryDateType) {
        if ("today".equals(queryDateType)) {
            return LocalDate.now();
        }
        if ("week".equals(queryDateType)) {
            return LocalDate.now().minusDays(6);
        }
        if ("month".equals(queryDateType)) {
            return LocalDate.now().minusDays(29);
        }
        return null;
    }

    private static boolean hasGoods(JsonObject o, String key) {
        for (JsonElement e : BuyerOrderRoutes.items(o)) {
            if (String.valueOf(State.str(e.getAsJsonObject(), "goodsName")).contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** The order of the id if it belongs to the asking seller's store, else null. */
    static JsonObject ofMyStore(State s, Req req, String orderId) {
        String store = MerchantRoutes.storeOf(s, req);
        JsonObject o = orderId == null || store == null ? null : s.find("orders", "id", orderId);
        return o != null && store.equals(State.str(o, "storeId")) ? o : null;
    }

    /** OrderApi executeOrder "send": the seller ships a paid order of the store. */
    static Object send(State s, Req req) throws Exception {
        JsonObject o = ofMyStore(s, req, req.param("orderId"));
        if (o == null) {
            return Envelope.fail("订单不存在");
        }
        if (!BuyerOrderRoutes.toShip(State.str(o, "status"))) {
            return Envelope.fail("订单不在待发货状态");
        }
        o.addProperty("status", "YFH");
        o.addProperty("shipTime", BuyerOrderRoutes.now());
        return Envelope.ok();
    }

    /** An OrderStoreInfo of the order as its seller sees it: the seller's operations and the buyer. */
    static JsonObject sellerView(State s, JsonObject o) {
        JsonObject v = BuyerOrderRoutes.orderView(s, o);
        for (String f : new String[]{"sellerEvaluate", "expressSn", "expressComName"}) {
            if (o.has(f)) {
                v.add(f, o.get(f));
            }
        }
        v.add("orderOperationList", operations(o));
        return v;
    }

    /** The seller's buttons of the order's status, as OrderOperationObj rows. */
    static JsonArray operations(JsonObject o) {
        String status = State.str(o, "status");
        List<String[]> ops = new ArrayList<>();
        if (BuyerOrderRoutes.isUnpaid(o)) {
            ops.add(new String[]{"modifyPrice", "修改价格"});
            ops.add(new String[]{"confirm", "确认收款"});
        } else if (BuyerOrderRoutes.toShip(status)) {
            if (!o.has("sendDelayDays")) {
                ops.add(new String[]{"delaySendTime", "延迟发货"});
            }
            ops.add(new String[]{"send", "发货"});
        } else if ("YFH".equals(status) && o.has("expressSn")) {
            ops.add(new String[]{"updateExpress", "修改物流"});
        } else if (("YSH".equals(status) || "BFQS".equals(status)) && !o.has("sellerEvaluate")) {
            ops.add(new String[]{"sellerEvaluate", "评价买家"});
        } else if ("refunding".equals(status) || "YTK".equals(status)) {
            ops.add(new String[]{"returnProgress", "查看进度"});
        }
        // A paid order's fees: what the store receives, to be confirmed once.
        if (!BuyerOrderRoutes.isUnpaid(o) && !"YQX".equals(status)) {
            ops.add(new String[]{"selectAmount", "查询付款"});
            if (!o.has("amountConfirmed")) {
                ops.add(new String[]{"confirmAmount", "确认货款"});
            }
        }
        return BuyerOrderRoutes.operationList(ops);
    }
}
