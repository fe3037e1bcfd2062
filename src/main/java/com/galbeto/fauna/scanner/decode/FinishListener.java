package com.galbeto.fauna.scanner.decode;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the given activity when a dialog is clicked or cancelled, or when run.
 *
 */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {

	private final Activity activity;

	public FinishListener(Activity activityToFinish) {
		activity = activityToFinish;
	}

	/**
	 * Cancelling the dialog and clicking any of its buttons both finish the activity.
	 */
	@Override
	public void onCancel(DialogInterface dialogInterface) {
		run();
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		run();
	}

	@Override
	public void run() {
		activity.finish();
	}

}
