// Stand-in for the shop's server: after-sale returns and refunds of the buyer's orders (OrderApi
// getReturnTypeListById, queryIsAutoRefundNew, getReturnReasonTypeListById, queryReturnAmount,
// queryReturnNumber, countReturnAmount, uploadReturnApplyImg, createReturnApply,
// queryReturnApplyList, queryReturnApplyByReturnSn, completeReturnApply, refuseRefundWithExpress;
// LogisticsApi getExpressUrlByReturnSn, getRefundExpressDataByJson, saveRefundExpress).
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Table "returns": {id, returnSn, orderId, userId, storeId, storeName, returnType (refundApply:
 * money only; returnRefundApply: goods sent back too), returnReasonType, returnReason, returnAmount,
 * payPlatform, imgList, items [{goodsId, spuId, goodsName, goodsImg, goodsPrice, returnNum}],
 * returnStatus, applyTime, flow [{displayName, changeTime}], expressComCode, expressComName,
 * expressSn, express [{time, log}], refuseReason, returnAddressId, returnConsignee,
 * returnConsigneeMobile, returnAddress (the seller's address the goods go back to)}. Status: SQTK applied, DTH agreed and waiting
 * for the goods, DSH goods sent back, TKCG refunded, JJTK refused, CXSQ withdrawn. While a return
 * is open its order's status is "refunding" (the one before kept in preStatus). The seller of a
 * store is the account "merchantStores" gives it (MerchantRoutes.storeOf). A refund goes back to
 * the wallet that paid the order ("wallets", "walletBills").
 */
public final class ReturnRoutes {
    static final List<String> OPEN = Arrays.asList("SQTK", "DTH", "DSH");
    private static final String[][] REASONS = {{"notWanted", "不想要了"}, {"notAsDescribed", "商品与描述不符"},
            {"quality", "质量问题"}, {"wrongGoods", "卖家发错货"}};

    private ReturnRoutes() {
    }

    public static void register(Router r, final State s) {
        r.get("fauna/refund/getReturnTypeListById/auth", req -> {
            JsonObject o = BuyerOrderRoutes.mine(s, req, req.param("orderId"));
            String bad = returnable(o);
            if (bad != null) {
                return Envelope.fail(bad);
            }
            JsonArray types = new JsonArray();
            if (shipped(o)) {
                types.add(enumInfo("returnRefundApply", "退货退款"));
            }
            types.add(enumInfo("refundApply", "仅退款"));
            return Envelope.ok(types);
        });

        r.get("fauna/refund/queryIsAutoRefundNew/auth", req -> {
            JsonObject o = BuyerOrderRoutes.mine(s, req, req.param("orderId"));
            if (o == null) {
                return Envelope.fail("订单不存在");
            }
            JsonObject info = new JsonObject();
            info.add("orderId", o.get("id"));
            info.addProperty("isChangePrice", "Y");
            // Paid online: the money goes back the way it came. Cash on delivery: the buyer says where.
            info.addProperty("isAutoRefund", "COD".equals(State.str(o, "payId")) ? "N" : "Y");
            return Envelope.ok(info);
        });

        r.get("fauna/refund/getReturnReasonTypeListById/auth", req -> {
            JsonArray out = new JsonArray();
            for (String[] reason : REASONS) {
                out.add(enumInfo(reason[0], reason[1]));
            }
            return Envelope.ok(out);
        });

        // What the order has had refunded already.
        r.get("fauna/refund/queryReturnAmount/auth", req -> {
            JsonObject o = BuyerOrderRoutes.mine(s, req, req.param("orderId"));
            return o == null ? Envelope.fail("订单不存在") : Envelope.ok(refunded(s, o));
        });

        // Each order line with the number already sent back (returnNumber).
        r.get("fauna/refund/queryReturnNumber/auth", req -> {
            JsonObject o = BuyerOrderRoutes.mine(s, req, req.param("orderId"));
            if (o == null) {
                return Envelope.fail("订单不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : BuyerOrderRoutes.items(o)) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                line.add("orderGoodsId", line.get("goodsId"));
                line.addProperty("returnNumber", returnedNumber(s, o, State.lng(line, "goodsId", 0)));
                out.add(line);
            }
            return Envelope.ok(out);
        });

        r.post("fauna/refund/countReturnAmount/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject o = BuyerOrderRoutes.mine(s, req, State.str(p, "orderId"));
            if (o == null) {
                return Envelope.fail("订单不存在");
            }
            BigDecimal sum = BigDecimal.ZERO;
            if (p.has("goodsList") && p.get("goodsList").isJsonArray()) {
                for (JsonElement e : p.getAsJsonArray("goodsList")) {
                    JsonObject g = e.getAsJsonObject();
                    JsonObject line = line(o, State.lng(g, "orderGoodsId", -1));
                    if (line != null) {
                        sum = sum.add(OrderPayRoutes.amount(line, "goodsPrice").multiply(BigDecimal.valueOf(State.lng(g, "orderGoodsNumber", 0))));
                    }
                }
            }
            return Envelope.ok(sum.min(left(s, o)));
        });

        r.post("fauna/refund/uploadReturnApplyImg/auth", req -> {
            byte[] file = null;
            for (java.util.Map.Entry<String, byte[]> e : HostsRoutes.multipart(req).entrySet()) {
                if (e.getKey().startsWith("file")) {
                    file = e.getValue();
                }
            }
            if (file == null || file.length == 0) {
                return Envelope.fail("请选择图片");
            }
            String name = "refund-" + s.nextId() + ".jpg";
            synchronized (HostsRoutes.UPLOADS) {
                HostsRoutes.UPLOADS.put(name, file);
            }
            return Envelope.ok(req.baseUrl() + "upload/" + name);
        });

        r.post("fauna/refund/createReturnApply/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject o = BuyerOrderRoutes.mine(s, req, State.str(p, "orderId"));
            String bad = returnable(o);
            if (bad != null) {
                return Envelope.fail(bad);
            }
            String type = State.str(p, "returnType");
            if (!"refundApply".equals(type) && !("returnRefundApply".equals(type) && shipped(o))) {
                return Envelope.fail("请选择售后类型");
            }
            String reason = State.str(p, "returnReasonType");
            if (reasonName(reason) == null) {
                return Envelope.fail("请选择退货原因");
            }
            BigDecimal amount = OrderPayRoutes.amount(p, "returnAmount");
            if (amount.signum() <= 0) {
                return Envelope.fail("退款金额必须大于0");
            }
            if (amount.compareTo(left(s, o)) > 0) {
                return Envelope.fail("退款金额不能超过" + Catalog.money(left(s, o)) + "元");
            }
            JsonArray items = new JsonArray();
            JsonArray asked = p.has("returnApplyDetailList") && p.get("returnApplyDetailList").isJsonArray()
                    ? p.getAsJsonArray("returnApplyDetailList") : new JsonArray();
            for (JsonElement e : asked) {
                JsonObject d = e.getAsJsonObject();
                JsonObject line = line(o, State.lng(d, "orderGoodsId", -1));
                long n = State.lng(d, "returnNum", 0);
                if (line == null || n <= 0 || n + returnedNumber(s, o, State.lng(line, "goodsId", 0)) > State.lng(line, "goodsNumber", 0)) {
                    return Envelope.fail("退货数量有误");
                }
                JsonObject item = line.deepCopy();
                item.addProperty("returnNum", n);
                items.add(item);
            }
            if ("returnRefundApply".equals(type) && items.size() == 0) {
                return Envelope.fail("请选择退货商品");
            }
            JsonObject ret = new JsonObject();
            long id = s.nextId();
            ret.addProperty("id", id);
            ret.addProperty("returnSn", "R" + id);
            ret.add("orderId", o.get("id"));
            ret.addProperty("userId", req.userId());
            ret.add("storeId", o.get("storeId"));
            ret.add("storeName", o.get("storeName"));
            ret.addProperty("returnType", type);
            ret.addProperty("returnReasonType", reason);
            ret.addProperty("returnReason", State.isEmpty(State.str(p, "returnReason")) ? "" : State.str(p, "returnReason"));
            ret.addProperty("returnAmount", amount);
            for (String f : new String[]{"payPlatform", "cardNo", "acctName", "bankName", "subBankName", "imgList"}) {
                if (p.has(f) && !p.get(f).isJsonNull()) {
                    ret.add(f, p.get(f));
                }
            }
            ret.add("items", items);
            ret.addProperty("returnStatus", "SQTK");
            ret.addProperty("applyTime", BuyerOrderRoutes.now());
            ret.add("flow", new JsonArray());
            log(ret, "申请售后");
            s.table("returns").add(ret);
            o.addProperty("preStatus", State.str(o, "status"));
            o.addProperty("status", "refunding");
            o.add("returnSn", ret.get("returnSn"));
            return Envelope.ok(State.str(ret, "returnSn"));
        });

        r.post("fauna/refund/queryReturnApplyList/auth", req -> {
            JsonObject p = req.jsonObject();
            final boolean seller = !"B".equals(State.str(p, "userType"));
            final String who = seller ? String.valueOf(MerchantRoutes.storeOf(req.state, req)) : String.valueOf(req.userId());
            final boolean finished = "finished".equals(State.str(p, "queryType"));
            List<JsonObject> rows = HomeRoutes.newestFirst(s.rows("returns", ret -> who.equals(State.str(ret, seller ? "storeId" : "userId"))
                    && finished != OPEN.contains(State.str(ret, "returnStatus"))));
            JsonArray out = new JsonArray();
            for (JsonObject ret : HomeRoutes.page(rows, p)) {
                out.add(listView(s, ret));
            }
            return Envelope.ok(out);
        });

        r.get("fauna/refund/queryReturnApplyByReturnSn/auth", req -> {
            String userType = req.param("userType");
            JsonObject ret = visible(s, req, req.param("returnSn"), userType);
            return ret == null ? Envelope.fail("售后单不存在") : Envelope.ok(detailView(s, ret, !"B".equals(userType)));
        });

        r.post("fauna/refund/completeReturnApply/auth", req -> {
            JsonObject p = req.jsonObject();
            String action = String.valueOf(State.str(p, "action"));
            boolean seller = Arrays.asList("agreeReturn", "refuseReturn", "confirmRefund", "notReceipt").contains(action);
            JsonObject ret = visible(s, req, State.str(p, "returnSn"), seller ? "S" : "B");
            if (ret == null) {
                return Envelope.fail("售后单不存在");
            }
            String status = State.str(ret, "returnStatus");
            boolean goodsBack = "returnRefundApply".equals(State.str(ret, "returnType"));
            switch (action) {
                case "cancelApply":
                    if (!"SQTK".equals(status) && !"DTH".equals(status)) {
                        return Envelope.fail("当前状态不能撤销申请");
                    }
                    close(s, ret, "CXSQ", "买家撤销申请");
                    return Envelope.ok();
                case "agreeReturn":
                    if (!"SQTK".equals(status)) {
                        return Envelope.fail("售后单已处理");
                    }
                    if (goodsBack) {
                        JsonObject address = s.find("addresses", "id", State.str(p, "returnAddressId"));
                        if (address == null || !String.valueOf(req.userId()).equals(State.str(address, "userId"))) {
                            return Envelope.fail("请添加退货地址");
                        }
                        ret.add("returnAddressId", address.get("id"));
                        ret.add("returnConsignee", address.get("consignee"));
                        ret.add("returnConsigneeMobile", address.get("consigneeMobile"));
                        ret.addProperty("returnAddress", addressText(address));
                        ret.addProperty("returnStatus", "DTH");
                        log(ret, "卖家同意退货");
                    } else {
                        close(s, ret, "TKCG", "卖家同意退款，已退款");
                    }
                    return Envelope.ok();
                case "confirmRefund":
                    if (!"DSH".equals(status)) {
                        return Envelope.fail("买家尚未寄回商品");
                    }
                    close(s, ret, "TKCG", "卖家确认收货，已退款");
                    return Envelope.ok();
                case "refuseReturn":
                case "notReceipt":
                    if (!("refuseReturn".equals(action) ? "SQTK" : "DSH").equals(status)) {
                        return Envelope.fail("售后单已处理");
                    }
                    if (State.isEmpty(State.str(p, "refuseReason"))) {
                        return Envelope.fail("请填写拒绝理由");
                    }
                    ret.addProperty("refuseReason", State.str(p, "refuseReason"));
                    close(s, ret, "JJTK", "卖家拒绝：" + State.str(p, "refuseReason"));
                    return Envelope.ok();
                default:
                    return Envelope.fail("不支持的操作");
            }
        });

        // The seller refuses a refund of an order it was to ship itself: the goods have left, with this express.
        r.post("fauna/refund/refuseRefundWithExpress/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject ret = visible(s, req, State.str(p, "returnSn"), "S");
            if (ret == null) {
                return Envelope.fail("售后单不存在");
            }
            JsonObject o = s.find("orders", "id", State.str(ret, "orderId"));
            if (!"SQTK".equals(State.str(ret, "returnStatus")) || o == null || !"DFH".equals(State.str(o, "preStatus"))) {
                return Envelope.fail("售后单已处理");
            }
            String com = State.str(p, "com");
            JsonObject company = com == null ? null : s.find("expressCompanies", "companyCode", com);
            String name = "QT".equals(com) ? State.str(p, "comName") : State.str(company, "companyName");
            if (State.isEmpty(name) || (company == null && !"QT".equals(com))) {
                return Envelope.fail("请选择快递公司");
            }
            String sn = State.str(p, "sn");
            if (State.isEmpty(sn) || !sn.trim().matches("[A-Za-z0-9]{6,30}")) {
                return Envelope.fail("请输入正确的快递单号");
            }
            ret.addProperty("refuseReason", "卖家已发货（" + name + " " + sn.trim() + "）");
            close(s, ret, "JJTK", "卖家拒绝退款：" + State.str(ret, "refuseReason"));
            o.addProperty("status", "YFH");
            o.addProperty("shipTime", BuyerOrderRoutes.now());
            o.addProperty("expressComCode", com);
            o.addProperty("expressComName", name);
            o.addProperty("expressSn", sn.trim());
            JsonArray express = new JsonArray();
            JsonObject first = new JsonObject();
            first.addProperty("time", BuyerOrderRoutes.now());
            first.addProperty("log", "商家已发货，" + name + " 运单号 " + sn.trim());
            express.add(first);
            o.add("express", express);
            return Envelope.ok();
        });

        r.get("fauna/refund/getExpressUrlByReturnSn/auth", req -> {
            JsonObject ret = s.find("returns", "returnSn", req.param("returnSn"));
            if (ret == null || !ret.has("expressSn")) {
                return Envelope.fail("暂无物流信息");
            }
            JsonObject out = new JsonObject();
            out.add("expressInfo", BuyerOrderRoutes.expressInfo(ret, "DSH".equals(State.str(ret, "returnStatus")) ? "运输中" : "已签收"));
            return Envelope.ok(out);
        });

        // The tracking the app looked up for a return (jsonStr), read back as the return's express.
        r.post("fauna/refund/getExpressDataListByJson/auth", req -> {
            JsonObject ret = s.find("returns", "returnSn", State.str(req.jsonObject(), "returnSn"));
            if (ret == null || !ret.has("expressSn")) {
                return Envelope.fail("暂无物流信息");
            }
            return Envelope.ok(BuyerOrderRoutes.expressInfo(ret, "DSH".equals(State.str(ret, "returnStatus")) ? "运输中" : "已签收"));
        });

        // The buyer's express for the goods sent back (also to correct it while the seller has not received them).
        r.get("fauna/refund/saveExpress/auth", req -> {
            JsonObject ret = visible(s, req, req.param("returnSn"), "B");
            if (ret == null) {
                return Envelope.fail("售后单不存在");
            }
            if (!"DTH".equals(State.str(ret, "returnStatus")) && !"DSH".equals(State.str(ret, "returnStatus"))) {
                return Envelope.fail("当前状态不能填写物流");
            }
            String com = req.param("com");
            String sn = req.param("expressSn");
            if (State.isEmpty(com) || s.find("expressCompanies", "companyCode", com) == null) {
                return Envelope.fail("请选择快递公司");
            }
            if (State.isEmpty(sn) || !sn.trim().matches("[A-Za-z0-9]{6,30}")) {
                return Envelope.fail("请输入正确的快递单号");
            }
            ret.addProperty("expressComCode", com);
            ret.addProperty("expressComName", State.str(s.find("expressCompanies", "companyCode", com), "companyName"));
            ret.addProperty("expressSn", sn.trim());
            JsonArray express = new JsonArray();
            JsonObject first = new JsonObject();
            first.addProperty("time", BuyerOrderRoutes.now());
            first.addProperty("log", "买家已寄出退货商品");
            express.add(first);
            ret.add("express", express);
            ret.addProperty("returnStatus", "DSH");
            log(ret, "买家寄回商品");
            return Envelope.ok();
        });
    }

    private static JsonObject enumInfo(String code, String name) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("name", name);
        e.addProperty("display", name);
        return e;
    }

    private static String reasonName(String code) {
        for (String[] reason : REASONS) {
            if (reason[0].equals(code)) {
                return reason[1];
            }
        }
        return null;
    }

    /** Why the order cannot take a new after-sale application, or null. */
    private static String returnable(JsonObject o) {
        if (o == null) {
            return "订单不存在";
        }
        String status = State.str(o, "status");
        if ("refunding".equals(status)) {
            return "该订单已有进行中的售后申请";
        }
        if (BuyerOrderRoutes.isUnpaid(o) || "YQX".equals(status) || "YTK".equals(status) || "unpaid".equals(State.str(o, "payStatus"))) {
            return "该订单不能申请售后";
        }
        return null;
    }

    private static boolean shipped(JsonObject o) {
        String status = State.str(o, "status");
        return "YFH".equals(status) || "YSH".equals(status) || "BFQS".equals(status);
    }

    private static JsonObject line(JsonObject o, long goodsId) {
        for (JsonElement e : BuyerOrderRoutes.items(o)) {
            if (State.lng(e.getAsJsonObject(), "goodsId", -2) == goodsId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The returns of the order that still count: open or refunded. */
    private static List<JsonObject> live(State s, JsonObject o) {
        final String id = State.str(o, "id");
        return s.rows("returns", ret -> id.equals(State.str(ret, "orderId"))
                && (OPEN.contains(State.str(ret, "returnStatus")) || "TKCG".equals(State.str(ret, "returnStatus"))));
    }

    private static BigDecimal refunded(State s, JsonObject o) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject ret : live(s, o)) {
            if ("TKCG".equals(State.str(ret, "returnStatus"))) {
                sum = sum.add(OrderPayRoutes.amount(ret, "returnAmount"));
            }
        }
        return sum;
    }

    private static BigDecimal left(State s, JsonObject o) {
        return OrderPayRoutes.amount(o, "orderAmount").subtract(refunded(s, o));
    }

    private static long returnedNumber(State s, JsonObject o, long goodsId) {
        long n = 0;
        for (JsonObject ret : live(s, o)) {
            for (JsonElement e : ret.getAsJsonArray("items")) {
                if (State.lng(e.getAsJsonObject(), "goodsId", -2) == goodsId) {
                    n += State.lng(e.getAsJsonObject(), "returnNum", 0);
                }
            }
        }
        return n;
    }

    private static void log(JsonObject ret, String what) {
        JsonObject t = new JsonObject();
        t.addProperty("displayName", what);
        t.addProperty("changeTime", BuyerOrderRoutes.now());
        ret.getAsJsonArray("flow").add(t);
    }

    /** Ends a return; its order leaves "refunding": refunded in full, or back to where it was. */
    private static void close(State s, JsonObject ret, String status, String what) {
        ret.addProperty("returnStatus", status);
        log(ret, what);
        JsonObject o = s.find("orders", "id", State.str(ret, "orderId"));
        JsonObject wallet = s.find("wallets", "userId", State.str(ret, "userId"));
        if ("TKCG".equals(status) && o != null && "depositPay".equals(State.str(o, "payId")) && wallet != null) {
            BigDecimal amount = OrderPayRoutes.amount(ret, "returnAmount");
            wallet.addProperty("availableAmount", OrderPayRoutes.amount(wallet, "availableAmount").add(amount));
            JsonObject bill = new JsonObject();
            bill.addProperty("id", s.nextId());
            bill.add("userId", ret.get("userId"));
            bill.addProperty("billType", "refund");
            bill.addProperty("amount", amount);
            JsonArray ids = new JsonArray();
            ids.add(o.get("id"));
            bill.add("orderIdList", ids);
            bill.addProperty("gmtCreate", BuyerOrderRoutes.now());
            s.table("walletBills").add(bill);
        }
        if (o != null && "refunding".equals(State.str(o, "status"))) {
            boolean all = "TKCG".equals(status) && left(s, o).signum() <= 0;
            o.addProperty("status", all ? "YTK" : State.str(o, "preStatus"));
            o.remove("preStatus");
        }
    }

    /** The return of the sn, if the asking user applied for it (userType B) or sells it (else). */
    private static JsonObject visible(State s, Req req, String returnSn, String userType) {
        JsonObject ret = returnSn == null ? null : s.find("returns", "returnSn", returnSn);
        if (ret == null) {
            return null;
        }
        String who = "B".equals(userType) ? String.valueOf(req.userId()) : String.valueOf(MerchantRoutes.storeOf(req.state, req));
        return who.equals(State.str(ret, "B".equals(userType) ? "userId" : "storeId")) ? ret : null;
    }

    /** An address as one line: its regions (a city named as its province once) and the street address. */
    private static String addressText(JsonObject a) {
        StringBuilder b = new StringBuilder();
        for (String f : new String[]{"provinceName", "cityName", "districtName", "streetName", "address"}) {
            String part = State.str(a, f);
            if (!State.isEmpty(part) && !("cityName".equals(f) && part.equals(State.str(a, "provinceName")))) {
                b.append(part);
            }
        }
        return b.toString();
    }

    static String statusName(String status) {
        switch (String.valueOf(status)) {
            case "SQTK":
                return "待卖家处理";
            case "DTH":
                return "待买家退货";
            case "DSH":
                return "待卖家收货";
            case "TKCG":
                return "退款成功";
            case "JJTK":
                return "卖家已拒绝";
            case "CXSQ":
                return "已撤销";
            default:
                return status;
        }
    }

    private static String typeName(JsonObject ret) {
        return "returnRefundApply".equals(State.str(ret, "returnType")) ? "退货退款" : "仅退款";
    }

    /** A ReturnOrderListInfo: the return with its first goods. */
    private static JsonObject listView(State s, JsonObject ret) {
        JsonObject v = new JsonObject();
        for (String f : new String[]{"id", "userId", "orderId", "returnSn", "returnType", "returnStatus", "returnAmount", "storeId", "storeName"}) {
            v.add(f, ret.get(f));
        }
        v.addProperty("returnTypeDisplay", typeName(ret));
        v.addProperty("returnStatusDisplay", statusName(State.str(ret, "returnStatus")));
        v.add("returnTimeStr", ret.get("applyTime"));
        v.add("returnTime", ret.get("applyTime"));
        v.addProperty("isClose", !OPEN.contains(State.str(ret, "returnStatus")));
        // A refund of money only names the order's goods.
        JsonArray items = ret.getAsJsonArray("items");
        JsonObject order = s.find("orders", "id", State.str(ret, "orderId"));
        JsonObject first = items.size() > 0 ? items.get(0).getAsJsonObject()
                : order != null && BuyerOrderRoutes.items(order).size() > 0 ? BuyerOrderRoutes.items(order).get(0).getAsJsonObject() : null;
        if (first != null) {
            for (String f : new String[]{"goodsId", "goodsName", "goodsImg", "spuId", "propDetailName1", "propDetailName2"}) {
                v.add(f, first.get(f));
            }
            v.add("goodsNumber", first.has("returnNum") ? first.get("returnNum") : first.get("goodsNumber"));
        }
        return v;
    }

    /** A CreateReturnOrderParamV2 of the return, with the operations open to the asking side. */
    private static JsonObject detailView(State s, JsonObject ret, boolean seller) {
        JsonObject v = new JsonObject();
        for (String f : new String[]{"id", "returnSn", "orderId", "storeId", "storeName", "returnType", "returnReasonType", "returnReason",
                "returnStatus", "returnAmount", "payPlatform", "cardNo", "acctName", "bankName", "subBankName", "imgList", "applyTime"}) {
            if (ret.has(f)) {
                v.add(f, ret.get(f));
            }
        }
        String status = State.str(ret, "returnStatus");
        v.addProperty("returnTypeStr", typeName(ret));
        v.addProperty("returnReasonTypeStr", reasonName(State.str(ret, "returnReasonType")));
        v.addProperty("returnStatusStr", statusName(status));
        JsonObject o = s.find("orders", "id", State.str(ret, "orderId"));
        if (o != null) {
            v.add("orderSn", o.has("orderNo") ? o.get("orderNo") : o.get("id"));
            v.add("orderAmount", o.get("orderAmount"));
            String before = State.str(o, o.has("preStatus") ? "preStatus" : "status");
            // The store ships its own orders: one not shipped when applied for waits for the store (MDFH).
            v.addProperty("applyShippingStatus", "DFH".equals(before) ? "MDFH" : before);
        }
        JsonArray details = new JsonArray();
        for (JsonElement e : ret.getAsJsonArray("items")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.add("orderGoodsId", d.get("goodsId"));
            d.add("goodsNumber", d.get("returnNum"));
            details.add(d);
        }
        v.add("returnApplyDetailList", details);
        v.add("flowStatusLogList", ret.get("flow"));
        JsonArray first = new JsonArray();
        first.add(statusName(status));
        v.add("firstLineDisplay", first);
        JsonArray second = new JsonArray();
        second.add(typeName(ret) + " ¥" + Catalog.money(OrderPayRoutes.amount(ret, "returnAmount")));
        v.add("secondLineDisplay", second);
        if (ret.has("refuseReason")) {
            JsonArray third = new JsonArray();
            third.add("拒绝理由：" + State.str(ret, "refuseReason"));
            v.add("thirdLineDisplay", third);
        }
        boolean goodsBack = "returnRefundApply".equals(State.str(ret, "returnType"));
        // Goods go back to the address the seller names when agreeing: the seller picks it (its default
        // return address first), the buyer sees it once agreed.
        v.addProperty("displayAddress", goodsBack && (seller || !"SQTK".equals(status)));
        JsonObject store = s.find("stores", "id", State.str(ret, "storeId"));
        if (store != null) {
            v.add("storeMobilePhone", store.get("mobilePhone"));
        }
        // The other side's contact: the buyer's (its order's address) for the seller, the store's for the buyer.
        JsonObject buyer = o != null && o.has("address") && o.get("address").isJsonObject() ? o.getAsJsonObject("address") : null;
        if (seller && buyer != null) {
            v.add("consignee", buyer.get("consignee"));
            v.add("mobilePhone", buyer.get("consigneeMobile"));
            v.addProperty("showAddress", addressText(buyer));
        } else if (!seller && store != null) {
            v.add("mobilePhone", store.get("mobilePhone"));
        }
        v.add("storeReturnAmount", ret.get("returnAmount"));
        v.addProperty("isAutoRefund", o != null && "COD".equals(State.str(o, "payId")) ? "N" : "Y");
        for (String f : new String[]{"returnConsignee", "returnConsigneeMobile", "returnAddress"}) {
            v.add(f, ret.get(f));
        }
        JsonObject address = ret.has("returnAddressId") ? s.find("addresses", "id", State.str(ret, "returnAddressId")) : null;
        JsonObject owner = s.find("merchantStores", "storeId", State.str(ret, "storeId"));
        if (seller && address == null && owner != null) {
            List<JsonObject> own = s.rows("addresses", a -> State.str(owner, "userId").equals(State.str(a, "userId"))
                    && "returnAddress".equals(State.str(a, "addressType")));
            own.sort((a, b) -> Long.compare(State.lng(b, "isDefault", 0), State.lng(a, "isDefault", 0)));
            address = own.isEmpty() ? null : own.get(0);
        }
        if (seller && address != null) {
            v.add("userAddress", address);
        }
        List<String[]> ops = new ArrayList<>();
        if (seller) {
            if ("SQTK".equals(status)) {
                ops.add(new String[]{"refuseReturn", "拒绝", null});
                ops.add(new String[]{"agreeReturn", goodsBack ? "同意退货" : "同意退款", goodsBack ? "确定同意退货吗？" : "确定同意退款吗？"});
            } else if ("DSH".equals(status)) {
                ops.add(new String[]{"notReceipt", "未收到货", null});
                ops.add(new String[]{"confirmRefund", "确认收货并退款", "确定已收到退货并退款吗？"});
            }
        } else {
            if ("DTH".equals(status)) {
                ops.add(new String[]{"fillInLogistics", "填写物流", null});
            }
            if ("SQTK".equals(status) || "DTH".equals(status)) {
                ops.add(new String[]{"cancelApply", "撤销申请", "确定撤销售后申请吗？"});
            }
        }
        JsonArray out = new JsonArray();
        for (String[] op : ops) {
            JsonObject b = new JsonObject();
            b.addProperty("operationKey", op[0]);
            b.addProperty("operationName", op[1]);
            if (op[2] != null) {
                b.addProperty("promptText", op[2]);
            }
            out.add(b);
        }
        v.add("returnApplyOperationList", out);
        return v;
    }
}
