// JS side of the app's bridge (jsbridge.BridgeWebView): messages go out through yy:// URLs.
(function () {
    if (window.WebViewJavascriptBridge) return;
    var sendQueue = [], handlers = {}, callbacks = {}, uid = 1, frame;
    function str(d) { return d == null || typeof d === 'string' ? d : JSON.stringify(d); }
    function doSend(message, callback) {
        if (callback) {
            var id = 'cb_' + (uid++) + '_' + new Date().getTime();
            callbacks[id] = callback;
            message.callbackId = id;
        }
        sendQueue.push(message);
        frame.src = 'yy://__QUEUE_MESSAGE__/';
    }
    window.WebViewJavascriptBridge = {
        registerHandler: function (name, handler) { handlers[name] = handler; },
        callHandler: function (name, data, callback) { doSend({handlerName: name, data: str(data)}, callback); },
        send: function (data, callback) { doSend({data: str(data)}, callback); },
        _fetchQueue: function () {
            var s = JSON.stringify(sendQueue);
            sendQueue = [];
            frame.src = 'yy://return/_fetchQueue/' + encodeURIComponent(s);
        },
        _handleMessageFromNative: function (json) {
            var m = JSON.parse(json), reply = function () {};
            if (m.responseId) {
                var f = callbacks[m.responseId];
                delete callbacks[m.responseId];
                if (f) f(m.responseData);
                return;
            }
            if (m.callbackId) {
                var id = m.callbackId;
                reply = function (data) { doSend({responseId: id, responseData: str(data)}); };
            }
            var handler = handlers[m.handlerName];
            if (handler) handler(m.data, reply);
        }
    };
    frame = document.createElement('iframe');
    frame.style.display = 'none';
    document.documentElement.appendChild(frame);
    var e = document.createEvent('Events');
    e.initEvent('WebViewJavascriptBridgeReady');
    document.dispatchEvent(e);
})();
