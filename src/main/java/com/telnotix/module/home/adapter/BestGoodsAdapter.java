/*
 * Shows a list of SIMPLEGOODS items in a RecyclerView, each row with a thumbnail, name and price.
 * onCreateViewHolder inflates home_goods_item and lets ButterKnife fill the holder.
 * onBindViewHolder then fills the holder from the list entry at that position and wires two tap
 * targets. Tapping the row opens the goods detail screen with the item's id. A "more" panel, shown
 * only on the last row, opens the other-goods list with type "best". The list is kept by
 * reference, so changes made to it elsewhere show up here once the adapter is notified.
 */
package com.telnotix.module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.SIMPLEGOODS;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.goods.OtherGoodsListActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;

public class BestGoodsAdapter
                extends RecyclerView.Adapter<BestGoodsAdapter.ViewHolder> {

	private Context context;
	private ArrayList<SIMPLEGOODS> goods;

	public BestGoodsAdapter(Context context, ArrayList<SIMPLEGOODS> goods) {
		this.context = context;
		this.goods = goods;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.home_goods_photo)
		ImageView   homeGoodsPhoto;
		@BindView(R.id.home_goods_name)
		TextView    homeGoodsName;
		@BindView(R.id.home_goods_price)
		TextView    homeGoodsPrice;
		@BindView(R.id.home_goods_ll)
		LinearLayout homeGoodsLl;
		@BindView(R.id.new_More)
		LinearLayout new_More;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.home_goods_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		final SIMPLEGOODS simpleGoods = goods.get(position);
		holder.homeGoodsName.setText(simpleGoods.getName());
		// Only the last row shows the more panel; the else branch is needed because a recycled
		// holder keeps the visibility set by its earlier binding.
		if(position==goods.size()-1) {
			holder.new_More.setVisibility(View.VISIBLE);
		}else {
			holder.new_More.setVisibility(View.GONE);
		}
		String promote_price = simpleGoods.getPromote_price();
		String shop_price = simpleGoods.getShop_price();
		// The promotional price wins only if it is non-empty, parses to nonzero and is not the 免费
		// label. For example, a promote price of "0" or "" falls through to shop_price, which is
		// itself replaced by the 免费 label when it parses to 0.
		if (!TextUtils.isEmpty(promote_price) && PriceUtils.parsePrice(promote_price) != 0 && !promote_price.equals("免费")) {
			holder.homeGoodsPrice.setText(promote_price);
		} else {

			if (PriceUtils.parsePrice(shop_price)==0) {
				holder.homeGoodsPrice.setText("免费");
			} else {
				holder.homeGoodsPrice.setText(shop_price);
			}
		}
		ImageLoader2.getInstance(context).displayImage(holder.homeGoodsPhoto, simpleGoods.getImg().getThumb());
		holder.homeGoodsLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, GoodsDetailActivity.class);
				// The id travels as a string extra under goods_id, built by concatenating with an
				// empty string.
				intent.putExtra("goods_id", "" + simpleGoods.getId());
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});
		// The listener is set on every row, but the panel is only visible, and so only tappable,
		// on the last one.
		holder.new_More.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OtherGoodsListActivity.class);
				intent.putExtra("type","best");
				context.startActivity(intent);
			}
		});

	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever items shift in the list.
		return position;
	}

	@Override
	public int getItemCount() {
		return goods.size();
	}
}
