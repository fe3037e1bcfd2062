/*
 * Text view whose content is drawn rotated 45 degrees about the centre of the view, while its
 * bounds stay unrotated.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView drawn turned by 45 degrees (a corner badge).
 */
public class RotateTextView extends AppCompatTextView {

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring the canvas limits the rotation to this view's own text drawing.
        canvas.save();
        canvas.rotate(45, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
