/*
 * SQLite helper for the database named by DBNAME at version 1. Its onCreate builds the single
 * ylcInfo table, and UserDBManager opens the database through it.
 */
package com.minodex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Description ： 数据库辅助对象
 */
public class DBHelper extends SQLiteOpenHelper {

	public static final String TABLE_NAME = "ylcInfo";
	public static final String TABLE_ID = "_id";
	public static final String FIELD_TID = "tid";
	public static final String FIELD_NAME = "name";
	public static final String FIELD_PHOTO = "photo";
	public static final String FIELD_PEOPLESUM = "peopleSum";
	public static final String FIELD_ACTIVESUM = "activeSum";
	private static final String DBNAME = "MinoDex";
	private static final int DATABASES_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DBNAME, null, DATABASES_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Besides the autoincrement _id key, all five data columns are varchar. That means tid and
		// both counts are stored as text, and readers must parse them back to int.
		String sql = "create table " + TABLE_NAME + " (" + TABLE_ID
				+ " integer PRIMARY KEY autoincrement," + FIELD_TID
				+ " varchar(10) ," + FIELD_NAME + " varchar(10) ," + FIELD_PHOTO
				+ " varchar(1000) ," + FIELD_PEOPLESUM + " varchar(10)," + FIELD_ACTIVESUM
				+ " varchar(10))";
		db.execSQL(sql);
	}

	/**
	 * The body is empty, so a higher DATABASES_VERSION leaves the existing table as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
