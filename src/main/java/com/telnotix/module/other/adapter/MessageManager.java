/*
 * Stores and reads push messages in the table msginfo through DatabaseHelper. Every method opens
 * the database, does its one query and closes it again. addMessage keeps the message's own status
 * rather than forcing it to unread. getMessageNum counts unread rows across every street, while
 * loadMessages returns the rows of one street only. getInstance hands out one shared instance, but
 * the constructor is public too.
 */
package com.telnotix.module.other.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telnotix.base.model.street.StreetDetail;
import com.telnotix.utils.CountdownUtil;
import com.telnotix.utils.DatabaseHelper;
import com.telnotix.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Keeps the push messages in the table msginfo, each under the street that was current when it
 * arrived (preferences "appType", key "id"). Status 1 marks a message unread and 0 read.
 * Callbacks run on the calling thread before the method returns.
 */
public class MessageManager {
    private static MessageManager instance;
    private final Context context;
    private final DatabaseHelper helper;

    public interface MessageLoadCallback {
        void onMessagesLoaded(ArrayList<StreetDetail> messages);
    }

    public MessageManager(Context context) {
        // The application context is kept, so the shared instance does not hold on to an activity.
        this.context = context.getApplicationContext();
        helper = new DatabaseHelper(this.context);
    }

    public static synchronized MessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new MessageManager(context);
        }
        return instance;
    }

    /** Stores a message under the current street, with the current time. */
    public void addMessage(StreetDetail message) {
        ContentValues values = new ContentValues();
        // The street is read from preferences when the message is stored, not taken from the
        // message.
        values.put("street_id", PreferenceUtils.getString(context, "appType", "id"));
        values.put("title", message.getTitle());
        values.put("content", message.getContent());
        // The arrival time is stored as text formatted by CountdownUtil, and loadMessages returns
        // it as the update time.
        values.put("time", CountdownUtil.formatDate(new Date()));
        values.put("msg_id", message.getMsgId());
        values.put("custom", message.getCustom());
        values.put("after_open", message.getAfterOpen());
        values.put("url", message.getUrl());
        values.put("activity", message.getActivity());
        values.put("open_type", message.getOpenType());
        values.put("webview_url", message.getWebviewUrl());
        values.put("category_id", message.getCategoryId());
        values.put("comment_goods_id", message.getCommentGoodsId());
        values.put("goods_id", message.getGoodsId());
        values.put("order_id", message.getOrderId());
        values.put("status", message.getStatus());
        values.put("keyword", message.getKeyword());
        SQLiteDatabase db = helper.getWritableDatabase();
        db.insert("msginfo", null, values);
        db.close();
    }

    /** Sets the status of the message with the given push id. */
    public void updateStatus(String msgId, int status) {
        // Every row with that push id is changed, so duplicate ids are all updated together.
        update("msg_id=?", msgId, status);
    }

    /** Sets the status of every message of a street. */
    public void dispatch(String streetId, int status) {
        // Marks every message of one street at once, for example all read with status 0.
        update("street_id=?", streetId, status);
    }

    private void update(String where, String arg, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.update("msginfo", values, where, new String[]{arg});
        db.close();
    }

    /** The number of unread messages. */
    public int getMessageNum() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // The count covers all streets, not just the current one.
        Cursor cursor = db.rawQuery("select count(*) from msginfo where status=?", new String[]{"1"});
        // An empty table still gives one row with 0, and no row at all also yields 0.
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        db.close();
        return count;
    }

    /** The messages of a street, newest first. */
    public void loadMessages(String streetId, MessageLoadCallback callback) {
        ArrayList<StreetDetail> messages = new ArrayList<StreetDetail>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Rows are ordered by largest _id first, that is by insertion order rather than by the
        // stored time text.
        Cursor cursor = db.rawQuery("select * from msginfo where street_id=? order by _id desc",
                new String[]{streetId});
        while (cursor.moveToNext()) {
            StreetDetail message = new StreetDetail();
            message.setTitle(text(cursor, "title"));
            message.setContent(text(cursor, "content"));
            message.setUpdateTime(text(cursor, "time"));
            message.setMsgId(text(cursor, "msg_id"));
            message.setCustom(text(cursor, "custom"));
            message.setAfterOpen(text(cursor, "after_open"));
            message.setUrl(text(cursor, "url"));
            message.setActivity(text(cursor, "activity"));
            message.setOpenType(text(cursor, "open_type"));
            message.setWebviewUrl(text(cursor, "webview_url"));
            message.setCategoryId(text(cursor, "category_id"));
            message.setCommentGoodsId(text(cursor, "comment_goods_id"));
            message.setGoodsId(text(cursor, "goods_id"));
            message.setOrderId(text(cursor, "order_id"));
            // Status is the only column read as a number; every other column is read as text.
            message.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            message.setKeyword(text(cursor, "keyword"));
            messages.add(message);
        }
        cursor.close();
        db.close();
        // A null callback is allowed, and the loaded list is then dropped.
        if (callback != null) {
            callback.onMessagesLoaded(messages);
        }
    }

    private static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }
}
