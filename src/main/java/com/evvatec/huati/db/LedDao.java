/*
 * Keeps LED identifiers in the ledlist table and maps each to its row id. saveLed is the entry
 * point: it inserts the identifier only when no row has it yet, then returns the id of the first
 * matching row. Each method opens and closes its own connection and transaction, and errors are
 * only printed.
 */
package com.evvatec.huati.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class LedDao {
	private DbHelper helper = null;
	private SQLiteDatabase writeDb;
	private SQLiteDatabase readDb;
	private String insertSql = "insert into ledlist(ledid) values(?)";	

	public LedDao(Context context) {
		helper = new DbHelper(context);
	}

	public void insertLed(String ledid) {
		try {
			writeDb = helper.getWritableDatabase();
			writeDb.beginTransaction();
			writeDb.execSQL(
					insertSql,
					new String[] { ledid });	
			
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
	
	/**
	 * Returns 0 when no row matches or the query fails; autoincrement ids start at 1, so 0 never
	 * names a row.
	 */
	public int getLedId(String ledid){
		int id = 0;
		try {
			readDb = helper.getReadableDatabase();
			readDb.beginTransaction();
			Cursor cursor = readDb.rawQuery(
					"select * from ledlist where ledid=?",
					new String[] { ledid });
			if (cursor != null && cursor.getCount() > 0) {
				// 只取第一条记录
				if (cursor.moveToNext()) {
					id = cursor.getInt(cursor.getColumnIndex("id"));
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();			
		} finally {
			if (readDb != null) {
				readDb.endTransaction();
				readDb.close();
			}
		}
		return id;
	}
	
	/**
	 * True when any row has this ledid, since ids are never -1; false when none does or the query
	 * fails.
	 */
	public boolean existsLed(String ledid){
		boolean result = false;
		Cursor cursor = null;
		int id = -1;
		try {
			readDb = helper.getReadableDatabase();
			readDb.beginTransaction();
			cursor = readDb.rawQuery(
					"select * from ledlist where ledid=?",
					new String[] { ledid });
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					id = cursor.getInt(cursor.getColumnIndex("id"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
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
	 * Returns 0 if the insert or the lookup failed.
	 */
	public int saveLed(String ledid){
		if(!existsLed(ledid)){
			insertLed(ledid);
		}
		return getLedId(ledid);
	}
}
