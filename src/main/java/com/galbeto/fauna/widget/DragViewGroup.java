/*
 * Lets the user drag one chosen child view around inside this frame. Touch interception waits for
 * a move whose current point lies over the drag view and that has gone past the touch slop. From
 * then on, onTouchEvent places the view at its start position plus the finger's offset. The result
 * is clamped to the frame, kept below a 50 dp top band when hasHeader is set, and kept above a 50
 * dp bottom band when hasBottomNav is set.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Frame whose drag view (a floating entry) the user can move within it, clear of header and bottom bar.
 */
public class DragViewGroup extends FrameLayout {

    private View dragView;
    private int dragWidth, dragHeight;
    private boolean hasHeader = true, hasBottomNav = true;
    /**
     * Finger position and drag-view position captured at ACTION_DOWN; every move is applied as an
     * offset from these.
     */
    private float downX, downY, startX, startY;
    private boolean dragging;

    public DragViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragView(View view) {
        dragView = view;
    }

    public void setDragViewSize(int width, int height, int unused) {
        dragWidth = width;
        dragHeight = height;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public void setHasBottomNav(boolean hasBottomNav) {
        this.hasBottomNav = hasBottomNav;
    }

    private boolean inDragView(MotionEvent e) {
        return dragView != null && e.getX() >= dragView.getX() && e.getX() <= dragView.getX() + dragView.getWidth()
                && e.getY() >= dragView.getY() && e.getY() <= dragView.getY() + dragView.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The dragging flag is cleared only on a new down, so it stays true for the rest of a
            // drag gesture.
            dragging = false;
            downX = e.getX();
            downY = e.getY();
            if (dragView != null) {
                startX = dragView.getX();
                startY = dragView.getY();
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && inDragView(e)
                && Math.hypot(e.getX() - downX, e.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        // Returning true takes the gesture from the children, so the following events go to this
        // view's onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!dragging || dragView == null) {
            return super.onTouchEvent(e);
        }
        // A positive size passed to setDragViewSize replaces the view's own size for clamping.
        int w = dragWidth > 0 ? dragWidth : dragView.getWidth();
        int h = dragHeight > 0 ? dragHeight : dragView.getHeight();
        float bar = 50 * getResources().getDisplayMetrics().density;
        // Example: at density 2 the band is 100 px; with a frame 1600 px high, a 200 px view and
        // both bands, y stays between 100 and 1300.
        float minY = hasHeader ? bar : 0, maxY = getHeight() - h - (hasBottomNav ? bar : 0);
        dragView.setX(Math.max(0, Math.min(getWidth() - w, startX + e.getX() - downX)));
        dragView.setY(Math.max(minY, Math.min(maxY, startY + e.getY() - downY)));
        return true;
    }
}
