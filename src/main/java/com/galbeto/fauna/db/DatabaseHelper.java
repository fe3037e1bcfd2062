/*
 * Defines the on-disk schema and a lazily created, process-wide SQLiteOpenHelper that the db
 * services share. A fresh install runs onCreate and gets both tables. A database at version 1 runs
 * onUpgrade and gains only sale_search_history, so the two CREATE statements for that table must
 * stay identical.
 */
package com.galbeto.fauna.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class DatabaseHelper extends SQLiteOpenHelper {

	/** 当数据库结构更改时，请改动这个数值 */
	public static final int DATABASE_VERSION = 2;

	public static final String DATABASE_NAME = "shenqi.db";

	/**
	 * Created on the first getInstance call and reused for every later call.
	 */
	private static DatabaseHelper instance;

	/** 数据库的表名 */
	public interface Tables {
		String SERVICE_ADDRESS = "service_address";
		String SALE_SEARCH_HISTORY = "sale_search_history";
	}

	public interface ServiceAddressColumns {
		String ADDRESS_URL = "addressUrl";
		String IS_MAIN = "isMain";
	}

	/**
	 * Column names used by the sale_search_history table.
	 */
	public interface BuyerStoreInfoColumns{
		String USER_ID = "user_id";
		String BUYER_STORE_NAME = "buyer_store_name";
		String BUYER_CONTACT_MOBILE = "buyer_contact_mobile";
		String BUYER_CONTACT_NAME = "buyer_contact_name";
	}


	private DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			// Holding the application context rather than the caller's keeps a short-lived
			// Activity from being retained by the singleton.
			instance = new DatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL("CREATE TABLE " + Tables.SERVICE_ADDRESS + " ("
				+ BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ ServiceAddressColumns.ADDRESS_URL + " TEXT NOT NULL,"
				+ ServiceAddressColumns.IS_MAIN + " TEXT NOT NULL"
				+ ")");

		db.execSQL("CREATE TABLE " + Tables.SALE_SEARCH_HISTORY + " ("
				+ BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ BuyerStoreInfoColumns.USER_ID + " INTEGER NOT NULL,"
				+ BuyerStoreInfoColumns.BUYER_STORE_NAME + " TEXT NOT NULL,"
				+ BuyerStoreInfoColumns.BUYER_CONTACT_MOBILE + " TEXT NOT NULL,"
				+ BuyerStoreInfoColumns.BUYER_CONTACT_NAME + " TEXT NOT NULL"
				+ ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 1 had only service_address; a database already at version 2 skips this step.
		if (oldVersion < 2) {
			db.execSQL("CREATE TABLE " + Tables.SALE_SEARCH_HISTORY + " ("
					+ BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ BuyerStoreInfoColumns.USER_ID + " INTEGER NOT NULL,"
					+ BuyerStoreInfoColumns.BUYER_STORE_NAME + " TEXT NOT NULL,"
					+ BuyerStoreInfoColumns.BUYER_CONTACT_MOBILE + " TEXT NOT NULL,"
					+ BuyerStoreInfoColumns.BUYER_CONTACT_NAME + " TEXT NOT NULL"
					+ ")");
		}
	}
}
