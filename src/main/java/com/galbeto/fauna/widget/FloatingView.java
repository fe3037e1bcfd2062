/*
 * An image view the user can drag with a finger, which still behaves as a clickable view for taps.
 * The icon comes from a resource or from a url loaded by Glide, and the view can be placed
 * directly by coordinates. Touch handling records the down point, starts moving the view once the
 * finger passes the touch slop, and keeps the up event of a drag away from the normal click
 * handling.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.bumptech.glide.Glide;

/**
 * Floating icon over the page that the user can drag; a tap without moving is a click.
 */
public class FloatingView extends AppCompatImageView {

    private float downX, downY, startX, startY;
    private boolean dragging;

    public FloatingView(Context context) {
        this(context, null);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatingIconResId(int resId) {
        setImageResource(resId);
    }

    public void setFloatingIconUrl(String url) {
        Glide.with(getContext()).load(url).into(this);
    }

    public void setPosition(int x, int y) {
        setX(x);
        setY(y);
    }

    /** Places the icon on the rectangle left, top, right, bottom. */
    public void setPositionBounds(int left, int top, int right, int bottom) {
        setX(left);
        setY(top);
        if (getLayoutParams() != null) {
            getLayoutParams().width = right - left;
            getLayoutParams().height = bottom - top;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves; coordinates
                // relative to the view would shift under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                // Once dragging has started, every later move follows the finger, even a move that
                // is inside the slop.
                if (dragging || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    setX(startX + dx);
                    setY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Returning here without calling super after a drag keeps the release from
                    // counting as a click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
