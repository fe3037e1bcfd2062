/*
 * Adapts an OkHttp WebSocket to the Weex devtools IWebSocketClient interface. connect builds a
 * client with 5-second timeouts, opens a socket and forwards open, message, close and failure
 * events to the given WSListener. The webSocket field is set only when the socket opens and is
 * cleared on close or failure. So isOpen is true only between those events, and sendMessage and
 * close do nothing outside them.
 */
package com.galbeto.fauna.weex.base

import com.taobao.weex.devtools.debug.IWebSocketClient
import com.taobao.weex.devtools.debug.IWebSocketClient.WSListener
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class CustomWebSocketClient : IWebSocketClient {
  var webSocket: WebSocket? = null

  override fun close() {
    try {
      webSocket?.close(1000, "Normal closure")
    } catch (e: IOException) {
      e.printStackTrace()
    }
  }

  override fun connect(wsAddress: String?, wsListener: WSListener?) {
    // A null address returns at once, so the listener never gets any callback.
    wsAddress ?: return
    val builder = OkHttpClient.Builder()
    builder.connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS)

    builder.build().newWebSocket(Request.Builder().url(wsAddress).build(), object : WebSocketListener() {
      override fun onOpen(webSocket: WebSocket?, response: Response?) {
        super.onOpen(webSocket, response)
        this@CustomWebSocketClient.webSocket = webSocket
        wsListener?.onOpen()
      }

      override fun onMessage(webSocket: WebSocket?, text: String?) {
        super.onMessage(webSocket, text)
        wsListener?.onMessage(text)
      }

      // Close callback (code, reason)
      override fun onClosed(webSocket: WebSocket?, code: Int, reason: String?) {
        super.onClosed(webSocket, code, reason)
        // The identity check keeps a late close from an older socket from clearing a newer
        // connection's field.
        if (this@CustomWebSocketClient.webSocket === webSocket) this@CustomWebSocketClient.webSocket = null
        wsListener?.onClose()
      }

      override fun onFailure(webSocket: WebSocket?, t: Throwable?, response: Response?) {
        super.onFailure(webSocket, t, response)
        if (this@CustomWebSocketClient.webSocket === webSocket) this@CustomWebSocketClient.webSocket = null
        wsListener?.onFailure(t)
      }
    })
  }

  override fun isOpen(): Boolean {
    return webSocket != null
  }

  /**
   * requestId is ignored, and a null message or unopened socket drops the message silently.
   */
  override fun sendMessage(requestId: Int, message: String?) {
    try {
      message?:return
      webSocket?.send(message)
    } catch (e: IOException) {
      e.printStackTrace()
    }
  }
}
