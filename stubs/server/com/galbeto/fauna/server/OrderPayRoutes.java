// Stand-in for the shop's server: order confirmation and creation (OrderApi balanceOrder,
// createOrder, superBalanceOrderV2, superCreateOrder; ActivityApi balanceOrder, createOrder) and
// payment (PayApi choosePayTypeV4, pay; WalletApi getDepositAccountInfo, payOrder; InstallmentApi
// getLoanAccountInfo, getRepayPhasesInfos, frozenByOrder, drawByOrder; the pay result pages' ads (AdApi adConfigV2) and
// activityAlert; the secure keyboard's licence).
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables: "ads" (origin orderSuccess: the pay result page); "orders" {id, orderNo, userId, storeId, storeName, status (DFK unpaid, DFH paid or cash on
 * delivery), payStatus, payId, activityId, goodsAmount, shipFee, discountAmount, couponsAmount,
 * coinAmount, orderAmount, items, remark, userAddressId, address, gmtCreate}; "addresses" (the
 * app's UserAddressInfo); "userCoupons" {id, userId, couponsObjectType system or storeId,
 * couponsName, couponsValue (discount), couponsAmount (threshold), useStatus unused|used}; "shipFeeRules" {storeId (none:
 * every store), shipFee, freeShipAmount}; "coins" {userId, amount}; "wallets" {userId,
 * availableAmount, frozenAmount}; "walletBills"; "creditAccounts" {userId, creditAmount,
 * usedAmount, frozenAmount}; "loanProducts" {productId, freeFeeDays, feeRate, overdueFeeRate};
 * "payments" (requests handed to outside payment channels); "bankCards".
 */
public final class OrderPayRoutes {
    private static final BigDecimal CENT = new BigDecimal("0.01");

    private OrderPayRoutes() {
    }

    public static void register(Router r, final State s) {
        r.post("fauna/order/balanceOrder/auth", req -> {
            JsonObject p = req.jsonObject();
            return balanceReply(s, req.userId(), p.getAsJsonArray("goodsList"), null, State.str(p, "userAddressId"));
        });

        r.post("fauna/order/activity/balanceOrder/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject activity = s.find("activities", "id", State.str(p, "activityId"));
            if (activity == null) {
                return Envelope.fail("活动不存在或已结束");
            }
            return balanceReply(s, req.userId(), p.getAsJsonArray("goodsList"), activity, State.str(p, "userAddressId"));
        });

        r.post("fauna/order/activity/superBalanceOrderV2/auth", req -> {
            JsonElement list = req.json();
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                return Envelope.fail("请选择商品");
            }
            JsonArray temps = new JsonArray();
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                JsonObject activity = s.find("activities", "id", State.str(p, "activityId"));
                if (activity == null) {
                    return Envelope.fail("活动不存在或已结束");
                }
                temps.add(balance(s, req.userId(), p.getAsJsonArray("goodsList"), activity, State.str(p, "userAddressId")));
            }
            JsonObject info = new JsonObject();
            info.add("tempOrderList", temps);
            info.addProperty("allCoinAmount", coins(s, req.userId()));
            return Envelope.ok(info);
        });

        r.post("fauna/order/createOrder/auth", req -> createOrders(s, req.userId(), listOf(req.jsonObject()), false));
        r.post("fauna/order/activity/createOrder/auth", req -> createOrders(s, req.userId(), listOf(req.jsonObject()), true));
        r.post("fauna/order/activity/superCreateOrder/auth", req -> {
            JsonElement list = req.json();
            List<JsonObject> params = new ArrayList<>();
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    params.add(e.getAsJsonObject());
                }
            }
            return createOrders(s, req.userId(), params, true);
        });

        r.post("fauna/pay/choosePayTypeV4", req -> {
            Object orders = unpaidOrders(s, req.userId(), req.jsonObject().get("orderList"));
            if (orders instanceof String) {
                return Envelope.fail((String) orders);
            }
            return Envelope.ok(payMethods(s, req.userId(), cast(orders)));
        });

        r.post("fauna/pay/auth", req -> {
            JsonObject p = req.jsonObject();
            Object found = unpaidOrders(s, req.userId(), p.get("orderList"));
            if (found instanceof String) {
                return Envelope.fail((String) found);
            }
            List<JsonObject> orders = cast(found);
            String payId = String.valueOf(State.str(p, "payId"));
            switch (payId) {
                case "COD":
                    // Cash on delivery: the seller ships now and is paid at the door.
                    markPaid(orders, "DFH", "COD", "unpaid");
                    JsonObject info = new JsonObject();
                    info.addProperty("payId", payId);
                    return Envelope.ok(info);
                case "alipay":
                case "wechatPay":
                    return Envelope.ok(channelRequest(s, req.userId(), orders, payId));
                default:
                    // Bank-card channels run outside this server; none answers, so nothing is paid.
                    return Envelope.fail("支付已取消，订单未付款");
            }
        });

        // The user's bound cards for a card payment ("bankCards": the app's BankInfo with userId).
        r.get("fauna/pay/{which}/auth", req -> {
            final String uid = String.valueOf(req.userId());
            JsonArray out = new JsonArray();
            for (JsonObject card : s.rows("bankCards", o -> uid.equals(State.str(o, "userId")))) {
                out.add(card);
            }
            return Envelope.ok(out);
        });

        r.get("fauna/deposit/getDepositAccountInfo/auth", req -> {
            JsonObject w = wallet(s, req.userId());
            JsonObject v = new JsonObject();
            v.addProperty("personId", req.userId());
            v.addProperty("status", w == null ? "none" : "normal");
            BigDecimal available = amount(w, "availableAmount");
            BigDecimal frozen = amount(w, "frozenAmount");
            v.addProperty("allAvailableAmountStr", Catalog.money(available));
            v.addProperty("dispAvailableAmount", Catalog.money(available));
            v.addProperty("availableAmountStr", Catalog.money(available.subtract(frozen).max(BigDecimal.ZERO)));
            v.addProperty("frozenAmountStr", Catalog.money(frozen));
            v.addProperty("principalAmountStr", Catalog.money(available));
            WalletRoutes.accountExtras(s, req.userId(), w, v);
            return Envelope.ok(v);
        });

        r.post("fauna/deposit/payOrder/auth", req -> {
            JsonObject p = req.jsonObject();
            Object found = unpaidOrders(s, req.userId(), p.get("orderIdList"));
            if (found instanceof String) {
                return Envelope.fail((String) found);
            }
            List<JsonObject> orders = cast(found);
            BigDecimal total = total(orders);
            JsonObject w = wallet(s, req.userId());
            if (w == null) {
                return Envelope.fail("您还未开通钱包");
            }
            BigDecimal available = amount(w, "availableAmount");
            if (available.compareTo(total) < 0) {
                return Envelope.fail("钱包余额不足，可用余额" + Catalog.money(available) + "元");
            }
            w.addProperty("availableAmount", available.subtract(total));
            JsonObject bill = new JsonObject();
            bill.addProperty("id", s.nextId());
            bill.addProperty("userId", req.userId());
            bill.addProperty("billType", "pay");
            bill.addProperty("amount", total.negate());
            bill.add("orderIdList", ids(orders));
            bill.addProperty("gmtCreate", now());
            s.table("walletBills").add(bill);
            markPaid(orders, "DFH", "depositPay", "paid");
            return Envelope.ok(true);
        });

        r.post("fauna/loan/getLoanAccountInfo/auth", req -> {
            JsonObject c = credit(s, req.userId());
            if (c == null) {
                return Envelope.fail("您还未开通授信");
            }
            JsonObject v = new JsonObject();
            v.addProperty("curAvailableAmountStr", Catalog.money(available(c)));
            v.addProperty("maxAvailableAmountStr", Catalog.money(amount(c, "creditAmount")));
            v.addProperty("frozenAmountStr", Catalog.money(amount(c, "frozenAmount")));
            v.addProperty("drawAmountStr", Catalog.money(amount(c, "usedAmount")));
            v.addProperty("repayAmountStr", Catalog.money(amount(c, "usedAmount")));
            v.addProperty("preRepayAmountStr", Catalog.money(amount(c, "usedAmount")));
            return Envelope.ok(v);
        });

        r.get("fauna/loan/getRepayPhasesInfos/auth", req -> {
            if (credit(s, req.userId()) == null) {
                return Envelope.fail("您还未开通授信");
            }
            JsonObject product = s.find("loanProducts", "productId", req.param("productId"));
            BigDecimal draw;
            try {
                draw = new BigDecimal(String.valueOf(req.param("drawAmount")));
            } catch (NumberFormatException e) {
                return Envelope.fail("金额有误");
            }
            if (product == null) {
                return Envelope.fail("该授信产品不存在");
            }
            BigDecimal feeRate = product.get("feeRate").getAsBigDecimal();
            long days = State.lng(product, "freeFeeDays", 0);
            JsonObject item = new JsonObject();
            item.addProperty("phasesNum", State.lng(product, "phasesNum", 1));
            item.addProperty("freeFeeDays", days);
            item.addProperty("feeRateStr", feeRate.toPlainString());
            item.addProperty("overdueFeeRateStr", product.get("overdueFeeRate").getAsBigDecimal().toPlainString());
            item.addProperty("phasesRepayAmountStr", Catalog.money(draw));
            item.addProperty("phasesRepayPrincipalStr", Catalog.money(draw));
            item.addProperty("perPhasesRepayAmountStr", Catalog.money(draw));
            item.addProperty("phasesRepayFeeStr", "0.00");
            // Past the free days the fee runs per day on the drawn amount.
            item.addProperty("perDayFee", Catalog.money(draw.multiply(feeRate)));
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject plan = new JsonObject();
            plan.addProperty("drawAmountStr", Catalog.money(draw));
            plan.addProperty("firstRepayDateStr", LocalDate.now().plusDays(days).toString());
            plan.add("repayPhasesInfoList", items);
            return Envelope.ok(plan);
        });

        r.post("fauna/loan/frozenByOrder/auth", req -> payByCredit(s, req.userId(), req.jsonObject(), "frozenAmount"));
        r.post("fauna/loan/drawByOrder/auth", req -> payByCredit(s, req.userId(), req.jsonObject(), "usedAmount"));

        // The secure keyboard's licence server: it grants no licence to this build.
        r.get("fauna/lianlian/accp/account/getRandom/auth", req -> Envelope.fail("安全键盘授权未通过"));

        // The activity pop-up of paid orders: the first activity of the orders that has one.
        r.post("fauna/order/activity/activityAlert", req -> {
            JsonElement list = req.json();
            if (list != null && list.isJsonArray()) {
                for (JsonElement id : list.getAsJsonArray()) {
                    JsonObject order = s.find("orders", "id", id.getAsString());
                    JsonObject activity = order == null ? null : s.find("activities", "id", State.str(order, "activityId"));
                    if (activity != null && activity.has("orderAlert")) {
                        return Envelope.ok(activity.get("orderAlert"));
                    }
                }
            }
            return Envelope.ok();
        });

        // The pay result page's ads: the "ads" rows of the asked origin (body), in their order.
        r.post("fauna/app/adConfigV2", req -> {
            String origin = State.str(req.jsonObject(), "origin");
            List<JsonObject> ads = s.rows("ads", o -> origin == null || origin.equals(State.str(o, "origin")));
            ads.sort(java.util.Comparator.comparingLong(o -> State.lng(o, "order", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject ad : ads) {
                JsonObject a = ad.deepCopy();
                a.remove("origin");
                a.remove("order");
                out.add(a);
            }
            return Envelope.ok(out);
        });
    }

    private static JsonObject balanceReply(State s, Long userId, JsonArray goods, JsonObject activity, String addressId) {
        if (goods == null || goods.size() == 0) {
            return Envelope.fail("请选择商品");
        }
        return Envelope.ok(balance(s, userId, goods, activity, addressId));
    }

    /**
     * A BalanceOrderInfo: the goods by store with each store's amounts, fee and usable coupons,
     * the receiving address and the coins the user can spend.
     */
    static JsonObject balance(State s, Long userId, JsonArray goods, JsonObject activity, String addressId) {
        JsonArray stores = new JsonArray();
        BigDecimal all = BigDecimal.ZERO;
        for (Map.Entry<Long, List<JsonObject>> e : byStore(s, goods).entrySet()) {
            JsonObject store = storeBalance(s, userId, e.getKey(), e.getValue(), activity);
            all = all.add(store.get("orderAmount").getAsBigDecimal());
            stores.add(store);
        }
        JsonObject info = new JsonObject();
        info.add("orderStoreViewList", stores);
        info.addProperty("allOrderAmount", all);
        info.addProperty("allCoinAmount", coins(s, userId));
        JsonObject address = address(s, userId, addressId);
        if (address != null) {
            info.add("userAddressVO", address);
        }
        if (activity != null) {
            info.add("activityId", activity.get("id"));
            info.add("activityView", GoodsRoutes.activityView(activity));
        }
        return info;
    }

    /** The goods asked for ({id: cart line, goodsId, goodsNumber}), grouped by their store. */
    private static Map<Long, List<JsonObject>> byStore(State s, JsonArray goods) {
        Map<Long, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            JsonObject spu = CartRoutes.spuOfSku(s, State.lng(g, "goodsId", 0));
            if (spu != null) {
                out.computeIfAbsent(State.lng(spu, "storeId", 0), k -> new ArrayList<>()).add(g);
            }
        }
        return out;
    }

    private static JsonObject storeBalance(State s, Long userId, long storeId, List<JsonObject> goods, JsonObject activity) {
        JsonObject store = Catalog.store(s, storeId);
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        BigDecimal goodsAmount = BigDecimal.ZERO;
        for (JsonObject g : goods) {
            long goodsId = State.lng(g, "goodsId", 0);
            int number = (int) State.lng(g, "goodsNumber", 1);
            JsonObject k = skuView(s, goodsId);
            JsonObject spu = CartRoutes.spuOfSku(s, goodsId);
            JsonObject rule = activity == null ? null : CartRoutes.activityGoods(activity, goodsId);
            k.addProperty("goodsNumber", number);
            if (g.has("id") && !g.get("id").isJsonNull()) {
                k.add("cartId", g.get("id"));
            }
            for (String f : new String[]{"userCarId", "userCarName", "originType", "originValue"}) {
                if (g.has(f)) {
                    k.add(f, g.get(f));
                }
            }
            if (rule != null && rule.has("goodsPrice")) {
                k.add("goodsPrice", rule.get("goodsPrice"));
                k.add("goodsPricePos", rule.get("goodsPrice"));
            }
            if ("offSale".equals(State.str(spu, "goodsStatus")) || (activity != null && rule == null)) {
                k.addProperty("expireTag", "goodsUnSale");
                invalid.add(k);
            } else if (number > State.lng(k, "stock", Long.MAX_VALUE) || rule != null && number > State.lng(rule, "leftSoldNum", Long.MAX_VALUE)) {
                k.addProperty("expireTag", "goodsOut");
                invalid.add(k);
            } else {
                BigDecimal n = new BigDecimal(number);
                goodsAmount = goodsAmount.add(k.get("goodsPrice").getAsBigDecimal().multiply(n));
                valid.add(k);
            }
        }
        BigDecimal discount = BigDecimal.ZERO;
        JsonObject full = activity == null || !activity.has("activityRuleParam") ? null
                : activity.getAsJsonObject("activityRuleParam").getAsJsonObject("fullReduction");
        if (full != null && goodsAmount.compareTo(full.get("fullPrice").getAsBigDecimal()) >= 0) {
            discount = full.get("lessPrice").getAsBigDecimal();
        }
        JsonObject rule = shipRule(s, storeId);
        BigDecimal shipFee = BigDecimal.ZERO;
        String shipDesc = "包邮";
        if (rule != null) {
            BigDecimal free = amount(rule, "freeShipAmount");
            shipDesc = "满" + Catalog.money(free) + "元包邮";
            if (valid.size() > 0 && goodsAmount.compareTo(free) < 0) {
                shipFee = amount(rule, "shipFee");
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("storeId", storeId);
        v.addProperty("storeName", State.str(store, "storeName"));
        v.addProperty("storeType", State.str(store, "storeType"));
        v.addProperty("storePhoto", State.str(store, "storePhoto"));
        v.addProperty("orderType", "normal");
        v.addProperty("canAddRemark", true);
        v.add("goodsViewList", valid);
        v.add("invalidGoodsViewList", invalid);
        v.addProperty("goodsAmount", goodsAmount);
        // The page's 商品金额, which its sum takes the fee and discounts from: the goods at the prices paid.
        v.addProperty("baseGoodsAmount", goodsAmount);
        v.addProperty("shipFee", shipFee);
        v.addProperty("shipFeeDesc", shipDesc);
        if (discount.signum() > 0) {
            JsonObject d = new JsonObject();
            d.add("discountName", activity.get("activityName"));
            d.addProperty("discountAmount", discount);
            JsonArray discounts = new JsonArray();
            discounts.add(d);
            v.add("discountList", discounts);
        }
        v.addProperty("orderAmount", goodsAmount.add(shipFee).subtract(discount));
        v.add("systemCouponsList", coupons(s, userId, "system", null, goodsAmount));
        v.add("storeCouponsList", coupons(s, userId, "store", storeId, goodsAmount));
        return v;
    }

    /** The SkuView of a goods id as the catalogue shows it. */
    private static JsonObject skuView(State s, long goodsId) {
        JsonObject spu = CartRoutes.spuOfSku(s, goodsId);
        for (JsonElement e : Catalog.spuView(s, spu).getAsJsonArray("goodsViewList")) {
            if (e.getAsJsonObject().get("goodsId").getAsLong() == goodsId) {
                return CartRoutes.spec(e.getAsJsonObject());
            }
        }
        return null;
    }

    /**
     * The user's unused coupons of a kind (platform ones, or the store's) whose threshold the goods
     * amount reaches. A coupon row keeps its discount in couponsValue and its threshold in
     * couponsAmount; the order page takes couponsAmount off the order, so it gets the discount.
     */
    private static JsonArray coupons(State s, Long userId, String kind, Long storeId, BigDecimal goodsAmount) {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.rows("userCoupons", o -> String.valueOf(userId).equals(State.str(o, "userId"))
                && "unused".equals(State.str(o, "useStatus"))
                && ("system".equals(kind) ? "system".equals(State.str(o, "couponsObjectType")) : String.valueOf(storeId).equals(State.str(o, "storeId"))))) {
            if (goodsAmount.compareTo(amount(c, "couponsAmount")) >= 0) {
                JsonObject v = c.deepCopy();
                v.addProperty("couponsAmount", amount(c, "couponsValue"));
                if (!v.has("couponsValueRuleDesc")) {
                    v.add("couponsValueRuleDesc", c.get("couponsDesc"));
                }
                // A store's coupon names its store; both show with the days it holds.
                JsonObject store = Catalog.store(s, State.lng(c, "storeId", 0));
                if (!v.has("storeName") && store != null) {
                    v.add("storeName", store.get("storeName"));
                }
                for (String f : new String[]{"startTime", "endTime"}) {
                    if (!v.has(f + "Str") && State.str(c, f) != null) {
                        v.addProperty(f + "Str", State.str(c, f).substring(0, 10));
                    }
                }
                out.add(v);
            }
        }
        return out;
    }

    private static JsonObject shipRule(State s, long storeId) {
        JsonObject own = s.find("shipFeeRules", "storeId", storeId);
        if (own != null) {
            return own;
        }
        List<JsonObject> general = s.rows("shipFeeRules", o -> !o.has("storeId"));
        return general.isEmpty() ? null : general.get(0);
    }

    /** The address asked for if it is the user's, else the user's default, else the first one. */
    private static JsonObject address(State s, Long userId, String addressId) {
        List<JsonObject> own = s.rows("addresses", o -> String.valueOf(userId).equals(State.str(o, "userId")));
        JsonObject chosen = null;
        for (JsonObject a : own) {
            if (addressId != null ? addressId.equals(State.str(a, "id")) : State.lng(a, "isDefault", 0) == 1) {
                chosen = a;
            }
        }
        if (chosen == null && addressId == null && !own.isEmpty()) {
            chosen = own.get(0);
        }
        return chosen;
    }

    private static List<JsonObject> listOf(JsonObject o) {
        List<JsonObject> l = new ArrayList<>();
        l.add(o);
        return l;
    }

    /**
     * Creates one order per store of each param, checked as a whole first: the address, the goods
     * (on sale, in stock, in the activity), the coupons and the coins. The ordered cart lines leave
     * the cart. Answers the new order ids.
     */
    private static JsonObject createOrders(State s, Long userId, List<JsonObject> params, boolean activityOrder) {
        if (params.isEmpty()) {
            return Envelope.fail("请选择商品");
        }
        List<JsonObject> orders = new ArrayList<>();
        List<String> usedCoupons = new ArrayList<>();
        BigDecimal coinLeft = coins(s, userId);
        BigDecimal coinAsked = BigDecimal.ZERO;
        for (JsonObject p : params) {
            JsonObject activity = null;
            if (activityOrder) {
                activity = s.find("activities", "id", State.str(p, "activityId"));
                if (activity == null) {
                    return Envelope.fail("活动不存在或已结束");
                }
            }
            JsonObject address = State.str(p, "userAddressId") == null ? null : address(s, userId, State.str(p, "userAddressId"));
            if (address == null) {
                return Envelope.fail("请选择收货地址");
            }
            JsonArray stores = p.getAsJsonArray("orderParamList");
            if (stores == null || stores.size() == 0) {
                return Envelope.fail("请选择商品");
            }
            if (p.has("allCoinAmount") && !p.get("allCoinAmount").isJsonNull()) {
                coinAsked = coinAsked.add(p.get("allCoinAmount").getAsBigDecimal());
            }
            for (JsonElement e : stores) {
                JsonObject sp = e.getAsJsonObject();
                JsonArray goods = sp.getAsJsonArray("goodsList");
                if (goods == null || goods.size() == 0) {
                    return Envelope.fail("请选择商品");
                }
                long storeId = State.lng(sp, "storeId", 0);
                JsonObject b = storeBalance(s, userId, storeId, jsonList(goods), activity);
                if (b.getAsJsonArray("invalidGoodsViewList").size() > 0) {
                    JsonObject bad = b.getAsJsonArray("invalidGoodsViewList").get(0).getAsJsonObject();
                    return Envelope.fail("商品\"" + State.str(bad, "goodsName") + "\"库存不足或已下架");
                }
                BigDecimal orderAmount = b.get("orderAmount").getAsBigDecimal();
                BigDecimal couponsAmount = BigDecimal.ZERO;
                for (String[] c : new String[][]{{"systemCouponsId", "systemCouponsList"}, {"storeCouponsId", "storeCouponsList"}}) {
                    String id = State.str(sp, c[0]);
                    if (id == null) {
                        continue;
                    }
                    JsonObject coupon = null;
                    for (JsonElement ce : b.getAsJsonArray(c[1])) {
                        if (id.equals(State.str(ce.getAsJsonObject(), "id"))) {
                            coupon = ce.getAsJsonObject();
                        }
                    }
                    if (coupon == null || usedCoupons.contains(id)) {
                        return Envelope.fail("优惠券不可用");
                    }
                    usedCoupons.add(id);
                    couponsAmount = couponsAmount.add(amount(coupon, "couponsAmount"));
                }
                orderAmount = orderAmount.subtract(couponsAmount).max(CENT);
                JsonObject order = new JsonObject();
                long id = s.nextId();
                order.addProperty("id", id);
                order.addProperty("orderNo", DateTimeFormatter.ofPattern("yyyyMMdd").format(LocalDate.now()) + id);
                order.addProperty("userId", userId);
                order.addProperty("storeId", storeId);
                order.add("storeName", b.get("storeName"));
                order.addProperty("status", "DFK");
                order.addProperty("payStatus", "unpaid");
                if (activity != null) {
                    order.add("activityId", activity.get("id"));
                }
                order.add("goodsAmount", b.get("goodsAmount"));
                order.add("shipFee", b.get("shipFee"));
                order.addProperty("discountAmount", b.has("discountList")
                        ? b.getAsJsonArray("discountList").get(0).getAsJsonObject().get("discountAmount").getAsBigDecimal() : BigDecimal.ZERO);
                order.addProperty("couponsAmount", couponsAmount);
                order.addProperty("coinAmount", BigDecimal.ZERO);
                order.addProperty("orderAmount", orderAmount);
                for (String f : new String[]{"systemCouponsId", "storeCouponsId", "remark", "logisticType"}) {
                    if (sp.has(f) && !sp.get(f).isJsonNull()) {
                        order.add(f, sp.get(f));
                    }
                }
                if (!order.has("logisticType") && p.has("logisticType")) {
                    order.add("logisticType", p.get("logisticType"));
                }
                order.add("userAddressId", address.get("id"));
                order.add("address", address.deepCopy());
                JsonArray items = new JsonArray();
                for (JsonElement ge : b.getAsJsonArray("goodsViewList")) {
                    JsonObject k = ge.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    for (String f : new String[]{"goodsId", "spuId", "goodsName", "goodsImg", "skuSp", "propName1", "propDetailName1", "propName2", "propDetailName2",
                            "unit", "goodsPrice", "goodsNumber", "cartId", "userCarId", "userCarName"}) {
                        if (k.has(f)) {
                            item.add(f, k.get(f));
                        }
                    }
                    items.add(item);
                }
                order.add("items", items);
                order.addProperty("gmtCreate", now());
                orders.add(order);
            }
        }
        if (coinAsked.compareTo(coinLeft) > 0) {
            return Envelope.fail("金币余额不足");
        }
        // Checked as a whole: now the orders, the stock, the coupons, the coins and the cart change.
        BigDecimal coinToSpend = coinAsked;
        JsonArray ids = new JsonArray();
        for (JsonObject order : orders) {
            BigDecimal amount = order.get("orderAmount").getAsBigDecimal();
            BigDecimal coin = coinToSpend.min(amount.subtract(CENT)).max(BigDecimal.ZERO);
            coinToSpend = coinToSpend.subtract(coin);
            order.addProperty("coinAmount", coin);
            order.addProperty("orderAmount", amount.subtract(coin));
            for (JsonElement ie : order.getAsJsonArray("items")) {
                JsonObject item = ie.getAsJsonObject();
                JsonObject sku = CartRoutes.sku(s, State.lng(item, "goodsId", 0));
                if (sku.has("stock")) {
                    sku.addProperty("stock", State.lng(sku, "stock", 0) - State.lng(item, "goodsNumber", 0));
                }
                JsonObject activity = order.has("activityId") ? s.find("activities", "id", State.str(order, "activityId")) : null;
                JsonObject rule = activity == null ? null : CartRoutes.activityGoods(activity, State.lng(item, "goodsId", 0));
                if (rule != null && rule.has("leftSoldNum")) {
                    rule.addProperty("leftSoldNum", State.lng(rule, "leftSoldNum", 0) - State.lng(item, "goodsNumber", 0));
                }
                JsonObject line = item.has("cartId") ? s.find("cart", "id", State.str(item, "cartId")) : null;
                if (line != null && String.valueOf(userId).equals(State.str(line, "userId"))) {
                    s.table("cart").remove(line);
                }
            }
            s.table("orders").add(order);
            ids.add(order.get("id"));
        }
        for (String id : usedCoupons) {
            s.find("userCoupons", "id", id).addProperty("useStatus", "used");
        }
        JsonObject coinRow = s.find("coins", "userId", userId);
        if (coinRow != null) {
            coinRow.addProperty("amount", coins(s, userId).subtract(coinAsked.subtract(coinToSpend)));
        }
        return Envelope.ok(ids);
    }

    private static List<JsonObject> jsonList(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The user's orders of the id list, all unpaid, or the reason why not (a String). */
    private static Object unpaidOrders(State s, Long userId, JsonElement idList) {
        List<JsonObject> orders = new ArrayList<>();
        if (idList == null || !idList.isJsonArray() || idList.getAsJsonArray().size() == 0) {
            return "订单不存在";
        }
        for (JsonElement id : idList.getAsJsonArray()) {
            JsonObject o = s.find("orders", "id", id.getAsString());
            if (o == null || userId == null || !String.valueOf(userId).equals(State.str(o, "userId"))) {
                return "订单不存在";
            }
            if (!"DFK".equals(State.str(o, "status"))) {
                return "订单已支付";
            }
            orders.add(o);
        }
        return orders;
    }

    @SuppressWarnings("unchecked")
    private static List<JsonObject> cast(Object o) {
        return (List<JsonObject>) o;
    }

    private static BigDecimal total(List<JsonObject> orders) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            t = t.add(o.get("orderAmount").getAsBigDecimal());
        }
        return t;
    }

    private static JsonArray ids(List<JsonObject> orders) {
        JsonArray a = new JsonArray();
        for (JsonObject o : orders) {
            a.add(o.get("id"));
        }
        return a;
    }

    /** The ways to pay the orders; the wallet and credit ones say what they hold. */
    private static JsonObject payMethods(State s, Long userId, List<JsonObject> orders) {
        BigDecimal total = total(orders);
        BigDecimal couponsFee = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            couponsFee = couponsFee.add(amount(o, "couponsAmount"));
        }
        JsonObject wallet = wallet(s, userId);
        JsonObject credit = credit(s, userId);
        JsonArray items = new JsonArray();
        items.add(payItem("alipay", "支付宝", null, true));
        items.add(payItem("wechatPay", "微信支付", null, true));
        items.add(payItem("depositPay", "钱包余额", wallet == null ? "未开通" : null, wallet != null));
        boolean creditOk = credit != null && available(credit).compareTo(total) >= 0;
        String creditDesc = credit == null ? "未开通" : creditOk ? null : "可用额度不足";
        items.add(payItem("loanPay", "授信支付", creditDesc, creditOk));
        items.add(payItem("CODVIP", "货到付款(授信)", creditDesc, creditOk));
        items.add(payItem("lianlianPay", "银行卡支付", null, true));
        items.add(payItem("COD", "货到付款", null, true));
        JsonObject info = new JsonObject();
        info.addProperty("totalFee", total);
        info.addProperty("totalFrozenFee", total);
        info.addProperty("totalCouponsFee", couponsFee);
        info.addProperty("storeName", State.str(orders.get(0), "storeName"));
        info.addProperty("defaultPayId", "alipay");
        info.add("payTypeDetailList", items);
        return info;
    }

    static JsonObject payItem(String payId, String name, String desc, boolean couldUse) {
        JsonObject i = new JsonObject();
        i.addProperty("payId", payId);
        i.addProperty("payName", name);
        if (desc != null) {
            i.addProperty("desc", desc);
        }
        i.addProperty("couldUse", couldUse);
        return i;
    }

    /** A request for an outside payment channel; the orders stay unpaid until the channel pays. */
    static JsonObject channelRequest(State s, Long userId, List<JsonObject> orders, String payId) {
        String tradeNo = "P" + s.nextId();
        BigDecimal total = total(orders);
        JsonObject payment = new JsonObject();
        payment.addProperty("tradeNo", tradeNo);
        payment.addProperty("userId", userId);
        payment.addProperty("payId", payId);
        payment.add("orderIdList", ids(orders));
        payment.addProperty("amount", total);
        payment.addProperty("status", "WAIT");
        payment.addProperty("gmtCreate", now());
        s.table("payments").add(payment);
        JsonObject info = new JsonObject();
        info.addProperty("payId", payId);
        info.addProperty("tradeNo", tradeNo);
        info.addProperty("totalAmount", Catalog.money(total));
        info.addProperty("requestParam", "out_trade_no=" + tradeNo + "&total_amount=" + Catalog.money(total)
                + "&subject=" + State.str(orders.get(0), "orderNo"));
        info.addProperty("prepayid", tradeNo);
        info.addProperty("noncestr", s.randomDigits(16));
        info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        info.addProperty("packageValue", "Sign=WXPay");
        return info;
    }

    /** Pays unpaid orders from the credit line: the amount moves into the given bucket. */
    private static JsonObject payByCredit(State s, Long userId, JsonObject p, String bucket) {
        Object found = unpaidOrders(s, userId, p.get("orderIdList"));
        if (found instanceof String) {
            return Envelope.fail((String) found);
        }
        List<JsonObject> orders = cast(found);
        JsonObject c = credit(s, userId);
        if (c == null) {
            return Envelope.fail("您还未开通授信");
        }
        BigDecimal total = total(orders);
        if (available(c).compareTo(total) < 0) {
            return Envelope.fail("可用额度不足，当前可用" + Catalog.money(available(c)) + "元");
        }
        c.addProperty(bucket, amount(c, bucket).add(total));
        String payId = State.isEmpty(State.str(p, "payId")) ? "loanPay" : State.str(p, "payId");
        markPaid(orders, "DFH", payId, "paid");
        WalletRoutes.drawn(s, userId, orders, bucket);
        return Envelope.ok();
    }

    private static void markPaid(List<JsonObject> orders, String status, String payId, String payStatus) {
        for (JsonObject o : orders) {
            o.addProperty("status", status);
            o.addProperty("payId", payId);
            o.addProperty("payStatus", payStatus);
            o.addProperty("payTime", now());
        }
    }

    private static JsonObject wallet(State s, Long userId) {
        return userId == null ? null : s.find("wallets", "userId", userId);
    }

    private static JsonObject credit(State s, Long userId) {
        JsonObject c = userId == null ? null : s.find("creditAccounts", "userId", userId);
        return c != null && "Y".equals(State.str(c, "isExistLoanAccount")) ? c : null;
    }

    private static BigDecimal available(JsonObject credit) {
        return amount(credit, "creditAmount").subtract(amount(credit, "usedAmount")).subtract(amount(credit, "frozenAmount"));
    }

    private static BigDecimal coins(State s, Long userId) {
        return amount(userId == null ? null : s.find("coins", "userId", userId), "amount");
    }

    public static BigDecimal amount(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? BigDecimal.ZERO : e.getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
    }

    private static String now() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(LocalDateTime.now());
    }
}
