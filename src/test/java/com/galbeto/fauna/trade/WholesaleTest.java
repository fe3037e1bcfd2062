package com.galbeto.fauna.trade;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.trade.NewTradeActivity;
import com.galbeto.fauna.activity.trade.PrefectureActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.start.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Wholesale trade: the market, publishing, quotes and trade orders, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WholesaleTest {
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
        Thread.sleep(1000);
        assertTrue(app.tap("登录"));
        assertTrue(app.describe(), SharedPreferencesManager.getInstance().isLogin());
    }

    private void open(Class<?> screen) {
        app.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The market's front page lists supplies and purchases; each "more" opens its list, filtered by kind and city. */
    @Test
    public void marketListsAndFilters() throws Exception {
        logIn("13900000000");
        open(NewTradeActivity.class);
        assertNotNull(app.describe(), app.find("喜力HX7 5W-40 4L"));
        assertNotNull(app.find("速霸1000 5W-30 4L"));
        for (String hidden : new String[]{"loading", "loading_error", "progress"}) assertNull(hidden, app.find(hidden));

        assertTrue(app.tap("more_trade_text"));
        assertEquals(PrefectureActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("浩悦 205/55R16"));
        assertNotNull(app.find("发布\n供应"));
        assertTrue(app.tap("kind_layout"));
        assertTrue(app.tap("轮胎"));
        assertNull(app.describe(), app.find("喜力HX7 5W-40 4L"));
        assertNotNull(app.find("浩悦 205/55R16"));
        assertTrue(app.tap("region_layout"));
        assertTrue(app.tap("广东"));
        assertTrue(app.tap("广州"));
        assertEquals("没有相关订单~", ((TextView) app.find("loading_error_msg")).getText().toString());

        assertTrue(app.tap("head_left_text_search"));
        View more = app.find("supply_container").findViewById(R.id.more_trade_text);
        more.performClick();
        app.settle();
        assertNotNull(app.describe(), app.find("H6-70 70Ah"));
        assertNotNull(app.find("发布\n求购"));
        assertNull(app.find("浩悦 205/55R16"));
    }
}
