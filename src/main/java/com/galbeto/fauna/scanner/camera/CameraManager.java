/*
 * Holds one process-wide camera for scanning and drives the preview-frame and autofocus requests
 * through Android Handlers. init must run before get returns an instance. openDriver opens the
 * camera, binds the surface and records the screen and preview sizes. startPreview then enables
 * requestPreviewFrame and requestAutoFocus, and each call of these posts a single message, so the
 * receiving handler must ask again to keep going. stopPreview and releaseCamera clear the
 * previewing flag that gates those requests.
 */
package com.galbeto.fauna.scanner.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

/**
 * 相机：打开、预览、按需取一帧交给解码线程、自动对焦、闪光灯和缩放
 */
public final class CameraManager {
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private Point screenResolution;
    private Point cameraResolution;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Keeps the application context, so the singleton does not hold an activity. Calls after the
     * first are ignored.
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    /**
     * Returns null until init has run.
     */
    public static CameraManager get() {
        return cameraManager;
    }

    public Camera getCamera() {
        return camera;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        // Does nothing while a camera is already open, so repeated calls keep the first surface.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            Point display = new Point();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(display);
            // 预览为横向，宽高取较长边在前
            screenResolution = new Point(Math.max(display.x, display.y), Math.min(display.x, display.y));
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            // Falls back to the screen size when no preview size is reported. requestPreviewFrame
            // sends these dimensions with every frame.
            cameraResolution = size == null ? screenResolution : new Point(size.width, size.height);
            // Rotates only the on-screen preview to portrait; frame data passed to callbacks keeps
            // the camera's own orientation.
            camera.setDisplayOrientation(90);
        }
    }

    public void closeDriver() {
        releaseCamera();
    }

    /**
     * Also clears previewing, so startPreview works again after a later openDriver.
     */
    public void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public Point getScreenResolution() {
        return screenResolution;
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Drops any pending frame callback before stopping.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** 取下一帧预览数据，以 message(what, 宽, 高, 数据) 发给 handler */
    public void requestPreviewFrame(final Handler handler, final int message) {
        if (camera != null && previewing) {
            // One-shot callback: each request delivers at most one frame, so the decoder must
            // request again after every attempt.
            camera.setOneShotPreviewCallback((data, cam) -> {
                if (handler != null && cameraResolution != null) {
                    // arg1 and arg2 carry the preview width and height, and obj carries the raw
                    // frame bytes.
                    Message msg = handler.obtainMessage(message, cameraResolution.x, cameraResolution.y, data);
                    msg.sendToTarget();
                }
            });
        }
    }

    /** 对焦完成后延时再发 message，形成持续对焦 */
    public void requestAutoFocus(final Handler handler, final int message) {
        if (camera != null && previewing) {
            try {
                camera.autoFocus((success, cam) -> {
                    if (handler != null) {
                        // Posts the focus result 1500 ms later. Continuous focusing happens only
                        // if the handler calls requestAutoFocus again when it receives it.
                        handler.sendMessageDelayed(handler.obtainMessage(message, success), AUTO_FOCUS_INTERVAL_MS);
                    }
                });
            } catch (RuntimeException ignored) {
            }
        }
    }

    public void setZoom(int zoom) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            // Clamps the value to 0..maxZoom. With maxZoom 30, a request of 45 sets 30 and a
            // request of -2 sets 0.
            parameters.setZoom(Math.max(0, Math.min(zoom, parameters.getMaxZoom())));
            camera.setParameters(parameters);
        }
    }

    public void turnOnFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnOffFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * Reads the parameters, changes the mode and writes them back; does nothing when no camera is
     * open.
     */
    private void setFlashMode(String mode) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }
}
