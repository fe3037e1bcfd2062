package com.galbeto.fauna.broadcastlive.widget;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A double tap on the root view slides the added views out of sight (sideways in landscape, down in
 * portrait), and the next one brings them back.
 */
public class ClearScreenHelper {
    private final List<View> clearViews = new ArrayList<>();
    private final Constants.ClearMode mode;
    private boolean cleared;

    public ClearScreenHelper(Context context, LinearRootView rootView, Constants.ClearMode mode) {
        this.mode = mode;
        if (rootView != null) {
            rootView.setOnDoubleTapListener(this::toggle);
        }
    }

    public void addClearView(View view) {
        if (view != null) {
            clearViews.add(view);
        }
    }

    private void toggle() {
        cleared = !cleared;
        for (View view : clearViews) {
            if (mode == Constants.ClearMode.LANDSCAPE) {
                view.animate().translationX(cleared ? view.getWidth() : 0).setDuration(300).start();
            } else {
                view.animate().translationY(cleared ? view.getHeight() : 0).setDuration(300).start();
            }
        }
    }
}
