/*
 * Backs a list of cities in which each row is one inflated text item showing the city's business
 * name. The list given to the constructor is kept and read on every call rather than copied.
 */
package com.telnotix.module.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnotix.base.model.BUSINESS_CITY;
import com.telnotix.street.R;

import java.util.ArrayList;

public class HotCityAdapter extends BaseAdapter {

	private ArrayList<BUSINESS_CITY> cities;

	private Context context;

	public HotCityAdapter(Context context, ArrayList<BUSINESS_CITY> cities) {

		this.context = context;
		this.cities = cities;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HotCityHolder holder;

		// A row is inflated only when no recycled view is offered. The holder stored as the view's
		// tag lets a reused row skip the findViewById lookup.
		if (convertView == null) {

			holder = new HotCityHolder();

			convertView = LayoutInflater.from(context).inflate(R.layout.hotcity_item, null);

			holder.cityText = (TextView) convertView.findViewById(R.id.city_text);
			
			convertView.setTag(holder);
		} else {
			holder = (HotCityHolder) convertView.getTag();
		}
		
		// The text is set on every call, including reuse, because a recycled row still shows its
		// previous city.
		holder.cityText.setText(cities.get(position).getBusiness_city_name());
		
		return convertView;
	}

	private class HotCityHolder {
		TextView cityText;
	}

}
