/*
 * Builds Retrofit service proxies and plain OkHttp calls for the app, and wires RxJava streams to
 * Android threads. The companion object holds one lazily created persistent cookie store and one
 * OkHttpClient. getApi rebuilds that client on every call with the token interceptor, the cookie
 * jar, optional HTTPS host checking and timeouts. get, postForm and getWithCommonHeaders reuse the
 * client, and call initClient when getApi has not run yet. The user-agent variants build a
 * throwaway client per request, while the subscribe helpers wrap listeners in progress or loading
 * subscribers and handleError turns failures into dialogs.
 */
package com.galbeto.fauna.kotlin.api.base

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.GsonBuilder
import com.galbeto.fauna.R
import com.galbeto.fauna.api.base.CookieManager
import com.galbeto.fauna.api.base.FaunaInterceptor
import com.galbeto.fauna.api.base.PersistentCookieStore
import com.galbeto.fauna.api.base.UserAgentInterceptor
import com.galbeto.fauna.api.progressUtil.LoadingSubscriber
import com.galbeto.fauna.api.progressUtil.ProgressSubscriber
import com.galbeto.fauna.api.progressUtil.SubscriberOnErrorListener
import com.galbeto.fauna.api.progressUtil.SubscriberOnNextListener
import com.galbeto.fauna.config.BuildInfo
import com.galbeto.fauna.config.FaunaApplicationLike
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.kotlin.api.progressUtil.SimpleObserver
import com.galbeto.fauna.util.AppUtil
import com.galbeto.fauna.util.CommonSharedPreferenceManager
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.MsgUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import okhttp3.Callback
import okhttp3.Cookie
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.internal.tls.OkHostnameVerifier
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Net has no instance state; every member lives in the companion object, so callers use it as
 * Net.getApi(...), Net.get(...) and so on.
 */
class Net{
    companion object {
        /**
         * Created on first need from the application context by clearCookies, getApi, initClient
         * or getCookieValue, then shared by them and by getCookies.
         */
        private var cookieStore: PersistentCookieStore? = null
        /**
         * Overwritten by each getApi call and built by initClient only while still null, so get,
         * postForm and getWithCommonHeaders use whichever client was built most recently.
         */
        private var okHttpClient: OkHttpClient? = null
        /**
         * Read once when the companion initializes; the HTTPS verifier in getApi accepts only this
         * exact host name.
         */
        private val hostName = FaunaCommonUtil.getHostName()
        /**
         * All three timeouts are milliseconds: 20000 is 20 s for read and write, and
         * connectTimeout's 15000 is 15 s.
         */
        private val readTimeout: Long = 20000
        private val writeTimeout: Long = 20000
        private val connectTimeout: Long = 15000
        /**
         * Returns null rather than an empty list while no other method has created the store,
         * because this getter does not create it.
         */
        fun getCookies(): List<Cookie>? {
            return cookieStore?.getCookies()
        }

        /**
         * Creating the store first lets persisted cookies be cleared even before any request has
         * been made.
         */
        fun clearCookies() {
            if (cookieStore == null) {
                cookieStore = PersistentCookieStore(FaunaApplicationLike.mContext)
            }
            cookieStore!!.clearAll(FaunaApplicationLike.mContext)
        }

        /**
         * The token and isHttps choices apply only to the returned service, but building it also
         * replaces the shared okHttpClient as a side effect.
         */
        fun <T> getApi(clazz: Class<T>, isHttps: Boolean = false, token: String? = null): T {
            /**
             * 请求头token拦截器，方便headers统一传递token
             */
            val builder = OkHttpClient.Builder()
            // TextUtils.isEmpty is true for both null and "", so either one takes the no-argument
            // interceptor.
            if (!TextUtils.isEmpty(token)) {
                builder.addInterceptor(FaunaInterceptor(token))
            } else {
                builder.addInterceptor(FaunaInterceptor())
            }
            if (cookieStore == null) {
                cookieStore = PersistentCookieStore(FaunaApplicationLike.mContext)
            }
            // The jar is backed by the shared store, so cookies from one client are seen by
            // clients built later.
            builder.cookieJar(CookieManager(cookieStore))

            var serviceAddress = FaunaCommonUtil.getServiceAddress()
            // HTTPS needs both the argument and the stored setting; isHttps=true with the setting
            // false keeps the plain address and the default verifier.
            if (isHttps) {
                if (SharedPreferencesManager.getInstance().isUseHttps == true) {
                    // A host passes only if it equals hostName exactly and also passes OkHttp's
                    // standard certificate host check; any other host fails the handshake.
                    builder.hostnameVerifier(HostnameVerifier { hostname, session ->
                        TextUtils.equals(hostname, hostName) &&
                                OkHostnameVerifier.INSTANCE.verify(hostname, session)
                    })
                    serviceAddress = FaunaCommonUtil.getHttpsServiceAddress()
                }
            }

            /**
             * 日志拦截器
             * */
            if (BuildInfo.DEBUG) {
                // The Stetho network interceptor is added only in debug builds.
                builder.networkInterceptors().add(StethoInterceptor())
            }
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            okHttpClient = builder.build()

            // Lenient Gson accepts JSON that strict parsing would reject.
            val gson = GsonBuilder().setLenient().create()

            // Retrofit throws IllegalArgumentException if the base URL does not end with "/".
            val retrofit = Retrofit.Builder().baseUrl(serviceAddress)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()

            return retrofit.create(clazz)
        }

        /**
         * enqueue runs the request asynchronously, and OkHttp calls the callback on a background
         * thread, not the main thread.
         */
        fun get(url:String, callback:Callback) {
                val request = Request.Builder().url(url).build()
            if (okHttpClient==null){
                initClient()
            }
                okHttpClient!!.newCall(request).enqueue(callback)
            }

        /**
         * Both branches build the same client; they differ only in passing null or compileVerv to
         * UserAgentInterceptor. Redirects are off, so the callback receives any 3xx response
         * itself.
         */
        fun getWithUserAgent(url:String, callback:Callback, compileVerv: String?, versionName: String?, cookieMap: HashMap<String, String>?) {
            if (compileVerv==null) {
                val request = Request.Builder().url(url).build()
                val tempOkHttpClient = OkHttpClient.Builder()
                        .addInterceptor(UserAgentInterceptor(null, versionName, cookieMap))
                        .followRedirects(false)
                        .build()
                tempOkHttpClient.newCall(request)
                        .enqueue(callback)
            }else{
                val request = Request.Builder().url(url).build()
                val tempOkHttpClient = OkHttpClient.Builder()
                        .addInterceptor(UserAgentInterceptor(compileVerv, versionName, cookieMap))
                        .followRedirects(false)
                        .build()
                tempOkHttpClient.newCall(request)
                        .enqueue(callback)
            }
        }

        /**
         * A minimal client with no interceptors or custom timeouts; its CookieManager is
         * constructed without arguments.
         */
        fun initClient() {
            if (cookieStore == null) {
                cookieStore = PersistentCookieStore(FaunaApplicationLike.mContext)
            }
            okHttpClient = OkHttpClient.Builder().cookieJar(CookieManager()).build()
        }

        /**
         * Sends a GET with device, location and version headers, plus a session cookie header
         * depending on the HTTPS setting and the URL.
         */
        fun getWithCommonHeaders(url:String, callback:Callback) {
            val cookieValue = getCookieValue("JSESSIONID")
            val deviceId = CommonSharedPreferenceManager.getInstance().imei
            // Produces text such as "Android|brand|model|release" from the Build fields.
            val deviceInfo = ("Android" + "|" + Build.BRAND
                    + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE)
            val cityStation = SharedPreferencesManager.getInstance().chooseCityId
            val regId = SharedPreferencesManager.getInstance().jpushRegistrationId
            val city = SharedPreferencesManager.getInstance().tencentCity
            val district = SharedPreferencesManager.getInstance().tencentDistrict
            val street = SharedPreferencesManager.getInstance().tencentStreet
            // City, district and street are joined by commas; the string contains non-ASCII text,
            // which is why it passes through AppUtil.encodeUTF8Str before becoming a header.
            val location = (city + "市" + "," + district + "," + street)
            val verName = FaunaCommonUtil.getInstance().appVersion
            val requestBuilder = Request.Builder().url(url)
                    .addHeader("deviceId", deviceId)
                    .addHeader("osVersion", deviceInfo)
                    .addHeader("cityStation", cityStation)
                    .addHeader("jpushRegId", regId)
                    .addHeader("locationSite", AppUtil.encodeUTF8Str(location))
                    .addHeader("appVersion", verName)
            // With the HTTPS setting on, the session header is added only for URLs containing one
            // of these fragments; the check is a substring match, so any URL containing "auth"
            // qualifies. With the setting off, every request gets it.
            if (SharedPreferencesManager.getInstance().isUseHttps == true) {
                if (url.contains("auth") ||
                        url.contains("user/preRegister") ||
                        url.contains("user/register") ||
                        url.contains("user/login") ||
                        url.contains("user/modifyPassword") ||
                        url.contains("openid/grant") ||
                        url.contains("user/getVerifyCode") ||
                        url.contains("user/sendMessageVerifyCode")
                ) {

                    requestBuilder.addHeader("Set-Cookie", "JSESSIONID=" + cookieValue)
                }
            } else {
                requestBuilder.addHeader("Set-Cookie", "JSESSIONID=" + cookieValue)
            }

            val request = requestBuilder.build()
            // Same lazy fallback as get: initClient builds the shared client only if getApi has
            // not run.
            if (okHttpClient==null){
                initClient()
            }
            okHttpClient!!.newCall(request).enqueue(callback)
        }

        /**
         * The three-argument ProgressSubscriber is used only when an error listener is supplied;
         * either way it goes through subscribe for thread setup.
         */
        fun subscribeWithProgress(observable: Observable<Any>, onNextListener: SubscriberOnNextListener<Any>, onErrorListener: SubscriberOnErrorListener? = null, context: Context){
            var subscriber: ProgressSubscriber<Any>?=null
            subscriber = if (onErrorListener==null){
                ProgressSubscriber(context,onNextListener)
            }else{
                ProgressSubscriber(context,onNextListener,onErrorListener)
            }
            subscribe(observable, subscriber)
        }

        /**
         * Three paths: a null compileVerv with isHttps gets a cookie store and the default
         * FaunaInterceptor; a null compileVerv without it gets a bare client; a non-null
         * compileVerv gets the user-agent interceptor and ignores isHttps.
         */
        fun postFormWithAgent(url:String, formBody:RequestBody, callback:Callback, isHttps:Boolean = false, compileVerv :String?, versionName: String?, cookieMap: HashMap<String, String>?){
                if (compileVerv==null){
                    if (isHttps){
                        val request = Request.Builder()
                                .url(url)
                                .post(formBody)
                                .build()
                        val tempOkHttpClient = OkHttpClient.Builder()
                        // A new PersistentCookieStore instance is built on each call here instead
                        // of using the shared cookieStore field.
                        val persistentCookieStore = PersistentCookieStore(FaunaApplicationLike.mContext)
                        tempOkHttpClient.cookieJar(CookieManager(persistentCookieStore)).addInterceptor(FaunaInterceptor())
                        tempOkHttpClient.build()
                                .newCall(request)
                                .enqueue(callback)
                    }else{
                            val request = Request.Builder()
                                    .url(url)
                                    .post(formBody)
                                    .build()
                        val tempOkHttpClient = OkHttpClient.Builder()
                        tempOkHttpClient.build()
                                .newCall(request)
                                .enqueue(callback)
                    }
                }else{
                    val request = Request.Builder()
                            .url(url)
                            .post(formBody)
                            .build()
                    val tempOkHttpClient = OkHttpClient.Builder()
                            .addInterceptor(UserAgentInterceptor(compileVerv, versionName, cookieMap))
                            .build()
                    tempOkHttpClient
                            .newCall(request)
                            .enqueue(callback)

                }
            }


        /**
         * Posts the form body through the shared client, building it with initClient first if
         * needed.
         */
        fun postForm(url:String, formBody:RequestBody, callback:Callback) {
                val request = Request.Builder()
                        .url(url)
                        .post(formBody)
                        .build()
            if (okHttpClient==null){
                initClient()
            }
                okHttpClient!!.newCall(request)
                        .enqueue(callback)
            }

        /**
         * Returns the value of the first cookie whose name matches, or null if none matches; for
         * example, cookies a=1 and JSESSIONID=x with "JSESSIONID" give "x".
         */
        fun getCookieValue(cookieName: String): String? {
            if (cookieStore == null) {
                cookieStore = PersistentCookieStore(FaunaApplicationLike.mContext)
            }
            val cookies = cookieStore?.getCookies()
            if (cookies != null) {
                val iterable = cookies.filter { element ->
                    TextUtils.equals(element.name(), cookieName)
                }
                // The loop returns on its first element, so only the first match is used.
                for (cookie in iterable) {
                    return cookie.value()
                }
            }
            return null
        }

        /**
         * Upstream work and disposal run on the IO scheduler, while observer callbacks are
         * delivered on the Android main thread.
         */
        fun subscribe(observable: Observable<*>, observer: Observer<Any>) {
            observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
        }

        fun subscribeSimple(observable: Observable<*>, observer: SimpleObserver<*>){
            // The unchecked cast lets a SimpleObserver of any type argument use the shared thread
            // setup.
            subscribe(observable, observer as Observer<Any>)

        }

        /**
         * Same selection as subscribeWithProgress, but it wraps the listeners in LoadingSubscriber
         * instead.
         */
        fun subscribeWithLoading(observable: Observable<Any>, onNextListener: SubscriberOnNextListener<Any>, onErrorListener: SubscriberOnErrorListener? = null, context: Context){
            var subscriber: LoadingSubscriber<Any>?=null
            subscriber = if (onErrorListener==null){
                LoadingSubscriber(context,onNextListener)
            }else{
                LoadingSubscriber(context,onNextListener,onErrorListener)
            }
            subscribe(observable, subscriber)
        }

        /**
         * Every branch returns true. HttpException shows its own message, ConnectException shows
         * the localized network error string, and any other throwable shows no dialog.
         */
        fun handleError(context: Context, e: Throwable): Boolean {

            return when (e) {
                is HttpException -> {
                    MsgUtil.netErrorDialog(context, e.message)
                    true
                }
                is ConnectException -> {
                    MsgUtil.netErrorDialog(context, context.resources.getString(R.string.network_error_string))
                    true
                }
                else -> {
                    true
                }
            }
        }
        }

    }
