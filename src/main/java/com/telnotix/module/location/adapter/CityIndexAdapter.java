/*
 * Supplies the rows of a city list grouped under index letters, where a letter header shows only
 * on the first city of each run. The constructor walks the list once and normalises each city's
 * index letter through toIndexLetter. It records where each run begins in letterPositions and
 * sectionLetters. getView repeats the same comparison with the previous row to decide whether to
 * show the header. Both steps assume the list is already ordered so that equal letters sit next to
 * each other; otherwise one letter forms several runs and letterPositions keeps only the last
 * start.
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

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class CityIndexAdapter extends BaseAdapter {

	final int viewTypeCount = 3;
	private LayoutInflater inflater;
	/**
	 * Maps each normalised letter to the index of the first city in its run; for letters a, A, b
	 * it holds A→0 and B→2, because case is folded before comparing.
	 */
	public HashMap<String, Integer> letterPositions;
	/**
	 * Has the same length as cities and holds the letter only at run starts, null elsewhere; the
	 * example above gives [A, null, B].
	 */
	public String[] sectionLetters;
	private List<BUSINESS_CITY> cities;

	public CityIndexAdapter(Context context, List<BUSINESS_CITY> cities) {
		inflater = LayoutInflater.from(context);
		this.cities = cities;
		letterPositions = new HashMap<String, Integer>();
		sectionLetters = new String[cities.size()];

		for (int i = 0; i < cities.size(); i++) {
			String currentStr = toIndexLetter(cities.get(i).getIndex_letter());
			// The first row is compared against " ", which toIndexLetter never returns, so index 0
			// always opens a section.
			String previewStr = (i - 1) >= 0 ? toIndexLetter(cities.get(i - 1).getIndex_letter()) : " ";
			if (!previewStr.equals(currentStr)) {
				String name = toIndexLetter(cities.get(i).getIndex_letter());
				letterPositions.put(name, i);
				sectionLetters[i] = name;
			}
		}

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
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CityItemHolder viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.choosecity_list_item, null);
			viewHolder = new CityItemHolder();
			viewHolder.alphaText = (TextView) convertView.findViewById(R.id.alpha);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.name);
			viewHolder.topView = convertView.findViewById(R.id.cityitem_top);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (CityItemHolder) convertView.getTag();
		}

		viewHolder.nameText.setText(cities.get(position).getBusiness_city_alias());
		// This is the same test as in the constructor, so headers appear exactly at the positions
		// stored in sectionLetters.
		String currentStr = toIndexLetter(cities.get(position).getIndex_letter());
		String previewStr = (position - 1) >= 0 ? toIndexLetter(cities.get(position - 1).getIndex_letter()) : " ";
		if (!previewStr.equals(currentStr)) {
			viewHolder.alphaText.setVisibility(View.VISIBLE);
			viewHolder.alphaText.setText(currentStr);
			viewHolder.topView.setVisibility(View.VISIBLE);
		} else {
			// A recycled row may still show the header from an earlier position, so both branches
			// set visibility explicitly.
			viewHolder.alphaText.setVisibility(View.GONE);
			viewHolder.topView.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class CityItemHolder {
		TextView alphaText;
		TextView nameText;
		View topView;
	}

	// 首字符处理 返回null,空白或者#，则返回“#”
	private String toIndexLetter(String string) {

		// A value of exactly "-" maps to "&". Otherwise only the first character after trimming
		// counts: "beijing" gives "B", while "3x", " - " or a non-Latin character gives "#".
		String result = "#";

		if (string == null) {
			result = "#";
		} else if (string.equals("-")) {
			result = "&";
		} else if (string.trim().length() == 0) {
			result = "#";
		} else {
			char c = string.trim().substring(0, 1).charAt(0);
			Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			if (pattern.matcher(c + "").matches()) {
				result = (c + "").toUpperCase();
			} else {
				result = "#";
			}
		}

		return result;
	}
}
