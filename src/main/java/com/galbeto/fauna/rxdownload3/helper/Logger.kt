/*
 * Logcat helpers under the RxDownload tag that write only while DownloadConfig.debug is true. logi
 * logs any value through toString.
 */
package com.galbeto.fauna.rxdownload3.helper

import android.util.Log
import com.galbeto.fauna.rxdownload3.core.DownloadConfig

const val LOG_TAG = "RxDownload"

fun logi(message: Any?) {
    if (DownloadConfig.debug) Log.i(LOG_TAG, message.toString())
}

fun loge(message: String, throwable: Throwable? = null) {
    if (DownloadConfig.debug) Log.e(LOG_TAG, message, throwable)
}
