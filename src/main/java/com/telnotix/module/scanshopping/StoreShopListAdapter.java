/*
 * Adapts a list of ShopInfo into shop rows for a list view: name, distance, hours, notice, logo,
 * badges, and a preview of up to three recommended goods with a footer to show the rest. getView
 * reuses row views through a ViewHolder kept in the view tag, and ButterKnife fills the holder's
 * fields from the inflated layout. The adapter only reads each shop's isExpanded flag and never
 * sets it, so changing the expanded state means updating the ShopInfo and redrawing the rows. Taps
 * on a row's shop area are passed, with the row position, to the listener given to setListener.
 */
package com.telnotix.module.scanshopping;

import android.content.Context;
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

import com.telnotix.base.model.RecommendGoods;
import com.telnotix.base.model.ShopInfo;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.expand.common.MyListView;
import com.telnotix.module.goods.adapter.FavourAdapter;
import com.telnotix.module.shops.adapter.GoodsInShopsAdapter;
import com.telnotix.module.shops.adapter.ShopQuickpayAdapter;
import com.telnotix.street.TelnoTixApplication;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.MapUtils;
import com.telnotix.utils.PriceFormatter;

import java.util.ArrayList;

/**
 * Each row is rebuilt from its ShopInfo on every getView call, and every visibility is set on both
 * branches so a recycled row never keeps the previous shop's state.
 */
public class StoreShopListAdapter extends BaseAdapter {

    /**
     * Footer labels for the expanded state (closeText) and the collapsed state (moreText, with a
     * count appended).
     */
    private String closeText;
    private String moreText;


    private Context context;
    /**
     * The constructor stores the caller's list itself, not a copy. Changes made through this field
     * or by the caller show up in getCount and getView once the view redraws.
     */
    public ArrayList<ShopInfo> shops;
    public TelnoTixApplication application;


    /**
     * These three hold the adapter built for the most recently drawn row that needed one; each
     * bind overwrites them, so they do not track a particular row.
     */
    private GoodsInShopsAdapter goodsInShopsAdapter;
    private FavourAdapter favourAdapter;
    private ShopQuickpayAdapter quickpayAdapter;

    /**
     * Returns the ShopInfo at position, so callers can cast the result back to ShopInfo.
     */
    @Override
    public Object getItem(int position) {
        return getShop(position);
    }


    /**
     * Label strings are read once here so getView does not look them up for every row. The
     * context's application context must be an TelnoTixApplication, or the cast throws
     * ClassCastException.
     */
    public StoreShopListAdapter(Context context, ArrayList<ShopInfo> shops) {
        this.context = context;
        this.shops = shops;

        Resources resources = context.getResources();
        closeText = resources.getString(R.string.shoplist_close);
        moreText = resources.getString(R.string.shoplist_more);

        application = (TelnoTixApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    /**
     * Indexes the list directly, so an out-of-range i throws IndexOutOfBoundsException.
     */
    public ShopInfo getShop(int i) {
        return shops.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the slot rather than the shop when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        final ShopInfo shopinfo = shops.get(position);
        final ViewHolder holder;

        // A null convertView means a fresh row: inflate it and bind a new holder. Otherwise the
        // holder stored in the tag is reused and the row is only rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.store_shop_list_new_item,
                    null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag is what lets the else branch skip the id lookups for
            // recycled rows.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position != (shops.size() - 1)) {
            holder.bottomView.setVisibility(View.VISIBLE);
        } else {
            holder.bottomView.setVisibility(View.VISIBLE);
        }


        holder.shopdetailShopName.setText(shopinfo.getShopName());

        holder.tvShopDistance.setText(MapUtils.formatDistance(shopinfo.getDistance()));

        holder.tvShopTime.setText(shopinfo.getShopTime());
        // TextUtils.isEmpty is true for both null and "", so a missing notice shows the not_set
        // string instead of an empty line.
        if (TextUtils.isEmpty(shopinfo.getNotice())) {
            holder.tvShopNotice.setText(R.string.not_set);
        } else {
            holder.tvShopNotice.setText(shopinfo.getNotice());
        }

        // 自营
        if (shopinfo.getManageMode().equals("self")) {
            // Only the exact value "self" shows this badge. getManageMode must not return null,
            // because equals is called on it.
            holder.tvShopManageMode.setVisibility(View.VISIBLE);
        } else {
            holder.tvShopManageMode.setVisibility(View.GONE);
        }

        // 闭店，店铺状态为1时闭店
        if (shopinfo.getShopClosed().equals("1")) {
            // getShopClosed() must not return null. Any value other than "1" hides the closed marker.
            holder.close_shop_circular.setVisibility(View.VISIBLE);
        } else {
            holder.close_shop_circular.setVisibility(View.GONE);
        }

        // The logo URL goes straight to the image loader, which updates the recycled ImageView for
        // this row.
        ImageLoader2.getInstance().display(holder.ivShopLogo, shopinfo.getLogo());


        // getFavourList() must return a list, even an empty one.
        if (shopinfo.getFavourList().size() > 0) {
            holder.llGoodsdetailFavourItem.setVisibility(View.GONE);
            // A new FavourAdapter is built on every bind, including for recycled rows.
            favourAdapter = new FavourAdapter(context, shopinfo.getFavourList());
            holder.mgvFavour.setAdapter(favourAdapter);
        } else {
            holder.llGoodsdetailFavourItem.setVisibility(View.GONE);
        }

        // 掌柜闪惠（不支持）
        if (shopinfo.getQuickpayList().size() > 0) {
            holder.llgoodsdetailQuickpayitem.setVisibility(View.GONE);


            // Only the first quickpay entry is wrapped in a new list, so the quickpay grid's
            // adapter gets one item however many the shop has.
            ArrayList quickpays = new ArrayList<>();
            quickpays.add(shopinfo.getQuickpayList().get(0));

            quickpayAdapter = new ShopQuickpayAdapter(context, quickpays, "quickpay");
            holder.mgvQuickpay.setAdapter(quickpayAdapter);
        } else {
            holder.llgoodsdetailQuickpayitem.setVisibility(View.GONE);
        }

        // 店铺推荐商品
        int count = shopinfo.getGoods().size();

        // getGoods must return a list. With an empty list this whole preview block is skipped.
        if (count > 0) {
            holder.llShopGoodsGoodspart.setVisibility(View.GONE);

            // Expanded: the three-item preview is hidden, the full list is shown, and the footer
            // reads closeText with an up arrow.
            if (shopinfo.isExpanded()) {
                holder.llShopGoodsItemLess3.setVisibility(View.GONE);
                holder.mlvShopGoods.setVisibility(View.VISIBLE);
                holder.tvShopGoodsBottom.setText(closeText);
                holder.ivShopGoodsArrow.setImageResource(R.drawable.arrow_up);
            } else {
                holder.llShopGoodsItemLess3.setVisibility(View.VISIBLE);
                holder.mlvShopGoods.setVisibility(View.GONE);
                // Collapsed footer counts the goods beyond the preview; with count 5 it reads
                // moreText followed by "(2)". For count 3 or fewer the text would be "(0)" or
                // negative, but the footer row is hidden further down.
                holder.tvShopGoodsBottom.setText(moreText + "(" + (count - 3) + ")");
                holder.ivShopGoodsArrow.setImageResource(R.drawable.arrow_down);
            }

            // The first preview slot is filled whenever count > 0. Each good must have a non-null
            // photo, because getThumb is called on it.
            holder.llShopGoodsItem1.setVisibility(View.VISIBLE);
            holder.tvShopGoodsName1.setText(shopinfo.getGoods().get(0).getName());
            ImageLoader2.getInstance().display(holder.ivShopGoods1, shopinfo.getGoods().get(0).getPhoto().getThumb());
            PriceFormatter.setPrice(holder.tvShopGoodsPrice1, shopinfo.getGoods().get(0));

            // Slots 2 and 3 are filled only when that many goods exist; otherwise they are hidden
            // so a recycled row does not show another shop's goods.
            if (count > 1) {
                holder.llShopGoodsItem2.setVisibility(View.VISIBLE);
                holder.tvShopGoodsName2.setText(shopinfo.getGoods().get(1).getName());
                ImageLoader2.getInstance().display(holder.ivShopGoods2, shopinfo.getGoods().get(1).getPhoto().getThumb());
                PriceFormatter.setPrice(holder.tvShopGoodsPrice2, shopinfo.getGoods().get(1));
            } else {
                holder.llShopGoodsItem2.setVisibility(View.GONE);
            }

            if (count > 2) {
                holder.llShopGoodsItem3.setVisibility(View.VISIBLE);
                holder.tvShopGoodsName3.setText(shopinfo.getGoods().get(2).getName());
                ImageLoader2.getInstance().display(holder.ivShopGoods3, shopinfo.getGoods().get(2).getPhoto().getThumb());
                PriceFormatter.setPrice(holder.tvShopGoodsPrice3, shopinfo.getGoods().get(2));
            } else {
                holder.llShopGoodsItem3.setVisibility(View.GONE);
            }

            if (count > 2) {
                holder.llShopGoodsItem3.setVisibility(View.VISIBLE);
                holder.tvShopGoodsName3.setText(shopinfo.getGoods().get(2).getName());
                PriceFormatter.setPrice(holder.tvShopGoodsPrice3, shopinfo.getGoods().get(2));
            } else {
                holder.llShopGoodsItem3.setVisibility(View.GONE);
            }


            // The footer and full list appear only when there are more than three goods. The list
            // adapter gets all goods, including the three already previewed.
            if (count > 3) {
                holder.rlShopGoodsBottom.setVisibility(View.VISIBLE);
                goodsInShopsAdapter = new GoodsInShopsAdapter(context, shopinfo.getGoods());
                holder.mlvShopGoods.setAdapter(goodsInShopsAdapter);
            } else {
                holder.rlShopGoodsBottom.setVisibility(View.GONE);
            }


        } else {
            holder.llShopGoodsGoodspart.setVisibility(View.GONE);
        }

        // The check label shows only for the value "1"; getCheckStatus must not be null.
        if (shopinfo.getCheckStatus().equals("1")) {
            holder.shoplist_check.setVisibility(View.VISIBLE);
        } else {
            holder.shoplist_check.setVisibility(View.GONE);
        }


        // A new listener is attached on every bind. It captures this call's final position, so a
        // recycled row reports its current position and not the one it was first drawn for.
        holder.llShopGoodsShoppart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    listener.onItemClick(arg0, position);
                }
            }
        });

        return convertView;
    }


    /**
     * Receives the tapped view and the adapter position of its shop.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private OnItemClickListener listener = null;


    /**
     * Replaces any earlier listener; passing null stops click delivery.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Caches the row's child views so getView looks them up once per inflated row.
     */
    static
    class ViewHolder {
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
        @BindView(R.id.shoplist_check)
        TextView shoplist_check;
        @BindView(R.id.close_shop_circular)
        TextView close_shop_circular;




        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
