/*
 * Shows a web page in a bridge-enabled WebView under a header bar, and lets the page's scripts
 * drive native screens and read app, user and device data. initViews does the setup in this order:
 * it copies the stored HTTP cookies into the WebView cookie store, builds device headers,
 * configures the WebView, loads webUrl with those headers, and then installs a JavaScript
 * interface and clients. The WebViewClient turns custom-scheme links into native screens or bridge
 * traffic. The shake listener and the login hook both push named notifications to the page through
 * the bridge handler "nativeNotificationFired". Result codes 7, 8 and 10 are set for the launching
 * screen.
 */
package com.galbeto.fauna.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.sso.UMSsoHandler;
import com.galbeto.fauna.R;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.base.PersistentCookieStore;
import com.galbeto.fauna.api.entity.ActivityJSParam;
import com.galbeto.fauna.api.entity.UserInfo;
import com.galbeto.fauna.api.entity.WebViewJSParam;
import com.galbeto.fauna.api.entity.WebViewJSResult;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.jsbridge.BridgeUtil;
import com.galbeto.fauna.jsbridge.BridgeWebView;
import com.galbeto.fauna.jsbridge.CallBackFunction;
import com.galbeto.fauna.jsbridge.Message;
import com.galbeto.fauna.share.ShareUtil;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ShakeListener;
import com.galbeto.fauna.util.ULog;

import java.io.UnsupportedEncodingException;
import java.net.HttpCookie;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * className: WebPageActivity
 * description: 此类主要实现活动H5页的展示
 *
 */

public class WebPageActivity extends BaseActivity {

    /**页面title*/
    @InjectView(R.id.header_title)
    TextView headerTitle;
    /**页面左上角图标*/
    @InjectView(R.id.head_left_text)
    TextView headLeftText;
    /**页面右上角图标*/
    @InjectView(R.id.head_right_text)
    TextView headRightText;
    /**WebView*/
    @InjectView(R.id.web_view)
    BridgeWebView webView;
    /**WebView加载进度条*/
    @InjectView(R.id.progressbar)
    ProgressBar mProgressBar;

    /**jsSDK  js调用 native 方法实现类*/
    public static class JavaScriptInterface {
        /**
         * Every bridge method drives this activity's fields and navigation helpers;
         * JavascriptInterface methods are called on a WebView thread rather than the main thread.
         */
        final WebPageActivity activity;

        public JavaScriptInterface(WebPageActivity activity) {
            this.activity = activity;
        }
        /**返回首页*/
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void jumpToMainView(){
            // Result code 8 is set before finishing so the launching screen's onActivityResult
            // receives it; jumpToPersonalCenter uses 7 instead.
            activity.setResult(8);
            activity.mActivity.finish();
        }

        /**
         * 跳转我的订单列表并关闭当前页面
         */
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void jumpToMyOrderList(){
            Bundle bundle = new Bundle();
            bundle.putString("titleText", activity.getResources().getString(R.string.my_order));
            // Opens the order list with request code 0, titled by the my_order string, and then
            // finishes this page.
            activity.pushViewForResult(MyOrdersActivity.class, bundle, 0);
            activity.mActivity.finish();
        }

        /**返回个人中心*/
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void jumpToPersonalCenter(){
            activity.setResult(7);
            activity.mActivity.finish();
        }

        /**关闭当前页面*/
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void finishCurrentView() {
            activity.mActivity.finish();
        }

        /**打开login页面*/
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void login() {
            activity.pushView(LoginActivity.class, null);
        }

        /**
         * Toast
         * @param msg  Toast显示文本
         */
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void showToast(String msg) {
            // A null or empty message is dropped without showing anything.
            if (!TextUtils.isEmpty(msg)) {
                AppUtil.showShortMessage(activity.mContext, msg);
            }
        }

        /**
         * 标题
         * @param title   标题文本
         */
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void setTitle(final String title) {
            if (!TextUtils.isEmpty(title)) {
                // The header view is touched only inside runOnUiThread because this method is
                // called off the main thread; empty titles leave the current title unchanged.
                activity.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.headerTitle.setText(title);
                    }
                });
            }
        }

        /**
         * 解析活动参数json并跳转订单确认页
         * @param json 活动参数json串
         */
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void balanceActivityOrder(String json) {
            ULog.d("balanceActivityOrder===activityParamStr" + json);
            // If parsing throws, the empty ActivityJSParam created here is what gets passed to the
            // order confirmation screen under "activityParam".
            ActivityJSParam mActivityParam = new ActivityJSParam();
            try {
                mActivityParam = new Gson().fromJson(json, ActivityJSParam.class);
            } catch (Exception e) {
                ULog.d("balanceActivityOrder===JOSN转换出错");
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("activityParam", mActivityParam);
            activity.pushViewForResult(OrderConfirmActivity.class, bundle, 0);
        }
        /**获取当前app版本号*/
        @JavascriptInterface
        @SuppressWarnings("unused")
        public String getVersion() {
            // The version is a literal string, the same one getNativeInfo puts in appVersion; it
            // is not read from the installed package.
            return "1.5.1";
        }

        /**获取当前设备厂商信息*/
        @JavascriptInterface
        @SuppressWarnings("unused")
        public String getOsVersion() {
            // The format is "Android|brand|model|release", built from Build fields, and it matches
            // the osVersion used in getNativeInfo and addDeviceHeaders.
            return "Android|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
        }

        /**获取当前设备系统*/
        @JavascriptInterface
        @SuppressWarnings("unused")
        public String getSystem() {
            return "android";
        }

        /**日志打印*/
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void log(String msg) {
            if (!TextUtils.isEmpty(msg)) {
                ULog.d(msg);
            }
        }

        /**设置页面scrollTo顶部*/
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void scrollToTop() {
            if (activity.webView != null) {
                activity.webView.scrollTo(0, 0);
            }
        }

        /**获取当前是否是登录状态*/
        @JavascriptInterface
        @SuppressWarnings("unused")
        public boolean isLogin() {
            return FaunaApplication.isLogin();
        }

        /**获取sessionId*/
        @JavascriptInterface
        @SuppressWarnings("unused")
        public String getSessionId() {
            return Net.getCookieValue("JSESSIONID");
        }

        /**获取用户类型*/
        @JavascriptInterface
        @SuppressWarnings("unused")
        public String getUserType() {
            UserInfo user = FaunaApplication.getUserInfo();
            // Any buyerType other than "B", null included, is reported as "C"; when there is no
            // user info an empty string is returned.
            if (user != null) return "B".equals(user.buyerType) ? "B" : "C";
            return "";
        }

        /**获取当前城市Id*/
        @JavascriptInterface
        @SuppressWarnings("unused")
        public int getChooseCityId() {
            String cityStation = FaunaApplication.getCityStation();
            int cityId = 0;
            // An empty or null city station gives 0; otherwise the string is parsed, so "21" gives
            // 21.
            if (!TextUtils.isEmpty(cityStation)) cityId = Integer.valueOf(cityStation);
            return cityId;
        }

        /**获取设备Id*/
        @JavascriptInterface
        @SuppressWarnings("unused")
        public String getDeviceId() {
            return FaunaApplication.getDeviceId();
        }

        /**获取用户、设备及app信息的json串*/
        @JavascriptInterface
        @SuppressWarnings("unused")
        public String getNativeInfo() {
            // Gathers the same values the single getters return into one object, so a page can
            // read everything in one call.
            WebViewJSResult result = new WebViewJSResult();
            String userType = "";
            UserInfo user = FaunaApplication.getUserInfo();
            if (user != null) userType = "B".equals(user.buyerType) ? "B" : "C";
            String deviceId = FaunaApplication.getDeviceId();
            String mOsVersion = "Android|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
            String jpushRegId = FaunaApplication.getJPushRegId();
            String sessionId = Net.getCookieValue("JSESSIONID");
            String cityStation = FaunaApplication.getCityStation();
            int cityId = 0, userId = FaunaApplication.getUserId();
            if (!TextUtils.isEmpty(cityStation)) cityId = Integer.valueOf(cityStation);
            // Values that are zero or empty (userId, userType, jpushId, chooseCityId, sessionId)
            // are not assigned and keep the result's defaults.
            if (userId != 0) result.userId = userId;
            result.isLogin = FaunaApplication.isLogin();
            if (!TextUtils.isEmpty(userType)) result.userType = userType;
            result.deviceId = deviceId;
            result.osVersion = mOsVersion;
            result.system = "android";
            if (!TextUtils.isEmpty(jpushRegId)) result.jpushId = jpushRegId;
            if (cityId != 0) result.chooseCityId = cityId;
            result.appVersion = "1.5.1";
            if (!TextUtils.isEmpty(sessionId)) result.sessionId = sessionId;
            // A default Gson instance skips null fields, so any unassigned object field is left
            // out of the returned JSON.
            String strJson = new Gson().toJson(result);
            return strJson;
        }

        /**
         * 获取用户Id
         * @return 当前用户Id
         */
        @JavascriptInterface
        @SuppressWarnings("unused")
        public int getUserId() {
            return FaunaApplication.getUserId();
        }

        /**
         * 获取推送注册Id
         * @return 当前设备的推送注册Id
         */
        @JavascriptInterface
        @SuppressWarnings("unused")
        public String getJPushRegId() {
            return FaunaApplication.getJPushRegId();
        }

        /**
         * 拨号
         * @param phone 拨打电话号码
         */
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void call(String phone) {
            if (!TextUtils.isEmpty(phone)) {
                // Empty or null numbers are ignored; dialing itself is left to
                // FaunaCommonUtil.call.
                FaunaCommonUtil.call(activity.mActivity, phone);
            }
        }

        /**
         * 跳转商品详情页
         * @param goodsId 商品Id
         */
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void viewGoodsDetail(String goodsId) {
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", goodsId);
            activity.pushView(GoodsDetailActivity.class, bundle);
            // Unlike the goodsDetail link in shouldOverrideUrlLoading, which keeps this page open
            // and uses pushViewForResult, this opens the detail screen and finishes the page.
            activity.mActivity.finish();
        }

        /**
         * Dialog按钮点击关闭当前activity
         * @param hint dialog展示文本
         */
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void showDialogAndClose(String hint) {
            if (!TextUtils.isEmpty(hint)) {
                // The dialog is built on the UI thread and cannot be cancelled, so the confirm
                // button is the only way out; it dismisses the dialog and finishes the activity.
                activity.mActivity.runOnUiThread(() -> new AlertDialog.Builder(activity.mActivity)
                        .setMessage(hint)
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                activity.mActivity.finish();
                            }
                        })
                        .show());
            }
        }

        /**
         * Dialog按钮点击返回个人中心对应界面
         * @param hint dialog展示文本
         */
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void showDialogJumpToPC(String hint) {
            if (!TextUtils.isEmpty(hint)) {
                // Same non-cancellable dialog, but confirming also sets result 7 before finishing,
                // matching jumpToPersonalCenter.
                activity.mActivity.runOnUiThread(() -> new AlertDialog.Builder(activity.mActivity)
                        .setMessage(hint)
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                activity.setResult(7);
                                activity.mActivity.finish();
                            }
                        })
                        .show());
            }
        }

        /**
         * 启动传感器服务
         */
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void startShake() {
            // Starts the same listener that onResume starts, so a page can switch shake detection
            // back on after stopShake.
            activity.startShakeListener();
        }
        /**
         * 停止传感器服务
         */
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void stopShake() {
            activity.stopShakeListener();
        }

        /**
         * 分享功能实现
         * @param title 分享标题
         * @param text  分享文本
         * @param imgUrl 分享摘要图片地址
         * @param targetUrl 跳转目标地址
         */
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void share(final String title, final String text, final String imgUrl, final String targetUrl) {
            // Sharing goes ahead when either the title or the image URL is non-empty; text and
            // targetUrl are passed through without checks, and shareUtil runs on the UI thread.
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(imgUrl)) {
                activity.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.shareUtil.share(title, text, imgUrl, targetUrl);
                    }
                });
            }
        }
    }
    //分享功能类
    ShareUtil shareUtil;
    //页面URL
    @Extra
    private String webUrl;
    //页面标题
    @Extra
    private String title;

    /**
     * Stays null until initViews creates it; the start and stop helpers check for null, so
     * lifecycle calls before setup do nothing.
     */
    private ShakeListener shakeListener = null;

    /**
     * Filled by addDeviceHeaders and sent with the initial load, in-site links, unknown fauna-b
     * hosts and the header reload button.
     */
    Map<String, String> extraHeaders = new HashMap<>();



    /**
     * 同步cookie
     * @param context  Context
     * @param url      活动H5跳转URL
     */
    private void syncCookie(Context context, String url) {
        // Clears the WebView's session and persistent cookies first, so that afterwards only the
        // cookies from PersistentCookieStore are set for url.
        try {
            android.webkit.CookieSyncManager.createInstance(context);
            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();//移除
            cookieManager.removeAllCookie();

            PersistentCookieStore cookieStore = new PersistentCookieStore(context);
            List<HttpCookie> cookies = cookieStore.getCookies();
            for (HttpCookie cookie : cookies) {
                // Each entry becomes a single cookie string, for example
                // "JSESSIONID=abc;domain=d;path=/;expires=-1", which is set against the page URL.
                String cookieValue = String.format(cookie.getName() + "=%s", cookie.getValue()) +//其他键值对
                (String.format(";domain=%s", cookie.getDomain())) +                             //设置cookie域名
                (String.format(";path=%s", cookie.getPath())) +                                 //设置路径
                (String.format(";expires=%s", "-1"));
                ULog.d("webView.syncCookie.cookieName===========" + cookie.getName());
                cookieManager.setCookie(url, cookieValue);
            }
            // Flushes the cookie changes to storage, then reads them back only to log whether any
            // cookie is now present for url.
            android.webkit.CookieSyncManager.getInstance().sync();
            String newCookie = cookieManager.getCookie(url);
            ULog.d("newCookie set =============" + !TextUtils.isEmpty(newCookie));
        } catch (Exception e) {
            // Any exception is only logged, and the page still loads, just without the synced
            // cookies.
            ULog.d("webView.syncCookie failed========", e.toString());
        }
    }

    /**添加设备相关信息到请求的header*/
    private void addDeviceHeaders() {
        String deviceId = FaunaApplication.getDeviceId();
        String osVersion = "Android|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
        String cityStation = FaunaApplication.getCityStation();
        String jpushRegId = FaunaApplication.getJPushRegId();
        // Joins the city with the suffix "市", then the district and street with commas; for
        // example city X, district Y and street Z give "X市,Y,Z".
        String locationSite = FaunaApplication.getCity() + "市," + FaunaApplication.getDistrict() + "," + FaunaApplication.getStreet();
        extraHeaders.put("deviceId", deviceId);
        extraHeaders.put("osVersion", osVersion);
        extraHeaders.put("cityStation", cityStation);
        extraHeaders.put("jpushRegId", jpushRegId);
        extraHeaders.put("locationSite", locationSite);
    }


    /**
     * 初始化Activity的view布局信息
     */
    @Override
    protected void initViews() {

        // On a shake, sends a JSON param with notiName "shake" to the page's
        // nativeNotificationFired handler; the page's reply is only logged.
        shakeListener = new ShakeListener(this);
        shakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
            @Override
            public void onShake() {
                WebViewJSParam param = new WebViewJSParam();
                param.notiName = "shake";
                webView.callHandler("nativeNotificationFired", new Gson().toJson(param), new CallBackFunction() {
                    @Override
                    public void onResult(String data) {
                        ULog.d("login===============12334===================" + data);
                    }
                });
            }
        });

        // Cookies and headers must be ready before the loadUrl below so that the first request
        // carries both.
        syncCookie(mContext, webUrl);
        addDeviceHeaders();

        // Falls back to the web_page string when no title extra was given.
        if (TextUtils.isEmpty(title)) {
            headerTitle.setText(getResources().getString(R.string.web_page));
        } else {
            headerTitle.setText(title);
        }
        // setCompoundDrawables uses the bounds as given, so each icon is first sized to a square:
        // 20dp for the back icon and 24dp for the right icon.
        int drawableWidth = AppUtil.dp2px(20);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_return);
        drawable.setBounds(0, 0, drawableWidth, drawableWidth);
        headLeftText.setCompoundDrawables(drawable, null, null, null);
        drawableWidth = AppUtil.dp2px(24);
        drawable = getResources().getDrawable(R.drawable.icon_share);
        drawable.setBounds(0, 0, drawableWidth, drawableWidth);
        headRightText.setCompoundDrawables(drawable, null, null, null);

        shareUtil = new ShareUtil(this);

        WebSettings webSettings = webView.getSettings();
        //支持JavaScript脚本执行
        webSettings.setJavaScriptEnabled(true);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置是否允许执行DOM storage API方法
        webSettings.setDomStorageEnabled(true);
        //WebView不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //是否允许file访问文件系统上的文件
        webSettings.setAllowFileAccess(true);
        //设置应用缓存是否可用
        webSettings.setAppCacheEnabled(true);
        //是否允许WebView使用数据库
        webSettings.setDatabaseEnabled(true);
        //设置是否使用协议宽视图模式
        webSettings.setUseWideViewPort(true);
        webView.loadUrl(webUrl, extraHeaders);

        // Gives page scripts the JavaScriptInterface methods above, bound to this activity.
        webView.addJavascriptInterface(
                new JavaScriptInterface(this), "Fauna");

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After every page load, injects the bridge script from bridgeJsPath, then
                // dispatches any messages queued before the bridge was ready. The queue is set to
                // null so those messages go out only once.
                if (webView.bridgeJsPath != null) {
                    BridgeUtil.loadLocalJs(view, webView.bridgeJsPath);
                }
                if (webView.startupMessages != null) {
                    for (Message m : webView.startupMessages) {
                        webView.dispatchMessage(m);
                    }
                    webView.startupMessages = null;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The decoded form is used for the prefix checks and for logging, and the raw url
                // for Uri parsing and loading; if decoding fails, the raw url is kept.
                String decodeUrl = url;
                ULog.d("url=======" + url);
                try {
                    decodeUrl = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                boolean cover = false;
                Uri uri = Uri.parse(url);
                if (!TextUtils.isEmpty(uri.getScheme()) && uri.getScheme().equals("fauna-b")) {
                    ULog.d("url-------" + decodeUrl);
                    if (uri.getHost().equals("goodsDetail")) {
                        String goodsId = uri.getQueryParameter("goodsId");
                        ULog.d("goodsId=======" + goodsId);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goodsId);
                        pushViewForResult(GoodsDetailActivity.class, bundle, 0);
                    } else if (uri.getHost().equals("store")) {
                        String storeId = uri.getQueryParameter("storeId");
                        Bundle bundle = new Bundle();
                        // A store link without a storeId still opens StorePageActivity, with an
                        // empty bundle.
                        if(!TextUtils.isEmpty(storeId)) {
                            bundle.putLong("storeId", Long.parseLong(storeId));
                            pushViewForResult(StorePageActivity.class, bundle, 0);
                        } else {
                            pushViewForResult(StorePageActivity.class, bundle, 0);
                        }

                    } else if (uri.getHost().equals("activity")) {
                        String activityKind = uri.getQueryParameter("activityKind");
                        String activityKey = uri.getQueryParameter("activityKey");
                        Bundle bundle = new Bundle();
                        bundle.putString("activityKey", activityKey);
                        // activityKind is compared without regard to case; an unknown kind opens
                        // nothing, but the link is still consumed.
                        if ("ZH_KIND".equalsIgnoreCase(activityKind)) {
                            pushViewForResult(PackageActivity.class, bundle, 0);
                        }else if ("HP_KIND".equalsIgnoreCase(activityKind)) {
                            pushViewForResult(MixedBatchActivity.class , bundle, 0);
                        }else if ("MS_KIND".equalsIgnoreCase(activityKind)) {
                            pushViewForResult(SeckillingActivity.class , bundle, 0);
                        }
                    } else if (uri.getHost().equals("orderDetail")) {
                        String orderId = uri.getQueryParameter("id");
                        String role = uri.getQueryParameter("role");
                        Bundle bundle = new Bundle();
                        // The id is parsed to a long only when it is present. Role "S" sets
                        // isBuyer to false and "B" sets it to true; any other or missing role
                        // leaves isBuyer unset.
                        if(!TextUtils.isEmpty(orderId)) {
                            bundle.putLong("orderId", Long.valueOf(orderId));
                        }
                        if(!TextUtils.isEmpty(role)) {
                            if("S".equals(role)) {
                                bundle.putBoolean("isBuyer", false);
                            } else if ("B".equals(role)){
                                bundle.putBoolean("isBuyer", true);
                            }
                        }
                        pushViewForResult(OrderDetailActivity.class, bundle, 0);
                    } else if (uri.getHost().equals("returnOrderDetail")) {
                        String orderId = uri.getQueryParameter("id");
                        String role = uri.getQueryParameter("role");
                        Bundle bundle = new Bundle();
                        // Same id and role rules as orderDetail, but the target is
                        // ReturnOrderDetailActivity.
                        if(!TextUtils.isEmpty(orderId)) {
                            bundle.putLong("orderId", Long.valueOf(orderId));
                        }
                        if(!TextUtils.isEmpty(role)) {
                            if("S".equals(role)) {
                                bundle.putBoolean("isBuyer", false);
                            } else if ("B".equals(role)){
                                bundle.putBoolean("isBuyer", true);
                            }
                        }
                        pushViewForResult(ReturnOrderDetailActivity.class, bundle, 0);
                    } else {
                        // An unrecognised fauna-b host is loaded in the WebView with the device
                        // headers instead of opening a native screen.
                        view.loadUrl(url, extraHeaders);
                    }
                    cover = true;
                } else if (decodeUrl.startsWith("yy://return/")) {
                    webView.handleReturnData(decodeUrl);
                    cover = true;
                } else if (decodeUrl.startsWith("yy://")) {
                    webView.flushMessageQueue();
                    cover = true;
                } else if (decodeUrl.startsWith("http://") || decodeUrl.startsWith("https://"))  {
                    // URLs accepted by the common WebPageActivity's isCookieHost stay in this
                    // WebView with the extra headers; all other http(s) URLs go to the system
                    // browser.
                    if (com.galbeto.fauna.activity.common.WebPageActivity.isCookieHost(url)) {
                        webView.loadUrl(url, extraHeaders);
                    } else {
                        // 站外链接用浏览器打开，不带本页的接口和请求头
                        FaunaCommonUtil.getInstance().jumpToSystemBrowser(WebPageActivity.this, url);
                    }
                    cover = true;
                }
                return cover;
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again and updates it, so a
                // new load brings the bar back.
                if (newProgress == 100) {
                    // 网页加载完成
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    // 加载中
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });

    }

    /**开启传感器服务*/
    final void startShakeListener(){
        // Both helpers do nothing until initViews has created the listener.
        if (null != shakeListener) shakeListener.start();
    }
    /**停止传感器服务*/
    final void stopShakeListener(){
        if (null != shakeListener) shakeListener.stop();
    }

    /**
     * 标题栏左右按钮点击事件
     * @param v 被点击的控件
     */
    @OnClick({R.id.head_right_text, R.id.head_left_text})
    void OnClickListener(View v) {
        // The left button steps back through WebView history and leaves the screen through popView
        // only when there is no history. The right button reloads the current URL.
        switch (v.getId()) {
            case R.id.head_left_text:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    popView();
                }
                break;
            case R.id.head_right_text:
                // Reloads with loadUrl and extraHeaders so the device headers are sent again with
                // the request.
                webView.loadUrl(webView.getUrl(), extraHeaders);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 获取layout id
     * @return 布局文件id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.web_page_activity;
    }

    @Override
    protected void notifyUserLogin() {
        ULog.d("login==================================");
        // Tells the page about a login by sending notiName "userDidLogin" through the same bridge
        // handler that the shake notification uses; the reply is only logged.
        WebViewJSParam param = new WebViewJSParam();
        param.notiName = "userDidLogin";
        webView.callHandler("nativeNotificationFired", new Gson().toJson(param), new CallBackFunction() {
            @Override
            public void onResult(String data) {
                ULog.d("login===============12334===================" + data);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SSO授权回调
        UMSsoHandler ssoHandler = shareUtil.getController().getConfig().getSsoHandler(requestCode);
        if (null != ssoHandler) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // Result code 10 from any screen opened from here is passed on upward, and this page
        // finishes, so a chain of screens closes together.
        if  (resultCode == 10){
            setResult(10);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Stops the shake listener and tears down the WebView before the base class's onDestroy
        // runs.
        stopShakeListener();
        if (null != webView) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
    /**
     * 点击手机返回按键，返回上一个WebView内容，否则交给父类处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks back through WebView history; the default handling runs only
        // when there is no history or for other keys.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Together with onResume, this keeps shake detection active only while the activity is in
        // the foreground.
        stopShakeListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startShakeListener();
    }
}
