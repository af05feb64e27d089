/*
 * Fills orderdetail_item rows from a list of ordered goods, using the goods_attr_a text as the
 * spec and the formatted goods price as the amount, and shows the quantity. A tap on a row starts
 * GoodsDetailActivity with that row's goods id, then applies a push-right transition on the
 * hosting Activity. Row views are found once at inflation and kept in a tagged holder for reuse.
 */
package com.telnotix.module.orders.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.model.ORDER_GOODS_LIST;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;

public class OrderGoodsPriceAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Expected to be non-null: getCount, getItem and getView all call it directly.
	 */
	public ArrayList<ORDER_GOODS_LIST> goodsList;

	public int mode;

	private LayoutInflater inflater;

	/**
	 * The context is used for inflation and image loading, and must also be an Activity, since the
	 * click handler casts it.
	 */
	public OrderGoodsPriceAdapter(Context context, ArrayList<ORDER_GOODS_LIST> list, int mode) {

		this.context = context;
		goodsList = list;
		this.mode = mode;

		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {

		return goodsList.size();
	}

	@Override
	public Object getItem(int arg0) {

		return goodsList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		OrderGoodsPriceViewHolder viewHolder;
		// Only a fresh row is inflated and searched for its child views. A recycled row gets its
		// holder back from the tag.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.orderdetail_item, null);
			viewHolder = new OrderGoodsPriceViewHolder();

			viewHolder.container = (LinearLayout) convertView.findViewById(R.id.order_item);

			viewHolder.topDivider = convertView.findViewById(R.id.trade_item_top);
			// Hidden once when the row is created. No later code shows it again, so reused rows
			// stay without a top divider.
			viewHolder.topDivider.setVisibility(View.GONE);

			viewHolder.bottomDivider = convertView.findViewById(R.id.trade_item_buttom);

			viewHolder.image = (ImageView) convertView.findViewById(R.id.trade_body_image);
			viewHolder.name = (TextView) convertView.findViewById(R.id.trade_body_text);
			viewHolder.spec = (TextView) convertView.findViewById(R.id.trade_body_spec);
			viewHolder.total = (TextView) convertView.findViewById(R.id.trade_body_total);
			viewHolder.number = (TextView) convertView.findViewById(R.id.trade_body_num);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (OrderGoodsPriceViewHolder) convertView.getTag();
		}

		ImageLoader2.getInstance(this.context).displayImage(viewHolder.image, goodsList.get(position).getImg().getThumb());
		viewHolder.name.setText(goodsList.get(position).getName());

		viewHolder.spec.setText(goodsList.get(position).getGoods_attr_a());

		String goodsPrice = goodsList.get(position).getFormated_goods_price();
		// The price text is shown only if it is non-empty, parses to a non-zero value and is not
		// already "免费". Otherwise "免费" is shown. For example, an empty string fails the first test
		// and displays "免费".
		if (!TextUtils.isEmpty(goodsPrice) && PriceUtils.parsePrice(goodsPrice) != 0 && !goodsPrice.equals("免费")) {
			viewHolder.total.setText(goodsPrice);
		}else{
			viewHolder.total.setText("免费");
		}
		// The count is prefixed with "X ", so 2 is shown as "X 2".
		viewHolder.number.setText("X " + goodsList.get(position).getGoods_number());

		// The listener is replaced on every bind, so the captured position always matches the data
		// now shown in this row.
		viewHolder.container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Logger.debug("goodid==" + goodsList.get(position).getGoods_id());
				// //跳转到商品详情activity
				Intent intent = new Intent(context, GoodsDetailActivity.class);
				intent.putExtra("goods_id", goodsList.get(position).getGoods_id());
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});
		return convertView;
	}

	/**
	 * Keeps a row's child views so that a recycled row can be rebound without repeating
	 * findViewById.
	 */
	class OrderGoodsPriceViewHolder {
		private LinearLayout container;

		private TextView name;

		private TextView spec;

		private ImageView image;

		private TextView number;

		private TextView total;

		private View topDivider, bottomDivider;
	}

}
