/*
 * Hides a floating action button by animating it down past the bottom edge while content scrolls
 * down, and brings it back when content scrolls up. CoordinatorLayout calls onStartNestedScroll,
 * which opts in to vertical nested scrolls only. It then calls onNestedScroll with the pixels the
 * scrolling view consumed.
 */
package com.galbeto.fauna.widget.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Slides the floating action button out while the content scrolls down and back in when it scrolls up.
 */
public class FABBehavior extends FloatingActionButton.Behavior {

    /**
     * This two-argument constructor lets the behavior be named in a layout attribute; the
     * attributes themselves are not read.
     */
    public FABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, FloatingActionButton child, View directTarget, View target, int axes, int type) {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout parent, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Only consumed distance counts, so a scroll pressed against its limit consumes nothing
        // and leaves the button where it is.
        if (dyConsumed > 0) {
            animateOut(child);
        } else if (dyConsumed < 0) {
            animateIn(child);
        }
    }

    private void animateOut(FloatingActionButton fab) {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
        // Moving down by its height plus its bottom margin puts the button just below the parent's
        // bottom edge. Each call starts the same 200 ms animation again.
        fab.animate().translationY(fab.getHeight() + lp.bottomMargin).setDuration(200).start();
    }

    public void animateIn(FloatingActionButton fab) {
        fab.animate().translationY(0).setDuration(200).start();
    }
}
