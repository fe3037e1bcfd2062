/*
 * Answers queries as the platform's image media store would, but from real files. It walks the
 * shared DCIM and Pictures folders for JPEG and PNG files and orders them newest first. It then
 * builds one cursor row per file, holding only the columns the caller asked for. Selection
 * arguments, when given, act as a list of allowed MIME types. Inserts, updates and deletes change
 * nothing.
 */
package com.galbeto.fauna.start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The host device's media store: the pictures in its shared DCIM and Pictures folders, newest first. */
public class DeviceMediaProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<File> pictures = new ArrayList<>();
        // DCIM is gathered before Pictures, and List.sort is stable, so files with equal
        // modification times keep that order.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), pictures);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), pictures);
        pictures.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        MatrixCursor cursor = new MatrixCursor(projection);
        // The _ID comes from the file's position in the full sorted list, not from the row count,
        // so filtered-out files leave gaps. With a PNG newest, a JPEG next and args
        // {"image/jpeg"}, the single row gets _ID 2.
        for (int id = 0; id < pictures.size(); id++) {
            File f = pictures.get(id);
            // Anything not ending in .png, which means .jpg or .jpeg as collect admits, is
            // reported as image/jpeg; the selection string itself is ignored.
            String mime = f.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
            if (args != null && !Arrays.asList(args).contains(mime)) continue;
            BitmapFactory.Options size = new BitmapFactory.Options();
            // Only the image bounds are read, to fill outWidth and outHeight, without decoding the
            // pixels.
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(f.getPath(), size);
            Object[] row = new Object[projection.length];
            for (int k = 0; k < projection.length; k++) {
                switch (projection[k]) {
                    case MediaStore.Images.Media.DATA: row[k] = f.getPath(); break;
                    case MediaStore.Images.Media.WIDTH: row[k] = String.valueOf(size.outWidth); break;
                    case MediaStore.Images.Media.HEIGHT: row[k] = String.valueOf(size.outHeight); break;
                    case MediaStore.Images.Media.MIME_TYPE: row[k] = mime; break;
                    // File times are in milliseconds but the column is in seconds, and every
                    // value, numbers included, goes into the row as a string.
                    case MediaStore.Images.Media.DATE_MODIFIED: row[k] = String.valueOf(f.lastModified() / 1000); break;
                    case MediaStore.Images.Media._ID: row[k] = String.valueOf(id + 1); break;
                    default: row[k] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static void collect(File dir, List<File> into) {
        File[] files = dir.listFiles();
        // listFiles gives null for a folder that is missing or cannot be listed, and such a folder
        // adds nothing.
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collect(f, into);
            else if (f.getName().matches("(?i).*\\.(jpe?g|png)")) into.add(f);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
