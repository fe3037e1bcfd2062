/*
 * Holds compression settings and passes them, with a target path, to CompressorImageUtil. Setters
 * return this so calls chain, and each compress call reads the settings as they stand at that
 * moment. compressToFile always asks for JPEG output named fileName in the cache folder.
 * compressToBitmap only decodes, so quality and maxFileSize play no part in it.
 */
package com.galbeto.fauna.util.imageUtil;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

/**
 * Scales and compresses pictures into the folder dirName under the app's cache.
 */
public class Compressor {

    /**
     * Used when no setter is called: 612 by 816, quality 80 and no size limit.
     */
    private float maxWidth = 612f;
    private float maxHeight = 816f;
    private int quality = 80;
    private int maxFileSize = 0;
    private final String destinationDirectoryPath;

    public Compressor(Context context, String dirName) {
        destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + dirName;
    }

    public Compressor setMaxWidth(Number maxWidth) {
        this.maxWidth = maxWidth.floatValue();
        return this;
    }

    public Compressor setMaxHeight(Number maxHeight) {
        this.maxHeight = maxHeight.floatValue();
        return this;
    }

    public Compressor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    /** In KB; 0 or less means no limit. */
    public Compressor setMaxFileSize(Number maxFileSize) {
        // intValue truncates, so 150.9 becomes 150 KB and 0.5 becomes 0, which means no limit.
        this.maxFileSize = maxFileSize.intValue();
        return this;
    }

    public File compressToFile(File imageFile, String fileName) throws IOException {
        return CompressorImageUtil.compressImage(imageFile, maxWidth, maxHeight, Bitmap.CompressFormat.JPEG, quality,
                destinationDirectoryPath + File.separator + fileName, maxFileSize);
    }

    public Bitmap compressToBitmap(File imageFile) throws IOException {
        return CompressorImageUtil.decodeSampledBitmapFromFile(imageFile, maxWidth, maxHeight);
    }
}
