/*
 * Lists place search results from the Tencent search SDK, showing each SearchResultData's title
 * and address in a poi_item row. Rows are bound through a ButterKnife ViewHolder that is stored as
 * the view's tag and reused when the list recycles a view. The divider line is hidden on the final
 * row only. The results list is kept by reference, so its size at the time of each getView call
 * decides which row counts as last.
 */
package com.telnotix.module.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.street.R;
import com.tencent.lbssearch.object.result.SearchResultObject;

import java.util.List;

public class POIAdapter extends BaseAdapter {
	private List<SearchResultObject.SearchResultData> results;
	private Context context;

	public POIAdapter(Context context, List<SearchResultObject.SearchResultData> results){
		this.context = context;
		this.results = results;
	}
	
	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int arg0) {
		return getResult(arg0);
	}
	
	/**
	 * Typed counterpart of getItem; it reads the stored list directly, so an index outside the
	 * list throws.
	 */
	public SearchResultObject.SearchResultData getResult(int arg0){
		return results.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The item is fetched before the view is set up, so an index outside the list fails before
		// any inflation.
		SearchResultObject.SearchResultData poi = results.get(position);
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.poi_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		//最后一项隐藏底部的view
		if (position == results.size() - 1) {
			// If results had three items, position 2 hides the line and positions 0 and 1 show it.
			viewHolder.poiBottomLine.setVisibility(View.GONE);
		}else {
			viewHolder.poiBottomLine.setVisibility(View.VISIBLE);
		}
				
		// title and address are read as public fields of the search result and shown as they are,
		// including when empty.
		viewHolder.tvPoiName.setText(poi.title);
		
		viewHolder.tvPoiAddress.setText(poi.address);
		
		return convertView;
	}
	
	/**
	 * The four fields match the ids in poi_item, and the binder class assigns them by name.
	 */
	static class ViewHolder {

		@BindView(R.id.tv_poi_name)
		TextView tvPoiName;
		@BindView(R.id.tv_poi_address)
		TextView tvPoiAddress;
		@BindView(R.id.poi_item)
		LinearLayout poiItem;
		@BindView(R.id.poi_bottom_line)
		View poiBottomLine;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
