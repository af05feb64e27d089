/*
 * Shows REGIONS entries as grid cells whose colours mark the chosen ones. getView reuses a cell
 * through its tagged ViewHolder or inflates one, sets the name, then styles it from isChoose. The
 * list is held without copying, so updating isChoose on its entries and refreshing the grid
 * restyles the cells.
 */
package com.telnotix.module.location.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.REGIONS;
import com.telnotix.street.R;

import java.util.ArrayList;

public class FirstChooseCityAdapter extends BaseAdapter {

    /**
     * Taken from the context in the two-argument constructor and used for the text colours.
     */
    private Resources resources;
    private Context context;
    private ArrayList<REGIONS> regions;

    /**
     * Leaves context and resources null with an empty list, so getCount is 0; getView needs both
     * and would fail if it were reached.
     */
    public FirstChooseCityAdapter() {
        this.regions = new ArrayList<>();
    }

    public FirstChooseCityAdapter(Context context, ArrayList<REGIONS> regions) {
        this.context = context;
        this.resources = context.getResources();
        this.regions = regions;
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public Object getItem(int position) {
        return getRegionAt(position);
    }

    public REGIONS getRegionAt(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;

        REGIONS regions = this.regions.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.first_city_gridview_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tvCityName.setText(regions.getName());

        // Chosen cells get white text on the shape_rad2_public background and the others get
        // new_textColor on shape_gray_withsto. Both branches set colour and background, so a
        // recycled cell never keeps the previous cell's style.
        if (regions.isChoose()) {
            vh.tvCityName.setTextColor(resources.getColor(R.color.my_white));
            vh.tvCityName.setBackgroundResource(R.drawable.shape_rad2_public);
        } else {
            vh.tvCityName.setTextColor(resources.getColor(R.color.new_textColor));
            vh.tvCityName.setBackgroundResource(R.drawable.shape_gray_withsto);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_city_name)
        TextView tvCityName;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
