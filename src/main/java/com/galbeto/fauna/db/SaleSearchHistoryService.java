/*
 * Keeps a history of searched buyer stores in the sale_search_history table through the shared
 * DatabaseHelper. addSearchHistory appends a row, and getSearchHistory returns the rows newest
 * first. Rows can be removed for one user id or all at once. Every column is NOT NULL, so each
 * BuyerStoreInfo field written must be set.
 */
package com.galbeto.fauna.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.config.FaunaApplicationLike;
import com.galbeto.fauna.db.DatabaseHelper.BuyerStoreInfoColumns;
import com.galbeto.fauna.db.DatabaseHelper.Tables;

import java.util.ArrayList;
import java.util.List;

public class SaleSearchHistoryService {

    public static void addSearchHistory(BuyerStoreInfo bsinfo) {

        SQLiteDatabase database = DatabaseHelper.getInstance(
                FaunaApplicationLike.mContext).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.BuyerStoreInfoColumns.USER_ID, bsinfo.userId);
        values.put(DatabaseHelper.BuyerStoreInfoColumns.BUYER_CONTACT_MOBILE, bsinfo.buyerContactMobile);
        values.put(DatabaseHelper.BuyerStoreInfoColumns.BUYER_CONTACT_NAME, bsinfo.buyerContactName);
        values.put(DatabaseHelper.BuyerStoreInfoColumns.BUYER_STORE_NAME, bsinfo.buyerStoreName);
        // SQLiteDatabase.insert returns -1 rather than throwing when a NOT NULL column gets a null
        // field, so such a record is dropped without notice; duplicates are not checked and add
        // another row.
        database.insert(Tables.SALE_SEARCH_HISTORY, null, values);

    }

    public static List<BuyerStoreInfo> getSearchHistory() {

        // Created before the try so that a failure still returns a list: either empty or holding
        // the rows read before the exception.
        List<BuyerStoreInfo> items = new ArrayList<>();
        try {
            SQLiteDatabase database = DatabaseHelper.getInstance(
                    FaunaApplicationLike.mContext).getReadableDatabase();
            // Ordering by _id descending puts the most recently inserted search first.
            Cursor cursor = database.query(Tables.SALE_SEARCH_HISTORY,
                    new String[] { BaseColumns._ID,
                            BuyerStoreInfoColumns.BUYER_CONTACT_NAME,
                            BuyerStoreInfoColumns.BUYER_CONTACT_MOBILE,
                            BuyerStoreInfoColumns.BUYER_STORE_NAME,
                            BuyerStoreInfoColumns.USER_ID}, null, null, null, null,
                    BaseColumns._ID + " DESC ");

            while (cursor.moveToNext()) {
                BuyerStoreInfo item = new BuyerStoreInfo();
                item.buyerStoreName = cursor.getString(cursor.getColumnIndex(BuyerStoreInfoColumns.BUYER_STORE_NAME));
                item.buyerContactMobile = cursor.getString(cursor.getColumnIndex(BuyerStoreInfoColumns.BUYER_CONTACT_MOBILE));
                item.buyerContactName = cursor.getString(cursor.getColumnIndex(BuyerStoreInfoColumns.BUYER_CONTACT_NAME));
                item.userId = cursor.getLong(cursor.getColumnIndex(BuyerStoreInfoColumns.USER_ID));
                // _id is read as an int and widened to long.
                item.id = (long) cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
                items.add(item);
            }
            cursor.close();
        } catch (Exception e) {
            // ignore
        }

        return items;
    }

    public static void deleteSearchHistoryByUser(Long userId) {
        SQLiteDatabase db = DatabaseHelper.getInstance(FaunaApplicationLike.mContext).getWritableDatabase();
        // The id is written straight into the where clause; a null userId produces "user_id =
        // null", which in SQL matches no row, so nothing is deleted.
        db.delete(Tables.SALE_SEARCH_HISTORY, BuyerStoreInfoColumns.USER_ID + " = " + userId, null);
    }

    public static void clearSearchHistory() {
        SQLiteDatabase db = DatabaseHelper.getInstance(FaunaApplicationLike.mContext).getWritableDatabase();
        // A null where clause deletes every row in the table.
        db.delete(Tables.SALE_SEARCH_HISTORY, null, null);
    }

}
