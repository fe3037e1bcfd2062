package com.galbeto.fauna.broadcastlive.callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the floating live window's show/hide requests from the app's screens to the window's
 * service. The live screen itself turns the requests off while it is in front.
 */
public class CallbackManager {
    private static final CallbackManager instance = new CallbackManager();
    private final List<Callbacks.FloatingWindowStateChangeListener> listeners = new ArrayList<>();
    private boolean callbackEnabled = true;

    public static CallbackManager getInstance() {
        return instance;
    }

    public synchronized void addListener(Callbacks.FloatingWindowStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(Callbacks.FloatingWindowStateChangeListener listener) {
        listeners.remove(listener);
    }

    /** While disabled, showLiveWindow is ignored; the window's own close still goes through. */
    public void setCallbackEnabled(boolean enabled) {
        callbackEnabled = enabled;
    }

    public void showLiveWindow(boolean show) {
        if (callbackEnabled) {
            notifyFloatingWindowStateChanged(show);
        }
    }

    public void setLiveWindowVisible(boolean visible) {
        showLiveWindow(visible);
    }

    public void notifyFloatingWindowStateChanged(boolean isShowing) {
        List<Callbacks.FloatingWindowStateChangeListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (Callbacks.FloatingWindowStateChangeListener listener : copy) {
            listener.onWindowStateChanged(isShowing);
        }
    }
}
