/*
 * Rewrites each outgoing request on an OkHttp chain and inspects JSON-object responses. intercept
 * adds session, device, location, push and version headers read from preference singletons, stamps
 * GET URLs with a time parameter, proceeds, then reads the whole body as a string. Responses with
 * code -1302, -900 or -888 trigger a logout or a message to a main-thread handler, and the first
 * two have their body replaced. The body is always rebuilt from the read string, because reading
 * consumes it.
 */
package com.galbeto.fauna.api.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.galbeto.fauna.activity.common.SystemUpdatingActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.config.FaunaApplicationLike;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.utils.ActivityCollector;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.CommonSharedPreferenceManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.FileUtils;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class FaunaInterceptor implements Interceptor {

    /**
     * Query parameter name that carries the millisecond timestamp appended to GET URLs.
     */
    private static final String TIMESTAMP_PARAM = "_t";
    /**
     * Value of the commonData header; it stays null with the no-argument constructor, and then the
     * header is skipped.
     */
    private String commonData;
    /**
     * Overwritten with the incoming URL at the start of every intercept call.
     */
    private String lastRequestUrl;

    public FaunaInterceptor() {
    }

    public FaunaInterceptor(String commonData) {
        this.commonData = commonData;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        // Timing starts before the headers are built, so the logged duration covers header
        // assembly as well as the network round trip.
        long t1 = System.nanoTime();

        Request.Builder builder = request.newBuilder();

        lastRequestUrl = request.url().toString();
        if (!TextUtils.isEmpty(commonData)) {
            Logger.d("commonData:" + commonData);
            builder.header("commonData", commonData);
        }

        // The session id is read through Net and sent as a Set-Cookie request header; only a
        // placeholder is logged, not the id itself.
        String sessionId = Net.getCookieValue("JSESSIONID");

        if (!TextUtils.isEmpty(sessionId)) {
            Logger.d("sessionId: <hidden>");
            builder.header("Set-Cookie", "JSESSIONID=" + sessionId);
        }

        // A SecurityException while reading the device id is logged, and only the deviceId header
        // is dropped; the request still proceeds.
        try {
            String deviceId = CommonSharedPreferenceManager.getInstance().getImei();
            if (!TextUtils.isEmpty(deviceId)) {
                Logger.d("deviceId:" + deviceId);
                builder.header("deviceId", deviceId);
            }
        } catch (SecurityException e) {
            ULog.e(e.getMessage());
        }

        // The value always begins with "Android|", so the emptiness check below never skips this
        // header.
        String osVersion = "Android|" + Build.BRAND + "|" + Build.MODEL
                + "|" + Build.VERSION.RELEASE;

        if (!TextUtils.isEmpty(osVersion)) {
            Logger.d("osVersion:" + osVersion);
            builder.header("osVersion", osVersion);
        }

        String cityId = SharedPreferencesManager.getInstance().getCityStation();

        if (!TextUtils.isEmpty(cityId)) {
            Logger.d("cityStation:" + cityId);
            builder.header("cityStation", cityId);
        }

        String carType = SharedPreferencesManager.getInstance().getCarType();

        // An empty or missing car type falls back to "car", so the carType header is always sent.
        if (TextUtils.isEmpty(carType)) {
            carType = "car";
        }
        Logger.d("carType:" + carType);
        builder.header("carType", carType
        );

        // header() replaces any earlier value with the same name, so when several push ids are
        // stored the last non-empty one wins: with Umeng and Huawei ids both set, the request
        // carries pushType hwPush and the Huawei id.
        String regId = SharedPreferencesManager.getInstance().getUmengRegId();

        if (!TextUtils.isEmpty(regId)) {
            Logger.d("jpushRegId:" + regId);
            Logger.d("pushType:umeng");
            builder.header("pushType", "umeng");
            builder.header("jpushRegId", regId);
        }

        regId = SharedPreferencesManager.getInstance().getMiPushRegId();

        if (!TextUtils.isEmpty(regId)) {
            Logger.d("jpushRegId:" + regId);
            Logger.d("pushType:miPush");
            builder.header("pushType", "miPush");
            builder.header("jpushRegId", regId);
        }

        regId = SharedPreferencesManager.getInstance().getHwPushRegId();

        if (!TextUtils.isEmpty(regId)) {
            Logger.d("jpushRegId:" + regId);
            Logger.d("pushType:hwPush");
            builder.header("pushType", "hwPush");
            builder.header("jpushRegId", regId);
        }

        // The header is sent when any of the three parts is non-empty; for example, city A,
        // district B and address C give "A市,B,C", which goes through AppUtil.encodeUTF8Str before
        // it is used as a header value.
        if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getLocationCity())
                || !TextUtils.isEmpty(SharedPreferencesManager.getInstance().getLocationDistrict())
                || !TextUtils.isEmpty(SharedPreferencesManager.getInstance().getLocationAddress())) {
            String locationSite = SharedPreferencesManager.getInstance().getLocationCity() + "市,"
                    + SharedPreferencesManager.getInstance().getLocationDistrict() + ","
                    + SharedPreferencesManager.getInstance().getLocationAddress();

            Logger.d("locationSite:"+locationSite);
            builder.header("locationSite", AppUtil.encodeUTF8Str(locationSite));
        }

        String appVersion = FaunaCommonUtil.getInstance().getAppVersion();

        if (!TextUtils.isEmpty(appVersion)) {
            Logger.d("appVersion:" + appVersion);
            builder.header("appVersion", appVersion);
        }

        String lon = SharedPreferencesManager.getInstance().getLongitude();

        if (!TextUtils.isEmpty(lon)) {
            Logger.d("lon:" + lon);
            builder.header("lon", lon);
        }

        String lat = SharedPreferencesManager.getInstance().getLatitude();

        if (!TextUtils.isEmpty(lat)) {
            Logger.d("lat:" + lat);
            builder.header("lat", lat);
        }

         builder.header("appName",  "SQZX");

        Request newRequest = builder.build();

        // POST bodies are only logged and not otherwise changed.
        if (0 == newRequest.method().compareToIgnoreCase("post")) {
            Logger.d("API method: POST");
            Logger.d("API data:" + bodyToString(newRequest));

        } else if (0 == newRequest.method().compareToIgnoreCase("get")) {
            Logger.d("API method: GET");

            HttpUrl oldUrl = request.url();
            HttpUrl newUrl = oldUrl;

            // 未带时间戳参数时追加一个，避免GET请求被缓存
            String timestamp = oldUrl.queryParameter(TIMESTAMP_PARAM);
            if (null != timestamp) {
                newUrl = oldUrl;
            } else {
                // For example, .../detail/auth?id=5 becomes .../detail/auth?id=5&_t=<current
                // millis>; a _t that is already present is kept as it is.
                newUrl = oldUrl.newBuilder().addQueryParameter(TIMESTAMP_PARAM, String.valueOf(System.currentTimeMillis())).build();
            }

            // Rebuilding from the same builder keeps every header set above and only swaps the
            // URL.
            newRequest = builder.url(newUrl).build();
        }

        if (null != newRequest.url()) {
            Logger.d("API request:" + newRequest.url().toString());
        }

        Response rawResponse = chain.proceed(newRequest);
        long t2 = System.nanoTime();
        // Nanoseconds divided by 1e6 give milliseconds; for example, 25,000,000 ns logs as 25.0ms.
        Logger.d("API duration:" + (t2 - t1) / 1e6d + "ms");

        ResponseBody body = rawResponse.body();
        // string() reads and closes the body, so it can be read only once; the returned response
        // is rebuilt from this string.
        String content = body.string();
        Logger.d("API response:" + content);

        // Only bodies that start with '{' are parsed as a Result; any other content passes through
        // unchanged.
        if (content.startsWith("{")) {
            Result oneResult = new Gson().fromJson(content, Result.class);
            // On -1302 the code opens login, clears cookies and logs out, then gives the caller a
            // body holding only success false and code -1302.
            if (oneResult != null && TextUtils.equals("-1302", oneResult.code)) {
                LoginActivity.launch();
                Net.clearCookies();
                FaunaCommonUtil.getInstance().logoutEvent(false);

                Result result = new Result();
                result.success = false;
                result.code = "-1302";
                content = new Gson().toJson(result);

            } else if (oneResult != null && TextUtils.equals("-900", oneResult.code)) {
                // On -900 the original Result is posted to the main-thread handler, while the
                // caller gets a body with only success false and no code.
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putSerializable("result", oneResult);
                msg.setData(bundle);
                msg.sendToTarget();

                Result result = new Result();
                result.success = false;
                content = new Gson().toJson(result);
            } else if (oneResult != null && TextUtils.equals("-888", oneResult.code)) {
                // On -888 the handler is notified, but the original body is returned unchanged.
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putSerializable("result", oneResult);
                msg.setData(bundle);
                msg.sendToTarget();
            }

        }
        // The new body keeps the original content type and carries content, which the branches
        // above may have replaced.
        return rawResponse.newBuilder()
                .body(ResponseBody.create(rawResponse.body().contentType(), content))
                .build();
    }

    /**
     * Works on a rebuilt copy of the request and returns its body decoded as UTF-8, or "did not
     * work" if writing the body throws an IOException.
     */
    private static String bodyToString(final Request request) {   //解析post请求中的参数
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Bound to the main looper, so messages posted from intercept run their dialogs and activity
     * launches on the UI thread; messages without a Result or with null data are ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.getData() != null) {
                Result result = (Result) msg.getData().getSerializable("result");
                Context mContext = null;
                if (result != null && result.data != null) {
                    // Any code other than -888, which here means the -900 path, offers an update
                    // download; -888 opens the system-updating screen instead.
                    if (TextUtils.isEmpty(result.code) || !TextUtils.equals(result.code, "-888")) {
                        String url = "";
                        if (!TextUtils.isEmpty(String.valueOf(result.data))) {
                            try {
                                // data is turned into a string and parsed as JSON; a missing
                                // downloadUrl key throws JSONException, which is caught and leaves
                                // url empty, so the stored APK download URL is used.
                                JSONObject jsoData = new JSONObject(result.data + "");
                                if (!TextUtils.isEmpty(jsoData.getString("downloadUrl"))) {
                                    url = jsoData.getString("downloadUrl");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (TextUtils.isEmpty(url)) {
                            url = SharedPreferencesManager.getInstance().getApkDownloadUrl();
                        }
                        final String finalUrl = url;
                        // The file name is the last path segment; for example, .../files/app.apk
                        // gives app.apk.
                        String[] spt = finalUrl.split("/");
                        final String fileName = spt[spt.length - 1];

                        // Both buttons dismiss the dialog and finish the top activity; confirm
                        // first shows a toast and starts the download with the action string
                        // com.galbeto.fauna.action_update_apk.
                        MsgUtil.confirmCancel(
                                ActivityCollector.Companion.getTopActivity(),
                                result.errorMsg, (dialog, which) -> {
                                    MsgUtil.showShortMessage(ActivityCollector.Companion.getTopActivity(),
                                            "安装包正在下载, 请稍等...");
                                    FileUtils.downloadFile(finalUrl, fileName, FileUtils.downloadFilePath,
                                            "com.galbeto.fauna.action_update_apk");
                                    dialog.dismiss();
                                    if (ActivityCollector.Companion.getTopActivity() != null) {
                                        ActivityCollector.Companion.getTopActivity().finish();
                                    }

                                }, (dialog, which) -> {
                                    dialog.dismiss();
                                    if (ActivityCollector.Companion.getTopActivity() != null) {
                                        ActivityCollector.Companion.getTopActivity().finish();
                                    }
                                });
                    } else {
                        // Falls back to the application context when no activity is on top;
                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                        // non-activity context.
                        if (ActivityCollector.Companion.getTopActivity() != null) {
                            mContext = ActivityCollector.Companion.getTopActivity();
                        } else {
                            mContext = FaunaApplicationLike.mContext;
                        }
                        Intent intent = new Intent(mContext, SystemUpdatingActivity.class);
                        // The notice text passed to the screen is the data field converted to a
                        // string.
                        intent.putExtra("noticeText", result.data + "");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            }
        }
    };
}
