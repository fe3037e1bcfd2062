// Stand-in for Weex's WXComponent: a native view a page places; keeps its data, host view and events.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.action.BasicComponentData;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance mInstance;
    private final WXVContainer mParent;
    private final BasicComponentData mBasicComponentData;
    private final Set<String> mEvents = new HashSet<>();
    private T mHost;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        mInstance = instance;
        mParent = parent;
        mBasicComponentData = basicComponentData;
    }

    @SuppressWarnings("unchecked")
    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        this(instance, parent, new BasicComponentData(dom.getRef(), null));
        mBasicComponentData.getAttrs().putAll(dom.getAttrs());
    }

    protected abstract T initComponentHostView(Context context);

    /** Builds the host view and applies the attributes it was given. */
    @SuppressWarnings("unchecked")
    public T createView() {
        if (mHost == null) {
            mHost = initComponentHostView(getContext());
            for (Object e : mBasicComponentData.getAttrs().entrySet()) {
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) e;
                // Only setProperty sees each attribute here; real Weex then calls the
                // @WXComponentProp setter when it returns false.
                setProperty(entry.getKey(), entry.getValue());
            }
            bindData(this);
        }
        return mHost;
    }

    public T getHostView() {
        return mHost;
    }

    public Context getContext() {
        return mInstance.getContext();
    }

    public WXSDKInstance getInstance() {
        return mInstance;
    }

    public String getInstanceId() {
        return mInstance.getInstanceId();
    }

    public String getRef() {
        return mBasicComponentData.getRef();
    }

    public WXVContainer getParent() {
        return mParent;
    }

    public BasicComponentData getBasicComponentData() {
        return mBasicComponentData;
    }

    public void addEvent(String type) {
        mEvents.add(type);
    }

    public boolean containsEvent(String type) {
        return mEvents.contains(type);
    }

    public void bindData(WXComponent<?> component) {
    }

    /**
     * Fires nothing here; real Weex sends the appear or disappear event when one is registered.
     */
    public void notifyAppearStateChange(String wxEventType, String direction) {
    }

    /**
     * Handles no key here; real Weex's version applies common attributes such as opacity and
     * background color.
     */
    protected boolean setProperty(String key, Object param) {
        return false;
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void destroy() {
        mHost = null;
    }
}
