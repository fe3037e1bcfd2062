// Stand-in for the shop's server: the wallet (deposit account): its service contract, interest rates,
// top-up requests, withdrawals with an SMS code and the bound bank cards (WalletApi).
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;

/**
 * Tables: "wallets" {userId, availableAmount, frozenAmount, interestAmount}; "creditAccounts" (isAgreeDeposit);
 * "walletBills" {id, userId, billType pay|withdraw|topUp, amount, cardNo, bankName, gmtCreate}; "bankCards"
 * (the app's BankInfo with userId); "payments" (top-ups handed to the bank's pay page); seed "depositRates"
 * (the wallet's yearly interest rate on each day of the week, Monday first) and "walletContract" (title, body);
 * "repayPlans" and "frozenAmounts" (installment credit, see registerLoans and drawn).
 */
public final class WalletRoutes {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private WalletRoutes() {
    }

    public static void register(Router r, final State s) {
        registerCards(r, s);
        registerBills(r, s);
        registerLoans(r, s);
        r.get("fauna/loan/walletContract", req -> {
            JsonObject page = s.seed("walletContract").getAsJsonObject();
            String html = "<html><head><meta charset=\"UTF-8\"><title>" + State.str(page, "title") + "</title></head><body>"
                    + State.str(page, "body") + "</body></html>";
            return new Router.Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        });

        // Agreeing to the contract opens the wallet (empty) and marks the credit info.
        r.get("fauna/deposit/agreeDeposit/auth", req -> {
            Long user = req.userId();
            if (s.find("wallets", "userId", user) == null) {
                JsonObject w = new JsonObject();
                w.addProperty("userId", user);
                w.addProperty("availableAmount", 0);
                w.addProperty("frozenAmount", 0);
                s.table("wallets").add(w);
            }
            JsonObject credit = s.find("creditAccounts", "userId", user);
            if (credit == null) {
                credit = new JsonObject();
                credit.addProperty("userId", user);
                credit.addProperty("personId", user);
                credit.addProperty("isVerified", "N");
                credit.addProperty("isExistLoanAccount", "N");
                credit.addProperty("creditAmount", 0);
                s.table("creditAccounts").add(credit);
            }
            credit.addProperty("isAgreeDeposit", "Y");
            return Envelope.ok(true);
        });

        r.get("fauna/deposit/getInterestRateList/auth", req -> {
            LocalDate start;
            LocalDate end;
            try {
                start = LocalDate.parse(String.valueOf(req.param("startDate")), DAY);
                end = LocalDate.parse(String.valueOf(req.param("endDate")), DAY);
            } catch (DateTimeParseException e) {
                return Envelope.fail("日期有误");
            }
            JsonArray out = new JsonArray();
            long index = 1;
            for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                JsonObject rate = new JsonObject();
                rate.addProperty("dateStr", d.format(DAY));
                rate.addProperty("yearInterestRate", rate(s, d).toPlainString());
                rate.addProperty("index", index++);
                out.add(rate);
            }
            return Envelope.ok(out);
        });

        r.get("fauna/deposit/getInterestsDate/auth", req -> {
            LocalDate today = LocalDate.now();
            JsonObject v = new JsonObject();
            v.addProperty("depositDateStr", today.format(DAY));
            v.addProperty("interestsStartDateStr", today.plusDays(1).format(DAY));
            v.addProperty("firstInterestRevenueDateStr", today.plusDays(2).format(DAY));
            return Envelope.ok(v);
        });

        r.get("fauna/deposit/getBankCardList/auth", req -> {
            String cardType = req.param("cardType");
            boolean toWithdraw = "Y".equals(req.param("isToWithdraw"));
            JsonArray out = new JsonArray();
            for (JsonObject card : cards(s, req.userId())) {
                if ((cardType == null || cardType.equals(State.str(card, "sqCardType")))
                        && (!toWithdraw || "Y".equals(State.str(card, "isWithdrawVerified")))) {
                    out.add(card);
                }
            }
            return Envelope.ok(out);
        });

        r.get("fauna/deposit/getDefaultWithdrawBankCard/auth", req -> {
            JsonObject chosen = null;
            for (JsonObject card : cards(s, req.userId())) {
                if ("Y".equals(State.str(card, "isWithdrawVerified"))
                        && (chosen == null || "Y".equals(State.str(card, "isWithdrawDefault")))) {
                    chosen = card;
                }
            }
            return chosen == null ? Envelope.fail("没有可提现的银行卡") : Envelope.ok(chosen);
        });

        r.get("fauna/deposit/getDepositMessageVerifyCode/auth", req -> {
            s.issueSmsCode(State.str(req.user(), "mobilePhone"), "withdraw");
            return Envelope.ok(true);
        });

        r.post("fauna/deposit/withdrawFromDeposit/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject w = s.find("wallets", "userId", req.userId());
            if (w == null) {
                return Envelope.fail("您还未开通钱包");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(State.str(p, "amount")).setScale(2, RoundingMode.HALF_UP);
            } catch (RuntimeException e) {
                return Envelope.fail("请输入正确的提现金额");
            }
            if (amount.signum() <= 0) {
                return Envelope.fail("提现金额需大于0");
            }
            JsonObject card = null;
            for (JsonObject c : cards(s, req.userId())) {
                if ("Y".equals(State.str(c, "isWithdrawVerified")) && java.util.Objects.equals(State.str(c, "cardNo"), State.str(p, "cardNo"))) {
                    card = c;
                }
            }
            if (card == null) {
                return Envelope.fail("该银行卡不能提现");
            }
            if (!s.takeSmsCode(State.str(req.user(), "mobilePhone"), State.str(p, "verifyCode"))) {
                return Envelope.fail("验证码错误");
            }
            BigDecimal available = OrderPayRoutes.amount(w, "availableAmount");
            if (amount.compareTo(available.subtract(OrderPayRoutes.amount(w, "frozenAmount"))) > 0) {
                return Envelope.fail("提现金额不能大于可转出余额");
            }
            w.addProperty("availableAmount", available.subtract(amount));
            JsonObject bill = bill(s, req.userId(), "withdraw", amount.negate());
            bill.addProperty("cardNo", State.str(card, "cardNo"));
            bill.addProperty("bankName", State.str(card, "bankName"));
            return Envelope.ok(true);
        });

        // Money reaches the card the next working day.
        r.get("fauna/deposit/getWithdrawFromDepositSuccessDate/auth", req -> {
            LocalDate d = LocalDate.now().plusDays(1);
            while (d.getDayOfWeek().getValue() > 5) {
                d = d.plusDays(1);
            }
            return Envelope.ok(d.format(DAY));
        });

        // A top-up is paid on the bank's page, which no bank answers here: it stays unpaid.
        r.post("fauna/deposit/preDeposit/auth", req -> {
            JsonObject p = req.jsonObject();
            if (s.find("wallets", "userId", req.userId()) == null) {
                return Envelope.fail("您还未开通钱包");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(State.str(p, "amount")).setScale(2, RoundingMode.HALF_UP);
            } catch (RuntimeException e) {
                return Envelope.fail("请输入正确的充值金额");
            }
            String tradeNo = "D" + s.nextId();
            JsonObject payment = new JsonObject();
            payment.addProperty("tradeNo", tradeNo);
            payment.addProperty("userId", req.userId());
            payment.addProperty("payId", State.str(p, "payType"));
            payment.addProperty("amount", amount);
            payment.addProperty("purpose", "topUp");
            payment.addProperty("status", "WAIT");
            payment.addProperty("gmtCreate", now());
            s.table("payments").add(payment);
            JsonObject info = new JsonObject();
            info.addProperty("tradeNo", tradeNo);
            info.addProperty("totalAmount", Catalog.money(amount));
            info.addProperty("payUrl", req.baseUrl() + "fauna/deposit/bankPay?tradeNo=" + tradeNo);
            return Envelope.ok(info);
        });

        r.get("fauna/deposit/bankPay", req -> {
            JsonObject payment = s.find("payments", "tradeNo", req.param("tradeNo"));
            String body = payment == null ? "<p>支付单不存在</p>"
                    : "<h1>银联支付</h1><p>" + ("repay".equals(State.str(payment, "purpose")) ? "还款" : "充值") + "金额："
                    + Catalog.money(OrderPayRoutes.amount(payment, "amount"))
                    + "元</p><p>银行支付通道未接通，本次" + ("repay".equals(State.str(payment, "purpose")) ? "还款" : "充值") + "未支付。</p>";
            String html = "<html><head><meta charset=\"UTF-8\"><title>银联支付</title></head><body>" + body + "</body></html>";
            return new Router.Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    /**
     * Installment credit: the account's amounts, its repayment plans ("repayPlans" {id, userId, orderId, orderNo, amount,
     * repayDate, status wait|paid}) and frozen amounts, and their repayment by the wallet or an outside channel.
     */
    static void registerLoans(Router r, final State s) {
        r.post("fauna/loan/getRepayPlanInfoList/auth", req -> {
            JsonObject p = req.jsonObject();
            String monthEnd = LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth()).format(DAY);
            List<JsonObject> plans = s.rows("repayPlans", o -> String.valueOf(req.userId()).equals(State.str(o, "userId"))
                    && "wait".equals(State.str(o, "status"))
                    && (!"Y".equals(State.str(p, "isSetCurMonth")) || State.str(o, "repayDate").compareTo(monthEnd) <= 0)
                    && (State.str(p, "drawId") == null || String.valueOf(State.str(o, "id")).equals(State.str(p, "drawId"))));
            int start = (int) State.lng(p, "start", 0);
            int size = (int) State.lng(p, "pageSize", 10);
            JsonArray out = new JsonArray();
            for (int i = start; i < plans.size() && i < start + size; i++) {
                JsonObject plan = plans.get(i);
                String amount = Catalog.money(OrderPayRoutes.amount(plan, "amount"));
                LocalDate due = LocalDate.parse(State.str(plan, "repayDate"), DAY);
                long overdue = Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(due, LocalDate.now()));
                JsonObject v = new JsonObject();
                v.add("id", plan.get("id"));
                v.add("drawId", plan.get("id"));
                v.addProperty("status", overdue > 0 ? "overdue" : "normal");
                // Zero or less: the days left before interest runs.
                v.addProperty("countFeeDays", -java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), due));
                v.addProperty("repayAmountStr", amount);
                v.addProperty("repayPrincipalStr", amount);
                v.addProperty("repayFeeStr", "0.00");
                v.addProperty("preRepayAmountStr", amount);
                v.addProperty("preRepayPrincipalStr", amount);
                v.addProperty("preRepayFeeStr", "0.00");
                v.addProperty("curPhasesNum", 1);
                v.addProperty("overdueDays", overdue);
                v.addProperty("expireDays", Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), due)));
                v.addProperty("lastRepayTimeStr", State.str(plan, "repayDate"));
                v.addProperty("remark", "订单" + State.str(plan, "orderNo"));
                v.addProperty("isPaydown", "N");
                out.add(v);
            }
            return Envelope.ok(out);
        });

        // The amounts frozen on the credit line for orders paid before receipt (pre-authorised), newest first.
        r.post("fauna/loan/getFrozenAmountDetailList/auth", req -> {
            JsonObject p = req.jsonObject();
            final String uid = String.valueOf(req.userId());
            JsonArray statuses = p.has("statusList") ? p.getAsJsonArray("statusList") : new JsonArray();
            List<JsonObject> frozen = s.rows("frozenAmounts", o -> uid.equals(State.str(o, "userId"))
                    && (State.isEmpty(State.str(p, "frozenBizType")) || State.str(p, "frozenBizType").equals(State.str(o, "frozenBizType")))
                    && (statuses.size() == 0 || statuses.contains(o.get("status"))));
            java.util.Collections.reverse(frozen);
            int start = (int) State.lng(p, "start", 0);
            int size = (int) State.lng(p, "pageSize", 10);
            JsonArray out = new JsonArray();
            for (int i = start; i < frozen.size() && i < start + size; i++) {
                JsonObject f = frozen.get(i);
                JsonObject v = new JsonObject();
                v.add("id", f.get("id"));
                v.add("orderId", f.get("orderId"));
                v.add("loanAccountId", f.get("userId"));
                v.add("status", f.get("status"));
                v.add("frozenBizType", f.get("frozenBizType"));
                v.addProperty("frozenAmountStr", Catalog.money(OrderPayRoutes.amount(f, "amount")));
                v.addProperty("payAmountStr", Catalog.money(OrderPayRoutes.amount(f, "amount")));
                v.addProperty("createDateStr", State.str(f, "gmtCreate"));
                v.addProperty("remark", "订单" + State.str(f, "orderNo"));
                v.addProperty("refIdRemark", State.str(f, "orderNo"));
                out.add(v);
            }
            return Envelope.ok(out);
        });

        // Repayment by the wallet: the chosen plans (or an order's frozen amount) are paid from the balance and free the credit line.
        r.post("fauna/loan/repayByPhases/auth", req -> {
            JsonObject p = req.jsonObject();
            Object found = repayItems(s, req.userId(), p);
            if (found instanceof String) {
                return Envelope.fail((String) found);
            }
            List<JsonObject> items = cast(found);
            JsonObject w = s.find("wallets", "userId", req.userId());
            if (w == null) {
                return Envelope.fail("您还未开通钱包");
            }
            BigDecimal total = repayTotal(items);
            BigDecimal available = OrderPayRoutes.amount(w, "availableAmount");
            if (total.compareTo(available.subtract(OrderPayRoutes.amount(w, "frozenAmount"))) > 0) {
                return Envelope.fail("钱包余额不足，可用余额" + Catalog.money(available) + "元");
            }
            w.addProperty("availableAmount", available.subtract(total));
            JsonArray orderIds = new JsonArray();
            JsonObject credit = s.find("creditAccounts", "userId", req.userId());
            for (JsonObject item : items) {
                String bucket = item.has("frozenBizType") ? "frozenAmount" : "usedAmount";
                item.addProperty("status", "frozenAmount".equals(bucket) ? "repaid" : "paid");
                item.addProperty("repayTime", now());
                credit.addProperty(bucket, OrderPayRoutes.amount(credit, bucket).subtract(OrderPayRoutes.amount(item, "amount")).max(BigDecimal.ZERO));
                orderIds.add(item.get("orderId"));
            }
            bill(s, req.userId(), "repay", total.negate()).add("orderIdList", orderIds);
            return Envelope.ok(true);
        });

        // Repayment through Alipay or the bank's page: the request is handed to the channel, which no one answers here (it stays unpaid).
        r.post("fauna/loan/getPhasesRepayStr/auth", req -> {
            JsonObject p = req.jsonObject();
            Object found = repayItems(s, req.userId(), p);
            if (found instanceof String) {
                return Envelope.fail((String) found);
            }
            BigDecimal total = repayTotal(cast(found));
            String tradeNo = "R" + s.nextId();
            JsonObject payment = new JsonObject();
            payment.addProperty("tradeNo", tradeNo);
            payment.addProperty("userId", req.userId());
            payment.addProperty("payId", State.isEmpty(State.str(p, "payType")) ? "alipay" : State.str(p, "payType"));
            payment.addProperty("amount", total);
            payment.addProperty("purpose", "repay");
            payment.addProperty("status", "WAIT");
            payment.addProperty("gmtCreate", now());
            s.table("payments").add(payment);
            JsonObject info = new JsonObject();
            info.addProperty("tradeNo", tradeNo);
            info.addProperty("totalAmount", Catalog.money(total));
            info.addProperty("requestParam", "out_trade_no=" + tradeNo + "&total_amount=" + Catalog.money(total) + "&subject=还款");
            info.addProperty("payUrl", req.baseUrl() + "fauna/deposit/bankPay?tradeNo=" + tradeNo);
            return Envelope.ok(info);
        });
    }

    /** The unpaid plans named by repayPlanIdList, or else the pending frozen amount of orderId; a message when there is none. */
    private static Object repayItems(State s, Long userId, JsonObject p) {
        final String uid = String.valueOf(userId);
        JsonArray ids = p.has("repayPlanIdList") && p.get("repayPlanIdList").isJsonArray() ? p.getAsJsonArray("repayPlanIdList") : new JsonArray();
        List<JsonObject> items = ids.size() > 0
                ? s.rows("repayPlans", o -> uid.equals(State.str(o, "userId")) && "wait".equals(State.str(o, "status")) && ids.contains(o.get("id")))
                : s.rows("frozenAmounts", o -> uid.equals(State.str(o, "userId")) && "pending".equals(State.str(o, "status"))
                        && String.valueOf(State.str(o, "orderId")).equals(State.str(p, "orderId")));
        if (items.isEmpty() || (ids.size() > 0 && items.size() != ids.size())) {
            return "该账单不存在或已还清";
        }
        return items;
    }

    private static BigDecimal repayTotal(List<JsonObject> items) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject item : items) {
            total = total.add(OrderPayRoutes.amount(item, "amount"));
        }
        return total;
    }

    @SuppressWarnings("unchecked")
    private static List<JsonObject> cast(Object o) {
        return (List<JsonObject>) o;
    }

    /**
     * Orders paid from the credit line: drawn ones are to be repaid by the product's free days ("repayPlans");
     * frozen ones wait for the goods ("frozenAmounts" {id, userId, orderId, orderNo, amount, frozenBizType preAuth, status pending|repaid}).
     */
    static void drawn(State s, Long userId, List<JsonObject> orders, String bucket) {
        if ("frozenAmount".equals(bucket)) {
            for (JsonObject o : orders) {
                JsonObject f = new JsonObject();
                f.addProperty("id", s.nextId());
                f.addProperty("userId", userId);
                f.add("orderId", o.get("id"));
                f.add("orderNo", o.get("orderNo"));
                f.addProperty("amount", OrderPayRoutes.amount(o, "orderAmount"));
                f.addProperty("frozenBizType", "preAuth");
                f.addProperty("status", "pending");
                f.addProperty("gmtCreate", now());
                s.table("frozenAmounts").add(f);
            }
        }
        if (!"usedAmount".equals(bucket)) {
            return;
        }
        JsonArray products = s.table("loanProducts");
        long days = products.size() == 0 ? 30 : State.lng(products.get(0).getAsJsonObject(), "freeFeeDays", 30);
        for (JsonObject o : orders) {
            JsonObject plan = new JsonObject();
            plan.addProperty("id", s.nextId());
            plan.addProperty("userId", userId);
            plan.add("orderId", o.get("id"));
            plan.add("orderNo", o.get("orderNo"));
            plan.addProperty("amount", OrderPayRoutes.amount(o, "orderAmount"));
            plan.addProperty("repayDate", LocalDate.now().plusDays(days).format(DAY));
            plan.addProperty("status", "wait");
            s.table("repayPlans").add(plan);
        }
    }

    /** The wallet's bills: its "walletBills", newest first, as the app's trade records. */
    static void registerBills(Router r, final State s) {
        r.post("fauna/deposit/getTradeRecordList/auth", req -> {
            JsonObject p = req.jsonObject();
            final String uid = String.valueOf(req.userId());
            List<JsonObject> bills = s.rows("walletBills", b -> uid.equals(State.str(b, "userId")));
            java.util.Collections.reverse(bills);
            int start = (int) State.lng(p, "start", 0);
            int size = (int) State.lng(p, "pageSize", 20);
            JsonArray out = new JsonArray();
            for (int i = start; i < bills.size() && i < start + size; i++) {
                out.add(trade(bills.get(i)));
            }
            return Envelope.ok(out);
        });

        r.get("fauna/deposit/getTradeRecord/auth", req -> {
            for (JsonObject b : s.rows("walletBills", b -> String.valueOf(req.userId()).equals(State.str(b, "userId")))) {
                if (String.valueOf(State.str(b, "id")).equals(req.param("tradeRecordKey"))) {
                    return Envelope.ok(trade(b));
                }
            }
            return Envelope.fail("该账单不存在");
        });
    }

    /** {billType: {tradeReasonType, what it reads as}}. */
    private static final String[][] BILL_TYPES = {{"pay", "zfdd", "支付订单"}, {"withdraw", "tx", "提现"},
            {"topUp", "zjdcpcr", "充值"}, {"repay", "hk", "还款"}};

    private static JsonObject trade(JsonObject b) {
        BigDecimal amount = OrderPayRoutes.amount(b, "amount");
        JsonObject t = new JsonObject();
        t.add("id", b.get("id"));
        t.addProperty("paymentRecordKey", State.str(b, "id"));
        t.addProperty("tradeAmountStr", Catalog.money(amount.abs()));
        t.addProperty("tradeType", amount.signum() < 0 ? "out" : "in");
        t.addProperty("tradeTypeDisplay", amount.signum() < 0 ? "支出" : "收入");
        for (String[] type : BILL_TYPES) {
            if (type[0].equals(State.str(b, "billType"))) {
                t.addProperty("tradeReasonType", type[1]);
                t.addProperty("tradeReasonTypeDisplay", type[2]);
            }
        }
        t.addProperty("tradeSrcType", "wallet");
        t.addProperty("tradeSrcTypeDisplay", "钱包余额");
        t.addProperty("status", "success");
        t.addProperty("createTimeStr", State.str(b, "gmtCreate"));
        t.add("depositAccountId", b.get("userId"));
        if (b.has("cardNo")) {
            JsonObject attrs = new JsonObject();
            attrs.add("cardNo", b.get("cardNo"));
            attrs.add("bankName", b.get("bankName"));
            t.add("attrMap", attrs);
        }
        if (b.has("orderIdList")) {
            t.addProperty("refIds", b.get("orderIdList").toString());
        }
        return t;
    }

    /** Bank cards: the bank a card number belongs to, the card's verification by an SMS code to its bound mobile, removal. */
    static void registerCards(Router r, final State s) {
        r.get("fauna/deposit/getBankCardBaseInfo/auth", req -> {
            JsonObject bank = bank(s, req.param("cardNo"));
            return bank == null ? Envelope.fail("未能识别该银行卡") : Envelope.ok(bank);
        });

        // The loan files (ID card and bank card photos), kept with the stand-in's uploads.
        r.post("fauna/loan/uploadFile/auth", req -> {
            String url = MerchantRoutes.picture(s, req, "loan");
            return url == null ? Envelope.fail("请选择图片") : Envelope.ok(url);
        });

        r.get("fauna/deposit/sendWithdrawCardVerifyCode/auth", req -> {
            String mobile = req.param("bindMobile");
            if (State.isEmpty(mobile)) {
                return Envelope.fail("请输入银行预留手机号");
            }
            s.issueSmsCode(mobile, "bank card");
            return Envelope.ok();
        });

        // The card passes once its bound mobile confirms the code and its bank is known; a refused card is sent again with its cardId.
        r.post("fauna/deposit/postWithdrawCardVerify/auth", req -> {
            JsonObject p = req.jsonObject();
            String cardNo = String.valueOf(State.str(p, "cardNo")).replace(" ", "");
            JsonObject bank = bank(s, cardNo);
            if (bank == null || "CREDIT".equals(State.str(bank, "sqCardType"))) {
                return Envelope.fail("该卡不能用于提现");
            }
            for (String photo : new String[]{"idCardFrontUrl", "idCardBackUrl", "personPhotoUrl", "bankCardFrontUrl"}) {
                if (State.isEmpty(State.str(p, photo))) {
                    return Envelope.fail("请上传全部照片");
                }
            }
            if (!s.takeSmsCode(State.str(p, "bindMobile"), State.str(p, "verifyCode"))) {
                return Envelope.fail("验证码错误");
            }
            JsonObject card = null;
            for (JsonObject c : cards(s, req.userId())) {
                if (cardNo.equals(State.str(c, "cardNo")) || String.valueOf(State.str(c, "id")).equals(State.str(p, "cardId"))) {
                    card = c;
                }
            }
            if (card == null) {
                card = new JsonObject();
                card.addProperty("id", s.nextId());
                card.addProperty("userId", req.userId());
                card.addProperty("personId", req.userId());
                card.addProperty("isWithdrawDefault", cards(s, req.userId()).isEmpty() ? "Y" : "N");
                s.table("bankCards").add(card);
            }
            for (String f : new String[]{"name", "idCard", "bindMobile", "bankProvince", "bankCity",
                    "idCardFrontUrl", "idCardBackUrl", "personPhotoUrl", "bankCardFrontUrl"}) {
                card.add(f, p.get(f));
            }
            card.add("acctName", p.get("name"));
            card.add("idNo", p.get("idCard"));
            card.addProperty("cardNo", cardNo);
            card.addProperty("bankName", State.str(bank, "bankName"));
            card.addProperty("bankCode", State.str(bank, "bankCode"));
            card.addProperty("bankImage", State.str(bank, "bankImage"));
            card.addProperty("sqCardType", "deposit");
            card.addProperty("isWithdrawVerified", "Y");
            card.addProperty("verifyFlowInstanceId", State.lng(card, "id", 0));
            card.addProperty("verifyFlowStatus", "success");
            return Envelope.ok();
        });

        r.get("fauna/deposit/getCardVerifyInfo/auth", req -> {
            for (JsonObject c : cards(s, req.userId())) {
                if (String.valueOf(State.str(c, "id")).equals(req.param("cardId"))) {
                    JsonObject info = c.deepCopy();
                    info.add("cardId", c.get("id"));
                    return Envelope.ok(info);
                }
            }
            return Envelope.fail("银行卡不存在");
        });

        r.get("fauna/pay/removeUserBank/auth", req -> {
            for (JsonObject c : cards(s, req.userId())) {
                if (String.valueOf(State.str(c, "id")).equals(req.param("id"))) {
                    s.table("bankCards").remove(c);
                    return Envelope.ok();
                }
            }
            return Envelope.fail("银行卡不存在");
        });
    }

    /** The bank of a card number, by the number's first six digits (seed "cardBins"). */
    static JsonObject bank(State s, String cardNo) {
        String digits = cardNo == null ? "" : cardNo.replace(" ", "");
        for (JsonElement e : s.seed("cardBins").getAsJsonArray()) {
            if (digits.length() >= 12 && digits.startsWith(State.str(e.getAsJsonObject(), "bin"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** What the wallet page shows besides the balance: interest and whether a card can take withdrawals. */
    static void accountExtras(State s, Long userId, JsonObject w, JsonObject v) {
        boolean withdrawCard = false;
        for (JsonObject card : cards(s, userId)) {
            withdrawCard |= "Y".equals(State.str(card, "isWithdrawVerified"));
        }
        v.addProperty("hasWithdrawCard", withdrawCard ? "Y" : "N");
        if (w != null) {
            BigDecimal rate = rate(s, LocalDate.now().minusDays(1));
            BigDecimal yesterday = OrderPayRoutes.amount(w, "availableAmount").multiply(rate).divide(new BigDecimal(365), 2, RoundingMode.HALF_UP);
            v.addProperty("isDepositProductCountInterest", "Y");
            v.addProperty("interestRate", rate.toPlainString());
            v.addProperty("lastDayInterestRevenueAmountStr", Catalog.money(yesterday));
            v.addProperty("totalInterestRevenueAmountStr", Catalog.money(OrderPayRoutes.amount(w, "interestAmount")));
        }
    }

    static List<JsonObject> cards(State s, Long userId) {
        final String uid = String.valueOf(userId);
        return s.rows("bankCards", o -> uid.equals(State.str(o, "userId")));
    }

    static JsonObject bill(State s, Long userId, String type, BigDecimal amount) {
        JsonObject bill = new JsonObject();
        bill.addProperty("id", s.nextId());
        bill.addProperty("userId", userId);
        bill.addProperty("billType", type);
        bill.addProperty("amount", amount);
        bill.addProperty("gmtCreate", now());
        s.table("walletBills").add(bill);
        return bill;
    }

    private static BigDecimal rate(State s, LocalDate day) {
        JsonArray rates = s.seed("depositRates").getAsJsonArray();
        JsonElement e = rates.get(day.getDayOfWeek().getValue() - 1);
        return e.getAsBigDecimal();
    }

    private static String now() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(LocalDateTime.now());
    }
}
