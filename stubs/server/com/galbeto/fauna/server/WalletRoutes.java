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
 * (the wallet's yearly interest rate on each day of the week, Monday first) and "walletContract" (title, body).
 */
public final class WalletRoutes {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private WalletRoutes() {
    }

    public static void register(Router r, final State s) {
        // The app asks for it at "<address>/" + "/fauna/...": the doubled slash makes "fauna" the URL's host part.
        Router.Handler contract = req -> {
            JsonObject page = s.seed("walletContract").getAsJsonObject();
            String html = "<html><head><meta charset=\"UTF-8\"><title>" + State.str(page, "title") + "</title></head><body>"
                    + State.str(page, "body") + "</body></html>";
            return new Router.Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        };
        r.get("fauna/loan/walletContract", contract);
        r.get("loan/walletContract", contract);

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
                    : "<h1>银联支付</h1><p>充值金额：" + Catalog.money(OrderPayRoutes.amount(payment, "amount"))
                    + "元</p><p>银行支付通道未接通，本次充值未支付。</p>";
            String html = "<html><head><meta charset=\"UTF-8\"><title>银联支付</title></head><body>" + body + "</body></html>";
            return new Router.Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        });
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
