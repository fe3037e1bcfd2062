/*
 * Shows a two-item dialog for picking a picture for a web page's file input and turns the activity
 * result into a uri. show starts the camera or gallery activity with this class's request codes.
 * The hosting activity then passes its onActivityResult arguments to handleResult, which ends by
 * handing MyUri either the uri or null. Cancelling the dialog calls MyDismiss instead.
 */
package com.galbeto.fauna.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Lets a web page's file input pick a picture: from the camera (request 4097) or the gallery (4098).
 */
public class Html5FilePicker {

    public interface MyUri {
        void onUriSelected(Uri uri);
    }

    public interface MyDismiss {
        void dismiss();
    }

    private static final int REQUEST_CAMERA = 4097;
    private static final int REQUEST_GALLERY = 4098;
    private final Activity activity;
    private MyDismiss myDismiss;

    public Html5FilePicker(Activity activity) {
        this.activity = activity;
    }

    public void setMyDismiss(MyDismiss myDismiss) {
        this.myDismiss = myDismiss;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    // The first item starts the camera; any other item starts the gallery.
                    if (which == 0) {
                        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                    } else {
                        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (myDismiss != null) {
                        myDismiss.dismiss();
                    }
                })
                .show();
    }

    /** Passes the picked picture's uri (a camera shot is saved to a cache file first), or null. */
    public void handleResult(int requestCode, int resultCode, Intent data, MyUri myUri) {
        Uri uri = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_GALLERY) {
                uri = data.getData();
            } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                File file = new File(activity.getCacheDir(), "h5_camera_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    uri = Uri.fromFile(file);
                } catch (Exception e) {
                    // A failed write reports null.
                    uri = null;
                }
            }
        }
        // This is reached for every request code, so a result belonging to another request also
        // yields null.
        myUri.onUriSelected(uri);
    }
}
