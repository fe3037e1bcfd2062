package com.galbeto.fauna.rxdownload3

import com.galbeto.fauna.rxdownload3.core.Mission
import com.galbeto.fauna.rxdownload3.core.Status
import com.galbeto.fauna.rxdownload3.extension.Extension
import io.reactivex.Flowable
import io.reactivex.Maybe
import java.io.File

/**
 * Defaults declared here apply to every implementation, and an override may not restate them.
 * insertOrUpdate, fileReal and closeDatabase return plain values. All other members return
 * Flowable or Maybe.
 */
interface RxDownloadI {
    /**
     * This returns Unit, so the caller gets no completion or error signal from it.
     */
    fun insertOrUpdate(
        name: String,
        ver: String?,
        path: String?,
        bz2Path: String?,
        md5: String?,
        downloadMode: String?,
        fileName: String,
        savePath: String,
        totalSize: Long
    )

    /**
     * 创建下载任务
     * @param mission: Mission
     * @param autoStart: Boolean 是否自动开始，默认false
     * @return Flowable<Status>
     */
    fun create(mission: Mission, autoStart: Boolean = false): Flowable<Status>

    /**
     * 创建下载任务
     * @param url: String 下载地址
     * @param autoStart: Boolean 是否自动开始，默认false
     * @return Flowable<Status>
     */
    fun create(
        url: String, autoStart: Boolean = false
    ): Flowable<Status>

    /**
     * 创建下载任务集
     * @param missions: List<Mission> 需要下载的文件列表
     * @param autoStart: Boolean  是否自动开始
     * @return Maybe<Any>
     */
    fun createAll(
        missions: List<Mission>, autoStart: Boolean = false
    ): Maybe<Any>

    /**
     * 清除下载缓存
     * @param mission: Mission
     * @return Maybe<Any>
     */
    fun clear(mission: Mission): Maybe<Any>

    /**
     * 清除下载缓存
     * @param url: String
     * @return Maybe<Any>
     */
    fun clear(url: String): Maybe<Any>

    /**
     * 全部缓存清除。
     * @return Maybe<Any>
     */
    fun clearAll(): Maybe<Any>

    /**
     * 启动下载
     * @param mission: Mission 指定下载资源
     */
    fun start(mission: Mission): Maybe<Any>

    /**
     * 按URL启动下载
     * @param url: String  指定下载资源
     */
    fun start(url: String): Maybe<Any>

    /**
     * 开始下载任务集
     * @param missions: List<Mission> 需要下载的文件列表
     */
    fun startAll(missions: List<Mission>?): Maybe<Any>

    /**
     * 开始所有下载任务
     */
    fun startAll(): Maybe<Any>

    /**
     * 开始除指定任务外的所有下载任务。
     * @param missions: List<Mission>
     * @return Maybe<Any>
     */
    fun startAllWithExcept(missions: List<Mission>?): Maybe<Any>

    /**
     * 启动特殊状态的任务
     * @param statusList: List<String> 指定下载状态
     */
    fun startAllSpecialStatusMissions(statusList: List<String>?): Maybe<Any>


    /**
     * 停止下载
     * @param mission: Mission 指定下载资源
     */
    fun stop(mission: Mission): Maybe<Any>

    /**
     * 按URL停止下载
     * @param url: String  指定下载资源
     * @return Maybe<Any>
     */
    fun stop(url: String): Maybe<Any>

    /**
     * 停止除指定任务外的所有下载任务
     * @param missions: List<Mission> 指定下载资源
     * @return Maybe<Any>
     */
    fun stopAllWithExcept(missions: List<Mission>?): Maybe<Any>

    /**
     * 全部停止下载。
     */
    fun stopAll(): Maybe<Any>


    /**
     * 停止特殊状态下载
     * @param statusList: List<String>
     * @return maybe
     */
    fun stopAllSpecialStatusMissions(statusList: List<String>?): Maybe<Any>


    /**
     * 删除下载任务。
     * @param mission: Mission 需要删除的下载文件
     * @param deleteFile 是否删除已经下载完成的文件
     * @return Maybe<Any>
     */
    fun delete(mission: Mission, deleteFile: Boolean = false): Maybe<Any>

    /**
     * 按URL删除下载任务。
     * @param url: String 需要删除的下载文件
     * @param deleteFile 是否删除已经下载完成的文件
     * @return Maybe<Any>
     */
    fun delete(url: String, deleteFile: Boolean = false): Maybe<Any>

    // 删除所有下载任务。
    fun deleteAll(deleteFile: Boolean = false): Maybe<Any>


    /**
     * 查询任务是否存在
     * @param mission: Mission 需要判断的下载任务
     * @return Maybe<Boolean>
     */
    fun isExists(mission: Mission): Maybe<Boolean>

    /**
     * 按URL查询任务是否存在
     * @param url: String 需要判断的下载URL
     * @return Maybe<Boolean>
     */
    fun isExists(url: String): Maybe<Boolean>


    /**
     * The file is delivered through Maybe, so callers must handle both the empty and the error
     * case.
     */
    fun file(mission: Mission): Maybe<File>

    fun file(url: String): Maybe<File>

    /**
     * Only Extension subclasses are accepted. The result is typed Any, so callers must cast it to
     * what the extension produces.
     */
    fun extension(mission: Mission, type: Class<out Extension>): Maybe<Any>

    fun extension(url: String, type: Class<out Extension>): Maybe<Any>

    /**
     * Unlike file(url), this returns directly rather than through Maybe, and the result may be
     * null.
     */
    fun fileReal(url: String): File?

    fun getAllMission(): Maybe<List<Mission>>

    /**
     * This returns a list even for one name, so callers must handle zero or several matches. name
     * may be null.
     */
    fun getSingleMissionByName(name: String?): Maybe<List<Mission>>

    fun update(newMission: Mission): Maybe<Any>

    fun closeDatabase()
}
