// Stand-in for the shop's server: the buyer's orders (OrderApi queryUserOrderList, getOrderDetail,
// cancelOrder, executeOrder, delayReceiveTermTime, addOrderRemark) and their logistics
// (LogisticsApi getExpressUrlByOrderId, getExpressComList, getHotExpressComList).
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and changes "orders" rows as checkout makes them (OrderPayRoutes: id, orderNo, userId,
 * storeId, storeName, status, payStatus, orderAmount, items, address, gmtCreate, payTime) and as
 * the seller ships them (expressComCode, expressComName, expressSn, express [{time, log}],
 * shipTime). Adds to a row: cancelTime, receiveTime, expediteTime, receiveDays (days to confirm
 * receipt after shipping, longer once delayed), delayed, remarks [{time, remark, orderId}].
 * Seed table "expressCompanies" (ExpressCompanyInfo rows).
 */
public final class BuyerOrderRoutes {
    /** Days a buyer has to confirm receipt once shipped, and the days one delay adds. */
    static final int RECEIVE_DAYS = 10;
    static final int DELAY_DAYS = 5;

    private BuyerOrderRoutes() {
    }

    public static void register(Router r, final State s) {
        r.post("fauna/order/queryUserOrderList/auth", req -> {
            JsonObject p = req.jsonObject();
            List<String> statuses = new ArrayList<>();
            if (p.has("statuses") && p.get("statuses").isJsonArray()) {
                for (JsonElement e : p.getAsJsonArray("statuses")) {
                    statuses.add(e.getAsString());
                }
            }
            final String key = State.str(p, "goodsName");
            List<JsonObject> orders = HomeRoutes.newestFirst(s.rows("orders", HomeRoutes.mine(req)
                    .and(o -> statuses.isEmpty() || statuses.contains(State.str(o, "status")))
                    .and(o -> State.isEmpty(key) || hasGoods(o, key.trim()))));
            JsonArray out = new JsonArray();
            for (JsonObject o : HomeRoutes.page(orders, p)) {
                out.add(orderView(s, o));
            }
            return Envelope.ok(out);
        });

        r.get("fauna/order/getOrderDetail/auth", req -> {
            JsonObject o = mine(s, req, req.param("orderId"));
            return o == null ? Envelope.fail("订单不存在") : Envelope.ok(orderView(s, o));
        });

        r.get("fauna/order/cancelOrder/auth", req -> {
            JsonObject o = mine(s, req, req.param("orderId"));
            if (o == null) {
                return Envelope.fail("订单不存在");
            }
            if (!isUnpaid(o)) {
                return Envelope.fail("订单已付款，不能取消");
            }
            o.addProperty("status", "YQX");
            o.addProperty("cancelTime", now());
            return Envelope.ok();
        });

        r.get("fauna/order/executeOrder/auth", req -> {
            if ("send".equals(req.param("action"))) {
                return SellerOrderRoutes.send(s, req);
            }
            JsonObject o = mine(s, req, req.param("orderId"));
            if (o == null) {
                return Envelope.fail("订单不存在");
            }
            String action = String.valueOf(req.param("action"));
            String status = State.str(o, "status");
            switch (action) {
                case "receive":
                    if (!"YFH".equals(status)) {
                        return Envelope.fail("订单未发货，不能确认收货");
                    }
                    o.addProperty("status", "YSH");
                    o.addProperty("receiveTime", now());
                    return Envelope.ok();
                case "expedite":
                    if (!toShip(status)) {
                        return Envelope.fail("订单不在待发货状态");
                    }
                    if (o.has("expediteTime")) {
                        return Envelope.fail("已提醒过卖家发货，请耐心等待");
                    }
                    o.addProperty("expediteTime", now());
                    return Envelope.ok();
                case "buyAgain":
                    // The order's goods go into the cart again; goods off sale or out of stock refuse it.
                    for (JsonElement e : items(o)) {
                        JsonObject item = e.getAsJsonObject();
                        JsonObject line = new JsonObject();
                        line.add("goodsId", item.get("goodsId"));
                        line.add("goodsNumber", item.get("goodsNumber"));
                        String bad = CartRoutes.add(s, req.userId(), line);
                        if (bad != null) {
                            return Envelope.fail(State.str(item, "goodsName") + "：" + bad);
                        }
                    }
                    return Envelope.ok();
                default:
                    return Envelope.fail("不支持的操作");
            }
        });

        r.post("fauna/order/delayReceiveTermTime/auth", req -> {
            JsonObject o = mine(s, req, State.str(req.jsonObject(), "orderId"));
            if (o == null) {
                return Envelope.fail("订单不存在");
            }
            if (!"YFH".equals(State.str(o, "status"))) {
                return Envelope.fail("订单未发货，不能延长收货");
            }
            if (o.has("delayed")) {
                return Envelope.fail("每笔订单只能延长一次收货时间");
            }
            o.addProperty("delayed", true);
            o.addProperty("receiveDays", RECEIVE_DAYS + DELAY_DAYS);
            return Envelope.ok(DELAY_DAYS);
        });

        r.post("fauna/order/addRemark/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject o = mine(s, req, State.str(p, "orderId"));
            if (o == null) {
                return Envelope.fail("订单不存在");
            }
            String text = State.str(p, "remark");
            if (State.isEmpty(text)) {
                return Envelope.fail("请输入备注");
            }
            JsonObject remark = new JsonObject();
            remark.addProperty("time", now());
            remark.addProperty("remark", text.trim());
            remark.add("orderId", o.get("id"));
            if (!o.has("remarks")) {
                o.add("remarks", new JsonArray());
            }
            o.getAsJsonArray("remarks").add(remark);
            return Envelope.ok();
        });

        // The order's express: its company, waybill and tracking entries, once the seller shipped it (the seller reads it too).
        r.get("fauna/express/getExpressUrlByOrderId/auth", req -> {
            JsonObject o = mine(s, req, req.param("orderId")) != null ? mine(s, req, req.param("orderId")) : SellerOrderRoutes.ofMyStore(s, req, req.param("orderId"));
            if (o == null) {
                return Envelope.fail("订单不存在");
            }
            if (!o.has("expressSn")) {
                return Envelope.fail("暂无物流信息");
            }
            JsonObject out = new JsonObject();
            out.add("expressInfo", expressInfo(o, "已发货"));
            return Envelope.ok(out);
        });

        r.get("fauna/express/getExpressComList/auth", req -> Envelope.ok(s.table("expressCompanies")));
        r.get("fauna/express/getHotExpressComList/auth", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : s.rows("expressCompanies", c -> "Y".equals(State.str(c, "isHot")))) {
                out.add(c);
            }
            return Envelope.ok(out);
        });
    }

    /** The asking user's order of the id, or null. */
    static JsonObject mine(State s, Req req, String orderId) {
        JsonObject o = orderId == null ? null : s.find("orders", "id", orderId);
        return o != null && String.valueOf(req.userId()).equals(State.str(o, "userId")) ? o : null;
    }

    static JsonArray items(JsonObject o) {
        return o.has("items") ? o.getAsJsonArray("items") : new JsonArray();
    }

    private static boolean hasGoods(JsonObject o, String key) {
        for (JsonElement e : items(o)) {
            String name = State.str(e.getAsJsonObject(), "goodsName");
            if (name != null && name.contains(key)) {
                return true;
            }
        }
        return false;
    }

    static boolean isUnpaid(JsonObject o) {
        String status = State.str(o, "status");
        return "DFK".equals(status) || "INIT".equals(status);
    }

    static boolean toShip(String status) {
        return "DFH".equals(status) || "MDFH".equals(status) || "DQR".equals(status) || "YXT".equals(status);
    }

    static String statusName(String status) {
        switch (String.valueOf(status)) {
            case "DFK":
            case "INIT":
                return "待付款";
            case "DFH":
            case "MDFH":
            case "YXT":
                return "待发货";
            case "DQR":
                return "待确认";
            case "YFH":
                return "待收货";
            case "YSH":
            case "BFQS":
                return "交易成功";
            case "YQX":
                return "已取消";
            case "refunding":
                return "退款中";
            case "YTK":
                return "已退款";
            default:
                return status;
        }
    }

    /** An OrderStoreInfo of an order row, with the operations its buyer may take now. */
    static JsonObject orderView(State s, JsonObject o) {
        JsonObject v = new JsonObject();
        String status = State.str(o, "status");
        for (String f : new String[]{"id", "storeId", "userId", "storeName", "payStatus", "payId", "shipFee", "goodsAmount",
                "orderAmount", "discountAmount", "gmtCreate", "remark", "returnSn", "logisticType", "invoiceApplyId"}) {
            if (o.has(f)) {
                v.add(f, o.get(f));
            }
        }
        v.add("orderSn", o.has("orderNo") ? o.get("orderNo") : o.get("id"));
        v.addProperty("orderStatus", status);
        v.addProperty("orderStatusName", statusName(status));
        if (o.has("preStatus")) {
            v.addProperty("preOrderStatus", State.str(o, "preStatus"));
            v.addProperty("preOrderStatusName", statusName(State.str(o, "preStatus")));
        }
        v.addProperty("payStatusName", isUnpaid(o) || "unpaid".equals(State.str(o, "payStatus")) ? "未付款" : "已付款");
        v.add("gmtCreateStr", o.get("gmtCreate"));
        if (o.has("goodsAmount")) {
            v.add("baseOrderAmount", o.get("goodsAmount"));
        }
        v.add("goodsViewList", lines(o));
        JsonObject address = o.has("address") && o.get("address").isJsonObject() ? o.getAsJsonObject("address") : new JsonObject();
        for (String f : new String[]{"consignee", "provinceName", "cityName", "districtName", "streetName", "address",
                "provinceId", "cityId", "districtId", "streetId"}) {
            if (address.has(f)) {
                v.add(f, address.get(f));
            }
        }
        if (address.has("consigneeMobile")) {
            v.add("mobilePhone", address.get("consigneeMobile"));
        }
        if ("YFH".equals(status) && o.has("shipTime")) {
            long passed = java.time.Duration.between(LocalDateTime.parse(State.str(o, "shipTime"), TIME), LocalDateTime.now()).toDays();
            v.addProperty("leftReceiveDays", Math.max(0, State.lng(o, "receiveDays", RECEIVE_DAYS) - passed));
        }
        JsonArray times = new JsonArray();
        String[][] steps = {{"gmtCreate", "下单时间"}, {"payTime", "付款时间"}, {"shipTime", "发货时间"}, {"receiveTime", "收货时间"},
                {"cancelTime", "取消时间"}};
        for (String[] step : steps) {
            if (o.has(step[0])) {
                JsonObject t = new JsonObject();
                t.addProperty("displayName", step[1]);
                t.add("changeTime", o.get(step[0]));
                times.add(t);
            }
        }
        v.add("flowStatusLogList", times);
        v.addProperty("canAddRemark", true);
        v.add("orderRemarkViewList", o.has("remarks") ? o.get("remarks") : new JsonArray());
        v.add("orderOperationList", operations(o));
        return v;
    }

    /** The order's goods as SkuView rows, for the buyer's and the seller's order pages alike. */
    static JsonArray lines(JsonObject o) {
        JsonArray goods = new JsonArray();
        for (JsonElement e : items(o)) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            // An order line is known by its goods (the cart keeps one line a goods).
            line.add("orderGoodsId", line.get("goodsId"));
            // The price the goods went for, which the seller's shipping and payment pages show as 供货价.
            line.add("rayPrice", line.get("goodsPrice"));
            goods.add(line);
        }
        return goods;
    }

    /** The buttons of the order's status, as OrderOperationObj rows. */
    private static JsonArray operations(JsonObject o) {
        String status = State.str(o, "status");
        List<String[]> ops = new ArrayList<>();
        if (isUnpaid(o)) {
            ops.add(new String[]{"cancelOrder", "取消订单"});
            ops.add(new String[]{"goPay", "去付款"});
        } else if (toShip(status)) {
            ops.add(new String[]{"applyCustSer", "申请退款"});
            ops.add(new String[]{"expedite", "提醒发货"});
        } else if ("YFH".equals(status)) {
            ops.add(new String[]{"returnGoods", "申请退货"});
            if (!o.has("delayed")) {
                ops.add(new String[]{"buyerDelayReceiveTime", "延长收货"});
            }
            ops.add(new String[]{"selectExpress", "查看物流"});
            ops.add(new String[]{"receive", "确认收货"});
        } else if ("YSH".equals(status) || "BFQS".equals(status)) {
            ops.add(new String[]{"applyCustSer", "申请售后"});
            ops.add(new String[]{"buyAgain", "再次购买"});
            // A received order's invoice is applied for once (PointsRoutes' "invoices"), then changed.
            ops.add(o.has("invoiceApplyId") ? new String[]{"invoiceUpdate", "修改发票"} : new String[]{"invoiceApply", "申请发票"});
            if (!o.has("buyerEvaluate")) {
                ops.add(new String[]{"buyerEvaluate", "评价"});
            }
        } else if ("YQX".equals(status)) {
            ops.add(new String[]{"buyAgain", "再次购买"});
        } else if ("refunding".equals(status) || "YTK".equals(status)) {
            ops.add(new String[]{"returnProgress", "查看进度"});
        }
        return operationList(ops);
    }

    /** {key, name} pairs as an order's OrderOperationObj rows. */
    static JsonArray operationList(List<String[]> ops) {
        JsonArray out = new JsonArray();
        for (String[] op : ops) {
            JsonObject b = new JsonObject();
            b.addProperty("operationKey", op[0]);
            b.addProperty("operationName", op[1]);
            out.add(b);
        }
        return out;
    }

    /** A LogisticsInfo of a row that holds an express (an order, or a return sent back). */
    static JsonObject expressInfo(JsonObject o, String statusName) {
        JsonObject info = new JsonObject();
        info.add("expressSn", o.get("expressSn"));
        info.add("expressComCode", o.get("expressComCode"));
        info.add("expressComName", o.get("expressComName"));
        info.addProperty("expressStatusName", statusName);
        JsonArray data = new JsonArray();
        JsonArray log = o.has("express") ? o.getAsJsonArray("express") : new JsonArray();
        // Newest entry first, as a tracking page lists them.
        for (int i = log.size() - 1; i >= 0; i--) {
            data.add(log.get(i));
        }
        info.add("expressDataList", data);
        return info;
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static String now() {
        return LocalDateTime.now().withNano(0).format(TIME);
    }
}
