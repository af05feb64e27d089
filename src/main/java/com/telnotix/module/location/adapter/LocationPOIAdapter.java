/*
 * Lists points of interest from the Tencent location SDK, one row per TencentPoi showing its name
 * and address. Each row is inflated from poi_item, and its views are bound into a ViewHolder
 * through ButterKnife. The holder is kept as the row's tag so that reused rows skip the binding.
 * The divider under a row is hidden only on the last item.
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
import com.tencent.map.geolocation.TencentPoi;

import java.util.List;

public class LocationPOIAdapter extends BaseAdapter {
	private List<TencentPoi> pois;
	private Context context;

	public LocationPOIAdapter(Context context, List<TencentPoi> pois){
		this.context = context;
		this.pois = pois;
	}
	
	@Override
	public int getCount() {
		return pois.size();
	}

	@Override
	public Object getItem(int arg0) {
		return getPoi(arg0);
	}
	
	/**
	 * Gives typed access to the element that getItem returns; an index outside the list throws.
	 */
	public TencentPoi getPoi(int arg0){
		return pois.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		TencentPoi poi = pois.get(position);
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.poi_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		//最后一项隐藏底部的view
		if (position == pois.size() - 1) {
			viewHolder.poiBottomLine.setVisibility(View.GONE);
		}else {
			// Every other row sets the divider visible again, because a recycled view may come
			// from the former last row with its line hidden.
			viewHolder.poiBottomLine.setVisibility(View.VISIBLE);
		}
				
		viewHolder.tvPoiName.setText(poi.getName());
		
		viewHolder.tvPoiAddress.setText(poi.getAddress());
		
		return convertView;
	}
	
	/**
	 * Being static, the holder keeps no reference to the adapter. Its fields are package-visible
	 * so that the binder class can assign them directly.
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

		/**
		 * Filling all four annotated fields here means getView can use them at once; a row layout
		 * without one of the ids fails at this point.
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
