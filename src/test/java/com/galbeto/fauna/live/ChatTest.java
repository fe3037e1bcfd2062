/*
 * Drives the app's messaging screens under Robolectric and checks both what each screen shows and
 * the rows the server state records. setUp builds a fresh AppDriver past first start for every
 * test, and tearDown stops its server. Each test calls signIn first: it logs in, reaches
 * MainActivity and asserts the IM login user. The tests then cover a chat opened from a goods
 * detail, blocking and blank-message refusal, "admin" command messages and a sign-in elsewhere,
 * and the message box's open, delete and read-all actions.
 */
package com.galbeto.fauna.live;

import android.content.Intent;

import com.easemob.chat.ui.ChatActivity;
import com.easemob.chat.ui.MessageBoxActivity;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.start.AppDriver;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Messages: chat with a seller over the IM stand-in, IM commands and sign-in conflicts, the message box. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Rebuilt by setUp for each test, so no screen or server row carries over from one test to the
     * next.
     */
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().pastFirstStart();
    }

    @After
    public void tearDown() {
        // Stops the server that setUp's driver created, so it does not outlive its test.
        app.server.stop();
    }

    private void signIn() {
        app.login("13800000000");
        // Login may end on another screen; MainActivity is opened only when it is not already
        // current.
        if (!(app.current() instanceof MainActivity)) app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Later steps send and receive IM messages, so this check stops the test early if the IM
        // sign-in did not happen.
        assertEquals("fauna900001", TIMManager.getInstance().getLoginUser());
    }

    private List<JsonObject> imMessages(String to) {
        // Filters the server's "imMessages" rows on their "to" field and keeps the table's order,
        // so get(0) is the first message sent to that peer.
        return app.server.getState().rows("imMessages", o -> to.equals(o.get("to").getAsString()));
    }

    @Test
    public void chatWithTheSellerFromGoodsDetail() throws Exception {
        signIn();
        app.open(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("spuId", "1001"));
        assertTrue(app.tap("customer_service"));
        assertEquals(ChatActivity.class, app.current().getClass());
        assertNotNull(app.find("城东汽配"));
        assertTrue(app.type("请输入消息", "你好，有货吗"));
        assertTrue(app.tap("发送"));
        // The sent text is read from the "text" of the first entry in the row's "elems" array.
        assertEquals("你好，有货吗", imMessages("fauna_store_501").get(0).getAsJsonArray("elems").get(0).getAsJsonObject().get("text").getAsString());

        app.imMessage("fauna_store_501", "有货，明天到");
        assertNotNull(app.find("有货，明天到"));
        // Two backs: out of the chat, then out of the goods detail.
        app.back();
        app.back();
        // A message while on the home screen: the messages tab counts it.
        app.imMessage("fauna_store_501", "还要别的吗");
        // The count is "1" because only this one message arrived after the chat was left.
        assertEquals("1", ((android.widget.TextView) app.find("message_tab_number")).getText().toString());
        assertTrue(app.tap("product_category_fragment"));
        // The conversation row shows the store's name with its unread count, "(1)". app.describe()
        // is only the failure message.
        assertNotNull(app.describe(), app.find("城东汽配 (1)"));
        assertNotNull(app.describe(), app.find("还要别的吗"));
    }

    @Test
    public void blockedPeerRefusesTheConversationAndImCommandsAndConflictsSignOut() throws Exception {
        signIn();
        app.open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "fauna_store_502").putExtra("chatType", 1));
        assertTrue(app.tap("拉黑"));
        assertEquals(1, app.server.getState().rows("imBlackList", null).size());
        assertTrue(app.type("请输入消息", "在吗"));
        assertTrue(app.tap("发送"));
        // While the peer is blocked, sending shows this toast and records no message, which the
        // next line checks.
        assertEquals("你已将对方拉黑，请先解除拉黑", ShadowToast.getTextOfLatestToast());
        assertTrue(imMessages("fauna_store_502").isEmpty());
        assertTrue(app.tap("解除拉黑"));
        assertTrue(app.server.getState().rows("imBlackList", null).isEmpty());
        // "在吗" is still in the input and is not retyped, so this send records exactly one row.
        assertTrue(app.tap("发送"));
        assertEquals(1, imMessages("fauna_store_502").size());
        // A single space counts as blank, so the send is refused with a toast.
        assertTrue(app.type("请输入消息", " "));
        assertTrue(app.tap("发送"));
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());

        // The shop's "logout" command ends the sign-in; another device's IM sign-in ends this one.
        app.imMessage("admin", "{\"type\":\"cmd\",\"action\":\"logout\"}");
        assertFalse(SharedPreferencesManager.getInstance().isLogin());
        signIn();
        // "reLogin" signs out and asks for the sign-in again.
        app.imMessage("admin", "{\"type\":\"cmd\",\"action\":\"reLogin\"}");
        assertFalse(SharedPreferencesManager.getInstance().isLogin());
        // Unlike "logout", which is checked only through the login flag, "reLogin" must also land
        // on LoginActivity.
        assertEquals(com.galbeto.fauna.activity.login.LoginActivity.class, app.current().getClass());
        signIn();
        // "killApp" ends the app's process.
        app.imMessage("admin", "{\"type\":\"cmd\",\"action\":\"killApp\"}");
        // ShadowProcess records the kill of this pid instead of ending the JVM, so the test goes
        // on.
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
        app.imSignInElsewhere();
        // A sign-in on another device empties the IM login user and clears the app's login flag.
        assertEquals("", TIMManager.getInstance().getLoginUser());
        assertFalse(SharedPreferencesManager.getInstance().isLogin());
    }

    @Test
    public void messageBoxReadsOpensDeletesAndReadsAll() throws Exception {
        signIn();
        assertTrue(app.tap("product_category_fragment"));
        // The label carries the category's message count, here 2.
        assertTrue(app.tap("活动消息 (2)"));
        assertEquals(MessageBoxActivity.class, app.current().getClass());
        assertTrue(app.tap("● 直播预告：城东汽配教你挑选机油"));
        assertEquals(com.galbeto.fauna.broadcastlive.LiveActivity.class, app.current().getClass());
        app.back();
        assertTrue(app.tap("● 城东汽配上新了：原厂机油滤清器限时特价"));
        // Opening a message writes "Y" to the "read" field of its row, id 6102, on the server.
        assertEquals("Y", app.server.getState().find("userMessages", "id", 6102).get("read").getAsString());
        assertEquals(com.galbeto.fauna.activity.vipStore.VipStoreActivity.class, app.current().getClass());
        app.back();
        assertTrue(app.tap("删除"));
        // Deleting removes row 6103 from the server's "userMessages" table.
        assertTrue(app.server.getState().find("userMessages", "id", 6103) == null);
        app.back();
        assertTrue(app.tap("系统消息 (1)"));
        assertTrue(app.tap("全部已读"));
        // Read-all marks row 6104 read, and the message stays listed.
        assertEquals("Y", app.server.getState().find("userMessages", "id", 6104).get("read").getAsString());
        assertNotNull(app.find("您的账户安全等级较低，请及时修改密码"));
    }
}
