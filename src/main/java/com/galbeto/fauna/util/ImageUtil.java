/*
 * Decodes image files at a reduced sample size and re-encodes bitmaps as JPEG, either to a file in
 * the app's external pictures directory or to an in-memory byte array, and can also scale,
 * thumbnail or stretch bitmaps. The path-based compressImage overloads all funnel into the
 * five-argument one, which defaults to 480x800 bounds and quality 80. That method decodes in two
 * passes: a bounds-only decode feeds calculateInSampleSize, then the real decode. No state is
 * kept; the output directory is read from FaunaApplicationLike.mContext, which must already be
 * set.
 */
package com.galbeto.fauna.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.text.TextUtils;

import com.galbeto.fauna.config.FaunaApplicationLike;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Deprecated
 * 图像压缩
 */

@Deprecated
public class ImageUtil {

    /**
     * 计算压缩比例
     *
     * @param options   Options对象
     * @param reqWidth  目标的宽度
     * @param reqHeight 目标的高度
     * @return 返回压缩比例inSampleSize
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        // The ratios are rounded, not floored, so a side only slightly over its target can still
        // give a ratio of 1.
        final int width = options.outWidth;
        int inSampleSize = 1;
        // 只有当源图片的高度或者宽度大鱼目标值时才需要调整
        if (height > reqHeight || width > reqWidth) {
            // 计算目标和源相比的高度和宽度比
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            // Example with the 480x800 defaults: a 3000-wide, 4000-high source gives heightRatio
            // round(5.0)=5 and widthRatio round(6.25)=6, and the larger value, 6, is used so both
            // sides fit.
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选取高度和宽度比较后最大的inSampleSize值
            inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
        }
        // Stays 1 when the source already fits both bounds, so small images are never upscaled or
        // subsampled.
        return inSampleSize;
    }

    /**
     * 图片压缩
     * 降低图片大小
     *
     * @param imagePath   原图片路径
     * @param outfilePath 写入文件名
     * @param quality     图片质量
     * @param reqWidth    目标图片宽度
     * @param reqHeight   目标图片高度
     * @return Bitmap
     */
    private static Bitmap compressImage(String imagePath, String outfilePath,
                                        int quality, int reqWidth, int reqHeight) {
        //只解析图片边沿，获取宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag the decode below fills only outWidth and outHeight and allocates no
        // pixels, which the ratio calculation needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // 将inPreferredConfig设置为Bitmap.Config.RGB_565将会明显地减小图片占用的内存
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // 计算压缩比例
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 当inJustDecodeBounds设为flse后，所有BitmapFactory.decode*开头的方法都可以返回bitmap对象
        options.inJustDecodeBounds = false;
        // The second decode reuses the same options, so it applies both the sample size and
        // RGB_565; a null result means the file could not be decoded, and then nothing is written.
        Bitmap tempBitmap = BitmapFactory.decodeFile(imagePath, options);
        if (tempBitmap == null) {
            return null;
        }
        // The file name comes from getCurrentTempFilePath, so an empty outfilePath writes to the
        // shared compressImage.jpg and overwrites any earlier result.
        File targetFile = new File(getCurrentTempFilePath(outfilePath));

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(targetFile);
            tempBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The returned bitmap is the sampled decode; quality affects only the JPEG written to
        // disk.
        return tempBitmap;
    }


    private static int computeInitialSampleSize(BitmapFactory.Options options,
                                                int minSideLength, int maxNumOfPixels) {

        // A value of -1 for either limit means that limit is not applied.
        double w = options.outWidth;
        double h = options.outHeight;

        // lowerBound is the smallest factor that keeps the pixel count within maxNumOfPixels; for
        // example, 4000x3000 with a limit of 1,000,000 gives ceil(sqrt(12)) = 4.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math
                .ceil(Math.sqrt(w * h / maxNumOfPixels));

        // upperBound is the largest factor that keeps the shorter side at least minSideLength; for
        // the same image and 500, it is min(8, 6) = 6.
        int upperBound = (minSideLength == -1) ? 128 : (int) Math
                .min(Math.floor(w / minSideLength),
                        Math.floor(h / minSideLength));

        // When the two limits conflict, the pixel limit wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            // With both limits set and consistent, the larger factor is chosen; in the example
            // above that is 6.
            return upperBound;
        }

    }

    private static int computeSampleSize(BitmapFactory.Options options,
                                         int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
        // Small factors are rounded up to a power of two, so 6 becomes 8; larger ones are rounded
        // up to a multiple of 8, so 13 becomes 16.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    private static String getCurrentTempFilePath(String outfilePath) {
        if (!TextUtils.isEmpty(outfilePath)) {
            // Produces <external pictures dir>/<outfilePath>.jpg, so callers pass a bare name
            // without an extension.
            return FaunaApplicationLike.mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + outfilePath + ".jpg";
        } else {
            return FaunaApplicationLike.mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + "compressImage.jpg";
        }
    }


    /**
     * 将图片变形
     */
    private void transImage(String fromFile, String toFile, int width,
                            int height, int quality) {
        // Scales the width and height separately, so the aspect ratio is not kept; a 1000x500
        // source sized to 200x200 uses factors 0.2 and 0.4.
        try {
            Bitmap bitmapOrg = BitmapFactory.decodeFile(fromFile);
            int bitmapWidth = bitmapOrg.getWidth();
            int bitmapHeight = bitmapOrg.getHeight();
            // 缩放图片的尺寸
            float scaleWidth = ((float) width) / bitmapWidth;
            float scaleHeight = ((float) height) / bitmapHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // 产生缩放后的Bitmap对象
            Bitmap resizeBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,
                    bitmapWidth, bitmapHeight, matrix, false);
            File myCaptureFile = new File(toFile);
            FileOutputStream fos = new FileOutputStream(myCaptureFile);
            try {
                if (resizeBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
                    fos.flush();
                }
            } finally {
                fos.close();
            }
            // Both bitmaps are recycled only after the JPEG has been written, because compress
            // still reads resizeBitmap.
            if (!bitmapOrg.isRecycled()) {
                bitmapOrg.recycle();
            }
            if (!resizeBitmap.isRecycled()) {
                resizeBitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    //放大或则缩小图片
    private static Bitmap zoomImage(Bitmap zoomBitmap, double newWidth,
                                    double newHeight) {
        // 获取这个图片的宽和高
        float width = zoomBitmap.getWidth();
        // The output size is the source size times each factor, for example 400x300 with newWidth
        // 200 gives a factor of 0.5; filtering is turned on to smooth the result.
        float height = zoomBitmap.getHeight();
        float scaleWidht = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidht, scaleHeight);
        return Bitmap.createBitmap(zoomBitmap, 0, 0, (int) width,
                (int) height, matrix, true);
    }

    /**
     * 压缩图片
     *
     * @param pathName 图片路径
     * @param quality  图片质量80
     */
    public static Bitmap compressImage(String pathName, int quality) {
        // The empty file name makes the output go to compressImage.jpg, with the default 480x800
        // bounds.
        return compressImage(pathName, "", quality);
    }


    /**
     * 压缩图片
     *
     * @param pathName 图片路径
     */
    private static Bitmap compressImage(String pathName) {
        return compressImage(pathName, 80);
    }

    /**
     * 压缩图片
     *
     * @param pathName 图片路径
     * @param fileName 写入文件名
     */
    private static Bitmap compressImage(String pathName, String fileName) {
        return compressImage(pathName, fileName, 80);
    }


    /**
     * 压缩图片
     *
     * @param pathName 图片路径
     * @param fileName 写入文件名
     * @param quality  图片质量
     */
    private static Bitmap compressImage(String pathName, String fileName, int quality) {
        // The bounds are 480 wide and 800 high, and they are passed in that order as reqWidth and
        // reqHeight.
        return compressImage(pathName, fileName, quality, 480, 800);
    }


    /**
     * 质量压缩 使用系统API
     *
     * @param bitmap 图片
     * @return byte[]
     */
    public static byte[] compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The source bitmap is left unchanged; only the encoded bytes at quality 80 are returned.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        return baos.toByteArray();
    }

    /**
     * 缩略图压缩
     *
     * @param bitmap 图片
     * @param width  宽
     * @param height 高
     * @return byte[]
     */
    private static byte[] compressImage(Bitmap bitmap, int width, int height) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // extractThumbnail scales and centre-crops to exactly width x height, so the thumbnail
        // fills both sides.
        ThumbnailUtils.extractThumbnail(bitmap, width, height)
                .compress(Bitmap.CompressFormat.JPEG, 80, baos);

        return baos.toByteArray();
    }


    /**
     * 裁剪图片为400x400
     *
     * @param bitmap 原图
     * @param width  未使用
     * @return 新图
     */
    @Deprecated
    private static Bitmap compressImage(Bitmap bitmap, int width) {
        // The output is always 400x400 in the source's config, and the width parameter is ignored.
        Bitmap outBitmap = Bitmap.createBitmap(400, 400, bitmap.getConfig());

        Canvas canvas = new Canvas(outBitmap);
        Rect src = new Rect();
        src.left = 0;
        src.top = 0;
        src.right = outBitmap.getWidth();
        src.bottom = outBitmap.getHeight();

        // A null source rect draws the whole bitmap stretched into the full 400x400 rect, which
        // acts as the destination, so the aspect ratio is not kept.
        canvas.drawBitmap(bitmap, null, src, null);
        return outBitmap;
    }


    public static void loadImage(String url, android.widget.ImageView imageView, GlideImageOptions options) {
        // Loading is handed entirely to the GlideUtil singleton.
        GlideUtil.getInstance().loadImage(url, imageView, options);
    }
}
