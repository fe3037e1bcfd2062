/*
 * Adapts the IM SDK's send-message callback to Weex. Success reports {success: true} to
 * JavaScript, and an error reports {success: false, desc: errorMessage}. With a null callback,
 * neither path reports anything.
 */
package com.galbeto.fauna.kotlin.weex

import com.taobao.weex.bridge.JSCallback
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMValueCallBack

class RealSendMessageCallback(private val callback: JSCallback?) : TIMValueCallBack<TIMMessage> {

    override fun onSuccess(timMessage: TIMMessage?) {
        if(callback != null) {
            callback.invoke(HashMap<String, Any>().apply {
                this["success"] = true
            })
        }
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        val args = "send message failed. code: " + errorCode + "; error message : " + errorMessage;
        if(callback != null) {
            callback.invoke(HashMap<String, Any>().apply {
                this["success"] = false
                this["desc"] = errorMessage
            })
        }
    }
}
