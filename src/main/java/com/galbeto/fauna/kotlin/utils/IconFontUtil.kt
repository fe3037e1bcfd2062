/*
 * Keeps one remote icon font file cached on disk and in step with a URL stored in shared
 * preferences. updateFont compares the given URL with the stored one. An empty URL deletes the
 * file and the font entry named by lastFontDoId. A changed URL deletes both and downloads again,
 * and an unchanged URL downloads only when the file is missing. fetchFont enqueues an HTTP GET
 * through Net, and saveFontFile writes the body to the file on a single-thread executor. Each step
 * calls createFontDir to resolve the directory.
 */
package com.galbeto.fauna.kotlin.utils

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.taobao.weex.utils.TypefaceUtil
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.config.BuildInfo
import com.galbeto.fauna.config.FaunaApplicationLike
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.util.ULog
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okio.buffer
import okio.sink

object IconFontUtil {

    private const val fontFileName = "SQIconFontFile.ttf"

    /**
     * Debug builds use a folder under the public Downloads directory, other builds the app's
     * private "iconFont" directory; either path ends with a separator. Exceptions while creating
     * it are only logged, and the path is returned regardless.
     */
    private fun createFontDir(): String {
        val path = if (BuildInfo.DEBUG) {
            val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val debugFontDirPath = root.absolutePath + File.separator + "sqmallIconFont" + File.separator
            debugFontDirPath
        } else {
            val dir = FaunaApplicationLike.mContext.getDir("iconFont", Context.MODE_PRIVATE)
            dir.absolutePath + File.separator
        }
        val dirFile = File(path)

        if (!dirFile.exists()) {
            try {
                dirFile.mkdirs()
            } catch (e: Exception) {
                ULog.e(e.message)
            }
        }
        return path
    }

    /**
     * 将字体拉下来缓存在本地
     * */
    fun updateFont(ttfUrl: String?, lastFontDoId: String?) {
        val fontDirPath = createFontDir()
        val fontFile = File(fontDirPath, fontFileName)
        // Null and empty both count as no URL, so ttfUrl is non-null wherever it is forced with !!
        // below.
        if (TextUtils.isEmpty(ttfUrl)) {
            //删除本地缓存的远程端icon文件
            if (fontFile.exists()) {
                fontFile.delete()
            }
            SharedPreferencesManager.getInstance().setSqIconFileUrl(null)

            if (lastFontDoId != null) {
                TypefaceUtil.removeFontDO(lastFontDoId)
            }
            return
        }

        val last = SharedPreferencesManager.getInstance().getSqIconFileUrl()
        // The new URL is stored before the download starts, so after a failed download the next
        // call with that URL takes the missing-file branch and retries.
        if (!TextUtils.equals(ttfUrl, last)) {
            if (fontFile.exists()) {
                fontFile.delete()
            }
            if (lastFontDoId != null) {
                TypefaceUtil.removeFontDO(lastFontDoId)
            }
            SharedPreferencesManager.getInstance().setSqIconFileUrl(ttfUrl)
            fetchFont(ttfUrl!!)

        } else {
            if (!fontFile.exists()) {
                //地址未变但本地文件缺失，重新下载
                fetchFont(ttfUrl!!)
            }
        }
    }

    private fun fetchFont(url: String) {

        Net.enqueueGet(url, object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // The response is closed here because saveFontFile, which otherwise closes it, is
                // skipped.
                if (!response.isSuccessful) {
                    ULog.e("iconFile, fetch.onResponse unsuccessful")
                    response.close()
                    return
                } else {
                    saveFontFile(response)
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                ULog.e("iconFile, get iconFile ttf file from net cause error, " + e.message)
            }
        })
    }

    private fun saveFontFile(response: Response) {
        val threadPool = Executors.newSingleThreadExecutor()
        threadPool.submit(object : Runnable {
            override fun run() {
                // The body is read on the executor thread rather than on the OkHttp callback
                // thread.
                val tempSource = response.body()?.source()
                if (tempSource == null) {
                    ULog.e("iconFile, handleFile, response body source is null")
                    return
                }
                try {
                    val fontDirPath = createFontDir()
                    val fontFile = File(fontDirPath, fontFileName)
                    // sink() opens the file for writing, so any earlier content is replaced.
                    val fileSink = fontFile.sink().buffer()
                    fileSink.use {
                        it.writeAll(tempSource)
                    }
                } catch (e: Exception) {
                    ULog.e("iconFile, copy file error, " + e.message)
                    // A partly written file is deleted so that the next updateFont with the same
                    // URL finds it missing and downloads again.
                    File(createFontDir(), fontFileName).delete()
                } finally {
                    response.close()
                }
            }
        })
        // shutdown lets the submitted task run to completion and then ends the thread; it does not
        // wait for the write.
        threadPool.shutdown()
    }

    /**
     * Returns null until a font file has been downloaded; otherwise returns the absolute path with
     * any trailing separator removed.
     */
    fun getFontFilePath(): String? {
        val fontDirPath = createFontDir()
        val fontFile = File(fontDirPath, fontFileName)
        return if (fontFile.exists()) {
            var p = fontFile.absolutePath
            if (p.endsWith(File.separator)) p.removeSuffix(File.separator) else p
        } else {
            null
        }
    }
}
