package com.galbeto.fauna.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.order.OrderOnlinePayActivity;
import com.galbeto.fauna.activity.resultUi.WithdrawSucceedActivity;
import com.galbeto.fauna.activity.wallet.ConfirmContractActivity;
import com.galbeto.fauna.activity.wallet.WalletInformationActivity;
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
import static org.junit.Assert.assertTrue;

/** The wallet (deposit account) against the server stand-in: its contract, balance, top-up and withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private AppDriver app;
    private State state;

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
        app.open(new Intent(RuntimeEnvironment.getApplication(), WeexActivity.class).putExtra("pageId", "qiandao/mainPage.weex.js"));
        AppDriver.nextTap();
        app.weex("event", "async", Arrays.asList("pushVC", "{\"name\":\"wallet\"}"));
        return app.current();
    }

    private void tap(String idOrText) {
        AppDriver.nextTap();
        assertTrue(idOrText + "\n" + app.describe(), app.tap(idOrText));
    }

    private String text(String idOrText) {
        return ((TextView) app.find(idOrText)).getText().toString();
    }

    private BigDecimal balance(long userId) {
        return OrderPayRoutes.amount(state.find("wallets", "userId", userId), "availableAmount");
    }

    /** Without a wallet the page script's wallet asks for the service contract first; agreeing opens an empty wallet. */
    @Test
    public void contractOpensTheWallet() throws Exception {
        app.login("13800000000");
        assertEquals(ConfirmContractActivity.class, walletFromWeexPage().getClass());
        assertTrue(app.describe(), app.describe().contains("钱包服务合同"));
        tap("confirm_btn");
        assertEquals(WalletInformationActivity.class, app.current().getClass());
        assertEquals("Y", State.str(state.find("creditAccounts", "userId", 900001L), "isAgreeDeposit"));
        assertEquals("0.00元", text("0.00元"));
    }

    /** The balance and the week's rates; a withdrawal above the balance is refused, one within it takes the SMS code and leaves the wallet. */
    @Test
    public void balanceRatesAndWithdrawal() throws Exception {
        state.table("bankCards").add(new JsonParser().parse("{id:8101,userId:900301,bankName:'招商银行',cardNo:'6214830100001234',"
                + "sqCardType:'deposit',isWithdrawVerified:'Y',isWithdrawDefault:'Y',verifyFlowInstanceId:8101}").getAsJsonObject());
        app.login("13500000000");
        assertEquals(WalletInformationActivity.class, walletFromWeexPage().getClass());
        assertTrue(app.describe(), app.find("3000.00元") != null);
        assertEquals(8, ((LineChart) app.find("chart")).getData().getXVals().size());

        tap("提现");
        assertEquals(WalletWithdrawActivity.class, app.current().getClass());
        assertEquals("尾号1234", text("尾号1234"));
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
        assertEquals(new BigDecimal("2900.00"), balance(900301));
        JsonObject bill = state.rows("walletBills", b -> "withdraw".equals(State.str(b, "billType"))).get(0);
        assertEquals("6214830100001234", State.str(bill, "cardNo"));
    }

    /** A top-up needs an amount; paid on the bank's page, which no bank answers here, it leaves the wallet as it was. */
    @Test
    public void topUpWaitsForTheBank() throws Exception {
        state.table("bankCards").add(new JsonParser().parse("{id:8101,userId:900301,bankName:'招商银行',cardNo:'6214830100001234',"
                + "sqCardType:'deposit',isWithdrawVerified:'Y',verifyFlowInstanceId:8101}").getAsJsonObject());
        app.login("13500000000");
        walletFromWeexPage();
        tap("充值");
        assertEquals(WalletTopUpActivity.class, app.current().getClass());
        tap("next_step_btn");
        assertEquals("请输入充值金额", String.valueOf(app.snackbar));
        app.type("input_money_text", "50");
        tap("next_step_btn");
        assertEquals(OrderOnlinePayActivity.class, app.current().getClass());
        tap("招商银行");
        assertEquals(WebPageActivity.class, app.current().getClass());
        assertEquals("WAIT", State.str(state.rows("payments", p -> "topUp".equals(State.str(p, "purpose"))).get(0), "status"));
        assertEquals(new BigDecimal("3000.00"), balance(900301));
    }
}
