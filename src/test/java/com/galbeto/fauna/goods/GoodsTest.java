/*
 * Robolectric tests that drive the goods detail page, its SKU sheet, evaluations, collecting,
 * coupons, sharing, promotion pages and the scratch card through AppDriver, which runs an
 * in-process server whose State tables the tests change beforehand and read back afterwards. Each
 * test gets a new driver in setUp, and tearDown stops its server. Tests that act as a buyer call
 * app.login before opening a screen. openGoods and openActivity build the intents with the extras
 * the screens read. The assertions check both the visible screen, through find and describe, and
 * the rows the server stored.
 */
package com.galbeto.fauna.goods;

import android.content.Intent;

import com.galbeto.fauna.activity.common.GoodsPhotoGalleryActivity;
import com.galbeto.fauna.activity.evaluate.GoodsEvaluateDetailActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.goods.GoodsDialogActivity;
import com.galbeto.fauna.activity.activities.GroupActivity;
import com.galbeto.fauna.activity.activities.MixedBatchActivity;
import com.galbeto.fauna.activity.activities.SeckillingActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.order.GuaGuaKaActivity;
import com.galbeto.fauna.activity.store.StoreMapActivity;
import com.galbeto.fauna.activity.order.OrderConfirmActivity;
import com.galbeto.fauna.api.entity.GoodsInfoParam;
import com.galbeto.fauna.start.AppDriver;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail and its SKU sheet against the server stand-in, each opened as its starters open it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    /**
     * setUp replaces this before every test, so no test sees another test's taps or table changes.
     */
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        // Stops this test's server; the next test's setUp starts a new driver with its own server.
        app.server.stop();
    }

    /**
     * The spu id is passed as a String extra named spuId, even though the server tables key goods
     * by number.
     */
    private void openGoods(String spuId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        i.putExtra("spuId", spuId);
        app.open(i);
    }

    /**
     * Re-reads the server's cart table on every call, so each assertion sees the state after the
     * latest tap; the null filter takes every row.
     */
    private List<JsonObject> cart() {
        return app.server.getState().rows("cart", null);
    }

    /** Pictures, video and prices of the goods; its gallery hands "add to cart" back to the detail page. */
    @Test
    public void viewGoodsAndItsGallery() {
        openGoods("1006");
        assertNotNull(app.describe(), app.find("米其林 浩悦4 PRIMACY 4"));
        assertNotNull(app.find("¥599.00-699.00"));
        assertNotNull(app.find("京南轮胎"));
        assertNotNull("guess you like", app.find("马牌 CC6 ContiComfortContact"));
        assertTrue(app.tap("image_view"));
        assertEquals(GoodsPhotoGalleryActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("sq_player_view"));
        // The gallery opens on the tapped picture, not on the video page.
        assertTrue(((com.galbeto.fauna.convenientbanner.ConvenientBanner<?>) app.find("convenientBanner")).getCurrentItem() > 0);
        assertNotNull(app.find("¥599.00-699.00"));
        assertTrue(app.tap("addCartBtn"));
        assertEquals(GoodsDialogActivity.class, app.current().getClass());
    }

    /** A goods whose video is a streaming playlist (.m3u8) still opens its page and its gallery. */
    @Test
    public void goodsWithAStreamingVideoOpens() {
        // The video field becomes a playlist path under the server's {base} prefix, so the page
        // and the gallery must load a .m3u8 stream.
        app.server.getState().find("goodsDetails", "spuId", 1006).addProperty("video", "{base}video/spu-1006.m3u8");
        openGoods("1006");
        assertNotNull(app.describe(), app.find("米其林 浩悦4 PRIMACY 4"));
        assertTrue(app.tap("image_view"));
        assertEquals(GoodsPhotoGalleryActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("sq_player_view"));
    }

    /** Quantity below the minimum is refused; the chosen SKU goes into the cart; buy now opens the order. */
    @Test
    public void chooseSkuAddToCartAndBuyNow() throws Exception {
        // Cart and order calls belong to a logged-in buyer, so the test logs in before the page
        // opens.
        app.login("13800000000");
        openGoods("1001");
        assertTrue(app.tap("add_cart_btn"));
        // The sheet starts at quantity 0, below the minimum of one, so the first confirm is
        // refused with the server's minimum-quantity message.
        assertTrue(app.tap("confirm_btn_large"));
        assertEquals("该商品1桶起卖, 当前选择数量[0]", String.valueOf(app.snackbar));
        assertTrue(app.tap("increase_btn_layout"));
        assertTrue(app.tap("increase_btn_layout"));
        // Two increments give quantity 2, and the sheet's total is 2 x 268 = 536.00.
        assertNotNull(app.find("¥536.00"));
        AppDriver.nextTap();
        assertTrue(app.tap("confirm_btn_large"));
        // A confirm with a valid quantity closes the sheet and goes back to the detail page.
        assertEquals(GoodsDetailActivity.class, app.current().getClass());
        assertEquals("已加入购物车", String.valueOf(app.snackbar));
        assertEquals(1, cart().size());
        assertEquals(100101, cart().get(0).get("goodsId").getAsLong());
        // The stored quantity is the 2 chosen on the sheet, not the minimum.
        assertEquals(2, cart().get(0).get("goodsNumber").getAsInt());

        AppDriver.nextTap();
        // Buy now opens the same sheet again; one increment gives quantity 1, and the confirm goes
        // straight to order confirmation without a cart row.
        assertTrue(app.tap("buy_now_btn"));
        assertTrue(app.tap("increase_btn_layout"));
        AppDriver.nextTap();
        assertTrue(app.tap("confirm_btn_large"));
        assertEquals(OrderConfirmActivity.class, app.current().getClass());
        @SuppressWarnings("unchecked")
        List<GoodsInfoParam> items = (List<GoodsInfoParam>) app.current().getIntent().getSerializableExtra("goodsInfoParamList");
        assertEquals(100101, items.get(0).goodsId.intValue());
        // The order screen gets the chosen SKU and quantity in its goodsInfoParamList extra.
        assertEquals(1, items.get(0).goodsNumber.intValue());
    }

    /** Activity goods need the page script's rule answer before they may go into the cart. */
    @Test
    public void activityPriceRuleDecidesInTheHiddenBridgeView() throws Exception {
        app.login("13800000000");
        openGoods("1002");
        assertTrue(app.tap("add_cart_btn"));
        assertTrue(app.tap("increase_btn_layout"));
        // The hidden bridge view's last URL carries the rule request; the regex accepts the
        // callback key and value with or without a backslash before each quote.
        String page = shadowOf(app.hiddenBridges().get(0)).getLastLoadedUrl();
        Matcher m = Pattern.compile("\"callbackId\\\\?\":\\\\?\"(JAVA_CB_[0-9_]+)").matcher(page);
        assertTrue(page, m.find());
        assertTrue(page, page.contains("activityRuleHandler"));
        AppDriver.nextTap();
        // Before the page script answers, the confirm is refused and no cart row is written.
        assertTrue(app.tap("confirm_btn_large"));
        assertEquals("不符合活动规则", String.valueOf(app.snackbar));
        assertTrue(cart().isEmpty());

        // Answers the captured callback as the page script would: responseData is the rule result
        // as an escaped JSON string, with isCanBuy true and an allOrderAmount of 329.00.
        app.bridge("{\"responseId\":\"" + m.group(1) + "\",\"responseData\":\"{\\\"isCanBuy\\\":true,\\\"tempOrderVO\\\":{\\\"allOrderAmount\\\":\\\"329.00\\\"}}\"}");
        // The sheet shows the amount taken from the rule answer.
        assertNotNull(app.describe(), app.find("¥329.00"));
        AppDriver.nextTap();
        assertTrue(app.tap("confirm_btn_large"));
        // The cart row keeps the activity id, so later settlement can treat it as activity goods.
        assertEquals(7001, cart().get(0).get("activityId").getAsLong());
    }

    /** All evaluations of the goods, then only those of a tag. */
    @Test
    public void evaluationsWithTagFilter() {
        openGoods("1001");
        // Opens the evaluation section; its header counts the goods' 4 evaluations.
        assertTrue(app.tap("right_container"));
        assertNotNull(app.describe(), app.find("商品评价(4)"));
        assertTrue(app.tap("all_eva_btn"));
        assertEquals(GoodsEvaluateDetailActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("一般，价格略贵。"));
        // Each tag button shows its count, and the tap leaves only the evaluations with that tag.
        assertTrue(app.tap("差评(1)"));
        assertNotNull(app.describe(), app.find("外箱压坏了。"));
        assertNull(app.find("一般，价格略贵。"));
    }

    /** Tags past two lines show on the first tap of the more-tags control and fold away on the next. */
    @Test
    public void moreEvaluationTagsUnfoldOnFirstTap() {
        // Adds 24 tags, ids 41 to 64, to evaluation 3003, so the tag list grows past two lines;
        // each new tag has one evaluation, hence the "(1)" in the labels.
        JsonArray tagIds = app.server.getState().find("evaluations", "id", 3003).getAsJsonArray("tagIds");
        for (int id = 41; id <= 64; id++) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", id);
            tag.addProperty("tagName", "回头再买" + id);
            tag.addProperty("tagGroup", "goods");
            app.server.getState().table("evaluateTags").add(tag);
            tagIds.add(id);
        }
        openGoods("1001");
        assertTrue(app.tap("right_container"));
        assertTrue(app.tap("all_eva_btn"));
        // A folded tag is laid out with width 0; the first tap unfolds the list and the second
        // folds it again.
        assertEquals(app.describe(), 0, app.find("回头再买64(1)").getWidth());
        assertTrue(app.tap("more_flag_container"));
        assertTrue(app.find("回头再买64(1)").getWidth() > 0);
        assertTrue(app.tap("more_flag_container"));
        assertEquals(0, app.find("回头再买64(1)").getWidth());
    }

    /** Goods whose store is gone still open all their evaluations. */
    @Test
    public void evaluationsOfGoodsWithoutStore() {
        // Points the goods at store id 599, the store this test takes as gone.
        app.server.getState().find("goods", "id", 1001).addProperty("storeId", 599);
        openGoods("1001");
        assertTrue(app.tap("right_container"));
        assertTrue(app.describe(), app.tap("all_eva_btn"));
        assertEquals(GoodsEvaluateDetailActivity.class, app.current().getClass());
    }

    /** Goods of more than 100 SKUs gone off sale meanwhile: their evaluations' buy and chat wait for details that never come. */
    @Test
    public void evaluationsOfGoodsGoneOffSale() {
        app.login("13800000000");
        JsonObject spu = app.server.getState().find("goods", "id", 1001);
        // Copies the first SKU under new ids from 100103 until the goods have 101 SKUs; the loop
        // stops when the size passes 100.
        for (int id = 100103; spu.getAsJsonArray("skus").size() <= 100; id++) {
            JsonObject sku = spu.getAsJsonArray("skus").get(0).getAsJsonObject().deepCopy();
            sku.addProperty("id", id);
            spu.getAsJsonArray("skus").add(sku);
        }
        openGoods("1001");
        assertTrue(app.tap("right_container"));
        // The goods go off sale after the detail page has loaded but before the evaluations page
        // opens, so that page's buy and chat get no details back.
        spu.addProperty("goodsStatus", "offSale");
        assertTrue(app.tap("all_eva_btn"));
        assertTrue(app.tap("buy_now_btn"));
        assertTrue(app.tap("customer_service"));
        // After both taps the evaluations page is still on top.
        assertEquals(GoodsEvaluateDetailActivity.class, app.current().getClass());
    }

    /** Goods opened by their spuId: chat with the store from all their evaluations. */
    @Test
    public void chatFromEvaluationsOfGoodsOpenedBySpu() {
        app.login("13800000000");
        openGoods("1001");
        assertTrue(app.tap("right_container"));
        assertTrue(app.tap("all_eva_btn"));
        assertTrue(app.tap("customer_service"));
        // The screen description is the failure message, so a wrong screen prints what was
        // showing; back then closes the chat.
        assertEquals(app.describe(), com.easemob.chat.ui.ChatActivity.class, app.current().getClass());
        app.back();
    }

    /** Collect and uncollect; a store coupon is taken once; the share poster is the goods' QR code; the store's map. */
    @Test
    public void collectReceiveCouponShareAndStoreMap() throws Exception {
        app.login("13800000000");
        openGoods("1001");
        // Each tap toggles the collection: the first adds one goodsCollections row, the second
        // removes it.
        assertTrue(app.tap("collection_btn"));
        assertEquals("收藏成功！", String.valueOf(app.snackbar));
        assertEquals(1, app.server.getState().rows("goodsCollections", null).size());
        AppDriver.nextTap();
        assertTrue(app.tap("collection_btn"));
        assertEquals("取消收藏成功！", String.valueOf(app.snackbar));
        assertTrue(app.server.getState().rows("goodsCollections", null).isEmpty());

        assertTrue(app.tap("coupon_layout"));
        // The row reads the coupon's value, rule and dates.
        assertEquals("20", ((android.widget.TextView) app.find("coupon_money")).getText().toString());
        assertTrue(((android.widget.TextView) app.find("time_info")).getText().toString().startsWith("使用期限"));
        assertTrue(app.describe(), app.tap("get_btn"));
        // The first get writes one userCoupons row for the buyer.
        assertEquals(1, app.server.getState().rows("userCoupons", null).size());
        AppDriver.nextTap();
        assertTrue(app.tap("get_btn"));
        // A second get of the same coupon shows a message instead of another coupon.
        assertNotNull(app.describe(), app.find("您已领取过该优惠券"));
        app.back();
        app.back();

        assertTrue(app.tap("share_btn"));
        assertTrue(app.describe(), app.tap("海报分享"));
        // The poster has a drawable only once its code image has been made.
        assertNotNull(app.describe(), ((android.widget.ImageView) app.find("code_img")).getDrawable());
        app.back();
        assertTrue(app.tap("store_addr_img"));
        assertEquals(StoreMapActivity.class, app.current().getClass());
    }

    /**
     * Promotion pages pick their data from these two extras, the activity's kind and its key.
     */
    private void openActivity(Class<?> page, String kind, String key) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), page);
        i.putExtra("activityKind", kind);
        i.putExtra("activityKey", key);
        app.open(i);
    }

    /** Seckill, mixed batch and group-buy pages by activityKind and activityKey; a tap on goods is counted and opens it. */
    @Test
    public void promotionPages() {
        openActivity(SeckillingActivity.class, "MS_KIND", "MS20210901");
        assertNotNull(app.describe(), app.find("机油限时秒杀"));
        assertNotNull(app.find("¥329.00"));
        // Picking row 1 opens that goods and records an activityHits row for its spu, 1002.
        assertTrue(app.pick("list_view", 1));
        assertEquals(GoodsDetailActivity.class, app.current().getClass());
        assertEquals(1002, app.server.getState().rows("activityHits", null).get(0).get("spuId").getAsLong());
        // The goods page shows the seckill price, the goods' own price struck through.
        assertEquals(app.describe(), "329", ((android.widget.TextView) app.find("activity_price_integer")).getText().toString());
        // The original price is shown with its unit next to the seckill price.
        assertEquals("￥358.00/桶", ((android.widget.TextView) app.find("activity_price_original")).getText().toString());

        openActivity(MixedBatchActivity.class, "HP_KIND", "HP20210901");
        assertNotNull(app.describe(), app.find("博世 机油滤清器 0986AF1042"));
        assertNotNull(app.find("¥36.00"));

        openActivity(GroupActivity.class, "GROUP_COMMON_KIND", "GP20210901");
        assertNotNull(app.describe(), app.find("轿车轮胎"));
        assertNotNull(app.find("米其林 浩悦4 PRIMACY 4"));
        assertNotNull(app.find("569"));
        assertTrue(app.tap("博世 风翼雨刮片 对装"));
        assertEquals(GoodsDetailActivity.class, app.current().getClass());

        // A key with no matching activity shows the not-found message rather than an empty list.
        openActivity(SeckillingActivity.class, "MS_KIND", "NO_SUCH_KEY");
        assertNotNull(app.describe(), app.find("活动不存在或已结束"));
    }

    /** The scratch cards of the user: scratching one opens it and its prize becomes a coupon. */
    @Test
    public void scratchCard() throws Exception {
        app.login("13800000000");
        Intent web = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class);
        web.putExtra("webUrl", app.server.getBaseUrl() + "promo.html");
        app.open(web);
        // The page script's jumpToGgl call, with no arguments, opens the scratch card screen for
        // the logged-in user.
        app.js("jumpToGgl", Collections.emptyList());
        assertEquals(GuaGuaKaActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("还剩2张"));
        // Scratching uses one of the 2 cards, and its prize is stored as a coupon worth 5.
        assertTrue(app.scrub("gua_gua_ka"));
        assertNotNull(app.describe(), app.find("还剩1张"));
        assertNotNull(app.find("carry_on_btn"));
        assertEquals("5", app.server.getState().rows("userCoupons", null).get(0).get("couponsValue").getAsString());
        // The card row's prizeStatus changes to Y once its prize has been taken.
        assertEquals("Y", app.server.getState().find("guaGuaLe", "id", 5001).get("prizeStatus").getAsString());
    }
}
