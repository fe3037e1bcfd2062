/*
 * Reads and writes the service_address table, where each row holds a URL and an isMain flag of "Y"
 * or "N". It opens the shared database through the DatabaseHelper singleton with the application
 * context. Writers keep at most one row marked "Y": setMainAddress and saveServiceAddress first
 * turn every "Y" row to "N" and then mark or insert the chosen one. getMainAddressUrl and its
 * alias getMainServiceAddress read that row's URL, and getAllAddresses lists every row so that
 * updateAddressUrl and deleteAddress can address a row by id.
 */
package com.galbeto.fauna.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.galbeto.fauna.api.entity.ServiceAddressInfo;
import com.galbeto.fauna.config.FaunaApplicationLike;
import com.galbeto.fauna.db.DatabaseHelper.ServiceAddressColumns;
import com.galbeto.fauna.db.DatabaseHelper.Tables;

import java.util.ArrayList;
import java.util.List;

public class AppDBService{

	/**
	 * Returns the URL of the row flagged "Y", or an empty string when no row is flagged; if
	 * several were flagged, the loop leaves the URL of the last row the cursor returned.
	 */
	public static String getMainAddressUrl() {

		SQLiteDatabase database = DatabaseHelper.getInstance(
				FaunaApplicationLike.mContext).getReadableDatabase();
		Cursor cursor = database.query(Tables.SERVICE_ADDRESS,
				new String[] { ServiceAddressColumns.ADDRESS_URL }, ServiceAddressColumns.IS_MAIN + " =?", new String[] { "Y" },
				null, null, null);
		String addressurl="";
		while (cursor.moveToNext()) {
			ServiceAddressInfo item = new ServiceAddressInfo();
			item.addressUrl=cursor.getString(cursor
					.getColumnIndex(ServiceAddressColumns.ADDRESS_URL));
			addressurl=item.addressUrl;
		}
		cursor.close();
		return addressurl;
	}

	/**
	 * Returns every address row ordered by ascending _id, so the oldest inserted row comes first;
	 * an empty table gives an empty list.
	 */
	public static List<ServiceAddressInfo> getAllAddresses() {

		SQLiteDatabase database = DatabaseHelper.getInstance(
				FaunaApplicationLike.mContext).getReadableDatabase();
		Cursor cursor = database.query(Tables.SERVICE_ADDRESS,
				new String[] { BaseColumns._ID, ServiceAddressColumns.ADDRESS_URL,
						 ServiceAddressColumns.IS_MAIN }, null, null, null, null,
				BaseColumns._ID + " ASC ");
		List<ServiceAddressInfo> items = new ArrayList<>();
		while (cursor.moveToNext()) {
			ServiceAddressInfo item = new ServiceAddressInfo();
			item.id=cursor.getInt(cursor
					.getColumnIndex(BaseColumns._ID));
			item.addressUrl=cursor.getString(cursor
					.getColumnIndex(ServiceAddressColumns.ADDRESS_URL));
			item.isMain=cursor.getString(cursor
					.getColumnIndex(ServiceAddressColumns.IS_MAIN));
			items.add(item);
		}
		cursor.close();
		return items;
	}

	/**
	 * SQLiteDatabase.insert returns -1 instead of throwing on a constraint failure, so a null
	 * addressUrl or isMain hitting the NOT NULL columns adds nothing and reports nothing.
	 */
	public static void addAddress(ServiceAddressInfo addressInfo) {

		SQLiteDatabase database = DatabaseHelper.getInstance(
				FaunaApplicationLike.mContext).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(ServiceAddressColumns.ADDRESS_URL, addressInfo.addressUrl);
		values.put(ServiceAddressColumns.IS_MAIN, addressInfo.isMain);
		database.insert(Tables.SERVICE_ADDRESS, null, values);
	}

	/**
	 * Order matters: clearing every "Y" first and then flagging the given id leaves exactly that
	 * row as main, while the reverse order would clear the new flag as well. An id that matches no
	 * row leaves no main address at all.
	 */
	public static void setMainAddress(String _id) {

		SQLiteDatabase database = DatabaseHelper.getInstance(
				FaunaApplicationLike.mContext).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(ServiceAddressColumns.IS_MAIN, "N");
		database.update(Tables.SERVICE_ADDRESS, values, ServiceAddressColumns.IS_MAIN + " =?",
				new String[] { "Y" });

		values = new ContentValues();
		values.put(ServiceAddressColumns.IS_MAIN, "Y");
		database.update(Tables.SERVICE_ADDRESS, values, BaseColumns._ID + " =?",
				new String[] { _id });
	}


	/**
	 * Changes only the URL; the row keeps its isMain flag.
	 */
	public static void updateAddressUrl(String _id, String addressUrl) {

		SQLiteDatabase database = DatabaseHelper.getInstance(
				FaunaApplicationLike.mContext).getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(ServiceAddressColumns.ADDRESS_URL, addressUrl);
		database.update(Tables.SERVICE_ADDRESS, values, BaseColumns._ID + " =?",
				new String[] { _id });
	}


	public static String getMainServiceAddress() {
		return getMainAddressUrl();
	}

	/**
	 * Adds the address; one saved as main ("Y") takes the main flag from the others.
	 */
	public static void saveServiceAddress(ServiceAddressInfo addressInfo) {
		if ("Y".equals(addressInfo.isMain)) {
			ContentValues values = new ContentValues();
			values.put(ServiceAddressColumns.IS_MAIN, "N");
			DatabaseHelper.getInstance(FaunaApplicationLike.mContext).getWritableDatabase()
					.update(Tables.SERVICE_ADDRESS, values, ServiceAddressColumns.IS_MAIN + " =?", new String[] { "Y" });
		}
		// Runs after the clearing update, so the inserted row is the only one left flagged "Y".
		addAddress(addressInfo);
	}

	/**
	 * Deleting the main row leaves no row flagged, after which getMainAddressUrl returns an empty
	 * string.
	 */
	public static void deleteAddress(String id) {
		SQLiteDatabase db = DatabaseHelper.getInstance(FaunaApplicationLike.mContext).getWritableDatabase();
		db.delete(Tables.SERVICE_ADDRESS, BaseColumns._ID + " = ?", new String[] { String.valueOf(id) });
	}

}
