/*
 * Lists ADDRESS records as selectable rows and marks the one whose id matches the address saved in
 * preferences. The constructor reads that saved address once into selectedId, and getView compares
 * each row's id with it. A tap on a row goes to the OnLocationClickListener along with the
 * position. Rows are recycled through a ViewHolder kept in the view tag, and the list passed in is
 * read directly without copying.
 */
package com.telnotix.module.location.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.ADDRESS;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;

import java.util.List;

public class LocationAdapter extends BaseAdapter {

    private Context context;
    private List<ADDRESS> addresses;
    private OnLocationClickListener listener = null;
    /**
     * Id of the saved address; with nothing saved it stays 0, so only an address with id 0 would
     * be marked.
     */
    private int selectedId;

    public LocationAdapter(Context context, List<ADDRESS> addresses) {
        this.context = context;
        this.addresses = addresses;
        // Reads the object stored under the "location" and "address" keys; the mark is not
        // refreshed if that value changes later.
        ADDRESS address = PreferenceUtils.readObject(context, "location", "address");
        if (address != null) {
            selectedId = address.getId();
        }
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
        // The position is returned as the id, so ids are not tied to addresses.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A single row type, so any recycled view fits any position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.location_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final ADDRESS address = addresses.get(position);

        // Hides the separator on the last row only. With three addresses, position 2 is INVISIBLE
        // and positions 0 and 1 are VISIBLE. INVISIBLE keeps the line's space in the layout.
        if (position == addresses.size() - 1) {
            vh.locationBottomLine.setVisibility(View.INVISIBLE);
        } else {
            vh.locationBottomLine.setVisibility(View.VISIBLE);
        }

        // Both branches set the state so a recycled row does not keep the mark of the address it
        // showed before.
        if (address.getId() == selectedId) {  //当前选中的地址
            vh.cbLocation.setSelected(true);
        } else {
            vh.cbLocation.setSelected(false);
        }

        //地址收货人
        vh.tvLocationConsignee.setText(address.getConsignee());

        //设置详细地址
        StringBuilder builder = new StringBuilder();

        // A region part is added only if it is non-empty and not the text "null". For example,
        // province "P", an empty city, district "D" and street "S" give "PDS " followed by the
        // address and its info.
        if (!TextUtils.isEmpty(address.getProvince_name()) && !"null".equals(address.getProvince_name()))
            builder.append(address.getProvince_name());

        if (!TextUtils.isEmpty(address.getCity_name()) && !"null".equals(address.getCity_name()))
            builder.append(address.getCity_name());

        if (!TextUtils.isEmpty(address.getDistrict_name()) && !"null".equals(address.getDistrict_name()))
            builder.append(address.getDistrict_name());

        if (!TextUtils.isEmpty(address.getStreet_name()) && !"null".equals(address.getStreet_name())) {
            builder.append(address.getStreet_name());
            builder.append(" ");
        }

        // These are appended without checks; a null value appears as the text "null".
        builder.append(address.getAddress());
        builder.append(address.getAddress_info());

        vh.tvLocationDetail.setText(builder.toString());

        //地址手机号码
        String telStr = address.getMobile();
        vh.tvConsigneePhone.setText(telStr);

        // The listener is set on every call so that a recycled row reports its current position;
        // the listener field is read at tap time, so setting it later still takes effect.
        vh.locationItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

        return convertView;
    }

    public interface OnLocationClickListener {
        void onItemClick(View view, int i);
    }

    public void setOnLocationClickListener(OnLocationClickListener listener) {
        this.listener = listener;
    }


    static class ViewHolder {
        @BindView(R.id.cb_location)
        CheckBox cbLocation;
        @BindView(R.id.tv_location_consignee)
        TextView tvLocationConsignee;
        @BindView(R.id.tv_consignee_phone)
        TextView tvConsigneePhone;
        @BindView(R.id.tv_location_detail)
        TextView tvLocationDetail;
        @BindView(R.id.location_item)
        LinearLayout locationItem;
        @BindView(R.id.location_bottom_line)
        View locationBottomLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
