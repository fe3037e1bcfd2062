/*
 * Exercises the sign-in, points, coupon, collection, invoice and evaluation screens through
 * AppDriver under Robolectric. Each test seeds rows into the server's state tables, logs in by
 * phone, opens a screen by intent and asserts on the views and on the rows the app writes back.
 * USER is the account id that the seeding helpers write into userId and that balance reads points
 * from, so seeds and login must name the same account. coupon, order and signedOn build rows in
 * the shapes the screens read, calendar searches the view tree for the sign calendar, and tearDown
 * stops the server after each test.
 */
package com.galbeto.fauna.points;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galbeto.fauna.activity.evaluate.BuyerCreateEvaluateActivity;
import com.galbeto.fauna.activity.evaluate.MyEvaluateActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.invoice.InvoiceActivity;
import com.galbeto.fauna.activity.invoice.InvoiceContentActivity;
import com.galbeto.fauna.activity.invoice.VipInvoiceActivity;
import com.galbeto.fauna.activity.points.PersonalPointsHistoryActivity;
import com.galbeto.fauna.activity.points.SignInGetPointsActivity;
import com.galbeto.fauna.activity.user.PersonalCollectionActivity;
import com.galbeto.fauna.jsbridge.FaunaJavaScriptInterface;
import com.galbeto.fauna.activity.user.PersonalCouponActivity;
import com.galbeto.fauna.activity.user.PersonalCouponExpiredActivity;
import com.galbeto.fauna.server.State;
import com.galbeto.fauna.start.AppDriver;
import com.galbeto.fauna.widget.SignCalendarView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Daily sign-in and points, coupons, collections, invoices and evaluations against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    /**
     * Account id of the logged-in user; every seeded row and the points balance use it.
     */
    private static final long USER = 900001L;
    private AppDriver app;

    @Before
    public void setUp() {
        // Used without pastFirstStart; each test opens its screen directly by intent.
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    /**
     * Opens the screen with an empty intent and returns the activity AppDriver reports for it.
     */
    private Activity open(Class<? extends Activity> screen) {
        return app.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Reads payPoints from the user's account row, with 0 when the field is absent.
     */
    private long balance() {
        return State.lng(app.server.getState().account(USER), "payPoints", 0);
    }

    /** The user signs once: the points reach the balance and the history, the calendar marks the day; the button then stays off. */
    @Test
    public void signInOncePerDay() throws Exception {
        app.login("13800000000");
        // Read before the screen opens, so the +5 is measured against the balance the server held
        // at login.
        long before = balance();
        open(SignInGetPointsActivity.class);
        // The sign button takes no second tap within a second of the last one.
        AppDriver.nextTap();
        assertTrue(app.tap("签到领积分"));
        assertEquals("签到成功+5积分", String.valueOf(app.snackbar));
        assertEquals(before + 5, balance());
        // The new total is shown as plain text on the page, e.g. a balance of 10 must show 15.
        assertNotNull(app.describe(), app.find(String.valueOf(before + 5)));
        View signed = app.find("今日已签到 +5");
        assertNotNull(app.describe(), signed);
        // Once signed the button relabels itself and turns off, so a second sign-in the same day
        // cannot be tapped.
        assertFalse(signed.isEnabled());

        // The month line opens the calendar.
        assertFalse(calendar(app.top()).isShown());
        // The streak counts one day because no earlier sign-ins are seeded in this test.
        assertTrue(app.tap("当月连续1天"));
        assertTrue(calendar(app.top()).isShown());

        assertTrue(app.tap("积分明细"));
        assertEquals(PersonalPointsHistoryActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("每日签到"));
        assertNotNull(app.find("+5"));
    }

    /** The page's script asks for a dialog on the WebView's bridge thread: it shows, and its button closes it. */
    @Test
    public void pageDialogFromTheBridgeThreadShows() throws Exception {
        app.login("13800000000");
        open(SignInGetPointsActivity.class);
        // Fetches, through Robolectric's shadow, the object the WebView exposes to page script
        // under the name Fauna.
        Object fauna = org.robolectric.Shadows.shadowOf(app.webView()).getJavascriptInterface("Fauna");
        // Called from a thread other than the main one, as the WebView calls its bridge; the
        // dialog must appear all the same.
        Thread bridge = new Thread(() -> ((FaunaJavaScriptInterface) fauna).showDialogAndClose("积分商城维护中"));
        bridge.start();
        // join waits for the call to return, and settle lets the app run what the call left
        // pending, so the dialog can be found right after.
        bridge.join();
        app.settle();
        assertNotNull(app.describe(), app.find("积分商城维护中"));
        assertTrue(app.tap("确定"));
        assertNull(app.describe(), app.find("积分商城维护中"));
    }

    /** A seventh day in a row earns the streak's prize; after a missed day the streak starts again. */
    @Test
    public void streakPrizeAndGap() throws Exception {
        app.login("13800000000");
        // Seeds six days in a row ending yesterday (d from 6 down to 1), so today's sign-in is the
        // seventh consecutive day.
        for (int d = 6; d >= 1; d--) {
            signedOn(LocalDate.now().minusDays(d));
        }
        open(SignInGetPointsActivity.class);
        long before = balance();
        AppDriver.nextTap();
        assertTrue(app.tap("签到领积分"));
        // The seventh day pays 25 instead of the usual 5.
        assertEquals("签到成功+25积分", String.valueOf(app.snackbar));
        assertEquals(before + 25, balance());

        // After the sign-in the table holds 7 rows; dropping the last two removes today's sign-in
        // and the seed for yesterday, leaving a one-day gap so the next sign-in starts a new
        // streak.
        app.server.getState().table("signIns").remove(app.server.getState().table("signIns").size() - 1);
        app.server.getState().table("signIns").remove(app.server.getState().table("signIns").size() - 1);
        // Reopened so the page reloads the sign state after the rows changed.
        open(SignInGetPointsActivity.class);
        before = balance();
        AppDriver.nextTap();
        assertTrue(app.tap("签到领积分"));
        assertEquals("签到成功+5积分", String.valueOf(app.snackbar));
        assertEquals(before + 5, balance());
    }

    /** Valid coupons list first; the used and the ended ones are on the two tabs of the history. */
    @Test
    public void couponsValidUsedAndExpired() throws Exception {
        // Four coupons cover each case: unused and still running, used, and two unused whose end
        // has passed, one with a store id and one without.
        coupon("城东汽配满300减30", 501L, "unused", "2030-12-31 23:59:59");
        coupon("平台满100减8", null, "used", "2030-12-31 23:59:59");
        coupon("京南轮胎满500减40", 502L, "unused", "2021-06-30 23:59:59");
        coupon("新人无门槛5元", null, "unused", "2021-03-31 23:59:59");
        app.login("13800000000");
        open(PersonalCouponActivity.class);
        assertNotNull(app.describe(), app.find("城东汽配满300减30"));
        // A used coupon stays off the valid list even though its end is far ahead.
        assertNull(app.find("平台满100减8"));
        assertTrue(app.tap("查看已失效的优惠券"));
        assertEquals(PersonalCouponExpiredActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("平台满100减8"));
        // The history's first tab holds the used coupon; swiping to the second shows the ended
        // ones.
        assertTrue(app.swipe("view_pager"));
        assertNotNull(app.describe(), app.find("京南轮胎满500减40"));
        assertNotNull(app.find("新人无门槛5元"));
    }

    /** Without valid coupons the page says so and leads to the history. */
    @Test
    public void noValidCoupon() throws Exception {
        coupon("城东汽配满300减30", 501L, "used", "2030-12-31 23:59:59");
        app.login("13800000000");
        open(PersonalCouponActivity.class);
        assertNotNull(app.find("暂无可用优惠券"));
        // The same link the previous test reaches by its text, tapped here by id.
        assertTrue(app.tap("look_expired_coupon_text"));
        assertEquals(PersonalCouponExpiredActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("城东汽配满300减30"));
    }

    /** Collected goods and stores: each tab lists the user's collections; a goods row opens the goods, a store's button its store. */
    @Test
    public void collectedGoodsAndStores() throws Exception {
        // Only a goods collection is seeded, for spu 1006, which the goods tab shows by name.
        app.server.getState().table("goodsCollections").add(new JsonParser().parse("{\"id\":971001,\"userId\":900001,\"spuId\":1006}").getAsJsonObject());
        app.login("13800000000");
        open(PersonalCollectionActivity.class);
        assertNotNull(app.describe(), app.find("米其林 浩悦4 PRIMACY 4"));
        assertTrue(app.tap("店铺"));
        assertNotNull(app.describe(), app.find("京南轮胎"));
        // Switching tabs replaces the list, so the goods row is gone from the store tab.
        assertNull(app.find("米其林 浩悦4 PRIMACY 4"));
        assertTrue(app.tap("商品"));
        assertTrue(app.describe(), app.tap("米其林 浩悦4 PRIMACY 4"));
        assertEquals(GoodsDetailActivity.class, app.current().getClass());
    }

    /** The goods of a received order are evaluated with a level, words and a photo; my evaluations list them. */
    @Test
    public void evaluateOrderGoods() throws Exception {
        // Made available before the screen opens, so the picker's first grid cell has it.
        app.takePhoto("轮胎");
        // YSH is the order state this test treats as received, which allows evaluation.
        order(960201, "YSH");
        app.login("13800000000");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BuyerCreateEvaluateActivity.class);
        i.putExtra("orderId", 960201L);
        app.open(i);
        // The low rating, saved as level B on the evaluation row.
        assertTrue(app.describe(), app.tap("差评"));
        assertTrue(app.type("说说这件商品的使用感受吧", "跑高速很安静"));
        assertTrue(app.pick("grid_view", 0));
        assertTrue(app.tap("select_img"));
        assertTrue(app.tap("finish_btn"));
        assertTrue(app.tap("提交评价"));
        JsonObject e = app.server.getState().find("evaluations", "orderId", 960201);
        assertNotNull(app.describe(), e);
        assertEquals("B", State.str(e, "level"));
        assertEquals(1, e.getAsJsonArray("pics").size());
        // The order's buyerEvaluate flag becomes 1 once its goods are evaluated.
        assertEquals(1, State.lng(app.server.getState().find("orders", "id", 960201), "buyerEvaluate", 0));

        open(MyEvaluateActivity.class);
        assertNotNull(app.describe(), app.find("跑高速很安静"));
    }

    /** An order's invoice: an empty title and tax number are refused with the app's words; the filled form with items and a licence photo is applied for. */
    @Test
    public void applyOrderInvoice() throws Exception {
        app.takePhoto("营业执照");
        order(960301, "YSH");
        app.login("13800000000");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class);
        // The order id goes in as a String here, unlike the long the evaluation screen is given.
        i.putExtra("orderId", "960301");
        app.open(i);
        // The form checks the title first and then the tax number, refusing each with its own
        // snackbar.
        assertTrue(app.tap("提交"));
        assertEquals("单位名称不能为空！", String.valueOf(app.snackbar));
        assertTrue(app.type("company_name", "北京老司机汽车维修有限公司"));
        assertTrue(app.tap("提交"));
        assertEquals("纳税人识别号不能为空！", String.valueOf(app.snackbar));
        String[][] fields = {{"invoice_num", "91110105MA01ABCD2X"}, {"address_text", "北京市朝阳区建国路88号"}, {"phone_text", "13800000000"},
                {"bank_text", "工商银行建国路支行"}, {"bank_amount_text", "0200001234567890123"}, {"send_address_text", "北京市朝阳区建国路88号"}};
        for (String[] f : fields) {
            assertTrue(app.type(f[0], f[1]));
        }
        assertTrue(app.tap("invoice_item"));
        assertTrue(app.describe(), app.tap("轮胎"));
        assertTrue(app.tap("confirm_btn"));
        assertTrue(app.tap("detail_text"));
        // 否 answers whether the invoice is itemised, saved as isDetailed N.
        assertTrue(app.describe(), app.tap("否"));
        assertTrue(app.tap("保存"));
        assertTrue(app.tap("image1_layout"));
        assertTrue(app.describe(), app.tap("从相册中选取"));
        assertTrue(app.galleryPicks("营业执照"));
        assertTrue(app.tap("提交"));
        JsonObject invoice = app.server.getState().find("invoices", "orderId", 960301);
        assertNotNull(app.describe(), invoice);
        assertEquals("91110105MA01ABCD2X", State.str(invoice, "markCode"));
        assertEquals("N", State.str(invoice, "isDetailed"));
        // Compared as raw JSON: exactly one item, 轮胎, was chosen in the item dialog.
        assertEquals("[\"轮胎\"]", invoice.get("invoiceItemList").toString());
        assertNotNull(State.str(invoice, "certificatesBusinessImg"));
    }

    /** The annual fee is invoiced: the fee is chosen, an empty title is refused, the licence photo is uploaded. */
    @Test
    public void annualFeeInvoice() throws Exception {
        app.takePhoto("营业执照");
        // One fee option for the user, key Y, amount 1980; choosing it sets invoiceItem to the key
        // and invoiceAmount to the amount.
        app.server.getState().table("contractFees").add(new JsonParser().parse("{\"userId\":900001,\"key\":\"Y\",\"displayName\":\"会员年费\",\"amount\":1980}").getAsJsonObject());
        app.login("13800000000");
        open(InvoiceContentActivity.class);
        assertTrue(app.describe(), app.tap("会员年费"));
        assertTrue(app.tap("下一步"));
        assertEquals(VipInvoiceActivity.class, app.current().getClass());
        assertTrue(app.tap("提交"));
        // The annual-fee form refuses with other words than the order invoice form.
        assertEquals("请输入单位名称", String.valueOf(app.snackbar));
        // Fields on this form are found by their label text rather than by view id.
        String[][] fields = {{"单位名称", "北京老司机汽车维修有限公司"}, {"纳税人识别号", "91110105MA01ABCD2X"}, {"单位地址", "北京市朝阳区建国路88号"},
                {"联系电话", "13800000000"}, {"开户银行", "工商银行建国路支行"}, {"银行账号", "0200001234567890123"}, {"发票邮寄地址", "北京市朝阳区建国路88号"}};
        for (String[] f : fields) {
            assertTrue(app.type(f[0], f[1]));
        }
        assertTrue(app.tap("+ 上传"));
        assertTrue(app.tap("select_img"));
        assertTrue(app.tap("finish_btn"));
        assertTrue(app.tap("提交"));
        JsonObject invoice = app.server.getState().find("contractInvoices", "userId", USER);
        assertNotNull(app.describe(), invoice);
        assertEquals("Y", State.str(invoice, "invoiceItem"));
        // compareTo ignores scale where equals would not, so 1980 and 1980.00 both pass.
        assertEquals(0, new java.math.BigDecimal("1980").compareTo(invoice.get("invoiceAmount").getAsBigDecimal()));
    }

    /** A VIP invoice page opened and closed leaves no photo-delete listener behind it in the app's registry. */
    @Test
    public void closedVipInvoicePageLeavesNoListener() throws Exception {
        app.login("13800000000");
        // The listener list is private, so it is read by reflection to count registrations before
        // and after the page.
        java.lang.reflect.Field registered = com.galbeto.fauna.util.CallBackManager.class.getDeclaredField("deleteStorePhotoListenerList");
        registered.setAccessible(true);
        open(VipInvoiceActivity.class);
        assertEquals(VipInvoiceActivity.class, app.current().getClass());
        // Keeps the live list object; reading its size again after back shows what closing the
        // page removed.
        java.util.List<?> listeners = (java.util.List<?>) registered.get(com.galbeto.fauna.util.CallBackManager.getIns());
        int open = listeners.size();
        app.back();
        assertFalse(app.current() instanceof VipInvoiceActivity);
        // Closing must remove exactly the one listener the page added, e.g. 3 while open and 2
        // after.
        assertEquals(open - 1, listeners.size());
    }

    /** A coupon of the user's, as the coupon list reads it. */
    private void coupon(String name, Long storeId, String status, String end) {
        JsonObject c = new JsonObject();
        // Takes its id from the state's nextId so seeded rows don't share an id.
        c.addProperty("id", app.server.getState().nextId());
        c.addProperty("userId", USER);
        // A null storeId is written as JSON null rather than left out; Gson's addProperty does
        // that for a null Number.
        c.addProperty("storeId", storeId);
        c.addProperty("couponsName", name);
        // Every coupon takes 30 off 300, whatever its name says; only status and end decide where
        // it is listed.
        c.addProperty("couponsValue", 30);
        c.addProperty("couponsAmount", 300);
        c.addProperty("startTime", "2021-01-01 00:00:00");
        c.addProperty("endTime", end);
        c.addProperty("useStatus", status);
        app.server.getState().table("userCoupons").add(c);
    }

    /** A paid order of the user's in the given state, with the goods checkout leaves in it. */
    private void order(long id, String status) {
        // One line of four tyres at 599.0 each, which gives the 2396.0 order amount; payStatus
        // paid and the status argument set how far along the order is.
        app.server.getState().table("orders").add(new JsonParser().parse("{\"id\":" + id + ",\"userId\":900001,\"storeId\":502,\"status\":\"" + status
                + "\",\"payStatus\":\"paid\",\"orderAmount\":2396.0,\"items\":[{\"goodsId\":100601,\"spuId\":1006,\"goodsName\":\"米其林 浩悦4 PRIMACY 4\","
                + "\"goodsImg\":\"{base}img/spu-1006.png\",\"goodsPrice\":599.0,\"goodsNumber\":4}]}").getAsJsonObject());
    }

    /**
     * Depth-first search for the first SignCalendarView under v; null when there is none.
     */
    private static SignCalendarView calendar(View v) {
        if (v instanceof SignCalendarView) return (SignCalendarView) v;
        // The instanceof check in the loop condition keeps getChildCount off plain views, whose
        // loop then runs zero times.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            SignCalendarView c = calendar(((android.view.ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    /**
     * A sign-in row as the sign screen reads it: the day in LocalDate's yyyy-MM-dd form and 5
     * points.
     */
    private void signedOn(LocalDate day) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", USER);
        row.addProperty("date", day.toString());
        row.addProperty("point", 5);
        app.server.getState().table("signIns").add(row);
    }
}
