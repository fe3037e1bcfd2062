/*
 * Gates LoadingActivity.initLoginFilter behind five runtime permissions.
 * initLoginFilterWithPermissionCheck runs it at once when all are held. It shows the activity's
 * rationale when the system says one is due, and otherwise asks the system directly.
 * onRequestPermissionsResult then runs it when every permission was granted, or reports
 * never-ask-again or denial.
 */
package com.galbeto.fauna.activity.loading;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LoadingActivityPermissionsDispatcher {
    /**
     * Tags the system request so onRequestPermissionsResult can recognise it; results under other
     * codes are ignored.
     */
    private static final int REQUEST_CODE = 0;

    private static final String[] PERMISSIONS = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"};

    private LoadingActivityPermissionsDispatcher() {
    }

    static void initLoginFilterWithPermissionCheck(LoadingActivity target) {
        if (PermissionUtils.hasSelfPermissions((Context) target, PERMISSIONS)) {
            target.initLoginFilter();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.onShowRationale(new LoadingActivityGoToNextPagePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }

    static void onRequestPermissionsResult(LoadingActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initLoginFilter();
                } else {
                    // A refusal with no rationale due is treated as never-ask-again; otherwise it
                    // counts as a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                        target.onPermissionsNeverAskAgain();
                    } else {
                        target.onPermissionsDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly so a pending rationale does not keep it alive; proceed re-requests
     * and cancel reports denial, and both do nothing once the activity is gone.
     */
    private static final class LoadingActivityGoToNextPagePermissionRequest implements PermissionRequest {
        private final WeakReference<LoadingActivity> activityRef;

        private LoadingActivityGoToNextPagePermissionRequest(LoadingActivity target) {
            this.activityRef = new WeakReference<LoadingActivity>(target);
        }

        @Override
        public void proceed() {
            LoadingActivity target = activityRef.get();
            if (target == null)  return;
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }

        @Override
        public void cancel() {
            LoadingActivity target = activityRef.get();
            if (target == null)  return;
            target.onPermissionsDenied();
        }
    }
}
