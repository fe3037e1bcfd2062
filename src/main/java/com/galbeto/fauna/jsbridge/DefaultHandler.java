package com.galbeto.fauna.jsbridge;

/**
 * 没有注册 handlerName 的 JS 消息由它处理：原样回执，让 JS 端的回调得以结束
 */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack(data);
        }
    }
}
