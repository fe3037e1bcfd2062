// Stand-in for the shop's server: points and daily sign-in (PointsApi), the user's coupons
// (CouponApi), invoices (InvoiceApi) and the buyer's evaluations (EvaluateApi).
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Accounts hold their balance in payPoints. Tables: "signIns" {userId, date yyyy-MM-dd, point},
 * "pointDetails" {id, userId, pointType produce|consume, point, pointName, pointNameValue,
 * datetime}, "pointTurntable" (a user's turntable prizes {userId, prizeType point|thing,
 * prizeValue, prizeValueName, gmtCreate}). Seed: "signPointRule" {daily, prizes {days: points}},
 * "pointProduceRules" [{title, content}], "pointConsumeRule" {title, content} and
 * "pointConsumeList" (the points mall pages). Coupons are GoodsRoutes' "userCoupons". Evaluations
 * go to GoodsRoutes' "evaluations" and "storeEvaluations" (a store's scores per order); orders
 * ("orders", goods in "items") get buyerEvaluate and invoiceApplyId.
 * Invoices: "invoices" (order invoices), "contractInvoices" and the fees they may cover
 * ("contractFees"); seed "invoiceItems" lists what an invoice may name.
 */
public final class PointsRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private PointsRoutes() {
    }

    public static void register(Router r, final State s) {
        r.get("fauna/signPoint/hasSign/auth", req -> {
            JsonObject today = signIn(s, req.userId(), LocalDate.now());
            JsonObject v = new JsonObject();
            v.addProperty("dateStr", LocalDate.now().toString());
            v.addProperty("beSign", today != null);
            if (today != null) {
                v.addProperty("signMsg", "今日已签到");
                v.add("point", today.get("point"));
            }
            return Envelope.ok(v);
        });

        // Each day once: the daily points, and the prize of a streak that reaches 7, 15 or 30 days.
        r.get("fauna/signPoint/sign/auth", req -> {
            Long user = req.userId();
            LocalDate today = LocalDate.now();
            if (signIn(s, user, today) != null) {
                return Envelope.fail("今天已经签到过了，明天再来吧");
            }
            JsonObject rule = s.seed("signPointRule").getAsJsonObject();
            int streak = streak(s, user, today.minusDays(1)) + 1;
            long point = State.lng(rule, "daily", 0);
            addPoints(s, user, "produce", point, "sign", "每日签到");
            String prize = State.str(rule.getAsJsonObject("prizes"), String.valueOf(streak));
            if (prize != null) {
                addPoints(s, user, "produce", Long.parseLong(prize), "signPrize", "连续签到" + streak + "天奖励");
                point += Long.parseLong(prize);
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", user);
            row.addProperty("date", today.toString());
            row.addProperty("point", point);
            s.table("signIns").add(row);
            JsonObject v = new JsonObject();
            v.addProperty("dateStr", today.toString());
            v.addProperty("beSign", true);
            v.addProperty("signMsg", "签到成功");
            v.addProperty("point", point);
            return Envelope.ok(v);
        });

        // This month's days with their sign state; the streak counts this month's days up to today.
        r.get("fauna/signPoint/signData/auth", req -> {
            Long user = req.userId();
            LocalDate today = LocalDate.now();
            JsonArray days = new JsonArray();
            for (int d = 1; d <= today.lengthOfMonth(); d++) {
                LocalDate date = today.withDayOfMonth(d);
                JsonObject day = new JsonObject();
                day.addProperty("dateStr", date.toString());
                day.addProperty("beSign", signIn(s, user, date) != null);
                days.add(day);
            }
            LocalDate last = signIn(s, user, today) != null ? today : today.minusDays(1);
            JsonObject v = new JsonObject();
            v.add("signStatusList", days);
            v.addProperty("continueDays", last.getMonth() == today.getMonth() ? Math.min(streak(s, user, last), last.getDayOfMonth()) : 0);
            v.add("prizeData", s.seed("signPointRule").getAsJsonObject().get("prizes"));
            v.addProperty("currentDate", LocalDateTime.now().format(TIME));
            return Envelope.ok(v);
        });

        r.get("fauna/signPoint/pointConsumeList", req -> Envelope.ok(s.seed("pointConsumeList")));

        // The balance and the share of users holding fewer points.
        r.get("fauna/point/queryUserPointRank/auth", req -> {
            long mine = State.lng(req.user(), "payPoints", 0);
            List<JsonObject> all = s.rows("accounts", null);
            long fewer = all.stream().filter(a -> State.lng(a, "payPoints", 0) < mine).count();
            JsonObject v = new JsonObject();
            v.addProperty("payPoint", mine);
            v.addProperty("rankInfo", "您的积分超过了" + (all.size() <= 1 ? 100 : fewer * 100 / (all.size() - 1)) + "%的用户");
            return Envelope.ok(v);
        });

        r.get("fauna/point/pointProduceRule", req -> Envelope.ok(s.seed("pointProduceRules")));

        r.get("fauna/point/pointConsumeRule", req -> Envelope.ok(s.seed("pointConsumeRule")));

        // The rules page the sign-in screen opens: the earning rules and the consumption rule.
        r.get("fauna/point/pointRule", req -> {
            StringBuilder html = new StringBuilder("<html><head><title>积分规则</title></head><body><h1>积分规则</h1>");
            List<JsonObject> rules = new ArrayList<>();
            s.seed("pointProduceRules").getAsJsonArray().forEach(e -> rules.add(e.getAsJsonObject()));
            rules.add(s.seed("pointConsumeRule").getAsJsonObject());
            for (JsonObject rule : rules) {
                html.append("<h2>").append(State.str(rule, "title")).append("</h2><p>").append(State.str(rule, "content")).append("</p>");
            }
            html.append("</body></html>");
            return new Router.Reply(200, "text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
        });

        // Months (oldest first) in which the user earned points, with what was earned.
        r.get("fauna/point/queryUserMonthProducePoint/auth", req -> Envelope.ok(months(s, req.userId(), false)));

        // Every month with points earned and spent, newest first.
        r.get("fauna/point/queryUserMonthPointAllType/auth", req -> Envelope.ok(months(s, req.userId(), true)));

        r.post("fauna/point/queryAllPointDetail/auth", req -> {
            JsonObject p = req.jsonObject();
            return Envelope.ok(details(s, req.userId(), o -> true, p));
        });

        // One month's rows of one type ("produce" or "consume").
        r.post("fauna/point/queryUserMonthPointDetail/auth", req -> {
            JsonObject p = req.jsonObject();
            final String month = State.str(p, "monthTime");
            final String type = State.str(p, "pointType");
            return Envelope.ok(details(s, req.userId(), o -> String.valueOf(State.str(o, "datetime")).startsWith(String.valueOf(month))
                    && (type == null || type.equals(State.str(o, "pointType"))), p));
        });

        // The user's coupons (the "userCoupons" rows GoodsRoutes and the orders write): valid Y
        // those unused and not yet ended; valid N those used (validStatus used) or ended unused (expire).
        r.post("fauna/userCoupons/queryUserCoupons/auth", req -> {
            JsonObject p = req.jsonObject();
            final String uid = String.valueOf(req.userId());
            final String now = LocalDateTime.now().format(TIME);
            final boolean valid = !"N".equals(State.str(p, "valid"));
            final String status = State.str(p, "validStatus");
            List<JsonObject> mine = s.rows("userCoupons", o -> {
                boolean used = "used".equals(State.str(o, "useStatus"));
                boolean ended = o.has("endTime") && now.compareTo(State.str(o, "endTime")) > 0;
                if (!uid.equals(State.str(o, "userId"))) {
                    return false;
                }
                if (valid) {
                    return !used && !ended;
                }
                return "used".equals(status) ? used : "expire".equals(status) ? !used && ended : used || ended;
            });
            mine.sort(Comparator.comparing((JsonObject o) -> String.valueOf(State.str(o, "endTime"))).thenComparingLong(o -> State.lng(o, "id", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject c : Catalog.page(mine, (int) State.lng(p, "start", 0), (int) State.lng(p, "pageSize", 10))) {
                out.add(couponView(s, c));
            }
            return Envelope.ok(out);
        });

        // Pictures uploaded for evaluations and invoices, by name, for as long as this server runs.
        final Map<String, byte[]> pictures = new HashMap<>();
        for (String path : new String[]{"fauna/evaluate/uploadPic/auth", "fauna/invoice/uploadInvoicePhoto/auth", "fauna/contractInvoice/uploadInvoiceLicense/auth"}) {
            r.post(path, req -> {
                byte[] picture = Multipart.part(req, "file");
                if (picture == null || picture.length == 0) {
                    return Envelope.fail("上传失败，请重新选择图片");
                }
                String name = s.nextId() + ".jpg";
                pictures.put(name, picture);
                return Envelope.ok(req.baseUrl() + "fauna/picture/" + name);
            });
        }
        r.get("fauna/picture/{name}", req -> {
            byte[] picture = pictures.get(req.pathParam("name"));
            return picture == null ? new Router.Reply(404, "text/plain", new byte[0]) : new Router.Reply(200, "image/jpeg", picture);
        });

        // The goods of a received order not yet evaluated, each with the tags it may be given.
        r.get("fauna/evaluate/orderGoodsToEvaluate/auth", req -> {
            JsonObject order = s.find("orders", "id", req.param("orderId"));
            String problem = evaluateProblem(order, req.userId());
            if (problem != null) {
                return Envelope.fail(problem);
            }
            JsonArray out = new JsonArray();
            for (JsonObject g : orderGoods(order)) {
                JsonObject v = new JsonObject();
                v.add("goodsId", g.get("goodsId"));
                v.add("spuId", g.get("spuId"));
                v.add("goodsImg", g.get("goodsImg"));
                v.add("evaluateTags", Router.GSON.toJsonTree(s.rows("evaluateTags", t -> !"buyer".equals(State.str(t, "tagGroup")))));
                out.add(v);
            }
            return Envelope.ok(out);
        });

        // Each goods of the order gets an evaluation (what the goods page lists), the store its
        // scores; the order counts as evaluated and the evaluation earns its points.
        r.post("fauna/evaluate/evaluateOrder/auth", req -> {
            JsonObject order = s.find("orders", "id", req.param("orderId"));
            String problem = evaluateProblem(order, req.userId());
            if (problem != null) {
                return Envelope.fail(problem);
            }
            JsonObject p = req.jsonObject();
            JsonObject scores = p.has("sellerEvaluate") ? p.getAsJsonObject("sellerEvaluate") : new JsonObject();
            for (String f : new String[]{"qualityScore", "logisticsScore", "serviceScore"}) {
                if (!scores.has(f) || scores.get(f).getAsFloat() < 1) {
                    return Envelope.fail("请填写店铺评分！");
                }
            }
            JsonArray goods = p.has("goodsEvaluate") ? p.getAsJsonArray("goodsEvaluate") : new JsonArray();
            List<JsonObject> items = orderGoods(order);
            if (goods.size() != items.size()) {
                return Envelope.fail("请对商品进行评价！");
            }
            for (int i = 0; i < goods.size(); i++) {
                JsonObject e = goods.get(i).getAsJsonObject();
                if (!"G".equals(State.str(e, "level")) && !"N".equals(State.str(e, "level")) && !"B".equals(State.str(e, "level"))
                        || !String.valueOf(State.str(items.get(i), "goodsId")).equals(State.str(e, "goodsId"))) {
                    return Envelope.fail("请对商品进行评价！");
                }
            }
            JsonObject user = req.user();
            String now = LocalDateTime.now().format(TIME);
            for (int i = 0; i < goods.size(); i++) {
                JsonObject e = goods.get(i).getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", s.nextId());
                row.add("spuId", items.get(i).get("spuId"));
                row.add("goodsId", e.get("goodsId"));
                row.add("orderId", order.get("id"));
                row.add("userId", user.get("id"));
                row.add("userName", user.get("nickName"));
                row.add("userPhoto", user.get("userPhoto"));
                row.add("level", e.get("level"));
                row.add("content", e.get("content"));
                row.add("pics", e.has("pics") ? e.get("pics") : new JsonArray());
                row.add("tagIds", e.has("evaluateTags") ? e.get("evaluateTags") : new JsonArray());
                row.addProperty("gmtEvaluate", now);
                s.table("evaluations").add(row);
            }
            JsonObject storeScores = scores.deepCopy();
            storeScores.add("orderId", order.get("id"));
            storeScores.add("storeId", order.get("storeId"));
            storeScores.add("userId", user.get("id"));
            storeScores.addProperty("gmtEvaluate", now);
            s.table("storeEvaluations").add(storeScores);
            order.addProperty("buyerEvaluate", 1);
            addPoints(s, req.userId(), "produce", 20, "evaluate", "评价奖励");
            return Envelope.ok();
        });

        // The user's evaluations, newest first, with their goods.
        r.post("fauna/evaluate/allEvaluateList/auth", req -> {
            JsonObject p = req.jsonObject();
            final String uid = String.valueOf(req.userId());
            List<JsonObject> mine = s.rows("evaluations", o -> uid.equals(State.str(o, "userId")));
            mine.sort(Comparator.comparing((JsonObject o) -> String.valueOf(State.str(o, "gmtEvaluate"))).thenComparingLong(o -> State.lng(o, "id", 0)).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject e : Catalog.page(mine, (int) State.lng(p, "start", 0), (int) State.lng(p, "pageSize", 15))) {
                JsonObject v = new JsonObject();
                for (String f : new String[]{"userId", "userName", "userPhoto", "content", "gmtEvaluate"}) {
                    v.add(f, e.get(f));
                }
                v.add("picList", e.has("pics") ? e.get("pics") : new JsonArray());
                JsonObject spu = Catalog.spu(s, State.lng(e, "spuId", -1));
                if (spu != null) {
                    v.add("goodsName", spu.get("goodsName"));
                    v.add("goodsImg", spu.get("spuImg"));
                }
                out.add(v);
            }
            return Envelope.ok(out);
        });

        // A buyer as the stores see them: orders, the average of the scores stores gave (table
        // "buyerEvaluations" {buyerId, score, tagIds}) and how often each tag was given.
        r.get("fauna/evaluate/buyerEvaluateMeta", req -> {
            JsonObject buyer = s.account(req.longParam("userId") == null ? -1 : req.longParam("userId"));
            if (buyer == null) {
                return Envelope.fail("用户不存在");
            }
            final String uid = State.str(buyer, "id");
            JsonObject v = new JsonObject();
            for (String f : new String[]{"nickName", "userName", "userPhoto"}) {
                v.add(f, buyer.get(f));
            }
            v.add("userId", buyer.get("id"));
            v.addProperty("orderCount", s.rows("orders", o -> uid.equals(State.str(o, "userId"))).size());
            List<JsonObject> given = s.rows("buyerEvaluations", o -> uid.equals(State.str(o, "buyerId")));
            if (!given.isEmpty()) {
                double sum = 0;
                for (JsonObject g : given) {
                    sum += g.get("score").getAsDouble();
                }
                v.addProperty("dispScore", String.format("%.1f", sum / given.size()));
            }
            Map<String, Long> tagCounts = new HashMap<>();
            for (JsonObject g : given) {
                for (String t : HomeRoutes.strings(g.get("tagIds"))) {
                    tagCounts.merge(t, 1L, Long::sum);
                }
            }
            JsonArray tags = new JsonArray();
            for (JsonObject t : s.rows("evaluateTags", o -> tagCounts.containsKey(State.str(o, "id")))) {
                JsonObject agg = t.deepCopy();
                agg.addProperty("count", tagCounts.get(State.str(t, "id")));
                tags.add(agg);
            }
            v.add("tagsAggs", tags);
            return Envelope.ok(v);
        });

        r.get("fauna/invoice/queryInvoiceItemList/auth", req -> Envelope.ok(s.seed("invoiceItems")));

        // An order invoice application: with applyId that application (and the notes on it),
        // without one the title of the user's latest application to fill in a new one.
        r.get("fauna/invoice/getTitleByApplyId/auth", req -> invoiceTitle(s, req, "invoices"));

        r.get("fauna/contractInvoice/getTitleByApplyId/auth", req -> invoiceTitle(s, req, "contractInvoices"));

        // Applies for (or, with id, changes) the invoice of one of the user's orders.
        r.post("fauna/invoice/applyInvoiceAction/auth", req -> {
            JsonObject p = req.jsonObject();
            String problem = invoiceProblem(p);
            if (problem == null && (State.isEmpty(State.str(p, "mailAddress")) || !p.has("invoiceItemList"))) {
                problem = State.isEmpty(State.str(p, "mailAddress")) ? "发票邮寄地址不能为空！" : "开票项目不能为空！";
            }
            if (problem != null) {
                return Envelope.fail(problem);
            }
            Long user = req.userId();
            JsonObject order = s.find("orders", "id", State.str(p, "orderId"));
            JsonObject invoice = p.has("id") ? s.find("invoices", "id", State.str(p, "id")) : null;
            if (order == null || !String.valueOf(user).equals(State.str(order, "userId"))
                    || p.has("id") && (invoice == null || !State.str(order, "id").equals(State.str(invoice, "orderId")))) {
                return Envelope.fail("订单不存在");
            }
            if (invoice == null && order.has("invoiceApplyId")) {
                return Envelope.fail("该订单已申请开票");
            }
            if (invoice == null) {
                invoice = new JsonObject();
                invoice.addProperty("id", s.nextId());
                invoice.addProperty("userId", user);
                invoice.add("orderId", order.get("id"));
                invoice.add("invoiceAmount", order.get("orderAmount"));
                s.table("invoices").add(invoice);
                order.add("invoiceApplyId", invoice.get("id"));
            }
            fillInvoice(invoice, p);
            return Envelope.ok();
        });

        // The fees of the user's membership contract that may still be invoiced ("contractFees"
        // {userId, key Y|T, displayName, amount} less what earlier applications covered).
        r.get("fauna/contractInvoice/queryContractInoviceItem/auth", req -> {
            JsonObject v = new JsonObject();
            for (JsonObject fee : contractFees(s, req.userId())) {
                JsonObject item = new JsonObject();
                item.add("key", fee.get("key"));
                item.add("displayName", fee.get("displayName"));
                item.addProperty("isCheck", false);
                item.add("invoiceAmount", fee.get("left"));
                v.add("Y".equals(State.str(fee, "key")) ? "annualFeeInvoiceView" : "technologyFeeInvoiceItem", item);
            }
            return Envelope.ok(v);
        });

        // An invoice of contract fees: of the fee named by invoiceItem (Y, T or ALL), else of those
        // whose amounts make up invoiceAmount.
        r.post("fauna/contractInvoice/applyContractAction/auth", req -> {
            JsonObject p = req.jsonObject();
            String problem = invoiceProblem(p);
            if (problem == null && State.isEmpty(State.str(p, "certificatesBusinessImg"))) {
                problem = "请上传营业执照";
            }
            if (problem != null) {
                return Envelope.fail(problem);
            }
            String key = State.str(p, "invoiceItem");
            BigDecimal amount = p.has("invoiceAmount") ? p.get("invoiceAmount").getAsBigDecimal() : BigDecimal.ZERO;
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject fee : contractFees(s, req.userId())) {
                if (fee.get("left").getAsBigDecimal().signum() > 0) {
                    open.add(fee);
                }
            }
            List<JsonObject> covered = new ArrayList<>();
            for (JsonObject fee : open) {
                if (key != null ? "ALL".equals(key) || key.equals(State.str(fee, "key")) : sum(open).compareTo(amount) == 0) {
                    covered.add(fee);
                }
            }
            for (int i = 0; key == null && covered.isEmpty() && i < open.size(); i++) {
                if (open.get(i).get("left").getAsBigDecimal().compareTo(amount) == 0) {
                    covered.add(open.get(i));
                }
            }
            if (covered.isEmpty()) {
                return Envelope.fail("没有可开票的费用");
            }
            BigDecimal sum = sum(covered);
            JsonObject invoice = new JsonObject();
            invoice.addProperty("id", s.nextId());
            invoice.addProperty("userId", req.userId());
            fillInvoice(invoice, p);
            invoice.addProperty("invoiceAmount", sum);
            JsonArray keys = new JsonArray();
            covered.forEach(f -> keys.add(f.get("key")));
            invoice.add("feeKeys", keys);
            invoice.addProperty("invoiceItem", covered.size() > 1 ? "ALL" : State.str(covered.get(0), "key"));
            s.table("contractInvoices").add(invoice);
            return Envelope.ok();
        });

        r.get("fauna/orderPrize/queryPointTurntable/auth", req -> {
            final String uid = String.valueOf(req.userId());
            List<JsonObject> prizes = s.rows("pointTurntable", o -> uid.equals(State.str(o, "userId")));
            prizes.sort(Comparator.comparing((JsonObject o) -> String.valueOf(State.str(o, "gmtCreate"))).reversed());
            // No prizes at all: no data, which the page shows as its empty view.
            return prizes.isEmpty() ? Envelope.ok() : Envelope.ok(Router.GSON.toJsonTree(Catalog.page(prizes, req.intParam("start", 0), req.intParam("pageSize", 15))));
        });
    }

    /** The title an invoice needs (its unit's name and tax number), or null when it has them. */
    private static String invoiceProblem(JsonObject p) {
        if (State.isEmpty(State.str(p, "companyName"))) {
            return "单位名称不能为空！";
        }
        return State.isEmpty(State.str(p, "markCode")) ? "纳税人识别号不能为空！" : null;
    }

    private static final String[] INVOICE_FIELDS = {"companyName", "markCode", "companyAddress", "accountBank", "accountNum",
            "mailAddress", "mobilePhone", "certificatesBusinessImg", "certificatesTaxImg", "certificatesCompanyImg",
            "isDetailed", "invoiceItemList", "invoiceItem", "orderId"};

    private static void fillInvoice(JsonObject invoice, JsonObject p) {
        for (String f : INVOICE_FIELDS) {
            if (p.has(f)) {
                invoice.add(f, p.get(f));
            }
        }
        invoice.addProperty("applyStatus", "DSH");
        invoice.addProperty("gmtCreate", LocalDateTime.now().format(TIME));
    }

    private static Object invoiceTitle(State s, Req req, String table) throws java.io.IOException {
        final String uid = String.valueOf(req.userId());
        Long applyId = req.longParam("applyId");
        List<JsonObject> mine = s.rows(table, o -> uid.equals(State.str(o, "userId")));
        if (applyId != null) {
            for (JsonObject o : mine) {
                if (applyId.equals(State.lng(o, "id", -1))) {
                    return Envelope.ok(o.deepCopy());
                }
            }
            return Envelope.fail("发票申请不存在");
        }
        if (mine.isEmpty()) {
            return Envelope.ok();
        }
        JsonObject latest = mine.get(mine.size() - 1);
        JsonObject v = new JsonObject();
        for (String f : INVOICE_FIELDS) {
            if (latest.has(f) && !"orderId".equals(f) && !f.startsWith("invoiceItem")) {
                v.add(f, latest.get(f));
            }
        }
        return Envelope.ok(v);
    }

    private static BigDecimal sum(List<JsonObject> fees) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject f : fees) {
            sum = sum.add(f.get("left").getAsBigDecimal());
        }
        return sum;
    }

    /** The user's contract fees, each with what is "left" to invoice after earlier contract invoices. */
    private static List<JsonObject> contractFees(State s, Long user) {
        List<JsonObject> fees = new ArrayList<>();
        for (JsonObject fee : s.rows("contractFees", o -> String.valueOf(user).equals(State.str(o, "userId")))) {
            JsonObject f = fee.deepCopy();
            boolean invoiced = false;
            for (JsonObject inv : s.rows("contractInvoices", o -> String.valueOf(user).equals(State.str(o, "userId")))) {
                invoiced |= HomeRoutes.strings(inv.get("feeKeys")).contains(State.str(fee, "key"));
            }
            f.add("left", invoiced ? new com.google.gson.JsonPrimitive(0) : fee.get("amount"));
            fees.add(f);
        }
        return fees;
    }

    /** Why the order cannot be evaluated by the user now (not theirs, evaluated, not received, no goods), or null. */
    private static String evaluateProblem(JsonObject order, Long user) {
        if (order == null || !String.valueOf(user).equals(State.str(order, "userId"))) {
            return "订单不存在";
        } else if (State.lng(order, "buyerEvaluate", 0) > 0) {
            return "该订单已评价";
        } else if (!"YSH".equals(State.str(order, "status")) && !"BFQS".equals(State.str(order, "status"))) {
            return "订单确认收货后才能评价";
        }
        return orderGoods(order).isEmpty() ? "该订单暂无需要评价的商品" : null;
    }

    /** An order's goods: its "items". */
    static List<JsonObject> orderGoods(JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        if (order.has("items")) {
            order.getAsJsonArray("items").forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    /** A CouponInfo of a user's coupon: its store's name and picture, its dates and its rule in words. */
    private static JsonObject couponView(State s, JsonObject c) {
        JsonObject v = c.deepCopy();
        v.add("couponsId", c.has("storeCouponsId") ? c.get("storeCouponsId") : c.get("id"));
        JsonObject store = c.has("storeId") ? Catalog.store(s, State.lng(c, "storeId", -1)) : null;
        if (store != null) {
            v.add("storeName", store.get("storeName"));
            v.add("storeImg", store.get("storePhoto"));
        } else if (!v.has("storeName")) {
            v.addProperty("storeName", "平台通用");
        }
        for (String f : new String[]{"startTime", "endTime"}) {
            if (!v.has(f + "Str") && c.has(f)) {
                v.addProperty(f + "Str", State.str(c, f).substring(0, 10));
            }
        }
        if (!v.has("couponsValueRuleDesc")) {
            long amount = State.lng(c, "couponsAmount", 0);
            v.addProperty("couponsValueRuleDesc", amount > 0 ? "满" + amount + "元可用" : "无门槛");
        }
        return v;
    }

    private static JsonObject signIn(State s, Long user, LocalDate date) {
        for (JsonObject o : s.rows("signIns", o -> String.valueOf(user).equals(State.str(o, "userId")))) {
            if (date.toString().equals(State.str(o, "date"))) {
                return o;
            }
        }
        return null;
    }

    /** How many days in a row the user signed, ending with the given day. */
    private static int streak(State s, Long user, LocalDate last) {
        int n = 0;
        while (signIn(s, user, last.minusDays(n)) != null) {
            n++;
        }
        return n;
    }

    /** Adds (produce) or takes (consume) points from the user's balance and records the change. */
    static void addPoints(State s, Long user, String type, long point, String name, String nameValue) {
        JsonObject account = s.account(user);
        account.addProperty("payPoints", State.lng(account, "payPoints", 0) + ("consume".equals(type) ? -point : point));
        JsonObject d = new JsonObject();
        d.addProperty("id", s.nextId());
        d.addProperty("userId", user);
        d.addProperty("pointType", type);
        d.addProperty("point", "consume".equals(type) ? -point : point);
        d.addProperty("pointName", name);
        d.addProperty("pointNameValue", nameValue);
        d.addProperty("datetime", LocalDateTime.now().format(TIME));
        s.table("pointDetails").add(d);
    }

    private static JsonArray months(State s, Long user, boolean newestFirst) {
        Map<String, long[]> sums = new TreeMap<>(newestFirst ? Comparator.<String>reverseOrder() : Comparator.<String>naturalOrder());
        for (JsonObject o : s.rows("pointDetails", o -> String.valueOf(user).equals(State.str(o, "userId")))) {
            long[] sum = sums.computeIfAbsent(State.str(o, "datetime").substring(0, 7), k -> new long[2]);
            sum["consume".equals(State.str(o, "pointType")) ? 1 : 0] += Math.abs(State.lng(o, "point", 0));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, long[]> e : sums.entrySet()) {
            if (!newestFirst && e.getValue()[0] == 0) {
                continue;
            }
            JsonObject m = new JsonObject();
            m.addProperty("monthTime", e.getKey());
            m.addProperty("point", e.getValue()[0]);
            m.addProperty("consumePoint", e.getValue()[1]);
            out.add(m);
        }
        return out;
    }

    /** The user's point rows that pass the filter, newest first, one page of PageParam start/pageSize. */
    private static JsonArray details(State s, Long user, Predicate<JsonObject> filter, JsonObject p) {
        List<JsonObject> rows = s.rows("pointDetails", o -> String.valueOf(user).equals(State.str(o, "userId")) && filter.test(o));
        rows.sort(Comparator.comparing((JsonObject o) -> State.str(o, "datetime")).thenComparingLong(o -> State.lng(o, "id", 0)).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject o : Catalog.page(rows, (int) State.lng(p, "start", 0), (int) State.lng(p, "pageSize", 10))) {
            JsonObject v = o.deepCopy();
            v.addProperty("monthTime", State.str(o, "datetime").substring(0, 7));
            v.addProperty("yearTime", State.str(o, "datetime").substring(0, 4));
            out.add(v);
        }
        return out;
    }
}
