/*
 * Keeps the hot-word list in a local SQLite table in which each row holds one title under an
 * auto-numbered _id. Each call to getIntance builds a new helper. Each public method opens the
 * database, does its one job and closes the helper again, so callers hold no connection between
 * calls. inserInfo only appends rows, so replacing the list takes deleteAll followed by inserInfo.
 */
package com.sollevik.dxzlqs.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * 本地热词库
 */
public class DatabaseAdapter extends SQLiteOpenHelper {

    private static final String TABLE = "keyword";

    private DatabaseAdapter(Context context) {
        super(context, "dxzlqs.db", null, 1);
    }

    public static DatabaseAdapter getIntance(Context context) {
        return new DatabaseAdapter(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; the autoincrement _id records the
        // order in which rows were inserted.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
        close();
    }

    public void inserInfo(ArrayList<String> titles) {
        SQLiteDatabase db = getWritableDatabase();
        for (String title : titles) {
            ContentValues values = new ContentValues();
            values.put("title", title);
            db.insert(TABLE, null, values);
        }
        close();
    }

    public ArrayList<String> queryInfo() {
        ArrayList<String> titles = new ArrayList<>();
        // Ordering by _id returns the titles in the order inserInfo added them; an empty table
        // gives an empty list, not null.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"title"}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(0));
        }
        cursor.close();
        close();
        return titles;
    }
}
