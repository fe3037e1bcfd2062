/*
 * Runs one download. start() reports Waiting and queues download() on a shared pool. download()
 * streams the response into a .tmp file beside the target, reports Downloading about every 200 ms,
 * then renames the file and reports Succeed or Failed. Each status goes through emit(), which
 * stores it, pushes it to the replaying processor and persists the run. The stopped flag and runId
 * let stop() or a later start() end an older run, which rechecks them under the lock before each
 * report.
 */
package com.galbeto.fauna.rxdownload3.core

import com.galbeto.fauna.rxdownload3.helper.loge
import com.galbeto.fauna.rxdownload3.helper.logi
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 一个下载任务的运行体：用 OkHttp 把 url 下载到 savePath/saveName，并通过 flowable 报告进度和状态
 */
class RealMission(val actual: Mission, initStatus: Status? = null) {
    /**
     * Serialized because statuses come from callers' threads and from pool threads; as a behavior
     * processor it replays the latest status.
     */
    private val processor = BehaviorProcessor.create<Status>().toSerialized()
    @Volatile
    var status: Status = initStatus ?: Normal(Status())
        private set
    @Volatile
    private var call: Call? = null
    @Volatile
    private var stopped = false
    @Volatile
    private var runId = 0

    init {
        if (actual.saveName.isEmpty()) {
            // Mutates the passed Mission: a url ending in a/b/app.apk?v=2 gets the name app.apk,
            // and one ending in a slash gets the url's hash code as its name.
            actual.saveName = actual.url.substringBefore('?').substringAfterLast('/').ifEmpty { actual.url.hashCode().toString() }
        }
        if (actual.savePath.isEmpty()) {
            actual.savePath = DownloadConfig.defaultSavePath
        }
        processor.onNext(status)
    }

    fun flowable(): Flowable<Status> = processor

    fun file(): File = File(actual.savePath, actual.saveName)

    private fun emit(newStatus: Status) {
        status = newStatus
        processor.onNext(newStatus)
        DownloadConfig.dbActor?.update(this)
    }

    fun isRunning(): Boolean = status is Waiting || status is Downloading

    /** 加入下载队列；已完成且文件存在时直接报告完成 */
    @Synchronized
    fun start() {
        if (isRunning()) return
        // An existing file with overwrite off reports Succeed at once, without a network call.
        if (file().exists() && !actual.overwrite) {
            emit(Succeed(status))
            return
        }
        stopped = false
        // Bumping runId makes any older run still on the pool fail its next check.
        val id = ++runId
        emit(Waiting(status))
        executor.submit { download(id) }
    }

    @Synchronized
    fun stop() {
        if (!isRunning()) return
        stopped = true
        call?.cancel()
        emit(Suspend(status))
    }

    /** Ends run [id] (by throwing) once it was stopped or a newer run started; call it holding the lock. */
    private fun checkRun(id: Int) {
        if (stopped || id != runId) throw IOException("stopped: ${actual.url}")
    }

    @Synchronized
    private fun emitRun(id: Int, newStatus: Status) {
        checkRun(id)
        emit(newStatus)
    }

    private fun download(id: Int) {
        if (stopped || id != runId) return
        val target = file()
        val temp = File(target.path + ".tmp")
        val progress = Status(0L, 0L)
        try {
            target.parentFile?.mkdirs()
            emitRun(id, Downloading(progress))
            val c = client.newCall(Request.Builder().url(actual.url).build())
            call = c
            // Covers a stop() that ran before call was set and so had nothing to cancel.
            if (stopped) c.cancel()
            c.execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for ${actual.url}")
                val body = response.body() ?: throw IOException("empty body")
                // An unknown length of -1 becomes 0, and is replaced by the byte count once the
                // stream ends.
                progress.totalSize = body.contentLength().coerceAtLeast(0L)
                var lastEmit = 0L
                body.byteStream().use { input ->
                    temp.outputStream().use { out ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            progress.downloadSize += n
                            val now = System.currentTimeMillis()
                            // Throttles progress to one report per 200 ms; the final bytes show up
                            // in Succeed.
                            if (now - lastEmit > 200) {
                                lastEmit = now
                                emitRun(id, Downloading(progress))
                            }
                        }
                    }
                }
            }
            if (progress.totalSize <= 0L) progress.totalSize = progress.downloadSize
            synchronized(this) {
                checkRun(id)
                if (target.exists()) target.delete()
                if (!temp.renameTo(target)) throw IOException("rename failed: $target")
                logi("download succeed: ${actual.url}")
                emit(Succeed(progress))
            }
        } catch (e: Exception) {
            synchronized(this) {
                // A superseded run leaves the .tmp file alone, since the newer run writes to the
                // same path.
                if (id != runId) return
                temp.delete()
                // A stopped run deletes its partial file but reports nothing, because stop()
                // already emitted Suspend.
                if (stopped) return
                loge("download failed: ${actual.url}", e)
                emit(Failed(progress, e))
            }
        } finally {
            // Only the current run clears call, so an old run cannot erase a newer run's call.
            if (id == runId) call = null
        }
    }

    companion object {
        private val client by lazy { OkHttpClient() }
        /**
         * The pool size is maxMission, at least 1; started missions beyond that stay Waiting in
         * the queue.
         */
        private val executor: ExecutorService by lazy { Executors.newFixedThreadPool(DownloadConfig.maxMission.coerceAtLeast(1)) }
    }
}
