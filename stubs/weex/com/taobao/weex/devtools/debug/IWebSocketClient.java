// Stand-in for the Weex devtools' IWebSocketClient: the debugger connection.
package com.taobao.weex.devtools.debug;

public interface IWebSocketClient {
    void connect(String wsAddress, WSListener listener);

    void close();

    boolean isOpen();

    void sendMessage(int requestId, String message);

    interface WSListener {
        void onOpen();

        void onMessage(String message);

        void onClose();

        void onFailure(Throwable cause);
    }
}
