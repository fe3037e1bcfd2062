// Stand-in for the Tencent raster map SDK's MapView: a plain view that draws the map's markers and overlays (no map tiles) and reports taps;
// a marker with a title shows it as a label under its icon, and a tap on the label is a tap on the marker.
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mapsdk.raster.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapView extends FrameLayout implements Marker.Host {
    private final TencentMap map = new TencentMap(this);
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Overlay> overlays = new ArrayList<>();
    private final Map<Marker, View> infoWindows = new HashMap<>();
    private final Map<Marker, TextView> labels = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loaded;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(238, 234, 226));
    }

    public TencentMap getMap() {
        return map;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public void addOverlay(Overlay overlay) {
        overlays.add(overlay);
        invalidate();
    }

    void clearOverlays() {
        overlays.clear();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                // Counts as loaded once attached, with no tiles to wait for, whereas the SDK fires
                // onMapLoaded only after its map has loaded.
                loaded = true;
                notifyLoadedIfReady();
            }
        });
    }

    void notifyLoadedIfReady() {
        if (loaded && map.onMapLoadedListener != null) {
            map.onMapLoadedListener.onMapLoaded();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Map.Entry<Marker, TextView> e : labels.entrySet()) {
            Point p = projection.toScreenLocation(e.getKey().getPosition());
            e.getValue().setTranslationX(p.x - e.getValue().getWidth() / 2f);
            e.getValue().setTranslationY(p.y);
        }
        // An info window stands centred above its marker's icon.
        for (Map.Entry<Marker, View> e : infoWindows.entrySet()) {
            Point p = projection.toScreenLocation(e.getKey().getPosition());
            Bitmap icon = e.getKey().getIcon() == null ? null : e.getKey().getIcon().getBitmap();
            e.getValue().setTranslationX(p.x - e.getValue().getWidth() / 2f);
            e.getValue().setTranslationY(p.y - (icon == null ? 12 : icon.getHeight()) - e.getValue().getHeight());
        }
        for (Overlay overlay : overlays) {
            overlay.draw(canvas, this);
        }
        for (Marker marker : map.markers) {
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, 12, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift counts, as a tap on a marker within 48 pixels or on the map; drags
        // and pinches never pan or zoom, unlike the SDK's view.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        for (Marker marker : new ArrayList<>(map.markers)) {
            Point p = projection.toScreenLocation(marker.getPosition());
            if (Math.abs(p.x - event.getX()) < 48 && Math.abs(p.y - event.getY()) < 48) {
                tap(marker);
                return true;
            }
        }
        if (map.onMapClickListener != null) {
            map.onMapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
        }
        return true;
    }

    private void tap(Marker marker) {
        if (map.onMarkerClickListener == null || !map.onMarkerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    void onAdd(final Marker marker) {
        if (marker.getTitle() != null) {
            TextView label = new TextView(getContext());
            label.setText(marker.getTitle());
            label.setTextSize(11);
            label.setTextColor(Color.DKGRAY);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tap(marker);
                }
            });
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            labels.put(marker, label);
        }
    }

    @Override
    public void onInfoWindow(Marker marker, boolean show) {
        View old = infoWindows.remove(marker);
        if (old != null) {
            removeView(old);
            if (map.infoWindowAdapter != null) {
                map.infoWindowAdapter.onInfoWindowDettached(marker, old);
            }
        }
        if (show && map.infoWindowAdapter != null) {
            View window = map.infoWindowAdapter.getInfoWindow(marker);
            if (window != null) {
                Point p = projection.toScreenLocation(marker.getPosition());
                addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                window.setTranslationX(p.x);
                window.setTranslationY(p.y);
                infoWindows.put(marker, window);
            }
        }
    }

    @Override
    public void onRemove(Marker marker) {
        onInfoWindow(marker, false);
        if (labels.containsKey(marker)) {
            removeView(labels.remove(marker));
        }
        map.markers.remove(marker);
        invalidate();
    }

    /**
     * Empty in this stub, while the SDK's MapView needs these lifecycle calls forwarded to run and
     * pause its map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        // Only detaches open info windows here; the SDK's onDestroy also releases the map itself.
        for (Marker marker : new ArrayList<>(infoWindows.keySet())) {
            onInfoWindow(marker, false);
        }
    }
}
