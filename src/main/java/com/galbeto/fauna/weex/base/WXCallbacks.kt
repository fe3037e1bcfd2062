/*
 * Declares the listener interface that receives details of failed network requests.
 */
package com.galbeto.fauna.weex.base

import com.galbeto.fauna.weex.bean.NetErrorRequestParam

class WXCallbacks {

    interface NetErrorCallback {
        fun onNetError(param: NetErrorRequestParam?)
    }
}
