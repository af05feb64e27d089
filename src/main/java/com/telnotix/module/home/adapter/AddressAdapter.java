/*
 * Supplies rows for a list of ADDRESS entries, each showing the district name and styled as
 * selected or not from the entry's isSelected flag. getView binds a new or recycled row through an
 * AddressHolder kept in the view's tag. Taps on a row go to the ItemClickListener registered with
 * setOnItemClickListener. The adapter never changes the selection itself, so a row's look changes
 * only after the model flag changes and the list redraws.
 */
package com.telnotix.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.model.ADDRESS;
import com.telnotix.street.R;

import java.util.ArrayList;

public class AddressAdapter extends BaseAdapter {

	/**
	 * Public and read directly by callers; it may be null, in which case getCount reports zero
	 * rows.
	 */
	public ArrayList<ADDRESS> addresses;

	private Context context;

	private LayoutInflater inflater;

	public AddressAdapter(ArrayList<ADDRESS> addresses, Context context) {
		this.addresses = addresses;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return addresses == null ? 0 : addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain row positions, so they do not follow an entry if the list is reordered.
		return position;
	}

	/**
	 * Caches the row's subviews so findViewById runs only when a row is first inflated.
	 */
	class AddressHolder {
		LinearLayout itemLayout;
		TextView nameView;
		View leftLine;
		View rightLine;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ADDRESS address = addresses.get(position);

		AddressHolder holder = null;
		View view = convertView;

		if (view == null) {
			holder = new AddressHolder();
			view = inflater.inflate(R.layout.search_left_item, null);
			holder.itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
			holder.nameView = (TextView) view.findViewById(R.id.tv_name);
			holder.leftLine = view.findViewById(R.id.left_line);
			holder.rightLine = view.findViewById(R.id.right_line);

			view.setTag(holder);
		}else {
			holder = (AddressHolder) view.getTag();
		}
		
		holder.nameView.setText(address.getDistrict_name());
		
		// Both branches set the background, text colour and both lines, because a recycled row
		// keeps the styling of the entry it showed before.
		if (address.isSelected()) {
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
		
		// The listener field is read at click time, so a listener registered after the rows were
		// bound still receives taps; with none set, taps are ignored.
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

	private ItemClickListener listener = null;

	public void setOnItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	public interface ItemClickListener {
		public void onItemClick(View view, int position);
	}
}
