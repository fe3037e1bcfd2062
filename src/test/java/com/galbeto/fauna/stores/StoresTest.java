/*
 * Robolectric tests that open store screens through the taps a user makes. They check both the
 * screen, through find and describe, and the rows the app's server records. Each test gets a fresh
 * AppDriver with a chosen city set in setUp, and tearDown stops its server. A test that needs a
 * user logs in first.
 */
package com.galbeto.fauna.stores;

import android.content.Intent;
import android.widget.ImageView;

import com.galbeto.fauna.activity.c.CGoodCityStoresActivity;
import com.galbeto.fauna.activity.c.CStoreInformationActivity;
import com.galbeto.fauna.activity.c.CStoreListActivity;
import com.galbeto.fauna.activity.c.CStoreServiceActivity;
import com.galbeto.fauna.activity.c.CSurroundStoresActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.search.GoodsSearchActivity;
import com.galbeto.fauna.activity.store.StoreMapActivity;
import com.galbeto.fauna.activity.store.StorePageActivity;
import com.galbeto.fauna.activity.vipStore.GoodsCategoryActivity;
import com.galbeto.fauna.activity.vipStore.VipStoreActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.start.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Store pages and local stores against the server stand-in, each opened as its starters open it. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
        // The city the user chose (Beijing): the local stores listed are this city's.
        SharedPreferencesManager.getInstance().setChooseCityId("1");
    }

    @After
    public void tearDown() {
        // JUnit runs this even when the test failed, so the server is stopped in every case.
        app.server.stop();
    }

    /** A goods page's store entry opens the goods' store (FaunaCommonUtil.pushToWhichStorePage). */
    private void openStoreOfGoods(String spuId) {
        // Which store page the tap opens depends on the goods: in these tests 1001 leads to
        // VipStoreActivity and 1009 to StorePageActivity. The assertTrue fails the test when no
        // store_info_layout can be tapped.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        i.putExtra("spuId", spuId);
        app.open(i);
        assertTrue(app.tap("store_info_layout"));
    }

    private List<JsonObject> rows(String table) {
        return app.server.getState().rows(table, null);
    }

    private long collected(long storeId) {
        // Counts collection rows for one store, so 1 means collected and 0 means not, as the
        // collect-toggle steps check.
        return rows("storeCollections").stream().filter(o -> o.get("storeId").getAsLong() == storeId).count();
    }

    /** The VIP store: best sellers first, a coupon taken once, collect and uncollect, its QR code, its categories. */
    @Test
    public void vipStoreCouponsCollectShareAndCategories() throws Exception {
        app.login("13800000000");
        openStoreOfGoods("1001");
        assertEquals(VipStoreActivity.class, app.current().getClass());
        // The failure message is the full screen description, so a missing text shows what was on
        // screen instead.
        assertNotNull(app.describe(), app.find("4.9"));

        assertTrue(app.tap("get_coupon_btn"));
        assertTrue(app.tap("get_btn"));
        // The first tap stores a userCoupons row for coupon 4001; a second tap on the same coupon
        // is refused with the already-taken message.
        assertEquals(4001, rows("userCoupons").get(0).get("storeCouponsId").getAsLong());
        assertTrue(app.tap("get_btn"));
        assertNotNull(app.describe(), app.find("您已领取过该优惠券"));
        app.back();
        app.back();

        assertTrue(app.tap("collection_store_layout"));
        assertNotNull(app.find("取消收藏"));
        // Collecting toggles: the first tap adds a storeCollections row for store 501 and relabels
        // the control, and the second tap removes the row.
        assertEquals(1, collected(501));
        AppDriver.nextTap();
        assertTrue(app.tap("collection_store_layout"));
        assertEquals(0, collected(501));

        assertTrue(app.swipe("recycler_view"));
        String page = app.describe();
        // Order is checked by the position of the two goods names in the screen text; the filter
        // goods must come first.
        assertTrue(page, page.indexOf("博世 机油滤清器 0986AF1042") < page.indexOf("壳牌 超凡喜力 全合成机油 5W-40"));
        // All three swipes must succeed, and && stops at the first one that fails; after them,
        // qr_code must hold a picture.
        assertTrue(app.swipe("viewPager") && app.swipe("viewPager") && app.swipe("viewPager"));
        assertNotNull(((ImageView) app.find("qr_code")).getDrawable());

        assertTrue(app.tap("goods_classify"));
        assertEquals(GoodsCategoryActivity.class, app.current().getClass());
        assertNotNull(app.find("机油"));
        // Tapping a category opens a search limited to it: the filter goods show and the oil goods
        // do not.
        assertTrue(app.tap("滤清器"));
        assertEquals(GoodsSearchActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("博世 机油滤清器 0986AF1042"));
        assertNull(app.find("壳牌 超凡喜力 全合成机油 5W-40"));
    }

    /** A plain store: the QR code from the share sheet, the chat entry, its goods; an unknown store is refused. */
    @Test
    public void plainStoreGoodsShareCodeAndChat() throws Exception {
        app.login("13800000000");
        openStoreOfGoods("1009");
        assertEquals(StorePageActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("四川省成都市武侯区人民南路4段"));

        assertTrue(app.tap("share_btn"));
        AppDriver.nextTap();
        // The share sheet's poster option shows the store's code in code_img, which must have a
        // picture set.
        assertTrue(app.tap("海报分享"));
        assertNotNull(app.describe(), ((ImageView) app.find("code_img")).getDrawable());
        app.back();

        // The chat entry opens a chat with the store.
        assertTrue(app.tap("chat_service_container"));
        assertEquals(com.easemob.chat.ui.ChatActivity.class, app.current().getClass());
        app.back();
        assertTrue(app.swipe("store_list_view"));
        assertNotNull(app.describe(), app.find("壳牌 喜力 半合成机油 10W-40"));
        // The store's goods list must show the plain goods and leave out its logistics variant.
        assertNull("logistic goods are not the store's own", app.find("壳牌 喜力 半合成机油 10W-40 整箱物流"));

        SharedPreferencesManager.getInstance().setSaveVersion(com.galbeto.fauna.config.BuildInfo.VERSION_NAME);
        // The deep link carries URL-encoded JSON naming store 999, an unknown store, so the app
        // answers with the store-does-not-exist toast.
        app.deepLink("fauna-b://store?jumpInfo=" + java.net.URLEncoder.encode("{\"storeId\":999}", "UTF-8"));
        assertEquals("店铺不存在", String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** The store page's address shows the store on the map; with no map app the navigation says so. */
    @Test
    public void storeOnTheMap() throws Exception {
        // No login is needed for the store page or its map.
        openStoreOfGoods("1009");
        assertTrue(app.tap("store_addr_img"));
        assertEquals(StoreMapActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("蓉城配件"));
        assertNotNull(app.find("成都市武侯区人民南路4段"));
        assertTrue(app.tap("use_other_map_btn"));
        // String.valueOf turns a missing message into "null", so the assertion fails as a
        // comparison rather than with a NullPointerException.
        assertEquals("您还没有百度地图或高德地图~", String.valueOf(app.snackbar));
    }

    /** Stores around on the map, a like, a store's information and service items, the city's store lists. */
    @Test
    public void localStoresMapLikeInformationServiceAndLists() throws Exception {
        app.open(new Intent(RuntimeEnvironment.getApplication(), CSurroundStoresActivity.class));
        assertNotNull(app.describe(), app.find("603"));
        assertNull("Shanghai is not around", app.find("604"));
        assertTrue(app.tap("601"));
        assertNotNull(app.find("前门汽修快保"));
        // A like raises the shown count to 13 and stores one buyerStoreLikes row.
        assertTrue(app.tap("praise_layout"));
        assertEquals("13", ((android.widget.TextView) app.find("praise_num")).getText().toString());
        assertEquals(1, rows("buyerStoreLikes").size());

        assertTrue(app.tap("view_store_btn"));
        assertEquals(CStoreInformationActivity.class, app.current().getClass());
        assertNotNull(app.find("营业时间：08:30-18:30"));
        assertTrue(app.tap("store_praise_layout"));
        // Tapping the information page's like for a store already liked must leave the row count
        // at 1.
        assertEquals("a liked store sends no second like", 1, rows("buyerStoreLikes").size());
        assertTrue(app.tap("1个维修项目"));
        assertEquals(CStoreServiceActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("刹车片更换"));
        assertNotNull(app.find("到店报价"));
        app.back();
        app.back();

        // The reservation entry opens the chosen city's store list: a store of that city shows and
        // a store of another city does not.
        assertTrue(app.tap("reservation_immediately_btn"));
        assertEquals(CStoreListActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("天安门洗车美"));
        assertNull(app.find("徐汇车管家"));

        app.open(new Intent(RuntimeEnvironment.getApplication(), CGoodCityStoresActivity.class));
        assertNotNull(app.describe(), app.find("长安街轮胎店"));
        // After tapping the view found by "5", a view showing "6" must exist and buyerStoreLikes
        // must hold two rows.
        assertTrue(app.tap("5"));
        assertNotNull(app.describe(), app.find("6"));
        assertEquals(2, rows("buyerStoreLikes").size());
    }
}
