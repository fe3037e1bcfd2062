/*
 * Detects shakes from the accelerometer. A caller sets a listener, then start registers for
 * accelerometer events at game rate and stop unregisters. onSensorChanged samples at most one
 * event per 70 ms and compares it with the previous sampled reading. When the rate of change
 * reaches the threshold it calls onShake. The last reading and time persist between events, so the
 * first event, measured against a zero time, only seeds them.
 */
package com.galbeto.fauna.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports a shake of the phone (a quick, strong change of acceleration) between start() and stop().
 */
public class ShakeListener implements SensorEventListener {

    public interface OnShakeListener {
        void onShake();
    }

    /**
     * A scaled value from onSensorChanged, not a physical speed.
     */
    private static final int SPEED_THRESHOLD = 3000;
    private static final int UPDATE_INTERVAL = 70;

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private long lastUpdateTime;
    private float lastX, lastY, lastZ;

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    public void start() {
        // With no sensor service or no accelerometer, start registers nothing and onShake never
        // fires.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        long interval = now - lastUpdateTime;
        // Events within 70 ms of the last sampled one are dropped without moving lastUpdateTime,
        // so every measured interval spans at least 70 ms.
        if (interval < UPDATE_INTERVAL) {
            return;
        }
        lastUpdateTime = now;
        float x = event.values[0], y = event.values[1], z = event.values[2];
        float dx = x - lastX, dy = y - lastY, dz = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Example: a change of 21 m/s² on one axis over 70 ms gives 21 / 70 * 10000 = 3000, just
        // enough. Each sampled event past the threshold calls onShake again, so one long shake can
        // fire several times.
        double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
        if (speed >= SPEED_THRESHOLD && onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
