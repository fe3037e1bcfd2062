package com.galbeto.fauna.jsbridge;

/**
 * 接收 JS 端回传的数据
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
