/*
 * Lists QUICKPAY offers as selectable rows, with the type passed at construction deciding how much
 * each row shows. Every type sets the title and hides the divider under the last row. Only type
 * two also shows whether the offer is usable, its discount amount and the selected marker. Rows
 * are reused through a QuickPayHolder kept in the view tag.
 */
package com.telnotix.module.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.model.QUICKPAY;
import com.telnotix.street.R;

import java.util.ArrayList;
import java.util.List;

public class QuickPayAdapter extends BaseAdapter {

    private Context context;
    private List<QUICKPAY> quickPays;
    private LayoutInflater inflater;
    private QuickPayCallback callback = null;
    /**
     * getView compares this flag with two. It must be non-null, because equals is called on it.
     */
    private String type;

    public QuickPayAdapter(Context context, ArrayList<QUICKPAY> quickPays, String type) {
        this.context = context;
        this.quickPays = quickPays;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return quickPays.size();
    }

    @Override
    public Object getItem(int arg0) {
        return quickPays.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        QuickPayHolder holder = null;
        if (arg1 == null) {
            holder = new QuickPayHolder();
            arg1 = inflater.inflate(R.layout.quick_list_adapter, null);

            holder.name = (TextView) arg1.findViewById(R.id.favour_name);
            holder.bottomLine = arg1.findViewById(R.id.bottom_line);
            holder.selectImage = (ImageView) arg1.findViewById(R.id.favour_item_select);
            holder.favourLayout = (LinearLayout) arg1.findViewById(R.id.favour_lin);
            holder.noQuick = (TextView) arg1.findViewById(R.id.no_quick);
            holder.noQuickMoney = (TextView) arg1.findViewById(R.id.no_quick_money);
            arg1.setTag(holder);
        } else
            holder = (QuickPayHolder) arg1.getTag();

        holder.name.setText(quickPays.get(arg0).getTitle());

        // For example, with four offers, position 3 is the last row and gets no bottom line, while
        // positions 0 to 2 show it.
        if (quickPays.size() - 1 == arg0) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }


        if (type.equals("two")) {
            // An is_allow_use of 1 marks a usable offer: the not-usable label is hidden and the
            // amount is shown with a leading minus. Any other value shows the label instead.
            if (quickPays.get(arg0).getIs_allow_use().equals("1")) {
                holder.noQuick.setVisibility(View.GONE);
                holder.noQuickMoney.setText("-" + quickPays.get(arg0).getFormated_discount());
                holder.noQuickMoney.setVisibility(View.VISIBLE);
            } else {
                holder.noQuick.setVisibility(View.VISIBLE);
                holder.noQuickMoney.setVisibility(View.GONE);
            }
            // This check runs after the one above and settles the amount's visibility: the amount
            // shows only for the selected offer. An allowed but unselected offer therefore shows
            // neither the label nor the amount.
            if (quickPays.get(arg0).getIsEen()) {
                holder.selectImage.setImageResource(R.drawable.selected);
                holder.noQuickMoney.setVisibility(View.VISIBLE);
            } else {
                holder.selectImage.setImageResource(R.drawable.unselected);
                holder.noQuickMoney.setVisibility(View.GONE);
            }
        }

        return arg1;
    }

    public interface QuickPayCallback {
    }

    class QuickPayHolder {
        private TextView name, noQuick, noQuickMoney;
        private ImageView selectImage;
        private View bottomLine;
        private LinearLayout favourLayout;
    }


}
