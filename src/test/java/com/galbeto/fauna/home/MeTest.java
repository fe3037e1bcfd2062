package com.galbeto.fauna.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.sales.ChooseCustomerActivity;
import com.galbeto.fauna.activity.sales.TodayActivitiesActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.start.AppDriver;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.galbeto.fauna.home.HomeTest.orders;
import static com.galbeto.fauna.home.HomeTest.started;
import static com.galbeto.fauna.home.HomeTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Me tab, the salesperson's today's activities and proxy ordering, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().pastFirstStart();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    private void meTab(String phone) {
        orders(app);
        app.login(phone);
        if (!(app.current() instanceof MainActivity)) app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(app.tap("personal_center_fragment"));
    }

    /** The five order counts as the Me tab shows them (待付款 .. 退款/售后), "" for a hidden one. */
    private List<String> orderCounts() {
        ViewGroup badges = (ViewGroup) ((ViewGroup) app.find("tab_order_status").getParent()).getChildAt(1);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < badges.getChildCount(); i++) {
            TextView badge = (TextView) ((ViewGroup) badges.getChildAt(i)).getChildAt(0);
            out.add(badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "");
        }
        return out;
    }

    private void addOrder(long id, String status) {
        app.server.getState().table("orders").add(new JsonParser().parse(
                "{\"id\":" + id + ",\"userId\":900001,\"status\":\"" + status + "\",\"items\":[{\"spuId\":1004}]}").getAsJsonObject());
    }

    /** Me: the user, order counts, recent express, coupons and points; shortcuts and the function grid open their screens. */
    @Test
    public void meTabShowsUserOrdersAndFunctions() throws Exception {
        for (String c : new String[]{"unused", "unused", "used"}) {
            app.server.getState().table("userCoupons").add(new JsonParser().parse("{\"userId\":900001,\"useStatus\":\"" + c + "\"}").getAsJsonObject());
        }
        // A member's level label and the store-certification label come with two answers, the later one
        // wins (either may come first): this buyer, not yet certified, has no level yet.
        app.server.getState().account(900001L).remove("memberLevel");
        meTab("13800000000");
        assertNotNull(app.describe(), app.find("老司机"));
        assertEquals(java.util.Arrays.asList("1", "1", "1", "1", "1"), orderCounts());
        assertNotNull(app.find("快件已到达北京朝阳营业点，派送中"));
        assertNotNull(app.find("120"));
        assertNotNull(app.find("2"));
        String[][] taps = {{"wait_pay_btn", "order.MyOrdersActivity"}, {"return_goods_btn", "returnOrder.ReturnOrderListActivity"},
                {"vip_level", "store.StoreCertifyActivity"}, {"today_activity_layout", null}};
        for (String[] t : taps) {
            View v = app.find(t[0]);
            if (t[1] == null) {
                assertNull("a buyer has no salesperson entries", v);
                continue;
            }
            AppDriver.nextTap();
            v.performClick();
            Intent i = started(app);
            assertTrue(t[0] + " -> " + i, i != null && i.getComponent().getClassName().endsWith("." + t[1]));
        }
        String[][] grid = {{"热门商品", "HotGoodsActivity"}, {"我的宝贝", "MyTreasureActivity"}, {"收藏店铺", "CollectionStoreActivity"},
                {"工单中心", "QuestionFeedbackSubmitActivity"}, {"我的评价", "MyEvaluateActivity"}, {"我的收藏", "PersonalCollectionActivity"},
                {"收货地址", "AddressListActivity"}};
        for (String[] g : grid) {
            AppDriver.nextTap();
            View cell = app.find(g[0]);
            while (!cell.isClickable()) cell = (View) cell.getParent();
            cell.performClick();
            Intent i = started(app);
            assertTrue(g[0] + " -> " + i, i != null && i.getComponent().getClassName().endsWith("." + g[1]));
        }
        // Customer service is a chat: the signed-in user's conversations open.
        AppDriver.nextTap();
        app.tap("联系客服");
        assertEquals(com.easemob.chat.ui.ChatConversationActivity.class, app.current().getClass());
    }

    /** Order counts follow the order statuses: awaiting shipment includes merchant-confirmed, cancelled ones count nowhere. */
    @Test
    public void orderCountsFollowTheStatuses() {
        addOrder(960101, "MDFH");
        addOrder(960102, "INIT");
        addOrder(960103, "YQX");
        addOrder(960104, "BFQS");
        meTab("13800000000");
        assertEquals(java.util.Arrays.asList("2", "2", "1", "2", "1"), orderCounts());
    }

    /** A salesperson's today's activities: the running ones only; tapping one opens its page. */
    @Test
    public void todaysActivitiesForSalesperson() throws Exception {
        meTab("13600000000");
        assertTrue(app.tap("today_activity_layout"));
        assertEquals(TodayActivitiesActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("机油限时秒杀"));
        assertNotNull(app.find("轮胎拼团"));
        assertNull(app.find("去年双十一混批"));
        tapItem(app.top(), "保养件混批");
        assertEquals("com.galbeto.fauna.activity.activities.MixedBatchActivity", started(app).getComponent().getClassName());
    }

    /** Proxy ordering: find a customer store, order for it (the session acts as the customer), then quit. */
    @Test
    public void proxyOrderForACustomer() {
        meTab("13600000000");
        assertTrue(app.tap("choose_customer_layout"));
        assertEquals(ChooseCustomerActivity.class, app.current().getClass());
        assertTrue(app.type("请输入手机号或门店名称", "1380000"));
        assertTrue(app.tap("搜索"));
        assertTrue(app.describe(), app.tap("老司机汽修"));
        assertTrue(app.tap("确定"));
        assertEquals(MainActivity.class, app.current().getClass());
        assertEquals(Long.valueOf(900001), SharedPreferencesManager.getInstance().getProxyCustomer().getId());
        assertEquals("退出代下单(销售专用)", ((TextView) app.find("choose_customer_text")).getText().toString());
        // The server now answers as the customer: the Me tab counts the customer's orders.
        assertEquals(java.util.Arrays.asList("1", "1", "1", "1", "1"), orderCounts());
        assertTrue(app.tap("choose_customer_layout"));
        assertTrue(app.tap("确定"));
        assertNull(SharedPreferencesManager.getInstance().getProxyCustomer());
        assertEquals(java.util.Arrays.asList("", "", "", "", ""), orderCounts());
    }

    /** Customer search refusals: no match; the store-info lookup wants a phone number, and a wrong one is refused by the server. */
    @Test
    public void customerSearchRefusals() {
        app.login("13600000000");
        app.open(new Intent(RuntimeEnvironment.getApplication(), ChooseCustomerActivity.class));
        assertTrue(app.type("请输入手机号或门店名称", "13911112222"));
        assertTrue(app.tap("搜索"));
        assertEquals("没有找到该客户", String.valueOf(app.snackbar));
        app.back();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChooseCustomerActivity.class);
        i.putExtra("flag", "storeInfoManager");
        app.open(i);
        assertTrue(app.tap("搜索"));
        assertEquals("请输入正确手机号！", String.valueOf(app.snackbar));
        assertTrue(app.type("请输入手机号码", "12345"));
        assertTrue(app.tap("搜索"));
        assertNotNull(app.describe(), app.find("请输入正确的手机号"));
        assertTrue(app.type("请输入手机号码", "13700000000"));
        assertTrue(app.tap("搜索"));
        assertNotNull(app.describe(), app.find("快修王汽车服务"));
        // A second lookup replaces the first store rather than adding to it.
        assertTrue(app.type("请输入手机号码", "13800000000"));
        assertTrue(app.tap("搜索"));
        assertNotNull(app.describe(), app.find("老司机汽修"));
        assertNull(app.describe(), app.find("快修王汽车服务"));
    }
}
