package com.telnotix.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telnotix.utils.DatabaseHelper;

import java.io.File;

/**
 * The browsed-goods history (table browse_history: _id, goods_id, goods as JSON) and the cleaning
 * of the app's local data. Each instance opens the database into the shared handle db unless it is
 * already open; the history screen closes it when it pauses.
 */
public class DataCleaner {
    public static SQLiteDatabase db;
    private final Context context;

    public DataCleaner(Context context) {
        this.context = context;
        if (db == null || !db.isOpen()) {
            db = new DatabaseHelper(context).getWritableDatabase();
        }
    }

    /** The browsed goods, newest first. */
    public Cursor query() {
        return db.rawQuery("select * from browse_history order by _id desc", null);
    }

    /** Records a browsed goods (its id and JSON) as the newest, dropping its earlier entry. */
    public void add(String goodsId, String goods) {
        db.delete("browse_history", "goods_id = ?", new String[]{goodsId});
        db.execSQL("insert into browse_history (goods_id, goods) values (?, ?)", new Object[]{goodsId, goods});
    }

    /** Empties the browse history. */
    public void clearAll() {
        db.delete("browse_history", null, null);
    }

    /** Empties the browse history and deletes the files in the app's cache folder. */
    public void clean() {
        clearAll();
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
