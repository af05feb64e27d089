/*
 * Lists delivery time slots in the same row layout as the date list, showing each slot as its
 * start and end time. The select flag on each TIME entry decides text color and rounded
 * background. The adapter only reads that flag, so selection changes must be made on the entries
 * and followed by a redraw. Rows are recycled through a ButterKnife-bound ViewHolder.
 */
package com.telnotix.module.shopping.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.TIME;
import com.telnotix.street.R;

import java.util.List;

/**
 * 配送时间段列表的适配器
 *
 */
public class ShippingTimeAdapter extends BaseAdapter {

	/**
	 * Public and held by reference, so callers may change the entries, such as their select flags,
	 * and then redraw.
	 */
	public List<TIME> times;

	private LayoutInflater inflater;
	private final Resources resources;
	private Context context;


	public ShippingTimeAdapter(Context context, List<TIME> times) {

		this.context = context;
		this.times = times;
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
	}

	@Override
	public int getCount() {
		return times.size();
	}

	@Override
	public TIME getItem(int i) {
		return times.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		ViewHolder viewHolder;
		if (view == null) {
			view = inflater.inflate(R.layout.shipping_date_item, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// Both text color and background drawable are set in each branch, so recycled rows don't
		// keep an earlier slot's state.
		if(times.get(i).isSelect()){//选中状态
			viewHolder.tvShippingDateName.setTextColor(resources.getColor(R.color.btn_login_color_normal));
			viewHolder.tvShippingDateName.setBackgroundResource(R.drawable.shape_rad3_solid_fbe9e8);
		}else{//未选中
			viewHolder.tvShippingDateName.setTextColor(resources.getColor(R.color.my_dark));
			viewHolder.tvShippingDateName.setBackgroundResource(R.drawable.shape_rad3_solid_colorb);
		}
		// Start and end are joined with a hyphen; "09:00" and "12:00" show as "09:00-12:00".
		viewHolder.tvShippingDateName.setText(times.get(i).getStart_time() + "-" + times.get(i).getEnd_time());

		return view;
	}

	/**
	 * Static, so the holder keeps no reference to the adapter; ButterKnife binds the text view
	 * once per inflated row.
	 */
	static class ViewHolder {
		@BindView(R.id.tv_shipping_date_name) TextView tvShippingDateName;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
