package com.galbeto.fauna.broadcastlive.callback;

/**
 * Listeners of the live module.
 */
public class Callbacks {

    /** Told when the floating live window should be shown or hidden. */
    public interface FloatingWindowStateChangeListener {
        void onWindowStateChanged(boolean isShowing);
    }
}
