/*
 * Global settings the download engine reads: RealMission takes defaultSavePath and maxMission, and
 * RxDownload takes autoStart and dbActor. init copies a Builder. defaultSavePath is lateinit, so a
 * run created before init throws when it needs a default path.
 */
package com.galbeto.fauna.rxdownload3.core

import android.annotation.SuppressLint
import android.content.Context
import com.galbeto.fauna.rxdownload3.database.SQLiteActor
import java.io.File

/**
 * 下载全局配置，DownloadConfig.init(Builder) 在 Application 中调用一次
 */
@SuppressLint("StaticFieldLeak")
object DownloadConfig {
    var debug = false
    var autoStart = false
    var enableDb = false
    /**
     * Read once, when the RealMission executor is first created, so later changes do not resize
     * the pool.
     */
    var maxMission = 3
    var context: Context? = null
    var dbActor: SQLiteActor? = null
    lateinit var defaultSavePath: String

    @JvmStatic
    fun init(builder: Builder) {
        context = builder.context
        debug = builder.debug
        autoStart = builder.autoStart
        enableDb = builder.enableDb
        maxMission = builder.maxMission
        defaultSavePath = builder.defaultSavePath
        // A supplied actor takes priority over a new SQLiteActor; with enableDb false, dbActor is
        // null even if an actor was set.
        dbActor = if (enableDb) builder.dbActor ?: SQLiteActor(builder.context) else null
    }

    class Builder private constructor(val context: Context) {
        var debug = false
        var autoStart = false
        var enableDb = false
        var maxMission = 3
        var dbActor: SQLiteActor? = null
        /**
         * Defaults to a download folder inside the app's internal files directory.
         */
        var defaultSavePath: String = File(context.filesDir, "download").path

        companion object {
            @JvmStatic
            fun create(context: Context): Builder = Builder(context.applicationContext ?: context)
        }

        fun setDebug(debug: Boolean) = apply { this.debug = debug }
        fun enableAutoStart(enable: Boolean) = apply { this.autoStart = enable }
        fun enableDb(enable: Boolean) = apply { this.enableDb = enable }
        fun setMaxMission(max: Int) = apply { this.maxMission = max }
        fun setDbActor(actor: SQLiteActor) = apply { this.dbActor = actor }
        fun setDefaultPath(path: String) = apply { this.defaultSavePath = path }
    }
}
