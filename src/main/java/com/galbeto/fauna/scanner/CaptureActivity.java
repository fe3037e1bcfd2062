/*
 * Runs a camera preview with an animated scan line, maps the on-screen crop frame into camera
 * pixel coordinates for the decoder, and closes the screen after the first decoded result with a
 * beep and a vibration. The camera opens in initCamera once a surface exists: onResume calls it
 * directly if the surface survived, and otherwise registers for surfaceCreated, which calls it.
 * onPause stops the decode handler and closes the camera driver, so every resume opens the camera
 * again. The CaptureActivityHandler, created after a successful open, reads the crop and
 * previewing state through the ScannerViewBase methods.
 */
package com.galbeto.fauna.scanner;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galbeto.fauna.R;

import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.scanner.camera.CameraManager;
import com.galbeto.fauna.scanner.decode.CaptureActivityHandler;
import com.galbeto.fauna.scanner.decode.InactivityTimer;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

import java.io.IOException;

/**
 * Scans codes through the camera preview. The decoded text goes back to the caller as scanResult
 * when resultEvent is returnResult, otherwise to MainActivity as a SCAN_ACTION broadcast.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, ScannerViewBase {

    /**
     * Created only after the camera opens and dropped in onPause, so getScanHandler returns null
     * between those points.
     */
    private CaptureActivityHandler captureHandler;
    /**
     * Records whether the preview surface exists, so that onResume can open the camera at once
     * instead of waiting for surfaceCreated.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.50f;
    private boolean vibrate;
    private static final long VIBRATE_DURATION = 200L;
    /**
     * The crop rectangle in camera-resolution pixels, filled in by initCamera and zero until the
     * camera first opens.
     */
    private int cropLeft = 0;

    private int cropTop = 0;
    private int cropWidth = 0;

    private int cropHeight = 0;
    private boolean previewing = false;

    /**
     * Mirrors the torch state for toggleFlash. onPause resets it to off after closing the driver,
     * so the button shows the off image when the screen returns.
     */
    private boolean flashOn = false;

    SurfaceView surfaceView;
    RelativeLayout mContainer;
    RelativeLayout mCropLayout;
    ImageView captureScanLine;
    Button scanFlashBtn;
    @Extra
    String resultEvent;

    /**
     * Handles the cancel and flash buttons; any other id falls through with no action.
     */
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.scan_cancel_btn:
                popView();
                break;
            case R.id.scan_flash_btn:
                toggleFlash();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    public void setCropLeft(int cropLeft) {
        this.cropLeft = cropLeft;
    }

    public void handleDecodeResult(String webUrl) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        ULog.d("fauna webUrl=========" + webUrl);
        if ("returnResult".equals(resultEvent)) {
            Intent intent = new Intent();
            intent.putExtra("scanResult", webUrl);
            setResult(Activity.RESULT_OK, intent);
        } else {
            Intent intent = new Intent(ScannerUtils.SCAN_ACTION);
            // setPackage limits the broadcast to receivers inside this app.
            intent.setPackage(getPackageName());
            if (webUrl.contains(FaunaCommonUtil.getQrcodeLoginUrl())) {
                intent.putExtra("loginUrl", webUrl);
            } else if (webUrl.startsWith("http://") || webUrl.startsWith("https://")) {
                intent.putExtra("webUrl", webUrl);
            } else {
                intent.putExtra("resultStr", webUrl);
            }
            sendBroadcast(intent);
        }
        finish();
    }

    @Override
    protected void onFirstFocus() {
    }

    @Override
    protected void onLoginSuccess() {
    }

    @Override
    protected void onLoginCancelled() {
    }

    @Override
    protected String getPageName() {
        return "扫一扫";
    }

    private void initView() {
        surfaceView = findViewById(R.id.preview_view);
        mContainer = findViewById(R.id.container);
        mCropLayout = findViewById(R.id.capture_crop_layout);
        captureScanLine = findViewById(R.id.capture_scan_line);
        scanFlashBtn = findViewById(R.id.scan_flash_btn);
        // Clicks are wired here directly with method references, without any debouncing.
        findViewById(R.id.scan_cancel_btn).setOnClickListener(this::OnClickListener);
        scanFlashBtn.setOnClickListener(this::OnClickListener);
        // The line moves vertically from the top of its parent down to 95% of the parent's height,
        // with no sideways motion. Each pass takes 1800 ms, then the motion reverses and repeats
        // forever at a constant speed.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,  TranslateAnimation.RELATIVE_TO_PARENT, 0.95f);
        animation.setDuration(1800);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new LinearInterpolator());
        captureScanLine.setAnimation(animation);
    }

    public void setCropTop(int cropTop) {
        this.cropTop = cropTop;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    public int getCropLeft() {
        return cropLeft;
    }

    public int getCropTop() {
        return cropTop;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    /**
     * Flips flashOn, swaps the button image and switches the torch through the shared
     * CameraManager. The flag decides the direction, not the camera's actual state.
     */
    protected void toggleFlash() {
        if (flashOn) {
            flashOn = false;
            scanFlashBtn.setBackgroundResource(R.drawable.camare_flash_off_selector);
            CameraManager.get().turnOffFlash();
        } else {
            flashOn = true;
            scanFlashBtn.setBackgroundResource(R.drawable.camare_flash_on_selector);
            CameraManager.get().turnOnFlash();
        }
    }

    @Override
    public Handler getScanHandler() {
        return captureHandler;
    }

    /**
     * The decoder reads the crop origin through these methods, and both values are in camera
     * pixels, not screen pixels.
     */
    @Override
    public int getSurfaceX() {
        return cropLeft;
    }

    @Override
    public int getSurfaceY() {
        return cropTop;
    }

    /**
     * Decoding is wanted only after initCamera has opened the camera successfully and set
     * previewing.
     */
    @Override
    public boolean isNeedCapture() {
        return previewing;
    }

    @Override
    public void onDecoded(String result) {
        handleDecodeResult(result);
    }

    /**
     * CameraManager.init runs during creation, so the CameraManager.get() calls in onResume,
     * onPause and initCamera all come after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        CameraManager.init(getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    /**
     * Releases the beep player and stops the inactivity timer; the camera was already closed in
     * onPause.
     */
    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * The beep needs the ringer in normal mode and a prepared player. Vibration happens whenever
     * vibrate is set, and onResume always sets it.
     */
    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private final MediaPlayer.OnCompletionListener beepListener = mediaPlayer -> mediaPlayer.seekTo(0);

    /**
     * The decode handler is stopped before the camera driver closes, and it is set to null so that
     * initCamera builds a fresh one after the next open.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
        flashOn = false;
        scanFlashBtn.setBackgroundResource(R.drawable.camare_flash_off_selector);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // With no surface yet, opening waits for surfaceCreated. The push-buffers type is the
            // one camera previews need on older platform versions.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off but keep the vibration.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    private void initBeepSound() {
        // The player is built once and kept across resumes. If playBeep is off at the first
        // resume, the player is built on a later resume when the ringer is normal.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag stops a second surfaceCreated from opening the camera twice while the surface
        // is already known.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that the next onResume waits for a new surface before opening the camera.
        hasSurface = false;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            Point point = CameraManager.get().getCameraResolution();
            // the camera resolution is landscape, so x and y are swapped for the portrait layout
            int width = point.y;
            int height = point.x;

            // Each crop edge is scaled from container pixels to camera pixels by the ratio of
            // camera size to container size. For a camera resolution of 1280x720, width is 720;
            // with a 1080-wide container, a crop left of 180 gives 180*720/1080 = 120. Multiplying
            // before dividing keeps integer precision.
            int x = mCropLayout.getLeft() * width / mContainer.getWidth();
            int y = mCropLayout.getTop() * height / mContainer.getHeight();

            int cropWidth = mCropLayout.getWidth() * width / mContainer.getWidth();
            int cropHeight = mCropLayout.getHeight() * height / mContainer.getHeight();
            setCropLeft(x);
            setCropTop(y);
            setCropWidth(cropWidth);
            setCropHeight(cropHeight);
            setPreviewing(true);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException re) {
            return;
        }
        // The handler is created only when it is missing, so an existing one is reused across
        // repeated surface callbacks.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this);
        }
    }
}
