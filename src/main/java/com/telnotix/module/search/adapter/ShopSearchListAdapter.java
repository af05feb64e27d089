/*
 * Renders search-result shops as list rows showing logo, name, a rating read from a percentage
 * string and up to three goods thumbnails; tapping a row opens that shop's goods screen. The
 * constructor measures the screen's shorter side and the margin once, and getView uses them to
 * size each thumbnail as a square. Rows are recycled through a ViewHolder kept in the view tag, so
 * each property set in one branch is reset in the other. The context must be an Activity, because
 * the screen measurement and the click handler cast it.
 */
package com.telnotix.module.search.adapter;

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
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.RecommendGoods;
import com.telnotix.base.model.ShopInfo;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.module.shops.ShopGoodsFragmentActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;

public class ShopSearchListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ShopInfo> shopList;
	
	/**
	 * Pixels, measured once in the constructor, so a later change in window size is not picked up.
	 */
	private int minScreenSide;
	/**
	 * getDimension returns pixels as a float; the cast drops the fraction.
	 */
	private int margin;
	
	public ShopSearchListAdapter(Context context, ArrayList<ShopInfo> shopList) {
		this.context = context;
		this.shopList = shopList;
		
		// Casts the context to Activity, so a non-Activity context throws ClassCastException here.
		minScreenSide = getMinScreenSide();
		margin = (int) context.getResources().getDimension(R.dimen.eight_margin);
	}

	@Override
	public int getCount() {
		return shopList.size();
	}

	@Override
	public Object getItem(int position) {
		return shopList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ShopInfo shop = shopList.get(position);
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shop_search_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reapplied on each bind with fresh layout parameters.
		setItemImageSize(holder.goodimg1);
		setItemImageSize(holder.goodimg2);
		setItemImageSize(holder.goodimg3);
		// A null or empty logo falls back to the default image, which also clears a recycled row's
		// previous logo.
		if (!TextUtils.isEmpty(shop.getLogo())) {
			ImageLoader2.getInstance(context).displayImage(holder.shopdetailShopImg, shop.getLogo());
		} else {
			holder.shopdetailShopImg.setImageResource(R.drawable.default_image);
		}
		holder.shopdetailShopName.setText(shop.getShopName());
		// For example "85%" becomes "85" before conversion to a float; a null commentPercent
		// throws here.
		holder.shopRatingbar.setRating(PriceUtils.toFloat(shop.getCommentPercent().replace("%", "")));
		
		// The goods list must be non-null. Each thumbnail is shown only when that many goods
		// exist: with len 2 the first two load and the third is INVISIBLE, which keeps its space
		// so the others do not shift.
		int len = shop.getGoodsList().size();
		if(len>0){
			holder.llShopSearchBottom.setVisibility(View.VISIBLE);
			holder.goodimg1.setVisibility(View.VISIBLE);
			ImageLoader2.getInstance(context).displayImage(holder.goodimg1, shop.getGoodsList().get(0).getPhoto().getThumb());
		}else{
			holder.llShopSearchBottom.setVisibility(View.INVISIBLE);
			holder.goodimg1.setVisibility(View.INVISIBLE);
		}
		if(len>1){
			holder.goodimg2.setVisibility(View.VISIBLE);
			ImageLoader2.getInstance(context).displayImage(holder.goodimg2, shop.getGoodsList().get(1).getPhoto().getThumb());
		}else{
			holder.goodimg2.setVisibility(View.INVISIBLE);
		}
		if(len>2){
			holder.goodimg3.setVisibility(View.VISIBLE);
			ImageLoader2.getInstance(context).displayImage(holder.goodimg3, shop.getGoodsList().get(2).getPhoto().getThumb());
		}else{
			holder.goodimg3.setVisibility(View.INVISIBLE);
		}
		// A new listener is set on each bind and captures this row's shop, so a recycled row never
		// opens the shop it showed before.
		holder.llShopSearchItem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShopGoodsFragmentActivity.class);
				// The receiving activity reads the shop under this key.
				intent.putExtra("merchant_id", shop.getMerchantId());
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});
		return convertView;
	}

	/**
	 * The fields are filled by ButterKnife.bind in the constructor, which must run before getView
	 * reads them.
	 */
	static class ViewHolder {
		@BindView(R.id.shopdetail_shop_img)CircleImage shopdetailShopImg;
		@BindView(R.id.shopdetail_shop_name)TextView shopdetailShopName;
		@BindView(R.id.shop_ratingbar)RatingBar shopRatingbar;
		@BindView(R.id.goodimg_1)ImageView goodimg1;
		@BindView(R.id.goodimg_2)ImageView goodimg2;
		@BindView(R.id.goodimg_3)ImageView goodimg3;
		@BindView(R.id.ll_shop_search_item)LinearLayout llShopSearchItem;
		@BindView(R.id.ll_shop_search_bottom)LinearLayout llShopSearchBottom;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	// Square goods thumbnail: a third of the screen's shorter side, minus its margins
	void setItemImageSize(ImageView img) {
		// For example, a shorter side of 1080 and a margin of 16 give 360 - 32 = 328 px per side;
		// with 16 on each side every thumbnail takes 360, and three fill 1080.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
				(minScreenSide / 3 - margin * 2, minScreenSide / 3 - margin * 2);
		params.setMargins(margin, margin, margin, margin);
		params.height = minScreenSide / 3 - margin * 2;
		img.setLayoutParams(params);
	}
	
	/**
	 * Uses the default display of the Activity's window manager; the shorter side keeps the
	 * thumbnail size the same in portrait and landscape.
	 */
	public int getMinScreenSide() {
		return Math.min(((Activity) context).getWindowManager().getDefaultDisplay().getWidth(),
				((Activity) context).getWindowManager().getDefaultDisplay().getHeight());
	}
}
