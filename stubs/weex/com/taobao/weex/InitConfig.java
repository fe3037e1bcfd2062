// Stand-in for Weex's InitConfig: the adapters handed to the engine at start.
package com.taobao.weex;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.appfram.websocket.IWebSocketAdapterFactory;

/**
 * Keeps only image and web-socket adapters; Weex's InitConfig also carries others, such as an HTTP
 * adapter.
 */
public class InitConfig {
    private final IWXImgLoaderAdapter imgAdapter;
    private final IWebSocketAdapterFactory webSocketAdapterFactory;

    private InitConfig(Builder builder) {
        imgAdapter = builder.imgAdapter;
        webSocketAdapterFactory = builder.webSocketAdapterFactory;
    }

    public IWXImgLoaderAdapter getImgAdapter() {
        return imgAdapter;
    }

    public IWebSocketAdapterFactory getWebSocketAdapterFactory() {
        return webSocketAdapterFactory;
    }

    public static class Builder {
        private IWXImgLoaderAdapter imgAdapter;
        private IWebSocketAdapterFactory webSocketAdapterFactory;

        public Builder setImgAdapter(IWXImgLoaderAdapter adapter) {
            imgAdapter = adapter;
            return this;
        }

        public Builder setWebSocketAdapterFactory(IWebSocketAdapterFactory factory) {
            webSocketAdapterFactory = factory;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(this);
        }
    }
}
