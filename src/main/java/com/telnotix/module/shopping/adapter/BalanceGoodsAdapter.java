/*
 * Supplies one row per goods entry to a list view, showing each item's thumbnail, name,
 * attributes, formatted price and quantity. The goods list is held by reference, so the count and
 * rows follow the caller's list whenever the list view asks again. getView inflates a row only
 * when no recycled view is offered, and keeps the looked-up child views in a holder stored as the
 * view's tag. Divider lines then depend only on position: the first row gets a top line, and the
 * last row gets a bottom line instead of the short inner divider.
 */
package com.telnotix.module.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.model.GOODS_LIST;
import com.telnotix.street.R;
import com.telnotix.utils.PriceFormatter;
import com.telnotix.utils.ImageLoader2;

import java.util.ArrayList;

public class BalanceGoodsAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Read by getCount and getView on every call, so entries must not be removed between a count
	 * and the rows drawn for it.
	 */
	private ArrayList<GOODS_LIST> goods;
	private LayoutInflater inflater;

	public BalanceGoodsAdapter(Context context, ArrayList<GOODS_LIST> goods) {
		this.context = context;
		this.goods = goods;
		inflater = LayoutInflater.from(this.context);

	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder;
		// Only a new row is inflated and searched with findViewById; a recycled row gets its
		// children back from the holder in its tag.
		if (convertView == null) {
			holder = new GoodsViewHolder();
			convertView = inflater.inflate(R.layout.balance_goods_item, null);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.shopgoods_item);
			holder.topLine = convertView.findViewById(R.id.balance_goods_item_top);
			holder.bottomLine = convertView.findViewById(R.id.shopgoods_item_buttom);
			holder.shortLine = convertView.findViewById(R.id.short_line);
			holder.image = (ImageView) convertView.findViewById(R.id.shopgoods_body_image);
			holder.name = (TextView) convertView.findViewById(R.id.shopgoods_body_text);
			holder.spec = (TextView) convertView.findViewById(R.id.shopgoods_body_spec);
			holder.total = (TextView) convertView.findViewById(R.id.shopgoods_body_total);
			holder.num = (TextView) convertView.findViewById(R.id.shopgoods_body_num);
			holder.itemLayoutAlt = (LinearLayout) convertView.findViewById(R.id.shopgoods_item);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		// Each visibility check sets both outcomes because a recycled row keeps its last settings;
		// a view first drawn at position 0 and reused at position 3 would otherwise keep its top
		// line.
		if (position == 0) {
			holder.topLine.setVisibility(View.VISIBLE);
		} else
		{
			holder.topLine.setVisibility(View.GONE);
		}
		if (position == goods.size() - 1) {
			holder.bottomLine.setVisibility(View.VISIBLE);
			holder.shortLine.setVisibility(View.GONE);
		} else {
			holder.bottomLine.setVisibility(View.GONE);
			holder.shortLine.setVisibility(View.VISIBLE);
		}

		// 显示商品信息
		ImageLoader2.getInstance(context).displayImage((holder).image, goods.get(position).getImg().getThumb());
		(holder).name.setText(goods.get(position).getGoods_name());
		(holder).spec.setText(goods.get(position).getAttr());
		goods.get(position).getGoods_price();

		// PriceFormatter takes the whole goods entry and writes the price text into the total view
		// itself; the quantity after it gets an "X " prefix, so 3 shows as "X 3".
		PriceFormatter.showGoodsPrice((holder).total, goods.get(position));

		(holder).num.setText("X " + goods.get(position).getGoods_number());

		return convertView;
	}

	class GoodsViewHolder {
		private LinearLayout itemLayout, itemLayoutAlt;
		private ImageView image;
		private TextView name, spec, total, num;
		private View topLine, bottomLine, shortLine;
	}
}
