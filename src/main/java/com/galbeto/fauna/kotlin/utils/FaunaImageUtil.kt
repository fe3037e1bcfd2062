/*
 * Loads a remote image through GlideUtil and hands its size and decoded resource to a
 * GlideUtilInterface callback. loadImage appends a size suffix to the URL, asks BaseGlideBuilder
 * whether that URL is a GIF, and routes to loadGif or loadBitmap. Those two differ only in the
 * target resource type and in how width and height are read. Both log failures and then report
 * them through onImageFailed. One shared instance is created lazily through the private Holder
 * object.
 */
package com.galbeto.fauna.kotlin.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.galbeto.fauna.util.BaseGlideBuilder
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.GlideImageOptions
import com.galbeto.fauna.util.GlideUtil
import com.galbeto.fauna.util.ULog

class FaunaImageUtil {

    companion object {
        /**
         * Created on first access and shared afterwards; getInstanceLazy returns this same object.
         */
        val instance  by lazy { Holder.util }
        fun getInstanceLazy() = instance
    }

    private object Holder {
        val util = FaunaImageUtil()
    }

    /**
     * Decodes the URL as a GifDrawable, falling back to optionsNone when no options are given.
     */
    private fun loadGif(context: Context, url: String, options: GlideImageOptions?, gui: GlideUtilInterface) {
        GlideUtil.getInstance().loadImage(context, url, BaseGlideBuilder.getInstance().TYPE_GIF, options ?: FaunaCommonUtil.getInstance().optionsNone, object : SimpleTarget<GifDrawable>() {
            override fun onResourceReady(resource: GifDrawable?, glideAnimation: GlideAnimation<in GifDrawable>?) {
                // A null resource triggers neither onImageReady nor onImageFailed, so the caller
                // gets no callback in that case.
                resource?.let {
                    // GIF size comes from the drawable's intrinsic dimensions.
                    val w: Int = it.intrinsicWidth
                    val h: Int = it.intrinsicHeight
                    val type = BaseGlideBuilder.getInstance().TYPE_GIF
                    gui.onImageReady(w, h, it, type)
                }
            }

            override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                super.onLoadFailed(e, errorDrawable)
                ULog.e("glide onLoadFailed, [" + e?.message + "]")
                gui.onImageFailed(e, errorDrawable)
            }
        })
    }

    /**
     * Returns without any callback when the URL, callback or context is null. Any loadSizeType
     * other than "L" or "S" gives the medium suffix, e.g. "XL" turns "a.jpg" into "a.jpg!M".
     */
    fun loadImage(context: Context?, imageUrl: String?, loadSizeType:String="M", options: GlideImageOptions?, gui: GlideUtilInterface?) {
        if (imageUrl == null || gui==null || context == null) return

        val sizeSuffix = when(loadSizeType){
            "L" ->  "!L"
            "S" ->  "!S"
            else ->  "!M"
        }
        val url = imageUrl+sizeSuffix

        // The GIF check runs on the suffixed URL, the same string that is then loaded.
        val isGif = BaseGlideBuilder.getInstance().isLoadGif(url)
        if (isGif) {
            loadGif(context, url, options, gui)
        } else {
            loadBitmap(context, url, options, gui)
        }
    }

    /**
     * Reuses the view's layout params when present, otherwise creates plain
     * ViewGroup.LayoutParams; assigning them back to the view makes the new size take effect.
     */
    fun setViewSize(view: View, w: Int, h: Int) {
        (view.layoutParams ?: ViewGroup.LayoutParams(w, h)).also {
            it.width = w
            it.height = h
            view.layoutParams = it
        }
    }

    private fun loadBitmap(context: Context, url: String, options: GlideImageOptions?, gui: GlideUtilInterface) {
        GlideUtil.getInstance().loadImage(context, url, BaseGlideBuilder.getInstance().TYPE_BITMAP, options
                ?: FaunaCommonUtil.getInstance().optionsNone, object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                resource?.let {
                    val w: Int = it.width
                    val h: Int = it.height
                    // TYPE_BITMAP lets the callback tell a Bitmap resource apart from a
                    // GifDrawable.
                    val type = BaseGlideBuilder.getInstance().TYPE_BITMAP
                    gui.onImageReady(w, h, it, type)
                }
            }

            override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                super.onLoadFailed(e, errorDrawable)
                ULog.e("glide onLoadFailed, [" + e?.message + "]")
                gui.onImageFailed(e, errorDrawable)
            }
        })
    }
}
