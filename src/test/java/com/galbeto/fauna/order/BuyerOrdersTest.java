/*
 * Robolectric tests that drive the buyer's and the seller's order screens through AppDriver,
 * checking both what each screen shows and what the server's state holds afterwards. Each test
 * seeds rows with the static order helper, which SellerOrdersTest also uses. It then signs in
 * through buyer(), sellerList() or returnDetailAs() and moves screen by screen with tap, type and
 * taps, asserting the current activity after each step. Return tests seed a pending return with
 * appliedReturn, which also moves its order to refunding, and read results back through status()
 * and ret(), both of which look up the live server rows.
 */
package com.galbeto.fauna.order;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.TransferCartActivity;
import com.galbeto.fauna.activity.invoice.InvoiceActivity;
import com.galbeto.fauna.activity.order.LogisticsDetailActivity;
import com.galbeto.fauna.activity.address.AddressCreateActivity;
import com.galbeto.fauna.activity.order.MyApplyReturnOrderActivity;
import com.galbeto.fauna.activity.order.ReturnOrderReasonActivity;
import com.galbeto.fauna.activity.resultUi.ExecuteReturnOrderResultActivity;
import com.galbeto.fauna.kotlin.activity.returnOrder.RefuseReturnDetailActivity;
import com.galbeto.fauna.activity.order.ReturnStepOneActivity;
import com.galbeto.fauna.activity.resultUi.OrderResultActivity;
import com.galbeto.fauna.kotlin.activity.returnOrder.ReturnOrderDetailActivityV3;
import com.galbeto.fauna.kotlin.activity.returnOrder.ReturnOrderListActivity;
import com.galbeto.fauna.activity.order.OrderDetailActivity;
import com.galbeto.fauna.activity.order.OrderSearchActivity;
import com.galbeto.fauna.activity.order.OrderSearchResultActivity;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.activity.resultUi.OrderReceiveSuccActivity;
import com.galbeto.fauna.kotlin.activity.order.MyOrdersActivity;
import com.galbeto.fauna.server.State;
import com.galbeto.fauna.start.AppDriver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The buyer's orders, their detail actions, logistics and after-sale, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BuyerOrdersTest {
    /**
     * A new driver is built for every test in setUp, and its server's state is what the order,
     * status and ret helpers read and write.
     */
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().pastFirstStart();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when a test fails, so the server built in setUp is stopped after
        // every test.
        app.server.stop();
    }

    /** An order of the buyer 13500000000 as checkout leaves it: one line of the seed's goods, to the buyer's address. */
    static JsonObject order(AppDriver app, long id, String status, long spuId, long goodsId, String name, String price) {
        // The JSON is built by string concatenation, so name and price go in raw. A quote in name
        // would break parsing, and price must be a JSON number literal such as "229.00". The
        // payStatus is unpaid only for DFK, and every other status is written as paid. orderNo is
        // a fixed prefix followed by the id, goodsAmount and orderAmount both equal price, and
        // shipFee is 0. The image path keeps the literal {base} token.
        JsonObject o = new JsonParser().parse("{\"id\":" + id + ",\"orderNo\":\"20240501" + id + "\",\"userId\":900301,\"storeId\":501,"
                + "\"storeName\":\"城东汽配\",\"status\":\"" + status + "\",\"payStatus\":\"" + ("DFK".equals(status) ? "unpaid" : "paid")
                + "\",\"goodsAmount\":" + price + ",\"shipFee\":0,\"orderAmount\":" + price + ",\"gmtCreate\":\"2024-05-01 10:00:00\","
                + "\"items\":[{\"goodsId\":" + goodsId + ",\"spuId\":" + spuId + ",\"goodsName\":\"" + name + "\",\"goodsImg\":\"{base}img/spu-"
                + spuId + ".png\",\"goodsPrice\":" + price + ",\"goodsNumber\":1}]}").getAsJsonObject();
        // deepCopy gives the order its own copy of address row 960001, so edits to the order's
        // address leave the addresses table as it was.
        o.add("address", app.server.getState().find("addresses", "id", 960001).deepCopy());
        // Only statuses other than DFK get a payId, matching the paid payStatus written above.
        if (!"DFK".equals(status)) {
            o.addProperty("payId", "depositPay");
        }
        // The live object is added to the orders table and returned. Changes a caller makes later,
        // such as a new storeId or gmtCreate, therefore alter what the server serves, and
        // server-side writes can be read back from the returned object.
        app.server.getState().table("orders").add(o);
        return o;
    }

    /** The buyer 13500000000 signs in and the app is on its main page, as a person's screens start from it. */
    private void buyer() {
        app.login("13500000000");
        // MainActivity is opened only when login did not already leave the app on it, so later
        // screens start from the main page either way.
        if (!(app.current() instanceof MainActivity)) app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * Opens the orders list as user type B on the status tab named by status, and fails at once if
     * another activity comes up.
     */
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
        // One order each in DFK, YFH and YSH. The assertions below expect the DSH tab to list the
        // YFH order and not the DFK one.
        order(app, 970001, "DFK", 1001, 100101, "壳牌 超凡喜力 全合成机油 5W-40", "268.00");
        order(app, 970002, "YFH", 1005, 100501, "博世 前刹车片 0986AB", "229.00");
        order(app, 970003, "YSH", 1003, 100301, "博世 机油滤清器 0986AF1042", "38.00");
        buyer();
        myOrders("DSH");
        ViewPager pager = (ViewPager) app.find("view_pager");
        // The orderStatus extra DSH selects page index 3 of the pager.
        assertEquals(3, pager.getCurrentItem());
        assertNotNull(app.describe(), app.find("博世 前刹车片 0986AB"));
        assertNotNull(app.find("待收货"));
        assertNull(app.find("壳牌 超凡喜力 全合成机油 5W-40"));
        // On the 全部 tab the unpaid DFK order appears, together with its 去付款 action.
        assertTrue(app.tap("全部"));
        assertNotNull(app.describe(), app.find("壳牌 超凡喜力 全合成机油 5W-40"));
        assertNotNull(app.find("去付款"));

        assertTrue(app.tap("head_right_text_layout"));
        assertEquals(OrderSearchActivity.class, app.current().getClass());
        // Searching with nothing typed is refused with a snackbar, and the screen stays on the
        // search page.
        assertTrue(app.tap("搜索"));
        assertEquals("请输入搜索内容", String.valueOf(app.snackbar));
        assertTrue(app.type("search_text", "博世"));
        assertTrue(app.tap("搜索"));
        assertEquals(OrderSearchResultActivity.class, app.current().getClass());
        ListView list = (ListView) app.find("list_view");
        // Header and footer views are subtracted so only result rows count. Two of the three
        // seeded goods names contain the searched text, which gives 2.
        assertEquals(app.describe(), 2, list.getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount());
        assertNotNull(app.find("博世 机油滤清器 0986AF1042"));
    }

    /**
     * Opens the order detail for orderId with isBuyer true, which is the buyer's view of it.
     */
    private void detail(long orderId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        i.putExtra("orderId", orderId);
        i.putExtra("isBuyer", true);
        app.open(i);
        assertEquals(OrderDetailActivity.class, app.current().getClass());
    }

    private String status(long id) {
        // Reads the status from the server's orders row, so it sees changes the app made rather
        // than a stale copy.
        return State.str(app.server.getState().find("orders", "id", id), "status");
    }

    /** The seller 13900000000's store centre page opens one of its lists (FaunaWeexModule pushVC shopOrderList). */
    private void sellerList(String which, String queryType) throws Exception {
        // Signs in as the seller, opens the main page, switches to the store tab and sends its
        // pushVC event. The which and queryType arguments are concatenated into the JSON, so they
        // must not contain quotes.
        app.login("13900000000");
        app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(app.tap("shop_management_fragment"));
        app.weex("event", "async", Arrays.asList("pushVC", "{\"name\":\"shopOrderList\",\"params\":{\"which\":\"" + which
                + "\",\"queryType\":\"" + queryType + "\",\"isRay\":\"N\"}}"));
    }

    /** A paid order the seller ships: its express on the detail and tracking, a remark (an empty one refused), a longer receipt time once, receipt, its invoice, buy again; an unpaid one cancels. */
    @Test
    public void orderDetailActions() throws Exception {
        // 970011 starts as DFH and is shipped by the seller below. 970012 stays DFK for the
        // cancellation at the end.
        JsonObject shipped = order(app, 970011, "DFH", 1005, 100501, "博世 前刹车片 0986AB", "229.00");
        order(app, 970012, "DFK", 1003, 100301, "博世 机油滤清器 0986AF1042", "38.00");
        sellerList("order", "DFH");
        assertTrue(app.describe(), app.tap("发货"));
        taps("logitics_company_container", "顺丰速运");
        assertTrue(app.type("logitics_num", "SF1000001"));
        AppDriver.nextTap();
        assertTrue(app.tap("head_right_text"));
        // Saving the express on the seller's ship screen moves 970011 from DFH to YFH.
        assertEquals("YFH", status(970011));
        buyer();
        detail(970011);
        // This text joins the express company and the waybill typed above, so changing either of
        // them means changing it here too.
        assertNotNull(app.describe(), app.find("商家已发货，顺丰速运 运单号 SF1000001"));
        assertNotNull(app.find("商品已发出\n10天后自动确认"));

        assertTrue(app.tap("查看物流"));
        assertEquals(LogisticsDetailActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("运单编号：SF1000001"));
        app.back();

        // The list is swiped before the remark action is tapped, and that tap is asserted to
        // succeed.
        assertTrue(app.swipe("recyclerView"));
        assertTrue(app.describe(), app.tap("添加备注"));
        // Confirming with an empty remark is refused and nothing is written.
        assertTrue(app.tap("confirm_btn"));
        assertEquals("请输入备注", String.valueOf(app.snackbar));
        assertTrue(app.type("remark_text", "放门卫"));
        assertTrue(app.tap("confirm_btn"));
        assertEquals("添加备注成功", String.valueOf(app.snackbar));
        // The remark is read from the shipped object, which is the live row, so this checks the
        // remarks array the server wrote.
        assertEquals("放门卫", State.str(shipped.getAsJsonArray("remarks").get(0).getAsJsonObject(), "remark"));

        assertTrue(app.tap("延长收货"));
        AppDriver.nextTap();
        assertTrue(app.tap("确定"));
        assertEquals(OrderCompleteActivity.class, app.current().getClass());
        app.back();
        detail(970011);
        // After one extension, a reopened detail must no longer offer 延长收货.
        assertNull("delayed once only", app.find("延长收货"));

        assertTrue(app.describe(), app.tap("确认收货"));
        AppDriver.nextTap();
        assertTrue(app.tap("确定"));
        assertEquals(OrderReceiveSuccActivity.class, app.current().getClass());
        // Confirming receipt moves the order from YFH to YSH.
        assertEquals("YSH", status(970011));
        // The received order's invoice, its title as the buyer's earlier application left it: applied for with an item, then opened again to change.
        app.server.getState().table("invoices").add(new JsonParser().parse("{\"id\":970013,\"userId\":900301,\"orderId\":970001,\"companyName\":\"城西汽修厂\","
                + "\"markCode\":\"91110105MA01ABCD2X\",\"companyAddress\":\"城西路1号\",\"accountBank\":\"工商银行\",\"accountNum\":\"0200001234\","
                + "\"mailAddress\":\"城西路1号\",\"mobilePhone\":\"13500000000\",\"isDetailed\":\"N\",\"certificatesBusinessImg\":\"{base}img/spu-1005.png\"}").getAsJsonObject());
        // The invoice row added above belongs to order 970001, which this test never seeds. It
        // only carries the buyer's earlier title details, and the new invoice for 970011 must take
        // its companyName.
        detail(970011);
        taps("申请发票", "invoice_item", "刹车片", "confirm_btn", "提交");
        // After the submit, the server's invoices table must hold a row for order 970011.
        JsonObject invoice = app.server.getState().find("invoices", "orderId", 970011);
        assertNotNull(app.describe(), invoice);
        assertEquals("城西汽修厂", State.str(invoice, "companyName"));
        detail(970011);
        assertTrue(app.describe(), app.tap("修改发票"));
        assertEquals(InvoiceActivity.class, app.current().getClass());
        // The item text carries a trailing space, as the invoice screen renders it.
        assertEquals("刹车片 ", ((TextView) app.find("invoice_item")).getText().toString());
        app.back();
        AppDriver.nextTap();
        assertTrue(app.tap("再次购买"));
        assertEquals(TransferCartActivity.class, app.current().getClass());
        // Buy again must leave exactly one cart row for goods 100501. The goodsId is compared as a
        // string.
        assertEquals(1, app.server.getState().rows("cart", c -> "100501".equals(State.str(c, "goodsId"))).size());

        detail(970012);
        assertTrue(app.tap("取消订单"));
        AppDriver.nextTap();
        assertTrue(app.tap("确定"));
        assertEquals(OrderCompleteActivity.class, app.current().getClass());
        // Cancelling the unpaid 970012 moves it from DFK to YQX.
        assertEquals("YQX", status(970012));
    }

    /** A return of the buyer's order as its application leaves it, waiting for the seller. */
    private void appliedReturn(JsonObject order, String sn, String type) {
        // The id is sn without its first character, so "R970042" gets id 970042. sn therefore
        // needs a one-character prefix followed by digits. returnAmount copies the order's
        // orderAmount, so the whole order is claimed.
        JsonObject ret = new JsonParser().parse("{\"id\":" + sn.substring(1) + ",\"returnSn\":\"" + sn + "\",\"userId\":900301,\"storeId\":501,"
                + "\"storeName\":\"城东汽配\",\"returnType\":\"" + type + "\",\"returnReasonType\":\"quality\",\"returnReason\":\"\","
                + "\"returnStatus\":\"SQTK\",\"applyTime\":\"2024-05-05 10:00:00\",\"flow\":[],\"items\":[]}").getAsJsonObject();
        ret.add("orderId", order.get("id"));
        ret.add("returnAmount", order.get("orderAmount"));
        // Only a returnRefundApply return carries a goods line: a copy of the order's first line
        // with returnNum 1. A refundApply return keeps an empty items array.
        if ("returnRefundApply".equals(type)) {
            JsonObject item = order.getAsJsonArray("items").get(0).getAsJsonObject().deepCopy();
            item.addProperty("returnNum", 1);
            ret.getAsJsonArray("items").add(item);
        }
        app.server.getState().table("returns").add(ret);
        // The current status must be saved in preStatus before it is overwritten. Swapping these
        // two lines would store refunding as the previous status.
        order.addProperty("preStatus", State.str(order, "status"));
        order.addProperty("status", "refunding");
    }

    private void returnDetail(String sn, String userType) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ReturnOrderDetailActivityV3.class);
        i.putExtra("returnSn", sn);
        i.putExtra("userType", userType);
        app.open(i);
    }

    /** The buyer ("B", 13500000000) or the seller ("S", 13900000000) signs in and opens the return's detail, which shows the text. */
    private void returnDetailAs(String userType, String sn, String shows) {
        // "B" signs in as the buyer, and any other value signs in as the seller.
        app.login("B".equals(userType) ? "13500000000" : "13900000000");
        returnDetail(sn, userType);
        // A null shows skips the text check, for callers that only need the screen open.
        if (shows != null) assertNotNull(app.describe(), app.find(shows));
    }

    /** Taps the views in turn; each must be there. */
    private void taps(String... views) {
        for (String v : views) {
            // A missing view fails with the screen dump from describe(), which names what was on
            // screen instead of giving a bare false.
            if (!app.tap(v)) fail(v + " not shown\n" + app.describe());
        }
    }

    /** After-sale: a refund is applied for (type, reason, amount; no reason refused), listed and withdrawn. */
    @Test
    public void applyRefundListAndWithdraw() throws Exception {
        // A DFH order has not been shipped, so only a refund is possible.
        order(app, 970021, "DFH", 1005, 100501, "博世 前刹车片 0986AB", "229.00");
        buyer();
        detail(970021);
        assertTrue(app.tap("申请退款"));
        assertEquals(ReturnStepOneActivity.class, app.current().getClass());
        assertNull("an order not shipped has no goods to send back", app.find("type_1_container"));
        assertTrue(app.tap("type_2_container"));
        assertEquals(ReturnOrderReasonActivity.class, app.current().getClass());
        // The claimed amount starts at the order's full 229.00.
        assertEquals("229.00", ((android.widget.TextView) app.find("return_amount_text")).getText().toString());
        AppDriver.nextTap();
        assertTrue(app.tap("confirm_btn"));
        // Confirming before a reason is chosen is refused with a snackbar.
        assertEquals("请选择退货原因", String.valueOf(app.snackbar));
        AppDriver.nextTap();
        taps("reason_layout", "确定");
        AppDriver.nextTap();
        assertTrue(app.tap("confirm_btn"));
        assertEquals(OrderResultActivity.class, app.current().getClass());
        // The application moves the order to refunding.
        assertEquals("refunding", status(970021));

        assertTrue(app.tap("see_return_single"));
        assertEquals(ReturnOrderListActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("博世 前刹车片 0986AB"));
        assertTrue(app.tap("查看详情"));
        assertEquals(ReturnOrderDetailActivityV3.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("待卖家处理"));
        assertTrue(app.tap("撤销申请"));
        AppDriver.nextTap();
        assertTrue(app.tap("确定"));
        assertEquals(ExecuteReturnOrderResultActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("退款单已撤销"));
        // Withdrawing the application restores DFH, the status the order had before applying.
        assertEquals("DFH", status(970021));
    }

    private JsonObject ret(String sn) {
        // Looks up the live returns row by returnSn, so status changes the app made are visible.
        return app.server.getState().find("returns", "returnSn", sn);
    }

    /** Goods go back: the buyer picks the number (none refused), the seller agrees naming a return address it adds, the buyer sends them with an express, the seller receives them and the wallet gets the refund. */
    @Test
    public void returnGoodsAgreedSentBackAndRefunded() throws Exception {
        // A YFH order has been shipped, so the goods-return option type_1_container is offered.
        order(app, 970031, "YFH", 1005, 100501, "博世 前刹车片 0986AB", "229.00");
        buyer();
        detail(970031);
        taps("申请退货", "type_1_container");
        assertEquals(MyApplyReturnOrderActivity.class, app.current().getClass());
        assertTrue(app.tap("确认数量"));
        // A count of zero is refused. This screen reports it by toast rather than snackbar.
        assertEquals("退货数量不能为0！", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(app.tap("btn_plus"));
        // One unit at 229.00 shows an integer part of 229.
        assertEquals("229", ((android.widget.TextView) app.find("price_integer_text")).getText().toString());
        AppDriver.nextTap();
        assertTrue(app.tap("确认数量"));
        assertEquals(ReturnOrderReasonActivity.class, app.current().getClass());
        AppDriver.nextTap();
        taps("reason_layout", "确定");
        AppDriver.nextTap();
        assertTrue(app.tap("confirm_btn"));
        assertEquals(OrderResultActivity.class, app.current().getClass());
        // The returnSn is not known in advance, so it is read from the return row the app created
        // for order 970031.
        String sn = State.str(app.server.getState().find("returns", "orderId", 970031), "returnSn");
        assertEquals(1, State.lng(ret(sn).getAsJsonArray("items").get(0).getAsJsonObject(), "returnNum", 0));

        // The seller's store centre lists the returns to handle; the seller has no return address yet.
        for (JsonObject a : app.server.getState().rows("addresses", a -> "900101".equals(State.str(a, "userId")))) app.server.getState().table("addresses").remove(a);
        // The seller opens the list of returns in the refunding state.
        sellerList("returnOrder", "refunding");
        assertEquals(ReturnOrderListActivity.class, app.current().getClass());
        assertTrue(app.describe(), app.tap("查看详情"));
        assertNotNull(app.describe(), app.find("联系人：王师傅"));
        assertTrue(app.tap("同意退货"));
        // With no return address on file, agreeing prompts the seller to add one, and 确定 opens the
        // address form.
        assertNotNull(app.describe(), app.find("请添加退货地址！"));
        assertTrue(app.tap("确定"));
        assertEquals(AddressCreateActivity.class, app.current().getClass());
        assertTrue(app.type("consignee_text", "陈老板"));
        assertTrue(app.type("consignee_mobile_text", "13900000000"));
        taps("address_location_layout", "北京");
        // Picks the first city in the list.
        assertTrue(app.pick("choose_city_listview", 0));
        assertTrue(app.tap("朝阳区"));
        assertTrue(app.type("address_text", "东三环中路1号仓库"));
        AppDriver.nextTap();
        assertTrue(app.tap("保存"));
        // Saving the address returns to the return detail, where agreeing now goes through.
        assertEquals(ReturnOrderDetailActivityV3.class, app.current().getClass());
        AppDriver.nextTap();
        assertTrue(app.describe(), app.tap("同意退货"));
        assertTrue(app.tap("确定"));
        assertEquals(ExecuteReturnOrderResultActivity.class, app.current().getClass());
        // After the seller agrees, the return's status is DTH.
        assertEquals("DTH", State.str(ret(sn), "returnStatus"));

        // The buyer's view shows the address the seller just created, joined from its city,
        // district and street parts.
        returnDetailAs("B", sn, "退货地址：北京朝阳区东三环中路1号仓库");
        taps("填写物流", "logitics_company_container", "顺丰速运", "提交");
        // Submitting without a waybill number is refused.
        assertEquals("请填写运单号", String.valueOf(app.snackbar));
        assertTrue(app.type("logitics_num", "SF2000002"));
        assertTrue(app.tap("提交"));
        // Once the buyer sends the goods, the return moves to DSH.
        assertEquals("DSH", State.str(ret(sn), "returnStatus"));

        returnDetailAs("S", sn, "退货物流：顺丰速运(SF2000002) \n买家已寄出退货商品");
        taps("确认收货并退款", "确定");
        assertEquals(ExecuteReturnOrderResultActivity.class, app.current().getClass());
        assertEquals("YTK", status(970031));
        // compareTo ignores scale, so 3229.00 matches however many decimals the wallet holds. It
        // equals 3000.00 plus the 229.00 refund.
        assertEquals(0, new java.math.BigDecimal("3229.00").compareTo(app.server.getState().find("wallets", "userId", 900301).get("availableAmount").getAsBigDecimal()));

        returnDetailAs("B", sn, "退款成功");
    }

    /** The seller refuses: a refund of an order it was to ship, naming the express the goods left with (none refused); a goods return, with a reason (none refused); the buyer sees why. */
    @Test
    public void sellerRefusesReturns() throws Exception {
        // 970041 (DFH) gets a refund-only return, and 970043 (YFH) gets a goods return with one
        // line. Both orders go to refunding.
        JsonObject toShip = order(app, 970041, "DFH", 1003, 100301, "博世 机油滤清器 0986AF1042", "38.00");
        appliedReturn(toShip, "R970042", "refundApply");
        appliedReturn(order(app, 970043, "YFH", 1005, 100501, "博世 前刹车片 0986AB", "229.00"), "R970044", "returnRefundApply");
        returnDetailAs("S", "R970042", null);
        assertTrue(app.describe(), app.tap("拒绝"));
        assertEquals(RefuseReturnDetailActivity.class, app.current().getClass());
        assertTrue(app.tap("提交"));
        // Refusing a refund on an order still to ship first requires an express company.
        assertEquals("请选择物流", String.valueOf(app.snackbar));
        taps("select_express_layout", "顺丰速运");
        assertTrue(app.type("fill_logistics_code", "SF3000003"));
        assertTrue(app.tap("提交"));
        assertEquals("操作成功", String.valueOf(app.snackbar));
        // The refusal marks the return JJTK and moves the order from refunding to YFH, with the
        // waybill typed above stored on it.
        assertEquals("JJTK", State.str(ret("R970042"), "returnStatus"));
        assertEquals("YFH", status(970041));
        assertEquals("SF3000003", State.str(toShip, "expressSn"));

        returnDetail("R970044", "S");
        taps("拒绝", "confirm_btn");
        // Refusing a goods return without a reason is refused.
        assertEquals(app.describe(), "请输入拒绝理由", String.valueOf(app.snackbar));
        assertTrue(app.type("input_text", "商品已使用"));
        assertTrue(app.tap("confirm_btn"));
        assertEquals(ExecuteReturnOrderResultActivity.class, app.current().getClass());
        // The order returns to YFH, the status appliedReturn saved in preStatus.
        assertEquals("YFH", status(970043));

        returnDetailAs("B", "R970044", "卖家已拒绝");
        // The buyer's view also shows the seller's reason.
        assertNotNull(app.find("拒绝理由：商品已使用"));
    }
}
