// Stand-in for the shop's server: the personal centre (order counts, points and coupons, recent
// express, store certification) and the salesperson's proxy ordering (customer stores, help-to-order
// log in and out).
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads "orders" (userId = buyer, status; items[].goodsImg, express [{time, log}] for the
 * recent express) and "userCoupons" (userId, useStatus). Tables: "storeApplies" (userId, applyStatus, ...),
 * "buyerStores" (BuyerStoreInfo rows: userId of the customer's account, salesUserId of the
 * salesperson who serves it). Accounts may hold payPoints, payCoin and coinFlag.
 */
public final class MeRoutes {
    /** The session attribute that holds the salesperson while they order for a customer. */
    static final String SALES_USER = "salesUserId";

    /** OrderNumInfo counts and the order statuses each counts (as OrderSearchActivity widens them). */
    static final String[][] ORDER_NUMS = {
            {"DFK", "DFK", "INIT"},
            {"DFH", "MDFH", "DQR", "YXT", "DFH"},
            {"YFH", "YFH"},
            {"DPJ", "YSH", "BFQS"},
            {"SERVICE", "refunding"}};

    private MeRoutes() {
    }

    public static void register(Router r, final State s) {
        r.get("fauna/order/queryUserOrderNum/auth", req -> {
            List<JsonObject> orders = s.rows("orders", HomeRoutes.mine(req));
            JsonObject out = new JsonObject();
            for (String[] num : ORDER_NUMS) {
                Set<String> statuses = new HashSet<>(Arrays.asList(num).subList(1, num.length));
                int n = 0;
                for (JsonObject o : orders) {
                    n += statuses.contains(State.str(o, "status")) ? 1 : 0;
                }
                out.addProperty(num[0], n);
            }
            return Envelope.ok(out);
        });

        r.get("fauna/order/queryPersonalCenterInfo/auth", req -> {
            JsonObject u = req.user();
            JsonObject out = new JsonObject();
            out.addProperty("payPoints", State.lng(u, "payPoints", 0));
            out.add("payCoin", u.has("payCoin") ? u.get("payCoin") : new com.google.gson.JsonPrimitive(0));
            out.addProperty("coinFlag", u.has("coinFlag") ? State.str(u, "coinFlag") : "N");
            out.addProperty("couponsCount", s.rows("userCoupons", HomeRoutes.mine(req).and(o -> "unused".equals(State.str(o, "useStatus")))).size());
            return Envelope.ok(out);
        });

        // The buyer's shipped orders, newest first, each with its latest express entry.
        r.get("fauna/order/queryOrderRecentExpress/auth", req -> {
            List<JsonObject> orders = s.rows("orders", HomeRoutes.mine(req).and(o -> "YFH".equals(State.str(o, "status"))));
            Collections.sort(orders, Comparator.comparingLong(o -> -State.lng(o, "id", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject o : orders) {
                JsonArray express = o.has("express") ? o.getAsJsonArray("express") : new JsonArray();
                JsonArray goods = o.has("items") ? o.getAsJsonArray("items") : new JsonArray();
                JsonObject e = new JsonObject();
                e.add("orderId", o.get("id"));
                e.addProperty("statusName", "已发货");
                if (express.size() > 0) {
                    JsonObject last = express.get(express.size() - 1).getAsJsonObject();
                    e.add("time", last.get("time"));
                    e.add("log", last.get("log"));
                }
                if (goods.size() > 0) {
                    e.add("goodsImg", goods.get(0).getAsJsonObject().get("goodsImg"));
                }
                out.add(e);
            }
            return Envelope.ok(out);
        });

        // The user's store certification; no data when they never applied.
        r.post("fauna/storeApply/queryApply/auth", req -> Envelope.ok(s.find("storeApplies", "userId", req.userId())));

        // The user's own buyer store.
        r.get("fauna/buyerStore/queryByUserId/auth", req -> {
            JsonObject store = s.find("buyerStores", "userId", req.userId());
            if (store == null) {
                return Envelope.fail("您还没有门店信息");
            }
            JsonObject v = store.deepCopy();
            v.add("buyerStoreBizCategoryList", MerchantRoutes.bizCategories(s, store));
            return Envelope.ok(v);
        });

        // A customer store by its contact phone; no data when none has it.
        r.get("fauna/buyerStore/queryByMobilePhone/auth", req -> {
            String phone = req.param("mobilePhone");
            if (phone == null || !phone.trim().matches("1\\d{10}")) {
                return Envelope.fail("请输入正确的手机号");
            }
            return Envelope.ok(s.find("buyerStores", "buyerContactMobile", phone.trim()));
        });

        // The salesperson's customer stores; searchKey matches the phone or the store name.
        r.post("fauna/buyerStore/queryMyBuyerStores/auth", req -> {
            JsonObject p = req.jsonObject();
            final String sales = String.valueOf(salesUser(req));
            final String key = State.str(p, "searchKey");
            List<JsonObject> stores = s.rows("buyerStores", o -> sales.equals(State.str(o, "salesUserId"))
                    && (HomeRoutes.matches(o, "buyerContactMobile", key) || HomeRoutes.matches(o, "buyerStoreName", key)));
            JsonObject out = new JsonObject();
            out.addProperty("totalCount", stores.size());
            JsonArray page = new JsonArray();
            for (JsonObject b : HomeRoutes.page(stores, p)) {
                page.add(b);
            }
            out.add("buyerStores", page);
            return Envelope.ok(out);
        });

        // The salesperson orders for one of their customers: the session acts as the customer.
        r.get("fauna/user/loginHelpToOrder/auth", req -> {
            JsonObject sales = s.account(salesUser(req));
            if (sales == null || !sales.has("sales") || !sales.get("sales").getAsBoolean()) {
                return Envelope.fail("您不是业务员，不能代下单");
            }
            Long customer = req.longParam("buyerStoreUserId");
            JsonObject store = s.find("buyerStores", "userId", customer);
            if (store == null || !String.valueOf(sales.get("id")).equals(State.str(store, "salesUserId")) || s.account(customer) == null) {
                return Envelope.fail("该客户不是您的客户");
            }
            Session session = req.existingSession();
            session.attrs.put(SALES_USER, sales.get("id").getAsLong());
            session.userId = customer;
            return Envelope.ok(AccountRoutes.userView(s.account(customer)));
        });

        r.get("fauna/user/logoutHelpToOrder/auth", req -> {
            Session session = req.existingSession();
            Object sales = session.attrs.remove(SALES_USER);
            if (sales == null) {
                return Envelope.fail("当前不在代下单模式");
            }
            session.userId = (Long) sales;
            return Envelope.ok(AccountRoutes.userView(s.account(session.userId)));
        });
    }

    /** The salesperson of the session: the one ordering for a customer, else the logged-in user. */
    static Long salesUser(Req req) {
        Object sales = req.existingSession().attrs.get(SALES_USER);
        return sales != null ? (Long) sales : req.userId();
    }
}
