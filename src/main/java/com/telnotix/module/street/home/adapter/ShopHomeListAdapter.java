/*
 * ListView adapter over STREETITEM store records that inflates item_street_shop_home_list rows and
 * reuses them through a ViewHolder stored as the row's tag. getView fills in the name, category
 * and logo and shows the collected marker from isCollect. It shows a 7:3 banner only when the
 * store banner URL is non-empty, and gives the last row a long divider and all other rows a short
 * one. Clicks on the imported label or the banner, and long presses on the whole row, go to the
 * listeners set through the two setters, each with the row position. The context must be an
 * Activity for getScreenWidth.
 */
package com.telnotix.module.street.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.street.STREETITEM;
import com.telnotix.expand.common.SelectableRoundedImageView;
import com.telnotix.street.R;
import com.telnotix.utils.DensityUtils;
import com.telnotix.utils.ImageLoader2;

import java.util.List;

public class ShopHomeListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<STREETITEM> shopItems;
    /**
     * Null until setItemClickListener is called; the click handlers check for null, so taps before
     * then do nothing.
     */
    private OnItemClickListener itemClickListener = null;
    private OnItemLongClickListener itemLongClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int position);
    }

    @Override
    public Object getItem(int position) {
        // Returns the STREETITEM itself, so callers of the BaseAdapter API can cast the result to
        // that type.
        return getShopItem(position);
    }

    public ShopHomeListAdapter(Context context, List<STREETITEM> shopItems) {
        this.context = context;
        this.shopItems = shopItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return shopItems.size();
    }

    public STREETITEM getShopItem(int position) {
        return shopItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        View view = v;
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // holder cached as the tag; recycled rows reuse the tag's holder without looking the views
        // up again.
        if (view == null) {
            view = inflater.inflate(R.layout.item_street_shop_home_list, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both lines are set in each branch because a recycled row keeps the state of the position
        // it showed before; with 5 items, only position 4 gets the long line.
        if (position == shopItems.size() - 1) {
            holder.bottom_long_line.setVisibility(View.VISIBLE);
            holder.bottom_short_line.setVisibility(View.GONE);
        } else {
            holder.bottom_long_line.setVisibility(View.GONE);
            holder.bottom_short_line.setVisibility(View.VISIBLE);
        }

        holder.street_shop_name.setText(shopItems.get(position).getStore_name());
        holder.street_shop_type.setText(shopItems.get(position).getCat_name());
        // The logo is loaded by URL through ImageLoader2 on every bind, replacing whatever the
        // recycled ImageView showed.
        ImageLoader2.getInstance().displayImage(holder.street_shop_log, shopItems.get(position).getStore_logo());

        // A new listener is set on every bind and captures this call's final position, replacing
        // the one left from the row's previous position.
        holder.street_shop_imported.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The imported label and the banner report through the same listener; the receiver
                // tells them apart by the View passed in.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.street_shop_home_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        holder.ll_street_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(v, position);
                }
                // Returning false leaves the long press unconsumed, so the row's normal long-press
                // handling still runs after the callback.
                return false;
            }
        });

        // Set in both branches so a recycled row does not keep the marker of an earlier collected
        // store.
        if (shopItems.get(position).isCollect()) {
            holder.iv_is_collected.setVisibility(View.VISIBLE);
        } else {
            holder.iv_is_collected.setVisibility(View.GONE);
        }

        // A null or empty banner hides the image; otherwise the image is shown and its size
        // recomputed on each bind.
        if (!TextUtils.isEmpty(shopItems.get(position).getStore_banner())) {
            holder.street_shop_home_img.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = holder.street_shop_home_img.getLayoutParams();
            // Width is the portrait screen width less 30dp, and height is 3/7 of that; at 1080px
            // and density 3, width = 1080-90 = 990 and height = 990*3/7 = 424.
            params.width = getScreenWidth() - DensityUtils.dip2px(context, 30);
            params.height = (params.width) * 3 / 7;
            holder.street_shop_home_img.setLayoutParams(params);
            // The banner loads after its layout params are set, so it fills the recomputed box.
            ImageLoader2.getInstance().displayImage(holder.street_shop_home_img, shopItems.get(position).getStore_banner());
        } else {
            holder.street_shop_home_img.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.street_shop_log)
        ImageView street_shop_log;
        @BindView(R.id.iv_is_collected)
        ImageView iv_is_collected;
        @BindView(R.id.street_shop_name)
        TextView street_shop_name;
        @BindView(R.id.street_shop_type)
        TextView street_shop_type;
        @BindView(R.id.street_shop_imported)
        TextView street_shop_imported;
        @BindView(R.id.ll_street_item)
        LinearLayout ll_street_item;
        @BindView(R.id.street_shop_home_img)
        SelectableRoundedImageView street_shop_home_img;
        @BindView(R.id.bottom_short_line)
        View bottom_short_line;
        @BindView(R.id.bottom_long_line)
        View bottom_long_line;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public int getScreenWidth() {
        // Takes the smaller display dimension so the width stays the portrait width even in
        // landscape; a 1920x1080 display gives 1080.
        return Math.min(((Activity) context).getWindowManager().getDefaultDisplay().getWidth(),
                ((Activity) context).getWindowManager().getDefaultDisplay().getHeight());
    }

}
