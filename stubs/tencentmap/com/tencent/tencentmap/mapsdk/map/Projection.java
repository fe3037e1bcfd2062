// Stand-in for the Tencent raster map SDK's Projection: Web-Mercator conversion between coordinates and the map view's pixels.
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Point;

import com.tencent.mapsdk.raster.model.LatLng;

public class Projection {
    private static final double TILE = 256;
    private final MapView view;

    Projection(MapView view) {
        this.view = view;
    }

    private static double worldX(double lng, double scale) {
        return (lng + 180) / 360 * scale;
    }

    private static double worldY(double lat, double scale) {
        double s = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * scale;
    }

    public Point toScreenLocation(LatLng latLng) {
        TencentMap map = view.getMap();
        double scale = TILE * Math.pow(2, map.getZoomLevel());
        LatLng c = map.getMapCenter();
        double x = worldX(latLng.getLongitude(), scale) - worldX(c.getLongitude(), scale) + view.getWidth() / 2.0;
        double y = worldY(latLng.getLatitude(), scale) - worldY(c.getLatitude(), scale) + view.getHeight() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        TencentMap map = view.getMap();
        double scale = TILE * Math.pow(2, map.getZoomLevel());
        LatLng c = map.getMapCenter();
        double x = worldX(c.getLongitude(), scale) + point.x - view.getWidth() / 2.0;
        double y = worldY(c.getLatitude(), scale) + point.y - view.getHeight() / 2.0;
        double lng = x / scale * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale))));
        return new LatLng(lat, lng);
    }

    /** Pixels that the given distance covers at the equator at the current zoom. */
    public float metersToEquatorPixels(float meters) {
        double metersPerPixel = 2 * Math.PI * 6378137 / (TILE * Math.pow(2, view.getMap().getZoomLevel()));
        return (float) (meters / metersPerPixel);
    }
}
