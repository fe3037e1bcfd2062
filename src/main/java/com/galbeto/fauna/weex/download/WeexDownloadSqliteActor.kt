/*
 * Persists Weex download missions in the download library's SQLite table, adding columns for
 * version, md5, name, download mode, path and bz2 path, plus an index on name. The base actor's
 * create and update hooks build ContentValues, and the overrides here append the extra columns
 * when the mission is a WeexDownloadMission. Rows read back are wrapped as WeexDownloadMission by
 * onGetAllMission. getSingleMissionByName and insertOrUpdate both query by the name column and
 * reuse onGetAllMission to map rows. The tag column is the primary key.
 */
package com.galbeto.fauna.weex.download

import android.content.ContentValues
import android.content.Context
import android.database.Cursor

import com.galbeto.fauna.rxdownload3.core.Mission
import com.galbeto.fauna.rxdownload3.core.RealMission
import com.galbeto.fauna.rxdownload3.database.SQLiteActor
import com.galbeto.fauna.rxdownload3.helper.loge

import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

/**
 * Weex download 数据保存。
 */
class WeexDownloadSqliteActor(context: Context) : SQLiteActor(context) {
    /**
     * Column names shared by the create SQL, the upgrade SQL, the queries and the ContentValues
     * writers, so each name must match across all of them.
     */
    private val versionColumn: String = "version"
    private val md5Column: String = "md5"
    private val nameColumn: String = "name"
    private val downloadModeColumn: String = "download_mode"
    private val pathColumn: String = "path"
    private val bz2PathColumn: String = "bz2_path"

    /**
     * Name of the SQLite index on the name column, created both on a fresh install and in the v4
     * upgrade.
     */
    private val indexNameColumn: String = "index_name"

    override fun getSingleMissionByName(name: String): Maybe<List<Mission>> {
        // Emits a list of every row whose name matches, which is an empty list when none match.
        // The query runs on the io scheduler, and an error is logged and then passed downstream.
        return Maybe.create<List<Mission>>() { emitter ->
            val sql = "SELECT * FROM ${TABLE_NAME} WHERE $nameColumn=?"
            // use closes the cursor even if mapping a row throws.
            readableDatabase.rawQuery(sql, arrayOf(name)).use {
                with (it) {
                    val list = mutableListOf<Mission>()
                    while (moveToNext()) {
                        list.add(onGetAllMission(this))
                    }
                    emitter.onSuccess(list)
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .doOnError {
                loge("get single mission error", it)
            }
    }

    override fun insertOrUpdate(
        name: String,
        ver: String?,
        path: String?,
        bz2Path: String?,
        md5: String?,
        downloadMode: String?,
        fileName: String,
        savePath: String,
        totalSize: Long
    ) {
        // Existing rows for this name are read only to choose between insert and update; their
        // contents are not used further.
        val sql = "SELECT * FROM $TABLE_NAME WHERE $nameColumn=?"
        val list = mutableListOf<Mission>()
        writableDatabase.rawQuery(sql, arrayOf(name)).use {
            with(it) {
                while (moveToNext()) {
                    list.add(onGetAllMission(this))
                }
            }
        }
        val values = ContentValues()
        // Tag and URL both take bz2Path when it is non-null, else path, else an empty string. For
        // example, bz2Path null and path "a/b.js" gives tag "a/b.js".
        values.put(TAG, bz2Path ?: (path ?: ""))
        values.put(URL, bz2Path ?: (path ?: ""))
        values.put(SAVE_NAME, fileName)
        values.put(SAVE_PATH, savePath)
        values.put(RANGE_FLAG, 2)
        values.put(TOTAL_SIZE, totalSize)
        values.put(versionColumn, ver)
        values.put(md5Column, md5)
        values.put(nameColumn, name)
        values.put(downloadModeColumn, downloadMode)
        values.put(pathColumn, path)
        values.put(bz2PathColumn, bz2Path)
        // Inserts when no row has this name. Otherwise it updates the row whose tag equals the
        // same bz2Path-or-path value computed above.
        if (list.isEmpty()) {
            writableDatabase.insert(TABLE_NAME, null, values)
        } else {
            writableDatabase.update(TABLE_NAME, values, "$TAG=?", arrayOf(bz2Path ?: (path ?: "")))
        }
    }

    /**
     * Starts from the base columns and adds the Weex ones only when the wrapped mission is a
     * WeexDownloadMission; other missions leave those columns unset.
     */
    override fun onCreate(mission: RealMission): ContentValues {
        val values = super.onCreate(mission)
        val actual = mission.actual
        if (actual is WeexDownloadMission) {
            values.put(versionColumn, actual.version)
            values.put(md5Column, actual.md5)
            values.put(nameColumn, actual.name)
            values.put(downloadModeColumn, actual.downloadMode)
            values.put(pathColumn, actual.path)
            values.put(bz2PathColumn, actual.bz2Path)
        }
        return values
    }

    override fun onGetAllMission(cursor: Cursor): Mission {
        // getColumnIndexOrThrow throws if a column is absent, so the table must already have the
        // Weex columns. Null cells come back as null strings, and overwrite keeps its default of
        // false.
        val mission = super.onGetAllMission(cursor)
        val version = cursor.getString(cursor.getColumnIndexOrThrow(versionColumn))
        val md5 = cursor.getString(cursor.getColumnIndexOrThrow(md5Column))
        val name = cursor.getString(cursor.getColumnIndexOrThrow(nameColumn))
        val downloadMode = cursor.getString(cursor.getColumnIndexOrThrow(downloadModeColumn))
        val path = cursor.getString(cursor.getColumnIndexOrThrow(pathColumn))
        val bz2Path = cursor.getString(cursor.getColumnIndexOrThrow(bz2PathColumn))
        return WeexDownloadMission(mission, version, md5, name, downloadMode, path, bz2Path)
    }

    /**
     * Mirrors onCreate, so an updated row keeps the same Weex columns a created row gets.
     */
    override fun onUpdate(mission: RealMission): ContentValues {
        val values = super.onUpdate(mission)
        val actual = mission.actual
        if (actual is WeexDownloadMission) {
            values.put(versionColumn, actual.version)
            values.put(md5Column, actual.md5)
            values.put(nameColumn, actual.name)
            values.put(downloadModeColumn, actual.downloadMode)
            values.put(pathColumn, actual.path)
            values.put(bz2PathColumn, actual.bz2Path)
        }
        return values
    }

    /**
     * Because tag is the primary key, two missions with the same bz2Path-or-path value cannot both
     * be stored.
     */
    override fun provideCreateSql(): String {
        return """
            CREATE TABLE $TABLE_NAME (
                $TAG TEXT PRIMARY KEY NOT NULL,
                $URL TEXT NOT NULL,
                $SAVE_NAME TEXT,
                $SAVE_PATH TEXT,
                $RANGE_FLAG INTEGER,
                $CURRENT_SIZE TEXT,
                $TOTAL_SIZE TEXT,
                $STATUS_FLAG INTEGER,
                $versionColumn TEXT,
                $md5Column TEXT,
                $nameColumn TEXT,
                $downloadModeColumn TEXT,
                $pathColumn TEXT,
                $bz2PathColumn TEXT)
            """
    }
    /**
     * Fresh installs create the table and then the name index; the index must come after the table
     * it refers to.
     */
    override fun provideCreateSqlList(): List<String> {
        val list = mutableListOf<String>()
        val indexSql = "CREATE INDEX $indexNameColumn on $TABLE_NAME ($nameColumn)"
        list.add(provideCreateSql())
        list.add(indexSql)
        return list
    }

    /**
     * Casts the base list to ArrayList so it can be appended to. The v3 upgrade adds the two path
     * columns and then deletes every row, so stored missions do not survive it.
     */
    override fun provideUpdateV3Sql(): List<String> {
        val list = super.provideUpdateV3Sql() as ArrayList
        val sql1 = "ALTER TABLE $TABLE_NAME ADD $bz2PathColumn TEXT"
        val sql2 = "ALTER TABLE $TABLE_NAME ADD $pathColumn TEXT"
        val sql3 = "DELETE FROM $TABLE_NAME"
        list.add(sql1)
        list.add(sql2)
        list.add(sql3)
        return list
    }

    /**
     * The v4 upgrade clears the table again before creating the name index.
     */
    override fun provideUpdateV4Sql(): List<String> {
        val list = super.provideUpdateV4Sql() as ArrayList
        // 添加索引
        val indexSql = "CREATE INDEX $indexNameColumn on $TABLE_NAME ($nameColumn)"
        val sql4 = "DELETE FROM $TABLE_NAME"
        list.add(sql4)
        list.add(indexSql)
        return list
    }
}
