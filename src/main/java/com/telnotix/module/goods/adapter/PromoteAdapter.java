/*
 * Shows goods two per row in a list. Row index p takes goods 2p and 2p+1 from the list given at
 * construction and fills the left and right halves of one promote_goods_item layout. getView
 * inflates a row or reuses one, then sizes both image boxes as squares from the shorter screen
 * side. It fills each half with name, seller, prices and thumbnail, and attaches click handlers
 * that open the goods detail or the seller's shop. The context is cast to Activity for the screen
 * size and the transitions, so it must be an Activity. The list reference is stored as given and
 * read on every call.
 */
package com.telnotix.module.goods.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.GoodsDetail;
import com.telnotix.expand.common.SelectableRoundedImageView;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.shops.ShopGoodsFragmentActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.PriceFormatter;

import java.util.ArrayList;

public class PromoteAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<GoodsDetail> goodsList;
    /**
     * Space subtracted from the screen width before it is halved for the two image boxes, in the
     * same units as that width.
     */
    private int horizontalMargin;

	public PromoteAdapter(Context context, ArrayList<GoodsDetail> goodsList,int horizontalMargin) {
		super();
		this.context = context;
		this.goodsList = goodsList; 
		this.horizontalMargin=horizontalMargin;
	}

	/**
	 * Returns the row count, two goods per row, rounded up.
	 * With 5 goods, rows 0 to 2 show items 0-1, 2-3 and 4.
	 */
	@Override
	public int getCount() {

		// Adding 1 before the integer division rounds up: an empty list gives 0 rows and a single
		// item gives 1.
		return (goodsList.size() + 1) / 2;
	}

	@Override
	public Object getItem(int position) {

		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		// A recycled row keeps its holder in its tag, so the view lookups run only once per
		// inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.promote_goods_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		 // Both image containers get the same LayoutParams object, reset on every bind. For
		 // example, a shorter screen side of 1080 with horizontalMargin 40 gives a width and
		 // height of (1080-40)/2 = 520, a square.
		 ViewGroup.LayoutParams linearParams = holder.llSuggestGoodImgLeft.getLayoutParams(); 
		  linearParams.width= (getScreenWidth()-horizontalMargin)/2;
		  linearParams.height=linearParams.width;
		  holder.llSuggestGoodImgLeft.setLayoutParams(linearParams);
		  holder.llSuggestGoodImgRight.setLayoutParams(linearParams);
		//封装好两个商品
		GoodsDetail leftItem=null;
		GoodsDetail rightItem=null;

		// The left slot is 2*position and the right is 2*position+1. For 5 goods, row 2 gets item
		// 4 on the left and nothing on the right.
		if(2*position<goodsList.size()){
			leftItem=  goodsList.get(2*position);
		}else{
			leftItem=null;
		}
		if(2*position+1<goodsList.size()){
			rightItem=goodsList.get(2*position+1);
		}else{

			rightItem=null;
		}
		// Because getCount rounds up, the left slot is empty only for a position past the last
		// row.
		if(leftItem==null){
			holder.llBothItem.setVisibility(View.GONE);
		}else{
			holder.llBothItem.setVisibility(View.VISIBLE);
			//商品名称
			holder. suggestGoodNameLeft.setText(leftItem.getName());
			//商店名称
			holder.suggestShopNameLeft.setText(leftItem.getSellerName());
			// setFlags replaces the paint flags with strike-through plus anti-aliasing, so the
			// market price is drawn crossed out.
			holder. suggestMarketPriceLeft.getPaint().setAntiAlias(true);
			holder.suggestMarketPriceLeft.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

			//价格
			PriceFormatter.bindPrice(holder.suggestGoodPriceLeft,holder.suggestMarketPriceLeft,leftItem);
			//商品图片
			ImageLoader2.with(context).displayImage(holder.suggestGoodImgLeft,leftItem.getImage().getThumb());
			//点击事件
			final GoodsDetail finalLeftItem = leftItem;
			// A new listener is set on every bind and replaces the one from the row's earlier
			// goods. The final copy lets the anonymous class capture the goods shown now, and the
			// detail screen receives its id under goods_id.
			holder.llSuggestItemLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, GoodsDetailActivity.class);
					intent.putExtra("goods_id", finalLeftItem.getGoodsId());
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(R.anim.push_right_in,
							R.anim.push_right_out);
				}
			});
			final GoodsDetail finalLeftItem2 = leftItem;
			// Tapping the seller name opens that seller's shop, passing the seller id under
			// merchant_id. This is separate from tapping the whole item.
			holder.suggestShopNameLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ShopGoodsFragmentActivity.class);
					intent.putExtra("merchant_id", finalLeftItem2.getSellerId());
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				}
			});

			// INVISIBLE rather than GONE keeps the right half's space, so a lone left item stays
			// at half width.
			if(rightItem==null){
				//如果右边无商品情况的占位问题，用空白填充
				holder.llSuggestItemRight.setVisibility(View.INVISIBLE);
			}else{
				holder.llSuggestItemRight.setVisibility(View.VISIBLE);
				//商品名称
				holder. suggestGoodNameRight.setText(rightItem.getName());
				//商店名称
				holder.suggestShopNameRight.setText(rightItem.getSellerName());
				holder. suggestMarketPriceRight.getPaint().setAntiAlias(true);
				holder.suggestMarketPriceRight.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

				//价格
				PriceFormatter.bindPrice(holder.suggestGoodPriceRight,holder.suggestMarketPriceRight,rightItem);
				//商品图片
				ImageLoader2.with(context).displayImage(holder.suggestGoodImgRight,rightItem.getImage().getThumb());
				//点击事件
				final GoodsDetail finalRightItem = rightItem;
				// Mirrors the left half: the listeners are rebuilt so a reused row opens the goods
				// now in its right slot.
				holder.llSuggestItemRight.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, GoodsDetailActivity.class);
						intent.putExtra("goods_id", finalRightItem.getGoodsId());
						context.startActivity(intent);
						((Activity) context).overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
					}
				});
				final GoodsDetail finalRightItem2 = rightItem;
				holder.suggestShopNameRight.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, ShopGoodsFragmentActivity.class);
						intent.putExtra("merchant_id", finalRightItem2.getSellerId());
						context.startActivity(intent);
						((Activity) context).overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
					}
				});
			}
		}

		return convertView;
	}

	/**
	 * The constructor fills these fields through ButterKnife.bind. Every annotated id must exist
	 * in promote_goods_item, or binding fails.
	 */
	static class  ViewHolder{
		@BindView(R.id.suggest_good_img_left)
		SelectableRoundedImageView suggestGoodImgLeft;
		@BindView(R.id.ll_suggest_good_img_left)
		LinearLayout llSuggestGoodImgLeft;
		@BindView(R.id.suggest_shop_name_left)
		TextView suggestShopNameLeft;
		@BindView(R.id.suggest_good_name_left)
		TextView suggestGoodNameLeft;
		@BindView(R.id.suggest_good_price_left)
		TextView suggestGoodPriceLeft;
		@BindView(R.id.suggest_market_price_left)
		TextView suggestMarketPriceLeft;
		@BindView(R.id.ll_suggest_item_left)
		LinearLayout llSuggestItemLeft;
		@BindView(R.id.suggest_good_img_right)
		SelectableRoundedImageView suggestGoodImgRight;
		@BindView(R.id.ll_suggest_good_img_right)
		LinearLayout llSuggestGoodImgRight;
		@BindView(R.id.suggest_shop_name_right)
		TextView suggestShopNameRight;
		@BindView(R.id.suggest_good_name_right)
		TextView suggestGoodNameRight;
		@BindView(R.id.suggest_good_price_right)
		TextView suggestGoodPriceRight;
		@BindView(R.id.suggest_market_price_right)
		TextView suggestMarketPriceRight;
		@BindView(R.id.ll_suggest_item_right)
		LinearLayout llSuggestItemRight;
		@BindView(R.id.ll_both_item)
		LinearLayout llBothItem;

		ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}
	  /**
	   * Returns the shorter of the display's width and height, so the row sizing uses the portrait
	   * width even in landscape.
	   */
	  public int getScreenWidth() {
		  return Math.min(((Activity) context).getWindowManager().getDefaultDisplay()
				  .getWidth(), ((Activity) context).getWindowManager().getDefaultDisplay()
				  .getHeight());
	  }
}
