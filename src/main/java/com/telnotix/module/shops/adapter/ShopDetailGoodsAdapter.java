/*
 * Supplies rows for a shop's goods list, reusing row views through a ViewHolder stored as the view
 * tag. For each row, getView picks between plain plus/minus controls and an attribute chooser,
 * depending on whether the goods has specifications. The attrMode value "0" is the only value that
 * leaves those controls visible. Quantities show only when they are positive and a uid is stored
 * in preferences. Plus clicks go out through onAddToCart to cartAnimationListener, and minus
 * clicks go to cartUpdater. Both take effect only after setCartUpdater has been called.
 * updateGoodsNumbers writes cart counts back into the shared list and redraws.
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
import com.telnotix.module.goods.ListCallback;
import com.telnotix.module.goods.OnAddToCartAnimationLitsener;
import com.telnotix.module.goods.view.DensityUtil;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品列表中的listview的adapter
 */
public class ShopDetailGoodsAdapter extends BaseAdapter implements OnAddToCartAnimationLitsener {
	private Context context;
	/**
	 * The list is shared with the caller and mutated in place by updateGoodsNumbers, so the caller
	 * sees count changes too.
	 */
	public ArrayList<SIMPLEGOODS> goods;
	private final int marginPx;
	private OnChooseAttrListener chooseAttrListener = null;
	/**
	 * Compared with "0" in getView; any other value hides both the plain and the attribute
	 * controls.
	 */
	private String attrMode;
	
	/**
	 * Receives plus-button clicks, with a screen start location, for the add-to-cart animation.
	 */
	OnAddToCartAnimationLitsener cartAnimationListener;
	/**
	 * Gates both the plus and minus handlers: while it is null, neither button does anything.
	 */
	ListCallback cartUpdater;

	public void setCartAnimationListener(OnAddToCartAnimationLitsener cartAnimationListener) {
		this.cartAnimationListener = cartAnimationListener;
	}
	
	public ShopDetailGoodsAdapter(Context context, ArrayList<SIMPLEGOODS> goods, String attrMode) {
		this.context = context;
		this.goods = goods;
		marginPx = DensityUtil.dipToPx(context, 15);
		this.attrMode = attrMode;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	/** 获取指定位置的商品 */
	public SIMPLEGOODS getGoodsAt(int position) {
		return goods.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getGoodsAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, so ids are not stable when the list changes.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a freshly inflated row creates a holder; recycled rows reuse the one stored in
		// their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_detail_goods_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final SIMPLEGOODS simpleGoods = goods.get(position);
		
		//判断货品属性
		if(simpleGoods.getSpecifications().size() > 0){
			// Goods with specifications are bought through the attribute chooser, not the plain
			// plus/minus controls.
			holder.fl_choose_normal.setVisibility(View.GONE);
			holder.fl_choose_attr.setVisibility(View.VISIBLE);
			
			// attrMode overrides the visibility just set, so the chooser shows only in mode "0".
			if(attrMode.equals("0")){
				
				holder.fl_choose_attr.setVisibility(View.VISIBLE);
			}else{
				holder.fl_choose_attr.setVisibility(View.GONE);
			}
			

			// The count badge needs both a positive quantity and a logged-in user, i.e. a
			// non-empty uid preference.
			if (simpleGoods.getGoodsNumber() > 0 && !TextUtils.isEmpty(PreferenceUtils.getString(context, "userInfo", "uid"))) {
				holder.goods_number2.setVisibility(View.VISIBLE);
			} else {
				holder.goods_number2.setVisibility(View.GONE);
			}
		}else{
			holder.fl_choose_normal.setVisibility(View.VISIBLE);
			holder.fl_choose_attr.setVisibility(View.GONE);
			
			
			
			// The minus button and count share one condition, so a row never offers removal when
			// its count is zero.
			if (simpleGoods.getGoodsNumber() > 0 && !TextUtils.isEmpty(PreferenceUtils.getString(context, "userInfo", "uid"))) {
				holder.goods_number.setVisibility(View.VISIBLE);
				holder.goods_edit_delete.setVisibility(View.VISIBLE);
			} else {
				holder.goods_edit_delete.setVisibility(View.GONE);
				holder.goods_number.setVisibility(View.GONE);
			}
			
			if(attrMode.equals("0")){
				holder.fl_choose_normal.setVisibility(View.VISIBLE);
			}else{
				holder.fl_choose_normal.setVisibility(View.GONE);
			}
		}
		
		
		
		
		
		
		// Hides the divider under the last row; the size-1 case is already covered, since its only
		// row is also the last.
		if (goods.size()==1||position==goods.size()-1) {
			holder.bottom_line.setVisibility(View.GONE);
		}else {
			holder.bottom_line.setVisibility(View.VISIBLE);
		}
		
		// Without a thumbnail, the pending load is cancelled so a recycled row cannot show the
		// previous goods' image.
		if(null != simpleGoods.getImg()){
			ImageLoader.getInstance().displayImage(simpleGoods.getImg().getThumb(), holder.goods_image);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.goods_image);
			holder.goods_image.setImageDrawable(null);
		}
		
		
		
		holder.name.setText(simpleGoods.getName());
		// Non-general goods show the promote price only when the unformatted promote price parses
		// to a non-zero value; for example, "0" falls back to the shop price.
		if (simpleGoods.getActivity_type().equals("GENERAL_GOODS")) {
			holder.goods_price.setText("" + simpleGoods.getShop_price());		
		} else {
			if (PriceUtils.parsePrice(simpleGoods.getUnformatted_promote_price()) != 0.00f) {
				holder.goods_price.setText("" + simpleGoods.getPromote_price());
			} else {
				holder.goods_price.setText("" + simpleGoods.getShop_price());
			}
		}
		// Both counts are set even when hidden, because the plus and minus handlers read the
		// quantity back from goods_number's text.
		holder.goods_number.setText("" + simpleGoods.getGoodsNumber());
		holder.goods_number2.setText("" + simpleGoods.getGoodsNumber());
		
		
		
		// The row and the image both open the detail screen, passing the id as a string extra.
		holder.goods_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						GoodsDetailActivity.class);
				intent.putExtra("goods_id", "" + simpleGoods.getId());
				context.startActivity(intent);
				
			}
		});

		holder.goods_image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						GoodsDetailActivity.class);
				intent.putExtra("goods_id", "" + simpleGoods.getId());
				context.startActivity(intent);
				
			}
		});
		
		// The handlers read the holder's text at click time, so they always see the quantity last
		// bound to this row.
		final ViewHolder finalHolder = holder;
		holder.goods_edit_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (cartUpdater != null) {
					
					// A user without a stored uid is sent to login and the cart is left unchanged.
					if (TextUtils.isEmpty(PreferenceUtils.getString(context, "userInfo", "uid"))) {

						context.startActivity(new Intent(context, LoginActivity.class));

					} else {
						int[] start_location = new int[2];
						v.getLocationOnScreen(start_location);// 获取起点坐标
						Logger.log("x == " + start_location[0] + "  y == " + start_location[1]);
						
						// A shown count of 0 sends ADD with quantity 0; a positive count sends
						// UPDATE with count+1, so 2 becomes 3.
						int goodNumbers = Integer.parseInt(finalHolder.goods_number.getText().toString());
						if (goodNumbers == 0) {
							onAddToCart(start_location, UpdateType.ADD, "" + simpleGoods.getId(), 0);
						} else if (goodNumbers > 0) {
							onAddToCart(start_location, UpdateType.UPDATE, "" + simpleGoods.getId(), goodNumbers+1);
						}
					}
				}
			}
		});
		
		holder.goods_edit_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (cartUpdater != null) {
					// A count above 1 sends onProgress with count-1 (3 becomes 2); exactly 1 goes
					// to onFailure with the id; 0 does nothing.
					int goodNumbers = Integer.parseInt(finalHolder.goods_number.getText().toString());
					if (goodNumbers > 1) {
						cartUpdater.onProgress("" + simpleGoods.getId(), goodNumbers-1);
					} else if (goodNumbers == 1) {
						cartUpdater.onFailure("" + simpleGoods.getId());
					}
				}
			}
		});
		
		
		holder.fl_choose_attr.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (chooseAttrListener != null) {
					// Passes the row position captured when the row was bound, which the listener
					// can resolve through getGoodsAt.
					chooseAttrListener.onChooseAttr(v, position);
				}
			}
		});
		
		return convertView;
	}

	/**
	 * ButterKnife fills every annotated field from the row view in the constructor, through the
	 * matching ViewBinder.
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
		@BindView(R.id.goods_edit_add)
		ImageView goods_edit_add;
		@BindView(R.id.goods_number)
		TextView goods_number;
		@BindView(R.id.bottom_line)
		View bottom_line;
		@BindView(R.id.fl_choose_normal)
		FrameLayout fl_choose_normal;
		@BindView(R.id.fl_choose_attr)
		FrameLayout fl_choose_attr;
		@BindView(R.id.goods_number2)
		TextView goods_number2;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public void onAddToCart(int[] start_location, UpdateType type, String goods_id, int quantity) {
		if (cartAnimationListener != null) {
			cartAnimationListener.onAddToCart(start_location, type, goods_id, quantity);
		}
	}
	
	public interface OnChooseAttrListener {
		void onChooseAttr(View v, int position);
	}
	
	public void setOnChooseAttrListener(OnChooseAttrListener l) {
		chooseAttrListener = l;
	}

	public void setCartUpdater(ListCallback cartUpdater) {
		this.cartUpdater = cartUpdater;
	}
	
	public void updateGoodsNumbers(HashMap<String, Integer> maps) {
		
		// Every goods gets its count from the map keyed by its string id, and absent ids reset to
		// 0; for example, {"12":3} sets goods 12 to 3 and all others to 0.
		for (int i = 0; i < goods.size(); i++) {
			
			String goodsId = "" + goods.get(i).getId();
			if (maps.get(goodsId) != null) {
				int number = maps.get(goodsId);
				goods.get(i).setGoodsNumber(number);
			} else {
				goods.get(i).setGoodsNumber(0);
			}
		}
		
		// Redraws the rows so the count views and minus buttons reflect the new quantities.
		notifyDataSetChanged();
	}
}
