package com.galbeto.fauna.parts;

import android.content.Intent;
import android.widget.TextView;

import com.galbeto.fauna.activity.address.AddressListActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.parts.CreateRequireActivity;
import com.galbeto.fauna.activity.parts.FindCarSparePartsActivity;
import com.galbeto.fauna.activity.resultUi.CreateRequireResultActivity;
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
import static org.junit.Assert.assertTrue;

/** Parts sharing: requirements, quotes and parts orders against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
        SharedPreferencesManager.getInstance().setPrivacyAgreement(true);
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    private void logIn(String phone) throws InterruptedException {
        app.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        assertTrue(app.type("请输入手机号", phone));
        assertTrue(app.type("请输入密码", "123456"));
        nextTap();
        assertTrue(app.tap("登录"));
        assertTrue(app.describe(), SharedPreferencesManager.getInstance().isLogin());
    }

    private static void nextTap() throws InterruptedException {
        Thread.sleep(1000); // the screens ignore a second tap within a second
    }

    private void submit(String refusal) throws InterruptedException {
        nextTap();
        assertTrue(app.tap("create_require_order"));
        if (refusal != null) assertEquals(refusal, String.valueOf(app.snackbar));
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** A buyer posts a requirement: brand, series and year, a part with its quality and photo, the receiving address; missing car frame and address are refused. */
    @Test
    public void postRequirement() throws Exception {
        logIn("13500000000");
        app.open(new Intent(RuntimeEnvironment.getApplication(), FindCarSparePartsActivity.class));
        assertTrue(app.describe(), app.tap("大众"));
        assertEquals(CreateRequireActivity.class, app.current().getClass());
        assertTrue(app.tap("no_car_frame"));
        assertTrue(app.tap("速腾"));
        assertTrue(app.tap("2019款"));
        assertTrue(app.tap("head_left_text")); // the series list stays below the chosen year
        assertEquals(CreateRequireActivity.class, app.current().getClass());
        assertEquals("大众 速腾", text("brand_name_text"));

        assertTrue(app.type("goods_name_input_text", "刹车片"));
        assertTrue(app.pick("flow_container", 0));
        app.takePhoto("刹车片");
        assertTrue(app.pick("grid_view", 0));
        assertTrue(app.tap("select_img"));
        assertTrue(app.tap("finish_btn"));
        assertEquals(CreateRequireActivity.class, app.current().getClass());
        submit("车架号或车架号照片至少填写一种");
        assertTrue(app.type("vim_input_text", "LSVAB2"));
        submit("请输入17位VIN码！");
        assertTrue(app.type("vim_input_text", "LSVAB2BM5KN000001"));
        submit("请选择收货地址！");
        assertTrue(app.tap("address_area_layout"));
        assertEquals(AddressListActivity.class, app.current().getClass());
        assertTrue(app.tap("王师傅"));
        assertEquals("收货地址：北京市", text("address_area_text"));
        submit(null);
        assertEquals(CreateRequireResultActivity.class, app.current().getClass());

        List<JsonObject> rows = app.server.getState().rows("partsRequires", null);
        assertEquals(1, rows.size());
        JsonObject q = rows.get(0);
        assertEquals("速腾", q.get("carSeriesName").getAsString());
        assertEquals("2019款", q.get("carYearName").getAsString());
        assertEquals(900301, q.get("userId").getAsLong());
        JsonObject item = q.getAsJsonArray("itemVOList").get(0).getAsJsonObject();
        assertEquals("刹车片", item.get("itemName").getAsString());
        assertEquals("YC", item.getAsJsonArray("itemQualityList").get(0).getAsString());
        assertEquals(1, item.getAsJsonArray("imgUrlList").size());
    }
}
