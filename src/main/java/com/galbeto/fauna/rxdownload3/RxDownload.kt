/*
 * Process-wide registry of download runs keyed by Mission.tag, which is the url. real() creates a
 * RealMission on first use, seeds its status from the database and writes it back. find() also
 * loads missions that only the database knows. Operations returning Maybe<Any> wrap their work in
 * each(), so nothing happens until subscription. Without a dbActor, listings fall back to the runs
 * held in memory.
 */
package com.galbeto.fauna.rxdownload3

import com.galbeto.fauna.rxdownload3.core.DownloadConfig
import com.galbeto.fauna.rxdownload3.core.Mission
import com.galbeto.fauna.rxdownload3.core.RealMission
import com.galbeto.fauna.rxdownload3.core.Status
import com.galbeto.fauna.rxdownload3.database.SQLiteActor
import com.galbeto.fauna.rxdownload3.extension.Extension
import io.reactivex.Flowable
import io.reactivex.Maybe
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * 下载入口：任务按 url 唯一，状态存到 DownloadConfig 的数据库
 */
object RxDownload : RxDownloadI {
    /**
     * getOrPut on this ConcurrentHashMap keeps one run per tag, though its lambda can run more
     * than once when two threads register the same url together.
     */
    private val missions = ConcurrentHashMap<String, RealMission>()

    private fun real(mission: Mission): RealMission = missions.getOrPut(mission.tag) {
        val db = DownloadConfig.dbActor
        // readStatus may give null, in which case the run starts as Normal.
        val real = RealMission(mission, db?.readStatus(mission))
        db?.update(real)
        real
    }

    /**
     * Checks memory first, then reads the database row whose tag column equals the url and
     * registers it through real(); use closes the cursor. Without a dbActor, a url not in memory
     * gives null.
     */
    private fun find(url: String): RealMission? = missions[url] ?: DownloadConfig.dbActor?.let { db ->
        db.readableDatabase.rawQuery("SELECT * FROM ${SQLiteActor.TABLE_NAME} WHERE ${SQLiteActor.TAG}=?", arrayOf(url)).use {
            if (it.moveToFirst()) real(db.onGetAllMission(it)) else null
        }
    }

    /**
     * Maybe.fromCallable is lazy, and returning a fresh Any() makes the Maybe emit one item
     * instead of completing empty.
     */
    private fun each(block: () -> Unit): Maybe<Any> = Maybe.fromCallable<Any> { block(); Any() }

    override fun insertOrUpdate(name: String, ver: String?, path: String?, bz2Path: String?, md5: String?,
                                downloadMode: String?, fileName: String, savePath: String, totalSize: Long) {
        // Drops any cached run keyed by bz2Path, else path, else an empty string, so a later
        // real() for that key builds a fresh run from the database.
        missions.remove(bz2Path ?: (path ?: ""))
        DownloadConfig.dbActor?.insertOrUpdate(name, ver, path, bz2Path, md5, downloadMode, fileName, savePath, totalSize)
    }

    override fun create(mission: Mission, autoStart: Boolean): Flowable<Status> {
        val real = real(mission)
        // The run also starts when DownloadConfig.autoStart is set; the returned processor replays
        // the latest status to each new subscriber.
        if (autoStart || DownloadConfig.autoStart) real.start()
        return real.flowable()
    }

    override fun create(url: String, autoStart: Boolean): Flowable<Status> = create(Mission(url), autoStart)

    override fun createAll(missions: List<Mission>, autoStart: Boolean): Maybe<Any> = each { missions.forEach { create(it, autoStart) } }

    /**
     * Stops and forgets the run only; the database row and the file stay.
     */
    override fun clear(mission: Mission): Maybe<Any> = each { missions.remove(mission.tag)?.stop() }

    override fun clear(url: String): Maybe<Any> = clear(Mission(url))

    override fun clearAll(): Maybe<Any> = each { missions.values.forEach { it.stop() }; missions.clear() }

    override fun start(mission: Mission): Maybe<Any> = each { real(mission).start() }

    override fun start(url: String): Maybe<Any> = start(Mission(url))

    override fun startAll(missions: List<Mission>?): Maybe<Any> = each { missions?.forEach { real(it).start() } }

    override fun startAll(): Maybe<Any> = each { missions.values.forEach { it.start() } }

    /**
     * Mission.equals compares urls, so a listed mission excludes the run with the same url; a null
     * list starts every registered run.
     */
    override fun startAllWithExcept(missions: List<Mission>?): Maybe<Any> =
        each { this.missions.values.filter { missions?.contains(it.actual) != true }.forEach { it.start() } }

    /**
     * Matches status.name() against the list; a null list matches nothing.
     */
    override fun startAllSpecialStatusMissions(statusList: List<String>?): Maybe<Any> =
        each { missions.values.filter { statusList?.contains(it.status.name()) == true }.forEach { it.start() } }

    override fun stop(mission: Mission): Maybe<Any> = each { missions[mission.tag]?.stop() }

    override fun stop(url: String): Maybe<Any> = stop(Mission(url))

    override fun stopAllWithExcept(missions: List<Mission>?): Maybe<Any> =
        each { this.missions.values.filter { missions?.contains(it.actual) != true }.forEach { it.stop() } }

    override fun stopAll(): Maybe<Any> = each { missions.values.forEach { it.stop() } }

    override fun stopAllSpecialStatusMissions(statusList: List<String>?): Maybe<Any> =
        each { missions.values.filter { statusList?.contains(it.status.name()) == true }.forEach { it.stop() } }

    override fun delete(mission: Mission, deleteFile: Boolean): Maybe<Any> = each {
        // find() registers a run it loads from the database, so that run is removed from the map
        // again before it is stopped.
        val real = missions.remove(mission.tag) ?: find(mission.url)?.also { missions.remove(mission.tag) }
        real?.stop()
        if (deleteFile) real?.file()?.delete()
        DownloadConfig.dbActor?.delete(mission)
    }

    override fun delete(url: String, deleteFile: Boolean): Maybe<Any> = delete(Mission(url), deleteFile)

    override fun deleteAll(deleteFile: Boolean): Maybe<Any> = each {
        // blockingGet(emptyList()) treats an empty listing as no missions, and each delete runs to
        // completion before the next.
        getAllMission().blockingGet(emptyList()).forEach { delete(it, deleteFile).blockingGet() }
    }

    override fun isExists(mission: Mission): Maybe<Boolean> = isExists(mission.url)

    override fun isExists(url: String): Maybe<Boolean> = Maybe.fromCallable { find(url) != null }

    override fun file(mission: Mission): Maybe<File> = file(mission.url)

    override fun file(url: String): Maybe<File> = Maybe.fromCallable<File> { fileReal(url) }

    override fun extension(mission: Mission, type: Class<out Extension>): Maybe<Any> {
        // newInstance needs a public no-argument constructor, and the extension is bound to the
        // mission's run, which is created if absent.
        val extension = type.newInstance()
        extension.init(real(mission))
        return extension.action()
    }

    override fun extension(url: String, type: Class<out Extension>): Maybe<Any> = extension(Mission(url), type)

    /** 已下载完成的文件，没有时为 null */
    override fun fileReal(url: String): File? = find(url)?.file()?.takeIf { it.exists() }

    override fun getAllMission(): Maybe<List<Mission>> =
        DownloadConfig.dbActor?.getAllMission() ?: Maybe.just(missions.values.map { it.actual })

    override fun getSingleMissionByName(name: String?): Maybe<List<Mission>> =
        if (name == null) Maybe.just(emptyList()) else DownloadConfig.dbActor?.getSingleMissionByName(name)
            ?: Maybe.just(missions.values.map { it.actual }.filter { it.saveName == name })

    override fun update(newMission: Mission): Maybe<Any> = each {
        // The old run is stopped before its status is read, so a running download carries over as
        // Suspend; the new run takes its names from newMission.
        val old = missions[newMission.tag]?.apply { stop() }
        val real = RealMission(newMission, old?.status)
        missions[newMission.tag] = real
        DownloadConfig.dbActor?.update(real)
    }

    override fun closeDatabase() {
        DownloadConfig.dbActor?.close()
    }
}
