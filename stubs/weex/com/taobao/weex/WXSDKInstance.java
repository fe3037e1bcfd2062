// Stand-in for Weex's WXSDKInstance: a page instance; without a JS engine it shows the page it was given as plain text.
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXErrorCode;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.ui.component.WXComponent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    public static final String ACTION_DEBUG_INSTANCE_REFRESH = "DEBUG_INSTANCE_REFRESH";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<String, WXSDKInstance> LIVE = new HashMap<>();

    private final Context mContext;
    private final String mInstanceId = String.valueOf(NEXT_ID.getAndIncrement());
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Map<String, List<JSCallback>> mEventListeners = new HashMap<>();
    private IWXRenderListener mRenderListener;
    private RenderContainer mRenderContainer;
    private NestedInstanceInterceptor mNestedInstanceInterceptor;
    private WXRenderStrategy mRenderStrategy = WXRenderStrategy.APPEND_ASYNC;
    private WXComponent mRootComponent;
    private String mBundleUrl;
    private boolean mTrackComponent;
    private boolean mDestroyed;

    public WXSDKInstance(Context context) {
        mContext = context;
        synchronized (LIVE) {
            LIVE.put(mInstanceId, this);
        }
    }

    static WXSDKInstance byId(String id) {
        synchronized (LIVE) {
            return LIVE.get(id);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void setRenderContainer(RenderContainer container) {
        mRenderContainer = container;
    }

    public void setNestedInstanceInterceptor(NestedInstanceInterceptor interceptor) {
        mNestedInstanceInterceptor = interceptor;
    }

    public void setTrackComponent(boolean track) {
        mTrackComponent = track;
    }

    public void setBundleUrl(String url) {
        mBundleUrl = url;
    }

    public String getBundleUrl() {
        return mBundleUrl;
    }

    public WXRenderStrategy getRenderStrategy() {
        return mRenderStrategy;
    }

    public WXComponent getRootComponent() {
        return mRootComponent;
    }

    public void setRootComponent(WXComponent component) {
        mRootComponent = component;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    /** Shows the given page (its name and source) and reports the render to the listener. */
    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy strategy) {
        if (strategy != null) {
            mRenderStrategy = strategy;
        }
        if (template == null || template.isEmpty()) {
            fail(WXErrorCode.WX_DEGRAD_ERR_INSTANCE_CREATE_FAILED, "empty template for " + pageName);
            return;
        }
        // options and jsonInitData are ignored in this stub, while Weex hands them to the page's
        // script.
        final String text = (pageName == null || pageName.isEmpty() ? "" : pageName + "\n") + template;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                show(text);
            }
        });
    }

    /** Reads the bundle at a file path or http(s) address off the main thread, then renders it. */
    public void renderByUrl(final String pageName, final String url, final Map<String, Object> options,
                            final String jsonInitData, final WXRenderStrategy strategy) {
        mBundleUrl = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String template;
                try {
                    template = load(url);
                } catch (Exception e) {
                    mMain.post(new Runnable() {
                        @Override
                        public void run() {
                            fail(WXErrorCode.WX_DEGRAD_ERR_NETWORK_BUNDLE_DOWNLOAD_FAILED, url + ": " + e);
                        }
                    });
                    return;
                }
                render(pageName == null || pageName.isEmpty() ? url : pageName, template, options, jsonInitData, strategy);
            }
        }, "weex-bundle").start();
    }

    private static String load(String url) throws Exception {
        InputStream in;
        // Fetched directly with HttpURLConnection and fixed timeouts, while Weex downloads bundles
        // through its HTTP adapter.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(new File(url.startsWith("file://") ? url.substring(7) : url));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private void show(String text) {
        if (mDestroyed) {
            return;
        }
        TextView page = new TextView(mContext);
        page.setText(text);
        ScrollView scroll = new ScrollView(mContext);
        scroll.addView(page);
        View root = scroll;
        if (mRenderContainer != null) {
            mRenderContainer.removeAllViews();
            mRenderContainer.addView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            root = mRenderContainer;
        }
        if (mRenderListener != null) {
            mRenderListener.onViewCreated(this, root);
            // Reported right after the view is added, before any layout pass, so width and height
            // are usually 0 here, unlike Weex, which reports the rendered size.
            mRenderListener.onRenderSuccess(this, root.getWidth(), root.getHeight());
        }
    }

    private void fail(WXErrorCode code, String msg) {
        if (!mDestroyed && mRenderListener != null) {
            mRenderListener.onException(this, code.errorCode, msg);
        }
    }

    /** What a page's script would register to hear global events and component events (keyed by ref + type). */
    public void addEventListener(String key, JSCallback callback) {
        List<JSCallback> list = mEventListeners.get(key);
        if (list == null) {
            mEventListeners.put(key, list = new ArrayList<>());
        }
        list.add(callback);
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        dispatch(eventName, params);
    }

    public void fireEvent(String ref, String type, Map<String, Object> params) {
        fireEvent(ref, type, params, null);
    }

    /**
     * domChanges is ignored in this stub, and the event only reaches callbacks added through
     * addEventListener under ref + "/" + type, while Weex sends it to the page's script.
     */
    public void fireEvent(String ref, String type, Map<String, Object> params, Map<String, Object> domChanges) {
        dispatch(ref + "/" + type, params);
    }

    private void dispatch(String key, Map<String, Object> params) {
        List<JSCallback> list = mEventListeners.get(key);
        if (list != null) {
            for (JSCallback callback : new ArrayList<>(list)) {
                callback.invokeAndKeepAlive(params);
            }
        }
    }

    public void onActivityCreate() {
    }

    public void onActivityResume() {
        if (mRootComponent != null) {
            mRootComponent.onActivityResume();
        }
    }

    public void onActivityPause() {
        if (mRootComponent != null) {
            mRootComponent.onActivityPause();
        }
    }

    public void onActivityStop() {
        if (mRootComponent != null) {
            mRootComponent.onActivityStop();
        }
    }

    public void onActivityDestroy() {
        destroy();
    }

    public void destroy() {
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        if (mRootComponent != null) {
            mRootComponent.destroy();
        }
        mEventListeners.clear();
        synchronized (LIVE) {
            LIVE.remove(mInstanceId);
        }
    }

    public interface NestedInstanceInterceptor {
        void onCreateNestInstance(WXSDKInstance instance, NestedContainer container);
    }
}
