/*
 * Builds Retrofit services on OkHttp clients, sends raw OkHttp GET and POST calls, runs RxJava
 * observables, manages a persistent cookie store and swaps the HttpsURLConnection TLS defaults,
 * all through static methods. Two pieces of static state tie these together: the lazily created
 * cookieStore, and the shared client that some service builders overwrite and that
 * getWithDeviceHeaders and postRequest reuse. Most public methods are aliases that forward to a
 * few core ones: createService, createServiceWithUserAgent, subscribe5, subscribeWithProgress and
 * the URL-based request helpers. Observable calls go to subscribe5, which subscribes on the io
 * scheduler and delivers on the main thread.
 */
package com.galbeto.fauna.api.base;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galbeto.fauna.R;
import com.galbeto.fauna.api.progressUtil.LoadingSubscriber;
import com.galbeto.fauna.api.progressUtil.ProgressSubscriber;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.api.progressUtil.SubscriberOnErrorListener;
import com.galbeto.fauna.api.progressUtil.SubscriberOnNextListener;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.FaunaApplicationLike;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.CommonSharedPreferenceManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.tls.OkHostnameVerifier;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds only static members, so its state is shared by every caller in the process.
 */
public class Net {
    /**
     * Shared client, replaced by createService(Class), the https branch of createService(Class,
     * boolean), both branches of createServiceWithUserAgent and initDefaultClient, and set to null
     * by reset. getWithDeviceHeaders and postRequest send through whichever of these builds ran
     * last, so they pick up that build's interceptors, cookie jar and timeouts.
     */
    private static OkHttpClient client;

    private static final int WRITE_TIMEOUT_MILLIS = 20000;
    private static final int READ_TIMEOUT_MILLIS = 20000;
    private static final int CONNECT_TIMEOUT_MILLIS = 15000;

    private static SSLSocketFactory sslSocketFactory;
    /**
     * Created lazily from FaunaApplicationLike.mContext the first time a method needs it. The same
     * instance is handed to each CookieManager built with an argument here, and getCookieValue and
     * getCookies read it directly.
     */
    private static PersistentCookieStore cookieStore;

    /**
     * Query parameter name that getRequest appends with the current time in milliseconds.
     */
    private static final String TIMESTAMP_PARAM = "_t";

    /**
     * Default service builder: adds FaunaInterceptor, attaches the shared cookie store, and uses
     * the non-https service address. A new client is built on each call, and it becomes the shared
     * client.
     */
    private static <T> T createService(Class<T> serviceInterface) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new FaunaInterceptor());

        if (cookieStore == null) {
            cookieStore = new PersistentCookieStore(FaunaApplicationLike.mContext);
        }
        builder.cookieJar(new CookieManager(cookieStore));

        if (BuildInfo.DEBUG) {
            builder.networkInterceptors().add(new StethoInterceptor());
        }

        builder.connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        builder.readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        builder.writeTimeout(WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

        // Overwrites the shared client, so raw requests made later through it use this
        // configuration.
        client = builder.build();

        // Lenient Gson accepts JSON that strict parsing rejects, such as unquoted names or
        // single-quoted strings.
        Gson gson = new GsonBuilder().setLenient().create();
        // Retrofit throws IllegalArgumentException if the base URL's path does not end in "/", so
        // getServiceAddress must return such a URL.
        return new Retrofit.Builder().baseUrl(
                FaunaCommonUtil.getServiceAddress())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build().create(serviceInterface);
    }

    /**
     * 支持根据SharedPreferencesManager存储baseUrl
     */
    public static <T> T createServiceFromPreferences(Class<T> serviceInterface) {

        // Plain client with timeouts only: no interceptor, cookie jar or Stetho. The local client
        // variable shadows the static field, so the shared client is left as it was.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        builder.readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        builder.writeTimeout(WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

        OkHttpClient client = builder.build();

        Gson gson = new GsonBuilder().setLenient().create();
        return new Retrofit.Builder().baseUrl(
                SharedPreferencesManager.getInstance().getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build().create(serviceInterface);
    }

    // 指标上传
    public static <T> T createTraceService(Class<T> serviceInterface) {

        // Same plain setup as createServiceFromPreferences; only the base URL differs, coming from
        // TraceUtil's trace URL.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        builder.readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        builder.writeTimeout(WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

        OkHttpClient client = builder.build();

        Gson gson = new GsonBuilder().setLenient().create();
        return new Retrofit.Builder().baseUrl(
                TraceUtil.Companion.getInstance().getTraceUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build().create(serviceInterface);
    }

    /**
     * Builds a TLS socket factory that trusts only the certificate bundled as a raw resource; the
     * resource is chosen by BuildInfo.RELEASE. Returns null if any step throws, so a caller must
     * check for null before using the result.
     */
    private static SSLSocketFactory loadSslSocketFactory(){
        InputStream in;
        if (BuildInfo.RELEASE){
            in = FaunaApplicationLike.mContext.getResources().openRawResource(R.raw.sqmall_bundle_online);
        }else {
            in = FaunaApplicationLike.mContext.getResources().openRawResource(R.raw.sqmall_bundle_dev);
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // generateCertificate reads a single certificate from the stream, so only that one
            // certificate becomes the trust anchor.
            Certificate certificate = certificateFactory.generateCertificate(in);
            // Asks for the "BC" provider by name; if that provider is not registered,
            // NoSuchProviderException is thrown and the method returns null.
            KeyStore keyStore = KeyStore.getInstance("PKCS12", "BC");
            // A KeyStore must be loaded before entries can be added; loading with null creates it
            // empty and avoids a KeyStoreException at setCertificateEntry.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("trust", certificate);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the platform choose one.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (CertificateException | NoSuchProviderException | KeyStoreException | IOException | KeyManagementException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the current HttpsURLConnection default verifier and socket factory back as the
     * defaults.
     */
    public static void refreshSslDefaults() {
        HttpsURLConnection.setDefaultHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        HttpsURLConnection.setDefaultSSLSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
    }

    //get
    public static void getRequest(String url, Callback callback) {

        // An invalid URL returns here without ever calling the callback, so callers get no failure
        // notice.
        if (!com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().isValidUrl(url, "")) {
            return;
        }

        Request request = new Request.Builder().url(url).build();

        // A new client is built for each call, with no cookie jar and no timeouts set here, so
        // OkHttp's own defaults apply rather than this class's constants.
        new OkHttpClient.Builder()
                .addInterceptor((Interceptor) chain -> {
                            Request original = chain.request();

                            HttpUrl newUrl;

                            // append a timestamp parameter unless the url already has one
                            if (original.url().queryParameter(TIMESTAMP_PARAM) != null) {
                                newUrl = original.url();
                            }       else {
                                // For example, "…/list?page=2" is sent as
                                // "…/list?page=2&_t=<current millis>". A URL that already carries
                                // _t is sent unchanged.
                                newUrl = original.url().newBuilder()
                                        .addQueryParameter(TIMESTAMP_PARAM, String.valueOf(System.currentTimeMillis()))
                                        .build();
                            }

                            Request.Builder requestBuilder = original.newBuilder()
                                    .url(newUrl);

                            return chain.proceed(requestBuilder.build());
                        }
                )
                .build()
                .newCall(request).
                enqueue(callback);

    }

    //post
    public static void postRequest2(String url, RequestBody params, Callback callback) {

        // Same silent return as getRequest when the URL fails validation.
        if (!com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().isValidUrl(url, "")){
            return;
        }

        Request request = new Request.Builder().url(url)
                .post(params).build();

        // Plain client with no timestamp interceptor, cookie jar or timeouts; the body is sent as
        // given.
        new OkHttpClient.Builder()
                .build()
                .newCall(request).
                enqueue(callback);

    }

    /**
     * Fallback for getWithDeviceHeaders and postRequest when the shared client is null. It makes
     * sure cookieStore exists, but the new client gets only a CookieManager built without
     * arguments: no interceptor and no timeouts.
     */
    private static void initDefaultClient(){
        if (cookieStore == null) {
            cookieStore = new PersistentCookieStore(FaunaApplicationLike.mContext);
        }
        client = new OkHttpClient.Builder()
                .cookieJar(new CookieManager())
                .build();
    }

    /**
     * Any null observable or listener makes this a silent no-op. context is not checked here and
     * goes straight to ProgressSubscriber.
     */
    public static void subscribeWithProgress(Observable observable, SubscriberOnNextListener onNextListener, SubscriberOnErrorListener erroListener, Context context) {
        if (observable != null
                && onNextListener != null
                && erroListener != null) {
            subscribe5(observable, new ProgressSubscriber(context, onNextListener, erroListener));
        }
    }

    /**
     * Form without an error listener; only the observable and the next-listener are checked for
     * null.
     */
    public static void subscribeWithProgress(Observable observable, SubscriberOnNextListener onNextListener, Context context) {
        if (observable != null
                && onNextListener != null) {
            subscribe5(observable, new ProgressSubscriber(context, onNextListener));
        }
    }


    /**
     * An empty or null userAgent falls back to createService(serviceInterface, isSpecial).
     * Otherwise the string is passed to FaunaInterceptor, and the https/special choice decides the
     * host check and the base URL.
     */
    public static <T> T createServiceWithUserAgent(Class<T> serviceInterface, boolean isSpecial, String userAgent) {
        if (TextUtils.isEmpty(userAgent)) {
            return createService(serviceInterface, isSpecial);
        }

        OkHttpClient.Builder builder;
        // Both conditions are needed for the https branch. With https disabled, or isSpecial
        // false, the code takes the non-https path at the bottom.
        if (SharedPreferencesManager.getInstance().isHttpsEnabled() && isSpecial) {
            if(cookieStore == null){
                cookieStore = new PersistentCookieStore(FaunaApplicationLike.mContext);
            }
            builder = new OkHttpClient.Builder().cookieJar(new CookieManager(cookieStore)).addInterceptor(new FaunaInterceptor(userAgent));
            // Accepts only the exact host from getHostName, and then still requires standard
            // certificate-name matching. Any other host fails the handshake.
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    if (TextUtils.equals(hostname, FaunaCommonUtil.getHostName())) {
                        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
                    }
                    return false;
                }
            });

            builder.connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            builder.readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            builder.writeTimeout(WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

            // This branch adds no Stetho interceptor, unlike the non-https path below.
            client = builder.build();

            Gson gson = new GsonBuilder().setLenient().create();
            return new Retrofit.Builder().baseUrl(
                    FaunaCommonUtil.getHttpsServiceAddress())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build().create(serviceInterface);
        } else {
            // The non-https path only picks the interceptor here; the cookie jar, Stetho, timeouts
            // and base URL are added by the shared steps that follow the if-block.
            builder = new OkHttpClient.Builder()
                    .addInterceptor(new FaunaInterceptor(userAgent));
        }

        if (cookieStore == null) {
            cookieStore = new PersistentCookieStore(FaunaApplicationLike.mContext);
        }
        builder.cookieJar(new CookieManager(cookieStore));

        if (BuildInfo.DEBUG) {
            builder.networkInterceptors().add(new StethoInterceptor());
        }

        builder.connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        builder.readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        builder.writeTimeout(WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

        client = builder.build();

        Gson gson = new GsonBuilder().setLenient().create();
        return new Retrofit.Builder().baseUrl(
                FaunaCommonUtil.getServiceAddress())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build().create(serviceInterface);
    }

    /**
     * Uses the https address with the pinned-host check only when https is enabled in preferences
     * and isSpecial is true. For example, https enabled with isSpecial false ends in
     * createService(serviceInterface) and the plain service address.
     */
    public static <T> T createService(Class<T> serviceInterface, boolean isSpecial){
        OkHttpClient.Builder builder;

        if (SharedPreferencesManager.getInstance().isHttpsEnabled()) {
            if (isSpecial){
                if(cookieStore == null){
                    cookieStore = new PersistentCookieStore(FaunaApplicationLike.mContext);
                }
                builder = new OkHttpClient.Builder()
                        .cookieJar(new CookieManager(cookieStore))
                        .addInterceptor(new FaunaInterceptor());
                builder.hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        if (TextUtils.equals(hostname, FaunaCommonUtil.getHostName())) {
                            return OkHostnameVerifier.INSTANCE.verify(hostname, session);
                        }
                        return false;
                    }
                });

                builder.connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
                builder.readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
                builder.writeTimeout(WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

                client = builder.build();

                Gson gson = new GsonBuilder().setLenient().create();
                return new Retrofit.Builder().baseUrl(
                        FaunaCommonUtil.getHttpsServiceAddress())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(client)
                        .build().create(serviceInterface);
            }
        }

        // Both the https-disabled case and the non-special case arrive here.
        return createService(serviceInterface);
    }

    /**
     * The URL is validated twice on the empty-userAgent path, since getRequest checks it again.
     */
    public static void getWithUserAgent(String url, Callback callback, String userAgent, String cookie, Map<String, String> params){

        if (!com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().isValidUrl(url, "")) {
            return;
        }

        if (TextUtils.isEmpty(userAgent)) {
            // Without a user agent the request goes through getRequest and so gets the _t
            // timestamp parameter.
            getRequest(url, callback);
        } else {
            Request request = new Request.Builder().url(url).build();
            // With a user agent, UserAgentInterceptor receives the agent, cookie and params map,
            // and no timestamp is added. The client is new per call, as in getRequest.
            new OkHttpClient.Builder().addInterceptor(new UserAgentInterceptor(userAgent, cookie, params)).build().newCall(request).enqueue(callback);
        }
    }

    /**
     * Same structure as getWithUserAgent. Here the map is passed to UserAgentInterceptor as
     * headers, and an empty userAgent falls back to postRequest2.
     */
    public static void postWithUserAgent(String url, RequestBody params, Callback callback, String userAgent, String cookie, Map<String, String> headers) {

        if (!com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().isValidUrl(url, "")) {
            return;
        }

        if (TextUtils.isEmpty(userAgent)) {
            postRequest2(url, params, callback);
        } else {

            Request request = new Request.Builder().url(url)
                    .post(params).build();

            new OkHttpClient.Builder().addInterceptor(new UserAgentInterceptor(userAgent, cookie, headers)).build().newCall(request).enqueue(callback);
        }
    }

    /**
     * Sends a GET through the shared client with device, location, version and push-registration
     * headers, plus the session cookie value. No URL validation is done here.
     */
    public static void getWithDeviceHeaders(String url, Callback callback){
        // Null when no JSESSIONID cookie is stored; string concatenation below then sends the
        // literal text "JSESSIONID=null".
        String sessionId = Net.getCookieValue("JSESSIONID");
        String imei = CommonSharedPreferenceManager.getInstance().getImei();
        // For example, brand B, model M and release 13 give "Android|B|M|13".
        String os = "Android|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
        String cityStationName = SharedPreferencesManager.getInstance().getCityStation();
        String umeng_id = SharedPreferencesManager.getInstance().getUmengPushId();
        String mipush_id = SharedPreferencesManager.getInstance().getMiPushId();
        String hwPush_id = SharedPreferencesManager.getInstance().getHwPushId();
        // Joins city, district and address: city "X", district "Y" and address "Z" give "X市,Y,Z".
        String position = SharedPreferencesManager.getInstance().getLocationCity() + "市," + SharedPreferencesManager.getInstance().getLocationDistrict() + "," + SharedPreferencesManager.getInstance().getLocationAddress();
        String appVersion = FaunaCommonUtil.getInstance().getAppVersion();

        Request.Builder builder = new Request.Builder();
        // OkHttp's addHeader throws on a null value and rejects non-ASCII characters in values.
        // The location string, which always contains the 市 suffix, is run through
        // AppUtil.encodeUTF8Str before it is set.
        builder.url(url)
                .addHeader("deviceId", imei)
                .addHeader("osVersion", os)
                .addHeader("cityStation", cityStationName)
                .addHeader("locationSite", AppUtil.encodeUTF8Str(position))
                .addHeader("appVersion", appVersion);

        // addHeader appends rather than replaces. If both the umeng and hwPush IDs are set, the
        // request carries two jpushRegId headers and two pushType headers, in the order umeng,
        // miPush, hwPush.
        if (!TextUtils.isEmpty(umeng_id)) {
            builder.addHeader("jpushRegId", umeng_id);
            builder.addHeader("pushType", "umeng");
        }

        if (!TextUtils.isEmpty(mipush_id)) {
            builder.addHeader("jpushRegId", mipush_id);
            builder.addHeader("pushType", "miPush");
        }

        if (!TextUtils.isEmpty(hwPush_id)) {
            builder.addHeader("jpushRegId", hwPush_id);
            builder.addHeader("pushType", "hwPush");
        }

        if (SharedPreferencesManager.getInstance().isHttpsEnabled()) {
            // Plain substring checks: any URL containing "auth" anywhere in it matches, including
            // in a longer word.
            if (url.contains("auth")
                    || url.contains("user/preRegister")
                    || url.contains("user/register")
                    || url.contains("user/login")
                    || url.contains("user/modifyPassword")
                    || url.contains("openid/grant")
                    || url.contains("user/getVerifyCode")
                    || url.contains("user/sendMessageVerifyCode")) {
                builder.addHeader("Set-Cookie", "JSESSIONID=" + sessionId);
            }
        } else {
            // With https disabled, every request from this method carries the session header.
            builder.addHeader("Set-Cookie", "JSESSIONID=" + sessionId);
        }

        Request request = builder.build();

        // The shared client is rebuilt only when it is null, for example after reset or before any
        // service has been created.
        if (client == null){
            initDefaultClient();
        }
        client.newCall(request).enqueue(callback);
    }

    //post
    @Deprecated
    public static void postRequest(String url, RequestBody params, Callback callback) {

        // No URL validation here, unlike postRequest2; the request goes through the shared client,
        // which is created if missing.
        Request request = new Request.Builder()
                .url(url)
                .post(params).build();

        if (client == null){
            initDefaultClient();
        }
        client.newCall(request).enqueue(callback);
    }

    /**
     * Creates the store if needed and returns the value of the first cookie whose name matches
     * exactly. Returns null when none matches.
     */
    public static String getCookieValue(String cookieName){
        if (cookieStore == null) {
            cookieStore = new PersistentCookieStore(FaunaApplicationLike.mContext);
        }
        List<Cookie> cookies = cookieStore.getCookies();
        for (Cookie cookie : cookies) {
            if (cookie.name().equals(cookieName)) {
                return cookie.value();
            }
        }
        return null;
    }

    /**
     * Creates the store first if needed, so clearing works even before any request has run.
     */
    public static void clearCookies(){
        if (cookieStore == null) {
            cookieStore = new PersistentCookieStore(FaunaApplicationLike.mContext);
        }
        cookieStore.clear(FaunaApplicationLike.mContext);
    }

    public static List<Cookie> getCookies(){
        // Unlike getCookieValue, this does not create the store; before any other method creates
        // it, the result is a new empty list.
        return cookieStore != null ? cookieStore.getCookies() : new ArrayList<Cookie>();
    }

    /**
     * This method and the createApi, create and getService forms below only forward to
     * createService.
     */
    public static <T> T getApi(Class<T> serviceInterface, boolean isSpecial) {
        return createService(serviceInterface, isSpecial);
    }

    // commonData (trace info json) goes out as a header on every call of this service.
    public static <T> T getApi(Class<T> serviceInterface, boolean isSpecial, String commonData) {
        return createServiceWithUserAgent(serviceInterface, isSpecial, commonData);
    }

    /**
     * Forwards to createServiceWithUserAgent; an empty trackInfo yields the same service as getApi
     * without the string.
     */
    public static <T> T getApiWithTrackInfo(Class<T> serviceInterface, boolean isSpecial, String trackInfo) {
        return getApi(serviceInterface, isSpecial, trackInfo);
    }

    public static <T> T createApi(Class<T> serviceInterface, boolean isSpecial) {
        return createService(serviceInterface, isSpecial);
    }

    public static <T> T create(Class<T> serviceInterface, boolean isSpecial) {
        return createService(serviceInterface, isSpecial);
    }

    public static <T> T getService(Class<T> serviceInterface, boolean isSpecial) {
        return createService(serviceInterface, isSpecial);
    }

    public static <T> T getService(Class<T> serviceInterface) {
        return createService(serviceInterface);
    }

    // Runs the call on the io scheduler and hands results and errors to the observer on the main thread.
    public static void subscribe(Observable observable, Observer observer) {
        subscribe5(observable, observer);
    }

    /**
     * This method and the request, execute and subscribeWith forms below forward to subscribe5
     * unchanged.
     */
    public static void startRequest(Observable observable, Observer observer) {
        subscribe5(observable, observer);
    }

    public static void request(Observable observable, Observer observer) {
        subscribe5(observable, observer);
    }

    public static void execute(Observable observable, Observer observer) {
        subscribe5(observable, observer);
    }

    public static void subscribeWith(Observable observable, Observer observer) {
        subscribe5(observable, observer);
    }

    // Listener forms show the progress dialog while the call runs.
    public static void subscribe(Observable observable, SubscriberOnNextListener onNextListener, SubscriberOnErrorListener errorListener, Context context) {
        subscribeWithProgress(observable, onNextListener, errorListener, context);
    }

    public static void request(Observable observable, SubscriberOnNextListener onNextListener, SubscriberOnErrorListener errorListener, Context context) {
        subscribeWithProgress(observable, onNextListener, errorListener, context);
    }

    public static void requestWithProgress(Observable observable, SubscriberOnNextListener onNextListener, SubscriberOnErrorListener errorListener, Context context) {
        subscribeWithProgress(observable, onNextListener, errorListener, context);
    }

    public static void submit(Observable observable, SubscriberOnNextListener onNextListener, SubscriberOnErrorListener errorListener, Context context) {
        subscribeWithProgress(observable, onNextListener, errorListener, context);
    }

    public static void subscribeWithListener(Observable observable, SubscriberOnNextListener onNextListener, SubscriberOnErrorListener errorListener, Context context) {
        subscribeWithProgress(observable, onNextListener, errorListener, context);
    }

    public static void subscribeWithListeners(Observable observable, SubscriberOnNextListener onNextListener, SubscriberOnErrorListener errorListener, Context context) {
        subscribeWithProgress(observable, onNextListener, errorListener, context);
    }

    // GET with the session cookie and device headers (QR-code login).
    public static void request(String url, Callback callback) {
        getWithDeviceHeaders(url, callback);
    }

    public static void enqueueGet(String url, Callback callback) {
        getRequest(url, callback);
    }

    public static void getAsync(String url, Callback callback, String userAgent, String cookie, Map<String, String> params) {
        getWithUserAgent(url, callback, userAgent, cookie, params);
    }

    public static void postAsync(String url, RequestBody params, Callback callback, String userAgent, String cookie, Map<String, String> headers) {
        postWithUserAgent(url, params, callback, userAgent, cookie, headers);
    }

    public static String getCookie(String cookieName) {
        return getCookieValue(cookieName);
    }

    /**
     * Returns true only when showNetError displayed a dialog.
     */
    public static boolean handleError(Context context, Throwable throwable) {
        return showNetError(context, throwable);
    }

    // Logout: drops the session cookies and the shared client.
    public static void reset() {
        clearCookies();
        // After this, getWithDeviceHeaders and postRequest rebuild a bare client through
        // initDefaultClient until some createService call replaces it.
        client = null;
    }

    /**
     * Saved only on the first setHostList after a clear, so clearHostList restores the defaults
     * that were in place before any host list was applied.
     */
    private static HostnameVerifier savedHostnameVerifier;
    private static SSLSocketFactory savedSslSocketFactory;

    /**
     * The defaults are saved even when trustHostPatterns returns early because the list failed its
     * check.
     */
    public static void setHostList(List<String> hostPatterns) {
        if (savedHostnameVerifier == null) {
            savedHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            savedSslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        }
        trustHostPatterns(hostPatterns);
    }

    public static void setHostPatterns(List<String> hostPatterns) {
        setHostList(hostPatterns);
    }

    // Puts back the defaults that setHostList replaced.
    public static void clearHostList() {
        // Does nothing unless setHostList saved defaults. Clearing the saved pair lets the next
        // setHostList capture fresh defaults.
        if (savedHostnameVerifier != null) {
            HttpsURLConnection.setDefaultHostnameVerifier(savedHostnameVerifier);
            HttpsURLConnection.setDefaultSSLSocketFactory(savedSslSocketFactory);
            savedHostnameVerifier = null;
            savedSslSocketFactory = null;
        }
    }

    /**
     * Same as clearHostList.
     */
    public static void release() {
        clearHostList();
    }

    /**
     * Raw types: both arguments are unchecked, and a null in either one makes this a silent no-op.
     */
    private static void subscribe5(Observable observable, Observer observer) {
        if (observable != null
                && observer != null) {
            // Subscription and disposal run on the io scheduler, and onNext, onError and
            // onComplete reach the observer on the main thread, so observers may touch views.
            observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * A SimpleObserver form of subscribe5 with no extra handling.
     */
    public static void subscribe4(Observable observable, SimpleObserver simpleObserver) {
        subscribe5(observable, simpleObserver);
    }

    /**
     * Same null rules as subscribeWithProgress, but wraps the listeners in LoadingSubscriber
     * instead.
     */
    public static void subscribeWithLoading(Observable observable, SubscriberOnNextListener onNextListener, SubscriberOnErrorListener erroListener, Context context) {
        if (observable != null
                && onNextListener != null
                && erroListener != null) {
            subscribe5(observable, new LoadingSubscriber(context, onNextListener, erroListener));
        }
    }

    /**
     * Form without an error listener; only the observable and the next-listener are checked for
     * null.
     */
    public static void subscribeWithLoading(Observable observable, SubscriberOnNextListener onNextListener, Context context) {
        if (observable != null
                && onNextListener != null) {
            subscribe5(observable, new LoadingSubscriber(context, onNextListener));
        }
    }

    //显示网络错误提示框
    public static boolean showNetError(Context context, Throwable throwable) {

        boolean isShowed;
        // Only HttpException and ConnectException produce a dialog. SocketTimeoutException and
        // UnknownHostException are neither, so they return false. The ConnectException branch
        // reads resources from context, so context must be non-null there.
        if (throwable instanceof HttpException) {
            MsgUtil.netErrorDialog(context, throwable.getMessage());
            isShowed = true;
        } else if (throwable instanceof ConnectException) {
            MsgUtil.netErrorDialog(context, context.getResources().getString(R.string.network_error_string));
            isShowed = true;
        } else {
            isShowed = false;
        }

        return isShowed;
    }

    /**
     * Changes only the HttpsURLConnection defaults. OkHttp clients do not read these defaults, so
     * the services built above are unaffected.
     */
    public static void trustHostPatterns(final List<String> hostPatterns) {
        // Returns early, changing nothing, when listIsNotNull reports false for the list.
        if (!FaunaCommonUtil.getInstance().listIsNotNull(hostPatterns)) {
            return;
        }

        try {
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                public boolean verify(String hostname, SSLSession session) {
                    // An empty or null hostname is rejected before any pattern is tried.
                    if (TextUtils.isEmpty(hostname)) {
                        return false;
                    }

                    for (String pattern: hostPatterns) {
                        // String.matches requires the whole hostname to match the regex. For
                        // example, ".*\\.host\\.com" matches "api.host.com" but not "host.com",
                        // and an unescaped "." matches any character.
                        if (hostname.matches(pattern)) {
                            return OkHostnameVerifier.INSTANCE.verify(hostname, session);
                        }
                    }
                    return false;
                }
            });

            // The hostname verifier is installed before this point, so if SSLContext creation
            // throws, the new verifier stays in place and the old socket factory remains.
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers and null trust managers make the context use the platform defaults
            // for both, with a new SecureRandom.
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
