/*
 * Location helpers: a planar distance between two LOCATION points, either in meters or as an m/km
 * label, a launcher that opens a route-planning page in WebViewActivity, and city lookups in lists
 * stored by PreferenceUtils under "location". Both distance methods share one radian conversion,
 * longitude wrap and equirectangular step. They differ in what they return and in which parse
 * errors they absorb.
 */
package com.telnotix.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telnotix.base.model.BUSINESS_CITY;
import com.telnotix.base.model.LOCATION;
import com.telnotix.module.street.other.WebViewActivity;
import com.telnotix.street.R;

import java.io.File;
import java.util.ArrayList;

public class MapUtils {
	static double DEF_PI = 3.14159265359; // PI
	static double DEF_2PI = 6.28318530712; // 2*PI
	static double DEF_PI180 = 0.01745329252; // PI/180.0
	/**
	 * Earth radius in meters; it turns radian differences into meters, so one degree at the
	 * equator is about 111190 m.
	 */
	static double DEF_R = 6370693.5; // radius of earth
	private static double X_PI = Math.PI * 3000.0 / 180.0;

	public static void startNavigation(Context context, String distance, LOCATION startLocation, LOCATION endLocation) {
		// An empty distance is read as 0; only values above 2000 pick bus routing, so "2500" gives
		// bus and "2000" gives walk.
		String type = PriceUtils.toNumber(TextUtils.isEmpty(distance) ? "0" : distance) > 2000 ? "bus" : "walk";
		//跳转到导航界面，终点为该商家地址
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("title", "导航");
		// Both points are sent latitude first, and the app name from resources is sent as the
		// referer.
		intent.putExtra("url", "http://apis.map.qq.com/uri/v1/routeplan?type="+type+"&from="+startLocation.getLatitude()+","+startLocation.getLongitude()+"&tocoord="+endLocation.getLatitude()+","+endLocation.getLongitude()+"&coord_type=1&policy=1&referer="+context.getResources().getString(R.string.app_name));
		context.startActivity(intent);
	}

	//  判断包名是否存在
	public static boolean isPackageInstalled(String appName) {
		// Detects an install only by whether a data directory named after the package exists on
		// disk.
		return new File("/data/data/" + appName).exists();
	}
	
	// 格式化距离
	public static String formatDistance(String distance) {
		String coord_text_us = "0m";
		
		if (!TextUtils.isEmpty(distance)) {
			//注意distance的单位是米
			float distance_float = PriceUtils.toFloat(distance);
			// Below 1000 the meters are truncated, so 999.9 becomes "999m"; at 1000 and above the
			// value is divided into km.
			if (distance_float < 1000) {
				coord_text_us = (int)distance_float+"m";
			} else {
				coord_text_us = PriceUtils.formatPrice("" + distance_float/1000)+"km";
			}
		}
		
		return coord_text_us;
	}
	
	//获取两点间距离
	public static String getDistanceText(LOCATION curLocation, LOCATION streetLocation){
		// Returned unchanged when a coordinate is null or unparsable, because both exceptions are
		// caught below.
		String distance = "0km";
		double nMulGit = DEF_R;
		double dlng1, dlat1, dlng2, dlat2;
		try {
			//经度 纬度 均*0.01745329252
			dlng1 = Double.parseDouble(curLocation.getLongitude()) * DEF_PI180;
			dlat1 = Double.parseDouble(curLocation.getLatitude()) * DEF_PI180;
			
			dlng2 = Double.parseDouble(streetLocation.getLongitude()) * DEF_PI180;
			dlat2 = Double.parseDouble(streetLocation.getLatitude()) * DEF_PI180;
			
			//经度的差值 或者是经过180度的 距离 的差值
			double a = dlng1 - dlng2;
			// Brings the longitude gap back within half a turn: a 350° gap, about 6.109 rad,
			// becomes 2π − 6.109 ≈ 0.1745 rad, that is 10°.
			if (a > DEF_PI) {
				a = DEF_2PI - a;
			} else if (a < -DEF_PI) {
				a = DEF_2PI + a;
			}
			// East–west length uses the first point's latitude cosine and north–south length uses
			// the latitude difference, which is a flat-plane estimate suited to short distances.
			double dx = nMulGit * Math.cos(dlat1) * a;
			double dy = nMulGit * (dlat1 - dlat2);
			double distance1 = Math.sqrt(dx*dx + dy*dy);
			distance = formatDistance(distance1+"");
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return distance;
	}

	//获取两点间距离
	public static double getDistance(LOCATION location1, LOCATION location2){
		double distance = 0;
		double nMulGit = DEF_R;
		double dlng1, dlat1, dlng2, dlat2;
		try {
			//经度 纬度 均*0.01745329252
			dlng1 = Double.parseDouble(location1.getLongitude()) * DEF_PI180;
			dlat1 = Double.parseDouble(location1.getLatitude()) * DEF_PI180;

			dlng2 = Double.parseDouble(location2.getLongitude()) * DEF_PI180;
			dlat2 = Double.parseDouble(location2.getLatitude()) * DEF_PI180;

			//经度的差值 或者是经过180度的 距离 的差值
			double a = dlng1 - dlng2;
			if (a > DEF_PI) {
				a = DEF_2PI - a;
			} else if (a < -DEF_PI) {
				a = DEF_2PI + a;
			}
			double dx = nMulGit * Math.cos(dlat1) * a;
			double dy = nMulGit * (dlat1 - dlat2);
			distance = Math.sqrt(dx*dx + dy*dy);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return distance;
	}

	public static boolean isInBusinessCity(Context context,String cityName){
		boolean isIn = false;
		ArrayList<BUSINESS_CITY> list = PreferenceUtils.readObject(context,"location", "business_city");
		if(list!=null&&list.size()!=0) {
			for (int i = 0; i < list.size(); i++) {
				// Exact, case-sensitive match on business_city, so cityName must be non-null
				// whenever the stored list has entries.
				if (cityName.equals(list.get(i).getBusiness_city()))
					return true;
			}
		}
		return isIn;
	}

	//解决定位城市后缀问题
	public static String removeCitySuffix(String city){
		String newCity = city;
		if(newCity.length()>0){
			if(newCity.endsWith("市")){
				newCity = city.substring(0,city.length()-1);
			}
		}
		return newCity;
	}
	public static LOCATION convertToBd09(LOCATION gg)
	{
		double x = PriceUtils.toDouble(gg.getLongitude()), y = PriceUtils.toDouble(gg.getLatitude());
		// Perturbs the point's polar radius and angle by small sine and cosine terms, then adds
		// fixed offsets, passing longitude first to the constructor.
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
		double bd_lon = (z * Math.cos(theta) + 0.0065);
		double bd_lat = (z * Math.sin(theta) + 0.006);
		return new LOCATION(String.valueOf(bd_lon),String.valueOf(bd_lat));
	}

	public static void saveHistoryCity(Context context,String deposit_City,String deposit_CityName){
		Logger.debug("===deposit_City="+deposit_City+"+"+deposit_CityName);

		boolean takeList = false;
		//将最近访问的城市保存到本地
		ArrayList<BUSINESS_CITY> list_city = PreferenceUtils.readObject(context,"location", "history_list_city");
		BUSINESS_CITY city = new BUSINESS_CITY();
		city.setBusiness_city(deposit_City);
		city.setBusiness_city_name(deposit_CityName);

		if (list_city!=null){
			Logger.debug("===take_list_city=01=");
			for(int i=0;i<list_city.size();i++) {
				String compareCity = list_city.get(i).getBusiness_city();
				// Matching uses business_city only; a city already saved leaves the list order
				// untouched rather than moving it to the front.
				if (compareCity.equals(deposit_City)) {
					takeList = true;
					break;
				}
			}

			Logger.debug("===take_list_city="+takeList);
			if(takeList==false){
				// At three entries the oldest, last item is dropped before the new city goes to
				// index 0, so the history stays newest-first.
				if(list_city.size()==3){
					list_city.remove(2);
					list_city.add(0, city);
				}else{
					list_city.add(0, city);
				}
			}
		}else{
			list_city = new ArrayList<>();
			list_city.add(0, city);
		}

		PreferenceUtils.saveObject(context, "location", "history_list_city", list_city);
	}
}
