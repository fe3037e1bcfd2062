// Stand-in for the shop's server: applying for installment credit (the applicant's identity and photos, a loan
// contract number, the settlement card validated for the contract), a drawn amount's detail and the receiving account's
// name (InstallmentApi).
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * Tables: "creditAccounts" (a granted credit line; applying stores the applicant's name, idCard, plateNumber and
 * photos in it, a validated settlement card opens its loan account: isVerified, isExistLoanAccount, tradeNo);
 * "loanContracts" {loanContractSn, userId, status new|validated, outCardNo}; "repayPlans" (WalletRoutes) and
 * "orders" for a draw's detail; seed "loanContract" (title, body), "cardBins", "loanProducts", "configs" (key, value).
 */
public final class InstallmentRoutes {
    private static final String[] APPLY_FIELDS = {"name", "idCard", "plateNumber", "idCardUrlOne", "idCardUrlTwo",
            "vehicleLicenseUrlOne", "vehicleLicenseUrlTwo", "productId"};

    private InstallmentRoutes() {
    }

    public static void register(Router r, final State s) {
        // Only a user granted a credit line applies; product 2 (credit) needs the ID card's two sides, others the vehicle licence's.
        r.post("fauna/loan/apply/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject credit = s.find("creditAccounts", "userId", req.userId());
            if (credit == null || OrderPayRoutes.amount(credit, "creditAmount").signum() <= 0) {
                return Envelope.fail("您暂无授信额度，不能申请");
            }
            if ("Y".equals(State.str(credit, "isExistLoanAccount"))) {
                return Envelope.fail("您已开通授信账户");
            }
            if (State.isEmpty(State.str(p, "name"))) {
                return Envelope.fail("请输入您的姓名");
            }
            if (!String.valueOf(State.str(p, "idCard")).matches("\\d{17}[0-9X]")) {
                return Envelope.fail("身份证号格式有误");
            }
            boolean idPhotos = State.lng(p, "productId", 0) == 2;
            for (String photo : idPhotos ? new String[]{"idCardUrlOne", "idCardUrlTwo"} : new String[]{"vehicleLicenseUrlOne", "vehicleLicenseUrlTwo"}) {
                if (State.isEmpty(State.str(p, photo))) {
                    return Envelope.fail("请上传证件照片");
                }
            }
            for (String f : APPLY_FIELDS) {
                if (p.has(f)) {
                    credit.add(f, p.get(f));
                }
            }
            credit.addProperty("applyTime", now());
            return Envelope.ok(true);
        });

        r.get("fauna/loan/genLoanContractSn/auth", req -> {
            JsonObject credit = s.find("creditAccounts", "userId", req.userId());
            if (credit == null || State.isEmpty(State.str(credit, "idCard"))) {
                return Envelope.fail("请先填写申请资料");
            }
            JsonObject contract = new JsonObject();
            String sn = "LC" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + s.nextId();
            contract.addProperty("loanContractSn", sn);
            contract.addProperty("userId", req.userId());
            contract.addProperty("status", "new");
            contract.addProperty("gmtCreate", now());
            s.table("loanContracts").add(contract);
            return Envelope.ok(sn);
        });

        // The contract page names the applicant, the credit line and the product's fees.
        r.get("fauna/loan/toLoanContractPage/auth", req -> {
            JsonObject contract = contract(s, req.userId(), req.param("loanContractSn"));
            JsonObject page = s.seed("loanContract").getAsJsonObject();
            String body;
            if (contract == null) {
                body = "<p>合同不存在</p>";
            } else {
                JsonObject credit = s.find("creditAccounts", "userId", req.userId());
                JsonArray products = s.table("loanProducts");
                JsonObject product = products.size() == 0 ? new JsonObject() : products.get(0).getAsJsonObject();
                body = "<p>合同编号：" + State.str(contract, "loanContractSn") + "</p><p>借款人：" + State.str(credit, "name")
                        + "（身份证号" + State.str(credit, "idCard") + "）</p><p>授信额度：" + Catalog.money(OrderPayRoutes.amount(credit, "creditAmount"))
                        + "元，免息" + State.lng(product, "freeFeeDays", 0) + "天，之后日费率" + State.str(product, "feeRate") + "</p>" + State.str(page, "body");
            }
            return html(State.str(page, "title"), body);
        });

        // The account a card payment of a wallet top-up or a repayment goes to: its name, the "configs" row receiveAccountName.
        r.get("fauna/loan/getReceiveAccountName/auth", req -> {
            JsonObject c = s.find("configs", "key", "receiveAccountName");
            return Envelope.ok(c == null ? null : c.get("value"));
        });

        // The bank of a card number for the card form (BankInfo: cardType DEBIT or CREDIT).
        r.get("fauna/pay/yeepayCardBin", req -> {
            JsonObject bank = WalletRoutes.bank(s, req.param("cardNo"));
            if (bank == null) {
                return Envelope.fail("暂不支持该银行卡");
            }
            JsonObject info = new JsonObject();
            for (String f : new String[]{"bankName", "bankCode", "bankImage"}) {
                info.add(f, bank.get(f));
            }
            info.add("cardType", bank.get("sqCardType"));
            info.addProperty("cardNo", req.param("cardNo"));
            return Envelope.ok(info);
        });

        // The settlement card of a new contract is validated (a debit card of a known bank, in the applicant's name):
        // the loan account opens and the bank's page shows the result.
        r.post("fauna/loan/getValidateStr/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject contract = contract(s, req.userId(), State.str(p, "loanContractSn"));
            if (contract == null || !"new".equals(State.str(contract, "status"))) {
                return Envelope.fail("合同编号有误，请重新申请");
            }
            String cardNo = String.valueOf(State.str(p, "outCardNo")).replace(" ", "");
            JsonObject bank = WalletRoutes.bank(s, cardNo);
            if (bank == null || !"DEBIT".equals(State.str(bank, "sqCardType"))) {
                return Envelope.fail("结算卡须为储蓄卡");
            }
            contract.addProperty("outCardNo", cardNo);
            contract.addProperty("payType", State.str(p, "payType"));
            contract.addProperty("status", "validated");
            JsonObject credit = s.find("creditAccounts", "userId", req.userId());
            credit.addProperty("tradeNo", cardNo);
            credit.addProperty("isVerified", "Y");
            credit.addProperty("isExistLoanAccount", "Y");
            JsonObject info = new JsonObject();
            info.addProperty("tradeNo", State.str(contract, "loanContractSn"));
            info.addProperty("payUrl", req.baseUrl() + "fauna/loan/validatePage?loanContractSn=" + State.str(contract, "loanContractSn"));
            return Envelope.ok(info);
        });

        r.get("fauna/loan/validatePage", req -> {
            JsonObject contract = s.find("loanContracts", "loanContractSn", req.param("loanContractSn"));
            if (contract == null || !"validated".equals(State.str(contract, "status"))) {
                return html("银行卡验证", "<p>验证未通过</p>");
            }
            JsonObject credit = s.find("creditAccounts", "userId", State.lng(contract, "userId", 0));
            String card = State.str(contract, "outCardNo");
            return html("银行卡验证", "<h1>银行卡验证</h1><p>结算卡：" + State.str(WalletRoutes.bank(s, card), "bankName") + " 尾号"
                    + card.substring(card.length() - 4) + "</p><p>持卡人：" + State.str(credit, "name") + "</p><p>验证通过，授信账户已开通。</p>");
        });

        // A draw (one repayment plan) with its order: principal, the fee past the free days and the overdue fee.
        r.get("fauna/loan/getDrawDetailInfo/auth", req -> {
            JsonObject plan = null;
            for (JsonObject o : s.rows("repayPlans", o -> String.valueOf(req.userId()).equals(State.str(o, "userId")))) {
                if (String.valueOf(State.str(o, "id")).equals(req.param("drawId"))) {
                    plan = o;
                }
            }
            if (plan == null) {
                return Envelope.fail("该账单不存在");
            }
            JsonArray orders = new JsonArray();
            JsonObject order = s.find("orders", "id", State.str(plan, "orderId"));
            if (order != null) {
                JsonObject v = BuyerOrderRoutes.orderView(s, order);
                v.add("orderGoodsList", v.get("goodsViewList"));
                orders.add(v);
            }
            JsonArray products = s.table("loanProducts");
            JsonObject product = products.size() == 0 ? new JsonObject() : products.get(0).getAsJsonObject();
            BigDecimal principal = OrderPayRoutes.amount(plan, "amount");
            long overdueDays = Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(State.str(plan, "repayDate")), LocalDate.now()));
            BigDecimal overdueFee = product.has("overdueFeeRate")
                    ? principal.multiply(product.get("overdueFeeRate").getAsBigDecimal()).multiply(new BigDecimal(overdueDays)).setScale(2, RoundingMode.HALF_UP)
                    : BigDecimal.ZERO.setScale(2);
            JsonObject v = new JsonObject();
            v.add("orderInfoList", orders);
            v.addProperty("phasesNum", "1");
            v.addProperty("curMinPhasesNum", "1");
            v.addProperty("preRepayFeeStr", "0.00");
            v.addProperty("planRepayPrincipalStr", principal);
            v.addProperty("planRepayFeeStr", BigDecimal.ZERO.setScale(2));
            v.addProperty("overdueFeeStr", overdueFee);
            v.addProperty("planRepayAmountStr", principal.add(overdueFee));
            return Envelope.ok(v);
        });
    }

    private static JsonObject contract(State s, Long userId, String sn) {
        JsonObject c = sn == null ? null : s.find("loanContracts", "loanContractSn", sn);
        return c != null && String.valueOf(userId).equals(State.str(c, "userId")) ? c : null;
    }

    private static Router.Reply html(String title, String body) {
        String html = "<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
        return new Router.Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String now() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(LocalDateTime.now());
    }
}
