/*
 * Lists a shop's SIMPLEGOODS items, each row with image, name, price and cart quantity controls,
 * and turns taps into navigation or cart requests. getView chooses which quantity and choice
 * controls are visible from the stored user id, whether the item has specifications, chooseFlag
 * and the item's cart count. The row and image open GoodsDetailActivity, add and delete send the
 * new count to the CartChangeListener, and the attribute frame reports the row position. Add also
 * forwards the button's screen position through onAddToCart to the animation listener. Cart counts
 * come back through updateGoodsNumbers, which writes them into the items and redraws.
 */
package com.telnotix.module.shops.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.SIMPLEGOODS;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.goods.view.DensityUtil;
import com.telnotix.module.shops.interfaces.CartChangeListener;
import com.telnotix.module.goods.OnAddToCartAnimationLitsener;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品列表的适配器
 * 
 */
public class NewShopDetailGoodsAdapter extends BaseAdapter implements OnAddToCartAnimationLitsener {
	/**
	 * Shared with the caller and changed in place by updateGoodsNumbers.
	 */
	public ArrayList<SIMPLEGOODS> goods;
	private Context context;
	OnAddToCartAnimationLitsener addToCartListener;
	CartChangeListener cartListener;
	/**
	 * Compared with "0" in getView: "0" shows the normal or attribute choice frame, any other
	 * value hides both, and null throws.
	 */
	private String chooseFlag;
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getGoods(position);
	}
	
	private final int itemPadding;

	
	public void setAddToCartListener(OnAddToCartAnimationLitsener addToCartListener) {
		this.addToCartListener = addToCartListener;
	}
	
	public NewShopDetailGoodsAdapter(Context context, ArrayList<SIMPLEGOODS> items, String chooseFlag) {
		this.context = context;
		this.goods = items;
		itemPadding = DensityUtil.dip2px(context, 15);
		this.chooseFlag = chooseFlag;
	}
	
	@Override
	public int getCount() {
		return goods.size();
	}

	public SIMPLEGOODS getGoods(int position) {
		return goods.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_detail_goods_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// An empty stored uid counts as logged out, which hides the decrease button and counter;
		// for goods without specifications the count check below overrides this.
		if (TextUtils.isEmpty(PreferenceUtils.getString(context, "userInfo", "uid"))) {
			holder.goods_edit_delete.setVisibility(View.GONE);
			holder.goods_number.setVisibility(View.GONE);
		}else{
			holder.goods_edit_delete.setVisibility(View.VISIBLE);
			holder.goods_number.setVisibility(View.VISIBLE);
		}
		
		final SIMPLEGOODS goodsItem = goods.get(position);
		// Items with specifications use the attribute frame and goods_number2, which shows only
		// for a count above zero; goods_number and the decrease button keep the login-based
		// visibility set above.
		if (goodsItem.getSpecifications().size() > 0) {
			holder.fl_choose_normal.setVisibility(View.GONE);
			if (chooseFlag.equals("0")) {
				holder.fl_choose_attr.setVisibility(View.VISIBLE);
			} else {
				holder.fl_choose_attr.setVisibility(View.GONE);
			}
			if (goodsItem.getGoodsNumber() > 0) {
				holder.goods_number2.setVisibility(View.VISIBLE);
			} else {
				holder.goods_number2.setVisibility(View.GONE);
			}
		} else {
			holder.fl_choose_attr.setVisibility(View.GONE);
			if (chooseFlag.equals("0")) {
				holder.fl_choose_normal.setVisibility(View.VISIBLE);
			} else {
				holder.fl_choose_normal.setVisibility(View.GONE);
			}
			// Without specifications, the counter and decrease button appear only when the item is
			// already in the cart; a count of 0 hides both even for a logged-in user.
			if (goodsItem.getGoodsNumber() > 0) {
				holder.goods_edit_delete.setVisibility(View.VISIBLE);
				holder.goods_number.setVisibility(View.VISIBLE);
			} else {
				holder.goods_edit_delete.setVisibility(View.GONE);
				holder.goods_number.setVisibility(View.GONE);
			}
		}
		
		// The divider is hidden on the last row.
		if (goods.size() == 1 || position == goods.size() - 1) {
			holder.bottom_line.setVisibility(View.GONE);
		} else {
			holder.bottom_line.setVisibility(View.VISIBLE);
		}

		// With no image object an empty uri is displayed, so a recycled ImageView drops its previous
		// picture.
		if (goodsItem.getImg() != null) {
			ImageLoader.getInstance().displayImage(goodsItem.getImg().getThumb(), holder.goods_image);
		} else {
			ImageLoader.getInstance().displayImage(null, holder.goods_image);
		}

		holder.name.setText(goodsItem.getName());
		// Other activity types show the promote price unless toFloat of the raw promote price
		// gives 0.0, in which case the shop price is shown instead; a null activity type throws.
		if (goodsItem.getActivity_type().equals("GENERAL_GOODS")) {
			holder.goods_price.setText("" + goodsItem.getShop_price());
		}else{
			if (PriceUtils.toFloat(goodsItem.getUnformatted_promote_price()) != 0.0F) {
				holder.goods_price.setText("" + goodsItem.getPromote_price());
			}else{
				holder.goods_price.setText("" + goodsItem.getShop_price());
			}
		}
		
		// The add and delete handlers parse this text back with Integer.parseInt, so it has to
		// stay a plain integer.
		holder.goods_number.setText("" + goodsItem.getGoodsNumber());
		holder.goods_number2.setText("" + goodsItem.getGoodsNumber());

		// 商品详情
		holder.goods_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, GoodsDetailActivity.class);
				i.putExtra("goods_id", "" + goodsItem.getId());
				context.startActivity(i);
			}
		});
		
		holder.goods_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, GoodsDetailActivity.class);
				i.putExtra("goods_id", "" + goodsItem.getId());
				context.startActivity(i);
			}
		});
		
		// A final copy, so the handlers can read this row's counter.
		final ViewHolder currentHolder = holder;
		/**
		 * 增加商品数量
		 */
		holder.goods_edit_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a cart listener the tap does nothing, not even the login redirect.
				if (cartListener != null) {
					if (TextUtils.isEmpty(PreferenceUtils.getString(context, "userInfo", "uid"))) {
						// A logged-out tap only opens the login screen; nothing is sent to the
						// cart.
						context.startActivity(new Intent(context, LoginActivity.class));
					}else{
						int[] location = new int[2];
						v.getLocationOnScreen(location);
						Logger.debug("x == " + location[0] + "  y == " + location[1]);

						// The count is read from the counter text set above; with 3 in the cart
						// this sends UPDATE with 4 to the animation and calls
						// changeGoodsNumber(id, 4, true), while 0 sends ADD and calls addGoods.
						int number = Integer.parseInt(currentHolder.goods_number.getText().toString());
						if (number == 0) {//购物车没有这个商品，添加商品
							onAddToCart(location, OnAddToCartAnimationLitsener.UpdateType.ADD,""+goodsItem.getId(), 0);
							cartListener.addGoods(""+goodsItem.getId(), true);
						}else if(number > 0){//购物车已有这个商品，更新数量
							onAddToCart(location, OnAddToCartAnimationLitsener.UpdateType.UPDATE,""+goodsItem.getId(), number+1);
							cartListener.changeGoodsNumber( ""+goodsItem.getId(), number+1, true);
						}
					}
				}

			}
		});
		
		/**
		 * 减少商品数量
		 */
		holder.goods_edit_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cartListener != null) {
					// With a count of 2 this calls changeGoodsNumber(id, 1, true), with 1 it calls
					// removeGoods, and with 0 nothing is sent.
					int number = Integer.parseInt(currentHolder.goods_number.getText().toString());
					if (number > 1) {//若商品数量大于1，更新商品数量
						cartListener.changeGoodsNumber(""+goodsItem.getId(), number-1, true);
					} else if (number == 1) {//若减少到商品数量为0，删除购物车相应项目
						cartListener.removeGoods(""+goodsItem.getId(), true);
					}
				}
				
			}
		});
		
		/**
		 * 选择商品属性
		 */
		holder.fl_choose_attr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (chooseAttrListener != null) {
					// Sends the row position, not the item, so the listener looks the item up
					// itself.
					chooseAttrListener.onChooseAttrClick(v, position);
				}
			}
		});

		return convertView;

	}

	@Override
	public void onAddToCart(int[] start_location, UpdateType type, String goods_id, int quantity) {
		if (addToCartListener != null) {
			addToCartListener.onAddToCart(start_location, type, goods_id, quantity);
		}
	}
	
	/**
	 * Views of one row, set by ButterKnife.bind in the constructor and kept in the row's tag for
	 * reuse.
	 */
	static class ViewHolder {
		@BindView(R.id.goods_item)
		View goods_item;
		@BindView(R.id.goods_image)
		ImageView goods_image;
		@BindView(R.id.name)
		TextView name;
		@BindView(R.id.goods_price)
		TextView goods_price;
		@BindView(R.id.goods_edit_delete)
		ImageView goods_edit_delete;
		@BindView(R.id.fl_choose_normal)
		FrameLayout fl_choose_normal;
		@BindView(R.id.fl_choose_attr)
		FrameLayout fl_choose_attr;
		@BindView(R.id.goods_edit_add)
		ImageView goods_edit_add;
		@BindView(R.id.goods_number)
		TextView goods_number;
		@BindView(R.id.goods_number2)
		TextView goods_number2;
		@BindView(R.id.bottom_line)
		View bottom_line;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	/**
	 * 选择商品属性的监听接口
	 *
	 */
	public interface OnChooseAttrListener {
		/**
		 * Called with the tapped attribute frame and the row position.
		 */
		public void onChooseAttrClick(View view, int position);
	}
	
	private OnChooseAttrListener chooseAttrListener = null;
	
	/**
	 * 设置监听
	 * @param listener
	 */
	public void setOnChooseAttrListener(OnChooseAttrListener listener) {
		this.chooseAttrListener = listener;
	}
	
	public void setCartListener(CartChangeListener cartListener) {
		this.cartListener = cartListener;
	}

	/**
	 * Ids are matched as the string form of getId; a map holding "12" mapped to 3 sets item 12 to
	 * 3 and every item missing from the map to 0, then the list redraws.
	 */
	public void updateGoodsNumbers(HashMap<String,Integer> cartGoods) {
		for (int i = 0; i < goods.size(); i++) {
			String goods_id = "" + goods.get(i).getId();
			if (cartGoods.get(goods_id) != null) {
				int number = cartGoods.get(goods_id);
				goods.get(i).setGoodsNumber(number);
			} else {
				goods.get(i).setGoodsNumber(0);
			}
		}
		notifyDataSetChanged();
	}
}
