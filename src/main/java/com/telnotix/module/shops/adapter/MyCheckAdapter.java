/*
 * Shows a list of GOODORDER records as order rows, each built from the my_check_item layout.
 * getView reuses a recycled row's ViewHolder from the view tag and fills the seller name, total,
 * status, store logo and the labelled order number, discount, paid amount and time. It colors the
 * status by whether the order is unpaid and attaches two click handlers. Tapping the seller area
 * opens ShopGoodsFragmentActivity with the store id as merchant_id, and tapping the goods area
 * opens MyCheckOrderDetaiActivity with the order id.
 */
package com.telnotix.module.shops.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.GOODORDER;
import com.telnotix.module.shops.MyCheckOrderDetaiActivity;
import com.telnotix.module.shops.ShopGoodsFragmentActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

/**
 * 我的订单列表适配器
 *
 */
public class MyCheckAdapter extends BaseAdapter {

	/**
	 * Same list object the caller passed in; getCount and getView read it directly, so the
	 * caller's changes appear once notifyDataSetChanged is called.
	 */
	public ArrayList<GOODORDER> orders;
	private Context context;
	private LayoutInflater inflater;
	private final String statusFinished = "finished";// 已完成
	private final String statusShipped = "shipped";// 已发货
	private final String statusAwaitShip = "await_ship";// 待发货
	private final String statusAwaitPay = "await_pay";//待支付

	private Resources resources;

	@Override
	public long getItemId(int position) {
		// The row id is the position, not an order id.
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	public MyCheckAdapter(Context context, ArrayList<GOODORDER> checkoutList) {
		this.context = context;
		this.orders = checkoutList;
		this.inflater = LayoutInflater.from(context);
		this.resources = context.getResources();
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	public GOODORDER getOrder(int position) {
		return orders.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The order is fetched before the row view is prepared; a position outside the list throws
		// from ArrayList.get.
		final GOODORDER order = orders.get(position);
		ViewHolder holder = null;
		if (convertView == null) {

			// Inflated only for a new row; recycled rows skip this and reuse the holder stored in
			// their tag.
			convertView = inflater.inflate(R.layout.my_check_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// These two layouts carry no binding annotation, so they are looked up on every call,
		// recycled rows included.
		holder.sellerEnterLayout = (LinearLayout) convertView
				.findViewById(R.id.ll_trade_seller_enter);

		holder.singleTradeGoodsLayout = (LinearLayout) convertView
				.findViewById(R.id.ll_single_trade_goods);

		holder.tvTradeSellerName.setText(order.getStore_name());
		holder.tvTradeCost.setText(order.getFormated_order_amount());// 总计

		holder.tvTradeType.setText(order.getLabel_order_status());

		ImageLoader2.getInstance(context).displayImage(holder.ivSingleTradeGoods, order.getStore_logo());

		holder.tv_order_sn.setText("订单编号  "+order.getOrder_sn());
		holder.tv_order_discount.setText("优惠金额  "+order.getFormated_total_discount());
		// The paid amount shows the same formatted order amount as the total set above.
		holder.tv_single_trade_goods.setText("实付金额  "+order.getFormated_order_amount());
		holder.tv_oreder_check_time.setText("买单时间  "+order.getFormated_add_time());

		// Only the exact string unpaid turns the status red; any other value gets the theme color,
		// and a null status throws NullPointerException.
		if (order.getOrder_status_str().equals("unpaid")) {
			holder.tvTradeType.setTextColor(context.getResources().getColor(
					R.color.my_red));
		} else {
			holder.tvTradeType.setTextColor(context.getResources().getColor(
					R.color.public_theme_color_normal));
		}


		/**
		 * 进入商家
		 */
		holder.sellerEnterLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Logger.debug("merchant_id===" +
						order.getStore_id());
				// The handler captures this call's order, so a recycled row opens the store of the
				// order it currently shows.
				Intent intent = new Intent(context, ShopGoodsFragmentActivity.class);
				intent.putExtra("merchant_id", order.getStore_id());
				context.startActivity(intent);

			}
		});

		/**
		 * 查看订单详情
		 */
		holder.singleTradeGoodsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the detail screen by the order id captured for this row, not by position.
				Intent intent = new Intent(context, MyCheckOrderDetaiActivity.class);
				intent.putExtra("order_id",order.getOrder_id());
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Views of one row: the eight annotated fields are set by ButterKnife.bind in the constructor,
	 * and the two layouts are set by getView.
	 */
	static class ViewHolder {
		@BindView(R.id.tv_trade_seller_name)
		TextView tvTradeSellerName; // 商家名称
		@BindView(R.id.tv_trade_cost)
		TextView tvTradeCost; // 订单总价格
		@BindView(R.id.tv_trade_type)
		TextView tvTradeType; // 订单状态
		@BindView(R.id.iv_single_trade_goods)
		ImageView ivSingleTradeGoods; // 商家图标
		@BindView(R.id.tv_order_sn)
		TextView tv_order_sn;//订单编号
		@BindView(R.id.tv_order_discount)
		TextView tv_order_discount;// 优惠金额
		@BindView(R.id.tv_single_trade_goods)
		TextView tv_single_trade_goods;//实付金额
		@BindView(R.id.tv_oreder_check_time)
		TextView tv_oreder_check_time;//买单时间
		private LinearLayout sellerEnterLayout; // 进入商家
		private LinearLayout singleTradeGoodsLayout;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	private OnOrderActionListener listener = null;

	public interface OnOrderActionListener {


	}
}
