/*
 * Shows a points sign-in page inside a WebView and links it to native code. When the activity
 * first gains focus, it configures the WebView and registers a JavaScript object named Fauna. It
 * then requests the point consume list and loads the first entry's url, after copying the app's
 * network cookies into the WebView and gathering device details into a header map. The page calls
 * back through Fauna to show messages, open a store page, or raise a dialog whose confirmation
 * refreshes the point balance held by the view model. Login success and login cancellation both
 * close the page through popView.
 */
package com.galbeto.fauna.activity.points;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.points.viewModel.SignGetPointsActivityModel;
import com.galbeto.fauna.api.PointsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PointConsumeInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.WebViewJSParam;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.databinding.SignGetPointsActivityBinding;
import com.galbeto.fauna.jsbridge.CallBackFunction;
import com.galbeto.fauna.jsbridge.FaunaJavaScriptInterface;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.CommonSharedPreferenceManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SignInGetPointsActivity extends BaseActivity{

    /**
     * Typed view of the base class binding, assigned at the start of onFirstFocus. Every method
     * here that touches the WebView or summaryText depends on that assignment having already
     * happened.
     */
    private SignGetPointsActivityBinding binding9;
    private SignGetPointsActivityModel model;
    /**
     * Extra HTTP headers passed to WebView.loadUrl. Entries are only put, never removed, and a
     * repeated put replaces the value, so repeated calls to putDeviceParams leave one value per
     * key.
     */
    private Map<String, String> extraParams = new HashMap<>();
    /**
     * Requests the point consume list; only a successful, non-empty result leads to a page load,
     * using the url of the first element.
     */
    private void registerLoginReceiver() {
        Net.subscribe(Net.getApi(PointsApi.class, true).getPointConsumeList(), new SimpleObserver<Result<List<PointConsumeInfo>>>(this) {
            @Override
            public void onError(Throwable e) {
                // A failure is logged and reported with a short snackbar, and no url is loaded.
                ULog.d("getPointConsumeList failed========", String.valueOf(e));
                showShortSnackbar("加载失败，请稍后重试");
            }

            @Override
            public void onNext(Result<List<PointConsumeInfo>> model) {
                // Stops silently when the result is unsuccessful, its data is null or the list is
                // empty. Only index 0 is used, so any later entries are ignored.
                if(!model.success || model.data == null || model.data.size() <= 0)return;
                PointConsumeInfo pointConsumeInfo = model.data.get(0);
                // Headers are rebuilt and cookies copied just before loading, so the request
                // carries the current device values and session cookies.
                putDeviceParams();
                syncCookies(currentActivity, pointConsumeInfo.url);
                binding9.webView.loadUrl(pointConsumeInfo.url,extraParams);
            }
        });
    }
    /**
     * Fills extraParams with device and location headers read from preferences. The three push-ID
     * checks run in order and each overwrites jpushRegId and pushType, so when several IDs are
     * stored the last non-empty one wins. With none stored, those two keys keep any earlier values
     * or stay absent.
     */
    private void putDeviceParams(){
        String imei = CommonSharedPreferenceManager.getInstance().getImei();
        // For example, brand B, model M and release 13 give Android|B|M|13.
        String sys = "Android|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
        String chooseCityId = SharedPreferencesManager.getInstance().getChooseCityId();
        String umengRegId = SharedPreferencesManager.getInstance().getUmengPushRegistrationId();
        if(!TextUtils.isEmpty(umengRegId)){
            extraParams.put("jpushRegId",umengRegId);
            extraParams.put("pushType","umeng");
        }
        String miPushRegId = SharedPreferencesManager.getInstance().getMipushRegistrationId();
        if(!TextUtils.isEmpty(miPushRegId)){
            extraParams.put("jpushRegId",miPushRegId);
            extraParams.put("pushType","miPush");
        }
        String hwPushRegId = SharedPreferencesManager.getInstance().getHuaweiPushRegistrationId();
        if(!TextUtils.isEmpty(hwPushRegId)){
            extraParams.put("jpushRegId",hwPushRegId);
            extraParams.put("pushType","hwPush");
        }
        // Built by plain string concatenation: city C, district D and street S give C市,D,S, and a
        // getter returning null inserts the text null.
        String SiteText = SharedPreferencesManager.getInstance().getTencentCity()+"市,"+SharedPreferencesManager.getInstance().getTencentDistrict()+","+SharedPreferencesManager.getInstance().getTencentStreet();
        extraParams.put("deviceId",imei);
        extraParams.put("osVersion",sys);
        extraParams.put("cityStation",chooseCityId);
        extraParams.put("locationSite",SiteText);
    }
    /**
     * Success and cancellation are handled the same way, by closing this page through popView.
     */
    @Override
    protected void onLoginSuccess() {
        popView();
    }

    /**
     * Sends the page, through the bridge handler nativeNotificationFired, a Gson-serialized
     * WebViewJSParam whose notiName is updateNumberPoint. The page's reply is only logged.
     */
    public void initLoginFilter() {
        WebViewJSParam jsParam=new WebViewJSParam();
        jsParam.notiName="updateNumberPoint";
        binding9.webView.callHandler("nativeNotificationFired",new Gson().toJson(jsParam),new CallBackFunction(){
            @Override
            public void onCallBack(String result) {
                ULog.d("updateNumberPoint===============12334==================="+result);
            }
        });
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // Must come first, because every later step reads binding9.
        binding9 = (SignGetPointsActivityBinding) binding;
        model = new SignGetPointsActivityModel(this);
        binding9.setModel(model);
        // Settings are applied before any url is loaded, since the load happens only when
        // registerLoginReceiver's response arrives.
        configureWebSettings(binding9.webView.getSettings());
        putDeviceParams();
        binding9.webView.requestFocus();
        binding9.webView.requestFocusFromTouch();
        // Registered before the request starts, so the page loaded from the response can reach
        // these methods as window.Fauna.
        binding9.webView.addJavascriptInterface(new JavaScriptInterface(),"Fauna");
        registerLoginReceiver();
        // Sets summaryText's left margin by screen density. Up to DENSITY_HIGH (240 dpi) it gets
        // 45dp, and above DENSITY_XHIGH (320 dpi) it gets 50dp. From 241 to 320 dpi the layout's
        // own parameters are kept. A 480 dpi phone therefore gets 50dp, converted to pixels by
        // AppUtil.dp2px.
        DisplayMetrics metrics=getResources().getDisplayMetrics();
        int dpi=metrics.densityDpi;
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            params.leftMargin=AppUtil.dp2px(45);
            binding9.summaryText.setLayoutParams(params);
        }else if (dpi > DisplayMetrics.DENSITY_XHIGH) {
            params.leftMargin=AppUtil.dp2px(50);
            binding9.summaryText.setLayoutParams(params);
        }
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.points_sign_in_title);
    }

    public class JavaScriptInterface implements FaunaJavaScriptInterface {

        @JavascriptInterface
        public void onEvent(String key, String param) {
        }

        @Override
        @JavascriptInterface
        public void jumpToStoreDetail(String stationId) {
            // An empty or null id shows a snackbar instead. A non-numeric id makes Long.valueOf
            // throw NumberFormatException.
            if(!TextUtils.isEmpty(stationId)){
                FaunaCommonUtil.pushToWhichStorePage(currentActivity,Long.valueOf(stationId),0);
            }else{
                showShortSnackbar("店铺id为空");
            }
        }

        @Override
        @JavascriptInterface
        public void scrollToTop() {

        }

        @Override
        @JavascriptInterface
        public void startShake() {

        }

        @Override
        @JavascriptInterface
        public void stopShake() {

        }

        @Override
        @JavascriptInterface
        public void scan() {

        }

        @Override
        @JavascriptInterface
        public void setTitle(String title) {

        }

        @Override
        @JavascriptInterface
        public void copyText(String text) {

        }

        @Override
        @JavascriptInterface
        public void openCameraByType(String cameraOpt) {

        }

        @Override
        @JavascriptInterface
        public void jumpToMainView() {

        }

        @Override
        @JavascriptInterface
        public void jumpToGgl() {

        }

        @Override
        @JavascriptInterface
        public void balanceBulkOrder(String orderid, String emsTime) {

        }

        @Override
        @JavascriptInterface
        public void balanceBulkOrder(String orderid, String options, String emsTime) {

        }

        @Override
        @JavascriptInterface
        public void balanceActivityOrder(String orderid) {

        }

        @Override
        @JavascriptInterface
        public void balanceActivityOrder(String orderid, String options) {

        }

        @Override
        @JavascriptInterface
        public void viewActivityGoodsDetail(String goodsid) {

        }

        @Override
        @JavascriptInterface
        public String getNativeInfo() {
            // The page receives null for the native info.
            return null;
        }

        @Override
        public String getUserType() {
            return null;
        }

        @Override
        @JavascriptInterface
        public void viewActivityGoodsDetail(String goodsid, String funds) {

        }

        @Override
        @JavascriptInterface
        public void viewGoodsDetail(String goodsid) {

        }

        @Override
        @JavascriptInterface
        public void viewGoodsDetail(String goodsid, String funds) {

        }

        @Override
        @JavascriptInterface
        public void share(String title, String content, String k1, String k2) {

        }

        @Override
        @JavascriptInterface
        public void jumpToPersonalCenter() {

        }

        @Override
        @JavascriptInterface
        public void hideRefreshItem() {

        }

        @Override
        @JavascriptInterface
        public void jumpToGallery(String images) {

        }

        @Override
        @JavascriptInterface
        public void jumpToMap() {

        }

        @Override
        @JavascriptInterface
        public void jumpToTopicDetail(String topicId) {

        }

        @Override
        @JavascriptInterface
        public void jumpToAnywhere(String type, String param) {

        }

        @Override
        @JavascriptInterface
        public void jumpToSpuDetail(String spuId) {

        }

        @Override
        @JavascriptInterface
        public void jumpToSpuDetail(String ojId, String sellerFloorId) {

        }

        @Override
        @JavascriptInterface
        public void jumpToSearch(String kw) {

        }

        @Override
        @JavascriptInterface
        public void call(String phone) {

        }

        @Override
        @JavascriptInterface
        public void log(String content) {

        }

        @Override
        @JavascriptInterface
        public void postData(Object object) {

        }

        @Override
        @JavascriptInterface
        public void showToast(String text) {
            // Null or empty text is ignored, so the page can call this without checking its
            // argument.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            showShortSnackbar(text);
        }

        @Override
        @JavascriptInterface
        public void changeUrl(String text, String goUpLevel) {

        }

        @Override
        @JavascriptInterface
        public String getVersion() {
            return null;
        }

        @Override
        @JavascriptInterface
        public int getChooseCityId() {
            // The page always receives 0 here, not the city id that putDeviceParams sends as a
            // header.
            return 0;
        }

        @Override
        @JavascriptInterface
        public void showDialogAndClose(String text) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // Bridge calls do not run on the UI thread, so the dialog is built and shown through
            // runOnUiThread. It is not cancelable, so back and outside touches do not close it,
            // and the user must press the positive button.
            runOnUiThread(() -> new AlertDialog.Builder(currentActivity)
                    .setMessage(text)
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The balance refresh runs only after this confirmation, not when the
                            // page first raises the dialog.
                            model.loadPointBalance();
                        }
                    })
                    .show());
        }

        @Override
        @JavascriptInterface
        public void jumpToOfficialWebsite() {

        }

        @Override
        @JavascriptInterface
        public void showDialogJumpToPC(String info) {

        }

        @Override
        @JavascriptInterface
        public void jumpToAnnualFeeResult(String resultInfo) {

        }

        @Override
        @JavascriptInterface
        public void jumpToOrderComplete(String orderId) {

        }

        @Override
        @JavascriptInterface
        public void jumpToMyOrderList() {

        }

        @Override
        @JavascriptInterface
        public String getOsVersion() {
            return null;
        }

        @Override
        @JavascriptInterface
        public void jumpToCredit() {

        }

        @Override
        @JavascriptInterface
        public void setScreenOrientation(String isPortrait) {

        }

        @Override
        @JavascriptInterface
        public void jumpToCoupon() {

        }

        @Override
        @JavascriptInterface
        public String getSystemName() {
            return null;
        }

        @Override
        @JavascriptInterface
        public String getDeviceId() {
            return null;
        }

        @Override
        @JavascriptInterface
        public String getJPushRegId() {
            return null;
        }

        @Override
        @JavascriptInterface
        public void jumpToActivity(String jsonStr, String title) {

        }

        @Override
        @JavascriptInterface
        public String getSystem() {
            return null;
        }

        @Override
        @JavascriptInterface
        public boolean isLogin() {
            // The page always reads false here, whatever the app's real login state.
            return false;
        }

        @Override
        @JavascriptInterface
        public String getSessionId() {
            return null;
        }

        @Override
        @JavascriptInterface
        public String getSessionId(String params) {
            return null;
        }

        @Override
        @JavascriptInterface
        public int getUserId() {
            // The page receives 0 as the user id.
            return 0;
        }

        @Override
        @JavascriptInterface
        public void finishCurrentView() {

        }

        @Override
        @JavascriptInterface
        public void login() {

        }
    }

    // Copies the app's HTTP session cookies into the WebView cookie store for the given url
    private void syncCookies(Context mContext, String url) {
        // Any exception, including one thrown inside the cookie loop, is caught and only logged.
        // The caller still loads the url, possibly with some or none of the cookies copied.
        try {
            // CookieSyncManager.getInstance, called below, throws unless createInstance has run
            // first.
            CookieSyncManager.createInstance(mContext);
            CookieManager cookieManager = CookieManager.getInstance();
            // Clears every cookie in the WebView store first, so afterwards it holds only the
            // cookies copied here.
            cookieManager.removeAllCookie();
            cookieManager.setAcceptCookie(true);
            List<Cookie> cookies = Net.getCookies();
            for(Cookie cookie : cookies){
                // Builds a Set-Cookie style string. For example, name SID, value v1, domain D and
                // path / become SID=v1;domain=D;path=/. Each string is stored under the page url,
                // with the cookie's own domain carried as an attribute.
                String sessionKey = cookie.name()+"=%s";
                String sessionValue = String.format(sessionKey, cookie.value());
                String sessionDomain = String.format(";domain=%s",cookie.domain());
                String sessionPath = String.format(";path=%s",cookie.path());
                String cookieValue = sessionValue+sessionDomain+sessionPath;
                ULog.d("webView.syncCookie.cookieName==========="+cookie.name());
                cookieManager.setCookie(url, cookieValue);
            }
            // Flushes the store. Afterwards only whether a cookie exists for the url is logged,
            // never its value.
            CookieSyncManager.getInstance().sync();
            String newCookie = cookieManager.getCookie(url);
            ULog.d("newCookie set ============="+(newCookie != null));

        } catch (Exception e) {
            ULog.d("webView.syncCookie failed========", e.toString());
        }
    }

    /**
     * Applied once, from onFirstFocus, before the first page load.
     */
    private void configureWebSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        // This second setCacheMode call replaces the LOAD_NO_CACHE set above, so pages load with
        // LOAD_DEFAULT.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(false);
        // Appends a space, sqmall/ and BuildInfo.VERSION_NAME to the default agent string, so a
        // version name 2.1 adds sqmall/2.1.
        settings.setUserAgentString(settings.getUserAgentString()+" sqmall/"+ BuildInfo.VERSION_NAME);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSavePassword(false);
    }
    /**
     * Layout whose binding onFirstFocus casts to SignGetPointsActivityBinding, so it must provide
     * the webView and summaryText views used here.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.sign_get_points_activity;
    }
}
