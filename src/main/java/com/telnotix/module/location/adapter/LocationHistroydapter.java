/*
 * Shows ADDRESS records as two-line rows, with the address as the title and address_info below it.
 * getView reuses a cell through the ViewHolder in its tag or inflates a new one, then fills it.
 * The caller's list is used as is, so its changes appear after a refresh.
 */
package com.telnotix.module.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.ADDRESS;
import com.telnotix.street.R;

import java.util.List;

public class LocationHistroydapter extends BaseAdapter {

    private Context context;
    private List<ADDRESS> addresses;

    public LocationHistroydapter(Context context, List<ADDRESS> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return getAddressAt(position);
    }

    public ADDRESS getAddressAt(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes if entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;

        ADDRESS address = addresses.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.poi_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // The separator is GONE on the last row, which also removes its space. For a list of four,
        // only position 3 loses it, and the other branch restores it on recycled rows.
        if (position == addresses.size() - 1) {
            vh.poiBottomLine.setVisibility(View.GONE);
        } else {
            vh.poiBottomLine.setVisibility(View.VISIBLE);
        }

        // poiItem is bound but gets no listener here, so taps reach only whatever the hosting list
        // handles.
        vh.tvPoiName.setText(address.getAddress());
        vh.tvPoiAddress.setText(address.getAddress_info());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_poi_name)
        TextView tvPoiName;
        @BindView(R.id.tv_poi_address)
        TextView tvPoiAddress;
        @BindView(R.id.poi_item)
        LinearLayout poiItem;
        @BindView(R.id.poi_bottom_line)
        View poiBottomLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
