/*
 * Shows a bitmap scaled to the screen width through an image matrix, and applies pinch gestures to
 * that same matrix. showBitmap resets both the matrix and the zoom level for each new bitmap. The
 * detector's onScale multiplies the zoom around the pinch focus, kept between 1x and 4x of the
 * fitted size.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageView that fits a bitmap to the screen width and lets the user pinch to zoom it (1x to 4x).
 */
public class ZoomImageView extends AppCompatImageView {

    private final Matrix matrix = new Matrix();
    private float baseScale = 1f;
    /**
     * Zoom relative to the fitted scale; it must stay in step with the scaling already applied to
     * the matrix.
     */
    private float zoom = 1f;
    private final ScaleGestureDetector detector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float next = Math.max(1f, Math.min(4f, zoom * d.getScaleFactor()));
                // Applies only the ratio from the old zoom to the clamped new zoom. For example,
                // at 3.5x a factor of 1.5 is capped at 4, so the matrix is scaled by 4/3.5 about
                // the fingers' focus.
                matrix.postScale(next / zoom, next / zoom, d.getFocusX(), d.getFocusY());
                zoom = next;
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void showBitmap(Bitmap bitmap, Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Fits the bitmap to the width: a 540 px-wide bitmap on a 1080 px screen gets scale 2.
        baseScale = screenWidth / (float) bitmap.getWidth();
        zoom = 1f;
        matrix.reset();
        matrix.postScale(baseScale, baseScale);
        // Centres the image vertically when its scaled height is shorter than the screen; taller
        // images start at the top.
        matrix.postTranslate(0, Math.max(0, (screenHeight - bitmap.getHeight() * baseScale) / 2));
        setImageBitmap(bitmap);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Every event is consumed so the detector sees whole gestures; the ImageView's own touch
        // handling, such as clicks, does not run.
        return true;
    }
}
