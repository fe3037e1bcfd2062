package com.galbeto.fauna.order;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.galbeto.fauna.activity.order.OrderSearchActivity;
import com.galbeto.fauna.activity.order.OrderSearchResultActivity;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.activity.order.MyOrdersActivity;
import com.galbeto.fauna.start.AppDriver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.galbeto.fauna.home.HomeTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The buyer's orders, their detail actions, logistics and after-sale, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BuyerOrdersTest {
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

    /** An order of the buyer 13800000000 as checkout leaves it: one line of the seed's goods. */
    static JsonObject order(AppDriver app, long id, String status, long spuId, long goodsId, String name, String price) {
        JsonObject o = new JsonParser().parse("{\"id\":" + id + ",\"orderNo\":\"20240501" + id + "\",\"userId\":900001,\"storeId\":501,"
                + "\"storeName\":\"城东汽配\",\"status\":\"" + status + "\",\"payStatus\":\"" + ("DFK".equals(status) ? "unpaid" : "paid")
                + "\",\"goodsAmount\":" + price + ",\"shipFee\":0,\"orderAmount\":" + price + ",\"gmtCreate\":\"2024-05-01 10:00:00\","
                + "\"address\":{\"consignee\":\"张三\",\"consigneeMobile\":\"13800000000\",\"provinceName\":\"北京\",\"cityName\":\"北京市\","
                + "\"districtName\":\"朝阳区\",\"address\":\"建国路1号\"},"
                + "\"items\":[{\"goodsId\":" + goodsId + ",\"spuId\":" + spuId + ",\"goodsName\":\"" + name + "\",\"goodsImg\":\"{base}img/spu-"
                + spuId + ".png\",\"goodsPrice\":" + price + ",\"goodsNumber\":1}]}").getAsJsonObject();
        app.server.getState().table("orders").add(o);
        return o;
    }

    private void myOrders(String status) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyOrdersActivity.class);
        i.putExtra("orderStatus", status);
        i.putExtra("userType", "B");
        app.open(i);
        assertEquals(MyOrdersActivity.class, app.current().getClass());
    }

    /** The orders list by status tab, and a search by goods name (an empty one refused). */
    @Test
    public void listOrdersByStatusAndSearch() {
        order(app, 970001, "DFK", 1001, 100101, "壳牌 超凡喜力 全合成机油 5W-40", "268.00");
        order(app, 970002, "YFH", 1005, 100501, "博世 前刹车片 0986AB", "229.00");
        order(app, 970003, "YSH", 1003, 100301, "博世 机油滤清器 0986AF1042", "38.00");
        login(app, "13800000000");
        myOrders("DSH");
        ViewPager pager = (ViewPager) app.find("view_pager");
        assertEquals(3, pager.getCurrentItem());
        assertNotNull(app.describe(), app.find("博世 前刹车片 0986AB"));
        assertNotNull(app.find("待收货"));
        assertNull(app.find("壳牌 超凡喜力 全合成机油 5W-40"));
        assertTrue(app.tap("全部"));
        assertNotNull(app.describe(), app.find("壳牌 超凡喜力 全合成机油 5W-40"));
        assertNotNull(app.find("去付款"));

        assertTrue(app.tap("head_right_text_layout"));
        assertEquals(OrderSearchActivity.class, app.current().getClass());
        assertTrue(app.tap("搜索"));
        assertEquals("请输入搜索内容", String.valueOf(app.snackbar));
        assertTrue(app.type("search_text", "博世"));
        assertTrue(app.tap("搜索"));
        assertEquals(OrderSearchResultActivity.class, app.current().getClass());
        ListView list = (ListView) app.find("list_view");
        assertEquals(app.describe(), 2, list.getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount());
        assertNotNull(app.find("博世 机油滤清器 0986AF1042"));
    }
}
