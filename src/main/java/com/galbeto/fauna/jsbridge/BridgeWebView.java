package com.galbeto.fauna.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带 JS 桥的 WebView：registerHandler 供 JS 调用原生，callHandler 调用 JS 并接收回调
 */
public class BridgeWebView extends WebView {
    /**
     * Asset path of the script injected after every finished page load.
     */
    public String bridgeJsPath = BridgeUtil.ASSET_JS;
    public String localJs = BridgeUtil.ASSET_JS;
    /** 页面加载完成前发出的消息，onPageFinished 时再派发 */
    public List<Message> startupMessages = new ArrayList<>();

    /**
     * Keys are the callback ids made by callHandler plus the fixed _fetchQueue key. Each entry is
     * removed when used, so each callback fires at most once.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /**
     * Handles messages with an empty handler name; the initial one echoes the data back as the
     * reply.
     */
    private BridgeHandler defaultHandler = new DefaultHandler();
    /**
     * Only grows; together with the time in milliseconds it keeps callback ids apart within this
     * view.
     */
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient());
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /**
     * A null handler is ignored, and a second registration under the same name replaces the first.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** 调用 JS 端注册的 handler */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        Message m = new Message();
        m.data = data;
        m.handlerName = handlerName;
        if (callBack != null) {
            // For example, the third call made at time t ms gets the id JAVA_CB_3_t. Without a
            // callback the message carries no callbackId.
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, callBack);
            m.callbackId = callbackId;
        }
        queueMessage(m);
    }

    public void invokeHandler(String handlerName, String data, CallBackFunction callBack) {
        callHandler(handlerName, data, callBack);
    }

    private void queueMessage(Message m) {
        // startupMessages is non-null until the first onPageFinished, so until then messages wait
        // in their sending order.
        if (startupMessages != null) {
            startupMessages.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    public void dispatchMessage(Message m) {
        // The JSON is placed inside a single-quoted JavaScript string, so backslashes are doubled
        // first, before the later escapes add their own. Quotes and line breaks are escaped next.
        // For example, the JSON escape \n (two characters) becomes \\n, which the JavaScript
        // string turns back into \n for the JSON parser.
        String json = m.toJson().replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        String javascriptCommand = String.format(BridgeUtil.JS_HANDLE_MESSAGE, json);
        // loadUrl has to run on the main thread, so calls from other threads are posted to the
        // main looper.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(javascriptCommand);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> loadUrl(javascriptCommand));
        }
    }

    /** JS 通知有消息时取回 JS 的消息队列 */
    public void flushMessageQueue() {
        // Off the main thread the fetch is dropped, not posted.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) return;
        // Registered again at every flush because handleReturnData removes it after one use.
        responseCallbacks.put(BridgeUtil.FETCH_QUEUE, this::handleMessages);
        loadUrl(BridgeUtil.JS_FETCH_QUEUE);
    }

    /** yy://return/函数名/数据 */
    public void handleReturnData(String url) {
        String functionName = BridgeUtil.getFunctionFromReturnUrl(url);
        // Removing makes each return callback one-shot; unknown names are ignored.
        CallBackFunction f = responseCallbacks.remove(functionName);
        if (f != null) {
            f.onCallBack(BridgeUtil.getDataFromReturnUrl(url));
        }
    }

    private void handleMessages(String data) {
        for (Message m : Message.toArrayList(data)) {
            // A message with a responseId is the page's reply to an earlier callHandler, and its
            // callback is taken out of the map and given responseData.
            if (!TextUtils.isEmpty(m.responseId)) {// JS 对 callHandler 的回执
                CallBackFunction function = responseCallbacks.remove(m.responseId);
                if (function != null) {
                    function.onCallBack(m.responseData);
                }
                continue;
            }
            final String callbackId = m.callbackId;
            // Reply path for a page request: the reply is queued with the page's callbackId as its
            // responseId. If the page sent no callbackId, the reply is dropped.
            CallBackFunction responseFunction = responseData -> {
                if (TextUtils.isEmpty(callbackId)) return;
                Message response = new Message();
                response.responseId = callbackId;
                response.responseData = responseData;
                queueMessage(response);
            };
            // An empty name picks the default handler. A non-empty name with no registration is
            // skipped and gets no reply.
            BridgeHandler handler = TextUtils.isEmpty(m.handlerName) ? defaultHandler : messageHandlers.get(m.handlerName);
            if (handler != null) {
                handler.handler(m.data, responseFunction);
            }
        }
    }

    /** 没有设置自己的 WebViewClient 时的默认处理 */
    private class BridgeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith(BridgeUtil.YY_RETURN_DATA)) {
                handleReturnData(url);
                return true;
            } else if (url.startsWith(BridgeUtil.YY_SCHEMA)) {
                flushMessageQueue();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script is injected on every finished page, so each new page gets the bridge
            // again.
            BridgeUtil.loadLocalJs(view, bridgeJsPath);
            // Only the first finished page drains the startup list. Setting it to null switches
            // queueMessage to immediate dispatch from then on.
            if (startupMessages != null) {
                for (Message m : startupMessages) {
                    dispatchMessage(m);
                }
                startupMessages = null;
            }
        }
    }
}
