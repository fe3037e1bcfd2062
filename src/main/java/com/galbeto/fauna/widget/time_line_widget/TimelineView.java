/*
 * Draws a vertical line through the horizontal centre of the whole view, with a filled circle near
 * its top. The setters change colours or the circle size and redraw.
 */
package com.galbeto.fauna.widget.time_line_widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One step of a vertical timeline: a dot with a line through it.
 */
public class TimelineView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorSize;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults to 10 dp in pixels; setIndicatorSize also takes pixels.
        indicatorSize = (int) (10 * getResources().getDisplayMetrics().density);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        linePaint.setColor(0xFFDDDDDD);
        indicatorPaint.setColor(0xFFDDDDDD);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorSize(int size) {
        indicatorSize = size;
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        canvas.drawLine(cx, 0, cx, getHeight(), linePaint);
        // The circle's diameter is indicatorSize and its centre sits indicatorSize below the top.
        // With 10 dp, the dot spans 5 to 15 dp from the top.
        canvas.drawCircle(cx, indicatorSize, indicatorSize / 2f, indicatorPaint);
    }
}
