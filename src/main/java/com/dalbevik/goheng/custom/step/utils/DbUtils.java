/*
 * Keeps one process-wide SQLiteOpenHelper over a single table, step, where each row holds an
 * autoincrement _id, a date string and a step count stored as text. createDb sets up that shared
 * helper lazily, and the query and write methods all go through it, so createDb has to run before
 * any of them. Both queries select _id, today and step in that order, and toList turns each row
 * into a StepData. insert writes the generated row id back into the object it was given, and
 * update finds its row by that id.
 */
package com.dalbevik.goheng.custom.step.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalbevik.goheng.custom.step.pojo.StepData;

import java.util.ArrayList;
import java.util.List;

/**
 * 计步数据库：表 step 保存每天的步数
 */
public class DbUtils {

    /**
     * SQLiteOpenHelper compares this number with the version stored in an existing database file
     * to decide whether to call onUpgrade.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE_NAME = "step";

    /**
     * Shared by every static method here; createDb assigns it once and nothing replaces it.
     */
    private static SQLiteOpenHelper dbHelper;

    private static class StepDbHelper extends SQLiteOpenHelper {

        StepDbHelper(Context context, String name) {
            super(context, name, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Both today and step are text columns, so a step count is stored and read back as a
            // string.
            db.execSQL("create table " + TABLE_NAME
                    + "(_id integer primary key autoincrement, today varchar(20), step varchar(20))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    /**
     * 创建（打开）数据库，已创建时不重复创建
     */
    public static synchronized void createDb(Context context, String dbName) {
        if (dbHelper == null) {
            // The application context is stored rather than the caller's, so the static helper
            // outlives any Activity passed in; createDb(ctx, "steps") opens "steps.db", and a
            // later call with another name is ignored.
            dbHelper = new StepDbHelper(context.getApplicationContext(), dbName + ".db");
        }
    }

    public static SQLiteOpenHelper getDbHelper() {
        return dbHelper;
    }

    /**
     * 查询所有记录
     */
    public static List<StepData> getQueryAll(Class<StepData> cla) {
        // getReadableDatabase opens the file through the helper, and creates it with onCreate on
        // first use.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "select _id, today, step from " + TABLE_NAME, null);
        return toList(cursor);
    }

    /**
     * 查询某天的记录
     *
     * @param today yyyy-MM-dd
     */
    public static List<StepData> getQueryByToday(String today) {
        // The date is bound as a parameter and compared as exact text, so it must be written in
        // the same format that insert stored; no match gives an empty list.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "select _id, today, step from " + TABLE_NAME + " where today = ?", new String[]{today});
        return toList(cursor);
    }

    public static void insert(StepData data) {
        ContentValues values = new ContentValues();
        values.put("today", data.getToday());
        values.put("step", data.getStep());
        // SQLiteDatabase.insert returns the new rowid, or -1 when the insert fails, and that value
        // becomes the object's id.
        data.setId((int) dbHelper.getWritableDatabase().insert(TABLE_NAME, null, values));
    }

    public static void update(StepData data) {
        ContentValues values = new ContentValues();
        values.put("today", data.getToday());
        values.put("step", data.getStep());
        // The row is matched on _id alone, so data must carry an id set by insert or read back by
        // a query; today is rewritten along with step.
        dbHelper.getWritableDatabase().update(TABLE_NAME, values, "_id = ?", new String[]{String.valueOf(data.getId())});
    }

    /**
     * Columns are read by index 0, 1, 2, which depends on both queries selecting _id, today, step
     * in that order; the cursor is closed after it is drained, and an empty result gives an empty
     * list.
     */
    private static List<StepData> toList(Cursor cursor) {
        List<StepData> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            StepData data = new StepData();
            data.setId(cursor.getInt(0));
            data.setToday(cursor.getString(1));
            data.setStep(cursor.getString(2));
            list.add(data);
        }
        cursor.close();
        return list;
    }
}
