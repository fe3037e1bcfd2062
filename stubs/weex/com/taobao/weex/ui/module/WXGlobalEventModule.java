// Stand-in for Weex's built-in "globalEvent" module: a page's script listens here for the app's global events.
package com.taobao.weex.ui.module;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class WXGlobalEventModule extends WXModule {
    @JSMethod
    public void addEventListener(String eventName, JSCallback callback) {
        if (mWXSDKInstance != null && eventName != null && callback != null) {
            mWXSDKInstance.addEventListener(eventName, callback);
        }
    }
}
