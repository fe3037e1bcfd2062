// Stand-in for the Tencent raster map SDK's Marker: a marker placed on a map; its info window is drawn by the map's adapter.
package com.tencent.mapsdk.raster.model;

public class Marker {
    private final MarkerOptions options;
    private final Host host;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, Host host) {
        this.options = options;
        this.host = host;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        host.onInfoWindow(this, true);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        host.onInfoWindow(this, false);
    }

    public void remove() {
        host.onRemove(this);
    }

    /** The map that holds the marker. */
    public interface Host {
        void onInfoWindow(Marker marker, boolean show);

        void onRemove(Marker marker);
    }
}
