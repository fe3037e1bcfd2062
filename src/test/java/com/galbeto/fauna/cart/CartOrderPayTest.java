package com.galbeto.fauna.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.TransferCartActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.login.viewModel.LoginViewModel;
import com.galbeto.fauna.activity.order.OrderConfirmActivity;
import com.galbeto.fauna.activity.order.OrderConfirmCouponActivity;
import com.galbeto.fauna.activity.order.OrderDetailActivity;
import com.galbeto.fauna.activity.order.OrderOnlinePayActivity;
import com.galbeto.fauna.activity.pay.CashOnDeliveryVIPActivity;
import com.galbeto.fauna.activity.pay.PreparePayActivity;
import com.galbeto.fauna.activity.pay.PreparePayInstallmentConfirmActivity;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.activity.resultUi.OrderPayResultActivity;
import com.galbeto.fauna.activity.wallet.WalletPayActivity;
import com.galbeto.fauna.api.entity.GoodsInfoParam;
import com.galbeto.fauna.api.entity.InstallmentPayParam;
import com.galbeto.fauna.api.entity.PayParam;
import com.galbeto.fauna.base.LoginBaseActivity;
import com.galbeto.fauna.databinding.LoginActivityBinding;
import com.galbeto.fauna.server.State;
import com.galbeto.fauna.start.AppDriver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart, order confirmation, payment and the result pages against the server stand-in (seed user 900301). */
@RunWith(RobolectricTestRunner.class)
public class CartOrderPayTest {
    private AppDriver app;
    private State state;

    @Before
    public void setUp() {
        app = new AppDriver();
        state = app.server.getState();
        // What the seed buyer put in the cart on goods pages and the coupons it took (shared tables stay unseeded).
        for (String row : new String[]{
                "{id:950001,userId:900301,goodsId:100101,spuId:1001,storeId:501,goodsNumber:1}",
                "{id:950002,userId:900301,goodsId:100301,spuId:1003,storeId:501,goodsNumber:2}",
                "{id:950003,userId:900301,goodsId:100601,spuId:1006,storeId:502,goodsNumber:4}",
                "{id:950004,userId:900301,goodsId:101001,spuId:1010,storeId:505,goodsNumber:2,activityId:7001}"}) {
            state.table("cart").add(new JsonParser().parse(row).getAsJsonObject());
        }
        state.table("userCoupons").add(new JsonParser().parse("{id:970003,userId:900301,storeId:501,couponsName:'城东汽配满100减10',"
                + "couponsValue:10,couponsAmount:100,couponsDesc:'满100减10',origin:'store',useStatus:'unused'}").getAsJsonObject());
        LoginBaseActivity login = (LoginBaseActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        LoginViewModel vm = ((LoginActivityBinding) login.binding).getViewModel();
        vm.phoneNum.set("13500000000");
        vm.password.set("123456");
        personPauses();
        vm.loginCommand.execute();
        app.settle();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    private Activity open(Class<? extends Activity> screen, Bundle extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) i.putExtras(extras);
        return app.open(i);
    }

    /** The app ignores a tap within a second of the last (FaunaCommonUtil.isFastDoubleClick); a person's taps come slower. */
    private static void personPauses() {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.galbeto.fauna.util.FaunaCommonUtil.class, "lastClickTime", 0L);
    }

    private void tapLater(String idOrText) {
        personPauses();
        assertTrue(app.describe(), app.tap(idOrText));
    }

    private static Bundle cartGoods(Object[][] lines) {
        ArrayList<GoodsInfoParam> list = new ArrayList<>();
        for (Object[] l : lines) {
            GoodsInfoParam p = new GoodsInfoParam();
            p.id = (Integer) l[0];
            p.goodsId = (Integer) l[1];
            p.goodsNumber = (Integer) l[2];
            list.add(p);
        }
        Bundle b = new Bundle();
        b.putSerializable("goodsInfoParamList", list);
        return b;
    }

    /** An unpaid order of the seed user, as order confirmation leaves it. */
    private long unpaidOrder(String amount) {
        JsonObject o = new JsonObject();
        long id = state.nextId();
        o.addProperty("id", id);
        o.addProperty("orderNo", "T" + id);
        o.addProperty("userId", 900301);
        o.addProperty("storeId", 501);
        o.addProperty("storeName", "城东汽配");
        o.addProperty("status", "DFK");
        o.addProperty("orderAmount", new BigDecimal(amount));
        state.table("orders").add(o);
        return id;
    }

    private Activity openPay(long orderId) {
        PayParam p = new PayParam();
        p.orderList = new ArrayList<>(Arrays.asList(orderId));
        Bundle b = new Bundle();
        b.putSerializable("payParam", p);
        return open(PreparePayActivity.class, b);
    }

    private String status(long orderId) {
        return State.str(state.find("orders", "id", orderId), "status");
    }

    /** Answers the hidden activity-rule page's last request as its script would. */
    private void answerRule(String answer) throws Exception {
        String url = shadowOf(app.hiddenBridges().get(0)).getLastLoadedUrl();
        Matcher m = Pattern.compile("callbackId\":\"([^\"]+)").matcher(url);
        assertTrue(url, m.find());
        JsonObject msg = new JsonObject();
        msg.addProperty("responseId", m.group(1));
        msg.addProperty("responseData", answer);
        app.bridge(msg.toString());
    }

    /** Cart page: goods by store, a quantity change reaches the server, a store's goods settle into order confirmation. */
    @Test
    public void cartChangesQuantityAndSettlesAStore() throws Exception {
        open(TransferCartActivity.class, null);
        assertNotNull(app.describe(), app.find("机油限时秒杀"));
        assertTrue(app.swipe("cart_list"));
        assertNotNull(app.describe(), app.find("城东汽配"));
        assertTrue(app.tap("cart_sku_increase"));
        assertEquals(2, State.lng(state.find("cart", "id", 950001), "goodsNumber", 0));
        // The quantity dialog's plus meets a number too long for an int: a message, no crash.
        tapLater("cart_sku_number");
        assertTrue(app.describe(), app.type("total_amount_num", "99999999999"));
        tapLater("btn_plus");
        assertEquals("99999999999", ((android.widget.EditText) app.find("total_amount_num")).getText().toString());
        tapLater("cancel_btn");
        assertTrue(app.tap("cart_store_check"));
        assertNotNull(app.describe(), app.find("结算(2)"));
        assertTrue(app.tap("cart_checkout_btn"));
        assertEquals(OrderConfirmActivity.class, app.current().getClass());
        @SuppressWarnings("unchecked")
        List<GoodsInfoParam> goods = (List<GoodsInfoParam>) app.current().getIntent().getSerializableExtra("goodsInfoParamList");
        assertEquals(2, goods.size());
        assertEquals(Integer.valueOf(2), goods.get(0).goodsNumber);
    }

    /** A quantity over the stock, which the server refuses: its message, and the line shows the saved quantity again. */
    @Test
    public void cartPutsBackARefusedQuantity() throws Exception {
        // The activity's oil has 2 left, as many as the cart holds.
        state.find("goods", "id", 1010).getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 2);
        open(TransferCartActivity.class, null);
        tapLater("cart_activity_sku_increase");
        assertEquals("库存不足，最多可买2件", String.valueOf(app.snackbar));
        assertEquals("2", ((TextView) app.find("cart_activity_sku_number")).getText().toString());
        assertTrue(app.swipe("cart_list"));
        tapLater("cart_sku_number");
        assertTrue(app.describe(), app.type("total_amount_num", "999"));
        tapLater("confirm_btn");
        assertEquals("库存不足，最多可买50件", String.valueOf(app.snackbar));
        assertEquals(1, State.lng(state.find("cart", "id", 950001), "goodsNumber", 0));
        assertEquals("1", ((TextView) app.find("cart_sku_number")).getText().toString());
    }

    /** A goods with one size in stock and one sold out: the in-stock size stays in its store, the sold-out one shows among the invalid goods. */
    @Test
    public void cartSplitsAGoodsWithASoldOutSize() throws Exception {
        // The buyer also put the 1L size in the cart; the store has sold it out since.
        state.table("cart").add(new JsonParser().parse("{id:950005,userId:900301,goodsId:100102,spuId:1001,storeId:501,goodsNumber:2}").getAsJsonObject());
        state.find("goods", "id", 1001).getAsJsonArray("skus").get(1).getAsJsonObject().addProperty("stock", 0);
        open(TransferCartActivity.class, null);
        assertTrue(app.describe(), Pattern.compile("\"壳牌 超凡喜力 全合成机油 5W-40\"\\s+LinearLayout #sku_list_layout\\s+RelativeLayout #cart_sku_check \\[tap\\]\\s+TextView \"规格：4L\"\\s+TextView \"¥\"\\s+TextView \"268\"").matcher(app.describe()).find());
        // Below the valid goods of the three stores: the invalid goods.
        for (int i = 0; i < 3; i++) {
            assertTrue(app.swipe("cart_list"));
        }
        assertTrue(app.describe(), app.describe().contains("失效商品"));
        assertTrue(app.describe(), Pattern.compile("\"壳牌 超凡喜力 全合成机油 5W-40\"\\s+LinearLayout #sku_list_layout\\s+RelativeLayout #cart_sku_check \\[tap\\]\\s+TextView \"规格：1L\"\\s+TextView \"缺货\"").matcher(app.describe()).find());
    }

    /** Order confirmation: address, store fees and coins from the server; the order is created with the remark and leaves the cart. */
    @Test
    public void confirmCreatesTheStoreOrder() throws Exception {
        open(OrderConfirmActivity.class, cartGoods(new Object[][]{{950001, 100101, 1}, {950002, 100301, 2}}));
        assertNotNull(app.describe(), app.find("王师傅"));
        // 商品金额 at the prices the order sums: 268 + 2 x 38.
        assertEquals("344.00", ((TextView) app.find("base_order_amount")).getText().toString());
        assertTrue(app.type("remark_text", "请尽快发货"));
        tapLater("create_order_btn");
        assertEquals(PreparePayActivity.class, app.current().getClass());
        JsonObject order = state.rows("orders", o -> "900301".equals(State.str(o, "userId"))).get(0);
        assertEquals("DFK", State.str(order, "status"));
        assertEquals("请尽快发货", State.str(order, "remark"));
        // 268 + 2 x 38, free shipping from 199, less the 12.50 coins.
        assertEquals(0, new BigDecimal("331.50").compareTo(order.get("orderAmount").getAsBigDecimal()));
        assertNull(state.find("cart", "id", 950001));
        assertEquals(0, BigDecimal.ZERO.compareTo(state.find("coins", "userId", 900301).get("amount").getAsBigDecimal()));
        assertEquals("331", ((TextView) app.find("order_amount_total_integer")).getText().toString());
        // The order's lines keep the goods' specs for the order screens.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        detail.putExtra("orderId", State.lng(order, "id", 0));
        detail.putExtra("isBuyer", true);
        app.open(detail);
        assertNotNull(app.describe(), app.find("规格：4L"));
    }

    /** Several stores' orders: a remark typed in a store row the list brought back for another store goes to that store's order alone. */
    @Test
    public void remarkGoesToItsOwnStore() throws Exception {
        for (String row : new String[]{
                "{id:950005,userId:900301,goodsId:100201,spuId:1002,storeId:503,goodsNumber:1}",
                "{id:950006,userId:900301,goodsId:100401,spuId:1004,storeId:504,goodsNumber:1}",
                "{id:950007,userId:900301,goodsId:100901,spuId:1009,storeId:505,goodsNumber:1}"}) {
            state.table("cart").add(new JsonParser().parse(row).getAsJsonObject());
        }
        open(OrderConfirmActivity.class, cartGoods(new Object[][]{{950001, 100101, 1}, {950003, 100601, 1}, {950005, 100201, 1}, {950006, 100401, 1}, {950007, 100901, 1}}));
        RecyclerView list = (RecyclerView) app.find("list_view");
        // Scrolled down, the last store's row is the first store's row again.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(1);
        for (int i = 0; i < 6; i++) assertTrue(app.swipe("list_view"));
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(5);
        assertTrue(first == last);
        ((android.widget.EditText) last.itemView.findViewById(R.id.remark_text)).setText("放门卫");
        app.settle();
        String store = ((TextView) last.itemView.findViewById(R.id.order_store_name)).getText().toString();
        tapLater("create_order_btn");
        assertEquals(PreparePayActivity.class, app.current().getClass());
        List<JsonObject> orders = state.rows("orders", null);
        assertEquals(5, orders.size());
        for (JsonObject o : orders) {
            assertEquals(State.str(o, "storeName"), store.equals(State.str(o, "storeName")) ? "放门卫" : null, State.str(o, "remark"));
        }
    }

    /** Payment from the wallet: the server's balance pays the order and the result page opens. */
    @Test
    public void walletPaysTheOrder() throws Exception {
        long id = unpaidOrder("331.50");
        openPay(id);
        tapLater("钱包余额");
        assertEquals(WalletPayActivity.class, app.current().getClass());
        assertEquals("2668.50", ((TextView) app.find("wallet_left_money")).getText().toString());
        tapLater("confirm_pay_btn");
        assertEquals(OrderPayResultActivity.class, app.current().getClass());
        assertEquals("DFH", status(id));
        assertEquals(0, new BigDecimal("2668.50").compareTo(state.find("wallets", "userId", 900301).get("availableAmount").getAsBigDecimal()));
    }

    /** Result pages: the pay result shows its header and guess-you-like goods; order completion its message. */
    @Test
    public void resultPagesShowTheOutcome() {
        long id = unpaidOrder("100.00");
        Bundle b = new Bundle();
        b.putString("titleStr", "订单支付成功");
        b.putSerializable("orderList", new ArrayList<>(Arrays.asList(id)));
        open(OrderPayResultActivity.class, b);
        assertNotNull(app.describe(), app.find("订单支付成功！"));
        RecyclerView list = (RecyclerView) app.find("pay_result_list");
        assertTrue(list.getAdapter().getItemCount() > 1);
        Bundle c = new Bundle();
        c.putString("titleText", "下单成功");
        c.putBoolean("isBuyer", true);
        c.putSerializable("orderList", new ArrayList<>(Arrays.asList(id)));
        open(OrderCompleteActivity.class, c);
        assertEquals("下单成功，订单马上准备发货！", ((TextView) app.find("order_complete_msg")).getText().toString());
        // An installment order's result shows its repay plan.
        InstallmentPayParam plan = new InstallmentPayParam();
        plan.planFirstRepayDate = "2021-10-13";
        plan.planRepayAmount = "50.00";
        plan.phasesNum = 2L;
        plan.planDrawAmount = "100.00";
        Bundle p = new Bundle();
        p.putString("titleStr", "下单成功");
        p.putSerializable("param", plan);
        p.putSerializable("orderList", new ArrayList<>(Arrays.asList(id)));
        open(OrderPayResultActivity.class, p);
        assertNotNull(app.describe(), app.find("first_payment_date"));
    }

    /** Outside channels do not pay: Alipay's stand-in cancels, WeChat is not installed, the card channel refuses. */
    @Test
    public void outsideChannelsLeaveTheOrderUnpaid() throws Exception {
        long id = unpaidOrder("80.00");
        openPay(id);
        tapLater("支付宝");
        assertEquals(PreparePayActivity.class, app.current().getClass());
        assertEquals("WAIT", State.str(state.rows("payments", null).get(0), "status"));
        tapLater("微信支付");
        assertTrue(app.describe(), app.describe().contains("启动微信客户端失败"));
        ShadowDialog.getLatestDialog().dismiss();
        tapLater("银行卡支付");
        assertEquals(OrderOnlinePayActivity.class, app.current().getClass());
        assertTrue(app.tap("next_step_btn"));
        assertEquals("银行卡号不能为空!", String.valueOf(app.snackbar));
        assertEquals("DFK", status(id));
    }

    /** Credit: the credit line pays (freezes) the order; cash on delivery on credit the same; the wallet button stays off when short. */
    @Test
    public void creditAndShortWallet() throws Exception {
        long id = unpaidOrder("500.00");
        openPay(id);
        tapLater("授信支付");
        tapLater("confirm_btn");
        assertEquals(PreparePayInstallmentConfirmActivity.class, app.current().getClass());
        tapLater("confirm_btn");
        assertEquals(OrderCompleteActivity.class, app.current().getClass());
        assertEquals("DFH", status(id));
        assertEquals(0, new BigDecimal("500").compareTo(state.find("creditAccounts", "userId", 900301).get("frozenAmount").getAsBigDecimal()));

        long cod = unpaidOrder("120.00");
        openPay(cod);
        tapLater("货到付款(授信)");
        assertEquals(CashOnDeliveryVIPActivity.class, app.current().getClass());
        tapLater("next_step_btn");
        assertEquals(OrderPayResultActivity.class, app.current().getClass());
        assertEquals("CODVIP", State.str(state.find("orders", "id", cod), "payId"));

        state.find("wallets", "userId", 900301).addProperty("availableAmount", 10);
        openPay(unpaidOrder("20.00"));
        tapLater("钱包余额");
        assertFalse(((Button) app.find("confirm_pay_btn")).isEnabled());
    }

    /** A chosen coupon lowers the order and is spent; without an address the order is refused. */
    @Test
    public void couponIsSpentAndAddressIsNeeded() throws Exception {
        open(OrderConfirmActivity.class, cartGoods(new Object[][]{{950001, 100101, 1}}));
        assertTrue(app.tap("store_toggle_button"));
        assertTrue(app.tap("store_coupon_layout"));
        assertEquals(OrderConfirmCouponActivity.class, app.current().getClass());
        assertTrue(app.tap("城东汽配满100减10"));
        assertEquals(OrderConfirmActivity.class, app.current().getClass());
        tapLater("create_order_btn");
        assertEquals(PreparePayActivity.class, app.current().getClass());
        assertEquals("used", State.str(state.find("userCoupons", "id", 970003), "useStatus"));
        JsonObject order = state.rows("orders", null).get(0);
        assertEquals(0, BigDecimal.TEN.compareTo(order.get("couponsAmount").getAsBigDecimal()));

        state.table("addresses").remove(0);
        open(OrderConfirmActivity.class, cartGoods(new Object[][]{{950003, 100601, 4}}));
        assertNotNull(app.describe(), app.find("create_address_view"));
        tapLater("create_order_btn");
        assertEquals("请选择收货地址", String.valueOf(app.snackbar));
        assertEquals(1, state.rows("orders", null).size());
    }

    /** Activity goods settle only when the activity's page script allows it, then as a super order; a page buys an activity directly. */
    @Test
    public void activityGoodsNeedTheRuleAndBecomeActivityOrders() throws Exception {
        open(TransferCartActivity.class, null);
        assertTrue(app.tap("cart_activity_check"));
        answerRule("{\"isCanBuy\":false,\"tempOrderVO\":{\"allOrderAmount\":258}}");
        assertTrue(app.tap("cart_checkout_btn"));
        assertEquals("活动\"机油限时秒杀\"不满足该活动下单条件", String.valueOf(app.snackbar));
        personPauses();
        assertTrue(app.tap("cart_activity_check"));
        assertTrue(app.tap("cart_activity_check"));
        answerRule("{\"isCanBuy\":true,\"tempOrderVO\":{\"allOrderAmount\":258}}");
        tapLater("cart_checkout_btn");
        assertEquals(OrderConfirmActivity.class, app.current().getClass());
        tapLater("create_order_btn");
        assertEquals(PreparePayActivity.class, app.current().getClass());
        assertEquals(7001, State.lng(state.rows("orders", null).get(0), "activityId", 0));

        Bundle page = new Bundle();
        page.putBoolean("doNotShowRefresh", false);
        page.putString("webUrl", app.server.getBaseUrl() + "js/activity-rule.html");
        open(WebPageActivity.class, page);
        app.js("balanceActivityOrder", Arrays.asList("{\"activityId\":7001,\"totalGoodsNumber\":3,\"goodsList\":[{\"goodsId\":101001,\"goodsNumber\":3}]}"));
        assertEquals(OrderConfirmActivity.class, app.current().getClass());
        tapLater("create_order_btn");
        JsonObject order = state.rows("orders", null).get(1);
        assertEquals(7001, State.lng(order, "activityId", 0));
        // 3 x 129 at the activity price, free shipping from 199.
        assertEquals(0, new BigDecimal("387").compareTo(order.get("goodsAmount").getAsBigDecimal().add(order.get("shipFee").getAsBigDecimal())));
    }

    /** Edit mode deletes the chosen lines after the app's confirmation. */
    @Test
    public void cartDeletesChosenLines() throws Exception {
        open(TransferCartActivity.class, null);
        assertTrue(app.tap("head_right_text_layout"));
        assertTrue(app.swipe("cart_list"));
        assertTrue(app.tap("cart_store_check"));
        assertTrue(app.tap("cart_checkout_btn"));
        assertTrue(app.describe(), app.describe().contains("确定删除选中的2件商品吗？"));
        assertTrue(app.tap("确定"));
        assertNull(state.find("cart", "id", 950001));
        assertNull(state.find("cart", "id", 950002));
        assertNotNull(state.find("cart", "id", 950003));
    }
}
