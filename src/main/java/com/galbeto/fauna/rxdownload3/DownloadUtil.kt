/*
 * Singleton shortcuts over the rxdownload3 RxDownload object. File and mission lookups turn empty
 * results into defaults, and start, stop and delete calls are passed on. serviceDownloadSingle
 * creates a mission, delivers its statuses on the main thread and ends after Succeed or Failed.
 */
package com.galbeto.fauna.rxdownload3

import com.galbeto.fauna.rxdownload3.core.Failed
import com.galbeto.fauna.rxdownload3.core.Mission
import com.galbeto.fauna.rxdownload3.core.Status
import com.galbeto.fauna.rxdownload3.core.Succeed
import com.galbeto.fauna.rxdownload3.helper.loge
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File

/**
 * RxDownload 的常用操作封装
 */
open class DownloadUtil {
    /** 最近一次上报的下载状态 */
    var downloadStatus: Status? = null

    companion object {
        @JvmField
        val instance = DownloadUtil()

        @JvmStatic
        fun getInstance(): DownloadUtil = instance
    }

    /**
     * RxDownload.file completes empty rather than emitting when no finished file exists, and a
     * null url here gives the same result.
     */
    fun getDownloadFile(url: String?): Maybe<File> = if (url == null) Maybe.empty() else RxDownload.file(url)

    fun getDownloadFileSync(url: String?): File? = if (url == null) null else RxDownload.fileReal(url)

    fun getSingleMissionByName(name: String?, onSuccess: Consumer<List<Mission>>,
                               onError: Consumer<Throwable> = Consumer { loge("getSingleMissionByName", it) }): Disposable =
        RxDownload.getSingleMissionByName(name).defaultIfEmpty(emptyList()).subscribe(onSuccess, onError)

    /**
     * defaultIfEmpty gives onSuccess an empty list when nothing is stored, while an error reaches
     * onSuccess as null.
     */
    fun getDownloadRecords(onSuccess: Consumer<List<Mission>?>): Disposable =
        RxDownload.getAllMission().defaultIfEmpty(emptyList()).subscribe(onSuccess, Consumer { onSuccess.accept(null) })

    fun deleteRecord(url: String, deleteFile: Boolean = true) {
        // Subscribes at once with empty handlers, so the delete runs right away and any error is
        // dropped.
        RxDownload.delete(url, deleteFile).subscribe({}, {})
    }

    fun stopAll(): Maybe<Any> = RxDownload.stopAll()

    fun startAllWithExcept(missions: List<Mission>?): Maybe<Any> {
        // cache() lets the subscribe here run the start once, and later subscribers get its result
        // without starting missions again.
        val maybe = RxDownload.startAllWithExcept(missions).cache()
        maybe.subscribe({}, {})
        return maybe
    }

    fun stopAllSpecialStatusMissions(statusList: List<String>?): Maybe<Any> = RxDownload.stopAllSpecialStatusMissions(statusList)

    fun startAllSpecialStatusMissions(statusList: List<String>?): Maybe<Any> = RxDownload.startAllSpecialStatusMissions(statusList)

    /**
     * 创建并开始一个任务，状态回调在主线程；成功或失败后结束订阅
     */
    fun serviceDownloadSingle(mission: Mission, onStatus: Consumer<Status>, onError: Consumer<Throwable>): Disposable =
        serviceDownloadSingle(mission, { onStatus.accept(it) }, { onError.accept(it) }, true)

    /**
     * takeUntil passes the Succeed or Failed status to onStatus before completing, which cancels
     * the upstream subscription.
     */
    fun serviceDownloadSingle(mission: Mission, onStatus: (Status) -> Unit, onError: (Throwable) -> Unit, autoStart: Boolean): Disposable =
        RxDownload.create(mission, autoStart)
            .takeUntil { it is Succeed || it is Failed }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onStatus(it) }, { onError(it) })
}
