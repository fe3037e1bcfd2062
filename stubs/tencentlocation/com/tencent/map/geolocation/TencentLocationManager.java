// Stand-in for the Tencent location SDK's TencentLocationManager: reports the location set in the system property
// "fauna.location" or the SharedPreferences "tencent_location" key "location" ("lat,lng[,province,city,cityCode,
// district,street]"); with none set, each request reports an error with an empty fix.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static TencentLocationManager instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Reports now and then every interval until removeUpdates; returns 0 (request accepted). */
    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        Runnable report = new Runnable() {
            @Override
            public void run() {
                SetLocation location = SetLocation.parse(setting());
                if (location == null) {
                    listener.onLocationChanged(SetLocation.parse("0,0"), TencentLocation.ERROR_UNKNOWN, "no location available");
                } else {
                    listener.onLocationChanged(location, TencentLocation.ERROR_OK, "OK");
                }
                if (updates.get(listener) == this) {
                    main.postDelayed(this, Math.max(1000, request.getInterval()));
                }
            }
        };
        updates.put(listener, report);
        main.post(report);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable report = updates.remove(listener);
        if (report != null) {
            main.removeCallbacks(report);
        }
    }

    private String setting() {
        String value = System.getProperty("fauna.location");
        if (value == null || value.isEmpty()) {
            value = context.getSharedPreferences("tencent_location", Context.MODE_PRIVATE).getString("location", null);
        }
        return value;
    }

    private static final class SetLocation implements TencentLocation {
        double lat, lng;
        String[] parts;

        static SetLocation parse(String value) {
            if (value == null || value.trim().isEmpty()) {
                return null;
            }
            String[] parts = value.split(",", -1);
            try {
                SetLocation location = new SetLocation();
                location.lat = Double.parseDouble(parts[0].trim());
                location.lng = Double.parseDouble(parts[1].trim());
                location.parts = parts;
                return location;
            } catch (RuntimeException e) {
                return null;
            }
        }

        private String part(int i) {
            return i < parts.length ? parts[i].trim() : "";
        }

        public double getLatitude() {
            return lat;
        }

        public double getLongitude() {
            return lng;
        }

        /**
         * A fixed 30 in this stub for every fix, unlike the SDK, which reports each fix's
         * estimated accuracy in metres.
         */
        public float getAccuracy() {
            return 30f;
        }

        public String getProvince() {
            return part(2);
        }

        public String getCity() {
            return part(3);
        }

        public String getCityCode() {
            return part(4);
        }

        public String getDistrict() {
            return part(5);
        }

        public String getStreet() {
            return part(6);
        }

        public String getAddress() {
            return getProvince() + getCity() + getDistrict() + getStreet();
        }

        /**
         * Gives the street part here, while the SDK gives the name of the place that was located.
         */
        public String getName() {
            return getStreet();
        }
    }
}
