/*
 * Shows a web page inside a Weex view. Only "src" is handled here: a non-empty URL first goes
 * through syncCookie, then loads with the headers from makeRequestHeader. Other properties go to
 * WXComponent, and destroy frees the WebView before the component itself.
 */
package com.galbeto.fauna.weex.component.webview

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.ui.action.BasicComponentData
import com.taobao.weex.ui.component.WXComponent
import com.taobao.weex.ui.component.WXVContainer

/**
 * Weex "web" component: a WebView that loads the page's "src" after syncCookie, with the headers
 * of makeRequestHeader. Subclasses supply both.
 */
open class WXWeb(instance: WXSDKInstance?, parent: WXVContainer<*>?, basicComponentData: BasicComponentData<*>?) :
        WXComponent<WebView>(instance, parent, basicComponentData) {

    override fun initComponentHostView(context: Context): WebView {
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        // A WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        return webView
    }

    override fun setProperty(key: String?, param: Any?): Boolean {
        if (key != "src") return super.setProperty(key, param)
        val url = param?.toString()
        val webView = hostView
        if (!url.isNullOrEmpty() && webView != null) {
            syncCookie(context, url)
            webView.loadUrl(url, makeRequestHeader())
        }
        // Returns true even when an empty URL or a missing host view means nothing loaded.
        return true
    }

    /**
     * By default no extra headers are sent, and a fresh map is built for each load.
     */
    open fun makeRequestHeader(): HashMap<String, String> = HashMap()

    open fun syncCookie(context: Context, url: String) {
    }

    override fun destroy() {
        hostView?.destroy()
        super.destroy()
    }
}
