/*
 * Keeps a list of search addresses in a local SQLite table. The constructor opens one writable
 * connection through SearchRecordSQLiteOpenHelper, and the read, insert and delete methods all run
 * on that same connection. close() must be called last, because every other method uses db.
 */
package com.dalbevik.goheng.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class SearchDataOperator {
	private static String DB_NAME = "records.db";
	private static int DB_VERSION = 1;
	private SearchRecordSQLiteOpenHelper dbHelper;
	private SQLiteDatabase db;

	public SearchDataOperator(Context context) {
		dbHelper = new SearchRecordSQLiteOpenHelper(context, DB_NAME, null, DB_VERSION);
		// The database is opened once, here; on first use getWritableDatabase may create the file
		// and run the helper's onCreate.
		db = dbHelper.getWritableDatabase();
	}


	/**
	 * 关闭数据库
	 */
	public void close(){
		db.close();
		dbHelper.close();
	}


	/**
	 * 获取数据库里边的地址.
	 */
	public List<String> getAddrFromDB(){
		List<String> addrList = new ArrayList<String>();
		Cursor cursor = db.query(dbHelper.TABLE_NAME, new String[] { "addr" },
				null, null,  null, null, null);
		// On an empty table moveToFirst fails and isAfterLast is already true, so an empty list is
		// returned. There is no ORDER BY, so rows come back in SQLite's order.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			addrList.add(cursor.getString(0));
			cursor.moveToNext();
		}
		cursor.close();
		return addrList;
	}


	/**
	 * 数据库插入一条地址
	 * @param addr
	 */
	public void insert(String addr){
		// There is no duplicate check, so the same address can be stored more than once;
		// deleteData(addr) then removes every copy.
		db.execSQL("insert into " + dbHelper.TABLE_NAME + " (addr) values(?)", new Object[] { addr });
	}


	/**
	 * 删除表中所有地址记录
	 */
	public void deleteData(){
		db.execSQL("delete from " + dbHelper.TABLE_NAME);
	}


	/**
	 * 删除一条地址记录
	 */
	public void deleteData(String addr){
		db.execSQL("delete from " + dbHelper.TABLE_NAME + " where addr = ?", new Object[] { addr });
	}
}
