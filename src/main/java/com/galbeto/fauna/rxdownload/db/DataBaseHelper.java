/*
 * SQLite table of download records, held by one process-wide helper over a single version 1
 * database file. RxDownload inserts a row for a url when getRecordCount reports none and deletes
 * rows by url; records are matched by the url column alone.
 */
package com.galbeto.fauna.rxdownload.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 下载记录表（地址、保存位置和 4 个附加字段）
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String TABLE = "download_record";
    private static volatile DataBaseHelper instance;

    private DataBaseHelper(Context context) {
        super(context, "download_record.db", null, 1);
    }

    public static DataBaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DataBaseHelper.class) {
                if (instance == null) {
                    // Uses the application context, so the shared helper keeps no Activity alive.
                    instance = new DataBaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // url is NOT NULL, so insertRecord with a null url fails and SQLiteDatabase.insert returns
        // -1 instead of a row id.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, url_directory TEXT,"
                + " save_name TEXT, save_path TEXT, extra1 TEXT, extra2 TEXT, extra3 TEXT, extra4 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insertRecord(String url, String urlDirectory, String saveName, String savePath,
                             String extra1, String extra2, String extra3, String extra4) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("url_directory", urlDirectory);
        values.put("save_name", saveName);
        values.put("save_path", savePath);
        values.put("extra1", extra1);
        values.put("extra2", extra2);
        values.put("extra3", extra3);
        values.put("extra4", extra4);
        return getWritableDatabase().insert(TABLE, null, values);
    }

    public int getRecordCount(String url) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE url=?", new String[]{url})) {
            // try-with-resources closes the cursor; COUNT(*) yields one row, and the fallback 0
            // covers a cursor that has none.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public int deleteRecord(String url) {
        // Removes every row with this url and returns how many were deleted, 0 when none matched.
        return getWritableDatabase().delete(TABLE, "url=?", new String[]{url});
    }
}
