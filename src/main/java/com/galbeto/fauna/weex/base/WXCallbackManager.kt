/*
 * Holds one process-wide net-error listener: callers register it, report failures through
 * notifyNetError, and later clear it. A new registration replaces the earlier one.
 */
package com.galbeto.fauna.weex.base

import com.galbeto.fauna.weex.bean.NetErrorRequestParam

class WXCallbackManager  {

    private var netErrorCallback: WXCallbacks.NetErrorCallback? = null

    companion object {
        val instance: WXCallbackManager by lazy {
            Holder.manager
        }
    }

    fun setNetErrorCallback(netErrorCallback: WXCallbacks.NetErrorCallback) {
        this.netErrorCallback = netErrorCallback
    }

    /**
     * A null param is dropped. A report made while no listener is registered is also lost.
     */
    fun notifyNetError(param: NetErrorRequestParam?) {
        if (param == null) {
            return
        }
        netErrorCallback?.onNetError(param)
    }

    fun clearNetErrorCallback() {
        netErrorCallback = null
    }

    // Holds the single shared manager instance
    private object Holder {
        val manager = WXCallbackManager()
    }
}
