package com.galbeto.fauna.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.search.AllSearchActivity;
import com.galbeto.fauna.activity.search.GoodsSearchActivity;
import com.galbeto.fauna.activity.search.SearchActivity;
import com.galbeto.fauna.activity.search.SearchCommonActivity;
import com.galbeto.fauna.activity.search.StoreSearchActivity;
import com.galbeto.fauna.activity.topic.TopicCreateActivity;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.start.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Categories and search, each screen opened as its starter opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    private void open(Class<?> screen, Bundle extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) i.putExtras(extras);
        app.open(i);
    }

    private void assertShows(String... texts) {
        for (String t : texts) assertNotNull(t + " in\n" + app.describe(), app.find(t));
    }

    /** The goods names the list shows, top to bottom. */
    private String goodsShown() {
        StringBuilder sb = new StringBuilder();
        for (String line : app.describe().split("\n")) {
            if (line.contains("TextView \"") && (line.contains("博世") || line.contains("壳牌") || line.contains("美孚")
                    || line.contains("米其林") || line.contains("马牌") || line.contains("瓦尔塔"))) {
                sb.append(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'))).append('|');
            }
        }
        return sb.toString();
    }

    /** The home search box: keyword hints, a picked hint searches and is kept in the history; an empty box is refused. */
    @Test
    public void searchEntryHintsHistoryAndEmptyKeyword() {
        UserInfo user = new UserInfo();
        user.id = 900001L;
        user.mobilePhone = "13800000000";
        SharedPreferencesManager.getInstance().saveCurrentUser(user);
        Bundle b = new Bundle();
        b.putString("from", "MainActivity");
        b.putStringArrayList("hotGoodsData", new ArrayList<>(Arrays.asList("机油", "轮胎")));
        open(SearchCommonActivity.class, b);
        assertShows("轮胎");

        assertTrue(app.tap("head_right_text"));
        assertEquals(app.current().getString(R.string.goods_search_hint), String.valueOf(app.snackbar));
        assertEquals(SearchCommonActivity.class, app.current().getClass());

        // Hints are asked for 400 ms (real time) after the last key: typing waits for them.
        assertTrue(app.type("search_text", "机油"));
        assertShows("全合成机油", "机油滤清器");
        assertTrue(app.tap("全合成机油"));
        assertEquals(GoodsSearchActivity.class, app.current().getClass());
        assertEquals("壳牌 超凡喜力 全合成机油 5W-40|美孚1号 全合成机油 0W-40|", goodsShown());
        assertEquals(21, app.server.getState().find("keywordHints", "id", 7003).get("chosen").getAsInt());

        app.back();
        assertTrue(app.tap("search_delete_layout"));
        assertEquals("全合成机油", ((TextView) app.find("search_history_content_header")).getText().toString());
        assertTrue(app.tap("clear_all_history"));
        assertNull(app.find("search_history_content_header"));
    }

    /** The goods search by keyword: sorted by sales or price, narrowed in the filter drawer; no match shows the empty view. */
    @Test
    public void goodsSearchSortsAndFilters() {
        Bundle b = new Bundle();
        b.putString("pageFrom", "SearchCommonActivity");
        b.putString("searchKey", "博世");
        b.putBoolean("isLogistic", false);
        open(GoodsSearchActivity.class, b);
        assertEquals("博世 机油滤清器 0986AF1042|博世 空气滤清器 F026400|博世 前刹车片 0986AB|博世 风翼雨刮片 对装|", goodsShown());

        assertTrue(app.tap("sale_amount_layout"));
        assertEquals("博世 机油滤清器 0986AF1042|博世 风翼雨刮片 对装|博世 空气滤清器 F026400|博世 前刹车片 0986AB|", goodsShown());
        assertTrue(app.tap("comprehensive_sort_layout"));
        assertTrue(app.tap("价格从高到底"));
        assertEquals("博世 前刹车片 0986AB|博世 风翼雨刮片 对装|博世 空气滤清器 F026400|博世 机油滤清器 0986AF1042|", goodsShown());

        assertTrue(app.tap("sift_container"));
        assertTrue(app.tap("滤清器"));
        assertTrue(app.tap("confirm_btn"));
        assertEquals("博世 空气滤清器 F026400|博世 机油滤清器 0986AF1042|", goodsShown());

        b.putString("searchKey", "火花塞");
        open(GoodsSearchActivity.class, b);
        assertShows("没有搜索结果~");
    }

    /** Logistic goods are searched apart and narrowed by the area of their store. */
    @Test
    public void logisticSearchByArea() {
        Bundle b = new Bundle();
        b.putString("pageFrom", "SearchCommonActivity");
        b.putString("searchKey", "物流");
        b.putBoolean("isLogistic", true);
        open(GoodsSearchActivity.class, b);
        assertEquals("马牌 CC6 195/65R15 整车物流直发|瓦尔塔 蓄电池 L2-400 整箱物流直发|壳牌 喜力 半合成机油 10W-40 整箱物流|", goodsShown());
        assertTrue(app.tap("price_layout"));
        assertTrue(app.tap("四川"));
        assertTrue(app.tap("next_step_btn"));
        assertEquals("壳牌 喜力 半合成机油 10W-40 整箱物流|", goodsShown());
    }

    /** Goods picked in the goods search go back to the new topic; picking none is refused. */
    @Test
    public void goodsPickedForATopic() {
        open(TopicCreateActivity.class, null);
        assertTrue(app.tap("add_topic_goods_cotent"));
        assertEquals(GoodsSearchActivity.class, app.current().getClass());
        assertTrue(app.tap("head_right_text_search"));
        assertEquals("请选择商品要添加的商品", String.valueOf(app.snackbar));
        assertTrue(app.tap("select_img"));
        assertTrue(app.tap("head_right_text_search"));
        assertEquals(TopicCreateActivity.class, app.current().getClass());
        assertEquals("壳牌 超凡喜力 全合成机油 5W-40", ((TextView) app.find("goods_name")).getText().toString());
    }

    /** The store search lists the stores found with what they sell, ordered by level on request. */
    @Test
    public void storeSearch() {
        Bundle b = new Bundle();
        b.putString("searchKey", "汽配");
        b.putString("pageFrom", "SearchCommonActivity");
        open(StoreSearchActivity.class, b);
        assertShows("城东汽配", "羊城汽配", "壳牌 博世", "共3件商品");
        assertNull(app.find("蓉城汽修配件"));
        assertTrue(app.tap("comprehensive_sort_layout"));
        assertTrue(app.tap("按店铺等级排序"));
        assertShows("店铺等级", "城东汽配");
    }

    /** All categories and all brands open the goods of a category, or of a brand's category. */
    @Test
    public void allCategoriesAndBrands() {
        open(AllSearchActivity.class, null);
        // Group 0 is the header; a tap on it opens nothing.
        assertTrue(app.pick("list", 0));
        assertEquals(AllSearchActivity.class, app.current().getClass());
        assertTrue(app.tap("保养件"));
        assertTrue(app.tap("main_category_child_item_title"));
        assertEquals(GoodsSearchActivity.class, app.current().getClass());
        assertEquals("壳牌 超凡喜力 全合成机油 5W-40|美孚1号 全合成机油 0W-40|壳牌 喜力 半合成机油 10W-40|", goodsShown());

        app.back();
        assertTrue(app.tap("brand_btn"));
        // Group 0 is the hot brands; group 1 the first brand, 博世.
        assertTrue(app.pick("expandableListView", 0));
        assertEquals(AllSearchActivity.class, app.current().getClass());
        assertTrue(app.pick("expandableListView", 1));
        assertTrue(app.pick("expandableListView", 2));
        assertEquals(GoodsSearchActivity.class, app.current().getClass());
        assertEquals("博世 前刹车片 0986AB|", goodsShown());
    }

    /** Categories and brands searched by keyword; an empty keyword is refused. */
    @Test
    public void categoryAndBrandKeywordSearch() {
        Bundle b = new Bundle();
        b.putInt("clicked", 1);
        open(SearchActivity.class, b);
        assertTrue(app.tap("search_btn"));
        assertEquals("请输入搜索关键字", String.valueOf(app.snackbar));
        assertTrue(app.type("search_text_search", "滤"));
        assertTrue(app.tap("search_btn"));
        assertShows("保养件-滤清器");
        assertTrue(app.pick("search_result_container", 0));
        assertEquals("博世 机油滤清器 0986AF1042|博世 空气滤清器 F026400|", goodsShown());

        b.putInt("clicked", 2);
        open(SearchActivity.class, b);
        assertTrue(app.type("search_text_search", "米"));
        assertTrue(app.tap("search_btn"));
        assertTrue(app.pick("search_result_container", 0));
        assertEquals("米其林 浩悦4 PRIMACY 4|", goodsShown());
    }

    /** fauna-b://category opens the goods of that category and those below it. */
    @Test
    public void categoryLinkOpensGoodsSearch() {
        SharedPreferencesManager.getInstance().setSaveVersion(BuildInfo.VERSION_NAME);
        app.deepLink("fauna-b://category?categoryId=3");
        assertEquals(GoodsSearchActivity.class, app.current().getClass());
        assertEquals("米其林 浩悦4 PRIMACY 4|马牌 CC6 ContiComfortContact|", goodsShown());
        View none = app.find("loading_error_view");
        assertNull(none);
    }
}
