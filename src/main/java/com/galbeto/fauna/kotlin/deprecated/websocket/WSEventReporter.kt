/*
 * Mirrors one WebSocket connection into the Weex devtools network inspector. Each instance takes
 * an id from RequestIdGenerator at construction and tags every created, handshake, frame, error
 * and closed event with it. When NetworkEventReporterManager returns no reporter, every call does
 * nothing. reportHandshakeRequest must precede reportHandshakeResponse, because the response
 * carries the stored request as its request headers.
 */
package com.galbeto.fauna.kotlin.deprecated.websocket

import com.taobao.weex.devtools.inspector.network.NetworkEventReporter.InspectorHeaders
import com.taobao.weex.devtools.inspector.network.NetworkEventReporter.InspectorWebSocketRequest
import com.taobao.weex.devtools.inspector.network.NetworkEventReporter.InspectorWebSocketResponse
import com.taobao.weex.devtools.inspector.network.NetworkEventReporterManager
import com.taobao.weex.devtools.inspector.network.SimpleBinaryInspectorWebSocketFrame
import com.taobao.weex.devtools.inspector.network.SimpleTextInspectorWebSocketFrame

/**
 * Reports WebSocket events to the Weex devtools network inspector.
 */
@Deprecated(
  message = "split",
)
class WSEventReporter {

  /**
   * Set by reportHandshakeRequest and read only in reportHandshakeResponse when a reporter exists;
   * reading it while unset throws UninitializedPropertyAccessException.
   */
  private lateinit var request: WSRequest

  private val requestId: String

  private val networkReporter = NetworkEventReporterManager.get()

  constructor() {
    requestId = RequestIdGenerator.nextId().toString()
  }

  fun reportCreated(url: String) {
    networkReporter?.webSocketCreated(requestId, url)
  }

  /**
   * Returns a new instance with its own id; nothing from this instance carries over.
   */
  fun create(): WSEventReporter {
    return WSEventReporter()
  }

  fun reportFrameReceived(text: String?) {
    networkReporter?.webSocketFrameReceived(SimpleTextInspectorWebSocketFrame(requestId, text))
  }

  fun reportFrameSent(text: String) {
    networkReporter?.webSocketFrameSent(SimpleTextInspectorWebSocketFrame(requestId, text))
  }

  fun reportClosed() {
    networkReporter?.webSocketClosed(requestId)
  }

  fun reportBinaryFrameSent(bytes: ByteArray) {
    networkReporter?.webSocketFrameSent(SimpleBinaryInspectorWebSocketFrame(requestId, bytes))
  }

  /**
   * Also keeps the request so that the later handshake response can point back to it.
   */
  fun reportHandshakeRequest(reqHeaders: Map<String, String>, reqFriendlyName: String?) {
    request = WSRequest(requestId, reqFriendlyName, reqHeaders)

    networkReporter?.webSocketWillSendHandshakeRequest(request)
  }

  fun reportFrameError(errorMsg: String?) {
    networkReporter?.webSocketFrameError(requestId, errorMsg)
  }

  fun reportHandshakeResponse(
    statusCode: Int,
    reasonPhrase: String,
    resHeaders: Map<String, String>) {
    networkReporter?.let {
      val response = WSResponse(
        requestId,
        statusCode,
        reasonPhrase,
        resHeaders,
        request
      )

      it.webSocketHandshakeResponseReceived(response)
    }
  }

  fun reportBinaryFrameReceived(bytes: ByteArray?) {
    networkReporter?.webSocketFrameReceived(SimpleBinaryInspectorWebSocketFrame(requestId, bytes))
  }

  /**
   * When no friendly name is given, one is built from the id, e.g. id "1" gives "WS Connection1",
   * so friendlyName() never sees null.
   */
  class WSRequest(
    private val id: String,
    private var friendlyName: String?,
    private val headers: Map<String, String>
  ) : WSHeaderCommon(), InspectorWebSocketRequest{

    init {
      addHeaders(headers)

      if (friendlyName == null) {
        friendlyName = "WS Connection" + id
      }
    }

    override fun friendlyName(): String {
      return friendlyName!!
    }

    override fun id(): String {
      return id
    }
  }

  /**
   * Keeps headers as an ordered list of pairs, duplicates included; the index accessors throw for
   * indexes outside 0 until headerCount().
   */
  open class WSHeaderCommon: InspectorHeaders {

    private var HEADER_PAIRS: MutableList<Pair<String, String>> = ArrayList()

    fun addHeader(key: String, value: String) {
      HEADER_PAIRS.add(key to value)
    }

    fun addHeaders(headers: Map<String, String>) {
      for ((key, value) in headers) {
        HEADER_PAIRS.add(key to value)
      }
    }

    /**
     * Returns the value of the earliest pair whose name matches exactly, case included; a null
     * name matches no stored key and yields null.
     */
    override fun firstHeaderValue(name: String?): String? {
      for ((_, second) in HEADER_PAIRS.filter {
          it.first == name
        }) {
        return second
      }

      return null
    }

    override fun headerCount(): Int {
      return HEADER_PAIRS.size
    }

    override fun headerName(index: Int): String {
      return HEADER_PAIRS[index].first
    }

    override fun headerValue(index: Int): String {
      return HEADER_PAIRS[index].second
    }
  }

  /**
   * Its own list holds only the response headers; request headers are served by the WSRequest
   * passed in.
   */
  class WSResponse(
    private val requestId: String,
    private val statusCode: Int,
    private val reasonPhrase: String,
    private val responseHeaders: Map<String, String>,
    private val requestHeaderInfo: WSHeaderCommon,
  ) : WSHeaderCommon(), InspectorWebSocketResponse{

    init {
      addHeaders(responseHeaders)
    }

    override fun reasonPhrase(): String {
      return reasonPhrase
    }

    override fun requestHeaders(): InspectorHeaders? {
      return requestHeaderInfo
    }

    override fun requestId(): String {
      return requestId
    }

    override fun statusCode(): Int {
      return statusCode
    }
  }
}
