/*
 * Lists delivery dates, each row showing its date text in colors chosen from the entry's select
 * flag. The adapter only reads that flag. Whatever changes the selection must set it on the
 * SHIPPINGDATE objects and redraw the list. Rows are recycled through a ViewHolder whose single
 * text view is bound with ButterKnife when the row is first inflated.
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

import com.telnotix.base.model.SHIPPINGDATE;
import com.telnotix.street.R;

import java.util.List;

/**
 * 日期列表的适配器
 *
 */
public class ShippingDateAdapter extends BaseAdapter {

	private List<SHIPPINGDATE> dates;

	private LayoutInflater inflater;
	private final Resources resources;
	private Context context;

	public ShippingDateAdapter(Context context, List<SHIPPINGDATE> dates) {

		this.context = context;
		this.dates = dates;
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
	}

	@Override
	public int getCount() {
		return dates.size();
	}

	@Override
	public SHIPPINGDATE getItem(int i) {
		return dates.get(i);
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

		// Text color and background are both set in each branch, so a recycled row never keeps the
		// colors of the date it showed before.
		if(dates.get(i).isSelect()){//选中状态
			viewHolder.tvShippingDateName.setTextColor(resources.getColor(R.color.btn_login_color_normal));
			viewHolder.tvShippingDateName.setBackgroundColor(resources.getColor(R.color.my_white));
		}else{//未选中
			viewHolder.tvShippingDateName.setTextColor(resources.getColor(R.color.my_dark));
			viewHolder.tvShippingDateName.setBackgroundColor(resources.getColor(R.color.color_b));
		}
		viewHolder.tvShippingDateName.setText(dates.get(i).getDate());

		return view;
	}

	/**
	 * Static, so the holder keeps no reference to the adapter; binding runs once per inflated row,
	 * not on every getView.
	 */
	static class ViewHolder {
		@BindView(R.id.tv_shipping_date_name) TextView tvShippingDateName;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
