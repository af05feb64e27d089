/*
 * Shows a flat list of goods as a two-column list in which row p holds the goods at indexes 2p and
 * 2p+1. getView reuses each row's ViewHolder through the view tag and sizes both image boxes as
 * equal squares. It then fills each column's name, seller, price and thumbnail and wires two click
 * targets per item. Tapping the item opens GoodsDetailActivity with goods_id, and tapping the shop
 * name opens ShopGoodsFragmentActivity with merchant_id. The context is cast to Activity for the
 * screen size and the transitions, so it must be an Activity.
 */
package com.telnotix.module.goods.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.SIMPLEGOODS;
import com.telnotix.expand.common.SelectableRoundedImageView;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.shops.ShopGoodsFragmentActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;

public class GoodsListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference, and getCount and getView read its size on each call.
	 */
	private ArrayList<SIMPLEGOODS> goods;
	/**
	 * Read once from the dimension resource and truncated to whole pixels.
	 */
	private final int itemSpacing;

	public GoodsListAdapter(Context context, ArrayList<SIMPLEGOODS> goods) {
		this.context = context;
		this.goods = goods;
		itemSpacing = (int) context.getResources().getDimension(R.dimen.suggest_item_distance);
	}

	/**
	 * For example, 5 goods give (5+1)/2 = 3 rows, the last holding only index 4, and 0 goods give
	 * 0 rows.
	 */
	@Override
	public int getCount() {
		// The row count is the pair count, rounded up, so a lone last item still gets its own row.
		return (goods.size() + 1) / 2;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's left item; for any position below getCount, position * 2 is a valid
		// index.
		return goods.get(position * 2);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Only a newly inflated row binds a ViewHolder. Recycled rows take it from the tag, so the
		// view lookups run once per row view.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.goods_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both branches are needed because a recycled row keeps whatever visibility it had last;
		// only row 0 shows the top view.
		if (position == 0) {
			holder.goodsItemTop.setVisibility(View.VISIBLE);
		} else {
			holder.goodsItemTop.setVisibility(View.GONE);
		}

		ViewGroup.LayoutParams paramsLeft = holder.llSuggestGoodImgLeft.getLayoutParams();
		// For example, on a 1080 by 1920 screen with a spacing of 30, each box is (1080 - 30) / 2
		// = 525 pixels square.
		paramsLeft.width = (getMinScreenSize() - itemSpacing) / 2;
		paramsLeft.height = paramsLeft.width;
		holder.llSuggestGoodImgLeft.setLayoutParams(paramsLeft);

		// Passes the same params object to the right box, so both columns always get the same
		// square size.
		holder.llSuggestGoodImgRight.setLayoutParams(paramsLeft);

		final SIMPLEGOODS leftGoods;
		final SIMPLEGOODS rightGoods;

		// Indexes past the end yield null, which the visibility logic below uses to hide empty
		// slots.
		if (position * 2 < goods.size())
			leftGoods = goods.get(position * 2);
		else
			leftGoods = null;
		if (position * 2 + 1 < goods.size())
			rightGoods = goods.get(position * 2 + 1);
		else
			rightGoods = null;

		// leftGoods is null only when position * 2 >= size, which no position below getCount
		// reaches.
		if (leftGoods == null) {
			holder.llBothItem.setVisibility(View.GONE);
		} else {
			holder.llBothItem.setVisibility(View.VISIBLE);
			holder.suggestGoodNameLeft.setText(leftGoods.getName());
			holder.suggestShopNameLeft.setText(leftGoods.getSeller_name());
			String promotePrice = leftGoods.getPromote_price();
			String shopPrice = leftGoods.getShop_price();
			// The promote price is shown unless it is empty, parses to 0, or is the literal "免费".
			// In that case the shop price is shown, or "免费" if it also parses to 0. For example, a
			// promote price of "0" with a shop price of "12.50" shows 12.50.
			if (TextUtils.isEmpty(promotePrice) || PriceUtils.parseFloat(promotePrice) == 0 || promotePrice.equals("免费")) {
				if (PriceUtils.parseFloat(shopPrice) == 0)
					holder.suggestGoodPriceLeft.setText("免费");
				else
					holder.suggestGoodPriceLeft.setText(shopPrice);
			} else
				holder.suggestGoodPriceLeft.setText(promotePrice);
			ImageLoader2.getInstance(context).displayImage(holder.suggestGoodImgLeft, leftGoods.getImg().getThumb());// 图片获取

			// Listeners are set again on every bind, replacing those left on a recycled row. They
			// capture the final leftGoods of this call.
			holder.llSuggestItemLeft.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent();
					intent.setClass(context, GoodsDetailActivity.class);
					// The id is wrapped with Integer.valueOf, so the detail screen receives it as
					// an Integer extra.
					intent.putExtra("goods_id", Integer.valueOf(leftGoods.getGoods_id()));
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

				}
			});

			holder.suggestShopNameLeft.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ShopGoodsFragmentActivity.class);
					intent.putExtra("merchant_id", leftGoods.getSeller_id());
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				}
			});

			// INVISIBLE rather than GONE keeps the right column's space, so a lone left item stays
			// half width.
			if (rightGoods == null) {
				holder.llSuggestItemRight.setVisibility(View.INVISIBLE);
			} else {
				holder.llSuggestItemRight.setVisibility(View.VISIBLE);
				holder.suggestGoodNameRight.setText(rightGoods.getName());
				holder.suggestShopNameRight.setText(rightGoods.getSeller_name());
				String promotePriceRight = rightGoods.getPromote_price();
				String shopPriceRight = rightGoods.getShop_price();
				// The same price rule as the left column, applied to the right item.
				if (TextUtils.isEmpty(promotePriceRight) || PriceUtils.parseFloat(promotePriceRight) == 0 || promotePriceRight.equals("免费")) {
					if (PriceUtils.parseFloat(shopPriceRight) == 0)
						holder.suggestGoodPriceRight.setText("免费");
					else
						holder.suggestGoodPriceRight.setText(shopPriceRight);
				} else
					holder.suggestGoodPriceRight.setText(promotePriceRight);
				ImageLoader2.getInstance(context).displayImage(holder.suggestGoodImgRight, rightGoods.getImg().getThumb());// 图片获取

				// Set on every bind for the same reason as the left listeners, so a recycled row
				// never opens the previous right item.
				holder.llSuggestItemRight.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, GoodsDetailActivity.class);
						intent.putExtra("goods_id", Integer.valueOf(rightGoods.getGoods_id()));
						context.startActivity(intent);
						((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
					}
				});

				holder.suggestShopNameRight.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, ShopGoodsFragmentActivity.class);
						intent.putExtra("merchant_id", rightGoods.getSeller_id());
						context.startActivity(intent);
						((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
					}
				});
			}
		}
		return convertView;
	}

	/**
	 * Takes the shorter screen side, so the image squares fit across the narrower dimension in
	 * either orientation.
	 */
	public int getMinScreenSize() {
		// 得到屏幕的高宽中的最小值
		return Math.min(((Activity) context).getWindowManager().getDefaultDisplay().getWidth(), ((Activity) context).getWindowManager().getDefaultDisplay().getHeight());
	}

	/**
	 * Its annotated fields are filled by ButterKnife.bind in the constructor, one field per id in
	 * goods_item.
	 */
	static class ViewHolder {
		@BindView(R.id.suggest_good_img_left)
		SelectableRoundedImageView suggestGoodImgLeft; // 商品图片
		@BindView(R.id.ll_suggest_good_img_left)
		LinearLayout llSuggestGoodImgLeft;
		@BindView(R.id.suggest_shop_name_left)
		TextView suggestShopNameLeft;
		@BindView(R.id.suggest_good_name_left)
		TextView suggestGoodNameLeft;
		@BindView(R.id.suggest_good_price_left)
		TextView suggestGoodPriceLeft;
		@BindView(R.id.ll_suggest_item_left)
		LinearLayout llSuggestItemLeft;

		@BindView(R.id.suggest_good_img_right)
		SelectableRoundedImageView suggestGoodImgRight; // 商品图片
		@BindView(R.id.ll_suggest_good_img_right)
		LinearLayout llSuggestGoodImgRight;
		@BindView(R.id.suggest_shop_name_right)
		TextView suggestShopNameRight;
		@BindView(R.id.suggest_good_name_right)
		TextView suggestGoodNameRight;
		@BindView(R.id.suggest_good_price_right)
		TextView suggestGoodPriceRight;
		@BindView(R.id.ll_suggest_item_right)
		LinearLayout llSuggestItemRight;

		@BindView(R.id.ll_both_item)
		LinearLayout llBothItem;

		@BindView(R.id.goods_item_top)
		View goodsItemTop;

		/**
		 * Called once per inflated row view; after that the holder is reused through the view tag.
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
