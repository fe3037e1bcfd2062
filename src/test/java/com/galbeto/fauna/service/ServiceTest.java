package com.galbeto.fauna.service;

import android.app.Activity;
import android.content.Intent;

import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.activity.resultUi.WOSubmitSuccessActivity;
import com.galbeto.fauna.activity.service.ContactUsActivity;
import com.galbeto.fauna.activity.service.FeedBackDetailActivity;
import com.galbeto.fauna.activity.service.MyFeedBackActivity;
import com.galbeto.fauna.activity.service.QuestionFeedbackSubmitActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.server.State;
import com.galbeto.fauna.start.AppDriver;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Customer service: work orders (submit, list, detail, comment, close) and contact us, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    private Activity open(Class<? extends Activity> screen) {
        return app.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private JsonObject workOrder(String content) {
        JsonObject wo = app.server.getState().find("workOrders", "woContent", content);
        assertNotNull(content, wo);
        return wo;
    }

    /** An empty description is refused; text and a picked photo are uploaded and saved, and the success page shows. */
    @Test
    public void submitWorkOrderWithPhoto() throws Exception {
        app.login("13800000000");
        open(QuestionFeedbackSubmitActivity.class);
        int before = app.server.getState().table("workOrders").size();
        assertTrue(app.tap("next_step_btn"));
        assertEquals("请描述你的问题", String.valueOf(app.snackbar));
        assertEquals(before, app.server.getState().table("workOrders").size());

        // The first slot opens the picker, which lists the device's pictures and hands the chosen one back.
        app.takePhoto("刹车片");
        assertTrue(app.pick("grid_view", 0));
        assertEquals(SelectPhotosActivity.class, app.current().getClass());
        assertTrue(app.tap("select_img"));
        assertTrue(app.tap("finish_btn"));
        assertEquals(QuestionFeedbackSubmitActivity.class, app.current().getClass());

        assertTrue(app.type("input_text", "刹车片有异响"));
        AppDriver.nextTap();
        assertTrue(app.tap("next_step_btn"));
        assertEquals(WOSubmitSuccessActivity.class, app.current().getClass());
        JsonObject wo = workOrder("刹车片有异响");
        assertEquals("900001", State.str(wo, "userId"));
        JsonArray pics = wo.getAsJsonArray("pics");
        assertEquals(1, pics.size());
        HttpURLConnection c = (HttpURLConnection) new URL(pics.get(0).getAsString()).openConnection();
        try (InputStream in = c.getInputStream()) {
            assertEquals(200, c.getResponseCode());
            assertTrue(in.read() >= 0);
        }
    }

    /** The list shows the user's work orders; the detail takes a comment when unsolved and closes the order when solved. */
    @Test
    public void feedbackListCommentAndClose() throws Exception {
        // As in the app, the main screen is below: a back press leaves the page for the one below it.
        SharedPreferencesManager.getInstance().setChooseCity("上海");
        SharedPreferencesManager.getInstance().setChooseCityId("2");
        open(com.galbeto.fauna.activity.MainActivity.class);
        app.login("13800000000");
        open(MyFeedBackActivity.class);
        assertNotNull(app.describe(), app.find("收到的机油滤清器型号不对，能换货吗？"));
        assertTrue(app.pick("list_view", 0));
        assertEquals(FeedBackDetailActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("官方客服"));
        assertNull(app.find("input_text"));

        assertTrue(app.tap("not_solve_problem"));
        assertTrue(app.type("input_text", "还没收到退货地址"));
        AppDriver.nextTap();
        assertTrue(app.tap("next_step_btn"));
        JsonObject wo = workOrder("收到的机油滤清器型号不对，能换货吗？");
        JsonArray comments = wo.getAsJsonArray("comments");
        assertEquals("还没收到退货地址", State.str(comments.get(comments.size() - 1).getAsJsonObject(), "woCommentContent"));
        assertTrue(app.current() instanceof WOSubmitSuccessActivity || app.current() instanceof MyFeedBackActivity);
        for (int i = 0; i < 5 && !(app.current() instanceof MyFeedBackActivity); i++) app.settle();
        assertEquals(MyFeedBackActivity.class, app.current().getClass());

        // Leaving the detail with "solved" chosen closes the order; the detail then offers no more choice.
        AppDriver.nextTap();
        assertTrue(app.pick("list_view", 0));
        assertNotNull(app.describe(), app.find("还没收到退货地址"));
        assertTrue(app.tap("solve_problem"));
        app.back();
        assertEquals("YWJ", State.str(wo, "woStatus"));
        AppDriver.nextTap();
        assertTrue(app.pick("list_view", 0));
        assertNull(app.describe(), app.find("bottom_container"));
    }

    /** A work order the server does not give (not the user's) shows its message and a button that closes the page. */
    @Test
    public void unknownWorkOrderShowsTheErrorAndCloses() throws Exception {
        app.login("13800000000");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FeedBackDetailActivity.class);
        i.putExtra("woId", 424242L);
        Activity detail = app.open(i);
        assertNotNull(app.describe(), app.find("工单不存在"));
        assertNull(app.find("progress_view"));
        String close = detail.getString(com.galbeto.fauna.R.string.close_page_string);
        assertTrue(app.tap(close));
        assertTrue(detail.isFinishing() || detail.isDestroyed());
    }

    /** A user without work orders is told so, with the button that closes the page. */
    @Test
    public void emptyFeedbackListOffersToClose() throws Exception {
        app.login("13500000000");
        Activity list = open(MyFeedBackActivity.class);
        assertNotNull(app.describe(), app.find("没有查询到反馈"));
        assertTrue(app.describe(), app.tap(list.getString(com.galbeto.fauna.R.string.close_page_string)));
        assertTrue(list.isFinishing() || list.isDestroyed());
    }

    /** "Contact us" on the feedback form shows the service number; tapping it asks first, then opens the dialer. */
    @Test
    public void contactUsCallsTheServiceNumber() throws Exception {
        open(QuestionFeedbackSubmitActivity.class);
        AppDriver.nextTap();
        assertTrue(app.tap("help_text"));
        assertEquals(ContactUsActivity.class, app.current().getClass());
        String phone = RuntimeEnvironment.getApplication().getString(com.galbeto.fauna.R.string.sqmall_phone_num);
        assertNotNull(app.describe(), app.find(phone));
        AppDriver.nextTap();
        assertTrue(app.tap("contact_phone_text"));
        assertTrue(app.describe(), app.describe().contains("确认要拨打电话：" + phone));
        app.otherApps.clear();
        assertTrue(app.tap("确定"));
        assertEquals(1, app.otherApps.size());
        assertEquals(Intent.ACTION_DIAL, app.otherApps.get(0).getAction());
        assertEquals("tel:" + phone, app.otherApps.get(0).getDataString());
    }
}
