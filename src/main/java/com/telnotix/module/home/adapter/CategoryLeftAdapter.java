/*
 * Supplies rows for a side list of CATEGORY entries, showing each name and styling the row as
 * chosen or not from the entry's isChoose flag. getView binds a new or recycled row through a
 * CategoryLeftHolder kept in the view's tag. Taps are passed by position to the ItemClickListener
 * set with setOnItemClickListener. Choosing is left to that listener and the model, so the styling
 * only follows isChoose on the next redraw.
 */
package com.telnotix.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.model.CATEGORY;
import com.telnotix.street.R;

import java.util.ArrayList;

public class CategoryLeftAdapter extends BaseAdapter {

	/**
	 * Public and read directly by callers; a null list gives zero rows.
	 */
	public ArrayList<CATEGORY> categories;

	private Context context;

	private LayoutInflater inflater;

	public CategoryLeftAdapter(ArrayList<CATEGORY> categories, Context context) {
		this.categories = categories;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the row's subviews so they are looked up once per inflated row, not on every bind.
	 */
	class CategoryLeftHolder {
		LinearLayout itemLayout;
		TextView nameView;
		View leftLine;
		View rightLine;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final CATEGORY category = categories.get(position);

		CategoryLeftHolder holder = null;
		View view = convertView;

		if (view == null) {
			holder = new CategoryLeftHolder();
			view = inflater.inflate(R.layout.search_left_item, null);
			holder.itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
			holder.nameView = (TextView) view.findViewById(R.id.tv_name);
			holder.leftLine = view.findViewById(R.id.left_line);
			holder.rightLine = view.findViewById(R.id.right_line);

			view.setTag(holder);
		}else {
			holder = (CategoryLeftHolder) view.getTag();
		}
		
		holder.nameView.setText(category.getName());
		
		// Every styled property is set in both branches; leaving one out would let a recycled row
		// keep the look of its previous category.
		if (category.isChoose()) {
			holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.my_white));
			holder.nameView.setTextColor(context.getResources().getColor(R.color.public_theme_color_normal));
			holder.leftLine.setVisibility(View.VISIBLE);
			holder.rightLine.setVisibility(View.INVISIBLE);
		} else {
			holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.common_bg));
			holder.nameView.setTextColor(context.getResources().getColor(R.color.new_textColor));
			holder.leftLine.setVisibility(View.INVISIBLE);
			holder.rightLine.setVisibility(View.VISIBLE);
		}

		// The click handler reads the listener field when tapped, so the order of
		// setOnItemClickListener and binding does not matter; with no listener the tap does
		// nothing.
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(v, position);
				}
			}
		});

		return view;
	}

	/**
	 * Null until setOnItemClickListener is called.
	 */
	private ItemClickListener listener = null;

	public void setOnItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	public interface ItemClickListener {
		public void onItemClick(View view, int position);
	}
}
