/*
 * Draws five stars side by side across the view and fills each star the current mark reaches.
 * setStarMark clamps and rounds any mark, redraws and reports it to the listener. A touch maps its
 * x position across the width to a mark, but only while a listener is attached. onMeasure asks for
 * five square cells of 16 dp each.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a mark from 0 to 5; a touch sets the mark when a listener is attached.
 */
public class StarView extends View {

    public interface OnStarChangeListener {
        /**
         * Called on every setStarMark, including calls from code rather than touch, with the
         * clamped and rounded mark.
         */
        void onStarChange(float mark, View view);
    }

    private static final int STARS = 5;
    private float starMark;
    /**
     * When true, setStarMark rounds marks up to whole stars; a mark already stored is not rounded
     * again, so set this before setting the mark.
     */
    private boolean integerMark;
    private OnStarChangeListener onStarChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setStarMark(float mark) {
        // Clamps into 0..5, then either rounds up (2.1 becomes 3) or rounds to one decimal (2.46
        // becomes 2.5).
        mark = Math.max(0, Math.min(STARS, mark));
        starMark = integerMark ? (float) Math.ceil(mark) : Math.round(mark * 10) / 10f;
        invalidate();
        if (onStarChangeListener != null) {
            onStarChangeListener.onStarChange(starMark, this);
        }
    }

    public float getStarMark() {
        return starMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        onStarChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, or before layout gives the view a width, touches fall back to the
        // default View handling.
        if (onStarChangeListener == null || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        // A touch at 130 px on a 200 px-wide view gives 3.25, stored as 3.3, or 4 with
        // integerMark. Returning true consumes the down event, so later move events also arrive
        // and dragging keeps updating the mark.
        setStarMark(event.getX() * STARS / getWidth());
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Converts 16 dp per star to pixels; resolveSize keeps an exact size from the parent or
        // caps the wish by an at-most limit.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STARS;
        // Radius is 90% of half the smaller of cell width and view height, so every point stays
        // inside its cell.
        float r = Math.min(cell, getHeight()) / 2f * 0.9f;
        for (int i = 0; i < STARS; i++) {
            star.reset();
            for (int p = 0; p < 10; p++) {
                // Ten points at 36° steps, starting straight up at −90°; even points are outer
                // tips at r, odd points inner corners at 45% of r.
                double a = Math.PI / 5 * p - Math.PI / 2;
                float rr = p % 2 == 0 ? r : r * 0.45f;
                float x = cell * i + cell / 2 + (float) (rr * Math.cos(a));
                float y = getHeight() / 2f + (float) (rr * Math.sin(a));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            // A star is filled once the mark reaches its index plus 0.5: mark 2.5 fills stars 0, 1
            // and 2, while mark 2.4 fills only stars 0 and 1.
            paint.setColor(starMark >= i + 0.5f ? 0xFFFFB400 : 0xFFDDDDDD);
            canvas.drawPath(star, paint);
        }
    }
}
