/*
 * Shows shops in a list, one row per ShopInfo, and opens goods, shop, quick-pay and login screens
 * from taps on a row. getView inflates or reuses a row and keeps its ButterKnife ViewHolder in the
 * row's tag. It then sets each block's content and visibility from the ShopInfo at that position.
 * Because rows are recycled, each block that getView shows or hides is set in both branches. The
 * expanded state of the recommended goods lives on ShopInfo; the row's toggle flips it and calls
 * notifyDataSetChanged, so getView redraws with the new state.
 */
package com.telnotix.module.shops.adapter;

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
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.TelnoTixApplication;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.MapUtils;
import com.telnotix.utils.PriceFormatter;

import java.util.ArrayList;

public class ShoplistAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Public and read directly by getCount and getView, so callers who change its contents must
	 * call notifyDataSetChanged afterwards.
	 */
	public ArrayList<ShopInfo> shops;

	/**
	 * Each holds only the adapter most recently created in getView; every bind makes a new one for
	 * its own row, so these fields do not belong to any particular row.
	 */
	private GoodsInShopsAdapter shopGoodsAdapter;
	private FavourAdapter favourAdapter;
	private ShopQuickpayAdapter quickpayAdapter;

	/**
	 * Both labels are read once in the constructor: moreText prefixes the hidden-goods count and
	 * closeText labels the toggle while expanded.
	 */
	private String moreText;
	private String closeText;

	/**
	 * Consulted at click time to decide whether a user is signed in.
	 */
	public TelnoTixApplication app;

	/**
	 * The context must be an Activity, because the click handlers cast it to call
	 * overridePendingTransition. Its application context must be an TelnoTixApplication.
	 */
	public ShoplistAdapter(Context context, ArrayList<ShopInfo> shops) {
		this.context = context;
		this.shops = shops;
		Resources res = context.getResources();
		closeText = res.getString(R.string.shoplist_close);
		moreText = res.getString(R.string.shoplist_more);
		app = (TelnoTixApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public Object getItem(int position) {
		return getShop(position);
	}

	public ShopInfo getShop(int position) {
		return shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids shift when shops are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final ShopInfo shopInfo = shops.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shop_list_new_item, null);
			holder = new ViewHolder(convertView);
			// The holder is kept in the tag so that a recycled row skips the view lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 用以显示界面底部间隔空间
		if (position == shops.size() - 1) {
			// The spacer is shown only on the last row; with 5 shops only position 4 shows it. The
			// else branch matters because a recycled last row may later show another position.
			holder.bottomView.setVisibility(View.VISIBLE);
		} else {
			holder.bottomView.setVisibility(View.GONE);
		}

		// 商店名称
		holder.shopdetailShopName.setText(shopInfo.getShopName());

		// 商店距离
		holder.tvShopDistance.setText(MapUtils.formatDistance(shopInfo.getDistance()));

		// 营业时间
		holder.tvShopTime.setText(shopInfo.getShopTime());

		// 店铺状态
		if (shopInfo.getShopClosed().equals("1")) {
			// The closed mark is shown only when getShopClosed is exactly "1"; any other value
			// hides it.
			holder.close_shop_circular.setVisibility(View.VISIBLE);
			holder.close_shop_circular.setVisibility(View.VISIBLE);
		} else {
			holder.close_shop_circular.setVisibility(View.GONE);
			holder.close_shop_circular.setVisibility(View.GONE);
		}

		// 公告
		if (TextUtils.isEmpty(shopInfo.getNotice())) {
			// TextUtils.isEmpty covers both null and "", and either case shows the not_set string.
			holder.tvShopNotice.setText(R.string.not_set);
		} else {
			holder.tvShopNotice.setText(shopInfo.getNotice());
		}

		// 商店商城自营标签
		if (shopInfo.getManageMode().equals("self")) {
			// The tag is shown only when the manage mode equals "self".
			holder.tvShopManageMode.setVisibility(View.VISIBLE);
		} else {
			holder.tvShopManageMode.setVisibility(View.GONE);
		}

		// 商店图片
		ImageLoader2.getInstance().displayImage(holder.ivShopLogo, shopInfo.getLogo());

		// 优惠活动标签
		if(shopInfo.getFavourList().size() > 0) {
			holder.llGoodsdetailFavourItem.setVisibility(View.VISIBLE);
			// A new FavourAdapter is built on every bind, so a recycled grid shows this shop's
			// list rather than a previous one.
			favourAdapter = new FavourAdapter(context, shopInfo.getFavourList());
			holder.mgvFavour.setAdapter(favourAdapter);
		} else {
			holder.llGoodsdetailFavourItem.setVisibility(View.GONE);
		}

		//快速买单优惠活动
		if (shopInfo.getQuickpayList().size() > 0) {
			holder.llgoodsdetailQuickpayitem.setVisibility(View.VISIBLE);
			ArrayList quickarraylist = new ArrayList<>();
			// Only the first quick-pay entry goes into a new single-item list, so a shop with
			// three entries shows one.
			quickarraylist.add(shopInfo.getQuickpayList().get(0));
			quickpayAdapter = new ShopQuickpayAdapter(context, quickarraylist, "quickpay");
			holder.mgvQuickpay.setAdapter(quickpayAdapter);
		} else {
			holder.llgoodsdetailQuickpayitem.setVisibility(View.GONE);
		}

		// 商家推荐
		int recommendGoodsLength = shopInfo.getGoods().size();
		// Up to three goods fill fixed slots, and the full list is shown only when the shop is
		// expanded.
		if (recommendGoodsLength > 0) {
			holder.llShopGoodsGoodspart.setVisibility(View.VISIBLE);
			if (shopInfo.isExpanded()) {
				// When expanded, the three-slot block is hidden and the full list is shown, with
				// closeText and an up arrow on the toggle.
				holder.llShopGoodsItemLess3.setVisibility(View.GONE);
				holder.mlvShopGoods.setVisibility(View.VISIBLE);
				holder.tvShopGoodsBottom.setText(closeText);
				holder.ivShopGoodsArrow.setImageResource(R.drawable.arrow_up);
			} else {
				holder.llShopGoodsItemLess3.setVisibility(View.VISIBLE);
				holder.mlvShopGoods.setVisibility(View.GONE);
				// The count is the number of goods beyond the three slots: with 5 goods the label
				// is moreText followed by "(2)".
				holder.tvShopGoodsBottom.setText(moreText + "(" + (recommendGoodsLength - 3) + ")");
				holder.ivShopGoodsArrow.setImageResource(R.drawable.arrow_down);
			}
			// Slot 1 is filled once there is at least one good. Slots 2 and 3 are filled only when
			// the size exceeds 1 and 2, and are hidden otherwise, so a recycled row loses the old
			// goods.
			holder.llShopGoodsItem1.setVisibility(View.VISIBLE);
			holder.tvShopGoodsName1.setText(shopInfo.getGoods().get(0).getName());
			ImageLoader2.getInstance().displayImage(holder.ivShopGoods1, shopInfo.getGoods().get(0).getPhoto().getThumb());
			PriceFormatter.setGoodsPrice(holder.tvShopGoodsPrice1, shopInfo.getGoods().get(0));
			if (recommendGoodsLength > 1) {
				holder.llShopGoodsItem2.setVisibility(View.VISIBLE);
				holder.tvShopGoodsName2.setText(shopInfo.getGoods().get(1).getName());
				ImageLoader2.getInstance().displayImage(holder.ivShopGoods2, shopInfo.getGoods().get(1).getPhoto().getThumb());
				PriceFormatter.setGoodsPrice(holder.tvShopGoodsPrice2, shopInfo.getGoods().get(1));
			} else {
				holder.llShopGoodsItem2.setVisibility(View.GONE);
			}
			if (recommendGoodsLength > 2) {
				holder.llShopGoodsItem3.setVisibility(View.VISIBLE);
				holder.tvShopGoodsName3.setText(shopInfo.getGoods().get(2).getName());
				ImageLoader2.getInstance().displayImage(holder.ivShopGoods3, shopInfo.getGoods().get(2).getPhoto().getThumb());
				PriceFormatter.setGoodsPrice(holder.tvShopGoodsPrice3, shopInfo.getGoods().get(2));
			} else {
				holder.llShopGoodsItem3.setVisibility(View.GONE);
			}
			if (recommendGoodsLength > 2) {
				holder.llShopGoodsItem3.setVisibility(View.VISIBLE);
				holder.tvShopGoodsName3.setText(shopInfo.getGoods().get(2).getName());
				PriceFormatter.setGoodsPrice(holder.tvShopGoodsPrice3, shopInfo.getGoods().get(2));
			} else {
				holder.llShopGoodsItem3.setVisibility(View.GONE);
			}
			if (recommendGoodsLength > 3) {
				// The toggle row and the full-list adapter appear only with more than three goods;
				// with exactly 3 the toggle row is hidden.
				holder.rlShopGoodsBottom.setVisibility(View.VISIBLE);
				shopGoodsAdapter = new GoodsInShopsAdapter(context, shopInfo.getGoods());
				holder.mlvShopGoods.setAdapter(shopGoodsAdapter);
			} else {
				holder.rlShopGoodsBottom.setVisibility(View.GONE);
			}
		} else {
			holder.llShopGoodsGoodspart.setVisibility(View.GONE);
		}

		//店铺买单
		if (shopInfo.getCheckStatus().equals("1")) {
			// The quick-pay entry is shown only when the check status equals "1".
			holder.shoplist_check.setVisibility(View.VISIBLE);
		} else {
			holder.shoplist_check.setVisibility(View.GONE);
		}

		// Listeners are replaced on every bind and capture this row's final shopInfo, so a
		// recycled row opens the shop it now shows. Each goods listener reads its index from
		// getGoods at click time.
		holder.llShopGoodsItem1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsDetailActivity.class);
				intent.putExtra("goods_id", shopInfo.getGoods().get(0).getGoodsId());
				// Concatenating with an empty string sends the object id as a String extra.
				intent.putExtra("object_id", "" + shopInfo.getGoods().get(0).getObjectId());
				intent.putExtra("rec_type", shopInfo.getGoods().get(0).getRecType());
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});

		holder.llShopGoodsItem2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsDetailActivity.class);
				intent.putExtra("goods_id", shopInfo.getGoods().get(1).getGoodsId());
				intent.putExtra("object_id", "" + shopInfo.getGoods().get(1).getObjectId());
				intent.putExtra("rec_type", shopInfo.getGoods().get(1).getRecType());
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});

		holder.llShopGoodsItem3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsDetailActivity.class);
				intent.putExtra("goods_id", shopInfo.getGoods().get(2).getGoodsId());
				intent.putExtra("object_id", "" + shopInfo.getGoods().get(2).getObjectId());
				intent.putExtra("rec_type", shopInfo.getGoods().get(2).getRecType());
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});

		holder.llShopGoodsShoppart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShopGoodsFragmentActivity.class);
				// The shop header opens the shop's goods screen, keyed by merchant id.
				intent.putExtra("merchant_id", shopInfo.getMerchantId());
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});

		holder.rlShopGoodsBottom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is stored on the ShopInfo, not on the row, so it survives recycling;
				// notifyDataSetChanged makes getView redraw the visible rows with the new state.
				if (shopInfo.isExpanded()) {
					shopInfo.setExpanded(false);
				} else {
					shopInfo.setExpanded(true);
				}
				notifyDataSetChanged();
			}
		});

		//快速买单
		holder.shoplist_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//先判断是否登录
				if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
					// Signed in means the user info is present with a non-empty id. In that case
					// the quick-pay order screen opens with the shop name and the merchant id as
					// store_id; otherwise the login screen opens with the bottom-in animation.
					Intent intent = new Intent(context, QuickpayOrderDetaiActivity.class);
					intent.putExtra("name", shopInfo.getShopName());
					intent.putExtra("store_id", shopInfo.getMerchantId());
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
	 * Fields are filled through ButterKnife.bind by ShoplistAdapter$ViewHolder$$ViewBinder, so
	 * they stay non-private.
	 */
	static class ViewHolder {
		@BindView(R.id.iv_shop_logo) CircleImage ivShopLogo;
		@BindView(R.id.shopdetail_shop_name) TextView shopdetailShopName;
		@BindView(R.id.tv_shop_manage_mode) TextView tvShopManageMode;
		@BindView(R.id.mgv_favour) MyGridView mgvFavour;
		@BindView(R.id.ll_goodsdetail_favour_item) LinearLayout llGoodsdetailFavourItem;
		@BindView(R.id.tv_shop_distance) TextView tvShopDistance;
		@BindView(R.id.ll_shop_goods_shoppart) LinearLayout llShopGoodsShoppart;
		@BindView(R.id.mlv_shop_goods) MyListView mlvShopGoods;
		@BindView(R.id.iv_shop_goods1) ImageView ivShopGoods1;
		@BindView(R.id.tv_shop_goods_name1) TextView tvShopGoodsName1;
		@BindView(R.id.tv_shop_goods_price1) TextView tvShopGoodsPrice1;
		@BindView(R.id.ll_shop_goods_item1) LinearLayout llShopGoodsItem1;
		@BindView(R.id.iv_shop_goods2) ImageView ivShopGoods2;
		@BindView(R.id.tv_shop_goods_name2) TextView tvShopGoodsName2;
		@BindView(R.id.tv_shop_goods_price2) TextView tvShopGoodsPrice2;
		@BindView(R.id.ll_shop_goods_item2) LinearLayout llShopGoodsItem2;
		@BindView(R.id.iv_shop_goods3) ImageView ivShopGoods3;
		@BindView(R.id.tv_shop_goods_name3) TextView tvShopGoodsName3;
		@BindView(R.id.tv_shop_goods_price3) TextView tvShopGoodsPrice3;
		@BindView(R.id.ll_shop_goods_item3) LinearLayout llShopGoodsItem3;
		@BindView(R.id.ll_shop_goods_item_less3) LinearLayout llShopGoodsItemLess3;
		@BindView(R.id.tv_shop_goods_bottom) TextView tvShopGoodsBottom;
		@BindView(R.id.iv_shop_goods_arrow) ImageView ivShopGoodsArrow;
		@BindView(R.id.rl_shop_goods_bottom) RelativeLayout rlShopGoodsBottom;
		@BindView(R.id.ll_shop_goods_goodspart) LinearLayout llShopGoodsGoodspart;
		@BindView(R.id.ll_shop_category_item) LinearLayout llShopCategoryItem;
		@BindView(R.id.bottom_view) View bottomView;
		@BindView(R.id.tv_shop_time) TextView tvShopTime;
		@BindView(R.id.tv_shop_notice) TextView tvShopNotice;
		@BindView(R.id.mlv_shop_goods_recyc) RecyclerView mlv_shop_goods_recyc;
		@BindView(R.id.ll_goodsdetail_quickpay_item) LinearLayout llgoodsdetailQuickpayitem;
		@BindView(R.id.mgv_quickpay) MyGridView mgvQuickpay;
		@BindView(R.id.shoplist_check) TextView shoplist_check;
		@BindView(R.id.close_shop_circular) TextView close_shop_circular;

		ViewHolder(View view) {
			// Runs once per inflated row; a layout missing any of these ids fails here, not later
			// in getView.
			ButterKnife.bind(this, view);
		}
	}
}
