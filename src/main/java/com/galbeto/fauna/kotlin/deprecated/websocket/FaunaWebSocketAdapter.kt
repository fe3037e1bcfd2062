/*
 * Bridges Weex's WebSocket module onto OkHttp. connect opens a socket asynchronously, then OkHttp
 * callbacks are forwarded to the Weex EventListener and mirrored to a WSEventReporter for the
 * devtools inspector. Text frames reach both, while binary frames reach only the inspector.
 * connect must run first, since it stores the listener and reporter that the other methods use.
 */
package com.galbeto.fauna.kotlin.deprecated.websocket

import com.taobao.weex.appfram.websocket.IWebSocketAdapter
import com.taobao.weex.appfram.websocket.IWebSocketAdapter.EventListener
import com.taobao.weex.appfram.websocket.WebSocketCloseCodes
import java.io.EOFException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

@Deprecated(
  message = "split",
)
class FaunaWebSocketAdapter: IWebSocketAdapter {

  /**
   * Set only in onOpen and cleared on closing or failure; send reports not ready while it is null.
   */
  private var webSocket: WebSocket? = null

  private var eventListener: EventListener? = null

  private var eventReporter: WSEventReporter? = null

  override fun close(code: Int, reason: String?) {
    try {
      webSocket?.close(code, reason)
    } catch (e: Exception) {
      e.printStackTrace()
      reportError(e.message)
    }
  }

  override fun connect(url: String?, protocol: String?, listener: EventListener?) {
    eventListener = listener

    // create() builds a second instance, so each connect draws two ids and keeps the later one;
    // with no earlier reporter the first connection reports under "1".
    eventReporter = WSEventReporter().create()

    val client = OkHttpClient
      .Builder()
      .build();

    val builder = Request.Builder();

    if (protocol != null) {
      builder.addHeader("Sec-WebSocket-Protocol", protocol);
    }

    // A null or malformed URL throws here, out of connect, before anything is reported.
    builder.url(url);

    eventReporter?.reportCreated(url!!)

    val request = builder.build()
    // Only the optional subprotocol header exists at this point, so the map holds zero or one
    // entry.
    val headers = request.headers()
    val reqHeaderMap = mutableMapOf<String, String>()
    for (key in headers.names()) {
      reqHeaderMap[key] = headers[key].toString()
    }
    eventReporter?.reportHandshakeRequest(reqHeaderMap, null)

    client.newWebSocket(
      request,
      object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket?, response: Response?) {
          super.onOpen(webSocket, response)

          // Stored before onOpen fires so that a listener sending from its open handler finds the
          // socket ready.
          this@FaunaWebSocketAdapter.webSocket = webSocket
          eventListener?.onOpen()

          val resHeaders = response?.headers()
          val resHeaderMap = mutableMapOf<String, String>()
          resHeaders?.let {
            for (key in it.names()) {
              resHeaderMap[key] = it[key].toString()
            }
          }

          // Depends on reportHandshakeRequest having run in connect, since this report reads the
          // request stored there.
          eventReporter?.reportHandshakeResponse(
            response!!.code(),
            Status().getPhrase(response.code().toString()),
            resHeaderMap
          )
        }

        override fun onMessage(webSocket: WebSocket?, text: String?) {
          super.onMessage(webSocket, text)
          eventListener?.onMessage(text)
          eventReporter?.reportFrameReceived(text)
        }

        override fun onMessage(webSocket: WebSocket?, bytes: ByteString?) {
          super.onMessage(webSocket, bytes)
          eventReporter?.reportBinaryFrameReceived(bytes?.toByteArray())
        }

        override fun onClosing(webSocket: WebSocket?, code: Int, reason: String?) {
          super.onClosing(webSocket, code, reason)
          // Cleared first so that later sends report not ready; the normal-close reply completes
          // the closing handshake, while the listener gets the peer's code and reason.
          this@FaunaWebSocketAdapter.webSocket = null
          webSocket?.close(WebSocketCloseCodes.CLOSE_NORMAL.code, null)
          eventListener?.onClose(code, reason, true)
          eventReporter?.reportClosed()
        }

        override fun onFailure(webSocket: WebSocket?, t: Throwable?, response: Response?) {
          super.onFailure(webSocket, t, response)
          this@FaunaWebSocketAdapter.webSocket = null
          t?.printStackTrace()

          // an EOF from the peer is treated as a normal close
          if (
            t is EOFException
          ) {
            eventListener?.onClose(
              WebSocketCloseCodes.CLOSE_NORMAL.code,
              WebSocketCloseCodes.CLOSE_NORMAL.name,
              true)
            eventReporter?.reportClosed()
          } else {
            // Any other failure, including a null throwable, reaches the listener as an error.
            eventListener?.onError(t?.message)
            eventReporter?.reportFrameError(t?.message)
          }
        }
      })
  }

  /**
   * Unlike close, failures here are only printed and never reach the listener.
   */
  override fun destroy() {
    try {
      webSocket?.close(
        WebSocketCloseCodes.CLOSE_GOING_AWAY.code,
        WebSocketCloseCodes.CLOSE_GOING_AWAY.name)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun send(data: String?) {
    // Read once into a local so that a concurrent clear cannot null it mid-call.
    val socket = webSocket
    if (socket != null) {
      try {
        // OkHttp returns false once the socket is closing or its outgoing queue is full.
        if (!socket.send(data)) {
          reportError("WebSocket is closed")
        }
      } catch (e: Exception) {
        e.printStackTrace()
        reportError(e.message)
        eventReporter?.reportFrameError(e.message)
      }
    } else {
      reportError("WebSocket is not ready")
    }
  }

  private fun reportError(msg: String?) {
    eventListener?.onError(msg)
  }
}
