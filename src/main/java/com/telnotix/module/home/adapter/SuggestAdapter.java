/*
 * Lists goods two per row: getCount reports the number of rows, and getView turns a row position p
 * into list indices 2p and 2p+1 for the left and right halves. Each half shows name, seller, a
 * price chosen from promote and shop prices, and a thumbnail. Clicking a half opens the goods
 * detail screen with "goods_id", and clicking the seller name opens the shop screen with
 * "merchant_id". Both image boxes are sized as squares from the shorter screen side. The context
 * must be an Activity, because getMinDisplaySize and the click handlers cast it.
 */
package com.telnotix.module.home.adapter;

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

import com.telnotix.base.model.GoodsDetail;
import com.telnotix.expand.common.SelectableRoundedImageView;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.shops.ShopGoodsFragmentActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;

public class SuggestAdapter extends BaseAdapter {

	/**
	 * Gap subtracted before halving the screen side; no shown code assigns it, so it stays 0.
	 */
	private int spacing;

	private Context context;

	/**
	 * Held by reference, and getCount reads its size on every call, so changes to this list show
	 * up on the next layout pass.
	 */
	private ArrayList<GoodsDetail> goodsList;

	public SuggestAdapter(Context context, ArrayList<GoodsDetail> goodsList) {
		this.context = context;
		this.goodsList = goodsList;
	}

	/**
	 * Reports one row per pair of items, since each row uses two items, so ceil(size/2) rows.
	 */
	@Override
	public int getCount() {
		// Integer division rounds up for odd sizes: 5 goods give (5+1)/2 = 3 rows, 4 give 2, and
		// an empty list gives 0.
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
		ViewHolder holder;
		// A row layout is inflated only when there is no recycled view; otherwise the holder
		// stored in the tag is reused.
		if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The same LayoutParams object is resized and then applied to both the left and right
		// image boxes.
		ViewGroup.LayoutParams para = holder.llSuggestGoodImgLeft.getLayoutParams();


		// 图片等宽高
		para.width = (getMinDisplaySize() - spacing) / 2;
		// Square box: on a 1080x1920 screen with spacing 0, width = (1080 - 0) / 2 = 540 and
		// height = 540.
		para.height = para.width;

		holder.llSuggestGoodImgLeft.setLayoutParams(para);
		holder.llSuggestGoodImgRight.setLayoutParams(para);


		// 每行显示两个商品
		GoodsDetail bl_left = null;
		GoodsDetail bl_right = null;


		// Row 2 of a 5-item list takes left index 4; right index 5 is not below 5, so the right
		// half stays null.
		if ((2 * position) < goodsList.size()) {
			bl_left = goodsList.get(2 * position);
		}

		if (((2 * position + 1)) < goodsList.size()) {
			bl_right = goodsList.get(2 * position +1);
		}

		// For any position below getCount, 2p is less than size, so the left item is present and
		// this branch hides the row only for positions past the end.
		if (bl_left == null ) {
			// 如果第一条数据为空，则隐藏整行
			holder.llBothItem.setVisibility(View.GONE);
		} else {
				// Visibility is set explicitly because a recycled row may still carry GONE from
				// earlier use.
				holder.llBothItem.setVisibility(View.VISIBLE);
				// 第一条数据数据赋值
				holder.suggestGoodNameLeft.setText(bl_left.getName());
				holder.suggestShopNameLeft.setText(bl_left.getSellerName());

				String promotePrice_left = bl_left.getPromotePrice();
				String shopPrice_left = bl_left.getShopPrice();

				// The promote price is shown only when it is non-empty, parses to a non-zero value
				// and is not the 免费 label; otherwise the shop price is shown, or 免费 when that
				// parses to 0.
				if (TextUtils.isEmpty(promotePrice_left) || PriceUtils.parsePrice(promotePrice_left) == 0 || promotePrice_left.equals("免费")) {
					//不做促销
					if (PriceUtils.parsePrice(shopPrice_left) == 0) {
						holder.suggestGoodPriceLeft.setText("免费");
					} else {
						holder.suggestGoodPriceLeft.setText(shopPrice_left);
					}
				} else {
					holder.suggestGoodPriceLeft.setText(promotePrice_left);
				}

				ImageLoader2.getInstance(context).displayImage(holder.suggestGoodImgLeft, bl_left.getImage().getThumb());

				// The anonymous listeners need a final local to capture the item.
				final GoodsDetail finalBl_left = bl_left;
				// Listeners are set again on every getView so a recycled row opens its current
				// item, not the one it showed before.
				holder.llSuggestItemLeft.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 跳转到商品详情页面
						Intent intent = new Intent();
						intent.setClass(context, GoodsDetailActivity.class);
						intent.putExtra("goods_id", finalBl_left.getGoodsId());
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.push_right_in,
                                R.anim.push_right_out);
					}
				});
				holder.suggestShopNameLeft.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 跳转到店铺页面
						Intent intent = new Intent(context, ShopGoodsFragmentActivity.class);
						intent.putExtra("merchant_id", finalBl_left.getSellerId());
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.push_right_in,
                                R.anim.push_right_out);
					}
				});


			// INVISIBLE keeps the right slot's space in the layout, unlike GONE, for an odd last
			// item.
			if (bl_right == null ) {
				//右边数据为空，则隐藏
				holder.llSuggestItemRight.setVisibility(View.INVISIBLE);

			} else {
					// Reset because the recycled row may have had its right half hidden.
					holder.llSuggestItemRight.setVisibility(View.VISIBLE);

					// 第二条数据数据赋值
					holder.suggestGoodNameRight.setText(bl_right.getName());
					holder.suggestShopNameRight.setText(bl_right.getSellerName());

					String promotePrice_right = bl_right.getPromotePrice();
					String shopPrice_right = bl_right.getShopPrice();

					if (bl_right.getActivityType().equals("GENERAL_GOODS")) {
						//普通商品
						holder.suggestGoodPriceRight.setText(bl_right.getShopPrice());
					} else if (TextUtils.isEmpty(bl_right.getPromoteEndDate())) {
					}


					// Same price rule as the left half; this block always sets the right price
					// text.
					if (TextUtils.isEmpty(promotePrice_right) || PriceUtils.parsePrice(promotePrice_right) == 0 || promotePrice_right.equals("免费")) {
						//不做促销
						if (PriceUtils.parsePrice(shopPrice_right) == 0) {
							holder.suggestGoodPriceRight.setText("免费");
						} else {
							holder.suggestGoodPriceRight.setText(shopPrice_right);
						}
					} else {
						holder.suggestGoodPriceRight.setText(promotePrice_right);
					}

				ImageLoader2.getInstance(context).displayImage(holder.suggestGoodImgRight, bl_right.getImage().getThumb());

				final GoodsDetail finalBl_right = bl_right;
				// Same detail-screen navigation as the left half, using the right item's goods id.
				holder.llSuggestItemRight.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 跳转到商品详情页面
							Intent intent = new Intent();
							intent.setClass(context, GoodsDetailActivity.class);
							intent.putExtra("goods_id", finalBl_right.getGoodsId());
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.push_right_in,
                                    R.anim.push_right_out);
						}
					});


				// Same shop navigation as the left half, using the right item's seller id.
				holder.suggestShopNameRight.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 跳转到店铺页面
						Intent intent = new Intent(context, ShopGoodsFragmentActivity.class);
						intent.putExtra("merchant_id", finalBl_right.getSellerId());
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
	 * Returns the shorter side of the default display, so in both portrait and landscape it is the
	 * short edge; a non-Activity context fails the cast.
	 */
	public int getMinDisplaySize() {
		int min;
		min = Math.min((((Activity) context)).getWindowManager().getDefaultDisplay().getWidth(), ((
				(Activity) context)).getWindowManager()
				.getDefaultDisplay().getHeight());

		return min;
	}


	/**
	 * Caches the row's views, bound by ButterKnife from the goods_item layout, and stored in the
	 * row view's tag.
	 */
	static class ViewHolder {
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
        @BindView(R.id.ll_suggest_item_right)
        LinearLayout llSuggestItemRight;
        @BindView(R.id.ll_both_item)
        LinearLayout llBothItem;
  ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
  }
}
