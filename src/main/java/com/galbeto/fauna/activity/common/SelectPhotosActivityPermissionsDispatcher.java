/*
 * Gates SelectPhotosActivity.onStoragePermissionGranted behind the read-external-storage
 * permission. The WithPermissionCheck entry runs the callback at once when the permission is held,
 * shows the activity's rationale when the system asks for one, and otherwise requests the
 * permission with code 0. The activity must forward its permission result to
 * onRequestPermissionsResult, which then calls the granted callback, the never-ask-again callback,
 * or registerLoginReceiver.
 */
package com.galbeto.fauna.activity.common;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SelectPhotosActivityPermissionsDispatcher {
    private static final int REQUEST_ONSTORAGEPERMISSIONGRANTED = 0;

    private static final String[] PERMISSION_ONSTORAGEPERMISSIONGRANTED = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

    private SelectPhotosActivityPermissionsDispatcher() {
    }

    static void onStoragePermissionGrantedWithPermissionCheck(SelectPhotosActivity target) {
        if (PermissionUtils.hasSelfPermissions((Context) target, PERMISSION_ONSTORAGEPERMISSIONGRANTED)) {
            target.onStoragePermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONSTORAGEPERMISSIONGRANTED)) {
            // The request object lets the rationale UI later call proceed to ask again or cancel
            // to give up.
            target.showStorageRationale(new SelectPhotosActivityOnStoragePermissionGrantedPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONSTORAGEPERMISSIONGRANTED, REQUEST_ONSTORAGEPERMISSIONGRANTED);
        }
    }

    static void onRequestPermissionsResult(SelectPhotosActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONSTORAGEPERMISSIONGRANTED:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onStoragePermissionGranted();
                } else {
                    // A denial with no rationale to show is treated as never-ask-again; a denial
                    // with a rationale goes to registerLoginReceiver, as cancel does.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONSTORAGEPERMISSIONGRANTED)) {
                        target.onStoragePermissionNeverAskAgain();
                    } else {
                        target.registerLoginReceiver();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class SelectPhotosActivityOnStoragePermissionGrantedPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep the activity alive; both callbacks do
         * nothing once it has been collected.
         */
        private final WeakReference<SelectPhotosActivity> weakTarget;

        private SelectPhotosActivityOnStoragePermissionGrantedPermissionRequest(SelectPhotosActivity target) {
            this.weakTarget = new WeakReference<SelectPhotosActivity>(target);
        }

        @Override
        public void proceed() {
            SelectPhotosActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_ONSTORAGEPERMISSIONGRANTED, REQUEST_ONSTORAGEPERMISSIONGRANTED);
        }

        @Override
        public void cancel() {
            SelectPhotosActivity target = weakTarget.get();
            if (target == null) return;
            target.registerLoginReceiver();
        }
    }
}
