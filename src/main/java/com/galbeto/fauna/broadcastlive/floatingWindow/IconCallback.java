package com.galbeto.fauna.broadcastlive.floatingWindow;

import android.view.View;

/**
 * Events of a Magnet floating icon; implementers override the ones they need.
 */
public interface IconCallback {
    /** The icon was flung onto the remove area. */
    default void onFlingAway() {
    }

    default void onMove(float x, float y) {
    }

    default void onIconClick(View icon, float iconXPose, float iconYPose) {
        onWindowClick(icon, iconXPose, iconYPose);
    }

    default void onWindowClick(View icon, float iconXPose, float iconYPose) {
    }

    default void onIconDestroyed() {
    }

    /** The icon was added to the window manager. */
    default void onAttached() {
    }

    /** The icon asks to be closed for good. */
    default void close() {
    }
}
