/*
 * Defines the search_record table, with an autoincrement _id and an addr text column, and creates
 * it when the database file is first opened. SearchDataOperator reads TABLE_NAME from here to
 * build its SQL.
 */
package com.dalbevik.goheng.dao;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchRecordSQLiteOpenHelper extends SQLiteOpenHelper {
	public SearchRecordSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
		// Opens records.db at version 1 from the class constants with the default cursor factory,
		// whatever name, factory and version are passed in.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public SearchRecordSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler){
		super(context, name, factory, version, errorHandler);
	}


	private static final String DATABASE_NAME = "records.db"; // 数据库的名字
	private static final int DATABASE_VERSION = 1; // 数据库的版本
	public static final String TABLE_NAME = "search_record"; // 表的名字
	private static final String TABLE_ID = "_id"; // 表中的第一个表项
	private static final String TABLE_NUM = "addr"; // 表中的第二个表项

	// 根据上边的常量创建一个数据表
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		// SQLite does not enforce the 200 in varchar(200), so longer addresses are stored whole.
		sqLiteDatabase.execSQL("create table "
				+ TABLE_NAME
				+ "("
				+ TABLE_ID
				+ " integer primary key autoincrement,"
				+ TABLE_NUM
				+ " varchar(200)"
				+ ")"); // 创建SQL语句
	}

	// 升级数据库，表格等，当程序的版本升级的时候
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

	}
}
