package com.galbeto.fauna.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.mainPages.CollectionStoreActivity;
import com.galbeto.fauna.activity.mainPages.EverydayGoodStoresActivity;
import com.galbeto.fauna.activity.mainPages.HotGoodsActivity;
import com.galbeto.fauna.activity.mainPages.MainPageSearchResultActivity;
import com.galbeto.fauna.activity.mainPages.MyTreasureActivity;
import com.galbeto.fauna.activity.mainPages.NearbyStoreActivity;
import com.galbeto.fauna.activity.vipStore.SqMallV2Activity;
import com.galbeto.fauna.kotlin.activity.activities.GifPopActivity;
import com.galbeto.fauna.kotlin.activity.activities.MainPagePopActivity;
import com.galbeto.fauna.kotlin.activity.activities.MoneyRainActivity;
import com.galbeto.fauna.start.AppDriver;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, its router and the discovery screens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().pastFirstStart();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    private Activity open(Class<? extends Activity> c, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return app.open(i);
    }

    /** The seed buyer's orders as checkout and shipping leave them: unpaid, paid, shipped (with its express), received, refunding. */
    static void orders(AppDriver app) {
        String[][] orders = {{"960001", "DFK", "1001"}, {"960002", "DFH", "1005"}, {"960003", "YFH", "1008"}, {"960004", "YSH", "1003"}, {"960005", "refunding", "1002"}};
        for (String[] o : orders) {
            app.server.getState().table("orders").add(new JsonParser().parse("{\"id\":" + o[0] + ",\"userId\":900001,\"status\":\"" + o[1]
                    + "\",\"items\":[{\"spuId\":" + o[2] + ",\"goodsImg\":\"{base}img/spu-" + o[2] + ".png\"}]"
                    + ("YFH".equals(o[1]) ? ",\"express\":[{\"time\":\"2024-05-01 09:00:00\",\"log\":\"商家已发货\"},"
                    + "{\"time\":\"2024-05-02 14:30:00\",\"log\":\"快件已到达北京朝阳营业点，派送中\"}]" : "") + "}").getAsJsonObject());
        }
    }

    /** The screen a tap started, once the app has started it (some routes ask the server first). */
    static Intent started(AppDriver app) throws InterruptedException {
        Activity a = app.current();
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) return next;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return null;
    }

    /** Taps the row or cell of a list or grid that shows the text, without following the screen it starts. */
    static void tapItem(View v, String text) {
        AdapterView<?> list = listHolding(v, text);
        assertNotNull(text, list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                int row = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), row, list.getItemIdAtPosition(row));
                return;
            }
        }
    }

    private static AdapterView<?> listHolding(View v, String text) {
        if (v instanceof AdapterView && holds(v, text)) return (AdapterView<?>) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> l = listHolding(((ViewGroup) v).getChildAt(i), text);
                if (l != null) return l;
            }
        }
        return null;
    }

    private static boolean holds(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Home: the city's nav tabs, banner and sections, guess-you-like, the suspended nav; no loading or error view over them. */
    @Test
    public void homeShowsNavSectionsAndSuspendedNav() {
        open(MainActivity.class);
        for (String tab : new String[]{"首页", "配件", "轮胎", "更多"}) assertNotNull(tab, app.find(tab));
        assertNotNull(app.describe(), app.find("常用功能"));
        assertNotNull(app.find("convenient_banner"));
        for (String hidden : new String[]{"progressView", "loading_error_view", "progress", "loading_error"}) {
            assertNull(hidden, app.find(hidden));
        }
        assertTrue(app.tap("配件"));
        assertNotNull(app.describe(), app.find("猜你喜欢"));
        assertNotNull(app.find("博世 机油滤清器 0986AF1042"));
        // The suspended nav opens its channel as a page of its own.
        assertTrue(app.tap("轮胎专区"));
        assertEquals(SqMallV2Activity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("热销轮胎"));
        // The truck station's home has its own tabs and sections.
        app.back();
        assertTrue(app.tap("change_station_wrap"));
        assertTrue(app.tap("卡车"));
        assertNotNull(app.describe(), app.find("卡车精选"));
        assertNull(app.find("配件"));
    }

    /** The release build shows the home's pop-ups in turn: the daily sign-in signs, a caught money rain's prize is a coupon, a rain left alone ends itself, then the spring picture. */
    @Test
    public void releaseBuildShowsHomePopUps() {
        app.server.stop();
        app = new AppDriver(true).pastFirstStart();
        app.login("13800000000");
        open(MainActivity.class);
        assertEquals(app.describe(), MainPagePopActivity.class, app.current().getClass());
        assertTrue(app.tap("sign_icon"));
        assertEquals(1, app.server.getState().rows("signIns", null).size());
        for (String tap : new String[]{"sign_close", "img_view", "money_view"}) {
            AppDriver.nextTap();
            assertTrue(tap + "\n" + app.describe(), app.tap(tap));
        }
        assertEquals(1, app.server.getState().rows("userCoupons", o -> o.has("origin") && "redbag".equals(o.get("origin").getAsString())).size());
        // The prize closes; the next rain, started and left alone, closes itself after its countdown and rain (3 s + 4.9 s).
        for (String tap : new String[]{"img_view", "img_view"}) {
            AppDriver.nextTap();
            assertTrue(tap + "\n" + app.describe(), app.tap(tap));
        }
        assertEquals(app.describe(), MoneyRainActivity.class, app.current().getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        app.settle();
        assertEquals(app.describe(), GifPopActivity.class, app.current().getClass());
    }

    /** Each type FaunaCommonUtil.pushToNextPage handles opens its screen from a home section item. */
    @Test
    public void sectionItemsOpenTheirScreens() throws Exception {
        app.login("13800000000");
        open(MainActivity.class);
        assertTrue(app.tap("更多"));
        String[][] routes = {
                {"商品详情", "goods.GoodsDetailActivity"}, {"SPU详情", "goods.GoodsDetailActivity"},
                {"门店地图", "c.CSurroundStoresActivity"}, {"店铺展示", "vipStore.VipStoreActivity"},
                {"店铺详情", "store.StorePageActivity"}, {"明星店铺", "mainPages.EverydayGoodStoresActivity"},
                {"搜店铺", "search.SearchCommonActivity"}, {"搜物流", "search.GoodsSearchActivity"},
                {"秒杀", "activities.SeckillingActivity"}, {"混批", "activities.MixedBatchActivity"},
                {"拼团", "activities.GroupActivity"}, {"快拼", "activities.GroupActivity"}, {"加速拼", "activities.GroupActivity"},
                {"全民找件", "FindCarSparePartsActivity"}, {"热门商品", "mainPages.HotGoodsActivity"},
                {"我的宝贝", "mainPages.MyTreasureActivity"}, {"附近好店", "mainPages.NearbyStoreActivity"},
                {"收藏店铺", "mainPages.CollectionStoreActivity"}, {"全部类目", "AllSearchActivity"},
                {"商城", "vipStore.SqMallV2Activity"}, {"签到", "SignInGetPointsActivity"},
                {"钱包", "WalletInformationActivity"}, {"交易", "trade.NewTradeActivity"},
                {"品牌", "search.GoodsSearchActivity"}, {"类目", "search.GoodsSearchActivity"},
                {"全部分类", "AllSearchActivity"}, {"商品专区", "goods.GoodsDetailActivity"},
                {"配件频道", "vipStore.SqMallV2Activity"}, {"网页", "common.WebPageActivity"},
                {"分期购", "common.WebPageActivity"}, {"Weex页", "weex.WeexActivity"},
                {"话题广场", "TopicActivity"}, {"话题详情", "TopicDetailActivity"},
                {"门店入驻", "store.StoreCertifyActivity"}, {"工单反馈", "QuestionFeedbackSubmitActivity"}};
        List<String> wrong = new ArrayList<>();
        for (String[] r : routes) {
            AppDriver.nextTap();
            tapItem(app.top(), r[0]);
            Intent i = started(app);
            String target = i == null ? "nothing" : i.getComponent().getClassName();
            if (!target.endsWith("." + r[1])) wrong.add(r[0] + " -> " + target);
            // A goods area's item opens the goods its position names.
            if ("商品专区".equals(r[0]) && i != null && !"1009".equals(i.getStringExtra("spuId"))) wrong.add(r[0] + " -> spuId " + i.getStringExtra("spuId"));
        }
        assertTrue(String.join("\n", wrong), wrong.isEmpty());
        // "mainPage" turns the home pager to the page it names.
        AppDriver.nextTap();
        tapItem(app.top(), "轮胎频道");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) app.find("viewpager")).getCurrentItem());
    }

    /** Header: scan, messages (login first), the search box with the hot search words, and a city changed by name. */
    @Test
    public void headerOpensScanMessagesCityAndSearch() throws Exception {
        open(MainActivity.class);
        String[][] taps = {{"scan_btn_layout", "scanner.CaptureActivity"}, {"show_message_layout", "login.LoginActivity"},
                {"head_left_layout", "mainPages.ChooseCityActivity"}, {"search_layout", "search.SearchCommonActivity"}};
        Intent last = null;
        for (String[] t : taps) {
            AppDriver.nextTap();
            app.find(t[0]).performClick();
            last = started(app);
            assertNotNull(t[0], last);
            assertTrue(t[0] + " -> " + last.getComponent(), last.getComponent().getClassName().endsWith("." + t[1]));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("机油", "轮胎", "刹车片", "蓄电池", "雨刮", "滤清器"), last.getStringArrayListExtra("hotGoodsData"));
        // The city is changed by name (an empty search is refused) and the header shows it.
        AppDriver.nextTap();
        assertTrue(app.tap("head_left_layout"));
        assertTrue(app.tap("search_icon"));
        assertEquals("请输入搜索关键字！", String.valueOf(app.snackbar));
        assertTrue(app.type("请输入城市名称", "成"));
        assertTrue(app.tap("search_icon"));
        assertNotNull(app.describe(), app.find("search_result_container"));
        assertTrue(app.tap("成都"));
        assertEquals("成都", ((TextView) app.find("head_left_text")).getText().toString());
    }

    /** Hot goods: the tab strip and the best sellers first; a search with no match says so and closes. */
    @Test
    public void hotGoodsListBestSellersFirst() {
        open(HotGoodsActivity.class);
        assertNotNull(app.describe(), app.find("明星店铺"));
        TextView first = (TextView) app.find("item1_title");
        assertEquals("博世 机油滤清器 0986AF1042", first.getText().toString());
        assertNotNull(app.find("米其林 浩悦4 PRIMACY 4"));
        assertNull(app.find("progress_view"));
        app.back();
        open(HotGoodsActivity.class, "searchKey", "变速箱");
        assertNotNull(app.describe(), app.find("没有搜索到相关商品~"));
        assertTrue(app.tap(app.current().getString(R.string.close_page_string)));
        assertNull(app.current());
    }

    /** Star sellers of the city, one page each with its words; entering a store opens its page. */
    @Test
    public void starSellersOfTheCity() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EverydayGoodStoresActivity.class);
        i.putExtra("id", 2L);
        app.open(i);
        assertNotNull(app.describe(), app.find("沪上养护"));
        assertNotNull(app.find("沪上保养专家，机油滤芯一站配齐"));
        assertNull(app.find("progress_view"));
        app.find("enter_store_btn").performClick();
        assertEquals("com.galbeto.fauna.activity.store.StorePageActivity", started(app).getComponent().getClassName());
    }

    /** Nearby stores: one page per tab; the arrow moves to the next tab. */
    @Test
    public void nearbyStoresTabs() {
        open(NearbyStoreActivity.class);
        assertNotNull(app.describe(), app.find("明星门店"));
        assertNotNull(app.find("今日特约0<------->0"));
        assertTrue(app.tap("right_arrow_container"));
        assertEquals(1, ((ViewPager) app.find("viewpager")).getCurrentItem());
    }

    /** Recently browsed stores, newest first; collecting one puts it among the collected stores. */
    @Test
    public void collectAStoreSeenLately() {
        app.login("13800000000");
        open(CollectionStoreActivity.class);
        assertNotNull(app.describe(), app.find("沪上养护"));
        assertTrue(app.tap("收藏"));
        assertEquals("收藏成功！", String.valueOf(app.snackbar));
        assertEquals(2, app.server.getState().rows("storeCollections", o -> "900001".equals(o.get("userId").getAsString())).size());
        assertTrue(app.swipe("viewpager"));
        assertNotNull(app.describe(), app.find("京南轮胎"));
        assertNotNull(app.find("沪上养护"));
    }

    /** My treasure: the goods of paid orders, newest order first (a row's goods put in the cart), and the collected goods. */
    @Test
    public void myTreasureBoughtAndCollected() {
        orders(app);
        app.server.getState().table("goodsCollections").add(new JsonParser().parse("{\"id\":971001,\"userId\":900001,\"spuId\":1006}").getAsJsonObject());
        app.login("13800000000");
        open(MyTreasureActivity.class);
        assertEquals("美孚1号 全合成机油 0W-40", ((TextView) app.find("goods_name")).getText().toString());
        assertNull("an unpaid order's goods", app.find("壳牌 超凡喜力 全合成机油 5W-40"));
        // A row's goods go into the cart.
        assertTrue(app.tap("add_shop_iamge"));
        assertEquals("已加入购物车", String.valueOf(app.snackbar));
        assertEquals(100201L, app.server.getState().rows("cart", o -> "900001".equals(o.get("userId").getAsString())).get(0).get("goodsId").getAsLong());
        assertTrue(app.swipe("viewpager"));
        assertNotNull(app.describe(), app.find("米其林 浩悦4 PRIMACY 4"));
        // The search from the second tab searches the collected goods.
        assertTrue(app.tap("head_right_text_layout"));
        assertTrue(app.type("search_text", "米其林"));
        assertTrue(app.tap("head_right_text"));
        assertEquals(MainPageSearchResultActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("米其林 浩悦4 PRIMACY 4"));
    }

    /** Result list of the collected stores: the search key narrows it, and a store is let go there. */
    @Test
    public void resultListUncollectsAStore() {
        app.login("13800000000");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainPageSearchResultActivity.class);
        i.putExtra("pageFrom", "CollectionStoreActivity");
        i.putExtra("isLeft", false);
        i.putExtra("searchKey", "京南");
        app.open(i);
        assertNotNull(app.describe(), app.find("京南轮胎"));
        assertTrue(app.tap("取消收藏"));
        assertEquals("取消收藏成功！", String.valueOf(app.snackbar));
        assertTrue(app.server.getState().rows("storeCollections", null).isEmpty());
    }
}
