package com.galbeto.fauna.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Picture files: paths behind content addresses, cropping (uCrop), scaling and saving.
 */
public class BitmapUtil {

    /** Where a crop named fileName is written (the app's internal folder). */
    public static String getCurrentTempFilePath(String fileName) {
        return new File(FileUtils.internalFilePath, fileName).getAbsolutePath();
    }

    /** The file path behind a file or media-store address, or null when there is none. */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("content".equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } catch (Exception e) {
                ULog.e("getRealPathFromURI: " + e.getMessage());
            }
            return null;
        }
        return uri.getPath();
    }

    private static UCrop crop(Uri source, String fileName, int aspectX, int aspectY, int maxWidth, int maxHeight) {
        UCrop crop = UCrop.of(source, Uri.fromFile(new File(getCurrentTempFilePath(fileName))));
        if (aspectX > 0 && aspectY > 0) {
            crop.withAspectRatio(aspectX, aspectY);
        }
        if (maxWidth > 0 && maxHeight > 0) {
            crop.withMaxResultSize(maxWidth, maxHeight);
        }
        return crop;
    }

    /** Crops into getCurrentTempFilePath(fileName); the fragment gets requestCode back. */
    public static void cropImage(Uri source, int requestCode, Fragment fragment, String fileName, int aspectX, int aspectY) {
        crop(source, fileName, aspectX, aspectY, 0, 0).start(fragment.getActivity(), fragment, requestCode);
    }

    /** Crops into getCurrentTempFilePath(fileName + ".jpg"); the activity gets UCrop.REQUEST_CROP back. */
    public static void cropImage(Uri source, Activity activity, String fileName, int aspectX, int aspectY, int maxWidth, int maxHeight) {
        crop(source, fileName + ".jpg", aspectX, aspectY, maxWidth, maxHeight).start(activity);
    }

    /** Scales down (never up) to fit inside maxWidth x maxHeight, keeping the proportions. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight, boolean recycleSource) {
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale >= 1f) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        if (recycleSource && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /** Writes the picture as JPEG; true when written. */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, boolean recycle) {
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ULog.e("saveBitmap: " + e.getMessage());
            return false;
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
    }
}
