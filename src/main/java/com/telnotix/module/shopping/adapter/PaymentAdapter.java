/*
 * Lists payment methods by name and reports taps through an optional OnPaymentSelectListener, then
 * asks the list to redraw. payments is public and held by reference, so callers may change or
 * replace it and the rows follow at the next redraw. The adapter keeps no selection of its own.
 * Each row gets a short divider except the last, which gets the long one.
 */
package com.telnotix.module.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.model.PAYMENT;
import com.telnotix.street.R;

import java.util.ArrayList;

/**
 * 支付方式列表的适配器 @ClassName PaymentAdapter
 */
public class PaymentAdapter extends BaseAdapter {
	private Context context;

	/**
	 * The empty list set here is replaced by the constructor argument.
	 */
	public ArrayList<PAYMENT> payments = new ArrayList<PAYMENT>();
	private OnPaymentSelectListener listener = null;

	public PaymentAdapter(Context context, ArrayList<PAYMENT> payments) {
		this.context = context;
		this.payments = payments;
	}

	@Override
	public int getCount() {
		return payments.size();
	}

	@Override
	public Object getItem(int position) {
		return payments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PaymentViewHolder holder;
		if (convertView == null) {
			holder = new PaymentViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.choose_changepay_item, null);
			holder.payItem = (LinearLayout) convertView.findViewById(R.id.pay_item);
			holder.payText = (TextView) convertView.findViewById(R.id.pay_text);
			holder.shortLine = convertView.findViewById(R.id.shortline);
			holder.longLine = convertView.findViewById(R.id.longline);

			convertView.setTag(holder);
		} else {
			holder = (PaymentViewHolder) convertView.getTag();
		}

		holder.payText.setText(payments.get(position).getPay_name());
		
		// Set again on every bind because it captures this row's position; notifyDataSetChanged
		// runs even without a listener, after any callback returns.
		holder.payItem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onPaymentSelected(v, position);
				}
				notifyDataSetChanged();
			}
		});

		// Both lines are set in each branch so a recycled row does not keep the previous row's
		// divider.
		if (position < payments.size() - 1) {
			holder.longLine.setVisibility(View.GONE);
			holder.shortLine.setVisibility(View.VISIBLE);
		} else
		{
			holder.longLine.setVisibility(View.VISIBLE);
			holder.shortLine.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	public void setOnPaymentSelectListener(OnPaymentSelectListener listener) {
		this.listener = listener;
	}
	/**
	 * position indexes payments directly.
	 */
	public interface OnPaymentSelectListener{
		public void onPaymentSelected(View v, int position);
	}

	class PaymentViewHolder {
		LinearLayout payItem;
		TextView payText;
		View shortLine, longLine;

	}

	
	
}
