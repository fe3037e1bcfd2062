/*
 * Weex image loader that routes each image URL by its prefix: inline base64 data, custom scheme
 * hooks left to subclasses, local blob file paths, JSON-described images carrying request headers,
 * and otherwise a drawable name, a local bitmap or a Glide network load, tried in that order.
 * Subclasses supply the drawable and bitmap lookups that setImage and loadImageWithGlide consult.
 * Network loads go through loadImageWithGlide, which builds the GlideUrl with buildGlideUrl and
 * picks options from the Weex strategy.
 */
package com.galbeto.fauna.weex.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taobao.weex.adapter.IWXImgLoaderAdapter
import com.taobao.weex.common.WXImageStrategy
import com.taobao.weex.dom.WXImageQuality
import com.galbeto.fauna.util.BaseGlideBuilder
import com.galbeto.fauna.util.GlideImageOptions
import com.galbeto.fauna.util.GlideUtil
import com.galbeto.fauna.weex.bean.SQSecureImage
import java.io.File

abstract class WeexImageAdapter(
    private val context: Context
) : IWXImgLoaderAdapter {

    private val resourceType = "drawable"
    /**
     * Built once and shared by every Glide load that is a GIF, has no strategy, or has a strategy
     * without a placeholder.
     */
    private val defaultOptions = GlideImageOptions.Builder()
            .showImageOnLoading(-1)
            .showImageOnFail(-1)
            .build()

    fun getResourceType(): String = resourceType

    fun getContext(): Context = context

    /**
     * Every caller here treats a result of 0 as no matching drawable.
     */
    abstract fun resolveDrawableResId(name: String): Int

    /**
     * A null result makes setImage fall through to a Glide network load.
     */
    abstract fun loadLocalBitmap(name: String): Bitmap?

    open fun loadSchemeImage(type: String, s: String?, view: ImageView?, strategy: WXImageStrategy?) {
        // Subclasses override to handle carpart:// and carpartepc:// schemes.
    }

    override fun setImage(url: String?, view: ImageView?, quality: WXImageQuality?, strategy: WXImageStrategy?) {
        // When either is null, nothing is loaded and no listener is notified.
        if (url == null || view == null) return

        // Prefixes are matched on the decoded text, so a percent-encoded scheme such as
        // base64%3A%2F%2F still matches.
        val decodedUrl = Uri.decode(url)
        when {
            decodedUrl.startsWith("base64://") -> {
                // The marker starts the string, so index 0 is empty and index 1 holds the payload.
                val base64Str = decodedUrl.split("base64://")[1]
                Glide.with(context)
                        .load(Base64.decode(base64Str, Base64.DEFAULT))
                        .dontAnimate()
                        .into(view)
            }
            decodedUrl.startsWith("carpart://") -> loadSchemeImage("carpart://", decodedUrl, view, strategy)
            decodedUrl.startsWith("carpartepc://") -> loadSchemeImage("carpartepc://", decodedUrl, view, strategy)
            decodedUrl.startsWith("blob:") -> {
                // For example, blob:ab.cd.ef/img.png becomes ef/img.png.
                val filePath = stripBlobPrefix(decodedUrl)
                val file = File(filePath)
                if (file.exists()) {
                    Glide.with(context)
                            .load(file)
                            .dontAnimate()
                            .into(view)
                } else {
                    // If the subclass cannot resolve this placeholder, the view keeps whatever it
                    // showed before.
                    val placeholderId = resolveDrawableResId("/appSqmall/images/native/blob_placeholder.jpg")
                    if (placeholderId != 0) {
                        view.setImageResource(placeholderId)
                    }
                }
            }
            decodedUrl.startsWith("SQSecureImage:") -> {
                val raw = decodedUrl.substringAfter("SQSecureImage:")
                val image = try {
                    // The text after the prefix is JSON with a url and headers. Malformed JSON is
                    // caught and becomes null, which ends the call quietly.
                    Gson().fromJson<SQSecureImage>(raw, object : TypeToken<SQSecureImage>() {}.type)
                } catch (e: JsonParseException) {
                    null
                }
                if (image == null) return
                // A missing url also ends the call with nothing loaded and no listener callback.
                val imageUrl = image.url ?: return
                val headers = image.headers
                loadImageWithGlide(imageUrl, strategy, headers, view)
            }
            else -> {
                // Try drawable
                val drawableId = resolveDrawableResId(decodedUrl)
                // A name that resolves as a drawable is shown from resources and never reaches the
                // network.
                if (drawableId != 0) {
                    view.setImageResource(drawableId)
                    return
                }

                // Try local bitmap
                val localBitmap = loadLocalBitmap(decodedUrl)
                if (localBitmap != null) {
                    view.setImageBitmap(localBitmap)
                    return
                }

                // Load via Glide
                loadImageWithGlide(decodedUrl, strategy, null, view)
            }
        }
    }

    private fun loadImageWithGlide(
        url: String,
        strategy: WXImageStrategy?,
        headers: HashMap<String, String>?,
        view: ImageView
    ) {
        val glideUrl: GlideUrl? = buildGlideUrl(url, headers)

        // GIF URLs and strategy-less loads go straight into the view, so no imageListener is
        // called. Returning here also lets strategy be used as non-null below.
        if (BaseGlideBuilder.getInstance().isLoadGif(url) || strategy == null) {
            GlideUtil.getInstance().loadImage(glideUrl, view, defaultOptions)
            return
        }

        // If the placeholder name cannot be resolved, both slots fall back to -1, the same as
        // defaultOptions.
        val options: GlideImageOptions = if (!TextUtils.isEmpty(strategy.placeHolder)) {
            val drawableId = resolveDrawableResId(strategy.placeHolder)
            GlideImageOptions.Builder()
                    .showImageOnLoading(if (drawableId != 0) drawableId else -1)
                    .showImageOnFail(if (drawableId != 0) drawableId else -1)
                    .build()
        } else {
            defaultOptions
        }

        // With a SimpleTarget, Glide hands back the decoded bitmap instead of filling the view, so
        // each callback sets the view itself before notifying the listener.
        GlideUtil.getInstance().loadImage(
            glideUrl,
            BaseGlideBuilder.getInstance().TYPE_BITMAP,
            options,
            object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    super.onLoadFailed(e, errorDrawable)
                    // A null errorDrawable clears the view.
                    view.setImageDrawable(errorDrawable)
                    strategy.imageListener?.onImageFinish(url, view, false, null)
                }

                override fun onResourceReady(resource: Bitmap?, animation: GlideAnimation<in Bitmap>?) {
                    view.setImageBitmap(resource)
                    strategy.imageListener?.onImageFinish(url, view, true, null)
                }
            }
        )
    }

    /**
     * A null url gives a null GlideUrl, which is passed on to GlideUtil unchanged. When headers
     * are given, each map entry is added as a LazyHeaders header on the request.
     */
    private fun buildGlideUrl(url: String?, header: HashMap<String, String>?): GlideUrl? {
        url ?: return null
        if (header == null) return GlideUrl(url)

        val headerInfo = LazyHeaders.Builder()
        header.forEach { entry ->
            headerInfo.addHeader(entry.key, entry.value)
        }
        return GlideUrl(url, headerInfo.build())
    }

    /**
     * After the five-character prefix, two or more dots drop the first two dot-separated segments
     * and their dots. For example, ab.cd.ef/img.png splits into four parts, giving index 2+2+2=6
     * and the result ef/img.png. A path with at most one dot is returned unchanged.
     */
    private fun stripBlobPrefix(path: String?): String {
        path ?: return ""
        if (!path.startsWith("blob:")) return path
        var filePath = path.substring(5)
        val firstDot = filePath.split(".")
        if (firstDot.size > 2) {
            val index = firstDot[0].length + firstDot[1].length + 2
            filePath = filePath.substring(index)
        }
        return filePath
    }
}
