/*
 * Wraps one Tencent SDK instance to share links and images and to publish posts. A single helper
 * is reached through instance. init must run first, because it creates the SDK object that each
 * public method except init dereferences with !!. Each share method fills a Bundle with parameter
 * keys and a req_type, then hands it to the SDK along with the caller's BaseIUiListener.
 */
package com.galbeto.fauna.kotlin.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import com.tencent.tauth.Tencent
import java.io.ByteArrayOutputStream

class TencentHelper private constructor() {

    /**
     * Holder creates the helper once on first access, and the lazy delegate adds its own guard;
     * both give the same object.
     */
    private object Holder {
        val helper = TencentHelper()
    }

    companion object {
        val instance: TencentHelper by lazy { Holder.helper }
    }

    /**
     * Until init runs, tencent is null and every SDK call below throws.
     */
    private var appId: String = ""
    /**
     * Kept for isQQInstalled, which passes it back to the SDK.
     */
    private var context: Context? = null
    private var tencent: Tencent? = null


    /**
     * Calling init again replaces the SDK instance and the stored Context.
     */
    fun init(context: Context, appId: String) {
        this.appId = appId
        this.context = context
        tencent = Tencent.createInstance(this.appId, this.context)

    }


    fun isQQInstalled(): Boolean {
        return tencent!!.isQQInstalled(this.context)
    }


    fun shareToQQ(
        activity: Activity,
        reqType: Int,
        targetUrl: String,
        title: String,
        description: String,
        imageUrl: String,
        imageType: String,
        appName: String,
        resultListener: BaseIUiListener
    ) {

        val params = Bundle()

        params.putInt(
            "req_type",
            reqType
        )//分享类型
        params.putString("title", title)
        params.putString("summary", description)
        params.putString("targetUrl", targetUrl)
        // Only "imageLocalUrl" selects the local-file key; any other imageType, not just
        // "imageUrl", puts the address under imageUrl.
        when (imageType) {
            "imageLocalUrl" -> params.putString("imageLocalUrl", imageUrl)
            "imageUrl" -> params.putString("imageUrl", imageUrl)
            else -> params.putString("imageUrl", imageUrl)
        }
        params.putString("appName", appName)
        tencent!!.shareToQQ(activity, params, resultListener)


    }

    fun shareToQQWithImage(
        activity: Activity,
        targetUrl: String,
        title: String,
        description: String,
        imageUrl: String,
        appName: String,
        resultListener: BaseIUiListener
    ) {
        val params = Bundle()

        // req_type is fixed at 1 here, whereas shareToQQ lets the caller choose it.
        params.putInt(
            "req_type",
            1
        )//分享类型
        params.putString("title", title)
        params.putString("summary", description)
        params.putString("targetUrl", targetUrl)
        params.putString("imageUrl", imageUrl)
        params.putString("appName", appName)
        tencent!!.shareToQQ(activity, params, resultListener)


    }


    fun shareToQzone(
        activity: Activity,
        targetUrl: String,
        title: String,
        description: String,
        imgList: ArrayList<String>,
        resultListener: BaseIUiListener
    ) {
        val params = Bundle()
        // Images go in as a string list under imageUrl, unlike the single string that the QQ
        // methods send.
        params.putInt(
            "req_type",
            1
        )
        params.putString("title", title)
        params.putString("summary", description)
        params.putString("targetUrl", targetUrl)
        // 支持传多个imageUrl
        params.putStringArrayList("imageUrl", imgList)
        tencent!!.shareToQzone(activity, params, resultListener)

    }


    fun publishToQzone(
        activity: Activity,
        content: String,
        imgList: ArrayList<String>,
        resultListener: BaseIUiListener
    ) {

        val params = Bundle()
        // req_type 3 sends only summary and images; no title or target link is included.
        params.putInt(
            "req_type",
            3
        )
        params.putString("summary", content)
        // 支持传多个imageUrl
        params.putStringArrayList("imageUrl", imgList)
        tencent!!.publishToQzone(activity, params, resultListener)

    }

    /**
     * Null yields the bare millisecond timestamp. Otherwise the timestamp is appended with no
     * separator, so "a.png" becomes "a.png" followed by the digits.
     */
    private fun appendTimestamp(url: String?): String {
        return if (url == null)
            System.currentTimeMillis().toString() + ""
        else
            url + System.currentTimeMillis()
    }


    /**
     * Returns JPEG bytes at quality 85 that are no larger than 32768 bytes.
     */
    private fun compressImageForShare(source: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        source.compress(Bitmap.CompressFormat.JPEG, 85, stream)

        val bytes = stream.toByteArray()
        val len = bytes.size
        val request_size = 32768
        val ratio_size = request_size.toFloat()
        // Scaling both sides by sqrt(limit/size) scales the pixel area by limit/size, treating
        // byte size as proportional to area. For example, a 131072-byte first pass gives
        // sqrt(0.25) = 0.5, which halves width and height. A source already under the limit gives
        // a ratio above 1 and is enlarged.
        val ratio = Math.sqrt((ratio_size / len).toDouble()).toFloat()

        val mtx = Matrix()
        mtx.setScale(ratio, ratio)
        var result = Bitmap.createBitmap(
            source, 0, 0,
            source.width, source.height, mtx, true
        )
        stream.reset()
        result.compress(Bitmap.CompressFormat.JPEG, 85, stream)
        //循环判断压缩后图片是否大于32768字节,大于继续压缩
        while (stream.toByteArray().size > request_size) {
            // Each pass scales the previous result by 0.9 per side, about 81% of its area, and
            // re-encodes it until the bytes fit. The current size is printed on every round.
            val i = stream.toByteArray().size
            println(i)
            //每次缩小到90%
            mtx.setScale(0.9f, 0.9f)
            result =
                Bitmap.createBitmap(result, 0, 0, result.width, result.height, mtx, true)
            stream.reset()
            result!!.compress(Bitmap.CompressFormat.JPEG, 85, stream)

        }
        return stream.toByteArray()
    }
}
