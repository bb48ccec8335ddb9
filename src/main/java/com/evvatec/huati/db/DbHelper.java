/*
 * Creates the huati SQLite database with three tables, each keyed by an autoincrement id; any
 * version upgrade drops all three, discarding their rows, and recreates them.
 */
package com.evvatec.huati.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes onUpgrade run on existing installs, which wipes all stored LEDs,
	 * alarms and names.
	 */
	private static final int DB_VERSION = 1;
	private static final String DB_NAME = "huati";
	public DbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS ledlist(id integer primary key autoincrement,ledid varchar(20))");
		db.execSQL("CREATE TABLE IF NOT EXISTS alarmlist(id integer primary key autoincrement,alarmid integer,isrepeat integer,starttime integer)");
		db.execSQL("CREATE TABLE IF NOT EXISTS ledlistandname(id integer primary key autoincrement,ledid varchar(20),ledname varchar(40))");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS ledlist");
		db.execSQL("DROP TABLE IF EXISTS alarmlist");
		db.execSQL("DROP TABLE IF EXISTS ledlistandname");
		onCreate(db);
	}
}
