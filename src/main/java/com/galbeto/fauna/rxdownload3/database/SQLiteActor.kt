/*
 * Persists download missions in a SQLite table keyed by tag, turning a RealMission's target and
 * Status into rows and rows back into Missions and Statuses. onCreate(RealMission) builds the full
 * row for insertion, and onUpdate(RealMission) builds only the columns that change. update tries
 * an update by tag and inserts through create when no row matched. Sizes are stored as text and
 * the status as a small integer flag, which readStatus decodes again. The two list queries run on
 * the RxJava io scheduler; the other calls use the database on the caller's thread.
 */
package com.galbeto.fauna.rxdownload3.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.galbeto.fauna.rxdownload3.core.Failed
import com.galbeto.fauna.rxdownload3.core.Mission
import com.galbeto.fauna.rxdownload3.core.Normal
import com.galbeto.fauna.rxdownload3.core.RealMission
import com.galbeto.fauna.rxdownload3.core.Status
import com.galbeto.fauna.rxdownload3.core.Succeed
import com.galbeto.fauna.rxdownload3.core.Suspend
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

/**
 * 下载记录表；子类可以追加业务列（覆盖 provideCreateSql / onCreate / onUpdate / onGetAllMission）
 */
open class SQLiteActor(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        const val DATABASE_NAME = "rxdownload.db"
        const val DATABASE_VERSION = 4
        const val TABLE_NAME = "missions"
        const val TAG = "tag"
        const val URL = "url"
        const val SAVE_NAME = "save_name"
        const val SAVE_PATH = "save_path"
        const val RANGE_FLAG = "range_flag"
        const val CURRENT_SIZE = "current_size"
        const val TOTAL_SIZE = "total_size"
        const val STATUS_FLAG = "status_flag"

        private const val FLAG_SUCCEED = 1
        private const val FLAG_FAILED = 2
        private const val FLAG_SUSPEND = 3
    }

    open fun provideCreateSql(): String = """
        CREATE TABLE $TABLE_NAME (
            $TAG TEXT PRIMARY KEY NOT NULL,
            $URL TEXT NOT NULL,
            $SAVE_NAME TEXT,
            $SAVE_PATH TEXT,
            $RANGE_FLAG INTEGER,
            $CURRENT_SIZE TEXT,
            $TOTAL_SIZE TEXT,
            $STATUS_FLAG INTEGER)
        """

    open fun provideCreateSqlList(): List<String> = arrayListOf(provideCreateSql())

    open fun provideUpdateV3Sql(): List<String> = ArrayList()

    open fun provideUpdateV4Sql(): List<String> = ArrayList()

    override fun onCreate(db: SQLiteDatabase) {
        provideCreateSqlList().forEach { db.execSQL(it) }
    }

    /**
     * Runs every step whose version is above oldVersion, in order. Upgrading from 2 runs the V3
     * then the V4 statements; from 3, only the V4 ones. Both lists are empty here, so a subclass
     * supplies the statements.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 3) provideUpdateV3Sql().forEach { db.execSQL(it) }
        if (oldVersion < 4) provideUpdateV4Sql().forEach { db.execSQL(it) }
    }

    /**
     * Reduces the state to what is kept across restarts. Succeed and Failed keep their own flag
     * and Normal stores null. Any other Status, such as Waiting or Downloading, is stored as
     * FLAG_SUSPEND, so an interrupted download reads back as Suspend.
     */
    private fun flagOf(status: Status): Int? = when (status) {
        is Succeed -> FLAG_SUCCEED
        is Failed -> FLAG_FAILED
        is Normal -> null
        else -> FLAG_SUSPEND
    }

    open fun onCreate(mission: RealMission): ContentValues {
        val actual = mission.actual
        val values = ContentValues()
        values.put(TAG, actual.tag)
        values.put(URL, actual.url)
        values.put(SAVE_NAME, actual.saveName)
        values.put(SAVE_PATH, actual.savePath)
        // Stores the tri-state as 1 for true, 2 for false and 0 for null; onGetAllMission reverses
        // this mapping.
        values.put(RANGE_FLAG, when (actual.rangeFlag) { true -> 1; false -> 2; null -> 0 })
        // Sizes go into the TEXT columns as decimal strings. readStatus parses them back with
        // toLongOrNull and falls back to 0.
        values.put(CURRENT_SIZE, mission.status.downloadSize.toString())
        values.put(TOTAL_SIZE, mission.status.totalSize.toString())
        values.put(STATUS_FLAG, flagOf(mission.status))
        return values
    }

    open fun onUpdate(mission: RealMission): ContentValues {
        val values = ContentValues()
        values.put(SAVE_NAME, mission.actual.saveName)
        values.put(SAVE_PATH, mission.actual.savePath)
        values.put(CURRENT_SIZE, mission.status.downloadSize.toString())
        values.put(TOTAL_SIZE, mission.status.totalSize.toString())
        values.put(STATUS_FLAG, flagOf(mission.status))
        return values
    }

    open fun onGetAllMission(cursor: Cursor): Mission {
        // Any stored value other than 1 or 2 gives a null range flag. Below, a null save name or
        // path becomes an empty string.
        val rangeFlag = when (cursor.getInt(cursor.getColumnIndexOrThrow(RANGE_FLAG))) { 1 -> true; 2 -> false; else -> null }
        return Mission(cursor.getString(cursor.getColumnIndexOrThrow(URL)),
            cursor.getString(cursor.getColumnIndexOrThrow(SAVE_NAME)) ?: "",
            cursor.getString(cursor.getColumnIndexOrThrow(SAVE_PATH)) ?: "", rangeFlag)
    }

    /** 记录中保存的状态，用于重建任务 */
    fun readStatus(mission: Mission): Status? {
        // Returns null when no row has the mission's tag. use closes the cursor on every exit,
        // including the early returns inside the block.
        readableDatabase.rawQuery("SELECT * FROM $TABLE_NAME WHERE $TAG=?", arrayOf(mission.tag)).use {
            if (!it.moveToFirst()) return null
            val size = Status(it.getString(it.getColumnIndexOrThrow(CURRENT_SIZE))?.toLongOrNull() ?: 0L,
                it.getString(it.getColumnIndexOrThrow(TOTAL_SIZE))?.toLongOrNull() ?: 0L)
            val flagIndex = it.getColumnIndexOrThrow(STATUS_FLAG)
            // A NULL flag, as written for Normal, is read as 0 and falls to Normal. For example,
            // flag 3 with sizes "500" and "1000" gives Suspend at 50.00%.
            return when (if (it.isNull(flagIndex)) 0 else it.getInt(flagIndex)) {
                FLAG_SUCCEED -> Succeed(size)
                // The original throwable is not stored, so a restored failure carries a generic
                // exception.
                FLAG_FAILED -> Failed(size, RuntimeException("failed before"))
                FLAG_SUSPEND -> Suspend(size)
                else -> Normal(size)
            }
        }
    }

    fun isExists(mission: Mission): Boolean =
        readableDatabase.rawQuery("SELECT $TAG FROM $TABLE_NAME WHERE $TAG=?", arrayOf(mission.tag)).use { it.moveToFirst() }

    fun create(mission: RealMission) {
        // CONFLICT_REPLACE makes this an upsert: an existing row with the same tag is replaced
        // entirely.
        writableDatabase.insertWithOnConflict(TABLE_NAME, null, onCreate(mission), SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun update(mission: RealMission) {
        // update returns the number of changed rows. A result of 0 means no row has this tag yet,
        // so the full row is inserted instead.
        if (writableDatabase.update(TABLE_NAME, onUpdate(mission), "$TAG=?", arrayOf(mission.actual.tag)) == 0) {
            create(mission)
        }
    }

    fun delete(mission: Mission) {
        writableDatabase.delete(TABLE_NAME, "$TAG=?", arrayOf(mission.tag))
    }

    /**
     * Maps every row through onGetAllMission, so a subclass reads its own columns there. An empty
     * table emits an empty list, not an empty Maybe.
     */
    fun getAllMission(): Maybe<List<Mission>> = Maybe.fromCallable<List<Mission>> {
        readableDatabase.rawQuery("SELECT * FROM $TABLE_NAME", null).use {
            val list = mutableListOf<Mission>()
            while (it.moveToNext()) list.add(onGetAllMission(it))
            list
        }
    }.subscribeOn(Schedulers.io())

    /**
     * Same as getAllMission, but limited to rows whose save name equals name; several rows can
     * match.
     */
    open fun getSingleMissionByName(name: String): Maybe<List<Mission>> = Maybe.fromCallable<List<Mission>> {
        readableDatabase.rawQuery("SELECT * FROM $TABLE_NAME WHERE $SAVE_NAME=?", arrayOf(name)).use {
            val list = mutableListOf<Mission>()
            while (it.moveToNext()) list.add(onGetAllMission(it))
            list
        }
    }.subscribeOn(Schedulers.io())

    /** 记录一个已在别处下载完成的文件 */
    open fun insertOrUpdate(name: String, ver: String?, path: String?, bz2Path: String?, md5: String?,
                            downloadMode: String?, fileName: String, savePath: String, totalSize: Long) {
        // The address is bz2Path when given, else path, else an empty string.
        val url = bz2Path ?: (path ?: "")
        // Recorded as Succeed with downloadSize equal to totalSize, so percent() reads 100.00%
        // when totalSize is positive. update then rewrites the row or inserts it.
        val mission = RealMission(Mission(url, fileName, savePath), Succeed(Status(totalSize, totalSize)))
        update(mission)
    }
}
