package com.galbeto.fauna.hosts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.activities.SeckillingActivity;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.common.ScanCodeResultActivity;
import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.installment.InstallmentRecordActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.order.OrderConfirmActivity;
import com.galbeto.fauna.activity.search.GoodsSearchActivity;
import com.galbeto.fauna.jsbridge.FaunaJavaScriptInterface;
import com.galbeto.fauna.kotlin.activity.share.ShareDialogActivity;
import com.galbeto.fauna.kotlin.activity.share.ShareResultDialogActivity;
import com.galbeto.fauna.kotlin.weex.WeexActivity;
import com.galbeto.fauna.scanner.CaptureActivity;
import com.galbeto.fauna.start.AppDriver;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.google.gson.JsonObject;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The common hosts (web and Weex pages, photos, sharing, scanning) and the app's entry points. */
@RunWith(RobolectricTestRunner.class)
public class HostsTest {
    private AppDriver app;
    private String base;

    @Before
    public void setUp() {
        app = new AppDriver();
        base = app.server.getBaseUrl();
        // Installed and set up before: links are followed (an upgraded app runs its launcher first).
        app.pastFirstStart();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    /** A server page opens from a link; its script's calls reach the app and the bridge tells it of the login. */
    @Test
    public void webPageScriptReachesTheApp() throws Exception {
        app.deepLink("fauna-b://webView?url=" + URLEncoder.encode(base + "h5/help", "UTF-8"));
        assertEquals(WebPageActivity.class, app.current().getClass());
        app.js("setTitle", Collections.singletonList("帮助中心"));
        assertNotNull(app.describe(), app.find("帮助中心"));
        app.js("login", Collections.<String>emptyList());
        assertEquals(LoginActivity.class, app.current().getClass());
        app.type("请输入手机号", "13800000000");
        app.type("请输入密码", "123456");
        app.tap("登录");
        assertEquals(WebPageActivity.class, app.current().getClass());
        assertTrue(app.describe(), app.describe().contains("userDidLogin"));
        app.js("jumpToAnywhere", Arrays.asList("gallery", "{\"imageUrlList\":[\"" + base + "img/spu-1001.png\"],\"position\":0}"));
        assertEquals(PhotoGalleryActivity.class, app.current().getClass());
    }

    /** A server page's own links load in the page; a link to another site opens in the browser; a dialog the script asks for on the bridge thread shows. */
    @Test
    public void webPageLinksAndBridgeThreadDialog() throws Exception {
        app.login("13800000000");
        app.deepLink("fauna-b://webView?url=" + URLEncoder.encode(base + "h5/help", "UTF-8"));
        WebView page = app.webView();
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, base + "h5/annualFee/cash"));
        assertEquals(base + "h5/annualFee/cash", shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.example.org/news"));
        assertEquals(base + "h5/annualFee/cash", shadowOf(page).getLastLoadedUrl());
        app.settle();
        String screen = app.describe();
        assertTrue(screen, screen.contains("other app: android.intent.action.VIEW https://www.example.org/news"));
        Thread bridge = new Thread(() -> ((FaunaJavaScriptInterface) shadowOf(page).getJavascriptInterface("Fauna")).showDialogAndClose("活动已结束"));
        bridge.start();
        bridge.join();
        app.settle();
        assertNotNull(app.describe(), app.find("活动已结束"));
        assertTrue(app.tap("确定"));
        assertFalse(app.current() instanceof WebPageActivity);
    }

    /** The script asks for the native info on the bridge thread: the app's notice of it still reaches the page. */
    @Test
    public void webPageNativeInfoOnBridgeThreadReachesThePage() throws Exception {
        app.deepLink("fauna-b://webView?url=" + URLEncoder.encode(base + "h5/help", "UTF-8"));
        WebView page = app.webView();
        Thread bridge = new Thread(() -> ((FaunaJavaScriptInterface) shadowOf(page).getJavascriptInterface("Fauna")).getNativeInfo());
        bridge.start();
        bridge.join();
        app.settle();
        String sent = shadowOf(page).getLastLoadedUrl();
        assertTrue(sent, sent.contains("_handleMessageFromNative") && sent.contains("nativeInfo"));
    }

    /** A page's app link to another page, that page's address encoded with its parameters, opens that page whole. */
    @Test
    public void webPageAppLinkKeepsItsEncodedParameters() throws Exception {
        app.deepLink("fauna-b://webView?url=" + URLEncoder.encode(base + "h5/help", "UTF-8"));
        WebView page = app.webView();
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "fauna-b://webView?url=" + URLEncoder.encode(base + "h5/help?from=app&topic=801", "UTF-8")));
        app.settle();
        assertTrue(app.webView() != page);
        assertEquals(base + "h5/help?from=app&topic=801", app.current().getIntent().getStringExtra("webUrl"));
    }

    /** A page's file input picks a photo from the gallery: the page gets it. */
    @Test
    public void webPageFileInputGetsThePickedPhoto() throws Exception {
        app.takePhoto("行驶证");
        app.deepLink("fauna-b://webView?url=" + URLEncoder.encode(base + "h5/help", "UTF-8"));
        WebView page = app.webView();
        List<Uri> picked = new ArrayList<>();
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> picked.addAll(Arrays.asList(uris)), new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        app.settle();
        assertTrue(app.describe(), app.tap("从相册选择"));
        assertTrue(app.galleryPicks("行驶证"));
        assertEquals(1, picked.size());
        assertEquals("行驶证.jpg", picked.get(0).getLastPathSegment());
    }

    /** A page id opens from a link: its file is fetched, verified and shown; its events reach the app. */
    @Test
    public void weexPageOpensAndItsEventsReachTheApp() throws Exception {
        app.deepLink("fauna-b://weex?name=noviceTask/mainPage.weex.js");
        assertEquals(WeexActivity.class, app.current().getClass());
        assertTrue(app.describe(), app.describe().contains("新手任务"));
        app.weex("event", "async", Arrays.asList("pushVC", "{\"name\":\"webView\",\"params\":{\"url\":\"" + base + "h5/help\"}}"));
        assertEquals(WebPageActivity.class, app.current().getClass());
        app.back();
        assertEquals(WeexActivity.class, app.current().getClass());
        app.weex("event", "async", Arrays.asList("popVC", "{}"));
        assertTrue(app.describe(), app.current() == null || !(app.current() instanceof WeexActivity));
        // An activity order the page sends without its trace (commonData) still reaches the order confirmation.
        app.login("13500000000");
        app.deepLink("fauna-b://weex?name=noviceTask/mainPage.weex.js");
        app.weex("event", "async", Arrays.asList("pushVC", "{\"name\":\"balanceActivityOrder\",\"params\":{\"activityParamStr\":"
                + "\"{\\\"activityId\\\":7001,\\\"totalGoodsNumber\\\":3,\\\"goodsList\\\":[{\\\"goodsId\\\":101001,\\\"goodsNumber\\\":3}]}\"}}"));
        assertEquals(OrderConfirmActivity.class, app.current().getClass());
    }

    /** A page's video whose src is a streaming playlist (.m3u8) is still built; the page goes on. */
    @Test
    public void weexVideoWithAStreamingSrcIsBuilt() throws Exception {
        app.deepLink("fauna-b://weex?name=noviceTask/mainPage.weex.js");
        WXSDKInstance page = new WXSDKInstance(app.current());
        WXVContainer<FrameLayout> root = new WXVContainer<FrameLayout>(page, null, new BasicComponentData<>("root", "div")) {
            @Override protected FrameLayout initComponentHostView(Context context) { return new FrameLayout(context); }
        };
        BasicComponentData<?> data = new BasicComponentData<>("video1", "video");
        data.getAttrs().put("src", base + "video/intro.m3u8");
        assertNotNull(WXSDKEngine.getComponentClass("video").getConstructor(WXSDKInstance.class, WXVContainer.class, BasicComponentData.class)
                .newInstance(page, root, data).createView());
        assertEquals(WeexActivity.class, app.current().getClass());
    }

    /** A page the server does not know, or whose file does not match its MD5, is not shown. */
    @Test
    public void unknownOrTamperedWeexPageIsRefused() {
        app.deepLink("fauna-b://weex?name=nope/none.weex.js");
        assertTrue(app.describe(), app.describe().contains("资源文件下载失败，请稍后再试-6"));
        app.tap("确定");
        JsonObject page = app.server.getState().find("weexResources", "name", "setting/setting.weex.js");
        page.addProperty("md5", "0123456789ABCDEF0123456789ABCDEF");
        app.deepLink("fauna-b://weex?name=setting/setting.weex.js");
        assertTrue(app.describe(), app.describe().contains("资源文件下载失败，请稍后再试-3"));
    }

    /** A newer release's dialog downloads the package from the server and has it installed: its MD5 matches. */
    @Test
    public void updateDownloadsAndInstallsThePackage() {
        release(null);
        app.launch();
        assertTrue(app.describe(), app.tap("立即更新"));
        String screen = screensUntil("application/vnd.android.package-archive");
        assertTrue(screen, screen.contains("other app: android.intent.action.VIEW") && screen.contains("application/vnd.android.package-archive"));
    }

    /** A package whose MD5 is not the published one is refused and deleted. */
    @Test
    public void updateWithAWrongMd5IsRefused() {
        release("0123456789ABCDEF0123456789ABCDEF");
        app.launch();
        assertTrue(app.describe(), app.tap("立即更新"));
        String screen = screensUntil("toast: 文件校验失败，请重新下载");
        assertEquals("文件校验失败，请重新下载", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen, screen.contains("other app:"));
    }

    /** The screens seen while the app works on in the background (a download), until one shows the text. */
    private String screensUntil(String text) {
        StringBuilder seen = new StringBuilder(app.describe());
        for (int i = 0; i < 5 && seen.indexOf(text) < 0; i++) {
            app.settle();
            seen.append(app.describe());
        }
        return seen.toString();
    }

    private void release(String md5) {
        JsonObject rel = new JsonObject();
        rel.addProperty("platform", "Android");
        rel.addProperty("versionCode", "29991231");
        rel.addProperty("versionName", "9.9.9");
        rel.addProperty("isForced", "N");
        rel.addProperty("isShow", "Y");
        rel.addProperty("updateNote", "修复已知问题");
        if (md5 != null) rel.addProperty("md5", md5);
        app.server.getState().table("appReleases").add(rel);
    }

    /** A tapped push opens its screen through the app's router, the home screen first when none is up. */
    @Test
    public void tappedPushOpensItsScreen() {
        // A message push reaches a signed-in user's device (a tap marks its type read for that user).
        app.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity.class));
        app.type("请输入手机号", "13800000000");
        app.type("请输入密码", "123456");
        app.tap("登录");
        app.tapPush("umeng", "{\"msgType\":\"system\",\"action\":\"url\",\"url\":\"" + base + "h5/help\"}");
        assertEquals(WebPageActivity.class, app.current().getClass());
        app.back();
        assertEquals(MainActivity.class, app.current().getClass());
        app.tapPush("mi", "{\"msgType\":\"activity\",\"action\":\"goodsDetail\",\"orderId\":\"1001\"}");
        assertEquals(GoodsDetailActivity.class, app.current().getClass());
        app.tapPush("huawei", "{\"msgType\":\"system\",\"action\":\"repayList\"}");
        assertEquals(InstallmentRecordActivity.class, app.current().getClass());
    }

    /** The scanner reads a code through the camera; the home screen routes it: a web sign-in asks to sign in first (once), text, a Weex page, a web sign-in. */
    @Test
    public void scannedCodesAreRouted() throws Exception {
        app.launch();
        assertTrue(app.tap("scan_btn_layout"));
        assertTrue(app.cameraSees(base + "fauna/qrloginserver/QRCodeLoginNotice?uuid=w-41"));
        assertEquals(LoginActivity.class, app.current().getClass());
        app.type("请输入手机号", "13800000000");
        app.type("请输入密码", "123456");
        app.tap("登录");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.tap("scan_btn_layout"));
        assertEquals(CaptureActivity.class, app.current().getClass());
        assertTrue(app.cameraSees("OE 0986AF1042"));
        assertEquals(ScanCodeResultActivity.class, app.current().getClass());
        assertTrue(app.describe(), app.describe().contains("OE 0986AF1042"));
        app.back();
        assertTrue(app.tap("scan_btn_layout"));
        assertTrue(app.cameraSees(base + "weex/page?name=qiandao/mainPage.weex.js"));
        assertEquals(WeexActivity.class, app.current().getClass());
        assertTrue(app.describe(), app.describe().contains("每日签到"));
        // The page's own scan hands the text back to the page.
        app.weex("globalEvent", "addEventListener", Collections.singletonList("scanResult"));
        app.weex("event", "async", Arrays.asList("scan", "{}"));
        assertTrue(app.cameraSees("OE 0986AF1042"));
        String screen = app.describe();
        assertTrue(screen, screen.contains("page got: {\"scanResult\":\"OE 0986AF1042\"}"));
        app.back();
        // A web page's sign-in code: the server records the app's user for that web page.
        assertTrue(app.tap("scan_btn_layout"));
        assertTrue(app.cameraSees(base + "fauna/qrloginserver/QRCodeLoginNotice?uuid=w-42"));
        assertEquals("登录成功", String.valueOf(app.snackbar));
        assertEquals("w-42", app.server.getState().rows("qrLogins", null).get(0).get("uuid").getAsString());
    }

    /** A Weex page shares to WeChat moments: the dialogs save the picture and copy the text; WeChat is not installed. */
    @Test
    public void weexPageSharesThroughTheShareDialogs() throws Exception {
        app.deepLink("fauna-b://weex?name=noviceTask/mainPage.weex.js");
        JsonObject param = new JsonObject();
        param.addProperty("type", "wechat_moment");
        param.addProperty("title", "新手任务");
        param.addProperty("content", "完成任务领积分");
        param.addProperty("targetUrl", base + "h5/help");
        param.addProperty("mainImgUrl", base + "img/spu-1001.png");
        JsonObject args = new JsonObject();
        args.addProperty("shareParam", param.toString());
        app.weex("event", "async", Arrays.asList("shareV2", args.toString()));
        assertEquals(ShareDialogActivity.class, app.current().getClass());
        assertTrue(app.tap("second_item"));
        assertEquals(ShareResultDialogActivity.class, app.current().getClass());
        assertTrue(app.describe(), app.describe().contains("单图分享"));
        assertTrue(new java.io.File(FaunaCommonUtil.getShareImgPath(app.current()) + (base + "img/spu-1001.png").replace("/", "_").replace(":", "")).exists());
        assertTrue(app.tap("second_item"));
        assertEquals(WeexActivity.class, app.current().getClass());
        assertEquals("启动微信客户端失败，请检查微信客户端是否正确安装~", String.valueOf(ShadowToast.getTextOfLatestToast()));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) app.current().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(String.valueOf(clip.getPrimaryClip().getItemAt(0).getText()).contains(base + "h5/help"));
    }

    /** Links open their screens: a custom link any screen by class name with typed values, a router type by its host; the Alipay return reaches the waiting page. */
    @Test
    public void linksOpenTheirScreens() throws Exception {
        String jumpInfo = "{\"clsName\":\"com.galbeto.fauna.activity.common.WebPageActivity\",\"pageParam\":{"
                + "\"webUrl\":{\"type\":\"String\",\"value\":\"" + base + "h5/help\"},"
                + "\"doNotShowRefresh\":{\"type\":\"Boolean\",\"value\":\"true\"}}}";
        app.deepLink("fauna-b://custom?jumpInfo=" + URLEncoder.encode(jumpInfo, "UTF-8"));
        assertEquals(WebPageActivity.class, app.current().getClass());
        assertEquals(base + "h5/help", app.current().getIntent().getStringExtra("webUrl"));
        assertEquals(null, app.find("head_right_text_layout"));
        app.deepLink("fauna-b://gallery?jumpInfo=" + URLEncoder.encode("{\"imageUrlList\":[\"" + base + "img/spu-1003.png\"],\"position\":0}", "UTF-8"));
        assertEquals(PhotoGalleryActivity.class, app.current().getClass());
        app.deepLink("fauna-b://activity?activityKind=MS_KIND&activityKey=MS20210901");
        assertEquals(SeckillingActivity.class, app.current().getClass());
        app.deepLink("fauna-b://category?categoryId=abc");
        assertEquals(GoodsSearchActivity.class, app.current().getClass());
        // A Weex page paying through Alipay hears the return link's result.
        app.deepLink("fauna-b://weex?name=noviceTask/mainPage.weex.js");
        app.weex("globalEvent", "addEventListener", Collections.singletonList("payResult"));
        app.deepLink("sqappstorealipay://pay?flag=true");
        String screen = app.describe();
        assertTrue(screen, screen.contains("page got: {\"alipayResult\":\"success\"}"));
    }

    /** WeChat's and DingTalk's answers reach their callback screens, which tell the waiting Weex page (all cancelled). */
    @Test
    public void outsideAppsCallBackTheirResults() throws Exception {
        app.deepLink("fauna-b://weex?name=noviceTask/mainPage.weex.js");
        app.weex("globalEvent", "addEventListener", Collections.singletonList("payResult"));
        app.weex("globalEvent", "addEventListener", Collections.singletonList("shareResult"));
        app.outsideAppCallsBack("wechatpay");
        assertEquals(WeexActivity.class, app.current().getClass());
        String screen = app.describe();
        assertTrue(screen, screen.contains("page got: {\"wechatResult\":\"cancel\"}"));
        // WeChat's mini program hands a payment back without extra data (the user backed out): it failed.
        org.robolectric.Robolectric.buildActivity(com.galbeto.fauna.wxapi.WXEntryActivity.class).create().get()
                .onResp(new com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Resp());
        app.settle();
        screen = app.describe();
        assertTrue(screen, screen.contains("page got: {\"wechatResult\":\"fail\"}"));
        app.weex("event", "async", Arrays.asList("share", "{\"title\":\"新手任务\",\"targetUrl\":\"" + base + "h5/help\"}"));
        app.back();
        app.outsideAppCallsBack("dingtalk");
        screen = app.describe();
        assertTrue(screen, screen.contains("page got: {\"platform\":\"dingtalk\",\"result\":\"fail\"}"));
        app.outsideAppCallsBack("wechat");
        screen = app.describe();
        assertTrue(screen, screen.contains("page got: {\"platform\":\"wechat\",\"result\":\"fail\"}"));
    }

    /** A Weex page picks photos: the picker lists the device's pictures and hands the chosen ones back to the page. */
    @Test
    public void weexPagePicksPhotosOnTheDevice() throws Exception {
        app.takePhoto("发动机舱");
        app.takePhoto("轮胎");
        app.deepLink("fauna-b://weex?name=noviceTask/mainPage.weex.js");
        app.weex("event", "async", Arrays.asList("selectImage", "{\"count\":2}"));
        assertEquals(SelectPhotosActivity.class, app.current().getClass());
        assertTrue(app.tap("select_img"));
        assertTrue(app.tap("finish_btn"));
        assertEquals(WeexActivity.class, app.current().getClass());
        String screen = app.describe();
        assertTrue(screen, screen.contains("page got: [\"" + base + "upload/"));
        assertEquals(1, app.server.getState().rows("uploads", null).size());
    }

    /** The picker's album list shows the device's folders with their covers; a folder picked is marked and titled. */
    @Test
    public void photoPickerAlbumList() throws Exception {
        app.takePhoto("轮胎");
        app.deepLink("fauna-b://weex?name=noviceTask/mainPage.weex.js");
        app.weex("event", "async", Arrays.asList("selectImage", "{\"count\":2}"));
        assertTrue(app.tap("choose_image_directory_text"));
        assertTrue(app.describe(), app.pick("list_view", 1));
        assertEquals("Camera", ((android.widget.TextView) app.find("choose_image_directory_text")).getText().toString());
        android.widget.ListView albums = ((SelectPhotosActivity) app.current()).listView;
        assertEquals(android.view.View.VISIBLE, albums.getChildAt(1).findViewById(com.galbeto.fauna.R.id.directory_choosen).getVisibility());
    }

    /** A seller's store-centre tab shows its Weex page; the page's events reach the app from the tab too. */
    @Test
    public void storeCentreTabShowsItsWeexPage() throws Exception {
        app.launch();
        assertTrue(app.tap("product_category_fragment"));
        app.type("请输入手机号", "13900000000");
        app.type("请输入密码", "123456");
        app.tap("登录");
        assertTrue(app.describe(), app.tap("shop_management_fragment"));
        assertTrue(app.describe(), app.describe().contains("店铺中心"));
        app.weex("event", "async", Arrays.asList("pushVC", "{\"name\":\"noviceTask/mainPage.weex.js\"}"));
        assertTrue(app.current() instanceof WeexActivity);
        assertTrue(app.describe(), app.describe().contains("新手任务"));
    }

    /** A JMLink link reaches the launcher while the app runs: its key opens the goods it names, once. */
    @Test
    public void jmLinkOnTheLauncherOpensItsScreen() {
        app.launch();
        assertEquals(MainActivity.class, app.current().getClass());
        app.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.galbeto.fauna.activity.loading.LoadingActivity.class)
                .setData(android.net.Uri.parse("https://fauna.jmlk.co/AAbc?mlink=mlink_spuDetail&spuId=1001")));
        assertEquals(GoodsDetailActivity.class, app.current().getClass());
        assertTrue(app.describe(), app.describe().contains("壳牌 超凡喜力 全合成机油 5W-40"));
        app.back();
        assertEquals(MainActivity.class, app.current().getClass());
    }

    /** The phone rings: the system's call-state broadcast reaches the call receiver, which listens to the call's state. */
    @Test
    public void ringingPhoneReachesTheCallReceiver() {
        app.broadcast(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED, Collections.singletonMap(
                android.telephony.TelephonyManager.EXTRA_STATE, android.telephony.TelephonyManager.EXTRA_STATE_RINGING));
        android.telephony.TelephonyManager phone = (android.telephony.TelephonyManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.TELEPHONY_SERVICE);
        assertNotNull(org.robolectric.Shadows.shadowOf(phone).getListener());
    }
}
