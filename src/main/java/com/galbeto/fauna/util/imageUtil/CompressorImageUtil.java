/*
 * Shrinks an image file and writes it, re-encoded, to destinationPath. The size-limited
 * compressImage writes one pass at the given quality; while the written file is larger than
 * maxFileSize kilobytes, it calls itself again with quality lowered by 10, until the file fits or
 * quality reaches zero or below. Each pass goes through decodeSampledBitmapFromFile. That method
 * reads only the image bounds first, fits the size into reqWidth by reqHeight keeping the aspect
 * ratio, and decodes with a power-of-two sample size. It then stretches the result onto a bitmap
 * of exactly the fitted size and rotates it by the EXIF orientation. Every pass writes the same
 * destinationPath, so each one overwrites the previous file.
 */
package com.galbeto.fauna.util.imageUtil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.media.ExifInterface;

import com.galbeto.fauna.util.CommonLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class CompressorImageUtil {

    /**
     * Only static helpers; the private constructor keeps the class from being instantiated.
     */
    private CompressorImageUtil() {
    }

    /**
     * 计算图片缩放倍数的函数
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                             int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize;

        // outWidth and outHeight come from the bounds-only decode, so the source size is known
        // before any pixels are loaded.
        if (height <= reqHeight && width <= reqWidth) {
            // 不超过目标宽高时不缩放
            inSampleSize = 1;
        } else {
            inSampleSize = 1;
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // 缩放比例按2的倍数递增，直到缩小后的宽或高小于目标宽高
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * maxFileSize is in kilobytes, as measured by getCompressImageFileSize.
     */
    static File compressImage(File imageFile, float reqWidth, float reqHeight,
                              Bitmap.CompressFormat compressFormat, int quality, String destinationPath, int maxFileSize) throws IOException {

        // 不限制文件大小时，直接返回压缩后的图片文件
        if (maxFileSize <= 0) {
            return compressImage(imageFile, reqWidth, reqHeight, compressFormat, quality, destinationPath);
        } else if (quality <= 0) {
            // Quality zero or below ends the recursion without writing again, returning whatever
            // the last pass left at destinationPath.
            return new File(destinationPath);
        }

        File compressImage = null;
        // A failed pass is swallowed and leaves compressImage null; getCompressImageFileSize
        // reports 0 for null, so the null is then returned as within the limit.
        try {
            compressImage = compressImage(imageFile, reqWidth, reqHeight, compressFormat, quality, destinationPath);
        } catch (Exception ignored) {
        }
        if (getCompressImageFileSize(compressImage) <= maxFileSize) {
            return compressImage;
        }

        // 压缩后的图片文件大于 maxFileSize ，
        // 继续压缩，并且递减质量参数 quality , 直到小于maxFileSize，
        compressImage(imageFile, reqWidth, reqHeight, compressFormat, quality - 10, destinationPath, maxFileSize);
        // The recursive call rewrites destinationPath, and this File names that same path, so it
        // reflects the last pass written. Example: quality 80 and limit 200 tries 80, 70, 60 and
        // so on until the file is at most 200 KB or quality drops to zero.
        return compressImage;
    }

    /**
     * 利用函数把文件变成Bitmap
     */
    static Bitmap decodeSampledBitmapFromFile(File imageFile, float reqWidth, float reqHeight)
            throws IOException {

        // 第一次解析将inJustDecodeBounds写为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;


        // 初始化bitmap
        Bitmap scaledBitmap = null;
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight.
        Bitmap tempBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

        // 图片的原始大小
        int actualWidth = options.outWidth;
        int actualHeight = options.outHeight;

        // 图片实际的宽高大小比例
        float imgRatio;
        // A zero height, as from a file that could not be decoded, would divide by zero, so the
        // ratio falls back to 1.
        if (actualHeight != 0) {
            imgRatio = (float) actualWidth / (float) actualHeight;
        } else {
            imgRatio = 1.0f;
        }
        // 根据目标大小计算得到的宽高比例
        float maxRatio = reqWidth / reqHeight;

        // 如果实际图片的宽高大于目标宽高，则需要计算缩放比例
        if (actualHeight > reqHeight || actualWidth > reqWidth) {
            // The image is taller than the target ratio, so height is pinned to reqHeight and
            // width scaled to match. Example: 3000x4000 into 1000x1000 has ratio 0.75 < 1 and
            // becomes 750x1000.
            if (imgRatio < maxRatio && actualHeight != 0) {
                // actualHeight 不为零
                actualWidth = (int) ((reqHeight / actualHeight) * actualWidth);
                actualHeight = (int) reqHeight;

            }
            else if (imgRatio > maxRatio && actualWidth != 0) {
                // actualWidth不为零的时候
                actualHeight = (int) ((reqWidth / actualWidth) * actualHeight);
                // The image is wider than the target ratio, so width is pinned to reqWidth.
                // Example: 4000x3000 into 1000x1000 becomes 1000x750.
                actualWidth = (int) reqWidth;
            }
            // 宽高比例一样的时候
            else {
                // Equal ratios, or a zero dimension, take the target size exactly.
                actualHeight = (int) reqHeight;
                actualWidth = (int) reqWidth;
            }
        }

        // 根据目标图片大小，计算inSampleSize的压缩比例。
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

        // 把inJustDecodeBounds设为false，不是为获取图片大小了。
        options.inJustDecodeBounds = false;

        // 把其他的参数设上。
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        // 尝试重新解析
        try {
            // An out-of-memory error here is only logged, and tempBitmap keeps the null from the
            // bounds-only pass.
            tempBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // 重新创建图片
        try {
            // The target bitmap has exactly the fitted size; the sampled decode is usually at
            // least that large and is stretched onto it below.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // 计算缩放比例
        float scaledX = actualWidth / (float) options.outWidth;
        float scaledY = actualHeight / (float) options.outHeight;
        float centerX = actualWidth / 2f;
        float centerY = actualHeight / 2f;

        // 矩阵变换
        Matrix scaledMatrix = new Matrix();
        // The bitmap is drawn centred on centerX and centerY, and scaling about that same point
        // keeps it centred while it stretches to fill the canvas.
        scaledMatrix.setScale(scaledX, scaledY, centerX, centerY);

        // 画布变换，并把图片画进去。
        Canvas canvas = new Canvas(scaledBitmap);

        // 画布拉伸
        canvas.setMatrix(scaledMatrix);

        // 把原来的图片画进去
        canvas.drawBitmap(tempBitmap, centerX - tempBitmap.getWidth() / 2,
                centerY - tempBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        // The sampled decode has been drawn onto scaledBitmap, so its pixel memory is freed.
        tempBitmap.recycle();

        // 根据EXIF方向信息旋转图片
        ExifInterface exif;
        try {
            exif = new ExifInterface(imageFile.getAbsolutePath());
            // The default (no EXIF orientation) and any value other than the three rotations leave
            // the matrix as identity.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            // Rotating by 90 or 270 makes createBitmap below return a bitmap with width and height
            // swapped.
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            // 根据旋转角度来旋转图片的正确角度
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(),
                    scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            // If the EXIF data cannot be read, the scaled bitmap is returned unrotated.
            e.printStackTrace();
        }

        return scaledBitmap;
    }

    /**
     * 获取压缩后图片文件的大小
     */
    private static float getCompressImageFileSize(File imageFile) {
        float compressImageFileSize = 0f;
        if (imageFile != null && imageFile.exists()) {
            // The size is in kilobytes (bytes / 1024); a null or missing file counts as 0.
            compressImageFileSize = imageFile.length() / 1024f;
        }
        return compressImageFileSize;
    }

    static File compressImage(File imageFile, float reqWidth, float reqHeight,
                              Bitmap.CompressFormat compressFormat, int quality, String destinationPath) throws IOException {
        FileOutputStream fileOutputStream = null;
        CommonLog.i("compress, quality[" + quality + "]");
        File file = new File(destinationPath).getParentFile();
        // The parent directories are created first so that the FileOutputStream can open
        // destinationPath.
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            fileOutputStream = new FileOutputStream(destinationPath);
            // write the compressed bitmap at the destination specified by destinationPath.
            decodeSampledBitmapFromFile(imageFile, reqWidth, reqHeight).compress(compressFormat, quality, fileOutputStream);
        } finally {
            // The stream is flushed and closed even if decoding or encoding throws, and the
            // exception still reaches the caller.
            if (fileOutputStream != null) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        }
        // A fresh File for the path is returned, so its length is the size of the bytes just
        // written.
        File file1 = new File(destinationPath);
        CommonLog.i("compress, file size [" + file1.length() + "]");
        return file1;
    }
}
