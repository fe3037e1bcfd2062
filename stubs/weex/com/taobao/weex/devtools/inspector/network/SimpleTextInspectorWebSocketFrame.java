// Stand-in for the Weex devtools' text WebSocket frame report.
package com.taobao.weex.devtools.inspector.network;

public class SimpleTextInspectorWebSocketFrame implements NetworkEventReporter.InspectorWebSocketFrame {
    private final String requestId;
    private final String payload;

    public SimpleTextInspectorWebSocketFrame(String requestId, String payload) {
        this.requestId = requestId;
        this.payload = payload;
    }

    @Override
    public String requestId() {
        return requestId;
    }

    @Override
    public String payloadData() {
        return payload;
    }
}
