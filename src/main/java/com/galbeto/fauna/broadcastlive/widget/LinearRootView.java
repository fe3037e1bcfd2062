/*
 * Collects double taps over the whole overlay, including taps that land on child views, and runs
 * the Runnable set by setOnDoubleTapListener; with no listener set they are ignored.
 */
package com.galbeto.fauna.broadcastlive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Root of the live room's overlay; tells its listener about double taps anywhere on it.
 */
public class LinearRootView extends LinearLayout {
    private final GestureDetector gestureDetector;
    private Runnable onDoubleTapListener;

    public LinearRootView(Context context) {
        this(context, null);
    }

    public LinearRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.run();
                }
                return true;
            }
        });
    }

    public void setOnDoubleTapListener(Runnable listener) {
        onDoubleTapListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector sees every event here even when a child will handle it; returning super's
        // result means children still get their touches.
        gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of a gesture coming here when no child took the down
        // event, so the second tap reaches the detector.
        return true;
    }
}
