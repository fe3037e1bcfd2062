/*
 * Draws one horizontal dashed line across the full width of the view, through its vertical middle;
 * the paint is set up once in the constructor and reused by every draw.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal dashed line across the view's width.
 */
public class DashedLine extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFDDDDDD);
        paint.setStrokeWidth(d);
        // Dash and gap lengths scale with screen density: at density 3 each dash is 12 px and each
        // gap 6 px.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * d, 2 * d}, 0));
        // Draws this view in a software layer, so the dash effect is rendered by the software
        // renderer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(0, y, getWidth(), y, paint);
    }
}
