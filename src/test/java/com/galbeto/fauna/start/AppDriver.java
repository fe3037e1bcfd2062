package com.galbeto.fauna.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.webkit.WebView;
import android.widget.TextView;

import com.galbeto.fauna.activity.common.HandleUrlIntentActivity;
import com.galbeto.fauna.activity.loading.LoadingActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.server.FaunaServer;
import com.galbeto.fauna.api.entity.ServiceAddressInfo;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.db.AppDBService;
import com.galbeto.fauna.db.DatabaseHelper;
import com.galbeto.fauna.jsbridge.BridgeWebView;
import com.galbeto.fauna.util.CommonSharedPreferenceManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Drives the real app under Robolectric as a person would: start, look, tap, type, go back. */
public class AppDriver {
    public final FaunaServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** Starts the server stand-in and points the app's service address setting at it (-Dfauna.release=true: a release build). */
    public AppDriver() {
        this(Boolean.getBoolean("fauna.release"));
    }

    /**
     * A test (non-release) build reads its service-address setting; a release build calls its fixed release address
     * (http://www.store.example/), whose host the JVM's jdk.net.hosts.file (stubs/server/release-hosts) names as this
     * machine, where the server stand-in then answers on port 80.
     */
    public AppDriver(boolean release) {
        BuildInfo.RELEASE = release;
        endEarlierWork();
        freshStores();
        server = FaunaServer.start(release ? 80 : 0);
        // The host's storage: the shared (external) storage is mounted, as on a phone.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The host's media store lists the pictures in the device's shared folders.
        Robolectric.setupContentProvider(DeviceMediaProvider.class, android.provider.MediaStore.AUTHORITY);
        // The host's media: every sound or clip the app plays (a scanner's beep) lasts a second.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        ServiceAddressInfo info = new ServiceAddressInfo();
        info.isMain = "Y";
        info.addressUrl = server.getBaseUrl();
        AppDBService.saveServiceAddress(info);
        // The IM service stand-in (stubs/imsdk reaches it at fauna.im); a new device is signed in to no IM account.
        System.setProperty("fauna.im", server.getImUrl());
        com.tencent.imsdk.TIMManager.getInstance().logout(null);
    }

    /**
     * An earlier test's requests still on their way (its screens were not waited for) would answer into this
     * test's app (a -1302 opens the login page and clears the session): they end first, and what they started goes.
     */
    private static void endEarlierWork() {
        for (long end = System.currentTimeMillis() + 5000; appThreadBusy() && System.currentTimeMillis() < end; ) {
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
        }
        rxPending.clear();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Robolectric keeps static singletons between tests: bind the app's stores to this test's application. */
    private static void freshStores() {
        try {
            for (Class<?> c : new Class<?>[]{SharedPreferencesManager.class, CommonSharedPreferenceManager.class, DatabaseHelper.class}) {
                java.lang.reflect.Field f = c.getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            }
            // File roots the file provider learned for an earlier test's folders.
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            // Receivers of local broadcasts that earlier tests' screens registered (a new process has none).
            java.lang.reflect.Field local = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            local.setAccessible(true);
            local.set(null, null);
            // The time of the last guarded tap, from an earlier test's app.
            java.lang.reflect.Field tap = com.galbeto.fauna.util.FaunaCommonUtil.class.getDeclaredField("lastClickTime");
            tap.setAccessible(true);
            tap.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SharedPreferencesManager.init(RuntimeEnvironment.getApplication());
        CommonSharedPreferenceManager.init(RuntimeEnvironment.getApplication());
        // A new process has no activities yet (earlier tests' screens would steer login and back).
        com.galbeto.fauna.kotlin.utils.ActivityCollector.Companion.clearActivities();
    }

    public Activity launch() {
        return open(new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class));
    }

    /** A link is opened: fauna-b links by HandleUrlIntentActivity, others by the activity that declares their scheme. */
    public Activity deepLink(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ResolveInfo r = url.startsWith("fauna-b:") ? null
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0);
        if (r != null) {
            i.setClassName(RuntimeEnvironment.getApplication(), r.activityInfo.name);
        } else {
            i.setClass(RuntimeEnvironment.getApplication(), HandleUrlIntentActivity.class);
        }
        return open(i);
    }

    /** A photo taken with the device's camera: a picture (a colour field with the name on it) in its DCIM folder. */
    public void takePhoto(String name) throws Exception {
        java.io.File dir = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new java.io.File(dir, name + ".jpg"))) {
            photo(name).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static Bitmap photo(String name) {
        Bitmap b = Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(0xFF000000 | (name.hashCode() & 0x7F7F7F));
        android.graphics.Paint p = new android.graphics.Paint();
        p.setColor(0xFFFFFFFF);
        p.setTextSize(48);
        c.drawText(name, 24, 190, p);
        return b;
    }

    /**
     * The camera app a screen asked for a picture (ACTION_IMAGE_CAPTURE) takes one, as takePhoto draws it: into the
     * asked output (EXTRA_OUTPUT), or without one as the small picture of its answer ("data"); it answers OK.
     */
    public boolean cameraAppTakes(String name) throws Exception {
        if (otherAppAsked == null || !android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(otherAppAsked.getAction())) return false;
        Uri output = otherAppAsked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        if (output == null) return otherAppAnswers(Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createScaledBitmap(photo(name), 160, 120, true)));
        try (java.io.OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            photo(name).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return otherAppAnswers(Activity.RESULT_OK, null);
    }

    /**
     * A notification of a push service (umeng, mi or huawei) carrying the message's JSON is tapped: it reaches
     * the app as that service hands it over (a broadcast to the app's receiver, or Huawei's push screen).
     */
    public Activity tapPush(String service, String json) {
        android.app.Application a = RuntimeEnvironment.getApplication();
        if ("huawei".equals(service)) {
            return open(new Intent(a, com.galbeto.fauna.kotlin.receiver.HuaweiPushActivity.class).putExtra("extra", json));
        }
        Intent i;
        if ("mi".equals(service)) {
            com.xiaomi.mipush.sdk.MiPushMessage m = new com.xiaomi.mipush.sdk.MiPushMessage();
            com.google.gson.JsonObject o = new com.google.gson.JsonParser().parse(json).getAsJsonObject();
            for (String k : o.keySet()) m.getExtra().put(k, o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString());
            i = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("key_message", m).putExtra("notified", true);
        } else {
            i = new Intent("umeng_push_click_message_action").putExtra("message", json);
        }
        a.sendBroadcast(i.setPackage(a.getPackageName()));
        settle();
        return current();
    }

    /**
     * The system (or another app) sends a broadcast with string extras, e.g. the phone's
     * android.intent.action.PHONE_STATE with state=RINGING; answers the app's receivers it reaches.
     */
    public List<String> broadcast(String action, Map<String, String> extras) {
        android.app.Application a = RuntimeEnvironment.getApplication();
        Intent i = new Intent(action);
        for (Map.Entry<String, String> e : extras.entrySet()) i.putExtra(e.getKey(), e.getValue());
        List<String> reached = new ArrayList<>();
        for (android.content.BroadcastReceiver r : shadowOf(a).getReceiversForIntent(i)) reached.add(r.getClass().getName());
        a.sendBroadcast(i);
        settle();
        return reached;
    }

    /**
     * An outside app calls the app's callback screen back, as that app's SDK hands its answer over: "wechat"
     * (a share), "wechatpay" (a payment) or "dingtalk" (a share); each answers cancelled, as its stand-in does.
     */
    public Activity outsideAppCallsBack(String outsideApp) {
        android.app.Application a = RuntimeEnvironment.getApplication();
        Intent i = new Intent();
        if ("dingtalk".equals(outsideApp)) {
            i.setClassName(a, a.getPackageName() + ".ddshare.DDShareActivity")
                    .putExtra(com.android.dingtalk.share.ddsharemodule.DDShareApiFactory.EXTRA_ERR_CODE,
                            com.android.dingtalk.share.ddsharemodule.message.BaseResp.ERR_USER_CANCEL);
        } else {
            com.tencent.mm.opensdk.modelbase.BaseResp resp = "wechatpay".equals(outsideApp)
                    ? new com.tencent.mm.opensdk.modelpay.PayResp() : new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp();
            resp.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL;
            android.os.Bundle b = new android.os.Bundle();
            resp.toBundle(b);
            // WeChat's message envelope, signed with the SDK's own checksum.
            String content = "weixin://sendresp?appid=" + com.galbeto.flora.library.wechat.WeChatHelper.payAppId;
            int version = com.tencent.mm.opensdk.constants.Build.SDK_INT;
            i.setClassName(a, a.getPackageName() + ("wechatpay".equals(outsideApp) ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"))
                    .putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                    .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", version)
                    .putExtra("_mmessage_appPackage", "com.tencent.mm")
                    .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
        }
        return open(i);
    }

    /**
     * The IM service hands the signed-in user a message from another IM user (a seller, or "admin" for the
     * shop's command messages): plain text, or a JSON object as a custom message.
     */
    public void imMessage(String from, String body) throws Exception {
        String me = com.tencent.imsdk.TIMManager.getInstance().getLoginUser();
        com.google.gson.JsonObject elem = new com.google.gson.JsonObject();
        elem.addProperty(body.trim().startsWith("{") ? "data" : "text", body);
        com.google.gson.JsonArray elems = new com.google.gson.JsonArray();
        elems.add(elem);
        com.google.gson.JsonObject m = new com.google.gson.JsonObject();
        m.addProperty("from", from);
        m.addProperty("to", me);
        m.add("elems", elems);
        imTaken(post("send", m));
    }

    /** The shop ("admin") tells a chat group, e.g. a live room's, some news: a JSON object with its action and content. */
    public void imRoom(String group, String body) throws Exception {
        com.google.gson.JsonObject elem = new com.google.gson.JsonObject();
        elem.addProperty("data", body);
        com.google.gson.JsonArray elems = new com.google.gson.JsonArray();
        elems.add(elem);
        com.google.gson.JsonObject m = new com.google.gson.JsonObject();
        m.addProperty("from", "admin");
        m.addProperty("to", group);
        m.addProperty("type", "Group");
        m.add("elems", elems);
        imTaken(post("send", m));
    }

    /** The signed-in user's IM account signs in on another device (with its IM name and password). */
    public void imSignInElsewhere() throws Exception {
        com.galbeto.fauna.kotlin.api.entity.UserInfo u = SharedPreferencesManager.getInstance().getCurrentUser();
        com.google.gson.JsonObject m = new com.google.gson.JsonObject();
        m.addProperty("identifier", u.getImUsername());
        m.addProperty("userSig", u.getImPassword());
        post("login", m);
        imTaken(Long.MAX_VALUE);
    }

    /** Waits (at most 5 s) until this device's IM sync has taken the message of that id, or has ended its sign-in. */
    private void imTaken(long id) throws Exception {
        com.tencent.imsdk.TIMManager im = com.tencent.imsdk.TIMManager.getInstance();
        Field taken = im.getClass().getDeclaredField("lastMessageId");
        taken.setAccessible(true);
        for (long end = System.currentTimeMillis() + 5000; taken.getLong(im) < id && !"".equals(im.getLoginUser()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        settle();
    }

    /** A request of another device to the IM service; answers the id of what it stored (0 if none). */
    private long post(String path, com.google.gson.JsonObject body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.getImUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.io.InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        }
        String answer = new String(bytes.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
        if (!answer.contains("\"success\":true")) throw new IllegalStateException(answer);
        com.google.gson.JsonElement data = new com.google.gson.JsonParser().parse(answer).getAsJsonObject().get("data");
        return data != null && data.isJsonObject() && data.getAsJsonObject().has("id") ? data.getAsJsonObject().get("id").getAsLong() : 0;
    }

    public Activity open(Intent intent) {
        push(intent);
        settle();
        return current();
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> ac = Robolectric.buildActivity(c, intent);
            stack.add(ac);
            instances.put(ac, ac.get());
            // As on a phone, the screen is drawn (pagers make their pages) before the answers to
            // the requests it made while opening come back.
            server.hold();
            try {
                ac.setup();
            } finally {
                server.release();
            }
            // Shown, the window takes focus (some screens build their views only then).
            if (!ac.get().isFinishing()) ac.windowFocusChanged(true);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** As the system hands it on: a copy through a parcel (the started screen's extras are not the starter's objects). */
    private static Intent delivered(Intent intent) {
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(p);
            copy.setExtrasClassLoader(AppDriver.class.getClassLoader());
            return copy;
        } finally {
            p.recycle();
        }
    }

    /** Finished screens whose results wait until the screen below them is on top again. */
    private final Map<Activity, List<Activity>> pendingResults = new IdentityHashMap<>();

    /** As the system does: a screen started for a result hands its result to the screen that started it. */
    private static void deliverResult(Activity caller, Activity done) {
        try {
            shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started without a request code: nothing to hand on
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Permission requests are answered with this: granted (true) or denied. */
    public boolean grantPermissions = true;
    private final Set<ShadowActivity.PermissionsRequest> answered = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * Runs pending main-thread work (moving the clock on), waits for background calls, answers
     * permission requests, follows started activities and drops finished ones.
     */
    public void settle() {
        int quiet = 0;
        long end = System.currentTimeMillis() + 15000;
        long step = 250;
        for (int round = 0; round < 400 && quiet < 6 && System.currentTimeMillis() < end; round++) {
            long roundStart = System.currentTimeMillis();
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            } catch (RuntimeException e) {
                if (!toRecreatedScreen(e)) throw e;
            }
            boolean moved = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
                if (req != null && answered.add(req)) {
                    int[] results = new int[req.requestedPermissions.length];
                    for (int k = 0; k < results.length; k++) {
                        results[k] = grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                        if (grantPermissions) shadowOf(a.getApplication()).grantPermissions(req.requestedPermissions[k]);
                    }
                    a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
                    moved = true;
                }
            }
            // Screens started since the last round by activities or the application's context (receivers
            // such as a tapped push), oldest first: the record hands back the newest first.
            List<Intent> started = new ArrayList<>();
            for (Intent n; (n = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(0, n);
            for (Intent next : started) {
                if (next.getComponent() != null) {
                    push(delivered(next));
                    moved = true;
                } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    otherApps.add(next);
                    otherAppAsked = next;
                    otherAppAsker = current();
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    Activity done = stack.get(i).get();
                    stack.remove(i).pause().stop().destroy();
                    dropLeakedReceivers(done);
                    if (i > 0) pendingResults.computeIfAbsent(stack.get(i - 1).get(), k -> new ArrayList<>()).add(done);
                    if (!stack.isEmpty() && i == stack.size()) {
                        Activity back = stack.get(stack.size() - 1).get();
                        List<Activity> results = pendingResults.remove(back);
                        if (results != null) for (Activity r : results) deliverResult(back, r);
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    moved = true;
                }
            }
            moved |= createSurfaces(top());
            moved |= finishPageLoads(top());
            for (BridgeWebView held : hiddenBridges()) moved |= finishPageLoads(held);
            // A snackbar the screen shows under its dialog is seen too.
            if (current() != null) noteSnackbar(current().getWindow().getDecorView());
            noteSnackbar(top());
            boolean waiting = appThreadBusy() || rxWorkPending();
            quiet = moved || waiting ? 0 : quiet + 1;
            if (!moved) {
                try { Thread.sleep(40); } catch (InterruptedException ignored) { }
            }
            // While the app waits for background work, its clock goes on as the real one does: on a slow
            // machine the wait does not run out the app's own timers (a Weex page's 15 s download limit).
            step = waiting && !moved ? Math.min(250, System.currentTimeMillis() - roundStart) : 250;
        }
    }

    private final Set<android.view.SurfaceHolder.Callback> surfaceUsers = Collections.newSetFromMap(new IdentityHashMap<>());

    /** As a window does: a shown SurfaceView's surface is created and sized, and its holder's callbacks hear of it. */
    private boolean createSurfaces(View v) {
        if (v == null || v.getVisibility() != View.VISIBLE) return false;
        boolean moved = false;
        if (v instanceof android.view.SurfaceView) {
            org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) v).getFakeSurfaceHolder();
            for (android.view.SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
                if (!surfaceUsers.add(c)) continue;
                c.surfaceCreated(holder);
                c.surfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, v.getWidth(), v.getHeight());
                moved = true;
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) moved |= createSurfaces(((ViewGroup) v).getChildAt(i));
        }
        return moved;
    }

    /**
     * The camera stand-in: the next preview frame of the open camera shows a QR code of the text, inside
     * the scanner's crop area (a frame is landscape; the scanner turns it upright before it looks).
     */
    public boolean cameraSees(String text) throws Exception {
        com.galbeto.fauna.scanner.camera.CameraManager manager = com.galbeto.fauna.scanner.camera.CameraManager.get();
        android.hardware.Camera camera = manager == null ? null : manager.getCamera();
        android.graphics.Point size = manager == null ? null : manager.getCameraResolution();
        if (camera == null || size == null || !(current() instanceof com.galbeto.fauna.scanner.ScannerViewBase)) return false;
        com.galbeto.fauna.scanner.ScannerViewBase scanner = (com.galbeto.fauna.scanner.ScannerViewBase) current();
        int w = size.x, h = size.y;
        byte[] frame = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(frame, 0, w * h, (byte) 255);
        java.util.Arrays.fill(frame, w * h, frame.length, (byte) 128);
        int side = Math.max(21, Math.min(scanner.getCropWidth(), scanner.getCropHeight()) * 3 / 4);
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, side, side);
        int left = scanner.getSurfaceX() + (scanner.getCropWidth() - side) / 2;
        int top = scanner.getSurfaceY() + (scanner.getCropHeight() - side) / 2;
        for (int r = 0; r < side; r++) {
            for (int c = 0; c < side; c++) {
                // upright (column left + c, row top + r) is frame (x = top + r, y = h - 1 - (left + c))
                if (code.get(c, r)) frame[(top + r) + (h - 1 - (left + c)) * w] = 0;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        settle();
        return true;
    }

    private final Map<WebView, String> loadedPages = new IdentityHashMap<>();
    private final Map<WebView, String> pageTexts = new IdentityHashMap<>();

    /** The text a browser shows of a page the server stand-in serves (pages of other hosts are not fetched). */
    private static String pageText(String url) {
        try {
            java.net.URL u = new java.net.URL(url);
            if (!u.getProtocol().startsWith("http") || !u.getHost().startsWith("127.") && !u.getHost().equals("localhost")) return null;
            java.net.URLConnection c = u.openConnection();
            // As a browser does, with the cookies the app set for the page (its session).
            String cookie = android.webkit.CookieManager.getInstance().getCookie(url);
            if (cookie != null) c.setRequestProperty("Cookie", cookie);
            try (java.io.InputStream in = c.getInputStream()) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                String html = new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
                return html.replaceAll("(?s)<head>.*?</head>|<script.*?</script>", "").replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** As a browser engine does: a WebView that was given a page reports it loaded to its client. */
    private boolean finishPageLoads(View v) {
        if (v == null) return false;
        boolean moved = false;
        if (v instanceof WebView) {
            String url = shadowOf((WebView) v).getLastLoadedUrl();
            if (url != null && !url.startsWith("javascript:") && !url.equals(loadedPages.put((WebView) v, url))) {
                // Started, fully loaded, finished (once per new page; a page's own script loads are not pages).
                WebView w = (WebView) v;
                android.webkit.WebViewClient client = shadowOf(w).getWebViewClient();
                android.webkit.WebChromeClient chrome = shadowOf(w).getWebChromeClient();
                if (client != null) client.onPageStarted(w, url, null);
                if (chrome != null) chrome.onProgressChanged(w, 100);
                if (client != null) client.onPageFinished(w, url);
                pageTexts.put(w, pageText(url));
                moved = true;
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) moved |= finishPageLoads(((ViewGroup) v).getChildAt(i));
        }
        return moved;
    }

    /** The latest snackbar message: it may leave the screen before anyone looks. */
    public CharSequence snackbar;

    private void noteSnackbar(View v) {
        View t = v == null ? null : v.findViewById(android.support.design.R.id.snackbar_text);
        if (t instanceof TextView && t.isShown()) snackbar = ((TextView) t).getText();
    }

    private final Map<ActivityController<? extends Activity>, Activity> instances = new IdentityHashMap<>();

    /**
     * True when the failure is a broadcast reaching a receiver of a screen the app recreated (its
     * old instance). Android drops those once the old instance unregisters them; Robolectric still
     * delivers the ones sent before the recreation ran.
     */
    private boolean toRecreatedScreen(RuntimeException e) {
        List<Activity> old = new ArrayList<>();
        for (ActivityController<? extends Activity> ac : stack) {
            Activity before = instances.put(ac, ac.get());
            if (before != null && before != ac.get() && before.isDestroyed()) old.add(before);
        }
        boolean broadcast = false;
        boolean receiverOfOld = false;
        for (StackTraceElement f : e.getStackTrace()) {
            broadcast |= f.getClassName().endsWith("ShadowBroadcastReceiver");
            for (Activity a : old) receiverOfOld |= f.getClassName().startsWith(a.getClass().getName() + "$");
        }
        return broadcast && receiverOfOld;
    }

    /** As Android does when a screen is destroyed, the receivers it left registered (leaked) hear no more broadcasts. */
    private static void dropLeakedReceivers(Activity done) {
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            for (Field f : w.broadcastReceiver.getClass().getDeclaredFields()) {
                try {
                    f.setAccessible(true);
                    if (f.getName().startsWith("this$") && f.get(w.broadcastReceiver) == done) RuntimeEnvironment.getApplication().unregisterReceiver(w.broadcastReceiver);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // not the screen's own receiver
                }
            }
        }
    }

    /**
     * Rx work the app scheduled and that has not run to its end, with when it was scheduled: a request
     * handed to Schedulers.io() whose thread has not started yet (slow on a loaded machine), an answer on
     * its way to the main thread. Work still pending after five seconds (disposed, or waiting) is not waited for.
     */
    private static final Map<Runnable, Long> rxPending = new java.util.concurrent.ConcurrentHashMap<>();

    static {
        io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(RxWork::new);
    }

    private static final class RxWork implements Runnable {
        private final Runnable run;

        RxWork(Runnable run) {
            this.run = run;
            rxPending.put(this, System.currentTimeMillis());
        }

        @Override
        public void run() {
            try {
                run.run();
            } finally {
                rxPending.remove(this);
            }
        }
    }

    private static boolean rxWorkPending() {
        long now = System.currentTimeMillis();
        rxPending.values().removeIf(t -> now - t > 5000);
        return !rxPending.isEmpty();
    }

    /** True while a background thread runs app code (e.g. the launcher's 3 s real-time wait) or a request. */
    private static boolean appThreadBusy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() == Thread.currentThread()) continue;
            if (idleLooper(e.getValue())) continue;
            for (StackTraceElement f : e.getValue()) {
                String c = f.getClassName();
                // The start's own caller (Start.main waiting on the session) is not app work.
                if (c.startsWith("com.galbeto.fauna.") && !c.startsWith("com.galbeto.fauna.server.") && !c.startsWith("com.galbeto.fauna.start.")) return true;
                // A request on its way, its answer being read or parsed (slow on a loaded machine).
                if (c.startsWith("retrofit2.")) return true;
                // An okhttp call the app enqueued, on its way (a web socket's reader runs on for good, and is not one).
                if (c.startsWith("okhttp3.internal.ws.")) break;
                if (c.endsWith("RealCall$AsyncCall")) return true;
            }
        }
        return false;
    }

    /** A looper thread waiting for its next message (an app's decode or work thread at rest). */
    private static boolean idleLooper(StackTraceElement[] frames) {
        for (StackTraceElement f : frames) {
            if (f.getClassName().equals("android.os.MessageQueue") && f.getMethodName().equals("next")) return true;
            if (f.getClassName().startsWith("com.galbeto.fauna.")) return false;
        }
        return false;
    }

    /** The window a person sees on top: a showing dialog or popup, else the current activity. */
    public View top() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (shown(d)) return d.getWindow().getDecorView();
        PopupWindow p = popup();
        if (p != null) return p.getContentView();
        Activity a = current();
        return a == null ? null : a.getWindow().getDecorView();
    }

    /** A showing dialog; one whose screen has closed went with that screen's window, as on a device. */
    private static boolean shown(Dialog d) {
        android.content.Context c = d == null ? null : d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        Activity owner = c instanceof Activity ? (Activity) c : null;
        return d != null && d.isShowing() && (owner == null || !owner.isFinishing() && !owner.isDestroyed());
    }

    /** The latest popup window while it shows, unless it belongs to a screen another now covers. */
    private PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p == null || !p.isShowing()) return null;
        android.content.Context c = p.getContentView() == null ? null : p.getContentView().getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity && current() != null && c != current() ? null : p;
    }

    public View find(String idOrText) {
        return find(top(), idOrText);
    }

    private View find(View v, String key) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (key.equals(idName(v))) return v;
        if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof EditText && key.contentEquals(String.valueOf(((EditText) v).getHint()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    public boolean tap(String idOrText) {
        View v = find(idOrText);
        View live = findClickable(top(), idOrText);
        if (live != null) v = live;
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            // A row of a list or grid takes the tap as an item click.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> l = (AdapterView<?>) v.getParent();
                int row = l.getPositionForView(v);
                l.performItemClick(v, row, l.getItemIdAtPosition(row));
                settle();
                return true;
            }
            v = (View) v.getParent();
        }
        if (v == null) return false;
        // A finger on a disabled view does nothing.
        if (v.isEnabled()) v.performClick();
        settle();
        return true;
    }

    /**
     * A finger's tap on the middle of what shows of the view, handed through the window as a device hands it on: false
     * when the view does not show, or another view there would take the touch.
     */
    public boolean touch(String idOrText) {
        drawn();
        View v = find(idOrText);
        android.graphics.Rect seen = new android.graphics.Rect();
        if (v == null || !v.getGlobalVisibleRect(seen)) return false;
        View taker = ScreenCheck.topAt(top(), seen.centerX(), seen.centerY(), true);
        if (taker == null || !ScreenCheck.related(taker, v)) return false;
        nextTap();
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, seen.centerX(), seen.centerY(), 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, seen.centerX(), seen.centerY(), 0));
        settle();
        return true;
    }

    /** A long press, as a finger held on the view: the text of a list or grid row presses the row. */
    public boolean press(String idOrText) {
        View v = find(idOrText);
        while (v != null && !v.isLongClickable() && v.getParent() instanceof View) {
            // A row of a list or grid takes the press as an item long click.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> l = (AdapterView<?>) v.getParent();
                int row = l.getPositionForView(v);
                if (l.getOnItemLongClickListener() != null) l.getOnItemLongClickListener().onItemLongClick(l, v, row, l.getItemIdAtPosition(row));
                settle();
                return true;
            }
            v = (View) v.getParent();
        }
        if (v == null) return false;
        if (v.isEnabled()) v.performLongClick();
        settle();
        return true;
    }

    /** A clickable match (e.g. the one pager page that takes taps), else null. */
    private View findClickable(View v, String key) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v.isClickable() && (key.equals(idName(v)) || v instanceof TextView && key.contentEquals(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findClickable(g.getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    public boolean type(String id, String text) {
        View v = find(id);
        if (!(v instanceof EditText)) return false;
        ((EditText) v).setText(text);
        settle();
        return true;
    }

    /** The app ignores a second guarded tap within a second (FaunaCommonUtil.isFastDoubleClick); a person's next tap comes later. */
    public static void nextTap() {
        try {
            Field f = FaunaCommonUtil.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a first start leaves: the privacy terms agreed, this version's guide seen, Beijing chosen. */
    public AppDriver pastFirstStart() {
        SharedPreferencesManager.getInstance().setPrivacyAgreement(true);
        SharedPreferencesManager.getInstance().setSaveVersion(BuildInfo.VERSION_NAME);
        SharedPreferencesManager.getInstance().setChooseCity("北京");
        SharedPreferencesManager.getInstance().setChooseCityId("1");
        return this;
    }

    /** Logs a seed account (password 123456) in on the login screen, as a person types and taps there. */
    public void login(String phone) {
        open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type("请输入手机号", phone);
        type("请输入密码", "123456");
        nextTap();
        tap("登录");
        if (!SharedPreferencesManager.getInstance().isLogin()) throw new IllegalStateException("not logged in\n" + describe());
        nextTap();
    }

    public boolean pick(String listId, int row) {
        View v = find(listId);
        if (v instanceof AdapterView) {
            AdapterView<?> l = (AdapterView<?>) v;
            l.performItemClick(l.getAdapter().getView(row, null, l), row, l.getAdapter().getItemId(row));
        } else if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > row) {
            ((ViewGroup) v).getChildAt(row).performClick();
        } else {
            return false;
        }
        settle();
        return true;
    }

    /** A finger rubs over the whole view: down at its corner, rows of moves across it, up. */
    public boolean scrub(String id) {
        View v = find(id);
        if (v == null || v.getWidth() == 0 || v.getHeight() == 0) return false;
        long t0 = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        int n = 0;
        for (int y = 0; y <= v.getHeight(); y += 10) {
            for (int x = 0; x <= v.getWidth(); x += 10) {
                int fx = (y / 10) % 2 == 0 ? x : v.getWidth() - x;
                v.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + ++n, android.view.MotionEvent.ACTION_MOVE, fx, y, 0));
            }
        }
        redraw(v);
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + ++n, android.view.MotionEvent.ACTION_UP, v.getWidth(), v.getHeight(), 0));
        settle();
        redraw(v);
        settle();
        return true;
    }

    /** As the display does for a view that changed under the finger: it is drawn again. */
    private static void redraw(View v) {
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Swipes a pager on to its next page, or a list or scroll view up by most of its height, as a finger does. */
    public boolean swipe(String pagerId) {
        View v = find(pagerId);
        // A list or scroll view moves up by most of its height.
        if (v instanceof android.support.v7.widget.RecyclerView || v instanceof android.widget.AbsListView || v instanceof android.widget.ScrollView) {
            if (v instanceof android.widget.AbsListView) ((android.widget.AbsListView) v).scrollListBy(v.getHeight() * 2 / 3);
            else v.scrollBy(0, v.getHeight() * 2 / 3);
            settle();
            return true;
        }
        // A number wheel (found by its value field, e.g. numberpicker_input) turns on to its next value.
        if (v != null && v.getParent() instanceof android.widget.NumberPicker) {
            android.widget.NumberPicker wheel = (android.widget.NumberPicker) v.getParent();
            wheel.setValue(wheel.getValue() + 1);
            settle();
            return true;
        }
        if (!(v instanceof ViewPager) || ((ViewPager) v).getAdapter() == null) return false;
        ((ViewPager) v).setCurrentItem(((ViewPager) v).getCurrentItem() + 1);
        settle();
        return true;
    }

    public void back() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (shown(d)) d.onBackPressed();
        else if (popup() != null) popup().dismiss();
        else if (current() != null) {
            // The back key, as a person presses it: the app handles it in onKeyDown.
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            if (current() != null) current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    public void shot(String file) throws Exception {
        Bitmap b = drawn();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The window on top as the display shows it, once what moves on drawing (a pager's page, a picture's fade) has ended. */
    public Bitmap drawn() {
        View v = top();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // A first draw starts cross-fades (a picture fading in over its placeholder) and a pager's scroll; the picture is what shows once they end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        b.eraseColor(0);
        v.draw(new Canvas(b));
        return b;
    }

    public static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() < 0x01000000) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** What the screen shows: the activity, the latest toast and the visible views with ids and texts. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        sb.append("activity: ").append(a == null ? "(none)" : a.getClass().getName()).append('\n');
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) sb.append("toast: ").append(toast).append('\n');
        if (snackbar != null) sb.append("snackbar: ").append(snackbar).append('\n');
        for (String c : callbacks) sb.append("page got: ").append(c).append('\n');
        callbacks.clear();
        for (Intent i : otherApps) sb.append("other app: ").append(i.getAction()).append(' ').append(i.getData()).append(' ').append(i.getType()).append('\n');
        otherApps.clear();
        describe(top(), 0, sb);
        for (BridgeWebView b : hiddenBridges()) {
            sb.append("hidden ").append(b.getClass().getSimpleName());
            if (idName(b) != null) sb.append(" #").append(idName(b));
            sb.append(" page:").append(clip(shadowOf(b).getLastLoadedUrl())).append('\n');
        }
        return sb.toString();
    }

    private void describe(View v, int depth, StringBuilder sb) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        boolean show = id != null || (text != null && !text.isEmpty()) || v instanceof EditText || v instanceof WebView;
        if (show) {
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
            if (text != null && !text.isEmpty()) sb.append(" \"").append(text).append('"');
            if (v instanceof EditText && ((EditText) v).getHint() != null) sb.append(" hint:\"").append(((EditText) v).getHint()).append('"');
            if (v instanceof WebView) sb.append(" page:").append(clip(shadowOf((WebView) v).getLastLoadedUrl()));
            if (v instanceof WebView && pageTexts.get(v) != null) sb.append(" text:\"").append(clip(pageTexts.get(v))).append('"');
            if (v.isClickable()) sb.append(" [tap]");
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), show ? depth + 1 : depth, sb);
        }
    }

    private static String clip(String s) {
        return s == null || s.length() <= 400 ? s : s.substring(0, 400) + "...";
    }

    /** Screens of other apps the app asked for (installer, browser, dialer, ...), until the next describe. */
    public final List<Intent> otherApps = new ArrayList<>();
    /** The latest screen asked of another app, and the screen that asked for it. */
    private Intent otherAppAsked;
    private Activity otherAppAsker;

    /** The other app the latest request went to answers: its result reaches the screen that asked, as the system hands it. */
    public boolean otherAppAnswers(int resultCode, Intent data) {
        if (otherAppAsked == null) return false;
        shadowOf(otherAppAsker).receiveResult(otherAppAsked, resultCode, data);
        otherAppAsked = null;
        settle();
        return true;
    }

    /** The device's gallery, asked for a picture, answers with its photo of that name (taken with takePhoto). */
    public boolean galleryPicks(String name) {
        java.io.File photo = new java.io.File(new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "Camera"), name + ".jpg");
        return photo.exists() && otherAppAnswers(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** What the app answered to a page's script (Weex callbacks), until the next describe. */
    public final List<String> callbacks = new ArrayList<>();

    /**
     * A Weex page's script part: calls a method of a registered module (e.g. event async pushVC {"name":...})
     * on the current page's instance. JSON objects and arrays become maps and lists; a callback
     * parameter records what the app answers. Returns what the method returns.
     */
    public Object weex(String module, String method, List<String> args) throws Exception {
        Class<?> c = WXSDKEngine.getModuleClass(module);
        if (c == null) throw new IllegalArgumentException("no module " + module);
        for (Method m : c.getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            int given = types.length > 0 && types[types.length - 1] == JSCallback.class ? types.length - 1 : types.length;
            if (!m.getName().equals(method) || given != args.size()) continue;
            Object[] values = new Object[types.length];
            for (int k = 0; k < types.length; k++) {
                values[k] = types[k] == JSCallback.class ? new JSCallback() {
                    @Override public void invoke(Object data) { callbacks.add(com.alibaba.fastjson.JSON.toJSONString(data)); }
                    @Override public void invokeAndKeepAlive(Object data) { invoke(data); }
                } : value(args.get(k), types[k]);
            }
            Object r = WXSDKEngine.callModuleMethod(weexInstance(), module, method, values);
            settle();
            return r;
        }
        throw new IllegalArgumentException("no method " + module + "." + method + " with " + args.size() + " arguments");
    }

    /** The Weex page instance of the current screen (the activity's, else one of its fragments'). */
    private WXSDKInstance weexInstance() throws IllegalAccessException {
        Activity a = current();
        List<Object> owners = new ArrayList<>();
        owners.add(a);
        if (a instanceof android.support.v4.app.FragmentActivity) {
            collectFragments(((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager(), owners);
        }
        for (Object o : owners) {
            for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (f.getType() != WXSDKInstance.class) continue;
                    f.setAccessible(true);
                    if (f.get(o) != null) return (WXSDKInstance) f.get(o);
                }
            }
        }
        throw new IllegalStateException("no Weex page on this screen");
    }

    private static void collectFragments(android.support.v4.app.FragmentManager fm, List<Object> into) {
        for (android.support.v4.app.Fragment f : fm.getFragments()) {
            if (f == null || !f.isVisible()) continue;
            into.add(f);
            collectFragments(f.getChildFragmentManager(), into);
        }
    }

    private static Object value(String arg, Class<?> type) {
        if (type == String.class || type == Object.class && !arg.startsWith("{") && !arg.startsWith("[")) return arg;
        if (type == int.class || type == Integer.class) return Integer.parseInt(arg);
        if (type == long.class || type == Long.class) return Long.parseLong(arg);
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(arg);
        if (type == double.class || type == Double.class) return Double.parseDouble(arg);
        // As Weex hands a script's values over: fastjson maps and lists, whole numbers as integers.
        return com.alibaba.fastjson.JSON.parse(arg);
    }

    /**
     * The screen's bridge views a person cannot see (hidden in its layout, or held off-screen by the
     * activity or its fragments): the screen runs page scripts in them all the same.
     */
    public List<BridgeWebView> hiddenBridges() {
        List<BridgeWebView> out = new ArrayList<>();
        Activity a = current();
        if (a == null) return out;
        collectBridges(a.getWindow().getDecorView(), out);
        List<Object> owners = new ArrayList<>();
        owners.add(a);
        if (a instanceof android.support.v4.app.FragmentActivity) {
            collectFragments(((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager(), owners);
        }
        Map<Object, Integer> seen = new IdentityHashMap<>();
        for (Object o : owners) collectHeld(o, 0, seen, out);
        out.removeIf(View::isShown);
        return out;
    }

    /** Bridge views in the fields of an app object, of the app objects it holds (two steps down) and in their lists, maps and sparse arrays. */
    private static void collectHeld(Object o, int depth, Map<Object, Integer> seen, List<BridgeWebView> out) {
        Integer before = o == null ? null : seen.get(o);
        if (o == null || before != null && before <= depth) return;
        seen.put(o, depth);
        if (o instanceof BridgeWebView) {
            if (!out.contains(o)) out.add((BridgeWebView) o);
        } else if (o instanceof Iterable) {
            for (Object e : (Iterable<?>) o) collectHeld(e, depth, seen, out);
        } else if (o instanceof Map) {
            for (Object e : ((Map<?, ?>) o).values()) collectHeld(e, depth, seen, out);
        } else if (o instanceof android.support.v4.util.LongSparseArray || o instanceof android.util.LongSparseArray || o instanceof android.util.SparseArray) {
            try {
                int n = (Integer) o.getClass().getMethod("size").invoke(o);
                for (int i = 0; i < n; i++) collectHeld(o.getClass().getMethod("valueAt", int.class).invoke(o, i), depth, seen, out);
            } catch (ReflectiveOperationException ignored) {
                // not readable: nothing held
            }
        } else if (depth <= 2 && !(o instanceof View) && o.getClass().getName().startsWith("com.galbeto.fauna.")) {
            for (Class<?> k = o.getClass(); k != null && k.getName().startsWith("com.galbeto.fauna."); k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) continue;
                    try {
                        f.setAccessible(true);
                        collectHeld(f.get(o), depth + 1, seen, out);
                    } catch (ReflectiveOperationException | RuntimeException ignored) {
                        // not readable: not a page this screen runs
                    }
                }
            }
        }
    }

    private static void collectBridges(View v, List<BridgeWebView> into) {
        if (v instanceof BridgeWebView) into.add((BridgeWebView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectBridges(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /** The first visible WebView of the screen. */
    public WebView webView() {
        return firstWebView(top());
    }

    private static WebView firstWebView(View v) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = firstWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /**
     * A web page's script part: calls a method of the JavaScript interface the app gave the
     * screen's WebView (the "Fauna" object), with the arguments typed. Returns its answer.
     */
    public Object js(String method, List<String> args) throws Exception {
        WebView w = webView();
        Object bridge = w == null ? null : shadowOf(w).getJavascriptInterface("Fauna");
        if (bridge == null) throw new IllegalStateException("no page with the Fauna interface on this screen");
        for (Method m : bridge.getClass().getMethods()) {
            if (!m.getName().equals(method) || m.getParameterTypes().length != args.size()) continue;
            Object[] values = new Object[args.size()];
            for (int k = 0; k < values.length; k++) values[k] = value(args.get(k), m.getParameterTypes()[k]);
            Object r = m.invoke(bridge, values);
            settle();
            return r;
        }
        throw new IllegalArgumentException("no method Fauna." + method + " with " + args.size() + " arguments");
    }

    /**
     * A web page's script part over the JS bridge: the page's message queue (a JSON message or array:
     * handlerName, data, callbackId, or responseId and responseData to answer a message the app sent,
     * which `screen` shows in the WebView's page) is fetched by the screen's BridgeWebView.
     */
    public void bridge(String messages) throws Exception {
        WebView w = webView();
        if (!(w instanceof BridgeWebView) && !hiddenBridges().isEmpty()) w = hiddenBridges().get(0);
        // An answer goes to the page whose last message from the app it answers.
        java.util.regex.Matcher answer = java.util.regex.Pattern.compile("\"responseId\"\\s*:\\s*\"([^\"]+)\"").matcher(messages);
        for (BridgeWebView held : answer.find() ? hiddenBridges() : new ArrayList<BridgeWebView>()) {
            String url = shadowOf(held).getLastLoadedUrl();
            if (url != null && url.contains(answer.group(1))) w = held;
        }
        if (!(w instanceof BridgeWebView)) throw new IllegalStateException("no bridge page on this screen");
        String queue = messages.trim().startsWith("[") ? messages : "[" + messages + "]";
        ((BridgeWebView) w).flushMessageQueue();
        ((BridgeWebView) w).handleReturnData("yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        settle();
    }
}
