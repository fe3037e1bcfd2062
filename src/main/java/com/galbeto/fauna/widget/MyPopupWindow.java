/*
 * A full-width popup that, while shown, sets the alpha of either a chosen background view or the
 * hosting activity's window. Both show methods apply the stored alpha after showing. Every dismiss
 * listener, including the one set in the constructor, resets the alpha to 1 before any caller's
 * listener runs.
 */
package com.galbeto.fauna.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Full-width popup that dims the activity window (or a background view) while it shows.
 */
public class MyPopupWindow extends PopupWindow {

    private final Context context;
    /**
     * Read when the popup is shown, so a change made while it is showing takes effect at the next
     * show.
     */
    private float windowAlpha = 1f;
    private View backgroundView;
    private boolean animationEnabled = true;
    private int savedAnimationStyle;

    public MyPopupWindow(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Calls super directly so the alpha reset is in place even if no listener is ever set.
        super.setOnDismissListener(() -> applyAlpha(1f));
    }

    /** Alpha of the activity window while the popup shows (1 = no dimming). */
    public void setWindowAlpha(float alpha) {
        windowAlpha = alpha;
    }

    public void setBackgroundAlpha(float alpha) {
        setWindowAlpha(alpha);
    }

    /** Dims this view instead of the whole window. */
    public void setBackgroundView(View view) {
        backgroundView = view;
    }

    public void setAnimationEnabled(boolean enabled) {
        // The style is saved only on a change from enabled to disabled, so disabling twice does
        // not overwrite it with 0; enabling again restores it.
        if (!enabled && animationEnabled) {
            savedAnimationStyle = getAnimationStyle();
        }
        if (!enabled) {
            setAnimationStyle(0);
        } else if (!animationEnabled) {
            setAnimationStyle(savedAnimationStyle);
        }
        animationEnabled = enabled;
    }

    @Override
    public void setOnDismissListener(final OnDismissListener listener) {
        // Wrapping the listener keeps the alpha reset in place when a caller replaces it.
        super.setOnDismissListener(() -> {
            applyAlpha(1f);
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        applyAlpha(windowAlpha);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        applyAlpha(windowAlpha);
    }

    private void applyAlpha(float alpha) {
        if (backgroundView != null) {
            backgroundView.setAlpha(alpha);
        } else if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
