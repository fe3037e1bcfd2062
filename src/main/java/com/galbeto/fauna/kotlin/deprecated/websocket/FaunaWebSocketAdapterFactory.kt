/*
 * Gives Weex a fresh FaunaWebSocketAdapter per request, so connections never share socket,
 * listener or reporter state.
 */
package com.galbeto.fauna.kotlin.deprecated.websocket

import com.taobao.weex.appfram.websocket.IWebSocketAdapter
import com.taobao.weex.appfram.websocket.IWebSocketAdapterFactory

@Deprecated(
  message = "split",
)
class FaunaWebSocketAdapterFactory: IWebSocketAdapterFactory {
  override fun createWebSocketAdapter(): IWebSocketAdapter {
    return FaunaWebSocketAdapter()
  }
}
