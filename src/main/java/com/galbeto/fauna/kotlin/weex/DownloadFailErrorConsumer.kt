/*
 * Logs the error's message through ULog.e and otherwise ignores the error.
 */
package com.galbeto.fauna.kotlin.weex

import com.galbeto.fauna.util.ULog
import io.reactivex.functions.Consumer

internal object DownloadFailErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(e: Throwable) {
        ULog.e(e.message)
    }
}
