package com.telnotix.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database "telnotix.db": the streets seen (streetinfo), the streets on the
 * launcher (streetlauncher), the push messages (msginfo), the scan history (scan_history) and the
 * browsed goods (browse_history). StreetDao reads msginfo by position: title is column 2, time
 * column 4 and status column 16.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String NAME = "telnotix.db";
    private static final int VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table streetinfo (_id integer primary key autoincrement, is_launcher integer,"
                + " api text, street_id text, street text)");
        db.execSQL("create table streetlauncher (_id integer primary key autoincrement, api text,"
                + " name text, street text)");
        db.execSQL("create table msginfo (_id integer primary key autoincrement, street_id text,"
                + " title text, content text, time text, msg_id text, custom text, after_open text,"
                + " url text, activity text, open_type text, webview_url text, category_id text,"
                + " comment_goods_id text, goods_id text, order_id text, status integer, keyword text)");
        db.execSQL("create table scan_history (_id integer primary key autoincrement, type text,"
                + " content text, time text)");
        db.execSQL("create table browse_history (_id integer primary key autoincrement,"
                + " goods_id integer, goods text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
