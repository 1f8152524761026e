/*
 * Reads and writes team rows in the ylcInfo table through DBHelper, keyed by the tid column. Each
 * method opens a writable database and closes it before it returns. insertUserInfo behaves as an
 * upsert: it first looks up the tid with findUserById, then either updates the matching rows or
 * inserts a new one.
 */
package com.minodex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minodex.bean.UserInfo;

/**
 * Description ： App数据库
 */
public class UserDBManager {

	private DBHelper dbHelper;

	public UserDBManager(Context context) {
		dbHelper = new DBHelper(context);
	}

	/**
	 * Returns the new row id on insert. It returns 0 after an update or when the database is not
	 * open, so a result of 0 does not by itself mean failure.
	 */
	public long insertUserInfo(UserInfo u) {
		long col = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// This lookup decides between update and insert. Because it closes the database, a
			// fresh handle is fetched below before writing.
			UserInfo userInfo = findUserById(u.getTid()+"");
			ContentValues values = new ContentValues();
			values.put(DBHelper.FIELD_TID, u.getTid());
			values.put(DBHelper.FIELD_NAME, u.getName());
			values.put(DBHelper.FIELD_PHOTO, u.getPhoto());
			values.put(DBHelper.FIELD_ACTIVESUM, u.getActiveSum());
			values.put(DBHelper.FIELD_PEOPLESUM, u.getPeopleSum());
			// findUserById closes the database, so it is opened again here
			db = dbHelper.getWritableDatabase();
			if (db.isOpen()) {
				if (userInfo != null) {
					String whereClause = DBHelper.FIELD_TID + "=?";
					String[] whereArgs = { u.getTid() + "" };
					db.update(DBHelper.TABLE_NAME, values, whereClause,
							whereArgs);
				} else {
					col = db.insert(DBHelper.TABLE_NAME, null, values);
				}
			}
			db.close();
		}
		return col;
	}

	/**
	 * Returns null when no row has this tid. If several rows share the tid, only the first one in
	 * the cursor is read.
	 */
	public UserInfo findUserById(String cId) {
		UserInfo userInfo = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			String[] columns = { DBHelper.FIELD_TID, DBHelper.FIELD_NAME,DBHelper.FIELD_ACTIVESUM,DBHelper.FIELD_PEOPLESUM,
					DBHelper.FIELD_PHOTO,};
			String selection = DBHelper.FIELD_TID + "=?";
			String[] selectionArgs = { cId };
			Cursor cursor = db.query(DBHelper.TABLE_NAME, columns, selection,
					selectionArgs, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					// These indexes follow the columns array above (tid, name, activeSum,
					// peopleSum, photo), not the table's column order.
					String id = cursor.getString(0);
					String name = cursor.getString(1);
					String activeSum = cursor.getString(2);
					String peopleSum = cursor.getString(3);
					String photo = cursor.getString(4);
					userInfo = new UserInfo();
					// Integer.parseInt throws NumberFormatException if a stored tid or count is
					// null or not a number.
					userInfo.setTid(Integer.parseInt(id));
					userInfo.setName(name);
					userInfo.setActiveSum(Integer.parseInt(activeSum));
					userInfo.setPeopleSum(Integer.parseInt(peopleSum));
					userInfo.setPhoto(photo);
				}
			}
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return userInfo;
	}

	/**
	 * Returns how many rows were removed: 0 if none matched or if the database was not open.
	 */
	public int deleteUserById(String id) {
		int col = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			String whereClause = DBHelper.FIELD_TID + "=?";
			String[] whereArgs = { id };
			col = db.delete(DBHelper.TABLE_NAME, whereClause, whereArgs);
			db.close();
		}
		return col;
	}

	public int deleteAll() {
		int col = 0;

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// A null where clause removes every row in the table.
			col = db.delete(DBHelper.TABLE_NAME, null, null);
			db.close();
		}
		return col;
	}

}
