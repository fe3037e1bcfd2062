// Stand-in for the Tencent raster map SDK's TencentMap: the map state (centre, zoom, markers) and its listeners.
package com.tencent.tencentmap.mapsdk.map;

import android.view.View;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    private final MapView view;
    final List<Marker> markers = new ArrayList<>();
    private LatLng center = new LatLng(39.908823, 116.397470);
    private int zoom = 11;
    InfoWindowAdapter infoWindowAdapter;
    OnMapLoadedListener onMapLoadedListener;
    OnMarkerClickListener onMarkerClickListener;
    OnMapClickListener onMapClickListener;
    private OnMapCameraChangeListener onMapCameraChangeListener;

    TencentMap(MapView view) {
        this.view = view;
    }

    public void setCenter(LatLng latLng) {
        moveTo(latLng, zoom);
    }

    public LatLng getMapCenter() {
        return center;
    }

    public void setZoom(int zoom) {
        moveTo(center, zoom);
    }

    public int getZoomLevel() {
        return zoom;
    }

    public void animateTo(LatLng latLng) {
        moveTo(latLng, zoom);
    }

    /**
     * The duration is ignored in this stub: the centre moves at once and onFinish runs before
     * return, while the SDK animates over the given time.
     */
    public void animateTo(LatLng latLng, long durationMs, CancelableCallback callback) {
        moveTo(latLng, zoom);
        if (callback != null) {
            callback.onFinish();
        }
    }

    private void moveTo(LatLng latLng, int newZoom) {
        if (latLng == null) {
            return;
        }
        center = latLng;
        zoom = Math.max(4, Math.min(19, newZoom));
        CameraPosition position = new CameraPosition(center, zoom);
        if (onMapCameraChangeListener != null) {
            onMapCameraChangeListener.onCameraChange(position);
            onMapCameraChangeListener.onCameraChangeFinish(position);
        }
        view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view);
        markers.add(marker);
        view.onAdd(marker);
        view.invalidate();
        return marker;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void clearAllOverlays() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        view.clearOverlays();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
        view.notifyLoadedIfReady();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapCameraChangeListener(OnMapCameraChangeListener listener) {
        onMapCameraChangeListener = listener;
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        void onInfoWindowDettached(Marker marker, View view);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }
}
