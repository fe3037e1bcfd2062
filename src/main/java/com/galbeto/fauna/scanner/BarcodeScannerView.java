/*
 * Embeds a camera barcode scanner in a LinearLayout. initialize inflates the layout and sets up
 * CameraManager, then starts the preview: at once if a surface exists, otherwise from the
 * surfaceCreated callback. startPreview opens the camera and converts the on-screen crop rectangle
 * into camera-resolution pixels stored in surfaceX, surfaceY, cropWidth and cropHeight. It also
 * creates the CaptureActivityHandler, which can read those values and the handler back through the
 * ScannerViewBase getters. A decoded result comes in through onDecoded, which beeps and vibrates
 * before passing the text to the listener. pause closes the camera and the inactivity timer.
 */
package com.galbeto.fauna.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbeto.fauna.scanner.camera.CameraManager;
import com.galbeto.fauna.scanner.decode.CaptureActivityHandler;
import com.galbeto.fauna.scanner.decode.InactivityTimer;

import java.io.IOException;

public class BarcodeScannerView extends LinearLayout implements SurfaceHolder.Callback, View.OnClickListener, ScannerViewBase {
    private Activity activity;
    private Button flashButton;
    private ImageView scanLine;
    private RelativeLayout cropLayout;
    private SurfaceView preview;
    private TextView hintView;
    private RelativeLayout container;

    private CaptureActivityHandler handler;
    /**
     * True between surfaceCreated and surfaceDestroyed; initCamera uses it to start the preview
     * directly or wait for the callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Set to true only once startPreview has computed the crop values.
     */
    private boolean needCapture = false;
    private boolean flashOn = false;
    private OnScanResultListener resultListener;

    /**
     * Crop rectangle in camera-resolution pixels; it stays zero until startPreview maps it.
     */
    private int surfaceX = 0, surfaceY = 0, cropWidth = 0, cropHeight = 0;
    /**
     * Rewinds after each playback so the next start plays the beep from the beginning.
     */
    private final MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
            player.seekTo(0);
        }
    };
    private static final long VIBRATE_DURATION = 200L;
    private static final float BEEP_VOLUME = 0.50f;

    public BarcodeScannerView(Context context) {
        this(context, null);
    }

    public BarcodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The defStyle argument is ignored.
     */
    public BarcodeScannerView(Context activity, AttributeSet argAttr, int defStyle) {
        this(activity, argAttr);
    }

    private void initCamera(Activity activity) {
        SurfaceHolder surfaceHolder = preview.getHolder();
        if (hasSurface)
            startPreview(surfaceHolder);
        else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        playBeep = true;
        AudioManager audioService = (AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE);
        // Sound is dropped in silent and vibrate ringer modes, while vibration stays enabled in
        // every mode.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
            playBeep = false;
        initBeepSound();
        vibrate = true;
    }

    private void initBeepSound() {
        // The null check keeps one prepared player across repeated calls.
        if (playBeep && mediaPlayer == null) {
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // Dropping the player makes playBeepAndVibrate skip the sound but still vibrate.
                mediaPlayer = null;
            }
        }
    }

    private void stopInactivityTimer() {
        inactivityTimer.shutdown();
    }

    /**
     * The handler is stopped before the driver closes, and it is nulled so the next startPreview
     * builds a new one.
     */
    private void closeCamera() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null)
            mediaPlayer.start();
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE);
            if (vibrator != null)
                vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Must run before any other method, since it sets the activity and binds every view those
     * methods use. Resetting hasSurface makes initCamera register for the surface callback.
     */
    public void initialize(Activity activity) {
        this.activity = activity;
        addView(LayoutInflater.from(activity).inflate(R.layout.barcode_scanner_view, null, false));
        preview = findViewById(R.id.capture_preview);
        container = findViewById(R.id.capture_container);
        cropLayout = findViewById(R.id.capture_crop_layout);
        scanLine = findViewById(R.id.capture_scan_line);
        flashButton = findViewById(R.id.scan_flash_btn);
        hintView = findViewById(R.id.hint);
        flashButton.setOnClickListener(this);
        CameraManager.init(activity.getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(activity);
        initCamera(activity);
        startScanLineAnimation();
    }

    @Override
    public boolean isNeedCapture() {
        return needCapture;
    }

    /**
     * Requires a started preview, because the handler is only created in startPreview.
     */
    public void restartPreview() {
        handler.sendEmptyMessage(R.id.restart_preview);
    }

    @Override
    public void onDecoded(String result) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        if (resultListener != null)
            resultListener.onResult(result);
    }

    /**
     * Also shuts down the inactivity timer created in initialize.
     */
    public void pause() {
        closeCamera();
        stopInactivityTimer();
    }

    /**
     * flashOn tracks the state locally, and the button background is switched to match it.
     */
    protected void toggleFlash() {
        if (flashOn) {
            flashOn = false;
            flashButton.setBackgroundResource(R.drawable.ico_scan_flash_normal);
            CameraManager.get().turnOffFlash();
        } else {
            flashOn = true;
            flashButton.setBackgroundResource(R.drawable.ico_scan_flash_hl);
            CameraManager.get().turnOnFlash();
        }
    }

    public void startScanLineAnimation() {
        // Moves the line from the parent's top to 95% of its height in 1.8 s, then back, without
        // end; for a 400 px parent that is 0 to 380 px.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.95f);
        animation.setDuration(1800L);
        animation.setRepeatCount(TranslateAnimation.INFINITE);
        animation.setRepeatMode(TranslateAnimation.REVERSE);
        animation.setInterpolator(new LinearInterpolator());
        // The animation starts when the view's parent is next drawn.
        scanLine.setAnimation(animation);
    }

    @Override
    public int getCropHeight() {
        return cropHeight;
    }

    @Override
    public int getCropWidth() {
        return cropWidth;
    }

    @Override
    public Handler getScanHandler() {
        return handler;
    }

    @Override
    public int getSurfaceX() {
        return surfaceX;
    }

    @Override
    public int getSurfaceY() {
        return surfaceY;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.scan_flash_btn)
            toggleFlash();
    }

    public void setCropHeight(int height) {
        cropHeight = height;
    }

    public void setCropWidth(int width) {
        cropWidth = width;
    }

    public void setHint(String hint) {
        if (TextUtils.isEmpty(hint)) return;
        hintView.setText(hint);
    }

    public void setNeedCapture(boolean needCapture) {
        this.needCapture = needCapture;
    }

    public void setOnScanResultListener(OnScanResultListener listener) {
        this.resultListener = listener;
    }

    public void setSurfaceX(int surfaceX) {
        this.surfaceX = surfaceX;
    }

    public void setSurfaceY(int surfaceY) {
        this.surfaceY = surfaceY;
    }

    public void setZoom(int zoom) {
        CameraManager.get().setZoom(zoom);
    }

    /**
     * Size changes do not remap the crop rectangle.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a repeated callback from opening the camera twice while the surface
        // exists.
        if (!hasSurface) {
            hasSurface = true;
            startPreview(holder);
            // Zoom is reset to 0 each time a fresh surface starts the preview.
            CameraManager.get().setZoom(0);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            // An open failure releases any partly opened camera. If no camera remains, a toast
            // reports missing permission and the method returns before crop mapping and handler
            // creation.
            try {
                CameraManager.get().openDriver(holder);
            } catch (Exception e) {
                e.printStackTrace();
                if (CameraManager.get().getCamera() != null)
                    CameraManager.get().releaseCamera();
            } finally {
                if (CameraManager.get().getCamera() == null) {
                    Toast.makeText(activity, "您没有授予本应用使用相机的权限", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Map the crop area from view coordinates to the camera resolution (x and y are swapped)
            Point screenResolution = CameraManager.get().getScreenResolution();
            // For example, a 1920x1080 resolution gives screenWidth 1080. With a 540x960 container
            // and a 360x360 crop at left 90, top 200, this yields surfaceX 180, surfaceY 400 and a
            // 720x720 crop.
            int screenWidth = screenResolution.y;
            int screenHeight = screenResolution.x;
            int cropLeft = cropLayout.getLeft();
            int cropTop = cropLayout.getTop();
            // Multiplying before dividing keeps integer precision. A container with zero width or
            // height throws ArithmeticException, which is caught below.
            int cropLeft_percent = cropLeft * screenWidth / container.getWidth();
            int cropTop_percent = cropTop * screenHeight / container.getHeight();
            int cropWidth_percent = cropLayout.getWidth() * screenWidth / container.getWidth();
            int cropHeight_percent = cropLayout.getHeight() * screenHeight / container.getHeight();
            setSurfaceX(cropLeft_percent);
            setSurfaceY(cropTop_percent);
            setCropWidth(cropWidth_percent);
            setCropHeight(cropHeight_percent);
            setNeedCapture(true);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // One handler is kept across restarts until closeCamera clears it.
        if (handler == null) handler = new CaptureActivityHandler(this);
    }

    /**
     * Called with each decoded string after the beep and vibration.
     */
    public interface OnScanResultListener {
        void onResult(String string);
    }
}
