/*
 * Fills the rows of a scrolling list of shops, one row per ShopInfo, with name, distance, hours,
 * notice, logo, badges, a goods preview of up to three items and tap targets that open other
 * screens. getView reuses a recycled row's ViewHolder through the view tag and then resets each
 * widget from the shop at that position. The goods preview's expanded flag lives on each ShopInfo,
 * so a tap on the toggle bar changes the model and calls notifyDataSetChanged to redraw the list.
 * The list is the caller's own object, held by reference, so edits to it show only after
 * notifyDataSetChanged.
 */
package com.telnotix.module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.ShopInfo;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.expand.common.MyListView;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.goods.adapter.FavourAdapter;
import com.telnotix.module.shops.QuickpayOrderDetaiActivity;
import com.telnotix.module.shops.ShopGoodsFragmentActivity;
import com.telnotix.module.shops.adapter.GoodsInShopsAdapter;
import com.telnotix.module.shops.adapter.ShopQuickpayAdapter;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.TelnoTixApplication;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.MapUtils;
import com.telnotix.utils.PriceFormatter;

import java.util.ArrayList;

/**
 * 进商店列表的adapter
 *
 */
public class StoreShoplistAdapter extends BaseAdapter {

	/**
	 * Read on every getCount and getView call; a null list makes both throw NullPointerException.
	 */
	public ArrayList<ShopInfo> shops;
	private Context context;

	/**
	 * Read once in the constructor; they label the goods toggle bar in its collapsed and expanded
	 * states.
	 */
	private String moreText, closeText;

	/**
	 * These hold the adapters created for the most recent row bound. Each row's grid or list keeps
	 * its own adapter, so these fields are overwritten on every bind.
	 */
	private FavourAdapter favourAdapter;
	private ShopQuickpayAdapter quickpayAdapter;
	private GoodsInShopsAdapter shopGoodsAdapter;

	/**
	 * Read when the pay button is tapped, so the login check uses the user state at tap time, not
	 * at bind time.
	 */
	public TelnoTixApplication application;

	/**
	 * The context must be an Activity, because the click handlers cast it to set transitions. Its
	 * application object must be an TelnoTixApplication. Otherwise the casts throw
	 * ClassCastException: here at once, or on the first click.
	 */
	public StoreShoplistAdapter(Context context, ArrayList<ShopInfo> shops) {
		this.context = context;
		this.shops = shops;
		// The toggle labels are loaded once here rather than on every bind.
		Resources res = context.getResources();
		closeText = res.getString(R.string.shoplist_close);
		moreText = res.getString(R.string.shoplist_more);

		application = (TelnoTixApplication) context.getApplicationContext();
	}


	@Override
	public int getCount() {
		return shops.size();
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
	 */
	public ShopInfo getShop(int position) {
		return shops.get(position);
	}

	@Override
	public Object getItem(int i) {
		return getShop(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is the position, so ids shift when shops are inserted or removed and do not
		// follow a particular shop.
		return i;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup viewGroup) {
		final ViewHolder mViewHolder;
		// Final so the click listeners created below capture the shop bound to this row at this
		// time.
		final ShopInfo shop = shops.get(i);

		// A non-null convertView is a row this adapter inflated earlier, with its holder in the
		// tag. Inflating with a null parent drops the layout params of the layout's root.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.store_shop_list_new_item, null);
			mViewHolder = new ViewHolder(convertView);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		if(i==shops.size()-1){
			mViewHolder.bottomView.setVisibility(View.VISIBLE);
		}else{
			mViewHolder.bottomView.setVisibility(View.VISIBLE);
		}

		mViewHolder.shopdetailShopName.setText(shop.getShopName());
		// The distance is formatted by MapUtils.formatDistance, which gives the text shown.
		mViewHolder.tvShopDistance.setText(MapUtils.formatDistance(shop.getDistance()));
		mViewHolder.tvShopTime.setText(shop.getShopTime());
		// isEmpty is true for both null and "", so either case shows the not_set text.
		if(TextUtils.isEmpty(shop.getNotice())){
			mViewHolder.tvShopNotice.setText(R.string.not_set);
		}else{
			mViewHolder.tvShopNotice.setText(shop.getNotice());
		}

		// getManageMode(), getShopClosed() and getCheckStatus() must be non-null, since
		// equals is called on the returned value. Only the exact string "self" shows the self-run
		// badge.
		if (shop.getManageMode().equals("self")) {
			mViewHolder.tvShopManageMode.setVisibility(View.VISIBLE);//自营
		} else {
			mViewHolder.tvShopManageMode.setVisibility(View.GONE);//入驻
		}

        // Only the exact string "1" shows the closed badge; any other value hides it.
        if (shop.getShopClosed().equals("1")) {//关闭
            mViewHolder.close_shop_circular.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.close_shop_circular.setVisibility(View.GONE);//非关闭
        }

		ImageLoader2.getInstance().displayImage(mViewHolder.ivShopLogo, shop.getLogo());

		if (shop.getFavourList().size() > 0) {
			mViewHolder.llGoodsdetailFavourItem.setVisibility(View.GONE);
			favourAdapter = new FavourAdapter(context, shop.getFavourList());
			mViewHolder.mgvFavour.setAdapter(favourAdapter);
		} else {
			mViewHolder.llGoodsdetailFavourItem.setVisibility(View.GONE);
		}
		
		if (shop.getQuickpayList().size() > 0) {
			mViewHolder.llgoodsdetailQuickpayitem.setVisibility(View.GONE);
			// Only the first quickpay entry is copied into the new list, so the quickpay grid gets
			// at most one item.
			ArrayList qShops = new ArrayList();
			qShops.add(shop.getQuickpayList().get(0));
			quickpayAdapter = new ShopQuickpayAdapter(context, qShops, "quickpay");
			mViewHolder.mgvQuickpay.setAdapter(quickpayAdapter);
		} else {
			mViewHolder.llgoodsdetailQuickpayitem.setVisibility(View.GONE);
		}

		// Every preview slot below reads the goods list by index, so size decides which slots are
		// filled.
		int size = shop.getGoodsList().size();
		if (size > 0) {
			mViewHolder.llShopGoodsGoodspart.setVisibility(View.GONE);
			// The collapsed state shows the three-slot preview; the expanded state hides it and
			// shows the full goods list instead. The label and arrow change to match.
			if (shop.isExpanded()) {
				mViewHolder.llShopGoodsItemLess3.setVisibility(View.GONE);
				mViewHolder.mlvShopGoods.setVisibility(View.VISIBLE);
				mViewHolder.tvShopGoodsBottom.setText(closeText);
				mViewHolder.ivShopGoodsArrow.setImageResource(R.drawable.arrow_up);
			} else {
				mViewHolder.llShopGoodsItemLess3.setVisibility(View.VISIBLE);
				mViewHolder.mlvShopGoods.setVisibility(View.GONE);
				// Shows how many goods are hidden beyond the preview. For example, with 5 goods
				// and moreText "More" the label reads "More(2)". With 3 or fewer goods the label
				// can read (0) or less, but the bar holding it is hidden further down.
				mViewHolder.tvShopGoodsBottom.setText(moreText + "(" + (size - 3) + ")");
				mViewHolder.ivShopGoodsArrow.setImageResource(R.drawable.arrow_down);
			}

			// Each slot is set to VISIBLE or GONE on every bind, because a recycled row still
			// shows the previous shop's slots.
			mViewHolder.llShopGoodsItem1.setVisibility(View.VISIBLE);
			mViewHolder.tvShopGoodsName1.setText(shop.getGoodsList().get(0).getName());
			// getPhoto() must return non-null here, since getThumb is called on its result.
			ImageLoader2.getInstance().displayImage(mViewHolder.ivShopGoods1, shop.getGoodsList().get(0).getPhoto().getThumb());
			PriceFormatter.setPrice(mViewHolder.tvShopGoodsPrice1, shop.getGoodsList().get(0));

			// Example: with 2 goods, slot 2 is filled and slot 3 is hidden; with 1 good only slot
			// 1 shows.
			if (size > 1) {
				mViewHolder.llShopGoodsItem2.setVisibility(View.VISIBLE);
				mViewHolder.tvShopGoodsName2.setText(shop.getGoodsList().get(1).getName());
				ImageLoader2.getInstance().displayImage(mViewHolder.ivShopGoods2, shop.getGoodsList().get(1).getPhoto().getThumb());
				PriceFormatter.setPrice(mViewHolder.tvShopGoodsPrice2, shop.getGoodsList().get(1));
			} else {
				mViewHolder.llShopGoodsItem2.setVisibility(View.GONE);
			}

			if (size > 2) {
				mViewHolder.llShopGoodsItem3.setVisibility(View.VISIBLE);
				mViewHolder.tvShopGoodsName3.setText(shop.getGoodsList().get(2).getName());
				ImageLoader2.getInstance().displayImage(mViewHolder.ivShopGoods3, shop.getGoodsList().get(2).getPhoto().getThumb());
				PriceFormatter.setPrice(mViewHolder.tvShopGoodsPrice3, shop.getGoodsList().get(2));
			} else {
				mViewHolder.llShopGoodsItem3.setVisibility(View.GONE);
			}

			if (size > 2) {
				mViewHolder.llShopGoodsItem3.setVisibility(View.VISIBLE);
				mViewHolder.tvShopGoodsName3.setText(shop.getGoodsList().get(2).getName());
				PriceFormatter.setPrice(mViewHolder.tvShopGoodsPrice3, shop.getGoodsList().get(2));
			} else {
				mViewHolder.llShopGoodsItem3.setVisibility(View.GONE);
			}

			// The full list adapter is built only when there are more than three goods, and only
			// then is the toggle bar shown.
			if (size > 3) {
				mViewHolder.rlShopGoodsBottom.setVisibility(View.VISIBLE);
				shopGoodsAdapter = new GoodsInShopsAdapter(context, shop.getGoodsList());
				mViewHolder.mlvShopGoods.setAdapter(shopGoodsAdapter);
			} else {
				mViewHolder.rlShopGoodsBottom.setVisibility(View.GONE);
			}
		} else {
			mViewHolder.llShopGoodsGoodspart.setVisibility(View.GONE);
		}

        // Only the exact string "1" shows the pay-bill button.
        if (shop.getCheckStatus().equals("1")) {//是否支持买单
            mViewHolder.shoplist_check.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.shoplist_check.setVisibility(View.GONE);
        }

		/**
		 * 跳转商品详情
		 */
		mViewHolder.llShopGoodsItem1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent goods_detail = new Intent(context, GoodsDetailActivity.class);
				goods_detail.putExtra("goods_id", shop.getGoodsList().get(0).getGoodsId());
				// The empty-string concatenation makes the object id a String extra, whatever type
				// getObjectId returns.
				goods_detail.putExtra("object_id",""+ shop.getGoodsList().get(0).getObjectId());
				goods_detail.putExtra("rec_type",shop.getGoodsList().get(0).getRecType());
				context.startActivity(goods_detail);
				((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});
		mViewHolder.llShopGoodsItem2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent goods_detail = new Intent(context, GoodsDetailActivity.class);
				goods_detail.putExtra("goods_id", shop.getGoodsList().get(1).getGoodsId());
				goods_detail.putExtra("object_id", ""+shop.getGoodsList().get(1).getObjectId());
				goods_detail.putExtra("rec_type",shop.getGoodsList().get(1).getRecType());
				context.startActivity(goods_detail);
				((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});
		mViewHolder.llShopGoodsItem3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent goods_detail = new Intent(context, GoodsDetailActivity.class);
				goods_detail.putExtra("goods_id", shop.getGoodsList().get(2).getGoodsId());
				goods_detail.putExtra("object_id", "" +shop.getGoodsList().get(2).getObjectId());
				goods_detail.putExtra("rec_type",shop.getGoodsList().get(2).getRecType());
				context.startActivity(goods_detail);
				((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});

		// Opens the shop's own goods screen, passing the store id as merchant_id.
		mViewHolder.llShopGoodsShoppart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ShopGoodsFragmentActivity.class);
				intent.putExtra("merchant_id", shop.getStoreId());
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});

		// Flips the expanded flag on the shop rather than on the view, so the state stays with the
		// shop when rows are recycled. notifyDataSetChanged then rebinds the visible rows.
		// Example: a collapsed shop with 6 goods becomes expanded and shows the full list with
		// closeText.
		mViewHolder.rlShopGoodsBottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (shop.isExpanded()) {
					shop.setExpanded(false);
				} else {
					shop.setExpanded(true);
				}
				notifyDataSetChanged();
			}
		});

        mViewHolder.shoplist_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user counts as signed in only when user info exists and its id is non-empty.
                // Otherwise the login screen opens with the bottom slide animation, and the shop
                // is not passed on.
                if (application.getUserInfo() != null && !TextUtils.isEmpty(application.getUserInfo().getId())) {
                    Intent intent = new Intent(context, QuickpayOrderDetaiActivity.class);
                    intent.putExtra("name", shop.getShopName());
                    intent.putExtra("store_id", shop.getStoreId());
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
            }
        });

		return convertView;
	}

	/**
	 * Fields are package-private so the binder in the same package can assign them directly.
	 */
	static class ViewHolder {
		@BindView(R.id.iv_shop_logo)
		CircleImage ivShopLogo;
		@BindView(R.id.shopdetail_shop_name)
		TextView shopdetailShopName;
		@BindView(R.id.tv_shop_manage_mode)
		TextView tvShopManageMode;
		@BindView(R.id.mgv_favour)
		MyGridView mgvFavour;
		@BindView(R.id.ll_goodsdetail_favour_item)
		LinearLayout llGoodsdetailFavourItem;
		@BindView(R.id.tv_shop_distance)
		TextView tvShopDistance;
		@BindView(R.id.ll_shop_goods_shoppart)
		LinearLayout llShopGoodsShoppart;
		@BindView(R.id.mlv_shop_goods)
		MyListView mlvShopGoods;
		@BindView(R.id.iv_shop_goods1)
		ImageView ivShopGoods1;
		@BindView(R.id.tv_shop_goods_name1)
		TextView tvShopGoodsName1;
		@BindView(R.id.tv_shop_goods_price1)
		TextView tvShopGoodsPrice1;
		@BindView(R.id.ll_shop_goods_item1)
		LinearLayout llShopGoodsItem1;
		@BindView(R.id.iv_shop_goods2)
		ImageView ivShopGoods2;
		@BindView(R.id.tv_shop_goods_name2)
		TextView tvShopGoodsName2;
		@BindView(R.id.tv_shop_goods_price2)
		TextView tvShopGoodsPrice2;
		@BindView(R.id.ll_shop_goods_item2)
		LinearLayout llShopGoodsItem2;
		@BindView(R.id.iv_shop_goods3)
		ImageView ivShopGoods3;
		@BindView(R.id.tv_shop_goods_name3)
		TextView tvShopGoodsName3;
		@BindView(R.id.tv_shop_goods_price3)
		TextView tvShopGoodsPrice3;
		@BindView(R.id.ll_shop_goods_item3)
		LinearLayout llShopGoodsItem3;
		@BindView(R.id.ll_shop_goods_item_less3)
		LinearLayout llShopGoodsItemLess3;
		@BindView(R.id.tv_shop_goods_bottom)
		TextView tvShopGoodsBottom;
		@BindView(R.id.iv_shop_goods_arrow)
		ImageView ivShopGoodsArrow;
		@BindView(R.id.rl_shop_goods_bottom)
		RelativeLayout rlShopGoodsBottom;
		@BindView(R.id.ll_shop_goods_goodspart)
		LinearLayout llShopGoodsGoodspart;
		@BindView(R.id.ll_shop_category_item)
		LinearLayout llShopCategoryItem;
		@BindView(R.id.bottom_view)
		View bottomView;
		@BindView(R.id.tv_shop_time)
		TextView tvShopTime;
		@BindView(R.id.tv_shop_notice)
		TextView tvShopNotice;
		@BindView(R.id.mlv_shop_goods_recyc)
		RecyclerView mlv_shop_goods_recyc;
		@BindView(R.id.ll_goodsdetail_quickpay_item)
		LinearLayout llgoodsdetailQuickpayitem;
		@BindView(R.id.mgv_quickpay)
		MyGridView mgvQuickpay;
        //买单
        @BindView(R.id.shoplist_check)
        TextView shoplist_check;
		@BindView(R.id.close_shop_circular)
		TextView close_shop_circular;

		ViewHolder(View view) {
			// Fills every annotated field from the row; any id missing from the row layout makes
			// this constructor throw.
			ButterKnife.bind(this, view);
		}
	}
}
