// Stand-in for Weex's BasicComponentData: a component's ref, type and attributes.
package com.taobao.weex.ui.action;

import java.util.HashMap;
import java.util.Map;

public class BasicComponentData<T> {
    private final String mRef;
    private final String mComponentType;
    private final Map<String, Object> mAttrs = new HashMap<>();

    public BasicComponentData(String ref, String componentType) {
        mRef = ref;
        mComponentType = componentType;
    }

    public String getRef() {
        return mRef;
    }

    public String getComponentType() {
        return mComponentType;
    }

    public Map<String, Object> getAttrs() {
        return mAttrs;
    }
}
