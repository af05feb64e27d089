/*
 * Lists shop discount entries. Each row shows the seller's logo and name, the discount name and a
 * resized fill-line image, plus a tv_enter_shop text. getView inflates and prepares a row once,
 * then rebinds the text, logo and click handler for each position. Tapping tv_enter_shop opens
 * ShopGoodsFragmentActivity for that seller. The context must be an Activity, because the screen
 * size and the transition animation are taken from it through casts.
 */
package com.telnotix.module.shops.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.FAVOURABLE;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.module.shops.ShopGoodsFragmentActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;

import java.util.ArrayList;

public class SellerDiscountAdapter extends BaseAdapter {
	public ArrayList<FAVOURABLE> favourables;

	private Context context;
	private Resources resources;
	public SellerDiscountAdapter(Context context, ArrayList<FAVOURABLE> favourables) {
		this.context = context;
		this.favourables = favourables;
		this.resources = context.getResources();
	}

	@Override
	public int getCount() {
		return favourables.size();
	}

	@Override
	public Object getItem(int position) {
		return getFavourable(position);
	}

	/**
	 * Typed accessor that getItem delegates to. An out-of-range position throws from the list.
	 */
	public FAVOURABLE getFavourable(int position) {
		return favourables.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final FAVOURABLE favourable = favourables.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shop_event_item, null);
			holder = new ViewHolder(convertView);

			// The fill-line bitmap is decoded and resized only when a row is inflated, because its
			// size depends on the screen and not on the item. Its width is the smaller screen side
			// minus dim88 and its height is dim24, both in pixels; on a 1080 by 1920 screen the
			// width is 1080 minus dim88.
			Bitmap bmp  = BitmapFactory.decodeResource(resources, R.drawable.shop_event_mid);
			holder.ivFillLine.setImageBitmap(ImageLoader2.resizeBitmap(getMinScreenDimension() -(int)resources.getDimension(R.dimen.dim88), (int) resources.getDimension(R.dimen.dim24),bmp));



			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// Text and logo are set on every call, because a recycled row still shows the previous
		// item's values.
		holder.tvShopName.setText(favourable.getSeller_name());
		holder.tvDiscountName.setText(favourable.getFavourable_name());

		ImageLoader2.getInstance(context).displayImage(holder.ivShopLogo,favourable.getSeller_logo());

		// A new listener is attached on each call so that it captures this position's item. The
		// seller id travels as the merchant_id extra.
		holder.tvEnterShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShopGoodsFragmentActivity.class);
				intent.putExtra("merchant_id", favourable.getSeller_id());
				context.startActivity(intent);
				((Activity)context).overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
			}
		});


		return convertView;
	}

	/**
	 * Returns the smaller of the default display's width and height in pixels, so the result is
	 * the same in portrait and landscape. The context must be an Activity for the cast to succeed.
	 */
	public int getMinScreenDimension(){
		return  (Math.min(((Activity)context).getWindowManager().getDefaultDisplay().getWidth(), ((Activity)context).getWindowManager().getDefaultDisplay().getHeight()));
	}

	static class ViewHolder {
		@BindView(R.id.iv_shop_logo)
		CircleImage ivShopLogo;
		@BindView(R.id.tv_shop_name)
		TextView tvShopName;
		@BindView(R.id.tv_discount_name)
		TextView tvDiscountName;
		@BindView(R.id.iv_fill_line)
		ImageView ivFillLine;
		@BindView(R.id.tv_enter_shop)
		TextView tvEnterShop;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}



}
