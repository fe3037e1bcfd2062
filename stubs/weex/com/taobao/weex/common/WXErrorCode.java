// Stand-in for Weex's WXErrorCode: the render failure codes the app tells apart.
package com.taobao.weex.common;

public enum WXErrorCode {
    WX_DEGRAD_ERR_INSTANCE_CREATE_FAILED("-1001"),
    WX_DEGRAD_ERR_NETWORK_BUNDLE_DOWNLOAD_FAILED("-1002");

    public final String errorCode;

    WXErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
