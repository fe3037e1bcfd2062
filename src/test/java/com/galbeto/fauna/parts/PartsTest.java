/*
 * Drives the parts-sharing screens through AppDriver under Robolectric and checks both the views
 * and the rows kept in the server state tables. Each test starts a driver past first start, logs
 * in by phone, opens FindCarSparePartsActivity on a tab through open, and taps, types or picks
 * views by id or text. requirement seeds one buyer requirement and returns the very object it put
 * in the table; the tests read status fields from it and so expect the server to update that
 * object in place. AppDriver.nextTap comes before taps on buttons that ignore a tap too soon after
 * the last one, and tearDown stops the server.
 */
package com.galbeto.fauna.parts;

import android.content.Intent;
import android.widget.TextView;

import com.galbeto.fauna.activity.address.AddressListActivity;
import com.galbeto.fauna.activity.parts.BuyerRequireDetailActivity;
import com.galbeto.fauna.activity.parts.CreateRequireActivity;
import com.galbeto.fauna.activity.parts.FindCarSparePartsActivity;
import com.galbeto.fauna.activity.parts.FindSpareSearchActivity;
import com.galbeto.fauna.activity.parts.PartsOrderDetailActivity;
import com.galbeto.fauna.activity.parts.PartsHistoryActivity;
import com.galbeto.fauna.activity.parts.RequireDetailActivity;
import com.galbeto.fauna.activity.pay.PreparePayActivity;
import com.galbeto.fauna.activity.resultUi.CreateRequireResultActivity;
import com.galbeto.fauna.start.AppDriver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Parts sharing: requirements, quotes and parts orders against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    /**
     * A fresh driver per test from setUp; its server holds every table the assertions read.
     */
    private AppDriver app;

    @Before
    public void setUp() {
        // pastFirstStart hands back the driver with the first-start flow already done, so the
        // parts screen can be opened directly.
        app = new AppDriver().pastFirstStart();
    }

    @After
    public void tearDown() {
        // An @After method runs even when the test fails, so the server is stopped after every
        // test.
        app.server.stop();
    }

    /**
     * Taps the create button after clearing the tap guard. With a refusal it asserts the snackbar
     * equals it; with null it checks only that the tap landed and leaves the caller to assert
     * where the app went. String.valueOf turns a missing snackbar into the text null, so an absent
     * refusal fails the comparison instead of throwing.
     */
    private void submit(String refusal) {
        AppDriver.nextTap();
        assertTrue(app.tap("create_require_order"));
        if (refusal != null) assertEquals(refusal, String.valueOf(app.snackbar));
    }

    /** The parts screen, on the tab `which` names (null: the user's first tab). */
    private void open(String which) {
        // Without the extra the activity picks its own tab; the tests pass myRequireOrderFragment
        // for the buyer's own list and myReplyTag for the seller's.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FindCarSparePartsActivity.class);
        if (which != null) i.putExtra("which", which);
        app.open(i);
    }

    /** An open requirement of the buyer 13500000000: two brake pads for a 大众 速腾. */
    private JsonObject requirement() {
        // One item, id 960902, asking for two pieces with quality YC, so a quote of 120 per piece
        // shows as 240.00 and with 15 freight orders at 255; validStatus starts at 1.
        JsonObject q = new JsonParser().parse("{\"id\":960901,\"reqSn\":\"QG960901\",\"userId\":900301,\"gmtCreate\":\"2026-12-16 08:00:00\","
                + "\"gmtEnd\":\"2026-12-23 23:59:59\",\"processStatus\":\"wait_reply\",\"processStatusName\":\"求购中\",\"validStatus\":1,"
                + "\"carBrandId\":5501,\"carBrandName\":\"大众\",\"carSeriesName\":\"速腾\",\"carVin\":\"LSVAB2BM5KN000001\",\"consignee\":\"王师傅\","
                + "\"mobilePhone\":\"13500000000\",\"provinceName\":\"北京\",\"cityName\":\"北京\",\"address\":\"建国路1号\",\"itemVOList\":[{\"id\":960902,"
                + "\"requireId\":960901,\"itemName\":\"刹车片\",\"itemNum\":2,\"itemQualityList\":[\"YC\"],\"imgUrlList\":[]}]}").getAsJsonObject();
        // Added to the live table and returned as the same object, so later checks can see what
        // the server writes into it.
        app.server.getState().table("partsRequires").add(q);
        return q;
    }

    private String text(String id) {
        // Throws ClassCastException if the found view is not a TextView, and NullPointerException
        // if nothing matches the id.
        return ((TextView) app.find(id)).getText().toString();
    }

    /** A buyer posts a requirement: brand, series and year, a part with its quality and photo, the receiving address; missing car frame and address are refused. */
    @Test
    public void postRequirement() throws Exception {
        app.login("13500000000");
        open(null);
        // describe() is the failure message, so a missing row prints the screen as the driver sees
        // it.
        assertTrue(app.describe(), app.tap("大众"));
        assertEquals(CreateRequireActivity.class, app.current().getClass());
        // Choosing no frame number up front means the VIN rules are checked at submit, which is
        // where the first refusal comes from.
        assertTrue(app.tap("no_car_frame"));
        assertTrue(app.tap("速腾"));
        assertTrue(app.tap("2019款"));
        assertTrue(app.tap("head_left_text")); // the series list stays below the chosen year
        assertEquals(CreateRequireActivity.class, app.current().getClass());
        // Brand and series are joined by one space; the chosen year is not part of this text.
        assertEquals("大众 速腾", text("brand_name_text"));

        assertTrue(app.type("goods_name_input_text", "刹车片"));
        // The first quality chip, saved as YC in the item's itemQualityList.
        assertTrue(app.pick("flow_container", 0));
        // Makes a photo available so the picker's first grid cell has something to select; the
        // saved item ends up with exactly one image URL.
        app.takePhoto("刹车片");
        assertTrue(app.pick("grid_view", 0));
        assertTrue(app.tap("select_img"));
        assertTrue(app.tap("finish_btn"));
        assertEquals(CreateRequireActivity.class, app.current().getClass());
        // The refusals come in a fixed order: no VIN or VIN photo, then a VIN that is not 17
        // characters (LSVAB2 has 6), then no receiving address.
        submit("车架号或车架号照片至少填写一种");
        assertTrue(app.type("vim_input_text", "LSVAB2"));
        submit("请输入17位VIN码！");
        assertTrue(app.type("vim_input_text", "LSVAB2BM5KN000001"));
        submit("请选择收货地址！");
        assertTrue(app.tap("address_area_layout"));
        assertEquals(AddressListActivity.class, app.current().getClass());
        // Tapping an address row returns to the form with it chosen; the area line shows the city
        // with 市 appended, not the street.
        assertTrue(app.tap("王师傅"));
        assertEquals("收货地址：北京市", text("address_area_text"));
        submit(null);
        assertEquals(CreateRequireResultActivity.class, app.current().getClass());

        // This test seeds no requirement, so a single row proves the submit posted exactly once.
        List<JsonObject> rows = app.server.getState().rows("partsRequires", null);
        assertEquals(1, rows.size());
        JsonObject q = rows.get(0);
        assertEquals("速腾", q.get("carSeriesName").getAsString());
        assertEquals("2019款", q.get("carYearName").getAsString());
        // userId is the logged-in buyer's account id, not the phone number.
        assertEquals(900301, q.get("userId").getAsLong());
        JsonObject item = q.getAsJsonArray("itemVOList").get(0).getAsJsonObject();
        assertEquals("刹车片", item.get("itemName").getAsString());
        assertEquals("YC", item.getAsJsonArray("itemQualityList").get(0).getAsString());
        assertEquals(1, item.getAsJsonArray("imgUrlList").size());

        // The car is kept in the history above the brands; a tap on that header row picks no brand.
        open(null);
        assertTrue(app.describe(), app.find("clear_all_history") != null);
        assertTrue(app.pick("listView", 0));
        assertEquals(FindCarSparePartsActivity.class, app.current().getClass());
    }

    /** A seller finds the requirement in the lobby by search and quotes (freight is asked for); the buyer sees the quote in the own list, closes the requirement with a reason and finds it in the history. */
    @Test
    public void lobbyQuoteMineAndClose() throws Exception {
        // Seeded before any login so the seller and then the buyer both see the same row.
        JsonObject q = requirement();
        app.login("13900000000");
        open(null);
        // A lobby row's title is the brand and the item name joined by a space.
        assertTrue(app.describe(), app.find("大众 刹车片") != null);
        assertTrue(app.tap("search_container"));
        assertEquals(FindSpareSearchActivity.class, app.current().getClass());
        assertTrue(app.type("input_text", "刹车片"));
        assertTrue(app.tap("search"));
        AppDriver.nextTap();
        assertTrue(app.describe(), app.tap("大众 刹车片"));
        assertEquals(RequireDetailActivity.class, app.current().getClass());
        // The contact button dials the requirement's phone.
        AppDriver.nextTap();
        assertTrue(app.tap("contact_container"));
        assertTrue(app.tap("确定"));
        // otherApps records intents sent outside the app; the newest must dial the requirement's
        // mobilePhone through a tel: URI.
        assertEquals("tel:13500000000", String.valueOf(app.otherApps.get(app.otherApps.size() - 1).getData()));
        // A price per piece; the buyer later sees it multiplied by itemNum.
        assertTrue(app.type("quota_price_input_text", "120"));
        AppDriver.nextTap();
        assertTrue(app.tap("next_step_btn"));
        // Quoting without freight is refused; picking 运费到付 through input_container fills the field
        // so the second try goes through.
        assertEquals("请填写运费！", String.valueOf(app.snackbar));
        assertTrue(app.tap("input_container"));
        assertTrue(app.tap("运费到付"));
        AppDriver.nextTap();
        assertTrue(app.tap("next_step_btn"));
        assertEquals(CreateRequireResultActivity.class, app.current().getClass());
        assertEquals("报价成功", text("require_result_text"));
        JsonObject reply = app.server.getState().rows("partsReplies", null).get(0);
        assertEquals(501, reply.get("storeId").getAsLong());
        // Two rows though the requirement has one item, matching the reply seeded in
        // orderPayDispatchReceive: a price row for the item and a row with requireItemId 100 that
        // carries the freight.
        assertEquals(2, reply.getAsJsonArray("replyList").size());

        app.login("13500000000");
        open("myRequireOrderFragment");
        assertTrue(app.describe(), app.tap("刹车片"));
        assertEquals(BuyerRequireDetailActivity.class, app.current().getClass());
        // 120 per piece times itemNum 2 gives 240.00.
        assertEquals("￥240.00", text("price_text"));
        assertTrue(app.tap("head_left_text"));
        AppDriver.nextTap();
        assertTrue(app.tap("关闭求购"));
        // Swiping the reason picker moves it off its first entry to 报价太高, which the server stores
        // as closeReason on the requirement.
        assertTrue(app.swipe("numberpicker_input"));
        assertTrue(app.tap("确定"));
        // Read from q itself, so this holds only if the server changed the seeded object rather
        // than a copy.
        assertEquals("已关闭", q.get("processStatusName").getAsString());
        assertEquals("报价太高", q.get("closeReason").getAsString());
        // With its only requirement closed, the open list shows its empty text.
        assertTrue(app.describe(), app.find("您还没有求购单~") != null);
        assertTrue(app.tap("求购历史"));
        assertEquals(PartsHistoryActivity.class, app.current().getClass());
        assertTrue(app.describe(), app.find("已关闭") != null);
    }

    /** The buyer orders the store's quote and pays cash on delivery; the store ships it and the buyer receives it, which ends the requirement. */
    @Test
    public void orderPayDispatchReceive() throws Exception {
        JsonObject q = requirement();
        // The store's quote: 120 for item 960902 and 15 on a row with requireItemId 100, which the
        // payment page counts as freight.
        app.server.getState().table("partsReplies").add(new JsonParser().parse("{\"id\":960911,\"requireId\":960901,\"userId\":900101,\"storeId\":501,"
                + "\"remark\":\"原厂正品\",\"gmtModified\":\"2026-12-16 09:00:00\",\"replyList\":[{\"id\":960912,\"requireId\":960901,"
                + "\"requireItemId\":960902,\"replyPrice\":120},{\"id\":960913,\"requireId\":960901,\"requireItemId\":100,\"replyPrice\":15}]}").getAsJsonObject());
        app.login("13500000000");
        open("myRequireOrderFragment");
        assertTrue(app.tap("刹车片"));
        AppDriver.nextTap();
        assertTrue(app.tap("查看详情"));
        AppDriver.nextTap();
        assertTrue(app.tap("立即下单"));
        assertEquals(PreparePayActivity.class, app.current().getClass());
        assertEquals("255", text("order_amount_total_integer")); // 120 x2 and 15 freight
        AppDriver.nextTap();
        // Cash on delivery completes the order at once, with no payment step, and shows the
        // success page.
        assertTrue(app.tap("货到付款"));
        assertEquals(CreateRequireResultActivity.class, app.current().getClass());
        assertEquals("支付成功", text("require_result_text"));
        JsonObject order = app.server.getState().rows("partsOrders", null).get(0);
        // A new cash-on-delivery order starts as DFH; shipping moves it to YFH and receipt to YWC.
        assertEquals("DFH", order.get("processStatus").getAsString());
        // isOrder Y marks the requirement as ordered once the order exists.
        assertEquals("Y", q.get("isOrder").getAsString());

        app.login("13900000000");
        // The seller reaches the order through the myReplyTag tab rather than the lobby.
        open("myReplyTag");
        AppDriver.nextTap();
        assertTrue(app.tap("刹车片"));
        assertEquals(PartsOrderDetailActivity.class, app.current().getClass());
        AppDriver.nextTap();
        assertTrue(app.describe(), app.tap("确认发货"));
        assertTrue(app.tap("确定"));
        assertEquals("发货成功", text("require_result_text"));
        assertEquals("YFH", order.get("processStatus").getAsString());

        app.login("13500000000");
        open("myRequireOrderFragment");
        assertTrue(app.tap("刹车片"));
        assertEquals(PartsOrderDetailActivity.class, app.current().getClass());
        AppDriver.nextTap();
        assertTrue(app.describe(), app.tap("确认收货"));
        assertTrue(app.tap("确定"));
        assertEquals("收货成功", text("require_result_text"));
        assertEquals("YWC", order.get("processStatus").getAsString());
        // Receipt ends the requirement: validStatus falls from 1 in the seed to 0.
        assertEquals(0, q.get("validStatus").getAsInt());
    }
}
