/*
 * Draws a chart in a WebView. Only the "options" property is handled here. It is turned into JSON
 * text and written straight into the setOption call of a generated page, which then loads with the
 * assets folder as its base. Each new options value reloads the whole page.
 */
package com.galbeto.fauna.weex.component

import android.content.Context
import android.webkit.WebView
import com.google.gson.Gson
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.ui.action.BasicComponentData
import com.taobao.weex.ui.component.WXComponent
import com.taobao.weex.ui.component.WXVContainer

/**
 * Weex "charts" component: a WebView page that draws the "options" attribute with the ECharts
 * script bundled under assets/weex/echarts.min.js (nothing is drawn without it).
 */
class EChartsComponent(instance: WXSDKInstance?, parent: WXVContainer<*>?, basicComponentData: BasicComponentData<*>?) :
        WXComponent<WebView>(instance, parent, basicComponentData) {

    override fun initComponentHostView(context: Context): WebView {
        val webView = WebView(context)
        // The chart is drawn by script, so without JavaScript the page stays blank.
        webView.settings.javaScriptEnabled = true
        return webView
    }

    override fun setProperty(key: String?, param: Any?): Boolean {
        if (key != "options") return super.setProperty(key, param)
        // A String goes in unchanged, so it must already be a JavaScript object literal. Anything
        // else is serialized with Gson: a map of a to 1 becomes {"a":1}.
        val options = if (param is String) param else Gson().toJson(param)
        val html = "<html><body style='margin:0'><div id='chart' style='width:100%;height:100%'></div>" +
                "<script src='echarts.min.js'></script><script>if (window.echarts) " +
                "echarts.init(document.getElementById('chart')).setOption($options);</script></body></html>"
        hostView?.loadDataWithBaseURL("file:///android_asset/weex/", html, "text/html", "UTF-8", null)
        // Reported as handled even when no host view exists yet and nothing was loaded.
        return true
    }
}
