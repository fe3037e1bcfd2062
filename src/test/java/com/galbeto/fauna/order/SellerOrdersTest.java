/*
 * Robolectric tests of the seller's order screens, which are reached through the store centre's
 * page script. Instead of going through the driver's first start, setUp writes the first-start
 * preferences directly. storeCentre signs the seller in and opens the store tab, pushVC sends a
 * script event and returns the activity it opened, and tap wraps every tap with nextTap and a
 * failure message. Orders are seeded with BuyerOrdersTest.order, so assertions read the returned
 * live objects to see what the server wrote.
 */
package com.galbeto.fauna.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.evaluate.EvaluateBuyerDetailActivity;
import com.galbeto.fauna.activity.evaluate.StoreCreateEvaluateActivity;
import com.galbeto.fauna.activity.goodsPayment.PaymentDetailActivity;
import com.galbeto.fauna.activity.order.OrderDelaySendActivity;
import com.galbeto.fauna.activity.order.OrderDetailActivity;
import com.galbeto.fauna.activity.order.OrderSearchActivity;
import com.galbeto.fauna.activity.order.PaymentSearchActivity;
import com.galbeto.fauna.activity.order.ShopChangeOrderPriceActivity;
import com.galbeto.fauna.activity.order.ExpressListActivity;
import com.galbeto.fauna.activity.order.LogisticsDataActivity;
import com.galbeto.fauna.activity.order.ShopOrderListActivity;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.activity.order.MyOrdersActivity;
import com.galbeto.fauna.server.State;
import com.galbeto.fauna.start.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seller's orders (store 501 of 13900000000), from the store centre, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SellerOrdersTest {
    /**
     * A new driver is built for every test, and its server is stopped in tearDown.
     */
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
        // These preferences must be written before any screen opens: privacy consent, the saved
        // version set to the build's version name, and city 北京 with id "1".
        SharedPreferencesManager.getInstance().setPrivacyAgreement(true);
        SharedPreferencesManager.getInstance().setSaveVersion(BuildInfo.VERSION_NAME);
        SharedPreferencesManager.getInstance().setChooseCity("北京");
        SharedPreferencesManager.getInstance().setChooseCityId("1");
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    /** The seller signs in and opens the store centre tab, whose page script opens the order screens. */
    private void storeCentre() throws Exception {
        app.login("13900000000");
        app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.nextTap();
        assertTrue(app.tap("shop_management_fragment"));
    }

    /**
     * Returns whatever activity is current after the event, so each caller asserts which screen
     * the event opened.
     */
    private Activity pushVC(String json) throws Exception {
        AppDriver.nextTap();
        app.weex("event", "async", Arrays.asList("pushVC", json));
        return app.current();
    }

    /** The store centre's order entry of a status tab, as its page script asks for it. */
    private Activity orders(String queryType) throws Exception {
        // which selects the order list, and queryType selects its status tab. Both are
        // concatenated into the JSON.
        return pushVC("{\"name\":\"shopOrderList\",\"params\":{\"which\":\"order\",\"queryType\":\"" + queryType + "\",\"isRay\":\"N\"}}");
    }

    /**
     * On failure the message carries the id or text that was tapped, followed by a screen dump.
     */
    private void tap(String idOrText) throws Exception {
        AppDriver.nextTap();
        assertTrue(idOrText + "\n" + app.describe(), app.tap(idOrText));
    }

    /** Orders by status and by date; a paid order shipped with an express company and waybill (none refused), its waybill then changed. */
    @Test
    public void listAndShip() throws Exception {
        // Only 961001 is stamped with today's date, so the today list below shows it and not
        // 961002, which keeps its fixed creation time.
        JsonObject paid = BuyerOrdersTest.order(app, 961001, "DFH", 1005, 100501, "博世 前刹车片 0986AB", "229.00");
        paid.addProperty("gmtCreate", java.time.LocalDate.now() + " 08:00:00");
        // Its line as checkout writes a cart's goods: the SKU's spec as the first property.
        JsonObject line = paid.getAsJsonArray("items").get(0).getAsJsonObject();
        line.addProperty("skuSp", "前轮");
        line.addProperty("propName1", "规格");
        line.addProperty("propDetailName1", "前轮");
        BuyerOrdersTest.order(app, 961002, "DFK", 1001, 100101, "壳牌 超凡喜力 全合成机油 5W-40", "268.00");
        // Moving 961003 to store 502 takes it out of store 501's lists.
        BuyerOrdersTest.order(app, 961003, "DFH", 1003, 100301, "博世 机油滤清器 0986AF1042", "38.00").addProperty("storeId", 502);
        storeCentre();

        // Today's orders of every status (the page's date node).
        assertEquals(ShopOrderListActivity.class,
                pushVC("{\"name\":\"shopOrderList\",\"params\":{\"which\":\"order\",\"queryType\":\"all\",\"isRay\":\"N\",\"queryDateType\":\"today\"}}").getClass());
        assertNotNull(app.describe(), app.find("博世 前刹车片 0986AB"));
        assertNotNull("the row's status", app.find("待发货"));
        assertNull(app.find("壳牌 超凡喜力 全合成机油 5W-40"));
        app.back();

        assertEquals(MyOrdersActivity.class, orders("DFH").getClass());
        assertNotNull(app.describe(), app.find("博世 前刹车片 0986AB"));
        assertNull("another store's order", app.find("博世 机油滤清器 0986AF1042"));
        tap("head_right_text_layout");
        assertEquals(OrderSearchActivity.class, app.current().getClass());
        assertTrue(app.type("search_text", "刹车"));
        tap("搜索");
        assertEquals(ShopOrderListActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("搜索结果"));
        assertNotNull(app.find("博世 前刹车片 0986AB"));
        app.back();
        // Two backs leave the search result and the search page, landing on the DFH list again.
        app.back();
        tap("发货");
        assertEquals(LogisticsDataActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("规格：前轮"));
        assertNotNull(app.find("供货价：¥229.00"));
        // The buyer has no store, so no store name row is shown.
        assertNull("the buyer has no store", app.find("buyer_store_name"));
        // The toggle is switched on to reach its rule text, then switched back off before
        // shipping.
        tap("toggle_button");
        tap("rule_container");
        assertTrue(app.describe(), app.describe().contains("投保1元，退货时赔付运费10元"));
        tap("确定");
        tap("toggle_button");
        tap("head_right_text");
        // Shipping before an express company is picked is refused.
        assertEquals("请选择快递公司！", String.valueOf(app.snackbar));
        tap("logitics_company_container");
        assertEquals(ExpressListActivity.class, app.current().getClass());
        tap("顺丰速运");
        assertEquals(LogisticsDataActivity.class, app.current().getClass());
        assertTrue(app.type("logitics_num", "SF1000001"));
        tap("head_right_text");
        assertEquals(app.describe(), OrderCompleteActivity.class, app.current().getClass());
        // Shipping writes status YFH, the company name and the waybill into the live order.
        assertEquals("YFH", State.str(paid, "status"));
        assertEquals("顺丰速运", State.str(paid, "expressComName"));
        assertEquals("SF1000001", State.str(paid, "expressSn"));

        // The shipped order's express changed: 修改物流 reads the waybill back and saves another.
        app.back();
        // The 已发货 tab lists the order that was just shipped.
        tap("已发货");
        tap("修改物流");
        assertEquals(LogisticsDataActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("SF1000001"));
        assertTrue(app.type("logitics_num", "SF1000002"));
        tap("保存");
        // Saving replaces the waybill and returns to the orders list.
        assertEquals("SF1000002", State.str(paid, "expressSn"));
        assertEquals(app.describe(), MyOrdersActivity.class, app.current().getClass());
    }

    /** An unpaid order's price: an unchanged one refused, a discount worked out by the price page's script, then submitted. */
    @Test
    public void changePrice() throws Exception {
        JsonObject unpaid = BuyerOrdersTest.order(app, 961011, "DFK", 1001, 100101, "壳牌 超凡喜力 全合成机油 5W-40", "268.00");
        storeCentre();
        orders("DFK");
        tap("修改价格");
        assertEquals(ShopChangeOrderPriceActivity.class, app.current().getClass());
        // Submitting before any price has changed is refused.
        tap("提交改价");
        assertEquals("您还没有更改价格！", String.valueOf(app.snackbar));
        assertTrue(app.swipe("recycler_view"));
        tap("change_discount_layout");
        // A lone decimal point is no price: the dialog asks again rather than failing.
        assertTrue(app.type("total_amount_num", "."));
        tap("确定");
        assertEquals("请输入价格~", String.valueOf(app.snackbar));
        assertTrue(app.type("total_amount_num", "20"));
        tap("确定");
        // The discount is worked out by a page in the first hidden bridge WebView. The callbackId
        // of its calcChangePrice call is read from the loaded URL, where the regex allows escaped
        // quotes, and answered through app.bridge with 248.00, which is 268.00 less the 20 typed.
        String page = shadowOf(app.hiddenBridges().get(0)).getLastLoadedUrl();
        Matcher m = Pattern.compile("\"callbackId\\\\?\":\\\\?\"(JAVA_CB_[0-9_]+)").matcher(page);
        assertTrue(page, m.find() && page.contains("calcChangePrice"));
        app.bridge("{\"responseId\":\"" + m.group(1) + "\",\"responseData\":\"248.00\"}");
        assertNotNull(app.describe(), app.find("248"));
        tap("提交改价");
        assertEquals(app.describe(), OrderCompleteActivity.class, app.current().getClass());
        // The stored orderAmount is now 248.00: 268.00 less the 20 discount.
        assertEquals("248.00", unpaid.get("orderAmount").getAsBigDecimal().setScale(2).toString());

        // Once the seller confirms the payment, the order's payment detail (在途货款) explains the discount.
        app.back();
        // Confirming the payment moves the order from DFK to DFH.
        tap("确认收款");
        tap("确定");
        assertEquals("DFH", State.str(unpaid, "status"));
        while (!(app.current() instanceof MainActivity)) app.back();
        tap("shop_management_fragment");
        pushVC("{\"name\":\"shopAmountOnTheWay\",\"params\":{\"isRay\":\"N\"}}");
        tap("order_amount_container");
        assertEquals(PaymentDetailActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("价格下调："));
        // The payment detail shows the 20.00 reduction as a negative amount.
        assertNotNull(app.find("-¥20.00"));
        assertNull("no rise was made", app.find("价格上调："));
    }

    /** A paid order's shipping put off by days picked from the server's list (none picked refused); its fees confirmed. */
    @Test
    public void delayShippingAndConfirmShopFee() throws Exception {
        JsonObject paid = BuyerOrdersTest.order(app, 961021, "DFH", 1005, 100501, "博世 前刹车片 0986AB", "229.00");
        storeCentre();
        orders("DFH");
        tap("延迟发货");
        assertEquals(OrderDelaySendActivity.class, app.current().getClass());
        tap("确认延迟");
        assertEquals("请先选择延迟时间!", String.valueOf(app.snackbar));
        tap("delay_time_text");
        // A swipe on the picker moves it off its first value. Confirming then stores 2 as
        // sendDelayDays.
        assertTrue(app.swipe("numberpicker_input"));
        tap("确定");
        tap("确认延迟");
        assertEquals(app.describe(), OrderCompleteActivity.class, app.current().getClass());
        assertEquals(2, paid.get("sendDelayDays").getAsInt());
        app.back();
        app.back();

        tap("查询付款");
        assertEquals(PaymentSearchActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("¥229.00"));
        // 229.00 less 2% (4.58) is 224.42.
        assertNotNull("less the store's 2% service fee", app.find("¥224.42"));
        tap("确认货款");
        assertEquals(app.describe(), OrderCompleteActivity.class, app.current().getClass());
        // Confirming the fees sets amountConfirmed on the live order.
        assertTrue(paid.get("amountConfirmed").getAsBoolean());
    }

    /** A received order's buyer evaluated (no score refused); the order's detail then opens the buyer's page with it. */
    @Test
    public void evaluateBuyerThenBuyersPage() throws Exception {
        JsonObject received = BuyerOrdersTest.order(app, 961031, "YSH", 1003, 100301, "博世 机油滤清器 0986AF1042", "38.00");
        storeCentre();
        orders("YSH");
        tap("评价买家");
        assertEquals(StoreCreateEvaluateActivity.class, app.current().getClass());
        tap("create_eva_btn");
        // Submitting without a score is refused.
        assertEquals("请打分！", String.valueOf(app.snackbar));
        View stars = app.find("score_view");
        // A touch released at 90% of the star view's width gives the top score, stored as 5.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.9f, 1, 0));
        tap("付款及时");
        assertTrue(app.type("input_text", "付款爽快，好买家"));
        tap("create_eva_btn");
        JsonObject given = app.server.getState().table("buyerEvaluations").get(0).getAsJsonObject();
        assertEquals(5, given.get("score").getAsInt());
        // The tapped tag is stored as id 34.
        assertEquals("[34]", given.get("tagIds").toString());
        // Evaluating also sets sellerEvaluate to 1 on the order.
        assertEquals(1, received.get("sellerEvaluate").getAsInt());
        app.back();

        tap("博世 机油滤清器 0986AF1042");
        assertEquals(app.describe(), OrderDetailActivity.class, app.current().getClass());
        tap("check_buyer_data");
        assertEquals(EvaluateBuyerDetailActivity.class, app.current().getClass());
        // The buyer's page shows the evaluation just written, together with the store that wrote
        // it.
        assertNotNull(app.describe(), app.find("13500000000个人主页"));
        assertNotNull(app.find("付款爽快，好买家"));
        assertNotNull(app.find("城东汽配"));
    }

    /** A paid order's detail shows that the store's money is still to settle, and opens its payment on the way. */
    @Test
    public void orderDetailShowsItsSettlement() throws Exception {
        BuyerOrdersTest.order(app, 961041, "DFH", 1005, 100501, "博世 前刹车片 0986AB", "229.00");
        storeCentre();
        orders("DFH");
        tap("博世 前刹车片 0986AB");
        assertEquals(app.describe(), OrderDetailActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("待结算"));
        tap("settle_status_layout");
        assertEquals(PaymentDetailActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("在途货款查询"));
    }

    /** The list pulled down while its next page is on its way: that page, answered after the list started again, is dropped and every order lists once. */
    @Test
    public void pullToRefreshWhileMoreLoadsListsEachOrderOnce() throws Exception {
        // 13 orders created today, enough for the list to load a next page when scrolled to its
        // end.
        TreeSet<Long> all = new TreeSet<>();
        for (long id = 961101; id <= 961113; id++) {
            BuyerOrdersTest.order(app, id, "DFH", 1005, 100501, "博世 前刹车片 0986AB", "229.00").addProperty("gmtCreate", java.time.LocalDate.now() + " 08:00:00");
            all.add(id);
        }
        storeCentre();
        assertEquals(ShopOrderListActivity.class,
                pushVC("{\"name\":\"shopOrderList\",\"params\":{\"which\":\"order\",\"queryType\":\"all\",\"isRay\":\"N\",\"queryDateType\":\"today\"}}").getClass());
        ListView list = (ListView) app.find("list_view");
        // Scrolled to its end, the list asks for its next page, which is answered (slowly) before the pull.
        app.server.hold();
        for (int i = 0; i < 10; i++) list.scrollListBy(list.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        app.server.release();
        // After release, this waits up to 5 seconds, polling every 20 ms, until the main looper
        // has work queued again.
        for (long end = System.currentTimeMillis() + 5000; shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end; ) Thread.sleep(20);
        // Scrolling back to the top lets the pull-down below start the list over.
        for (int i = 0; i < 10; i++) list.scrollListBy(-list.getHeight());
        View frame = app.find("ptr_frame_layout");
        // A drag from y=10 to y=460 in 50-pixel steps, ended by ACTION_UP, is the pull-to-refresh
        // gesture.
        frame.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 460; y += 50) frame.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 100, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 460, 0));
        app.settle();
        // Swipes up to 40 times until the last row is visible, so every page has been loaded.
        for (int i = 0; i < 40 && list.getLastVisiblePosition() < list.getAdapter().getCount() - 1; i++) assertTrue(app.swipe("list_view"));
        List<Long> listed = new ArrayList<>();
        // Only OrderStoreInfo items are counted, so any other rows in the adapter are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof OrderStoreInfo) listed.add(((OrderStoreInfo) list.getAdapter().getItem(i)).id);
        }
        // 13 entries whose ids form the seeded set mean each order is listed exactly once.
        assertEquals(13, listed.size());
        assertEquals(all, new TreeSet<>(listed));
    }
}
