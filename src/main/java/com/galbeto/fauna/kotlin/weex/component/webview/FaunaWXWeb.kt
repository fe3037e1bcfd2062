/*
 * Extends a Weex web component so its page requests carry device and app headers, and so the
 * WebView cookie store can be rebuilt from the cookies held by Net for a given URL.
 * makeRequestHeader reads preference singletons and build info afresh on every call. syncCookie
 * wipes the WebView cookie store, copies each Net cookie in with its domain and path, then flushes
 * the store.
 */
package com.galbeto.fauna.kotlin.weex.component.webview

import android.content.Context
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager

import com.taobao.weex.WXSDKInstance
import com.taobao.weex.ui.action.BasicComponentData
import com.taobao.weex.ui.component.WXVContainer
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.util.CommonSharedPreferenceManager
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.ULog
import com.galbeto.fauna.weex.component.webview.WXWeb

/**
 * 封装WXWeb。处理cookie同步问题
 */
class FaunaWXWeb(instance: WXSDKInstance?,
                 parent: WXVContainer<*>?,
                 basicComponentData: BasicComponentData<View>) :
        WXWeb(instance, parent, basicComponentData) {
    /**
     * A new map is built on each call, so header values follow the current preference values
     * rather than cached ones.
     */
    override fun makeRequestHeader(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        val deviceId = CommonSharedPreferenceManager.getInstance().getImei()
        headers["deviceId"] = deviceId
        // Pipe-separated brand, model and release, e.g. brand "Google", model "Pixel 5", release
        // "13" gives "Android|Google|Pixel 5|13".
        val osVersion = "Android|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE
        headers["osVersion"] = osVersion
        val cityStation = SharedPreferencesManager.getInstance().userChooseCityId
        headers["cityStation"] = cityStation
        val appVersion = FaunaCommonUtil.getInstance().appVersion
        headers["appVersion"] = appVersion
        headers["appName"] = "XHSC"
        return headers
    }

    override fun syncCookie(context: Context, url: String) {
        try {
            // createInstance must come before the CookieSyncManager.getInstance() call below,
            // which throws IllegalStateException otherwise.
            CookieSyncManager.createInstance(context)
            val cookieManager = CookieManager.getInstance()
            // Clears cookies for every site, so after the loop the store holds only cookies taken
            // from Net.
            cookieManager.removeAllCookie()
            cookieManager.setAcceptCookie(true)
            for (cookie in Net.getCookies()) {
                // Each cookie becomes an attribute string, e.g. name sid, value v, domain d, path
                // / gives "sid=v;domain=d;path=/".
                var cookieValue = String.format("${cookie.name()}=%s", cookie.value())
                val domain = String.format(";domain=%s", cookie.domain())
                val path = String.format(";path=%s", cookie.path())
                cookieValue = cookieValue + domain + path
                // Only the cookie name is logged; its value may hold a session secret
                ULog.d("webView.syncCookie.cookieName===========" + cookie.name())
                // All cookies are set against the given url; the domain and path attributes inside
                // each value carry that cookie's own scope.
                cookieManager.setCookie(url, cookieValue)
            }
            CookieSyncManager.getInstance().sync()
            // Logs only whether any cookie now exists for the url, not the cookie contents.
            ULog.d("newCookie =============" + (cookieManager.getCookie(url) != null))
        } catch (e: Exception) {
            // Exceptions are logged and not rethrown, so the caller carries on when syncing fails.
            ULog.d("webView.syncCookie failed========", e.toString())
        }

    }
}
