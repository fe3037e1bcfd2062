// Stand-in for the Weex devtools' WeexInspector: keeps the debug WebSocket client the app supplies.
package com.taobao.weex.devtools;

import com.taobao.weex.devtools.debug.IWebSocketClient;

public class WeexInspector {
    private static IWebSocketClient client;

    public static void overrideWebSocketClient(IWebSocketClient webSocketClient) {
        client = webSocketClient;
    }

    public static IWebSocketClient getWebSocketClient() {
        return client;
    }
}
