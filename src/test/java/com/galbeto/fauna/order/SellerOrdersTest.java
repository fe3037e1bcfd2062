package com.galbeto.fauna.order;

import android.app.Activity;
import android.content.Intent;

import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.order.ExpressListActivity;
import com.galbeto.fauna.activity.order.LogisticsDataActivity;
import com.galbeto.fauna.activity.order.ShopOrderListActivity;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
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

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The seller's orders (store 501 of 13900000000), from the store centre, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SellerOrdersTest {
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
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

    private Activity pushVC(String json) throws Exception {
        AppDriver.nextTap();
        app.weex("event", "async", Arrays.asList("pushVC", json));
        return app.current();
    }

    private void tap(String idOrText) throws Exception {
        AppDriver.nextTap();
        assertTrue(idOrText + "\n" + app.describe(), app.tap(idOrText));
    }

    /** Orders by status and by date; a paid order shipped with an express company and waybill (none refused). */
    @Test
    public void listAndShip() throws Exception {
        JsonObject paid = BuyerOrdersTest.order(app, 961001, "DFH", 1005, 100501, "博世 前刹车片 0986AB", "229.00");
        paid.addProperty("gmtCreate", java.time.LocalDate.now() + " 08:00:00");
        BuyerOrdersTest.order(app, 961002, "DFK", 1001, 100101, "壳牌 超凡喜力 全合成机油 5W-40", "268.00");
        BuyerOrdersTest.order(app, 961003, "DFH", 1003, 100301, "博世 机油滤清器 0986AF1042", "38.00").addProperty("storeId", 502);
        storeCentre();

        // Today's orders of every status (the page's date node).
        assertEquals(ShopOrderListActivity.class,
                pushVC("{\"name\":\"shopOrderList\",\"params\":{\"which\":\"order\",\"queryType\":\"all\",\"isRay\":\"N\",\"queryDateType\":\"today\"}}").getClass());
        assertNotNull(app.describe(), app.find("博世 前刹车片 0986AB"));
        assertNull(app.find("壳牌 超凡喜力 全合成机油 5W-40"));
        app.back();

        assertEquals(MyOrdersActivity.class, pushVC("{\"name\":\"shopOrderList\",\"params\":{\"which\":\"order\",\"queryType\":\"DFH\",\"isRay\":\"N\"}}").getClass());
        assertNotNull(app.describe(), app.find("博世 前刹车片 0986AB"));
        assertNull("another store's order", app.find("博世 机油滤清器 0986AF1042"));
        tap("发货");
        assertEquals(LogisticsDataActivity.class, app.current().getClass());
        tap("head_right_text");
        assertEquals("请选择快递公司！", String.valueOf(app.snackbar));
        tap("logitics_company_container");
        assertEquals(ExpressListActivity.class, app.current().getClass());
        tap("顺丰速运");
        assertEquals(LogisticsDataActivity.class, app.current().getClass());
        assertTrue(app.type("logitics_num", "SF1000001"));
        tap("head_right_text");
        assertEquals(app.describe(), OrderCompleteActivity.class, app.current().getClass());
        assertEquals("YFH", State.str(paid, "status"));
        assertEquals("顺丰速运", State.str(paid, "expressComName"));
        assertEquals("SF1000001", State.str(paid, "expressSn"));
    }
}
