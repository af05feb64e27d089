/*
 * Feeds a list view with search-history strings, one string per row, and picks each row's divider
 * by whether the row is last. Rows are recycled through a holder stored in the view tag, so
 * findViewById runs only when a row is first inflated. setHistoryList only swaps the list
 * reference; it does not call notifyDataSetChanged.
 */
package com.telnotix.module.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnotix.street.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter{

	/**
	 * Held by reference and public; getCount and getView read it on every call, so a null list
	 * makes them throw.
	 */
	public List<String> historyList;

	private Context context;

	private LayoutInflater inflater;

	public SearchHistoryAdapter(List<String> historyList, Context context) {
		super();
		this.historyList = historyList;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setHistoryList(List<String> historyList) {
		this.historyList = historyList;
	}

	@Override
	public int getCount() {
		return historyList.size();
	}

	@Override
	public Object getItem(int position) {
		return historyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable once the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		HistoryHolder holder = null;
		final String historyStr = historyList.get(position);
		if (convertView == null) {
			holder = new HistoryHolder();
			// Inflated without a parent, so the layout's root parameters are not applied against
			// the list.
			convertView = inflater.inflate(R.layout.search_history_new_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.history_name);
			holder.longLine = convertView.findViewById(R.id.longline);
			holder.shortLine = convertView.findViewById(R.id.shortline);
			convertView.setTag(holder);
		} else {
			holder = (HistoryHolder) convertView.getTag();
		}

		// The last entry gets the full-width divider, the others the short one
		if(position==historyList.size()-1){
			holder.longLine.setVisibility(View.VISIBLE);
			holder.shortLine.setVisibility(View.GONE);
		}else{
			holder.longLine.setVisibility(View.GONE);
			holder.shortLine.setVisibility(View.VISIBLE);
		}
		// Set on every call, since a recycled row still shows the string of the row it last
		// displayed.
		holder.nameText.setText(historyStr);

		return convertView;
	}

	/**
	 * Caches the three views of one row so a recycled row skips the lookups.
	 */
	class HistoryHolder {
		TextView nameText;
		View longLine;
		View shortLine;
	}

}
