/*
 * Adds one black view to the top of the activity's decor view, as tall as the status bar. The view
 * stays hidden until setStatusBarTintEnabled shows it. setStatusBarAlpha then fades it, so
 * visibility together with alpha sets how dark the status bar area looks.
 */
package com.galbeto.fauna.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A tint view laid over the status bar of an activity drawn behind it.
 */
public class SystemStatusManager {

    private final View tintView;

    public SystemStatusManager(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        tintView = new View(activity);
        // If the platform has no status bar dimen the height is 0, and the tint never shows.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.getStatusHeight(activity));
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        tintView.setBackgroundColor(Color.BLACK);
        tintView.setVisibility(View.GONE);
        decor.addView(tintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarAlpha(float alpha) {
        tintView.setAlpha(alpha);
    }
}
