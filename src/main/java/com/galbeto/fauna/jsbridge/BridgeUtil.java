/*
 * Static helpers for the JS bridge URL protocol. They hold constants for the scheme and the
 * JavaScript commands, parse return URLs into a function name and decoded data, and inject a
 * script file read from the app's assets. BridgeWebView uses the constants to tell bridge URLs
 * apart, and uses the parse results to find and call its stored callbacks.
 */
package com.galbeto.fauna.jsbridge;

import android.webkit.WebView;

import java.io.InputStream;
import java.net.URLDecoder;

/**
 * JS 桥的 URL 协议：JS 通过 yy://__QUEUE_MESSAGE__/ 通知有消息，通过 yy://return/函数名/数据 回传数据
 */
public class BridgeUtil {
    public static final String YY_SCHEMA = "yy://";
    public static final String YY_RETURN_DATA = YY_SCHEMA + "return/";
    public static final String JS_FETCH_QUEUE = "javascript:WebViewJavascriptBridge._fetchQueue();";
    public static final String JS_HANDLE_MESSAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
    public static final String FETCH_QUEUE = "_fetchQueue";
    public static final String ASSET_JS = "WebViewJavascriptBridge.js";

    public static String getFunctionFromReturnUrl(String url) {
        String temp = url.replace(YY_RETURN_DATA, "");
        int index = temp.indexOf('/');
        return index < 0 ? temp : temp.substring(0, index);
    }

    public static String getDataFromReturnUrl(String url) {
        String temp = url.replace(YY_RETURN_DATA, "");
        int index = temp.indexOf('/');
        // A URL with no slash after the name carries no data, so the callback receives null.
        if (index < 0) return null;
        // Everything after the first slash is data, later slashes included.
        String data = temp.substring(index + 1);
        try {
            return URLDecoder.decode(data, "UTF-8");
        } catch (Exception e) {
            return data;// 调用方已经解码过
        }
    }

    /** 把 assets 里的桥脚本注入页面 */
    public static void loadLocalJs(WebView view, String path) {
        String js = assetFile2Str(view, path);
        if (js != null) {
            // The script text becomes a javascript: URL and runs in the page currently loaded.
            view.loadUrl("javascript:" + js);
        }
    }

    static String assetFile2Str(WebView view, String path) {
        // try-with-resources closes the asset stream. Any failure, including a missing file,
        // returns null, and loadLocalJs then injects nothing.
        try (InputStream in = view.getContext().getAssets().open(path)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
