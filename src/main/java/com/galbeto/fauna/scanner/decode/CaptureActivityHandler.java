/*
 * Runs the preview-and-decode loop for the scanner. The constructor starts a DecodeThread and the
 * camera preview, then asks for one frame to be delivered to the decode thread's handler. Results
 * come back here as decode_succeeded or decode_failed messages. A failure requests the next frame
 * at once, while a success passes the text to the scanner and waits for restart_preview.
 * Auto-focus requests repeat only while the state is PREVIEW, and quitSynchronously moves to DONE
 * and drops queued messages.
 */
package com.galbeto.fauna.scanner.decode;

import android.os.Handler;
import android.os.Message;

import com.galbeto.fauna.scanner.R;
import com.galbeto.fauna.scanner.ScannerViewBase;
import com.galbeto.fauna.scanner.camera.CameraManager;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 *
 */
public final class CaptureActivityHandler extends Handler {

	private ScannerViewBase scanner;
	private DecodeThread decodeThread = null;

	private State state;

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	public CaptureActivityHandler(ScannerViewBase original) {
		scanner = original;
		decodeThread = new DecodeThread(scanner);
		decodeThread.start();
		// Starting in SUCCESS lets the guard in requestPreviewFrame pass, so the first frame
		// request below is issued.
		state = State.SUCCESS;

		// Start ourselves capturing previews and decoding.
		CameraManager.get().startPreview();
		requestPreviewFrame();
	}

	private void requestPreviewFrame() {
		// The guard lets a frame be requested only after a success, so a restart_preview that
		// arrives while a decode is still running does not start a second request.
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
		}
	}

	public void quitSynchronously() {
		decodeThread.shutdown();
		state = State.DONE;
		CameraManager.get().stopPreview();
		// State is already DONE and the preview is stopped, so removing these messages keeps
		// queued results or focus callbacks from acting after shutdown.
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
		removeMessages(R.id.decode);
		removeMessages(R.id.auto_focus);
	}

	@Override
	public void handleMessage(Message message) {

		if (message.what == R.id.auto_focus) {
			if (state == State.PREVIEW) {
				CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
			}
		} else if (message.what == R.id.restart_preview) {
			requestPreviewFrame();
		} else if (message.what == R.id.decode_succeeded) {
			state = State.SUCCESS;
			scanner.handleDecode((String) message.obj);
		} else if (message.what == R.id.decode_failed) {
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
		}
	}

}
