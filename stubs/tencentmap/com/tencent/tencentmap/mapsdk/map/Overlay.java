// Stand-in for the Tencent raster map SDK's Overlay: something drawn over a map view.
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Canvas;

public abstract class Overlay {
    public void draw(Canvas canvas, MapView mapView) {
    }
}
