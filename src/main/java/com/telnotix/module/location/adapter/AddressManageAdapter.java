/*
 * Feeds a list of ADDRESS records to a list view as rows of consignee, phone, full address and a
 * default marker, plus three tappable areas. getView reuses a recycled row through the ViewHolder
 * stored in its tag, or inflates a new one and binds it with ButterKnife. Each tap on the default,
 * delete or edit area goes to one OnAddressClickListener set through setOnAddressClickListener,
 * together with the row position. The adapter reads the list it was given without copying it, so
 * the caller's changes show after the view is refreshed.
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

import java.util.List;

public class AddressManageAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is held as is; getCount, getAddressAt and getView all index into it
     * directly.
     */
    private List<ADDRESS> addresses;
    /**
     * Stays null until setOnAddressClickListener is called, and taps are ignored until then.
     */
    private OnAddressClickListener listener = null;


    public AddressManageAdapter(Context context, List<ADDRESS> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the same ADDRESS as getAddressAt; getAddressAt is the typed form for callers.
        return getAddressAt(position);
    }

    public ADDRESS getAddressAt(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids move when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, so all recycled views can be reused for any position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row is inflated only when there is no view to recycle, and its holder is kept in
        // the tag so later calls skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.address_manager_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final ADDRESS address = addresses.get(position);

        // Both branches set the marker so that a recycled row never keeps the state of the address
        // it showed before.
        if (address.getDefault_address() == 1) {  //该地址默认
            vh.cbAddress.setSelected(true);
        } else {
            vh.cbAddress.setSelected(false);
        }

        //地址收货人
        vh.tvAddressConsignee.setText(address.getConsignee());

        //设置详细地址
        StringBuilder builder = new StringBuilder();

        // Each region part is skipped when empty or equal to the text "null". For example,
        // province "P", city "C", an empty district and street "S" build "PCS " before the address
        // parts.
        if (!TextUtils.isEmpty(address.getProvince_name()) && !"null".equals(address.getProvince_name()))
            builder.append(address.getProvince_name());

        if (!TextUtils.isEmpty(address.getCity_name()) && !"null".equals(address.getCity_name()))
            builder.append(address.getCity_name());

        if (!TextUtils.isEmpty(address.getDistrict_name()) && !"null".equals(address.getDistrict_name()))
            builder.append(address.getDistrict_name());

        if (!TextUtils.isEmpty(address.getStreet_name()) && !"null".equals(address.getStreet_name())) {
            builder.append(address.getStreet_name());
            // The space separates the street from the address text that follows; no space is added
            // when the street is skipped.
            builder.append(" ");
        }

        // Unlike the region parts, these two are appended without checks, so a null value shows as
        // the text "null".
        builder.append(address.getAddress());
        builder.append(address.getAddress_info());

        vh.tvAddressDetail.setText(builder.toString());

        //地址手机号码
        String telStr = address.getMobile();
        vh.tvConsigneePhone.setText(telStr);

        // Listeners are set again on every call so a recycled row reports its current position;
        // position is final because the anonymous classes capture it.
        vh.addressDefaltItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

        // Delete and edit report through the same callback as the default area, differing only in
        // the view passed.
        vh.addressDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

        vh.addressEditItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

        return convertView;
    }

    /**
     * The view argument is the tapped area and the int is the row position in the adapter's list.
     */
    public interface OnAddressClickListener {
        void onItemClick(View view, int i);
    }

    public void setOnAddressClickListener(OnAddressClickListener listener) {
        this.listener = listener;
    }


    static class ViewHolder {
        @BindView(R.id.tv_address_consignee)
        TextView tvAddressConsignee;
        @BindView(R.id.tv_consignee_phone)
        TextView tvConsigneePhone;
        @BindView(R.id.tv_address_detail)
        TextView tvAddressDetail;
        @BindView(R.id.cb_address)
        CheckBox cbAddress;
        @BindView(R.id.address_edit_item)
        LinearLayout addressEditItem;
        @BindView(R.id.address_delete_item)
        LinearLayout addressDeleteItem;
        @BindView(R.id.address_manager_item)
        LinearLayout addressManagerItem;
        @BindView(R.id.address_defalt_item)
        LinearLayout addressDefaltItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
