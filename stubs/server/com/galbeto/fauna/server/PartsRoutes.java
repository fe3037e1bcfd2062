// Stand-in for the shop's server: parts sharing (PartsApi): a buyer's parts requirements (car,
// parts with their qualities and pictures, receiving address, end date), the pictures they upload.
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * Tables: "partsQualities" {quality, qualityName} (seed); "partsRequires" (the app's
 * RequireDetailInfo: id, reqSn, userId, gmtCreate, gmtEnd, processStatus, processStatusName,
 * validStatus 1 open / 0 history, car names and ids, carVin, carVinPic, the address's consignee and
 * regions, itemVOList {id, itemName, itemNum, remark, itemQualityList, imgUrlList}). Reads
 * "addresses" and "carCategories".
 */
public final class PartsRoutes {
    private PartsRoutes() {
    }

    public static void register(Router r, final State s) {
        orders(r, s);
        r.get("fauna/partsRequire/getQuality", req -> Envelope.ok(s.table("partsQualities")));

        r.post("fauna/partsRequire/uploadPartsPic/auth", req -> {
            String url = MerchantRoutes.picture(s, req, "parts");
            return url == null ? Envelope.fail("请选择图片") : Envelope.ok(url);
        });

        r.post("fauna/partsRequire/create/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject brand = s.find("carCategories", "id", State.str(p, "carBrandId"));
            if (brand == null) {
                return Envelope.fail("请选择车型");
            }
            if (State.isEmpty(State.str(p, "carVin")) && State.isEmpty(State.str(p, "carVinPic"))) {
                return Envelope.fail("车架号或车架号照片至少填写一种");
            }
            JsonObject address = s.find("addresses", "id", State.str(p, "userAddressId"));
            if (address == null || !String.valueOf(req.userId()).equals(State.str(address, "userId"))) {
                return Envelope.fail("请选择收货地址！");
            }
            JsonArray items = p.has("itemList") && p.get("itemList").isJsonArray() ? p.getAsJsonArray("itemList") : new JsonArray();
            if (items.size() == 0) {
                return Envelope.fail("请添加采购零件！");
            }
            long id = s.nextId();
            JsonObject q = new JsonObject();
            q.addProperty("id", id);
            q.addProperty("reqSn", "QG" + id);
            q.addProperty("userId", req.userId());
            q.addProperty("gmtCreate", now());
            String end = State.str(p, "gmtEnd");
            q.addProperty("gmtEnd", (State.isEmpty(end) ? LocalDate.now().plusDays(7).toString() : end) + " 23:59:59");
            q.addProperty("processStatus", "wait_reply");
            q.addProperty("processStatusName", "求购中");
            q.addProperty("validStatus", 1);
            q.addProperty("haveReply", 0);
            q.addProperty("carBrandId", State.lng(brand, "id", 0));
            q.add("carBrandName", brand.get("name"));
            JsonObject series = s.find("carCategories", "id", State.str(p, "carSeriesId"));
            JsonObject year = s.find("carCategories", "id", State.str(p, "carYearId"));
            if (series != null) {
                q.add("carseriesId", series.get("id"));
                q.add("carSeriesName", series.get("name"));
            }
            if (year != null) {
                q.add("carYearId", year.get("id"));
                q.add("carYearName", year.get("name"));
            }
            q.addProperty("carVin", State.str(p, "carVin"));
            q.addProperty("carVinPic", State.str(p, "carVinPic"));
            for (String f : new String[]{"consignee", "consigneeMobile", "provinceId", "cityId", "districtId", "streetId",
                    "provinceName", "cityName", "districtName", "streetName", "address"}) {
                q.add(f.equals("consigneeMobile") ? "mobilePhone" : f, address.get(f));
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : items) {
                JsonObject i = e.getAsJsonObject();
                if (State.isEmpty(State.str(i, "itemName"))) {
                    return Envelope.fail("请输入求购零件名称");
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", s.nextId());
                item.addProperty("requireId", id);
                item.addProperty("itemName", State.str(i, "itemName"));
                item.addProperty("itemNum", Math.max(1, State.lng(i, "itemNum", 1)));
                item.addProperty("remark", State.str(i, "remark"));
                item.add("itemQualityList", i.has("itemQualityList") ? i.get("itemQualityList") : new JsonArray());
                item.add("imgUrlList", i.has("imgUrlList") ? i.get("imgUrlList") : new JsonArray());
                list.add(item);
            }
            q.add("itemVOList", list);
            log(q, "发布求购");
            s.table("partsRequires").add(q);
            return Envelope.ok(id);
        });

        // With validStatus: the user's own requirements (1 open, 0 history); without: the lobby,
        // the others' open requirements whose car or parts hold the keyword.
        r.post("fauna/partsRequire/queryRequireList/auth", req -> {
            JsonObject p = req.jsonObject();
            if (p.has("validStatus") && !p.get("validStatus").isJsonNull()) {
                return Envelope.ok(page(p, own(s, req, p)));
            }
            String key = State.str(p, "keyword");
            List<JsonObject> rows = s.rows("partsRequires", q -> State.lng(q, "validStatus", 0) == 1
                    && State.lng(q, "userId", 0) != req.userId() && (State.isEmpty(key) || q.toString().contains(key)));
            JsonArray out = new JsonArray();
            for (JsonObject q : rows) {
                out.add(view(s, q, req.userId(), false));
            }
            return Envelope.ok(page(p, out));
        });

        r.post("fauna/partsRequire/queryUserRequireList/auth", req -> Envelope.ok(page(req.jsonObject(), own(s, req, req.jsonObject()))));

        // The requirements this user quoted on (open ones, or with validStatus 0 the closed).
        r.post("fauna/partsReply/queryUserReplyList/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonArray out = new JsonArray();
            for (JsonObject q : s.rows("partsRequires", q -> reply(s, q, req.userId()) != null)) {
                if (State.lng(q, "validStatus", 0) == State.lng(p, "validStatus", 1)) {
                    out.add(view(s, q, req.userId(), false));
                }
            }
            return Envelope.ok(page(p, out));
        });

        r.get("fauna/partsRequire/getCloseReason", req -> Envelope.ok(s.table("partsCloseReasons")));

        r.get("fauna/partsRequire/closeRequire/auth", req -> {
            JsonObject q = s.find("partsRequires", "id", req.param("id"));
            if (q == null || State.lng(q, "userId", 0) != req.userId()) {
                return Envelope.fail("求购单不存在");
            }
            JsonObject reason = s.find("partsCloseReasons", "code", req.param("closeReason"));
            if (reason == null) {
                return Envelope.fail("请选择关闭原因");
            }
            if (State.lng(q, "validStatus", 0) != 1 || "Y".equals(State.str(q, "isOrder"))) {
                return Envelope.fail("该求购单不能关闭");
            }
            q.addProperty("validStatus", 0);
            q.addProperty("processStatus", "closed");
            q.addProperty("processStatusName", "已关闭");
            q.add("closeReason", reason.get("name"));
            log(q, "关闭求购");
            return Envelope.ok();
        });

        // The buyer's view of the own requirement, with the stores' quotes.
        r.get("fauna/partsRequire/requireDetail/auth", req -> {
            JsonObject q = s.find("partsRequires", "id", req.param("id"));
            if (q == null || State.lng(q, "userId", 0) != req.userId()) {
                return Envelope.fail("求购单不存在");
            }
            JsonObject v = view(s, q, req.userId(), true);
            JsonArray quotes = new JsonArray();
            for (JsonObject reply : s.rows("partsReplies", o -> State.lng(o, "requireId", 0) == State.lng(q, "id", 0))) {
                JsonObject quote = new JsonObject();
                quote.add("storeVO", storeVO(s, State.str(reply, "storeId")));
                quote.add("remark", reply.get("remark"));
                quote.add("remarkImgList", reply.get("remarkImgList"));
                JsonArray lines = replyLines(reply);
                for (JsonElement l : lines) {
                    l.getAsJsonObject().add("gmtModified", reply.get("gmtModified"));
                }
                quote.add("replyList", lines);
                quotes.add(quote);
            }
            v.add("itemReplyVOList", quotes);
            return Envelope.ok(v);
        });

        // A seller's view of a requirement with the quote it made, if any.
        r.get("fauna/partsReply/replyDetail/auth", req -> {
            JsonObject q = s.find("partsRequires", "id", req.param("id"));
            return q == null ? Envelope.fail("求购单不存在") : Envelope.ok(view(s, q, req.userId(), true));
        });

        r.post("fauna/partsReply/uploadPartsReplyPic/auth", req -> {
            String url = MerchantRoutes.picture(s, req, "partsReply");
            return url == null ? Envelope.fail("请选择图片") : Envelope.ok(url);
        });

        // A store quotes each part (item 100 is the freight, -1 on delivery); a second quote changes its prices.
        r.post("fauna/partsReply/create/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject q = s.find("partsRequires", "id", State.str(p, "requireId"));
            JsonObject store = s.find("stores", "id", State.str(req.user(), "storeId"));
            if (store == null) {
                return Envelope.fail("只有商家才能报价");
            }
            if (q == null || State.lng(q, "validStatus", 0) != 1 || "Y".equals(State.str(q, "isOrder"))) {
                return Envelope.fail("该求购单已结束");
            }
            if (State.lng(q, "userId", 0) == req.userId()) {
                return Envelope.fail("不能给自己的求购单报价");
            }
            JsonObject reply = reply(s, q, req.userId());
            if (reply == null) {
                reply = new JsonObject();
                reply.addProperty("id", s.nextId());
                reply.addProperty("requireId", State.lng(q, "id", 0));
                reply.addProperty("userId", req.userId());
                reply.add("storeId", store.get("id"));
                reply.add("replyList", new JsonArray());
                s.table("partsReplies").add(reply);
            }
            JsonArray items = p.has("itemList") && p.get("itemList").isJsonArray() ? p.getAsJsonArray("itemList") : new JsonArray();
            for (JsonElement e : items) {
                JsonObject i = e.getAsJsonObject();
                long itemId = State.lng(i, "itemId", 0);
                if (itemId != 100 && item(q, itemId) == null) {
                    return Envelope.fail("求购零件不存在");
                }
                JsonObject line = null;
                for (JsonElement l : reply.getAsJsonArray("replyList")) {
                    if (State.lng(l.getAsJsonObject(), "requireItemId", 0) == itemId) {
                        line = l.getAsJsonObject();
                    }
                }
                boolean cleared = i.get("itemPrice").getAsBigDecimal().signum() < 0 && itemId != 100;
                if (line != null && cleared) {
                    reply.getAsJsonArray("replyList").remove(line);
                    continue;
                }
                if (line == null && !cleared) {
                    line = new JsonObject();
                    line.addProperty("id", s.nextId());
                    line.addProperty("requireId", State.lng(q, "id", 0));
                    line.addProperty("requireItemId", itemId);
                    line.addProperty("userId", req.userId());
                    line.addProperty("gmtCreate", now());
                    reply.getAsJsonArray("replyList").add(line);
                }
                if (line != null) {
                    line.add("replyPrice", i.get("itemPrice"));
                }
            }
            reply.addProperty("remark", State.str(p, "remark"));
            reply.add("remarkImgList", p.has("remarkImgList") && p.get("remarkImgList").isJsonArray() ? p.get("remarkImgList") : new JsonArray());
            reply.addProperty("gmtModified", now());
            q.addProperty("haveReply", 1);
            return Envelope.ok(State.lng(reply, "id", 0));
        });
    }

    /** Parts orders: a buyer orders a store's quote, pays it (cash on delivery, or a payment channel, which answers cancelled), the store ships, the buyer receives. */
    private static void orders(Router r, final State s) {
        r.post("fauna/partsOrder/create/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject q = s.find("partsRequires", "id", State.str(p, "requireId"));
            if (q == null || State.lng(q, "userId", 0) != req.userId()) {
                return Envelope.fail("求购单不存在");
            }
            if (State.lng(q, "validStatus", 0) != 1 || "Y".equals(State.str(q, "isOrder"))) {
                return Envelope.fail("该求购单已结束");
            }
            JsonArray lineIds = p.has("replyList") && p.get("replyList").isJsonArray() ? p.getAsJsonArray("replyList") : new JsonArray();
            JsonObject reply = null;
            for (JsonObject o : s.rows("partsReplies", o -> State.lng(o, "requireId", 0) == State.lng(q, "id", 0))) {
                for (JsonElement l : o.getAsJsonArray("replyList")) {
                    if (lineIds.contains(l.getAsJsonObject().get("id"))) {
                        reply = o;
                    }
                }
            }
            if (reply == null) {
                return Envelope.fail("请选择报价");
            }
            BigDecimal goods = BigDecimal.ZERO;
            BigDecimal shipFee = new BigDecimal("-1");
            JsonArray items = new JsonArray();
            for (JsonElement l : reply.getAsJsonArray("replyList")) {
                JsonObject line = l.getAsJsonObject();
                if (State.lng(line, "requireItemId", 0) == 100) {
                    shipFee = line.get("replyPrice").getAsBigDecimal();
                    continue;
                }
                JsonObject item = item(q, State.lng(line, "requireItemId", 0)).deepCopy();
                item.add("itemPrice", line.get("replyPrice"));
                qualityNames(s, item);
                goods = goods.add(line.get("replyPrice").getAsBigDecimal().multiply(new BigDecimal(State.lng(item, "itemNum", 1))));
                items.add(item);
            }
            long id = s.nextId();
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("orderNo", "PJ" + id);
            order.addProperty("userId", req.userId());
            order.add("requireId", q.get("id"));
            order.add("storeId", reply.get("storeId"));
            order.add("sellerId", reply.get("userId"));
            order.add("itemVOList", items);
            order.add("remark", reply.get("remark"));
            order.add("remarkImgList", reply.get("remarkImgList"));
            order.addProperty("shipFee", shipFee);
            order.addProperty("orderAmount", goods.add(shipFee.max(BigDecimal.ZERO)));
            order.addProperty("gmtCreate", now());
            s.table("partsOrders").add(order);
            status(order, q, "DFK", "待付款");
            q.addProperty("isOrder", "Y");
            q.addProperty("orderId", id);
            log(q, "下单");
            return Envelope.ok(id);
        });

        r.post("fauna/partsPay/choosePayType/auth", req -> {
            JsonObject order = order(s, req.jsonObject().get("partsOrderId"), req.userId(), "userId");
            if (order == null || !"DFK".equals(State.str(order, "processStatus"))) {
                return Envelope.fail("订单不存在或已支付");
            }
            JsonObject store = s.find("stores", "id", State.str(order, "storeId"));
            JsonArray methods = new JsonArray();
            methods.add(OrderPayRoutes.payItem("alipay", "支付宝", null, true));
            methods.add(OrderPayRoutes.payItem("wechatPay", "微信支付", null, true));
            methods.add(OrderPayRoutes.payItem("COD", "货到付款", null, true));
            JsonObject info = new JsonObject();
            info.add("totalFee", order.get("orderAmount"));
            info.add("totalFrozenFee", order.get("orderAmount"));
            info.addProperty("totalCouponsFee", 0);
            info.add("storeName", store == null ? null : store.get("storeName"));
            info.addProperty("defaultPayId", "alipay");
            info.add("payTypeDetailList", methods);
            return Envelope.ok(info);
        });

        // Cash on delivery: the store ships now and is paid at the door; a payment channel's request is handed out, the order stays unpaid until it answers.
        r.post("fauna/partsPay/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject order = order(s, p.get("partsOrderId"), req.userId(), "userId");
            if (order == null || !"DFK".equals(State.str(order, "processStatus"))) {
                return Envelope.fail("订单不存在或已支付");
            }
            String payId = String.valueOf(State.str(p, "payId"));
            JsonObject q = s.find("partsRequires", "id", State.str(order, "requireId"));
            switch (payId) {
                case "COD":
                    order.addProperty("payId", payId);
                    status(order, q, "DFH", "待发货");
                    log(q, "货到付款");
                    JsonObject info = new JsonObject();
                    info.addProperty("payId", payId);
                    return Envelope.ok(info);
                case "alipay":
                case "wechatPay":
                    return Envelope.ok(OrderPayRoutes.channelRequest(s, req.userId(), java.util.Collections.singletonList(order), payId));
                default:
                    return Envelope.fail("支付已取消，订单未付款");
            }
        });

        r.get("fauna/partsOrder/detail/auth", req -> {
            JsonObject order = order(s, req.param("id"), req.userId(), "userId");
            boolean seller = order == null;
            if (seller) {
                order = order(s, req.param("id"), req.userId(), "sellerId");
            }
            if (order == null) {
                return Envelope.fail("订单不存在");
            }
            JsonObject q = s.find("partsRequires", "id", State.str(order, "requireId"));
            JsonObject v = view(s, q, State.lng(q, "userId", 0), false);
            for (String f : new String[]{"id", "itemVOList", "remark", "remarkImgList", "shipFee", "orderAmount", "processStatus", "processStatusName"}) {
                v.add(f, order.get(f));
            }
            v.add("partsOrderSn", order.get("orderNo"));
            v.addProperty("shipTypeName", State.lng(order, "shipFee", 0) < 0 ? "运费到付" : null);
            v.add("storeVO", storeVO(s, State.str(order, "storeId")));
            JsonArray buttons = new JsonArray();
            String st = State.str(order, "processStatus");
            if (seller && "DFH".equals(st)) {
                buttons.add(button("dispatchOrder", "确认发货"));
            } else if (!seller && "DFH".equals(st)) {
                buttons.add(button("notifyOrder", "提醒发货"));
            } else if (!seller && "YFH".equals(st)) {
                buttons.add(button("receiveOrder", "确认收货"));
            }
            v.add("operateParamList", buttons);
            return Envelope.ok(v);
        });

        r.get("fauna/partsOrder/handleOrder/auth", req -> {
            String key = String.valueOf(req.param("actionKey"));
            JsonObject order = order(s, req.param("id"), req.userId(), "dispatchOrder".equals(key) ? "sellerId" : "userId");
            if (order == null) {
                return Envelope.fail("订单不存在");
            }
            JsonObject q = s.find("partsRequires", "id", State.str(order, "requireId"));
            String st = State.str(order, "processStatus");
            if ("dispatchOrder".equals(key) && "DFH".equals(st)) {
                status(order, q, "YFH", "已发货");
                log(q, "发货");
            } else if ("receiveOrder".equals(key) && "YFH".equals(st)) {
                status(order, q, "YWC", "已完成");
                q.addProperty("validStatus", 0);
                log(q, "确认收货");
            } else if (!"notifyOrder".equals(key) || !"DFH".equals(st)) {
                return Envelope.fail("订单当前状态不能进行该操作");
            }
            return Envelope.ok();
        });
    }

    private static JsonObject order(State s, JsonElement id, Long userId, String role) {
        JsonObject o = id == null || id.isJsonNull() ? null : s.find("partsOrders", "id", id.getAsString());
        return o != null && State.lng(o, role, 0) == userId ? o : null;
    }

    private static JsonObject order(State s, String id, Long userId, String role) {
        JsonObject o = id == null ? null : s.find("partsOrders", "id", id);
        return o != null && State.lng(o, role, 0) == userId ? o : null;
    }

    /** The order's status, which its requirement shows in the lists too. */
    private static void status(JsonObject order, JsonObject q, String status, String name) {
        for (JsonObject o : new JsonObject[]{order, q}) {
            o.addProperty("processStatus", status);
            o.addProperty("processStatusName", name);
        }
    }

    private static JsonObject button(String key, String text) {
        JsonObject b = new JsonObject();
        b.addProperty("btnKey", key);
        b.addProperty("btnContent", text);
        b.addProperty("btnValid", true);
        return b;
    }

    /** The user's own requirements of the asked validStatus, newest first. */
    private static JsonArray own(State s, Req req, JsonObject p) {
        List<JsonObject> rows = s.rows("partsRequires", q -> State.lng(q, "userId", 0) == req.userId()
                && State.lng(q, "validStatus", 0) == State.lng(p, "validStatus", 1));
        rows.sort((a, b) -> Long.compare(State.lng(b, "id", 0), State.lng(a, "id", 0)));
        JsonArray out = new JsonArray();
        for (JsonObject q : rows) {
            out.add(view(s, q, req.userId(), false));
        }
        return out;
    }

    private static JsonArray page(JsonObject p, JsonArray rows) {
        int start = (int) State.lng(p, "start", 0);
        int size = (int) State.lng(p, "pageSize", 10);
        JsonArray out = new JsonArray();
        for (int i = start; i < rows.size() && i < start + size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The requirement as a user sees it: its first part's picture, the buttons it offers, the user's own quote (with detail, as itemReplyList, remark and remarkImgList). */
    private static JsonObject view(State s, JsonObject q, Long userId, boolean detail) {
        JsonObject v = q.deepCopy();
        boolean mine = State.lng(q, "userId", 0) == userId;
        for (JsonElement e : v.getAsJsonArray("itemVOList")) {
            JsonObject i = e.getAsJsonObject();
            JsonArray pics = i.getAsJsonArray("imgUrlList");
            JsonArray picVOs = new JsonArray();
            for (JsonElement u : pics) {
                JsonObject pic = new JsonObject();
                pic.add("imgUrl", u);
                pic.add("itemId", i.get("id"));
                picVOs.add(pic);
            }
            i.add("itemPicVOList", picVOs);
            qualityNames(s, i);
            if (pics.size() > 0) {
                i.add("imgUrl", pics.get(0));
            }
        }
        JsonObject first = v.getAsJsonArray("itemVOList").get(0).getAsJsonObject();
        v.add("itemName", first.get("itemName"));
        v.add("itemNum", first.get("itemNum"));
        v.addProperty("countingDownTime", -1);
        JsonArray buttons = new JsonArray();
        if (mine && State.lng(q, "validStatus", 0) == 1 && !"Y".equals(State.str(q, "isOrder"))) {
            JsonObject close = new JsonObject();
            close.addProperty("btnKey", "closeRequire");
            close.addProperty("btnContent", "关闭求购");
            close.addProperty("btnValid", true);
            buttons.add(close);
        }
        v.add("operateParamList", buttons);
        if (mine) {
            v.addProperty("haveReply", s.rows("partsReplies", o -> State.lng(o, "requireId", 0) == State.lng(q, "id", 0)).size());
        } else {
            JsonObject reply = reply(s, q, userId);
            v.addProperty("haveReply", reply == null ? 0 : 1);
            if (detail && reply != null) {
                v.add("itemReplyList", replyLines(reply));
                v.add("remark", reply.get("remark"));
                v.add("remarkImgList", reply.get("remarkImgList"));
            }
        }
        return v;
    }

    /** The store as the parts pages show it (its contact phone, its region). */
    static JsonObject storeVO(State s, String storeId) {
        JsonObject store = s.find("stores", "id", storeId);
        JsonObject v = store == null ? new JsonObject() : store.deepCopy();
        v.add("contactMobile", v.get("mobilePhone"));
        return v;
    }

    /** The pages show the qualities' names. */
    private static void qualityNames(State s, JsonObject item) {
        JsonArray qualities = new JsonArray();
        for (JsonElement code : item.getAsJsonArray("itemQualityList")) {
            JsonObject quality = s.find("partsQualities", "quality", code.getAsString());
            qualities.add(quality == null ? code : quality.get("qualityName"));
        }
        item.add("itemQualityList", qualities);
    }

    private static JsonArray replyLines(JsonObject reply) {
        JsonArray out = new JsonArray();
        for (JsonElement l : reply.getAsJsonArray("replyList")) {
            out.add(l.getAsJsonObject().deepCopy());
        }
        return out;
    }

    /** The user's quote on the requirement, or null. */
    private static JsonObject reply(State s, JsonObject q, Long userId) {
        for (JsonObject o : s.rows("partsReplies", o -> State.lng(o, "requireId", 0) == State.lng(q, "id", 0))) {
            if (State.lng(o, "userId", 0) == userId) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject item(JsonObject q, long itemId) {
        for (JsonElement e : q.getAsJsonArray("itemVOList")) {
            if (State.lng(e.getAsJsonObject(), "id", 0) == itemId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds a line to the requirement's time line (logInfoList). */
    private static void log(JsonObject q, String what) {
        if (!q.has("logInfoList")) {
            q.add("logInfoList", new JsonArray());
        }
        JsonObject l = new JsonObject();
        l.addProperty("displayName", what);
        l.addProperty("changeTime", now());
        q.getAsJsonArray("logInfoList").add(l);
    }

    private static String now() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(LocalDateTime.now());
    }
}
