/*
 * Binds a list of ordered goods to orderdetail_item rows showing thumbnail, name, attributes,
 * formatted shop price and quantity. Tapping a row opens GoodsDetailActivity for that goods id
 * with a slide-in transition. Child views are looked up once per new row and cached in a holder on
 * the row's tag, and recycled rows reuse that holder.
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

public class OrderGoodsAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Must be non-null, because getCount, getItem and getView all use it without a check.
	 */
	public ArrayList<ORDER_GOODS_LIST> goodsList;

	public int mode;

	private LayoutInflater inflater;

	/**
	 * The context must be an Activity, because the row click casts it to apply the transition
	 * animation.
	 */
	public OrderGoodsAdapter(Context contextt, ArrayList<ORDER_GOODS_LIST> list, int mode) {

		this.context = contextt;
		this.goodsList = list;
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

		OrderGoodsViewHolder viewHolder;
		if (null == convertView) {
			// Inflation and view lookup happen only when no recycled row is supplied.
			convertView = inflater.inflate(R.layout.orderdetail_item, null);
			viewHolder = new OrderGoodsViewHolder();

			viewHolder.container = (LinearLayout) convertView.findViewById(R.id.order_item);

			viewHolder.topDivider = convertView.findViewById(R.id.trade_item_top);
			// The top divider is hidden once, at inflation. Nothing makes it visible again, so
			// recycled rows keep it hidden.
			viewHolder.topDivider.setVisibility(View.GONE);

			viewHolder.bottomDivider = convertView.findViewById(R.id.trade_item_buttom);

			viewHolder.image = (ImageView) convertView.findViewById(R.id.trade_body_image);
			viewHolder.name = (TextView) convertView.findViewById(R.id.trade_body_text);
			viewHolder.spec = (TextView) convertView.findViewById(R.id.trade_body_spec);
			viewHolder.total = (TextView) convertView.findViewById(R.id.trade_body_total);
			viewHolder.number = (TextView) convertView.findViewById(R.id.trade_body_num);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (OrderGoodsViewHolder) convertView.getTag();
		}

		ImageLoader2.getInstance(this.context).displayImage(viewHolder.image, goodsList.get(position).getImg().getThumb());
		viewHolder.name.setText(goodsList.get(position).getName());

		viewHolder.spec.setText(goodsList.get(position).getAttr());

		String goodsPrice = goodsList.get(position).getFormated_shop_price();
		// Three cases show "免费": null or empty text, a price that PriceUtils.parsePrice turns into
		// 0, or text already equal to "免費"-style label "免费". For example, a null price is caught
		// by TextUtils.isEmpty before parsePrice is ever called.
		if (!TextUtils.isEmpty(goodsPrice) && PriceUtils.parsePrice(goodsPrice) != 0 && !goodsPrice.equals("免费")) {
			viewHolder.total.setText(goodsPrice);
		}else{
			viewHolder.total.setText("免费");
		}

		// The quantity gets an "X " prefix, so 3 becomes "X 3".
		viewHolder.number.setText("X " + goodsList.get(position).getGoods_number());

		// A listener is set on each bind, so a recycled row opens the goods at its current
		// position rather than an earlier one.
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
	 * Caches a row's child views so that rebinding a recycled row needs no findViewById calls.
	 */
	class OrderGoodsViewHolder {
		private LinearLayout container;

		private TextView name;

		private TextView spec;

		private ImageView image;

		private TextView number;

		private TextView total;

		private View topDivider, bottomDivider;
	}

}
