package com.galbeto.fauna.jsbridge;

/**
 * 处理 JS 端发来的消息，通过 function 把结果回给 JS
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
