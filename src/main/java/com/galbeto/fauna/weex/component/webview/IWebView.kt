/*
 * Defines what a web view wrapper offers its callers: the Android View it hosts, navigation and
 * script calls, cookie and header setup, and three listener interfaces through which page events,
 * messages and errors are passed back.
 */
package com.galbeto.fauna.weex.component.webview

import android.view.View
import android.webkit.WebView

interface IWebView {

    val view: View

    fun destroy();

    fun reload();

    fun goBack();

    fun goForward();

    fun loadUrl(url: String)

    fun postMessage(msg: Any)

    fun setShowLoading(shown: Boolean)

    fun evaluateJavascript(jsCode: String);

    fun setCookie(url:String?,cookie: String)

    /**
     * The map may be null; it is a HashMap of String keys and String values.
     */
    fun loadUrlWithHeaders(url:String,cookie: HashMap<String,String>?)

    fun setUserAgent(userAgent: String)

    fun setOnPageListener(listener: OnPageListener)

    fun setOnMessageListener(listener: OnMessageListener)

    fun setOnErrorListener(listener: OnErrorListener)


    interface OnPageListener {
        fun onProgressChanged(view: WebView, progress: Float)
        fun onHistoryChanged(url: String?, isReload: Boolean, isBack: Boolean, view: WebView)
        fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean
        fun onPageStart(url: String?)
        fun onReceivedTitle(title: String?)
    }

    interface OnMessageListener {
        fun onMessage(params: Map<String, Any>)
    }

    interface OnErrorListener {
        /**
         * message is typed Any, so each listener has to check its type itself.
         */
        fun onError(type: String, message: Any)
    }


}
