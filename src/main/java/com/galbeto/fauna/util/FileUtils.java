package com.galbeto.fauna.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Files of the app: the internal folder (downloaded icons and ads), the download folder, and
 * saving, downloading and sharing files.
 */
public class FileUtils {

    /** ends with "/" */
    public static String internalFilePath;
    /** ends with "/" */
    public static String downloadFilePath;

    private static Context context;
    private static OkHttpClient client;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        internalFilePath = context.getFilesDir().getAbsolutePath() + "/";
        File external = isSdCardMounted() ? context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) : null;
        downloadFilePath = (external != null ? external : new File(context.getFilesDir(), "download")).getAbsolutePath() + "/";
        new File(downloadFilePath).mkdirs();
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean internalFileExist(String fileName) {
        return fileName != null && new File(internalFilePath + fileName).exists();
    }

    /** A content URI through the app's file provider when it has one, else a file URI. */
    public static Uri getFileUri(File file, Context context) {
        String authority = context.getPackageName() + ".fileprovider";
        if (context.getPackageManager().resolveContentProvider(authority, 0) != null) {
            return FileProvider.getUriForFile(context, authority, file);
        }
        return Uri.fromFile(file);
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** Writes the bytes to folder path + fileName (path alone when fileName is empty). */
    public static File byte2File(byte[] bytes, String path, String fileName) {
        File file = new File(path + (fileName == null ? "" : fileName));
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file;
        } catch (IOException e) {
            ULog.e("byte2File: " + e.getMessage());
            return null;
        }
    }

    public static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Saves a picture to share into the download folder; its path, or null. */
    public static String saveShareBitmap(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(downloadFilePath, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(fileName.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            ULog.e("saveShareBitmap: " + e.getMessage());
            return null;
        }
    }

    /** Downloads into the folder dirName on external storage, named by the address's last part. */
    public static void downloadFile(String url, String dirName) {
        File base = isSdCardMounted() ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        String name = url.substring(url.lastIndexOf('/') + 1);
        int cut = name.indexOf('!');
        downloadFile(url, cut > 0 ? name.substring(0, cut) : name, new File(base, dirName).getAbsolutePath() + "/", null);
    }

    /**
     * Downloads in the background into dirPath + fileName (through a temporary file, so a broken
     * download leaves no partial file); when done, a local broadcast with the given action (if
     * any) carries "filePath".
     */
    public static void downloadFile(String url, final String fileName, final String dirPath, final String action) {
        if (url == null || fileName == null || dirPath == null) {
            return;
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ULog.e("downloadFile failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    return;
                }
                File dir = new File(dirPath);
                dir.mkdirs();
                File tmp = new File(dir, fileName + ".tmp");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                File target = new File(dir, fileName);
                if (tmp.renameTo(target) && action != null && context != null) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action).putExtra("filePath", target.getAbsolutePath()));
                }
            }
        });
    }
}
