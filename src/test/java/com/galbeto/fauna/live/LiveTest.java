/*
 * Drives live rooms and the diamond account under Robolectric and checks the screens against the
 * server state, which state() fetches afresh on each call. The room test seeds a diamond account
 * of 15 and enters room 7001. There it chats, takes coupon 4001, sends a gift costing 10 so that 5
 * is left, and opens a goods detail. A second test checks that room 7002, which has no goods,
 * shows one empty notice. The third test buys 300 diamonds with the wallet balance and follows the
 * order from "DFK" to "DFH" and into the bill.
 */
package com.galbeto.fauna.live;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.live.LiveDiamondBillActivity;
import com.galbeto.fauna.activity.live.LiveDiamondTopUpActivity;
import com.galbeto.fauna.activity.pay.PreparePayActivity;
import com.galbeto.fauna.broadcastlive.LiveActivity;
import com.galbeto.fauna.server.State;
import com.galbeto.fauna.start.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Live rooms (enter, chat, goods, coupons, rewards) and the diamond account (top up, bill). */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * Rebuilt by setUp for each test.
     */
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().pastFirstStart();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    private State state() {
        // Not cached: each call reads the server's current state.
        return app.server.getState();
    }

    @Test
    public void liveRoomChatsShowsGoodsCouponsAndTakesRewards() throws Exception {
        app.login("13800000000");
        app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        JsonObject account = new JsonObject();
        account.addProperty("userId", 900001);
        // The gift below costs 10, so this 15 should drop to 5.
        account.addProperty("amount", 15);
        state().table("coinAccounts").add(account);

        app.deepLink("fauna-b://live?id=7001");
        assertEquals(LiveActivity.class, app.current().getClass());
        assertNotNull(app.find("城东汽配老李"));
        assertEquals("宝贝(2)", ((TextView) app.find("goods_text")).getText().toString());
        // Entering the room adds exactly one member row for fauna900001 to the room's IM group.
        assertEquals(1, state().rows("imGroupMembers", o -> "fauna900001".equals(State.str(o, "imUsername"))).size());

        // Chat in the room: the words go to the room's group and show in its chat.
        assertTrue(app.tap("user_was_forbid"));
        assertTrue(app.type("input_text", "主播好"));
        assertTrue(app.tap("send_msg"));
        // The room's chat shows the line with the sender's name in front of the text.
        assertNotNull(app.find("老司机：主播好"));
        app.back();
        List<JsonObject> sent = state().rows("imMessages", o -> "live-7001".equals(State.str(o, "to")));
        // Only the last row sent to "live-7001" is checked, because the group may already hold
        // earlier rows.
        assertTrue(sent.get(sent.size() - 1).toString().contains("主播好"));

        // The anchor hands out the room's coupon; taking it files it for the user.
        app.imRoom("live-7001", "{\"action\":\"couponShow\",\"content\":\"4001\"}");
        assertEquals(app.describe(), View.VISIBLE, app.find("live_coupon_pop_layout").getVisibility());
        assertTrue(app.tap("get_coupon_text"));
        // Taking the coupon files exactly one "userCoupons" row for store coupon 4001.
        assertEquals(1, state().rows("userCoupons", o -> "4001".equals(State.str(o, "storeCouponsId"))).size());

        // A gift: its diamonds leave the account and the room shows it.
        assertTrue(app.tap("show_gift_text"));
        assertTrue(app.tap("鲜花  10"));
        assertTrue(app.tap("赠送"));
        // 15 − 10 = 5. compareTo ignores scale, so a stored 5.00 also passes, which equals() would
        // reject.
        assertEquals(0, new BigDecimal(5).compareTo(state().find("coinAccounts", "userId", 900001).get("amount").getAsBigDecimal()));
        app.back();
        // After the gift sheet closes, the room shows the gift's name.
        assertEquals("鲜花", ((TextView) app.find("gift_name")).getText().toString());

        // The goods list opens a goods' detail.
        assertTrue(app.tap("goods_text_container"));
        assertTrue(app.tap("壳牌 超凡喜力 全合成机油 5W-40"));
        assertEquals(GoodsDetailActivity.class, app.current().getClass());
    }

    /** A room whose anchor has put up no goods shows its goods list's empty notice once. */
    @Test
    public void roomWithoutGoodsShowsOneEmptyNotice() throws Exception {
        app.login("13800000000");
        app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        app.deepLink("fauna-b://live?id=7002");
        // "(0)" is the room's goods count.
        assertEquals("宝贝(0)", ((TextView) app.find("goods_text")).getText().toString());
        assertTrue(app.tap("goods_text_container"));
        View empty = app.find("empty_container");
        assertNotNull(app.describe(), empty);
        // Its list holds that one row, none to scroll to.
        View list = empty;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        // The adapter's only item is the empty notice, so the notice is not added twice.
        assertEquals(app.describe(), 1, ((RecyclerView) list).getAdapter().getItemCount());
    }

    @Test
    public void diamondsTopUpThroughTheWalletAndShowInTheBill() throws Exception {
        // This test signs in with a different number from the room tests.
        app.login("13500000000");
        app.open(new Intent(RuntimeEnvironment.getApplication(), LiveDiamondTopUpActivity.class));
        // The balance reads "0" before the top-up.
        assertNotNull(app.describe(), app.find("0"));
        assertTrue(app.tap("300钻石"));
        AppDriver.nextTap();
        assertTrue(app.tap("立即充值"));
        assertEquals(PreparePayActivity.class, app.current().getClass());
        // The top-up order is the row carrying "coinRechargeMenuId". It waits for payment as
        // "DFK".
        JsonObject order = state().rows("orders", o -> o.has("coinRechargeMenuId")).get(0);
        assertEquals("DFK", State.str(order, "status"));
        AppDriver.nextTap();
        assertTrue(app.tap("钱包余额"));
        AppDriver.nextTap();
        assertTrue(app.tap("confirm_pay_btn"));
        // The same row object is read again, so this check sees the payment's change made in place
        // on the server.
        assertEquals("DFH", State.str(order, "status"));
        app.open(new Intent(RuntimeEnvironment.getApplication(), LiveDiamondTopUpActivity.class));
        // Reopening the top-up page shows the new balance of 300.
        assertNotNull(app.describe(), app.find("300"));
        AppDriver.nextTap();
        assertTrue(app.tap("账单"));
        assertEquals(LiveDiamondBillActivity.class, app.current().getClass());
        // The bill lists the top-up as "+300钻石".
        assertNotNull(app.describe(), app.find("+300钻石"));
    }
}
