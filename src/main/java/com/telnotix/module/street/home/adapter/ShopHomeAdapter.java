/*
 * RecyclerView adapter that shows one row per drawable resource id in imageResIds, each row
 * inflated from item_street_shop_home. onCreateViewHolder inflates the row and ButterKnife binds
 * its views into ViewHolder. onBindViewHolder casts the holder and hands it to populateView, which
 * sizes the banner image and the linear layout from the screen width and sets that position's
 * image. The context must be an Activity, because getScreenWidth casts it to read its window
 * manager.
 */
package com.telnotix.module.street.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.module.goods.view.DensityUtil;
import com.telnotix.street.R;

import java.util.List;

public class ShopHomeAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Each entry is a drawable resource id; the list size is the item count and the position
     * indexes it, so positions run from 0 to size-1.
     */
    private List<Integer> imageResIds;

    public ShopHomeAdapter(Context context, List<Integer> imageResIds) {
        this.context = context;
        this.imageResIds = imageResIds;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this adapter's ViewHolder.
        ViewHolder holder1= (ViewHolder) holder;
        populateView(holder1,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params without adding it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_street_shop_home, parent, false);

        return new ViewHolder(view);
    }

    public void populateView(ViewHolder holder, final int position) {
        ViewGroup.LayoutParams params = holder.street_shop_home_img.getLayoutParams();
        params.width = getScreenWidth();
        // Height is 3/7 of the width less 30dp; for example, a width of 1080px at density 3 (30dp
        // = 90px) gives (1080-90)*3/7 = 424 after integer division.
        params.height = (params.width-DensityUtil.dip2px(context, 30)) * 3 / 7;
        holder.street_shop_home_img.setLayoutParams(params);
        ViewGroup.LayoutParams params2 = holder.street_lin.getLayoutParams();
        // The 130 is subtracted in raw pixels, not dp, so the gap it leaves differs between screen
        // densities.
        params2.width = getScreenWidth()-130;
        holder.street_lin.setLayoutParams(params2);
        // The image is chosen by position, which getItemCount keeps within the list's bounds.
        holder.street_shop_home_img.setImageResource(imageResIds.get(position));
    }
    public int getScreenWidth() {
        // Takes the smaller display dimension so the value is the portrait width even in
        // landscape; a 1920x1080 display gives 1080.
        return Math.min(((Activity) context).getWindowManager().getDefaultDisplay().getWidth(),
                ((Activity) context).getWindowManager().getDefaultDisplay().getHeight());
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items shift.
        return position;
    }

    @Override
    public int getItemCount() {
        //数据源的数量
        return imageResIds.size();
    }

    public static class ViewHolder  extends RecyclerView.ViewHolder {
        @BindView(R.id.street_shop_log)
        ImageView street_shop_log;
        @BindView(R.id.street_shop_name)
        TextView street_shop_name;
        @BindView(R.id.street_shop_home_img)
        ImageView street_shop_home_img;
        @BindView(R.id.street_shop_type)
        TextView street_shop_type;
        @BindView(R.id.street_shop_imported)
        TextView street_shop_imported;
        @BindView(R.id.street_lin)
        LinearLayout street_lin;

        ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
