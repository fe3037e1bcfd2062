/*
 * Drives the wallet and credit-account screens through AppDriver and checks the wallet, bill,
 * card, payment and repayment rows that the test server keeps. Most tests reach the wallet the way
 * a page script does: a Weex page is opened, a pushVC event named "wallet" is sent, and the screen
 * that results is checked. Rows are seeded straight into server state before login, then the state
 * is read back after the flow to confirm balances, statuses and bills. The account behind
 * 13500000000 is user 900301, and its wallet starts at 3000.00, which the balance checks are
 * derived from.
 */
package com.galbeto.fauna.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.installment.FreezeListActivity;
import com.galbeto.fauna.activity.installment.InstallmentInformationActivity;
import com.galbeto.fauna.activity.installment.InstallmentRecordActivity;
import com.galbeto.fauna.activity.installment.InstallmentRepayActivity;
import com.galbeto.fauna.activity.order.OrderOnlinePayActivity;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.activity.resultUi.WithdrawSucceedActivity;
import com.galbeto.fauna.activity.wallet.BankListActivity;
import com.galbeto.fauna.activity.wallet.ConfirmContractActivity;
import com.galbeto.fauna.activity.wallet.WalletBillDetailActivity;
import com.galbeto.fauna.activity.wallet.WalletBillListActivity;
import com.galbeto.fauna.activity.wallet.WalletAddCardStepOneActivity;
import com.galbeto.fauna.activity.wallet.WalletAddCardStepThreeActivity;
import com.galbeto.fauna.activity.wallet.WalletAddCardStepTwoActivity;
import com.galbeto.fauna.activity.wallet.WalletResultActivity;
import com.galbeto.fauna.activity.wallet.WalletSettingActivity;
import com.galbeto.fauna.activity.wallet.WalletInformationActivity;
import com.galbeto.fauna.activity.wallet.WalletPayActivity;
import com.galbeto.fauna.activity.wallet.WalletTopUpActivity;
import com.galbeto.fauna.activity.wallet.WalletWithdrawActivity;
import com.galbeto.fauna.kotlin.weex.WeexActivity;
import com.galbeto.fauna.server.OrderPayRoutes;
import com.galbeto.fauna.server.State;
import com.galbeto.fauna.start.AppDriver;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The wallet (deposit account) against the server stand-in: its contract, balance, top-up and withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Rebuilt in setUp for every test.
     */
    private AppDriver app;
    /**
     * The server's state, which the tests seed before login and read after each flow.
     */
    private State state;

    /**
     * state is taken from the new driver's server, so seeds and reads in a test reach the same
     * server the app uses.
     */
    @Before
    public void setUp() {
        app = new AppDriver().pastFirstStart();
        state = app.server.getState();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    /** A page script's "wallet" (FaunaWeexModule pushVC), as on the home tab's Weex page. */
    private Activity walletFromWeexPage() throws Exception {
        // The pageId names the home tab's Weex page; the event is sent only after that page is
        // open.
        app.open(new Intent(RuntimeEnvironment.getApplication(), WeexActivity.class).putExtra("pageId", "qiandao/mainPage.weex.js"));
        AppDriver.nextTap();
        // Sends pushVC with the JSON name "wallet", as a page script would; the screen it opens
        // depends on whether the user already has a wallet.
        app.weex("event", "async", Arrays.asList("pushVC", "{\"name\":\"wallet\"}"));
        // Returns whatever screen is current, so each caller asserts which wallet screen the event
        // led to.
        return app.current();
    }

    /**
     * Every tap is preceded by nextTap, and a failed tap reports the screen's description in the
     * assertion message.
     */
    private void tap(String idOrText) {
        AppDriver.nextTap();
        assertTrue(idOrText + "\n" + app.describe(), app.tap(idOrText));
    }

    /**
     * Casts the found view to TextView; an id or text that is missing or not a TextView fails with
     * an exception rather than an assertion.
     */
    private String text(String idOrText) {
        return ((TextView) app.find(idOrText)).getText().toString();
    }

    /**
     * Reads availableAmount from the user's wallet row as a BigDecimal; callers compare with
     * two-decimal values, since BigDecimal equality also compares scale.
     */
    private BigDecimal balance(long userId) {
        return OrderPayRoutes.amount(state.find("wallets", "userId", userId), "availableAmount");
    }

    /** Without a wallet the page script's wallet asks for the service contract first; agreeing opens an empty wallet. */
    @Test
    public void contractOpensTheWallet() throws Exception {
        app.login("13800000000");
        // 13800000000 has no wallet, so the event leads to the contract screen instead of the
        // wallet.
        assertEquals(ConfirmContractActivity.class, walletFromWeexPage().getClass());
        assertTrue(app.describe(), app.describe().contains("钱包服务合同"));
        tap("confirm_btn");
        assertEquals(WalletInformationActivity.class, app.current().getClass());
        // Agreeing is recorded on user 900001's credit account as isAgreeDeposit "Y".
        assertEquals("Y", State.str(state.find("creditAccounts", "userId", 900001L), "isAgreeDeposit"));
        assertEquals("0.00元", text("0.00元"));
    }

    /** The balance and the week's rates; a withdrawal above the balance is refused, one within it takes the SMS code and leaves the wallet. */
    @Test
    public void balanceRatesAndWithdrawal() throws Exception {
        // Seeds a deposit card for user 900301 that is verified and set as the default for
        // withdrawal, so 提现 goes straight to the withdrawal form.
        state.table("bankCards").add(new JsonParser().parse("{id:8101,userId:900301,bankName:'招商银行',cardNo:'6214830100001234',"
                + "sqCardType:'deposit',isWithdrawVerified:'Y',isWithdrawDefault:'Y',verifyFlowInstanceId:8101}").getAsJsonObject());
        app.login("13500000000");
        assertEquals(WalletInformationActivity.class, walletFromWeexPage().getClass());
        assertTrue(app.describe(), app.find("3000.00元") != null);
        // The rate chart is checked by the number of x values on it, eight.
        assertEquals(8, ((LineChart) app.find("chart")).getData().getXVals().size());

        tap("提现");
        assertEquals(WalletWithdrawActivity.class, app.current().getClass());
        assertEquals("尾号1234", text("尾号1234"));
        // One cent above the 3000.00 balance is refused with a snackbar.
        app.type("edit_text", "3000.01");
        tap("confirm_withdraw");
        assertEquals("提现金额不能大于钱包余额！", String.valueOf(app.snackbar));
        app.type("edit_text", "100");
        tap("confirm_withdraw");
        ((EditText) app.find("mobile_verify_code_text")).setText("000000");
        tap("confirm_btn");
        assertEquals("验证码错误", text("error_msg_text"));
        ((EditText) app.find("mobile_verify_code_text")).setText(state.smsCode("13500000000"));
        tap("confirm_btn");
        assertEquals(WithdrawSucceedActivity.class, app.current().getClass());
        // 3000.00 less the 100 withdrawn leaves 2900.00.
        assertEquals(new BigDecimal("2900.00"), balance(900301));
        // The withdrawal's bill keeps the card it paid out to.
        JsonObject bill = state.rows("walletBills", b -> "withdraw".equals(State.str(b, "billType"))).get(0);
        assertEquals("6214830100001234", State.str(bill, "cardNo"));
    }

    /** A top-up needs an amount; paid on the bank's page, which no bank answers here, it leaves the wallet as it was. */
    @Test
    public void topUpWaitsForTheBank() throws Exception {
        // The same card as in the withdrawal test, seeded here without isWithdrawDefault.
        state.table("bankCards").add(new JsonParser().parse("{id:8101,userId:900301,bankName:'招商银行',cardNo:'6214830100001234',"
                + "sqCardType:'deposit',isWithdrawVerified:'Y',verifyFlowInstanceId:8101}").getAsJsonObject());
        app.login("13500000000");
        walletFromWeexPage();
        tap("充值");
        assertEquals(WalletTopUpActivity.class, app.current().getClass());
        tap("next_step_btn");
        // An empty amount is refused before any payment is created.
        assertEquals("请输入充值金额", String.valueOf(app.snackbar));
        app.type("input_money_text", "50");
        tap("next_step_btn");
        assertEquals(OrderOnlinePayActivity.class, app.current().getClass());
        // The pay page for a top-up shows the mall's name as its store.
        assertEquals("汽配商城", text("store_name"));
        tap("招商银行");
        assertEquals(WebPageActivity.class, app.current().getClass());
        // Choosing the bank opens its web page and leaves a topUp payment in WAIT; with no bank
        // callback the balance stays at 3000.00.
        assertEquals("WAIT", State.str(state.rows("payments", p -> "topUp".equals(State.str(p, "purpose"))).get(0), "status"));
        assertEquals(new BigDecimal("3000.00"), balance(900301));
    }

    /** Without a card the wallet's withdrawal adds one in three steps (holder, card and bound mobile, photos and its SMS code); the settings list it and remove it. */
    @Test
    public void bankCardsAddListRemove() throws Exception {
        // No card is seeded for this user, so 提现 starts the add-card flow.
        app.login("13500000000");
        walletFromWeexPage();
        tap("提现");
        assertEquals(WalletAddCardStepOneActivity.class, app.current().getClass());
        tap("下一步");
        assertEquals("请输入持卡人姓名", String.valueOf(app.snackbar));
        app.type("请输入持卡人姓名", "张师傅");
        app.type("请输入身份证号", "110101198001011234");
        tap("下一步");
        assertEquals(WalletAddCardStepTwoActivity.class, app.current().getClass());
        // A credit card is refused: the lookup's spinner and the number's dialog go, the next step can be taken.
        tap("请输入银行卡号");
        // This number is refused as a credit card; 确定 dismisses the message, and the next-step
        // button stays enabled for another try.
        app.type("bank_id_text", "6225880000001234");
        tap("confirm_btn");
        tap("确定");
        assertTrue(app.describe(), app.find("下一步") != null && app.find("下一步").isEnabled());
        tap("请输入银行卡号");
        app.type("bank_id_text", "6214830100005678");
        tap("confirm_btn");
        // An accepted debit card shows its bank and its number in groups of four.
        assertEquals("招商银行  6214 8301 0000 5678", text("招商银行  6214 8301 0000 5678"));
        tap("下一步");
        assertEquals("请输入银行预留手机号", String.valueOf(app.snackbar));
        app.type("bind_mobile_text", "13500000000");
        tap("下一步");
        assertEquals(WalletAddCardStepThreeActivity.class, app.current().getClass());
        tap("提交");
        // Submitting without photos asks for the ID card's front first.
        assertEquals("请上传身份证正面照片", String.valueOf(app.snackbar));
        // takePhoto provides the picture that each slot then selects through select_img and
        // finish_btn.
        app.takePhoto("证件");
        for (String slot : new String[]{"身份证正面", "身份证反面", "手持身份证", "银行卡正面"}) {
            tap(slot);
            tap("select_img");
            tap("finish_btn");
        }
        tap("提交");
        app.type("请输入验证码", "000000");
        tap("确定");
        // A wrong SMS code keeps the user on the form and shows a snackbar.
        assertEquals("验证码错误", String.valueOf(app.snackbar));
        app.type("请输入验证码", state.smsCode("13500000000"));
        tap("确定");
        assertEquals(WalletResultActivity.class, app.current().getClass());
        // The card row is found by its number, with its verification status success and its bank
        // name filled in.
        JsonObject card = state.find("bankCards", "cardNo", "6214830100005678");
        assertEquals("success", State.str(card, "verifyFlowStatus"));
        assertEquals("招商银行", State.str(card, "bankName"));

        app.open(new Intent(RuntimeEnvironment.getApplication(), WalletInformationActivity.class));
        tap("账户设置");
        assertEquals(WalletSettingActivity.class, app.current().getClass());
        tap("银行卡管理");
        assertEquals(BankListActivity.class, app.current().getClass());
        assertEquals("尾号5678", text("尾号5678"));
        // press on the card row opens the delete prompt, which 确定 confirms.
        assertTrue(app.press("尾号5678"));
        tap("确定");
        // The predicate accepts every row, so the check is that no card at all is left.
        assertTrue(state.rows("bankCards", c -> true).isEmpty());
        assertEquals("删除成功", String.valueOf(app.snackbar));
        assertNull(app.describe(), app.find("尾号5678"));
    }

    /** The wallet's bills: what paying an order and a withdrawal left, newest first; a bill's detail. */
    @Test
    public void billsAndBillDetail() throws Exception {
        // Two seeded bills: an order payment on 1 December and a withdrawal on 2 December.
        state.table("walletBills").add(new JsonParser().parse("{id:9901,userId:900301,billType:'pay',amount:-120.5,"
                + "orderIdList:[960001],gmtCreate:'2026-12-01 10:00:00'}").getAsJsonObject());
        state.table("walletBills").add(new JsonParser().parse("{id:9902,userId:900301,billType:'withdraw',amount:-100,"
                + "cardNo:'6214830100001234',bankName:'招商银行',gmtCreate:'2026-12-02 09:30:00'}").getAsJsonObject());
        app.login("13500000000");
        walletFromWeexPage();
        tap("head_right_text_layout");
        assertEquals(WalletBillListActivity.class, app.current().getClass());
        String list = app.describe();
        // The withdrawal, the newer bill, is listed before the order payment.
        assertTrue(list, list.indexOf("提现") < list.indexOf("支付订单"));
        // The stored -120.5 is shown with two decimals.
        assertTrue(list, list.contains("120.50"));
        tap("提现");
        assertEquals(WalletBillDetailActivity.class, app.current().getClass());
        assertEquals("-100.00", text("-100.00"));
        // card_info joins the bank name with the card's last four digits.
        assertEquals("招商银行(1234)", text("card_info"));
        assertEquals("交易成功", text("交易成功"));
    }

    /** The credit account: what an order paid on credit left to repay, and its repayment plan. */
    @Test
    public void installmentAccountAndPlans() throws Exception {
        // 500 of the credit line is marked used, matching the one seeded plan below.
        state.find("creditAccounts", "userId", 900301L).addProperty("usedAmount", 500);
        state.table("repayPlans").add(new JsonParser().parse("{id:9801,userId:900301,orderId:960001,orderNo:'SQ960001',"
                + "amount:500,repayDate:'" + java.time.LocalDate.now().plusDays(30) + "',status:'wait'}").getAsJsonObject());
        app.login("13500000000");
        app.open(new Intent(RuntimeEnvironment.getApplication(), InstallmentInformationActivity.class));
        // The available amount is the 8000.00 line less the 500 used: 7500.00.
        assertEquals("7500.00", text("7500.00"));
        assertEquals("最高额度8000.00元", text("最高额度8000.00元"));
        tap("all_repayment");
        assertEquals(InstallmentRecordActivity.class, app.current().getClass());
        assertTrue(app.describe(), app.describe().contains("订单SQ960001"));
        assertEquals("500.00 元", text("500.00 元"));
        // The plan due 30 days from today shows 30 days left.
        assertEquals("剩余30天", text("剩余30天"));
    }

    /** A checked plan of the plans list is repaid from the wallet (its balance shown first); the account and the plans read it back. */
    @Test
    public void repayByWallet() throws Exception {
        // Same 500 used and one 500 plan, due 3 days from today.
        state.find("creditAccounts", "userId", 900301L).addProperty("usedAmount", 500);
        state.table("repayPlans").add(new JsonParser().parse("{id:9801,userId:900301,orderId:960001,orderNo:'SQ960001',"
                + "amount:500,repayDate:'" + java.time.LocalDate.now().plusDays(3) + "',status:'wait'}").getAsJsonObject());
        app.login("13500000000");
        app.open(new Intent(RuntimeEnvironment.getApplication(), InstallmentInformationActivity.class));
        tap("all_repayment");
        // Repay stays disabled until a plan is checked.
        assertFalse(app.find("立即还款").isEnabled());
        tap("check_layout");
        // Checking the single plan selects its whole 500.00.
        assertEquals("已选 500.00 元", text("check_num"));
        tap("立即还款");
        assertEquals(InstallmentRepayActivity.class, app.current().getClass());
        tap("我的钱包");
        assertEquals(WalletPayActivity.class, app.current().getClass());
        // The wallet page shows 2500.00, the 3000.00 balance less the 500 to repay.
        assertEquals("2500.00", text("wallet_left_money"));
        tap("确认支付");
        assertEquals(OrderCompleteActivity.class, app.current().getClass());
        assertEquals("还款成功！", text("order_complete_msg"));
        // After paying, the stored balance matches the 2500.00 shown before confirming.
        assertEquals(new BigDecimal("2500.00"), balance(900301));
        assertEquals("paid", State.str(state.find("repayPlans", "id", 9801L), "status"));
        // The repayment adds exactly one repay bill.
        assertEquals(1, state.rows("walletBills", b -> "repay".equals(State.str(b, "billType"))).size());

        // The result leads to the frozen amounts, whose back leads to the account.
        tap("返回冻结资金");
        assertEquals(FreezeListActivity.class, app.current().getClass());
        tap("head_left_text");
        assertEquals(app.describe(), InstallmentInformationActivity.class, app.current().getClass());
        // With the plan paid, the whole 8000.00 is available again.
        assertEquals("8000.00", text("8000.00"));
        tap("all_repayment");
        // No unpaid plan is left, so the plans list shows its empty message.
        assertEquals("您现在暂无待还账单", text("loading_error_msg_text"));
    }

    /** An order's amount frozen on the credit line (paid before receipt) is listed, chosen and repaid from the wallet, which frees it. */
    @Test
    public void frozenAmounts() throws Exception {
        // The account's frozenAmount and the one pending frozen row are both 320, so the list and
        // the account agree.
        state.find("creditAccounts", "userId", 900301L).addProperty("frozenAmount", 320);
        state.table("frozenAmounts").add(new JsonParser().parse("{id:9701,userId:900301,orderId:960002,orderNo:'SQ960002',"
                + "amount:320,frozenBizType:'preAuth',status:'pending',gmtCreate:'2026-12-10 10:00:00'}").getAsJsonObject());
        app.login("13500000000");
        // The opened account's frozen amount lists them.
        app.open(new Intent(RuntimeEnvironment.getApplication(), InstallmentInformationActivity.class));
        // On the account page, current_month_repayment leads to the frozen amounts list.
        tap("current_month_repayment");
        assertEquals(app.describe(), FreezeListActivity.class, app.current().getClass());
        assertEquals("320.00 元", text("320.00 元"));
        assertEquals("等待收货", text("等待收货"));
        // Repay stays disabled until a row is picked.
        assertFalse(app.find("立即还款").isEnabled());
        // Picks the first row of listView, the only frozen amount.
        assertTrue(app.pick("listView", 0));
        assertEquals("已选320.00元", text("check_num"));
        tap("立即还款");
        assertEquals(InstallmentRepayActivity.class, app.current().getClass());
        tap("我的钱包");
        tap("确认支付");
        assertEquals("还款成功！", text("order_complete_msg"));
        // 3000.00 less the 320 repaid leaves 2680.00.
        assertEquals(new BigDecimal("2680.00"), balance(900301));
        // Repaying frees the frozen amount, leaving 0.00 on the account.
        assertEquals(new BigDecimal("0.00"), OrderPayRoutes.amount(state.find("creditAccounts", "userId", 900301L), "frozenAmount"));
        tap("返回冻结资金");
        // With nothing frozen, the list shows its empty message.
        assertEquals("您现在暂无冻结金额", text("loading_error_msg_text"));
    }
}
