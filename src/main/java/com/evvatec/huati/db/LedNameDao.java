/*
 * Stores a display name for each LED identifier in the ledlistandname table. saveLedName replaces
 * every row for an ledid with one new row. existsLedNameExcept tells whether another LED already
 * uses a name, and getAllLedNames returns all rows as SetLightinfo objects. Each call opens and
 * closes its own connection inside a transaction, and errors are printed rather than thrown.
 */
package com.evvatec.huati.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvatec.huati.entity.SetLightinfo;

import java.util.ArrayList;
import java.util.List;

public class LedNameDao {
	private DbHelper helper = null;
	private SQLiteDatabase writeDb;
	private SQLiteDatabase readDb;
	private String insertSql = "insert into ledlistandname(ledid,ledname) values(?,?)";	

	public LedNameDao(Context context) {
		helper = new DbHelper(context);
	}

	/**
	 * Adds a row without checking for an existing ledid; saveLedName removes old rows first.
	 */
	public void insertLedName(String ledid, String ledname) {
		try {
			writeDb = helper.getWritableDatabase();
			writeDb.beginTransaction();
			writeDb.execSQL(
					insertSql,
					new String[] { ledid, ledname });			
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
	 * Returns a new list, never null; it is empty when the table is empty or the query fails
	 * before any row is read, and row order is SQLite's, as no ORDER BY is given.
	 */
	public List<SetLightinfo> getAllLedNames(){
		List<SetLightinfo> list = new ArrayList<SetLightinfo>();
		try {
			readDb = helper.getReadableDatabase();
			readDb.beginTransaction();
			
			Cursor cursor = readDb.rawQuery(
					"select * from ledlistandname",
					null);
			if (cursor != null && cursor.getCount() > 0) {
				SetLightinfo info = null;
				
				while (cursor.moveToNext()) {
					info = new SetLightinfo();
					info.id = cursor.getInt(cursor.getColumnIndex("id"));
					info.ledid = cursor.getString(cursor.getColumnIndex("ledid"));
					info.ledname = cursor.getString(cursor.getColumnIndex("ledname"));
					list.add(info);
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
		return list;
	}
	
	/**
	 * Removes every row for this ledid and returns 0 in all cases, whether rows existed or the
	 * delete failed.
	 */
	public int deleteLedName(String ledid) {
								
		try {
			writeDb = helper.getWritableDatabase();
			writeDb.beginTransaction();

			//写数据库，删除	
			String deleteSql = "delete from ledlistandname where ledid=?";
			writeDb.execSQL(
					deleteSql,
					new String[] { ledid + "" });	
			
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
	 * With rows (A, Kitchen) and (B, Hall), a call for B with Kitchen returns true, while a call
	 * for A with Kitchen returns false, since rows of the given ledid are excluded.
	 */
	public boolean existsLedNameExcept(String ledid, String ledname){
		boolean result = false;
		Cursor cursor = null;
		int id = -1;
		try {
			readDb = helper.getReadableDatabase();
			readDb.beginTransaction();
			cursor = readDb.rawQuery(
					"select * from ledlistandname where ledid<>? and ledname=?",
					new String[] { ledid, ledname});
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
	 * True when at least one row has this ledid; false when none does or the query fails.
	 */
	public boolean existsLedName(String ledid){
		boolean result = false;
		Cursor cursor = null;
		int id = -1;
		try {
			readDb = helper.getReadableDatabase();
			readDb.beginTransaction();
			cursor = readDb.rawQuery(
					"select * from ledlistandname where ledid=?",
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
	 * The check, delete and insert run as separate transactions, so the name is replaced rather
	 * than added, leaving one row for ledid after a successful call.
	 */
	public void saveLedName(String ledid, String ledname){
		if(existsLedName(ledid)){
			deleteLedName(ledid);
		}
		insertLedName(ledid, ledname);
	}

}
