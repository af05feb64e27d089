/*
 * Shows a list of ShopInfo rows built from shop_category_item, reusing a recycled row's ViewHolder
 * from its tag when one is given. Each getView call resets every part of the row that differs
 * between shops. These are the separator lines by position, the closed badge, the favour and
 * quick-pay grids (each given a new nested adapter), the logo, the texts and the self-managed
 * label. Tapping a row opens ShopGoodsFragmentActivity with the shop's merchant_id, which requires
 * the context to be an Activity. The shops list is read by reference and must not be null.
 */
package com.telnotix.module.shops.adapter;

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

import com.telnotix.base.model.ShopInfo;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.module.goods.adapter.FavourAdapter;
import com.telnotix.module.shops.ShopGoodsFragmentActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.MapUtils;

import java.util.ArrayList;

/**
 * 商店分类adapter
 */

public class ShopCategoryAdapter extends BaseAdapter {

    /**
     * Shared with the caller by reference. getView also uses its size to tell when a row is the
     * last one.
     */
    private ArrayList<ShopInfo> shops;
    private Context context;

    /**
     * Holds only the adapter of the most recently bound row. Each row's grid keeps its own
     * instance through setAdapter.
     */
    private FavourAdapter favourAdapter;//优惠gridview的adapter
    private ShopQuickpayAdapter quickpayAdapter;//立即付款gridview的adapter

    public ShopCategoryAdapter(Context context, ArrayList<ShopInfo> shops) {
        this.context = context;
        this.shops = shops;
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ShopInfo shop = shops.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.shop_category_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only the first row draws the top line. Both branches are needed because a recycled row
        // may have been the first row before.
        if (position == 0) {
            viewHolder.topLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topLine.setVisibility(View.GONE);
        }

        // The badge is hidden only when the value is exactly "0", and any other value shows it. A
        // null value throws here.
        if (shops.get(position).getShopClosed().equals("0")) {
            viewHolder.close_shop_circular.setVisibility(View.GONE);
        } else {
            viewHolder.close_shop_circular.setVisibility(View.VISIBLE);
        }

        // The last row uses the long bottom line, and every other row uses the short one. With
        // three shops, positions 0 and 1 get the short line and position 2 gets the long one.
        if (position == (shops.size() - 1)) {
            viewHolder.bottomShortLine.setVisibility(View.GONE);
            viewHolder.bottomLongLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomShortLine.setVisibility(View.VISIBLE);
            viewHolder.bottomLongLine.setVisibility(View.GONE);
        }

        // Each bind creates a new FavourAdapter. getFavourList must not be null, because size() is
        // called on it directly.
        if (shop.getFavourList().size() > 0) {//优惠
            viewHolder.llGoodsdetailFavourItem.setVisibility(View.VISIBLE);
            favourAdapter = new FavourAdapter(context, shop.getFavourList());
            viewHolder.mgvFavour.setAdapter(favourAdapter);
        } else {
            viewHolder.llGoodsdetailFavourItem.setVisibility(View.GONE);
        }

        // Only the first quick-pay entry goes into a new one-item list, however many the shop has.
        // The raw ArrayList type skips the generic check.
        if (shop.getQuickpayList().size() > 0) {
            viewHolder.llgoodsdetailQuickpayitem.setVisibility(View.VISIBLE);//快速支付
            ArrayList list = new ArrayList<>();
            list.add(shop.getQuickpayList().get(0));
            quickpayAdapter = new ShopQuickpayAdapter(context, list, "quickpay");

            viewHolder.mgvQuickpay.setAdapter(quickpayAdapter);
        } else {
            viewHolder.llgoodsdetailQuickpayitem.setVisibility(View.GONE);
        }
        // An empty or null logo falls back to default_image. Setting the image in both cases keeps
        // a recycled row from showing the previous shop's logo.
        if (!TextUtils.isEmpty(shop.getLogo())) {
            ImageLoader2.getInstance(context).displayImage(viewHolder.ivShopLogo, shop.getLogo());
        } else {
            viewHolder.ivShopLogo.setImageResource(R.drawable.default_image);
        }
        viewHolder.shopdetailShopName.setText(shop.getShopName());
        viewHolder.tvShopDistance.setText(MapUtils.formatDistance(shop.getDistance()));
        viewHolder.tvShopTime.setText(shop.getShopTime());

        // When the notice is empty or null, the not_set string is shown instead.
        if (TextUtils.isEmpty(shop.getNotice())) {
            viewHolder.tvShopNotice.setText(R.string.not_set);
        } else {
            viewHolder.tvShopNotice.setText(shop.getNotice());
        }

        // The label appears only for the exact value "self". A null manage mode throws here.
        if (shop.getManageMode().equals("self")) {
            viewHolder.tvShopManageMode.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvShopManageMode.setVisibility(View.GONE);
        }
        viewHolder.llShopCategoryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click uses the shop captured for this bind, so the merchant_id follows the
                // row's current data. The cast just below throws ClassCastException if the adapter
                // was built with a context that is not an Activity.
                Intent intent = new Intent(context, ShopGoodsFragmentActivity.class);
                intent.putExtra("merchant_id", shop.getMerchantId());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views. ButterKnife fills them in the constructor, and the holder is then
     * kept as the row's tag so that recycled rows skip the lookups.
     */
    static class ViewHolder {
        @BindView(R.id.top_line)
        View topLine;
        @BindView(R.id.iv_shop_logo)
        CircleImage ivShopLogo;
        @BindView(R.id.shopdetail_shop_name)
        TextView shopdetailShopName;
        @BindView(R.id.bottom_short_line)
        View bottomShortLine;
        @BindView(R.id.bottom_long_line)
        View bottomLongLine;
        @BindView(R.id.ll_shop_category_item)
        LinearLayout llShopCategoryItem;
        //优惠
        @BindView(R.id.ll_goodsdetail_favour_item)
        LinearLayout llGoodsdetailFavourItem;
        @BindView(R.id.tv_shop_manage_mode)
        TextView tvShopManageMode;
        @BindView(R.id.tv_shop_distance)
        TextView tvShopDistance;
        @BindView(R.id.tv_shop_time)
        TextView tvShopTime;
        @BindView(R.id.tv_shop_notice)
        TextView tvShopNotice;
        @BindView(R.id.mgv_favour)
        MyGridView mgvFavour;
        //快速支付
        @BindView(R.id.ll_goodsdetail_quickpay_item)
        LinearLayout llgoodsdetailQuickpayitem;
        @BindView(R.id.mgv_quickpay)
        MyGridView mgvQuickpay;
        @BindView(R.id.close_shop_circular)
        TextView close_shop_circular;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
