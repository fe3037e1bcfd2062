// Stand-in for Weex's WXSDKManager: finds live instances by id.
package com.taobao.weex;

import java.util.Map;

public class WXSDKManager {
    private static final WXSDKManager INSTANCE = new WXSDKManager();

    public static WXSDKManager getInstance() {
        return INSTANCE;
    }

    public WXSDKInstance getSDKInstance(String instanceId) {
        return WXSDKInstance.byId(instanceId);
    }

    public void fireEvent(String instanceId, String ref, String type, Map<String, Object> params,
                          Map<String, Object> domChanges) {
        // Fires synchronously here; real Weex posts it through its JS bridge.
        WXSDKInstance instance = WXSDKInstance.byId(instanceId);
        if (instance != null) {
            instance.fireEvent(ref, type, params, domChanges);
        }
    }
}
