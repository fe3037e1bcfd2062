/*
 * Sets the Weex remote-debug flags and proxy URL, installs the OkHttp-backed socket client for the
 * inspector, then reloads the engine. An empty host leaves everything unchanged.
 */
package com.galbeto.fauna.weex.base

import android.text.TextUtils
import com.taobao.weex.WXEnvironment
import com.taobao.weex.WXSDKEngine
import com.taobao.weex.devtools.WeexInspector
import kotlin.jvm.JvmStatic

class WeexUtil {
  companion object {
    @JvmStatic
    fun configureRemoteDebug(sRemoteDebugMode: Boolean, host: String) {
      if (!TextUtils.isEmpty(host)) {
        WXEnvironment.sRemoteDebugMode = sRemoteDebugMode
        WXEnvironment.sRemoteDebugProxyUrl = host
        WXEnvironment.sDebugServerConnectable = sRemoteDebugMode
        WeexInspector.overrideWebSocketClient(CustomWebSocketClient())
        WXSDKEngine.reload()
      }
    }
  }
}
