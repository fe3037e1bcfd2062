// Stand-in for the Weex devtools' binary WebSocket frame report.
package com.taobao.weex.devtools.inspector.network;

import android.util.Base64;

public class SimpleBinaryInspectorWebSocketFrame implements NetworkEventReporter.InspectorWebSocketFrame {
    private final String requestId;
    private final byte[] payload;

    public SimpleBinaryInspectorWebSocketFrame(String requestId, byte[] payload) {
        this.requestId = requestId;
        this.payload = payload;
    }

    @Override
    public String requestId() {
        return requestId;
    }

    @Override
    public String payloadData() {
        // Base64 here; Stetho-based devtools decode binary payloads as UTF-8 text.
        return payload == null ? null : Base64.encodeToString(payload, Base64.NO_WRAP);
    }
}
