/*
 * Holds a download's byte progress and tags it with a state through subclasses. Each subclass
 * copies the sizes of the Status it wraps and overrides name() to return one of the companion's
 * state strings. Normal keeps the base name, "normal".
 */
package com.galbeto.fauna.rxdownload3.core

import java.text.DecimalFormat

/**
 * 下载状态：已下载字节数 / 总字节数（0 表示未知）
 */
open class Status(var downloadSize: Long = 0L, var totalSize: Long = 0L) {

    constructor(status: Status) : this(status.downloadSize, status.totalSize)

    /** 例如 "45.20%" */
    fun percent(): String {
        // A totalSize of 0 or less gives 0.00%. Otherwise 452 of 1000 bytes gives 452 * 100.0 /
        // 1000 = 45.2, formatted as 45.20%.
        val percent = if (totalSize <= 0L) 0.0 else downloadSize * 100.0 / totalSize
        return DecimalFormat("0.00").format(percent) + "%"
    }

    /** 用于按状态批量启停任务的名称 */
    open fun name(): String = normalStatus

    companion object {
        const val normalStatus = "normal"
        const val waitingStatus = "waiting"
        const val downloadingStatus = "downloading"
        const val suspendStatus = "suspend"
        const val failedStatus = "failed"
        const val succeedStatus = "succeed"
    }
}

class Normal(status: Status) : Status(status)

class Waiting(status: Status) : Status(status) {
    override fun name() = waitingStatus
}

class Downloading(status: Status) : Status(status) {
    override fun name() = downloadingStatus
}

class Suspend(status: Status) : Status(status) {
    override fun name() = suspendStatus
}

class Failed(status: Status, val throwable: Throwable) : Status(status) {
    override fun name() = failedStatus
}

class Succeed(status: Status) : Status(status) {
    override fun name() = succeedStatus
}
