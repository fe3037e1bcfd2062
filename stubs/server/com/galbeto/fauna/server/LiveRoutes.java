// Stand-in for the shop's server: live rooms (LiveApi: enter a room, its goods, coupons, rewards, forbidden
// talk, replays; EaseChatApi likeLive) and the diamond account (LiveApi: recharge menu, recharge orders paid
// through the shop's payment, balance, trade and reward records).
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

/**
 * Live tables (seeded): "liveRooms" (the app's LiveRoomInfo, storeId; status 0 not started, 1 live),
 * "liveGoods" (liveRoomId, spuId, goodsType hot|normal), "liveCoupons" (liveRoomId, storeCouponsId: a
 * store coupon the room hands out), "liveRewards" (id, rewardName, img, price), "liveReplays"
 * (liveRoomId, spuId, videoUrl, timeOffset, title), "liveForbids" (chatRoomId, userId: 0 all, forbidDate).
 * A sent reward takes its diamonds and tells the room (IM group chatRoomId) as the shop ("admin").
 * Tables: "coinRechargeMenus" (id, price, rechargeAmount; seeded); "coinAccounts" (userId, amount: the
 * diamonds held); "coinRecords" (id, userId, tradeType I income | E expense, tradeReasonType C recharge |
 * R reward paid, tradeAmount, amount before, gmtCreate); "rewardRecords" (id, fromUserId, rewardId,
 * rewardName, tradePrice, tradeNumber, tradeAmount, anchorNickName, liveRoomId, gmtCreate). A recharge is
 * an order (table "orders", coinRechargeMenuId) paid as any order; its diamonds are credited once it is
 * no longer unpaid.
 */
public final class LiveRoutes {
    private LiveRoutes() {
    }

    static BigDecimal coins(State s, Long userId) {
        JsonObject a = s.find("coinAccounts", "userId", userId);
        return a == null ? BigDecimal.ZERO : a.get("amount").getAsBigDecimal();
    }

    /** Adds (or, negative, takes) diamonds and files the record; false when the balance does not cover it. */
    static boolean trade(State s, Long userId, BigDecimal change, String reason) {
        BigDecimal before = coins(s, userId);
        if (before.add(change).signum() < 0) {
            return false;
        }
        JsonObject a = s.find("coinAccounts", "userId", userId);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("userId", userId);
            s.table("coinAccounts").add(a);
        }
        a.addProperty("amount", before.add(change));
        JsonObject r = new JsonObject();
        r.addProperty("id", s.nextId());
        r.addProperty("userId", userId);
        r.addProperty("tradeType", change.signum() < 0 ? "E" : "I");
        r.addProperty("tradeReasonType", reason);
        r.addProperty("tradeAmount", change.abs());
        r.addProperty("amount", before);
        r.addProperty("gmtCreate", GoodsRoutes.now());
        s.table("coinRecords").add(r);
        return true;
    }

    /** Credits the diamonds of the user's recharge orders that have been paid since. */
    static void creditPaidRecharges(State s, Long userId) {
        for (JsonObject o : s.rows("orders", o -> o.has("coinRechargeMenuId") && String.valueOf(userId).equals(State.str(o, "userId"))
                && !"DFK".equals(State.str(o, "status")) && !o.has("coinCredited"))) {
            trade(s, userId, new BigDecimal(State.lng(o, "rechargeAmount", 0)), "C");
            o.addProperty("coinCredited", true);
        }
    }

    private static String diamonds(BigDecimal amount) {
        return amount.stripTrailingZeros().toPlainString();
    }


    /** The room as the app's LiveRoomInfo: the online and like counts as they stand. */
    static JsonObject roomInfo(State s, JsonObject room) {
        JsonObject v = room.deepCopy();
        String chatRoomId = State.str(room, "chatRoomId");
        v.addProperty("onlineNum", s.rows("imGroupMembers", o -> String.valueOf(chatRoomId).equals(State.str(o, "groupId"))).size());
        return v;
    }

    static JsonObject goodsView(State s, JsonObject spu) {
        JsonObject sku = spu.getAsJsonArray("skus").get(0).getAsJsonObject();
        JsonObject v = new JsonObject();
        v.add("id", spu.get("id"));
        v.add("goodsId", sku.get("id"));
        v.add("goodsName", spu.get("goodsName"));
        v.add("goodsPrice", sku.get("goodsPrice"));
        v.add("spuImg", spu.get("spuImg"));
        v.add("unit", spu.get("unit"));
        v.addProperty("visitNumPos", State.lng(spu, "visitNum", 0) + "人看过");
        return v;
    }

    static JsonObject couponView(State s, JsonObject liveCoupon) {
        JsonObject c = s.find("storeCoupons", "id", State.str(liveCoupon, "storeCouponsId"));
        if (c == null) {
            return null;
        }
        String id = State.str(c, "id");
        long taken = s.rows("userCoupons", o -> id.equals(State.str(o, "storeCouponsId"))).size();
        JsonObject v = new JsonObject();
        v.add("id", c.get("id"));
        v.add("storeId", c.get("storeId"));
        v.add("couponsName", c.get("couponsName"));
        v.addProperty("couponsValueStr", "¥" + State.str(c, "couponsValue"));
        v.add("couponsValueRuleDesc", c.get("couponsDesc"));
        v.addProperty("leftNum", Math.max(0, State.lng(c, "total", 0) - taken));
        return v;
    }

    /** The shop's message to a live room's chat group, as its IM service hands it to the members. */
    static void tellRoom(State s, String chatRoomId, String action, String content) {
        JsonObject data = new JsonObject();
        data.addProperty("action", action);
        data.addProperty("content", content);
        JsonObject elem = new JsonObject();
        elem.addProperty("data", data.toString());
        JsonArray elems = new JsonArray();
        elems.add(elem);
        JsonObject m = new JsonObject();
        m.addProperty("id", s.nextId());
        m.addProperty("from", "admin");
        m.addProperty("to", chatRoomId);
        m.addProperty("type", "Group");
        m.add("elems", elems);
        m.addProperty("time", System.currentTimeMillis() / 1000);
        s.table("imMessages").add(m);
    }

    private static void registerRooms(Router r, final State s) {
        // A room by id, or (none given) the room on air now.
        r.get("fauna/live/enter/auth", req -> {
            Long id = req.longParam("liveRoomId");
            JsonObject room = id != null ? s.find("liveRooms", "id", id)
                    : s.rows("liveRooms", o -> State.lng(o, "status", 0) == 1).stream().findFirst().orElse(null);
            return room == null ? Envelope.fail("直播间不存在或已关闭") : Envelope.ok(roomInfo(s, room));
        });

        r.get("fauna/live/room/term/getTermDetail/auth", req -> {
            JsonObject room = s.find("liveRooms", "termKey", req.param("termKey"));
            return room == null ? Envelope.fail("直播间不存在或已关闭") : Envelope.ok(roomInfo(s, room));
        });

        r.get("fauna/live/spu/queryLiveSpuList", req -> {
            String room = String.valueOf(req.param("termId"));
            JsonArray out = new JsonArray();
            for (JsonObject g : s.rows("liveGoods", o -> room.equals(State.str(o, "liveRoomId")))) {
                JsonObject spu = Catalog.spu(s, State.lng(g, "spuId", 0));
                if (spu != null) {
                    out.add(goodsView(s, spu));
                }
            }
            return Envelope.ok(out);
        });

        r.get("fauna/live/coupons/queryLiveCoupons", req -> {
            String room = String.valueOf(req.param("termId"));
            JsonArray out = new JsonArray();
            for (JsonObject c : s.rows("liveCoupons", o -> room.equals(State.str(o, "liveRoomId")))) {
                JsonObject v = couponView(s, c);
                if (v != null) {
                    out.add(v);
                }
            }
            return Envelope.ok(out);
        });

        r.get("fauna/live/coupons/queryByCouponsId", req -> {
            JsonObject c = s.find("liveCoupons", "storeCouponsId", req.param("couponsId"));
            JsonObject v = c == null ? null : couponView(s, c);
            return v == null ? Envelope.fail("优惠券不存在") : Envelope.ok(v);
        });

        r.get("fauna/live/spu/queryExplainSpuVideo", req -> {
            String room = String.valueOf(req.param("termId"));
            String spu = String.valueOf(req.param("spuId"));
            for (JsonObject v : s.rows("liveReplays", o -> room.equals(State.str(o, "liveRoomId")) && spu.equals(State.str(o, "spuId")))) {
                return Envelope.ok(v);
            }
            return Envelope.fail("该商品暂无讲解回放");
        });

        r.get("fauna/live/rewardList", req -> Envelope.ok(s.table("liveRewards")));

        // A gift: its diamonds leave the sender's account, the record is filed and the room sees it.
        r.post("fauna/live/reward/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject room = s.find("liveRooms", "id", State.str(p, "liveRoomId"));
            JsonObject reward = s.find("liveRewards", "id", State.str(p, "liveRewardId"));
            if (room == null || reward == null) {
                return Envelope.fail("礼物不存在");
            }
            long number = Math.max(1, State.lng(p, "number", 1));
            BigDecimal price = reward.get("price").getAsBigDecimal();
            BigDecimal total = price.multiply(new BigDecimal(number));
            JsonObject user = req.user();
            Long userId = req.userId();
            creditPaidRecharges(s, userId);
            if (!trade(s, userId, total.negate(), "R")) {
                return Envelope.fail("余额不足请充值");
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", s.nextId());
            record.addProperty("fromUserId", userId);
            record.add("rewardId", reward.get("id"));
            record.add("rewardName", reward.get("rewardName"));
            record.addProperty("tradePrice", price);
            record.addProperty("tradeNumber", number);
            record.addProperty("tradeAmount", total);
            record.add("anchorNickName", room.get("anchorName"));
            record.add("liveRoomId", room.get("id"));
            record.addProperty("gmtCreate", GoodsRoutes.now());
            s.table("rewardRecords").add(record);
            JsonObject shown = reward.deepCopy();
            shown.addProperty("number", number);
            shown.addProperty("userId", userId);
            shown.add("userNickName", user.get("nickName"));
            shown.addProperty("userPhoto", State.str(user, "userPhoto"));
            tellRoom(s, State.str(room, "chatRoomId"), "reward", shown.toString());
            return Envelope.ok();
        });

        r.get("fauna/live/queryIsForbidTalk/auth", req -> {
            String chatRoomId = String.valueOf(req.param("chatRoomId"));
            String userId = String.valueOf(req.longParam("userId"));
            JsonObject v = new JsonObject();
            v.addProperty("userId", req.longParam("userId"));
            v.addProperty("liveForbidChatRoomId", chatRoomId);
            v.addProperty("isForbid", "N");
            for (JsonObject f : s.rows("liveForbids", o -> chatRoomId.equals(State.str(o, "chatRoomId"))
                    && (userId.equals(State.str(o, "userId")) || "0".equals(State.str(o, "userId"))))) {
                v.addProperty("isForbid", "Y");
                v.add("forbidDate", f.get("forbidDate"));
                v.add("liveForbidUserId", f.get("userId"));
            }
            return Envelope.ok(v);
        });

        // Likes of a room; the room hears the new count.
        r.get("fauna/live/like", req -> {
            JsonObject room = s.find("liveRooms", "id", req.longParam("liveRoomId"));
            if (room == null) {
                return Envelope.fail("直播间不存在或已关闭");
            }
            long likes = State.lng(room, "likeNum", 0) + Math.max(0, req.intParam("increment", 0));
            room.addProperty("likeNum", likes);
            tellRoom(s, State.str(room, "chatRoomId"), "likeUpdate", String.valueOf(likes));
            return Envelope.ok(String.valueOf(likes));
        });
    }

    public static void register(Router r, final State s) {
        registerRooms(r, s);

        // ---- diamonds ----

        r.get("fauna/coin/rechargeMenu", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : s.rows("coinRechargeMenus", null)) {
                JsonObject v = m.deepCopy();
                v.addProperty("dispPrice", Catalog.money(m.get("price").getAsBigDecimal()));
                v.addProperty("dispRechargeAmount", State.str(m, "rechargeAmount"));
                out.add(v);
            }
            return Envelope.ok(out);
        });

        r.get("fauna/coin/accountInfo/auth", req -> {
            creditPaidRecharges(s, req.userId());
            JsonObject v = new JsonObject();
            v.addProperty("dispAmount", diamonds(coins(s, req.userId())));
            return Envelope.ok(v);
        });

        // An unpaid order for the menu's price; paying it (as any order) buys its diamonds.
        r.get("fauna/order/createVritualCoinRechargeOrder/auth", req -> {
            JsonObject menu = s.find("coinRechargeMenus", "id", req.longParam("rechargeMenuId"));
            if (menu == null) {
                return Envelope.fail("充值项不存在，请重新选择");
            }
            long id = s.nextId();
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("orderNo", "CZ" + id);
            order.addProperty("userId", req.userId());
            order.addProperty("storeName", "钻石充值");
            order.addProperty("status", "DFK");
            order.add("goodsAmount", menu.get("price"));
            order.add("orderAmount", menu.get("price"));
            order.add("items", new JsonArray());
            order.add("coinRechargeMenuId", menu.get("id"));
            order.add("rechargeAmount", menu.get("rechargeAmount"));
            order.addProperty("gmtCreate", GoodsRoutes.now());
            s.table("orders").add(order);
            return Envelope.ok(id);
        });

        // The user's diamond records of one trade type, newest first, from offset "start".
        r.post("fauna/coin/tradeRecord/auth", req -> {
            Long user = req.userId();
            creditPaidRecharges(s, user);
            String type = req.param("tradeType");
            List<JsonObject> mine = s.rows("coinRecords", o -> user.equals(State.lng(o, "userId", -1))
                    && (State.isEmpty(type) || type.equals(State.str(o, "tradeType"))));
            mine.sort((a, b) -> Long.compare(State.lng(b, "id", 0), State.lng(a, "id", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject o : Catalog.page(mine, req.intParam("start", 0), req.intParam("pageSize", 10))) {
                JsonObject v = o.deepCopy();
                v.addProperty("dispTradeAmount", diamonds(o.get("tradeAmount").getAsBigDecimal()));
                v.addProperty("dispAmount", diamonds(o.get("amount").getAsBigDecimal()));
                v.addProperty("dispTradeReasonType", "C".equals(State.str(o, "tradeReasonType")) ? "充值" : "打赏");
                out.add(v);
            }
            return Envelope.ok(out);
        });

        // The gifts the user sent, newest first, from offset "start".
        r.post("fauna/live/rewardRecord/auth", req -> {
            Long user = req.userId();
            List<JsonObject> mine = s.rows("rewardRecords", o -> user.equals(State.lng(o, "fromUserId", -1)));
            mine.sort((a, b) -> Long.compare(State.lng(b, "id", 0), State.lng(a, "id", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject o : Catalog.page(mine, req.intParam("start", 0), req.intParam("pageSize", 10))) {
                JsonObject v = o.deepCopy();
                v.addProperty("dispTradeAmount", diamonds(o.get("tradeAmount").getAsBigDecimal()));
                v.addProperty("dispTradePrice", diamonds(o.get("tradePrice").getAsBigDecimal()));
                v.addProperty("tradeType", "E");
                v.addProperty("dispTradeReasonType", "打赏");
                out.add(v);
            }
            return Envelope.ok(out);
        });
    }
}
