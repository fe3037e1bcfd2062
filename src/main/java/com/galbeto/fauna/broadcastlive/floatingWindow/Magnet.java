/*
 * Shows one view as its own overlay window, using TYPE_APPLICATION_OVERLAY from Android O and
 * TYPE_PHONE before that. Builder sets the view, callback, flags and start position, then hands
 * out the instance. The view's touches go to onTouch: a press that never moves past the touch slop
 * counts as a click. A drag moves the window with the finger, and on release onDrop either flings
 * the icon away or snaps it sideways. attach adds the view to the WindowManager once, show and
 * hide only change its visibility, and dismiss removes it.
 */
package com.galbeto.fauna.broadcastlive.floatingWindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * A view floating over every screen in its own window. It can be dragged (when movable), snaps to
 * the nearest side when sticking to the wall, and is flung away when dropped on the bottom tenth
 * of the screen (when allowed). Events go to the IconCallback.
 */
public class Magnet implements View.OnTouchListener {
    private final Context context;
    private final WindowManager windowManager;
    /**
     * One LayoutParams object serves the whole lifetime; its x and y are the window position and
     * are changed in place by drags and snapping.
     */
    private final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private View iconView;
    private IconCallback iconCallback;
    private boolean shouldStickToWall = true;
    private boolean shouldFlingAway = true;
    private boolean shouldShowRemoveView = true;
    private boolean movable = true;
    /**
     * Tracks whether the view is currently in the WindowManager, so it is never added or removed
     * twice.
     */
    private boolean attached;
    /**
     * Finger position in screen coordinates, and window position, both recorded at ACTION_DOWN;
     * moves are measured from these rather than step by step.
     */
    private float downRawX, downRawY;
    private int downX, downY;
    private boolean dragging;

    private Magnet(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves key input to the window underneath. FLAG_LAYOUT_NO_LIMITS lets
        // the window extend past the screen edges.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // TOP|START gravity makes x and y offsets from the top-left corner, which the snapping
        // arithmetic in onDrop relies on.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /** Adds the icon to the screen; the window shows or hides with show() and hide(). */
    public void attach() {
        // Without an icon view there is nothing to add, and a second call does nothing.
        if (attached || iconView == null) {
            return;
        }
        windowManager.addView(iconView, layoutParams);
        attached = true;
        if (iconCallback != null) {
            iconCallback.onAttached();
        }
    }

    public void show() {
        // show attaches first, so it works without an earlier attach call.
        attach();
        if (iconView != null) {
            iconView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (iconView != null) {
            // GONE keeps the window attached; isShowing then reports false.
            iconView.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return attached && iconView != null && iconView.getVisibility() == View.VISIBLE;
    }

    /** Takes the icon off the screen; it can be attached again. */
    public void dismiss() {
        if (attached) {
            // The view is removed synchronously, and the flag is cleared so a later attach adds it
            // again.
            windowManager.removeViewImmediate(iconView);
            attached = false;
        }
    }

    public void destroy() {
        // The callback is told even if the icon was never attached.
        dismiss();
        if (iconCallback != null) {
            iconCallback.onIconDestroyed();
        }
    }

    public void setIconSize(int width, int height) {
        layoutParams.width = width;
        layoutParams.height = height;
        // Applied at once while attached; otherwise the size takes effect on the next attach.
        update();
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    public void setShouldFlingAway(boolean shouldFlingAway) {
        this.shouldFlingAway = shouldFlingAway;
    }

    public void setShouldShowRemoveView(boolean shouldShowRemoveView) {
        this.shouldShowRemoveView = shouldShowRemoveView;
    }

    private void update() {
        if (attached) {
            windowManager.updateViewLayout(iconView, layoutParams);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Each move sets the position to this start plus the total finger offset, so
                // rounding errors do not build up over many moves.
                downX = layoutParams.x;
                downY = layoutParams.y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Example: with a slop of 16 px, a 10 px move still counts as a click, while a 20
                // px move starts a drag.
                int slop = ViewConfiguration.get(context).getScaledTouchSlop();
                // Once dragging starts, the window keeps following even if the finger comes back
                // within the slop. When not movable, no move becomes a drag, so release is always
                // a click.
                if (movable && (dragging || Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                    dragging = true;
                    layoutParams.x = downX + (int) dx;
                    layoutParams.y = downY + (int) dy;
                    update();
                    if (iconCallback != null) {
                        iconCallback.onMove(layoutParams.x, layoutParams.y);
                    }
                }
                // Returning true keeps the rest of the gesture coming to this listener.
                return true;
            case MotionEvent.ACTION_UP:
                // A gesture that never dragged is a click, and the raw release point is passed as
                // the icon position.
                if (!dragging) {
                    if (iconCallback != null) {
                        iconCallback.onIconClick(v, event.getRawX(), event.getRawY());
                    }
                } else {
                    onDrop(event.getRawY());
                }
                return true;
            default:
                // Other actions, ACTION_CANCEL among them, are not handled, so a cancelled gesture
                // neither clicks nor snaps.
                return false;
        }
    }

    private void onDrop(float rawY) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // The test uses the finger's y, not the icon's. Example: on a screen 2000 px tall, a
        // release below y = 1800 calls onFlingAway and skips snapping.
        if (shouldFlingAway && rawY > screenHeight * 0.9f) {
            if (iconCallback != null) {
                iconCallback.onFlingAway();
            }
            return;
        }
        if (shouldStickToWall) {
            int width = iconView.getWidth();
            // Compares the icon's centre with the screen's. Example: screen 1080 wide, icon 200
            // wide at x = 300 has centre 400 < 540, so x becomes 0. At x = 500 the centre is 600,
            // so x becomes 880.
            layoutParams.x = layoutParams.x + width / 2 < screenWidth / 2 ? 0 : screenWidth - width;
            update();
        }
    }

    public static class Builder {
        private final Magnet magnet;

        public Builder(Context context) {
            magnet = new Magnet(context);
        }

        public Builder setIconView(View iconView) {
            magnet.iconView = iconView;
            // Makes the Magnet the view's touch listener, which is how drags and clicks reach
            // onTouch.
            iconView.setOnTouchListener(magnet);
            return this;
        }

        public Builder setIconCallback(IconCallback callback) {
            magnet.iconCallback = callback;
            return this;
        }

        public Builder setShouldStickToWall(boolean shouldStick) {
            magnet.shouldStickToWall = shouldStick;
            return this;
        }

        public Builder setShouldFlingAway(boolean shouldFling) {
            magnet.shouldFlingAway = shouldFling;
            return this;
        }

        public Builder setShouldShowRemoveView(boolean shouldShow) {
            magnet.shouldShowRemoveView = shouldShow;
            return this;
        }

        /** Dropping on the remove area only counts when responsive; otherwise nothing is removed. */
        public Builder setRemoveIconShouldBeResponsive(boolean responsive) {
            // Only false changes anything, turning fling-away off; true leaves the current setting
            // as it was.
            if (!responsive) {
                magnet.shouldFlingAway = false;
            }
            return this;
        }

        public Builder setInitialPosition(int x, int y) {
            // Pixels from the top-left corner, given the gravity set in the constructor.
            magnet.layoutParams.x = x;
            magnet.layoutParams.y = y;
            return this;
        }

        public Magnet build() {
            // Returns the instance built in the constructor. Nothing appears on screen until
            // attach or show.
            return magnet;
        }
    }
}
