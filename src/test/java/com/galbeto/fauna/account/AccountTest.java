package com.galbeto.fauna.account;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.login.MessageCodeVerifyActivity;
import com.galbeto.fauna.activity.resultUi.RegisterSuccessActivity;
import com.galbeto.fauna.activity.user.PersonalInformationActivity;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.weex.WeexActivity;
import com.galbeto.fauna.start.AppDriver;
import com.galbeto.fauna.util.Md5Utils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each from the screen that starts it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String PHONE = "13800000000";
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
        SharedPreferencesManager.getInstance().setPrivacyAgreement(true);
    }

    @After
    public void tearDown() {
        System.clearProperty("fauna.sessionIdleSeconds");
        app.server.stop();
    }

    private void open(Class<?> screen, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        app.open(i);
    }

    /** The main page, its city chosen. */
    private void openMain() {
        open(MainActivity.class);
        assertTrue(app.pick("list_items", 1));
        assertEquals(MainActivity.class, app.current().getClass());
    }

    private String captcha() {
        return app.server.getCaptcha(Net.getCookieValue("JSESSIONID"));
    }

    private JsonObject account(String phone) {
        return app.server.getState().accountByPhone(phone);
    }

    private void logIn(String password) {
        open(LoginActivity.class);
        assertTrue(app.type("请输入手机号", PHONE));
        assertTrue(app.type("请输入密码", password));
        assertTrue(app.tap("登录"));
    }

    /** An empty field and a wrong password are refused; the right one logs in (md5 sent) and keeps the user. */
    @Test
    public void passwordLogin() throws Exception {
        open(LoginActivity.class);
        assertTrue(app.tap("登录"));
        assertEquals("请输入手机号", String.valueOf(app.snackbar));
        assertTrue(app.type("请输入手机号", PHONE));
        assertTrue(app.type("请输入密码", "654321"));
        AppDriver.nextTap();
        assertTrue(app.tap("登录"));
        assertNotNull(app.describe(), app.find("手机号或密码错误"));
        assertFalse(SharedPreferencesManager.getInstance().isLogin());
        assertTrue(app.tap("确定"));
        assertTrue(app.type("请输入密码", "123456"));
        AppDriver.nextTap();
        assertTrue(app.tap("登录"));
        assertTrue(SharedPreferencesManager.getInstance().isLogin());
        assertEquals("老司机", SharedPreferencesManager.getInstance().getCurrentUser().getNickName());
    }

    /** With the openid switch on, login and grant are exchanged for the user by acquireOpenid. */
    @Test
    public void passwordLoginWithOpenidExchange() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("need_openid_token", true).commit();
        logIn("123456");
        assertTrue(SharedPreferencesManager.getInstance().isLogin());
        // The one grant was used up by the exchange.
        assertEquals(0, app.server.getState().table("openidGrants").size());
    }

    /** With the openid switch on, a wrong password shows the server's message, and no network error over it. */
    @Test
    public void wrongPasswordWithOpenidShowsTheMessage() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("need_openid_token", true).commit();
        logIn("654321");
        assertEquals("手机号或密码错误", String.valueOf(app.snackbar));
        assertNull(app.describe(), app.find("网络异常，请稍后重试"));
        assertFalse(SharedPreferencesManager.getInstance().isLogin());
    }

    /** With the openid switch on, a network lost before the exchange shows the network error and the login button works again. */
    @Test
    public void openidExchangeLostToTheNetwork() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("need_openid_token", true).commit();
        open(LoginActivity.class);
        assertTrue(app.type("请输入手机号", PHONE));
        assertTrue(app.type("请输入密码", "123456"));
        AppDriver.nextTap();
        app.find("登录").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Login and grant are answered; the network is gone before the app asks for the exchange.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                && (app.server.getState().table("openidGrants").size() == 0 || shadowOf(Looper.getMainLooper()).isIdle()); ) Thread.sleep(20);
        app.server.stop();
        app.settle();
        assertNotNull(app.describe(), app.find("网络异常，请稍后重试"));
        assertTrue(app.tap("确定"));
        assertTrue(app.find("登录").isEnabled());
    }

    /** Image captcha and SMS code; a wrong code is refused, a voice code logs in and returns to the main page. */
    @Test
    public void verifyCodeLogin() throws Exception {
        openMain();
        open(LoginActivity.class);
        assertTrue(app.tap("验证码登录"));
        assertTrue(app.type("请输入手机号", PHONE));
        assertTrue(app.tap("获取短信验证码"));
        assertEquals("请输入验证码", String.valueOf(app.snackbar));
        assertTrue(app.type("请输入图形验证码", captcha()));
        assertTrue(app.tap("获取短信验证码"));
        assertEquals(MessageCodeVerifyActivity.class, app.current().getClass());
        assertTrue(app.type("请输入短信验证码", "000000"));
        assertTrue(app.tap("code_verify_btn"));
        assertNotNull(app.describe(), app.find("短信验证码错误"));
        assertTrue(app.tap("确定"));
        // No SMS came: after a while a voice call is offered and brings a new code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(app.tap("获取语音验证码"));
        assertTrue(app.tap("知道了"));
        assertEquals("验证码发送成功", String.valueOf(app.snackbar));
        assertTrue(app.type("请输入短信验证码", app.server.getSmsCode(PHONE)));
        AppDriver.nextTap();
        assertTrue(app.tap("code_verify_btn"));
        assertTrue(SharedPreferencesManager.getInstance().isLogin());
        assertEquals(MainActivity.class, app.current().getClass());
    }

    /** Agreement and password rule are checked; the SMS code registers the account, then the success page. */
    @Test
    public void register() throws Exception {
        openMain();
        open(LoginActivity.class);
        assertTrue(app.tap("注册"));
        assertTrue(app.tap("register_activity_btn"));
        assertEquals("您尚未同意服务协议与隐私协议", String.valueOf(app.snackbar));
        assertTrue(app.tap("privacy_check"));
        assertTrue(app.type("请输入手机号", "13900001111"));
        assertTrue(app.type("请设置密码", "abc"));
        AppDriver.nextTap();
        assertTrue(app.tap("register_activity_btn"));
        assertEquals("为了保证账户安全, 请设置密码大于6位", String.valueOf(app.snackbar));
        assertTrue(app.type("请设置密码", "abc1234"));
        assertTrue(app.type("请输入图形验证码", captcha()));
        AppDriver.nextTap();
        assertTrue(app.tap("register_activity_btn"));
        assertTrue(app.type("请输入短信验证码", app.server.getSmsCode("13900001111")));
        AppDriver.nextTap();
        assertTrue(app.tap("code_verify_btn"));
        assertEquals(RegisterSuccessActivity.class, app.current().getClass());
        assertTrue(Md5Utils.getMD5Str("abc1234").equalsIgnoreCase(account("13900001111").get("md5Password").getAsString()));
        assertTrue(SharedPreferencesManager.getInstance().isLogin());
        assertTrue(app.tap("返回首页"));
        assertEquals(MainActivity.class, app.current().getClass());
    }

    /** The new password is set by SMS code; the old one no longer logs in, the new one does. */
    @Test
    public void findPassword() throws Exception {
        open(LoginActivity.class);
        assertTrue(app.tap("忘记密码"));
        assertTrue(app.type("请输入手机号", PHONE));
        assertTrue(app.type("请输入新密码", "newpass1"));
        assertTrue(app.type("请输入图形验证码", captcha()));
        assertTrue(app.tap("下一步"));
        assertTrue(app.type("请输入短信验证码", app.server.getSmsCode(PHONE)));
        AppDriver.nextTap();
        assertTrue(app.tap("code_verify_btn"));
        assertEquals(LoginActivity.class, app.current().getClass());
        assertTrue(Md5Utils.getMD5Str("newpass1").equalsIgnoreCase(account(PHONE).get("md5Password").getAsString()));
        assertTrue(app.type("请输入手机号", PHONE));
        assertTrue(app.type("请输入密码", "newpass1"));
        AppDriver.nextTap();
        assertTrue(app.tap("登录"));
        assertTrue(SharedPreferencesManager.getInstance().isLogin());
    }

    /** The nickname (an empty one refused), the gender and the avatar are changed on the server and shown. */
    @Test
    public void editProfile() throws Exception {
        logIn("123456");
        open(PersonalInformationActivity.class);
        AppDriver.nextTap();
        assertTrue(app.tap("昵称"));
        assertTrue(app.type("请输入昵称", ""));
        assertTrue(app.tap("保存"));
        assertEquals("用户名不能为空！", String.valueOf(app.snackbar));
        assertTrue(app.type("请输入昵称", "老王"));
        assertTrue(app.tap("保存"));
        assertEquals(PersonalInformationActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("老王"));
        AppDriver.nextTap();
        assertTrue(app.tap("性别"));
        assertTrue(app.swipe("numberpicker_input"));
        assertTrue(app.swipe("numberpicker_input"));
        assertTrue(app.tap("确定"));
        assertNotNull(app.describe(), app.find("女"));
        assertEquals("老王", account(PHONE).get("nickName").getAsString());
        assertEquals(2, account(PHONE).get("sex").getAsInt());
        // A photo of the device becomes the avatar: uploaded, kept by the server and shown from there.
        app.takePhoto("头像");
        assertTrue(app.tap("头像"));
        assertTrue(app.tap("select_img"));
        assertTrue(app.tap("finish_btn"));
        assertEquals("上传成功！", String.valueOf(app.snackbar));
        String photo = SharedPreferencesManager.getInstance().getCurrentUser().getUserPhoto();
        assertTrue(photo, photo.matches("http://127\\.0\\.0\\.1:\\d+/upload/userPhoto/\\d+\\.jpg"));
        assertEquals(1, app.server.getState().table("userPhotos").size());
    }

    /** The settings page's logout event, confirmed, ends the session on the server and in the app. */
    @Test
    public void logoutFromSettingsPage() throws Exception {
        logIn("123456");
        String session = Net.getCookieValue("JSESSIONID");
        assertNotNull(app.server.getSessionUser(session));
        open(WeexActivity.class, "pageId", "setting/setting.weex.js");
        app.weex("event", "async", Arrays.asList("logout", "{}"));
        assertNotNull(app.describe(), app.find("确定退出登录？"));
        assertTrue(app.tap("确定"));
        assertEquals("退出成功", String.valueOf(app.snackbar));
        assertFalse(SharedPreferencesManager.getInstance().isLogin());
        assertEquals(null, app.server.getSessionUser(session));
    }

    /** A session the server dropped answers -1302: the app clears its user and opens the login page. */
    @Test
    public void expiredSessionAsksForLogin() throws Exception {
        logIn("123456");
        open(PersonalInformationActivity.class);
        AppDriver.nextTap();
        assertTrue(app.tap("昵称"));
        assertTrue(app.type("请输入昵称", "老王"));
        // The session has been idle past its life (here any idle time is too long).
        System.setProperty("fauna.sessionIdleSeconds", "0");
        AppDriver.nextTap();
        assertTrue(app.tap("保存"));
        assertEquals(LoginActivity.class, app.current().getClass());
        assertFalse(SharedPreferencesManager.getInstance().isLogin());
        assertEquals("老司机", account(PHONE).get("nickName").getAsString());
    }

    /** The login page's protocol link and the register page's privacy link open pages of the server. */
    @Test
    public void protocolAndPrivacyPages() {
        open(LoginActivity.class);
        assertTrue(app.tap("《注册协议》"));
        assertEquals(WebPageActivity.class, app.current().getClass());
        assertTrue(app.describe(), app.describe().contains("一、用户注册时须提供真实的手机号码"));
        app.back();
        assertTrue(app.tap("注册"));
        assertTrue(app.tap("《隐私协议》"));
        assertTrue(app.describe(), app.describe().contains("您的收货地址仅用于配送"));
    }
}
