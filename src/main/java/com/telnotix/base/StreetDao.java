/*
 * Keeps street records as JSON strings in a local SQLite database reached through DatabaseHelper.
 * The streetinfo table holds the full list, with collect and open data stored inside each JSON.
 * The streetlauncher table holds launcher entries, and msginfo is summarised per street. Every
 * method except the constructor reassigns the shared static database field from the helper before
 * use. Local changes are read-modify-write steps: load the row by api, change the decoded item,
 * re-encode it and update its street column.
 */
package com.telnotix.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.telnotix.base.model.street.STREETITEM;
import com.telnotix.base.model.street.StreetDetail;
import com.telnotix.base.model.street.StreetItemResult;
import com.telnotix.utils.CountdownUtil;
import com.telnotix.utils.DatabaseHelper;
import com.telnotix.utils.Logger;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class StreetDao {
	
	/**
	 * Static, so every StreetDao instance shares and overwrites this one handle; a method that
	 * calls another method of this class has the field replaced underneath it.
	 */
	public static SQLiteDatabase database = null;
    DatabaseHelper dbHelper = null;

	private StreetCallback itemCallback = null;
	private GroupCallback groupCallback = null;
	
	/**
	 * Called directly on the caller's thread: onStreetsLoaded by the collected-list loaders and
	 * onStreetLoaded by loadStreetById.
	 */
	public static interface StreetCallback {
		void onStreetsLoaded(ArrayList<STREETITEM> streets);
		void onStreetLoaded(STREETITEM street);
	}
	
	/**
	 * Called by loadGroupedStreets on the caller's thread with the groups it built.
	 */
	public static interface GroupCallback {
		void onGroupsLoaded(ArrayList<StreetItemResult> groups);
	}
	
	/**
	 * Only creates the helper; no database is opened until a method runs.
	 */
	public StreetDao(Context context){
        dbHelper = new DatabaseHelper(context);
	}
	
	/**
	 * 插入档期信息{launcher: streetlauncher表, 否则: streetinfo表},存入db
	 * @return void    
	 */
	public void insertStreet(STREETITEM item, boolean launcher){
		database = dbHelper.getReadableDatabase();
		ContentValues values = new ContentValues();
		// Launcher rows store api, name and JSON, while streetinfo rows also store street_id and
		// an is_launcher flag of 0.
		if(launcher){
			//Launcher
			values.put("api", item.getApi_url());
			values.put("name", item.getStore_name());
			// If toJson throws, the row is still inserted, only without its street column.
			try {
				values.put("street", item.toJson().toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Nothing checks for an existing row here, so inserting the same api twice adds a
			// second row unless the table schema rejects it; hasStreet and hasLauncherStreet are
			// the checks this class offers.
			database.insert("streetlauncher", null, values);
		}else{
			values.put("is_launcher", 0);
			values.put("api", item.getApi_url());
			values.put("street_id", item.getStreet_id());
			try {
				values.put("street", item.toJson().toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			database.insert("streetinfo", null, values);
		}
		database.close();
	}
	
	/**
	 * 修改一条档期记录，保留本地的收藏和打开信息
	 * @param item
	 * @return void    
	 */
	public void updateStreet(STREETITEM item){
		database = dbHelper.getReadableDatabase();
		STREETITEM info = new STREETITEM();
		// The stored copy is read first so that local-only fields survive the overwrite below.
		Cursor cursor = database.rawQuery("select * from streetinfo where api=?", new String[] { item.getApi_url() });
		// Only the first matching row is read; with none, info stays blank and the later update
		// matches no row, so nothing is written.
		if(cursor.moveToFirst()){
			try {
				info = STREETITEM.fromJson(new JSONObject(cursor.getString(cursor.getColumnIndex("street"))));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		cursor.close();
		ContentValues values = new ContentValues();
		values.put("is_launcher", 0);
		try {
			// Collect flag, open time and open count always come from the stored copy, so a fresh
			// server item never resets them; banner and category fields fall back to stored values
			// only when the incoming ones are empty.
			item.setCollect(info.isCollect());
			item.setOpen_time(info.getOpen_time());  //最新打开时间
			item.setOpen_times(info.getOpen_times());  //打开次数
			if(TextUtils.isEmpty(item.getStore_banner())){
				item.setStore_banner(info.getStore_banner());  //banner
			}
			if(TextUtils.isEmpty(item.getCat_name())){
				item.setCat_name(info.getCat_name());
            }
			if(TextUtils.isEmpty(item.getCat_id())){
				item.setCat_id(info.getCat_id());
            }
			
			values.put("street", item.toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String[] arr = {item.getApi_url()};
		database.update("streetinfo", values, "api=?", arr);
		database.close();
	}
	
	/**
	 * 判断某一个档期是否存在
	 * @return boolean    
	 */
	public boolean hasStreet(STREETITEM item){
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from streetinfo where api=?", new String[] { item.getApi_url() });
		// One or more matching rows count as present, so duplicate rows also return true.
		int c = cursor.getCount();
		cursor.close();
		database.close();
		return (c>=1)?true:false;
	}
	
	/**
	 * 判断launcher表中是否存在
	 * @return boolean    
	 */
	public boolean hasLauncherStreet(String api){
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from streetlauncher where api=?", new String[] { api });
		int c = cursor.getCount();
		cursor.close();
		database.close();
		return (c>=1)?true:false;
	}
	
	/**
	 * 判断是否收藏
	 * @return boolean    
	 */
	public boolean isStreetCollected(String api){
		database = dbHelper.getReadableDatabase();
		STREETITEM item = new STREETITEM();
		Cursor cursor = database.rawQuery("select * from streetinfo where api=?", new String[] { api });
		if(cursor.moveToFirst()){
			try {
				item = STREETITEM.fromJson(new JSONObject(cursor.getString(cursor.getColumnIndex("street"))));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		cursor.close();
		database.close();
		// With no row or unparsable JSON, this returns the default collect flag of a freshly
		// constructed STREETITEM.
		return item.isCollect();
	}
	
	/**
	 * 修改收藏状态
	 * @param api
	 * @param collect
	 * @return void    
	 */
	public void updateCollect(String api, boolean collect){
		database = dbHelper.getReadableDatabase();
		STREETITEM info = new STREETITEM();
		Cursor cursor = database.rawQuery("select * from streetinfo where api=?", new String[] { api });
		// With no matching row, the update below affects nothing, so collect state can only be
		// changed for streets already stored.
		if(cursor.moveToFirst()){
			try {
				info = STREETITEM.fromJson(new JSONObject(cursor.getString(cursor.getColumnIndex("street"))));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		cursor.close();
		ContentValues values = new ContentValues();
		try {
			info.setCollect(collect);
			values.put("street", info.toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String[] arr = {api};
		database.update("streetinfo", values, "api=?", arr);
		database.close();
	}
	
	public void clearOpenTime(String api){
		database = dbHelper.getReadableDatabase();
		STREETITEM item = new STREETITEM();
		Cursor cursor = database.rawQuery("select * from streetinfo where api=?", new String[] { api });
		if(cursor.moveToFirst()){
			try {
				item = STREETITEM.fromJson(new JSONObject(cursor.getString(cursor.getColumnIndex("street"))));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		cursor.close();
		ContentValues values = new ContentValues();
		try {
			// An empty open time is what getOpenedStreets treats as not opened, so this drops the
			// street from that list while keeping its open count.
			item.setOpen_time("");
			values.put("street", item.toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String[] arr = {api};
		database.update("streetinfo", values, "api=?", arr);
		database.close();
	}
	
	/**
	 * Removes the street with this id from the opened list, by clearing its open time as
	 * clearOpenTime does.
	 */
	public void deleteHistory(String streetId){
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select api from streetinfo where street_id=?", new String[] { streetId });
		// Only the first matching row's api is used; with no row nothing changes.
		String api = cursor.moveToFirst() ? cursor.getString(0) : null;
		// The cursor is closed before clearOpenTime reassigns the shared field and closes the
		// handle it gets.
		cursor.close();
		if(api != null){
			clearOpenTime(api);
		}
	}
	
	/**
	 * 记录打开信息
	 * time = current time	times++
	 * @param api
	 * @return void    
	 */
	public void recordOpen(String api){
		database = dbHelper.getReadableDatabase();
		STREETITEM item = new STREETITEM();
		Cursor cursor = database.rawQuery("select * from streetinfo where api=?", new String[] { api });
		if(cursor.moveToFirst()){
			try {
				item = STREETITEM.fromJson(new JSONObject(cursor.getString(cursor.getColumnIndex("street"))));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		cursor.close();
		ContentValues values = new ContentValues();
		try {
			// Example: a stored item opened 3 times becomes 4, with the current time formatted by
			// CountdownUtil; a missing row starts from a blank item, but the update then matches
			// no row.
			item.setOpen_time(CountdownUtil.formatDate(new Date()));
			item.setOpen_times(item.getOpen_times()+1);
			values.put("street", item.toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String[] arr = {api};
		database.update("streetinfo", values, "api=?", arr);
		database.close();
	}
	
	/**
	 * 搜索本地数据库
	 * @param str
	 * @return ArrayList<STREETITEM>
	 */
	public ArrayList<STREETITEM> searchStreets(String str){
		database = dbHelper.getReadableDatabase();
		ArrayList<STREETITEM> streets = new ArrayList<STREETITEM>();
		STREETITEM item = new STREETITEM();
		Cursor cursor = database.rawQuery("select * from streetinfo", null);
		int c = cursor.getCount();
		// Walks getCount rows from the first; moveToNext comes before the filter, which is fine
		// because the row was already decoded into item.
		if(cursor.moveToFirst()){
			for (int i = 0; i < c; i++) {
				try {
					item = STREETITEM.fromJson((new JSONObject(cursor.getString(cursor.getColumnIndex("street")))));	
				} catch (JSONException e) {
					e.printStackTrace();
				}
				cursor.moveToNext();
				String msg = item.getStore_name();
				// Case-sensitive substring match on the store name; an empty search string matches
				// every row.
				if(msg.contains(str)){
                    streets.add(item);
                }
			}
		}
		cursor.close();
		return streets;
	}
	
	
	/**
	 * 加载id在列表中的档期信息
	 * @param ids
	 * @param callback
	 */
	public void loadGroupedStreets(ArrayList<String> ids, GroupCallback callback){
		database = dbHelper.getReadableDatabase();
		ArrayList<StreetItemResult> groups = new ArrayList<StreetItemResult>();
		STREETITEM item = new STREETITEM();
		Cursor cursor = database.rawQuery("select * from streetinfo", null);
		int j = cursor.getCount();
		Logger.debug("===j===" + j);
		if(cursor.moveToFirst()){
			for (int i = 0; i < j; i++) {
				try {
					item = STREETITEM.fromJson((new JSONObject(cursor.getString(cursor.getColumnIndex("street")))));	
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Rows without a street id are skipped before the id list is searched.
				if(!TextUtils.isEmpty(item.getStreet_id())){
					//在数组中
					boolean isInArray = false;
					// Linear scan of ids for each row, so cost grows with rows times ids;
					// duplicate ids in the list change nothing.
					for(int n=0; n<ids.size(); n++){
						String str = ids.get(n);
						if(str.equals(item.getStreet_id())){
							isInArray = true;  //在数组中
							break;
						}
					}
					if(isInArray){
						StreetItemResult result = new StreetItemResult();
						// The street id goes into sortOrder because loadSummary queries msginfo by
						// getSortOrder.
						result.setSortOrder(item.getStreet_id());  //档期id
						result.setStreet(item);
						//加载这个档期的详细信息
						// loadSummary closes the shared database; hold a reference so the outer cursor stays usable.
						database.acquireReference();
						StreetDetail streetDetail = loadSummary(result);
						// A street joins the groups only when its latest msginfo row gave a
						// non-empty remark; keyword, cursor and total then take that remark, the
						// region and the favourite count.
						if(!TextUtils.isEmpty(streetDetail.getRemark())){
							result.setKeyword(streetDetail.getRemark());
							result.setCursor(streetDetail.getRegion());
							result.setTotal(streetDetail.getRank());
							groups.add(result);
						}
					}
				}
				cursor.moveToNext();
			}
		}
		cursor.close();
		database.close();
		// The callback runs after the database is closed, on the calling thread, and gets an empty
		// list rather than null when nothing matched.
		if(callback!=null){
			callback.onGroupsLoaded(groups);
		}
	}
	
	/**
	 * 从msginfo表加载某一档期的详细信息
	 */
	public StreetDetail loadSummary(StreetItemResult result){
		StreetDetail detail = new StreetDetail();
		int fav = 0;
		database = dbHelper.getReadableDatabase();
		STREETITEM item = new STREETITEM();		
		Cursor cursor = database.rawQuery("select * from msginfo where street_id=?", new String[] {result.getSortOrder()});
		int c = cursor.getCount();
		if(cursor.moveToFirst()){
			for (int i = 0; i < c; i++) {
				// The last row in query order supplies remark and region, read from columns 2 and
				// 4 by position, so this depends on msginfo's column order.
				if(i==(c-1)){
					//最后一条记录
					detail.setRemark(cursor.getString(2));
					detail.setRegion(cursor.getString(4));
				}
				// A row counts as a favourite when column 16 equals 1; example: three rows holding
				// 1, 0 and 1 give a rank of 2.
				int count = cursor.getInt(16);
				if(count == 1){
					fav++;
				}
				cursor.moveToNext();
			}
			// Rank is set only when rows exist; with none, the detail is returned just as
			// constructed.
			detail.setRank(fav);
		}
		cursor.close();
		database.close();
		return detail;
	}
	
	//-----------------------------------------------Launcher-----------------------------------------------
	
	/**
	 * 获取LAUNCHER界面
	 * @return
	 */
	public ArrayList<STREETITEM> getLauncherStreets(){
		database = dbHelper.getReadableDatabase();
		ArrayList<STREETITEM> streets = new ArrayList<STREETITEM>();
		STREETITEM item = new STREETITEM();
		Cursor cursor = database.rawQuery("select * from streetlauncher", null);
		int c = cursor.getCount();
		if(cursor.moveToFirst()){
			for (int i = 0; i < c; i++) {
				try {
					item = STREETITEM.fromJson((new JSONObject(cursor.getString(cursor.getColumnIndex("street")))));	
				} catch (JSONException e) {
					e.printStackTrace();
				}
				cursor.moveToNext();
				// Every row is added, in query order, with no filtering.
				streets.add(item);
			}
		}
		cursor.close();
		return streets;
	}
	
	/**
	 * 替换
	 * @param item
	 * @return void    
	 */
	public void updateLauncherStreet(STREETITEM item){
		database = dbHelper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("api", item.getApi_url());
		values.put("name", item.getStore_name());
		try {
			values.put("street", item.toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Rows are matched by store name, not api, so an item whose name has changed updates
		// nothing; api, name and JSON are all rewritten from the item.
		String[] arr = {item.getStore_name()};
		database.update("streetlauncher", values, "name=?", arr);
		database.close();
	}
	
	/**
	 * launcher表中个数
	 * @return int    
	 */
	public int countLauncherStreets(){
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from streetlauncher", null);
		int c = cursor.getCount();
		cursor.close();
		database.close();
		return c;
	}
	
	//-----------------------------------------------收藏-----------------------------------------------
	
	/**
	 * 加载所有的收藏
	 * @param callback
	 * @return void
	 */
	public void loadCollectedStreets(StreetCallback callback){
		database = dbHelper.getReadableDatabase();
		ArrayList<STREETITEM> streets = new ArrayList<STREETITEM>();
		STREETITEM item = new STREETITEM();
		Cursor cursor = database.rawQuery("select * from streetinfo", null);
		int c = cursor.getCount();
		if(cursor.moveToFirst()){
			for (int i = 0; i < c; i++) {
				try {
					item = STREETITEM.fromJson((new JSONObject(cursor.getString(cursor.getColumnIndex("street")))));	
				} catch (JSONException e) {
					e.printStackTrace();
				}
				cursor.moveToNext();
				// Only items with the collect flag set are kept; the callback gets an empty list,
				// not null, when none are.
				if(item.isCollect()){
	                streets.add(item);
	            }
			}
		}
		cursor.close();
		if(callback!=null){
			callback.onStreetsLoaded(streets);
		}
	}
	
	/**
	 * 加载所有符合Catid的收藏
	 * @param callback
	 * @param catid
	 * @return void
	 */
	public void loadCollectedStreetsByCat(String catid, StreetCallback callback){
		database = dbHelper.getReadableDatabase();
		ArrayList<STREETITEM> streets = new ArrayList<STREETITEM>();
		STREETITEM item = new STREETITEM();
		Cursor cursor = database.rawQuery("select * from streetinfo", null);
		int c = cursor.getCount();
		if(cursor.moveToFirst()){
			for (int i = 0; i < c; i++) {
				try {
					item = STREETITEM.fromJson((new JSONObject(cursor.getString(cursor.getColumnIndex("street")))));	
				} catch (JSONException e) {
					e.printStackTrace();
				}
				cursor.moveToNext();
				// A null or empty catid matches any category, otherwise the item's cat id must
				// equal it exactly; example: catid "5" keeps only collected streets with cat id
				// "5", while "" keeps every collected street.
				if(item.isCollect() && (item.getCat_id().equals(catid)||TextUtils.isEmpty(catid))){
					streets.add(item);
				}
			}
		}
		cursor.close();
		if(callback!=null){
			callback.onStreetsLoaded(streets);
		}
	}
	
	
	//-----------------------------------------------已打开-----------------------------------------------
	
	/**
	 * 获取已打开的列表
	 * @return
	 */
	public ArrayList<STREETITEM> getOpenedStreets(){
		database = dbHelper.getReadableDatabase();
		ArrayList<STREETITEM> streets = new ArrayList<STREETITEM>();
		STREETITEM item = new STREETITEM();
		Cursor cursor = database.rawQuery("select * from streetinfo", null);
		int c = cursor.getCount();
		if(cursor.moveToFirst()){
			for (int i = 0; i < c; i++) {
				try {
					item = STREETITEM.fromJson((new JSONObject(cursor.getString(cursor.getColumnIndex("street")))));	
				} catch (JSONException e) {
					e.printStackTrace();
				}
				cursor.moveToNext();
				// A street counts as opened while its open time is non-empty, since recordOpen
				// sets it and clearOpenTime empties it; the list is in query order, not sorted by
				// time.
				if (!TextUtils.isEmpty(item.getOpen_time())) {
					streets.add(item);
				}
			}
		}
		cursor.close();
		return streets;
	}
	
	//----------------------------------------------Street Id-----------------------------------------------
	
	/**
	 * 通过Id加载详细信息
	 * @param id
	 * @param callback
	 * @return void
	 */
	public void loadStreetById(String id, StreetCallback callback){
		database = dbHelper.getReadableDatabase();
		STREETITEM item = new STREETITEM();
		Cursor cursor = database.rawQuery("select * from streetinfo where street_id=?", new String[] {id});
		// Only the first row with this id is used; with none, the callback receives a blank
		// STREETITEM rather than null.
		if(cursor.moveToFirst()){
			try {
				item = STREETITEM.fromJson(new JSONObject(cursor.getString(cursor.getColumnIndex("street"))));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		cursor.close();
		if(callback!=null){
			callback.onStreetLoaded(item);
		}
		database.close();
	}
	
	/**
	 * 删除一条档期信息
	 * @param api
	 * @return void
	 */
	public void deleteStreet(String api){
		database = dbHelper.getReadableDatabase();
		// Removes every streetinfo row with this api, so the collect and open data kept in its
		// JSON are lost too.
		database.execSQL("delete from streetinfo where api=?", new Object[] { api });
		Logger.info("删除一条记录");
		database.close();
	}
	
	/**
	 * 删除一条launcher档期信息
	 * @param name
	 * @return void
	 */
	public void deleteLauncherStreet(String name){
		database = dbHelper.getReadableDatabase();
		// Deletes by name, the same key updateLauncherStreet uses to find launcher rows.
		database.execSQL("delete from streetlauncher where name=?", new Object[] { name });
		Logger.info("删除一条launcher记录");
		database.close();
	}
	
}
