/*
 * Scroll view that passes each scroll position change to one optional ScrollListener.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position to a ScrollListener.
 */
public class MyScrollView extends ScrollView {

    public interface ScrollListener {
        void onScrolled(ScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private ScrollListener scrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(ScrollListener listener) {
        // Holds one listener at a time: a later call replaces it, and null stops the reports.
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The framework handling runs first; then the listener gets this view with the new and
        // previous x and y offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }
}
