/*
 * Supplies region names to a grid, one text cell per REGIONS entry. getView inflates a cell or
 * reuses a recycled one through the ViewHolder kept in its tag, then shows the region name. The
 * list passed in is used directly, so the grid reflects it after a refresh.
 */
package com.telnotix.module.location.adapter;

import android.content.Context;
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

public class ChooseCityAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<REGIONS> regions;

    public ChooseCityAdapter(Context context, ArrayList<REGIONS> regions) {
        this.context = context;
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
        // Positions serve as ids, so they are stable only while the list order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;

        // This local has the same name as the field, which is why the field is reached through
        // this.regions.
        REGIONS regions = this.regions.get(position);
        if (convertView == null) {
            // Inflated without a parent, so the cell takes its layout settings from the grid when
            // it is added.
            convertView = LayoutInflater.from(context).inflate(R.layout.city_gridview_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Only the name is set, so a recycled cell has nothing else that needs resetting.
        vh.tvCityName.setText(regions.getName());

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
