/*
 * A map overlay that marks one position with a translucent blue circle, whose radius is the
 * accuracy in metres converted to pixels, then a stronger outline of that circle and an optional
 * icon centred on the point.
 */
package com.galbeto.fauna.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.Overlay;
import com.tencent.tencentmap.mapsdk.map.Projection;

public class LocationOverlay extends Overlay {
    LatLng location;
    float accuracyMeters = 0;
    Bitmap icon;

    public LocationOverlay(Bitmap drawable) {
        super();

        icon = drawable;
    }

    public void setLocation(LatLng loc) {
        // The overlay keeps its own LatLng built from the given coordinates.
        location = new LatLng(loc.getLatitude(), loc.getLongitude());
    }

    public void setAccuracyMeters(float accuracy) {
        accuracyMeters = accuracy;
    }

    @Override
    public void draw(Canvas canvas, MapView view) {
        // Nothing is drawn until setLocation has been called.
        if (location == null)
            return;

        Projection projection = view.getProjection();
        Paint paint = new Paint();
        Point pt = projection.toScreenLocation(location);

        paint.setColor(0xFF0000FF);
        // setAlpha replaces the colour's alpha, so the fill is blue at 8 out of 255.
        paint.setAlpha(8);
        paint.setAntiAlias(true);

        // With the default accuracy of 0, both circles have zero radius.
        float accuracyPixel = projection.metersToEquatorPixels(accuracyMeters);

        canvas.drawCircle(pt.x, pt.y, accuracyPixel, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(200);
        canvas.drawCircle(pt.x, pt.y, accuracyPixel, paint);

        if (icon != null) {
            paint.setAlpha(255);
            // Subtracting half the icon size centres it on the point.
            canvas.drawBitmap(icon, pt.x - icon.getWidth() / 2,
                    pt.y - icon.getHeight() / 2, paint);
        }

        super.draw(canvas, view);
    }
}
