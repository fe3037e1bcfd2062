/*
 * Drives the app's launch paths end to end through AppDriver, which finds views by id name or
 * shown text, taps, swipes, types and reports the current activity. It runs against a server whose
 * tables some tests fill before launch. Preferences set before launch choose the first screen.
 * With nothing set, the privacy dialog shows. With privacy agreed and the saved version equal to
 * the build's version, the guide is skipped and the city choice opens. Each test gets a fresh
 * AppDriver in setUp, and tearDown stops its server.
 */
package com.galbeto.fauna.launch;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.common.SystemUpdatingActivity;
import com.galbeto.fauna.activity.loading.AdsSplashActivity;
import com.galbeto.fauna.activity.loading.GuideActivity;
import com.galbeto.fauna.activity.loading.LoadingActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.mainPages.ChooseCityActivity;
import com.galbeto.fauna.activity.setting.SettingServiceAddressActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.start.AppDriver;
import com.galbeto.fauna.start.ScreenCheck;
import com.google.gson.JsonObject;

import java.time.Duration;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch, from the launcher to the main screen's tabs, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private AppDriver app;

    @Before
    public void setUp() {
        // Tests reach the server through app.server to add rows before calling launch.
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        // Runs after each test whether it passed or failed, so the server is stopped either way.
        app.server.stop();
    }

    /** Privacy agreed, then guide and city choice lead to home; each bottom tab shows. */
    @Test
    public void startUpLeadsToHome() {
        // With no preference set, launch shows the privacy dialog, and confirming it leads to the
        // guide.
        app.launch();
        assertTrue(app.tap("confirm_btn"));
        assertEquals(GuideActivity.class, app.current().getClass());
        // The loop below swipes until the pager sits on its last page. A failed swipe ends the
        // loop through its assertion.
        ViewPager pager = app.current().findViewById(R.id.guide_viewpager);
        while (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) assertTrue(app.swipe("guide_viewpager"));
        assertTrue(app.tap("guide_introduce_image"));
        assertEquals(ChooseCityActivity.class, app.current().getClass());
        // Picks entry 1 of the city list, and the choice then opens MainActivity.
        assertTrue(app.pick("list_items", 1));
        assertEquals(MainActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("main_fragment_container"));
        // Home shows the seed's sections: the function grid and a goods row.
        assertNotNull(app.describe(), app.find("常用功能"));
        assertNotNull(app.describe(), app.find("博世 机油滤清器 0986AF1042"));
        // Messages ask for login.
        assertTrue(app.tap("product_category_fragment"));
        assertEquals(LoginActivity.class, app.current().getClass());
        app.back();
        assertEquals(MainActivity.class, app.current().getClass());
        // The cart asks for login.
        assertTrue(app.tap("shopping_cart_fragment"));
        // The expected text comes from the string resource, so the check follows the app's own
        // wording.
        assertNotNull(app.describe(), app.find(app.current().getString(R.string.have_not_login)));
        // Me offers the login.
        assertTrue(app.tap("personal_center_fragment"));
        assertNotNull(app.describe(), app.find("点击登录"));
        // The store centre is for sellers only.
        assertNull(app.describe(), app.find("shop_management_fragment"));
        assertTrue(app.tap("main_fragment"));
        assertNotNull(app.describe(), app.find("常用功能"));
        // A first back press on home only warns; the app stays.
        app.back();
        assertEquals(MainActivity.class, app.current().getClass());
    }

    /** The splash ad's countdown, left for another app and come back to, still leads on (to the guide). */
    @Test
    public void splashAdLeadsOnAfterTheAppComesBack() {
        // A splash ad row with a countdown of 3; with it seeded, the agreed launch goes to
        // AdsSplashActivity before the guide.
        JsonObject ad = new JsonObject();
        ad.addProperty("bootstrapImg", "{base}img/spu-1001.png");
        ad.addProperty("countDown", 3);
        app.server.getState().table("bootstrapAds").add(ad);
        app.launch();
        assertTrue(app.tap("confirm_btn"));
        Activity splash = app.current();
        assertEquals(AdsSplashActivity.class, splash.getClass());
        // The lifecycle is driven by hand: pause and stop mimic leaving for another app while the
        // activity stays alive.
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        device.callActivityOnPause(splash);
        device.callActivityOnStop(splash);
        // Idling the main looper for 10 seconds runs every message due in that span, well past the
        // countdown of 3, yet the ad must stay while stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        app.settle();
        assertEquals("away, the ad stays", AdsSplashActivity.class, app.current().getClass());
        // Restart, start and resume, in the order Android uses, bring the ad back. Five more idle
        // seconds then let the countdown end on the guide.
        device.callActivityOnRestart(splash);
        device.callActivityOnStart(splash);
        device.callActivityOnResume(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        app.settle();
        assertEquals(GuideActivity.class, app.current().getClass());
    }

    /**
     * On a phone of 360 by 740 dp, by a finger's touches from the first screen: each control of the first screens, the
     * sign-in, the tabs, a list and a dialog shows, is not 0 px, and takes the touch.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstScreensReachedByTouchOnAPhone() {
        // The qualifiers give a 360 by 740 dp screen, and native graphics mode has Robolectric lay
        // out and draw views as a device does.
        app.launch();
        reachable();
        assertTrue(app.touch("confirm_btn"));
        // Three swipes move the guide from its first page to its fourth.
        for (int i = 0; i < 3; i++) assertTrue(app.swipe("guide_viewpager"));
        assertTrue(app.touch("guide_introduce_image"));
        reachable();
        // The city is chosen here by its shown name rather than by list index.
        assertTrue(app.touch("北京"));
        assertEquals(MainActivity.class, app.current().getClass());
        reachable();
        assertTrue(app.touch("product_category_fragment"));
        assertEquals(LoginActivity.class, app.current().getClass());
        reachable();
        app.type("请输入手机号", "13800000000");
        app.type("请输入密码", "123456");
        assertTrue(app.touch("登录"));
        assertTrue(SharedPreferencesManager.getInstance().isLogin());
        // After login, each bottom tab is touched and checked in turn. The loop ends back on home,
        // where the station switch and goods below are reached.
        for (String tab : new String[] {"product_category_fragment", "shopping_cart_fragment", "personal_center_fragment", "main_fragment"}) {
            assertTrue(tab, app.touch(tab));
            reachable();
        }
        assertTrue(app.touch("change_station_wrap"));
        reachable();
        assertTrue(app.touch("乘用车"));
        assertTrue(app.touch("热门商品"));
        reachable();
        assertTrue(app.touch("博世 机油滤清器 0986AF1042"));
        assertEquals(GoodsDetailActivity.class, app.current().getClass());
        reachable();
    }

    /**
     * Draws the top screen and requires ScreenCheck to find no unreachable control. An empty list
     * prints as [], and describe() supplies the screen's contents as the failure message.
     */
    private void reachable() {
        app.drawn();
        assertEquals(app.describe(), "[]", ScreenCheck.unreachable(app.top()).toString());
    }

    @Test
    public void privacyRefusedClosesTheLauncher() {
        // launch returns the first activity, here the LoadingActivity that holds the privacy
        // dialog.
        LoadingActivity loading = (LoadingActivity) app.launch();
        assertTrue(app.tap("cancel_btn"));
        assertTrue(loading.isFinishing());
        // No activity follows the refusal, so current() is null.
        assertNull(app.current());
        // Refusing must not record an agreement.
        assertTrue(!SharedPreferencesManager.getInstance().isPrivacyAgreement());
    }

    @Test
    public void chosenCityIsKept() {
        // Privacy agreed and the saved version equal to this build's skip the dialog and the
        // guide, so launch opens the city choice directly.
        SharedPreferencesManager.getInstance().setPrivacyAgreement(true);
        SharedPreferencesManager.getInstance().setSaveVersion(com.galbeto.fauna.config.BuildInfo.VERSION_NAME);
        app.launch();
        assertEquals(ChooseCityActivity.class, app.current().getClass());
        assertTrue(app.pick("list_items", 1));
        // A non-empty saved city shows that the pick was stored.
        assertTrue(SharedPreferencesManager.getInstance().getChooseCity().length() > 0);
        assertEquals(MainActivity.class, app.current().getClass());
    }

    /** Me's long-pressed setting opens the service addresses (not a release build); adding one brings the keyboard to its field. */
    @Test
    public void newServiceAddressFieldTakesTheKeyboard() throws Exception {
        SharedPreferencesManager.getInstance().setPrivacyAgreement(true);
        SharedPreferencesManager.getInstance().setSaveVersion(com.galbeto.fauna.config.BuildInfo.VERSION_NAME);
        app.launch();
        assertTrue(app.pick("list_items", 1));
        assertTrue(app.tap("personal_center_fragment"));
        // press is the long press. describe() is the failure message, so a missed setting shows
        // the screen's contents.
        assertTrue(app.describe(), app.press("setting_text_1"));
        assertEquals(SettingServiceAddressActivity.class, app.current().getClass());
        assertTrue(app.tap("add_address_layout"));
        // A real-time wait before settling, since the focus and the keyboard are checked right
        // after the add tap.
        Thread.sleep(300);
        app.settle();
        assertTrue(app.find("new_address_url").isFocused());
        InputMethodManager keyboard = (InputMethodManager) app.current().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The Robolectric shadow of InputMethodManager tells whether the soft keyboard was asked
        // to show.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
    }

    /** Messages asks for login; the seed account logs in against the server and Me shows the user. */
    @Test
    public void loginFromMessagesTab() {
        SharedPreferencesManager.getInstance().setPrivacyAgreement(true);
        SharedPreferencesManager.getInstance().setSaveVersion(com.galbeto.fauna.config.BuildInfo.VERSION_NAME);
        app.launch();
        assertTrue(app.pick("list_items", 1));
        assertTrue(app.tap("product_category_fragment"));
        assertEquals(LoginActivity.class, app.current().getClass());
        // type finds the field by its shown text and fills it. Together with the password below,
        // this is the seed account.
        assertTrue(app.type("请输入手机号", "13800000000"));
        assertTrue(app.type("请输入密码", "123456"));
        assertTrue(app.tap("登录"));
        assertTrue(SharedPreferencesManager.getInstance().isLogin());
        assertTrue(app.tap("personal_center_fragment"));
        // Once logged in, Me must show the seed user's text.
        assertNotNull(app.describe(), app.find("老司机"));
    }

    @Test
    public void newerVersionBringsTheUpdatePrompt() {
        // A release row for Android, marked shown and not forced; the prompt must show its
        // versionName.
        JsonObject rel = new JsonObject();
        rel.addProperty("platform", "Android");
        rel.addProperty("versionCode", "29991231");
        rel.addProperty("versionName", "9.9.9");
        rel.addProperty("isForced", "N");
        rel.addProperty("isShow", "Y");
        rel.addProperty("updateContent", "new");
        app.server.getState().table("appReleases").add(rel);
        SharedPreferencesManager.getInstance().setPrivacyAgreement(true);
        app.launch();
        // The prompt names the new version inside its title text.
        assertTrue(app.describe(), app.describe().contains("9.9.9"));
    }

    @Test
    public void maintenanceNoticeIsShown() {
        // A maintenance row whose noticeText SystemUpdatingActivity must show.
        JsonObject notice = new JsonObject();
        notice.addProperty("noticeText", "back soon");
        app.server.getState().table("maintenance").add(notice);
        SharedPreferencesManager.getInstance().setPrivacyAgreement(true);
        // No guide: the launcher moves on to the city choice, whose call meets -888 too.
        SharedPreferencesManager.getInstance().setSaveVersion(com.galbeto.fauna.config.BuildInfo.VERSION_NAME);
        app.launch();
        assertEquals(SystemUpdatingActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("back soon"));
    }
}
