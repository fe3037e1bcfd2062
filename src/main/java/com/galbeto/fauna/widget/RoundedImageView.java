/*
 * Image view that can display a copy of a bitmap with its corners rounded.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that shows a bitmap with rounded corners.
 */
public class RoundedImageView extends AppCompatImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows bitmap with corners of the given radius (dp), inset by margin (px) on every side. */
    public void setRoundedBitmap(Bitmap bitmap, int margin, int radius) {
        // A null bitmap leaves the current image unchanged.
        if (bitmap == null) {
            return;
        }
        // The copy has the same size as the source; pixels outside the rounded rectangle,
        // including the margin band, stay transparent.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints each source pixel at its own position inside the shape.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The radius is given in dp: 8 at density 3 gives 24 px.
        float r = radius * getResources().getDisplayMetrics().density;
        new Canvas(out).drawRoundRect(new RectF(margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin), r, r, paint);
        setImageBitmap(out);
    }
}
