/*
 * Base class for Weex modules. Both script-callable methods, async and sync, forward to
 * handleEvent, so a subclass implements one dispatcher for every event name.
 */
package com.galbeto.fauna.weex.base

import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule

abstract class WeexModule : WXModule() {

    abstract fun handleEvent(eventName: String?, params: Map<String, *>?, callback: JSCallback? = null)

    @JSMethod
    fun async(eventName: String, params: Map<String, *>, callback: JSCallback) {
        handleEvent(eventName, params, callback)
    }

    @JSMethod
    fun sync(eventName: String, params: Map<String, *>) {
        // No callback is passed here, so handleEvent receives its default of null.
        handleEvent(eventName, params)
    }
}
