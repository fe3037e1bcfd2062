/*
 * Turns Weex remote debugging on or off, but only in debug builds and only when a host is given.
 * It writes the debug flags into WXEnvironment, installs an OkHttp-based WebSocket client for the
 * inspector and reloads the SDK engine. The client forwards socket events to the inspector's
 * WSListener. Its webSocket field is the shared state that isOpen, sendMessage and close read.
 */
package com.galbeto.fauna.kotlin.deprecated

import android.text.TextUtils
import com.taobao.weex.WXEnvironment
import com.taobao.weex.WXSDKEngine
import com.taobao.weex.devtools.WeexInspector
import com.taobao.weex.devtools.debug.IWebSocketClient
import com.galbeto.fauna.config.BuildInfo
import com.galbeto.fauna.util.ULog
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

@Deprecated("split")
class WeexUtil{

    companion object {

        /**
         * 打开关闭debug
         */
        @JvmStatic
        fun enableRemoteDebug(sRemoteDebugMode: Boolean, host: String) {
            // TextUtils.isEmpty is true for both null and "", so an absent host leaves every
            // setting untouched.
            if (BuildInfo.DEBUG && !TextUtils.isEmpty(host)) {
                ULog.i("======================host : $host ; enable: $sRemoteDebugMode")
                WXEnvironment.sRemoteDebugMode = sRemoteDebugMode
                WXEnvironment.sRemoteDebugProxyUrl = host
                WXEnvironment.sDebugServerConnectable = sRemoteDebugMode
                // The flags and the client are set before the reload, so they are in place when it
                // runs.
                WeexInspector.overrideWebSocketClient(CustomWebSocketClient())
                WXSDKEngine.reload()
            }
        }
        class CustomWebSocketClient : IWebSocketClient {
            /**
             * Shared by the listener callbacks and the send and close methods. While it is null,
             * sendMessage and close do nothing.
             */
            var webSocket: WebSocket? = null

            override fun connect(wsAddress: String?, wsListener: IWebSocketClient.WSListener?) {
                val httpClientBuilder = OkHttpClient.Builder()
                // Each connect call builds its own client with 5-second connect, read and write
                // timeouts.
                httpClientBuilder.connectTimeout(5L, TimeUnit.SECONDS).readTimeout(5L, TimeUnit.SECONDS).writeTimeout(5L, TimeUnit.SECONDS)
                val client = httpClientBuilder.build()
                val request = Request.Builder().url(wsAddress).build()
                client.newWebSocket(request, object : WebSocketListener() {
                    override fun onOpen(webSocket: WebSocket?, response: Response?) {
                        super.onOpen(webSocket, response)
                        // isOpen becomes true only once this assignment runs. Closing or failure
                        // resets it.
                        this@CustomWebSocketClient.webSocket = webSocket
                        if (wsListener != null) wsListener.onOpen()
                    }


                    override fun onMessage(webSocket: WebSocket?, text: String?) {
                        super.onMessage(webSocket, text)
                        if (wsListener != null) wsListener.onMessage(text)
                    }

                    override fun onClosing(webSocket: WebSocket?, code: Int, reason: String?) {
                        super.onClosing(webSocket, code, reason)
                        // The peer's code may be one that must not be sent back (1005 when its
                        // close frame had none), so the answer is a normal closure.
                        webSocket?.close(1000, "Normal closure")
                    }

                    override fun onClosed(webSocket: WebSocket?, code: Int, reason: String?) {
                        super.onClosed(webSocket, code, reason)
                        this@CustomWebSocketClient.webSocket = null
                        if (wsListener != null) wsListener.onClose()
                    }

                    override fun onFailure(webSocket: WebSocket?, t: Throwable?, response: Response?) {
                        super.onFailure(webSocket, t, response)
                        this@CustomWebSocketClient.webSocket = null
                        if (wsListener != null) wsListener.onFailure(t)
                    }
                })

            }

            /**
             * requestId is not used. The message goes out as a text frame on the current socket,
             * if there is one.
             */
            override fun sendMessage(requestId: Int, message: String?) {
                try {
                    webSocket?.send(message)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }

            /**
             * This only starts the close handshake. The field stays set until onClosed or
             * onFailure clears it, so isOpen stays true in between.
             */
            override fun close() {
                try {
                    webSocket?.close(1000, "Normal closure")
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }

            override fun isOpen(): Boolean {
                return webSocket != null
            }
        }

    }


}
