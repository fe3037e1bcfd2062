/*
 * Turns AppBarLayout offset callbacks into three states and reports only changes. Offset 0 is
 * EXPANDED, a magnitude at or beyond the total scroll range is COLLAPSED, and anything between is
 * IDLE.
 */
package com.galbeto.fauna.util;

import android.support.design.widget.AppBarLayout;

/**
 * Tells when an AppBarLayout becomes fully expanded, fully collapsed or in between.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State state;
        if (offset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        // The state starts as IDLE, so a first callback in the middle reports nothing. With a
        // range of 300, offsets -120 then -300 report COLLAPSED once, and a second -300 reports
        // nothing.
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state, offset);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int offset);
}
