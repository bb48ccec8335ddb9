/*
 * Stores alarms in the alarmlist table. Each method opens its own connection and transaction
 * through DbHelper and closes them before returning. saveAlarm acts as an upsert keyed by alarmid:
 * it checks existence, deletes matching rows, then inserts. Errors are printed, not thrown.
 */
package com.evvatec.huati.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class AlarmDao {
	private DbHelper helper = null;
	private SQLiteDatabase writeDb;
	private SQLiteDatabase readDb;
	private String insertSql = "insert into alarmlist(alarmid,isrepeat,starttime) values(?,?,?)";

	public AlarmDao(Context context) {
		helper = new DbHelper(context);
	}

	/**
	 * starttime is bound as a string; SQLite's integer affinity stores numeric text as an integer,
	 * which the arithmetic in hasAlarmAt relies on.
	 */
	public void insertAlarm(int alarmid, int isrepeat, String starttime) {
		try {
			writeDb = helper.getWritableDatabase();
			writeDb.beginTransaction();
			writeDb.execSQL(
					insertSql,
					new String[] { alarmid + "", isrepeat + "", starttime });			
			// Without this call, endTransaction in finally rolls the insert back, so an exception
			// from execSQL leaves the table unchanged.
			writeDb.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (writeDb != null) {
				writeDb.endTransaction();
				writeDb.close();
			}
		}
		return;
	}
	
	public synchronized boolean hasAlarmAt(long time) {
		boolean result = false;
		try {
			readDb = helper.getReadableDatabase();
			readDb.beginTransaction();
			
			// 与开始时间相差(按周取余)不足一分钟的闹钟
			Cursor cursor = readDb.rawQuery(
					"select * from alarmlist where (abs(starttime-?))%(7*24*60*60*1000)<60*1000",
					new String[] { "" + time });
			// For example, a start at 08:00 and a time one week and 30 seconds later match:
			// 604,830,000 ms mod 604,800,000 is 30,000, below 60,000. Any matching row makes the
			// result true.
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					result = true;
					cursor.getInt(cursor.getColumnIndex("alarmid"));
					cursor.getInt(cursor.getColumnIndex("isrepeat"));
					result = true;
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			System.out.println("============asdfasdfasdfasdfasdfasdf========check=e====" + e.toString());
			e.printStackTrace();
			
		} finally {
			if (readDb != null) {
				readDb.endTransaction();
				readDb.close();
			}
		}
		return result;
	}
	
	public int deleteAlarm(int alarmid) {
								
		try {
			writeDb = helper.getWritableDatabase();
			writeDb.beginTransaction();

			//写数据库，删除	
			String deleteSql = "delete from alarmlist where alarmid=?";
			writeDb.execSQL(
					deleteSql,
					new String[] { alarmid + "" });	
			
			writeDb.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (writeDb != null) {
				writeDb.endTransaction();
				writeDb.close();
			}
		}
		
		return 0;
	}
	
	/**
	 * Returns true when at least one row has this alarmid; id keeps the last row's value, and -1
	 * means no row was read.
	 */
	public boolean existsAlarm(int alarmid){
		boolean result = false;
		Cursor cursor = null;
		int id = -1;
		try {
			readDb = helper.getReadableDatabase();
			readDb.beginTransaction();
			cursor = readDb.rawQuery(
					"select * from alarmlist where alarmid=?",
					new String[] { alarmid + "" });
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					id = cursor.getInt(cursor.getColumnIndex("alarmid"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Returning here still runs finally, so the cursor and database are closed.
			return result;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			if (readDb != null) {
				readDb.endTransaction();
				readDb.close();
			}
		}
		
		if (id != -1) { //已存在
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Leaves exactly one row for alarmid; the check, delete and insert run in separate
	 * transactions.
	 */
	public void saveAlarm(int alarmid, int isrepeat, long starttime){
		if(existsAlarm(alarmid)){
			deleteAlarm(alarmid);
		}
		insertAlarm(alarmid, isrepeat, starttime+"");
	}

}
