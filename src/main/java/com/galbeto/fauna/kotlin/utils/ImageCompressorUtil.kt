/*
 * Builds output paths and compresses picture files through Compressor, using limits taken from an
 * UploadPhotoType. compressToFile passes the type's maximum width, height, quality and file size
 * and writes a new file under the given name. compressToBitmap decodes a file without setting any
 * limits. One shared instance is created lazily through the private Holder object.
 */
package com.galbeto.fauna.kotlin.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.text.TextUtils
import com.galbeto.fauna.config.FaunaApplicationLike
import com.galbeto.fauna.kotlin.api.entity.UploadPhotoType
import com.galbeto.fauna.util.imageUtil.Compressor
import java.io.File

class ImageCompressorUtil {
    companion object {
        val instance by lazy { Holder.util }
        fun getInstanceLazy() = instance
        /**
         * INSTANCE and companion both expose the companion object itself to Java callers, not the
         * Holder instance.
         */
        @JvmField val INSTANCE = this
        @JvmField val companion = this
    }

    private object Holder {
        val util = ImageCompressorUtil()
    }

    /**
     * An empty name maps to compressImage.jpg; otherwise ".jpg" is appended, so "a" becomes
     * "a.jpg" in the pictures directory.
     */
    fun getCompressedPath(fileName: String): String {
        return if (!TextUtils.isEmpty(fileName)) {
            FaunaApplicationLike.mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/" + fileName + ".jpg"
        } else {
            FaunaApplicationLike.mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/compressImage.jpg"
        }
    }

    fun compressToFile(context: Context, imagePath: String?, type: UploadPhotoType?, realFileName: String?): File? {
        if (imagePath == null || type == null) return null
        // A null name becomes temp.jpg, and other names gain ".jpg" unless they end in .jpg or
        // .png, e.g. "photo" becomes "photo.jpg" while "photo.png" stays unchanged.
        val fileName = (realFileName ?: "temp.jpg").let {
            if (it.endsWith(".jpg") || it.endsWith(".png")) it else it + ".jpg"
        }

        // Each limit is forced with !!, so a type missing any of them throws. Quality is scaled to
        // a percent and truncated, e.g. 0.8 gives 80.
        return Compressor(context, "sqmallImages")
                .setMaxWidth(type.maxWidth!!)
                .setMaxHeight(type.maxHeight!!)
                .setQuality((type.compressionQuality!! * 100).toInt())
                .setMaxFileSize(type.maxFileSize!!)
                .compressToFile(File(imagePath), fileName)
    }

    fun compressToBitmap(context: Context, path: String?): Bitmap? {
        return path?.let { it ->
            Compressor(context, "sqmallImages").compressToBitmap(File(it))
        }
    }

}
