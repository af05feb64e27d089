package com.telnotix.module.shopping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnotix.base.model.ADDRESS;
import com.telnotix.street.R;

import java.util.List;

/**
 * The shipping addresses the shop delivers to, at checkout. Each row shows consignee, mobile and
 * the joined address, marks the selected address, and reports taps on the row
 * (address_manager_item) and on its edit area (address_edit_item) with the row position. The list
 * is held by reference.
 */
public class AddressManageBalanceAdapter extends BaseAdapter {

    protected Context context;
    protected List<ADDRESS> addresses;
    /**
     * Whether the row of the selected address is marked; the out-of-range list cannot be chosen.
     */
    protected boolean showSelection = true;
    private OnAddressClickListener listener;

    public AddressManageBalanceAdapter(Context context, List<ADDRESS> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    public void setOnAddressClickListener(OnAddressClickListener listener) {
        this.listener = listener;
    }

    public ADDRESS getAddress(int position) {
        return addresses.get(position);
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.balance_address_item, parent, false);
        }
        ADDRESS address = addresses.get(position);
        ((TextView) convertView.findViewById(R.id.tv_address_consignee)).setText(address.getConsignee());
        ((TextView) convertView.findViewById(R.id.tv_consignee_phone)).setText(address.getMobile());
        ((TextView) convertView.findViewById(R.id.tv_address_detail)).setText(joinAddress(address));
        convertView.findViewById(R.id.iv_address_selected).setVisibility(
                showSelection && address.isSelected() ? View.VISIBLE : View.INVISIBLE);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddressClick(v, position);
                }
            }
        };
        convertView.findViewById(R.id.address_manager_item).setOnClickListener(clickListener);
        convertView.findViewById(R.id.address_edit_item).setOnClickListener(clickListener);
        return convertView;
    }

    /**
     * Province, city, district and street followed by the address itself, skipping empty parts.
     */
    private String joinAddress(ADDRESS address) {
        StringBuilder builder = new StringBuilder();
        String[] parts = {address.getProvince_name(), address.getCity_name(), address.getDistrict_name(),
                address.getStreet_name(), address.getAddress(), address.getAddress_info()};
        for (String part : parts) {
            if (!TextUtils.isEmpty(part) && !"null".equals(part)) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /**
     * The view tells which part of the row was tapped.
     */
    public interface OnAddressClickListener {
        void onAddressClick(View v, int position);
    }
}
