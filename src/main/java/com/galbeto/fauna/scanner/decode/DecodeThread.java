package com.galbeto.fauna.scanner.decode;

import android.os.Handler;
import android.os.Looper;

import com.galbeto.fauna.scanner.ScannerViewBase;

import java.util.concurrent.CountDownLatch;

/**
 * Thread running a looper; {@link #getHandler()} waits until the looper is prepared.
 */
final class DecodeThread extends Thread {

	private volatile boolean running = true;
	private final CountDownLatch handlerReady = new CountDownLatch(1);
	private final ScannerViewBase scanner;
	private Handler handler;

	DecodeThread(ScannerViewBase scanner) {
		this.scanner = scanner;
	}

	public void shutdown() {
		running = false;
		if(handler != null) {
			((DecodeHandler) handler).quitLooper();
		}
		// From here on getHandler() returns null.
		handler = null;
	}

	/**
	 * Blocks until run() has prepared its looper. If interrupted it returns the handler anyway,
	 * which is null after shutdown().
	 */
	Handler getHandler() {
		try {
			handlerReady.await();
		} catch (InterruptedException ie) {
			// Continue
		}
		return handler;
	}

	@Override
	public void run() {
		while (running) {
			Looper.prepare();
			// The handler decodes on this thread's looper.
			handler = new DecodeHandler(scanner);
			// Opens the latch once the looper exists; later countDown() calls have no effect.
			handlerReady.countDown();
			Looper.loop();
		}
	}

}
