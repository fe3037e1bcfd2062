/*
 * Drives the wholesale trade screens end to end through AppDriver and checks both what the screens
 * show and the rows the test server stores. Each test logs in by phone number, opens a screen,
 * taps views by id or visible text, and reads state through app.server.getState(). The login
 * switches between a seller (13900000000), a publisher (13800000000) and a buyer (13500000000), so
 * one test can play both sides of a trade. A fresh driver is built before each test and its server
 * is stopped after it, so no test sees rows written by another.
 */
package com.galbeto.fauna.trade;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.trade.BuyerPurchaseOrderDetailActivity;
import com.galbeto.fauna.activity.trade.MyPurchaseOrderActivity;
import com.galbeto.fauna.activity.trade.NewTradeActivity;
import com.galbeto.fauna.activity.trade.PayInformationActivity;
import com.galbeto.fauna.activity.trade.PurchaseOrderDetailActivity;
import com.galbeto.fauna.activity.trade.QuotedPriceActivity;
import com.galbeto.fauna.activity.trade.StoreSupplyDetailActivity;
import com.galbeto.fauna.activity.trade.StoreSupplyListActivity;
import com.galbeto.fauna.activity.trade.StoreWholesaleOrderDetailActivity;
import com.galbeto.fauna.activity.trade.StoreWholesaleOrderListActivity;
import com.galbeto.fauna.activity.trade.SubmitOrderActivity;
import com.galbeto.fauna.activity.trade.TradePayActivity;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.activity.trade.PrefectureActivity;
import com.galbeto.fauna.activity.trade.PublishWholesaleStepOneActivity;
import com.galbeto.fauna.activity.trade.PublishWholesaleStepThreeActivity;
import com.galbeto.fauna.activity.trade.PurchaseStepTwoActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.server.State;
import com.galbeto.fauna.start.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Wholesale trade: the market, publishing, quotes and trade orders, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WholesaleTest {
    /**
     * Replaced in setUp before every test, so each test starts from its own driver and server.
     */
    private AppDriver app;

    @Before
    public void setUp() {
        // pastFirstStart returns the driver itself, so one expression both builds it and assigns
        // it.
        app = new AppDriver().pastFirstStart();
    }

    @After
    public void tearDown() {
        // Stops the driver's server after every test, whether it passed or failed, so the next
        // test's server can start.
        app.server.stop();
    }

    /**
     * Wraps a screen class in an Intent built from the Robolectric application, for screens that
     * need no extras.
     */
    private void open(Class<?> screen) {
        app.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The market's front page lists supplies and purchases; each "more" opens its list, filtered by kind and city. */
    @Test
    public void marketListsAndFilters() throws Exception {
        // The seller account: its front page shows the oil supply and the oil purchase used by the
        // later tests.
        app.login("13900000000");
        open(NewTradeActivity.class);
        assertNotNull(app.describe(), app.find("喜力HX7 5W-40 4L"));
        assertNotNull(app.find("速霸1000 5W-30 4L"));
        // find returns null for each id, so the front page has finished loading without showing an
        // error or a spinner.
        for (String hidden : new String[]{"loading", "loading_error", "progress"}) assertNull(hidden, app.find(hidden));

        // Opens the full supply list, which also offers publishing a supply.
        assertTrue(app.tap("more_trade_text"));
        assertEquals(PrefectureActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("浩悦 205/55R16"));
        assertNotNull(app.find("发布\n供应"));
        // Filtering by kind to tyres drops the oil product and keeps the tyre supply.
        assertTrue(app.tap("kind_layout"));
        assertTrue(app.tap("轮胎"));
        assertNull(app.describe(), app.find("喜力HX7 5W-40 4L"));
        assertNotNull(app.find("浩悦 205/55R16"));
        assertTrue(app.tap("region_layout"));
        assertTrue(app.tap("广东"));
        assertTrue(app.tap("广州"));
        // The Guangzhou filter keeps the tyre supply because it is delivered nationwide.
        assertNotNull("delivered nationwide", app.find("浩悦 205/55R16"));
        assertTrue(app.tap("kind_layout"));
        assertTrue(app.tap("蓄电池"));
        // A kind with no supplies shows the list's empty message in loading_error_msg rather than
        // an empty list.
        assertEquals("没有相关订单~", ((TextView) app.find("loading_error_msg")).getText().toString());

        // Goes back to the front page.
        assertTrue(app.tap("head_left_text_search"));
        // The same more_trade_text id is used in more than one section, so this button is looked
        // up inside supply_container and clicked directly.
        View more = app.find("supply_container").findViewById(R.id.more_trade_text);
        more.performClick();
        // settle lets the click's screen change and loading finish before the next find.
        app.settle();
        assertNotNull(app.describe(), app.find("H6-70 70Ah"));
        assertNotNull(app.find("发布\n求购"));
        // This list holds the purchase H6-70 and offers publishing a purchase, and it does not
        // list the tyre supply.
        assertNull(app.find("浩悦 205/55R16"));
    }

    /** A purchase in three steps from the Me tab (after the market's supply list): the product, the form (brand found by name, quantity, unit, price, city), a tag; it is stored as filled. */
    @Test
    public void publishPurchase() throws Exception {
        app.login("13800000000");
        // Marks the app's preferences as initialized before MainActivity opens, so the main screen
        // is the one this test drives.
        SharedPreferencesManager.getInstance().setInitialized(true);
        open(MainActivity.class);
        assertTrue(app.tap("personal_center_fragment"));
        assertTrue(app.tap("publish_purchase_layout"));
        assertEquals(PublishWholesaleStepOneActivity.class, app.current().getClass());
        // With no product chosen, the first step stays put and shows a snackbar.
        assertTrue(app.tap("next_step_btn"));
        assertEquals("请选择您需要的产品！", String.valueOf(app.snackbar));
        assertTrue(app.tap("机油"));
        assertTrue(app.tap("next_step_btn"));
        assertEquals(PurchaseStepTwoActivity.class, app.current().getClass());
        AppDriver.nextTap();
        assertTrue(app.tap("next_step_btn"));
        // The second step refuses to continue until a brand is set.
        assertEquals("请输入您需要的品牌！", String.valueOf(app.snackbar));

        assertTrue(app.tap("brand_name_text"));
        // Typing one character into the brand search narrows the list so the brand can be tapped
        // by its name.
        assertTrue(app.type("search_text", "美"));
        assertTrue(app.tap("美孚"));
        assertTrue(app.type("et_goods_name", "速霸2000"));
        assertTrue(app.tap("et_goods_number"));
        assertTrue(app.type("input_number", "30"));
        assertTrue(app.tap("确定"));
        assertTrue(app.tap("goods_unit_text"));
        assertTrue(app.tap("确定"));
        assertTrue(app.tap("et_expect_price"));
        assertTrue(app.type("input_number", "110"));
        assertTrue(app.tap("确定"));
        // The amount is quantity times expected price: 30 × 110 = 3300.
        assertEquals("3300", ((TextView) app.find("yuan")).getText().toString());
        // A quantity under the product's minimum (10) is refused, and its dialog stays open for another.
        assertTrue(app.tap("et_goods_number"));
        assertTrue(app.type("input_number", "5"));
        assertTrue(app.tap("确定"));
        assertTrue(app.describe(), app.type("input_number", "30"));
        assertTrue(app.tap("确定"));
        // After the refused 5 and the accepted 30, the amount is again 30 × 110 = 3300.
        assertEquals("3300", ((TextView) app.find("yuan")).getText().toString());
        assertTrue(app.tap("target_city_container"));
        assertTrue(app.tap("广东"));
        assertTrue(app.tap("广州"));
        AppDriver.nextTap();
        assertTrue(app.tap("next_step_btn"));
        assertEquals(app.describe(), PublishWholesaleStepThreeActivity.class, app.current().getClass());
        assertTrue(app.tap("原厂正品"));
        assertTrue(app.tap("next_step_btn"));
        assertEquals(OrderCompleteActivity.class, app.current().getClass());

        // Picks the stored purchase by its goods name; get(0) throws if none was stored, which
        // fails the test.
        JsonObject row = app.server.getState().rows("tradeRequires", o -> "速霸2000".equals(State.str(o, "goodsName"))).get(0);
        // The stored row belongs to the user behind 13800000000.
        assertEquals("900001", State.str(row, "userId"));
        // Fields are joined with "|" so one assertion shows them all; 440100 is the city id stored
        // for the Guangzhou chosen above, and the tag is stored in brief followed by a full-width
        // semicolon.
        assertEquals("美孚|桶|30|110|10|440100|原厂正品；", String.join("|", State.str(row, "brandName"), State.str(row, "unit"),
                State.str(row, "goodsNum"), State.str(row, "goodsPrice"), State.str(row, "prePay"), State.str(row, "receiveCityId"), State.str(row, "brief")));
    }

    /** A seller quotes on a purchase from the market (no price, no prepay: refused); the buyer's purchase lists the quote. */
    @Test
    public void quoteOnPurchase() throws Exception {
        app.login("13900000000");
        open(NewTradeActivity.class);
        assertTrue(app.tap("速霸1000 5W-30 4L"));
        assertEquals(PurchaseOrderDetailActivity.class, app.current().getClass());
        // The purchase has no quotes yet, so its detail shows the empty-quote text.
        assertNotNull(app.describe(), app.find("暂无商家报价"));
        assertTrue(app.tap("我要报价"));
        assertEquals(QuotedPriceActivity.class, app.current().getClass());
        AppDriver.nextTap();
        assertTrue(app.tap("next_step_btn"));
        assertEquals("请输入您的报价！", String.valueOf(app.snackbar));
        // A lone decimal point is refused in the same way as an empty price.
        assertTrue(app.type("quote_price_text", "."));
        AppDriver.nextTap();
        assertTrue(app.tap("next_step_btn"));
        assertEquals("a lone point is no price", "请输入您的报价！", String.valueOf(app.snackbar));
        assertEquals(QuotedPriceActivity.class, app.current().getClass());
        assertTrue(app.type("quote_price_text", "115"));
        AppDriver.nextTap();
        assertTrue(app.tap("next_step_btn"));
        // With a price set, the next check asks for the prepay ratio.
        assertEquals("请输入预付比例！", String.valueOf(app.snackbar));
        AppDriver.nextTap();
        // Opens the prepay picker and confirms its preselected value, since no other choice is
        // tapped.
        assertTrue(app.tap("prepayment_percentage_quote"));
        assertTrue(app.tap("确定"));
        AppDriver.nextTap();
        assertTrue(app.tap("next_step_btn"));
        assertEquals(app.describe(), OrderCompleteActivity.class, app.current().getClass());
        assertTrue(app.tap("check_order_layout"));
        assertEquals(StoreSupplyListActivity.class, app.current().getClass());
        assertTrue(app.tap("速霸1000 5W-30 4L"));
        // The quoted 115 is shown with two decimals in the seller's supply list.
        assertEquals("115.00", ((TextView) app.find("sell_price")).getText().toString());

        // Switches to the buyer who owns the purchase, to see the quote from the other side.
        app.login("13500000000");
        open(MyPurchaseOrderActivity.class);
        assertTrue(app.tap("速霸1000 5W-30 4L"));
        assertEquals(BuyerPurchaseOrderDetailActivity.class, app.current().getClass());
        assertEquals("115.00", ((TextView) app.find("price_text")).getText().toString());
    }

    /** A buyer orders from a supply at its step price; the seller confirms from the supply's page; the buyer's online payment is cancelled, the deposit is paid by transfer. */
    @Test
    public void tradeOrderFromSupply() throws Exception {
        app.login("13500000000");
        open(NewTradeActivity.class);
        assertTrue(app.tap("喜力HX7 5W-40 4L"));
        assertEquals(StoreSupplyDetailActivity.class, app.current().getClass());
        assertTrue(app.tap("buy_btn"));
        // Confirming before any amount is chosen leaves the buyer on the supply's detail.
        assertTrue(app.tap("confirm_btn"));
        assertEquals("no amount yet", StoreSupplyDetailActivity.class, app.current().getClass());
        // One tap on plus sets the amount the stored order then records as 10.
        assertTrue(app.tap("btn_plus"));
        assertTrue(app.tap("confirm_btn"));
        assertEquals(SubmitOrderActivity.class, app.current().getClass());
        assertTrue(app.tap("next_step_btn"));
        assertEquals(OrderCompleteActivity.class, app.current().getClass());
        JsonObject order = app.server.getState().rows("tradeOrders", o -> "8101".equals(State.str(o, "tradeId"))).get(0);
        // The order amount is quantity times step price, 10 × 168 = 1680, and the deposit 168.00
        // is a tenth of it; the first status is DQR.
        assertEquals("10|168|1680|168.00|DQR", String.join("|", State.str(order, "goodsNum"), State.str(order, "goodsPrice"),
                State.str(order, "orderAmount"), State.str(order, "prePayAmount"), State.str(order, "processStatus")));

        app.login("13900000000");
        open(NewTradeActivity.class);
        assertTrue(app.tap("喜力HX7 5W-40 4L"));
        // The seller's supply page lists the order under its order number text, which is how it is
        // opened.
        assertTrue(app.describe(), app.tap("订单号：" + State.str(order, "tradeOrderSn")));
        assertEquals(StoreWholesaleOrderDetailActivity.class, app.current().getClass());
        assertTrue(app.tap("确认订单"));
        assertEquals(SubmitOrderActivity.class, app.current().getClass());
        assertTrue(app.tap("next_step_btn"));
        // Reads the row fetched earlier, so the status change is seen only because the server
        // updates that same JsonObject.
        assertEquals("DZF", State.str(order, "processStatus"));

        app.login("13500000000");
        // Opens the order list with the extras isBuyer false and statusTag handleOrder, under
        // which the order waiting for its deposit is listed.
        app.open(new Intent(RuntimeEnvironment.getApplication(), StoreWholesaleOrderListActivity.class)
                .putExtra("isBuyer", false).putExtra("statusTag", "handleOrder"));
        assertTrue(app.tap("喜力HX7 5W-40 4L"));
        assertTrue(app.tap("支付订金"));
        assertEquals(TradePayActivity.class, app.current().getClass());
        assertTrue(app.tap("在线支付"));
        AppDriver.nextTap();
        assertTrue(app.tap("bank_id_text"));
        // The card number is typed into the dialog opened by tapping bank_id_text, then confirmed.
        assertTrue(app.type("bank_id_text", "6222020200112233445"));
        assertTrue(app.tap("确定"));
        assertTrue(app.type("name_text", "张师傅"));
        assertTrue(app.type("id_card_text", "110101199001011234"));
        assertTrue(app.tap("next_step_btn"));
        // Here the online payment ends cancelled, and the status stays DZF.
        assertEquals("支付已取消，订单未付款", ((TextView) app.find("loading_error_msg_text")).getText().toString());
        assertEquals("DZF", State.str(order, "processStatus"));
        // Closing the message page returns to the pay choices, where the offline transfer is
        // chosen.
        assertTrue(app.tap("关闭页面"));
        assertTrue(app.tap("线下转账"));
        assertEquals(PayInformationActivity.class, app.current().getClass());
        assertTrue(app.tap("next_step_btn"));
        assertEquals(OrderCompleteActivity.class, app.current().getClass());
        // Completing the offline transfer moves the status from DZF to DQK.
        assertEquals("DQK", State.str(order, "processStatus"));
    }
}
