package com.telnotix.module.other.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telnotix.base.model.StringTriple;
import com.telnotix.utils.CountdownUtil;
import com.telnotix.utils.DatabaseHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The history of scanned codes in the table scan_history: first is the kind of record, second the
 * scanned text and third the time it was scanned. Records come back newest first.
 */
public class ScanHistoryDao {
    private static ScanHistoryDao instance;
    private final DatabaseHelper helper;

    private ScanHistoryDao(Context context) {
        helper = new DatabaseHelper(context.getApplicationContext());
    }

    public static synchronized ScanHistoryDao getInstance(Context context) {
        if (instance == null) {
            instance = new ScanHistoryDao(context);
        }
        return instance;
    }

    /** Stores a record; a record without a time gets the current time. */
    public void addRecord(StringTriple record) {
        if (record.getThird() == null) {
            record.setThird(CountdownUtil.formatDate(new Date()));
        }
        ContentValues values = new ContentValues();
        values.put("type", record.getFirst());
        values.put("content", record.getSecond());
        values.put("time", record.getThird());
        SQLiteDatabase db = helper.getWritableDatabase();
        db.insert("scan_history", null, values);
        db.close();
    }

    public List<StringTriple> getRecords() {
        List<StringTriple> records = new ArrayList<StringTriple>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select type, content, time from scan_history order by _id desc", null);
        while (cursor.moveToNext()) {
            StringTriple record = new StringTriple();
            record.setFirst(cursor.getString(0));
            record.setSecond(cursor.getString(1));
            record.setThird(cursor.getString(2));
            records.add(record);
        }
        cursor.close();
        db.close();
        return records;
    }
}
