/*
 * Shows each QUICKPAY discount as a list row with its title, allowed usage times, excluded times
 * and validity period. Rows are reused through a holder kept in the view tag. getView fills the
 * texts from the entry at the given position and hides the usage and exclusion lines when their
 * value is empty or the literal text null.
 */
package com.telnotix.module.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.base.model.QUICKPAY;
import com.telnotix.street.R;

import java.util.ArrayList;
import java.util.List;

public class DiscountOrderAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is held by reference, so changes made to it show when the list is next
     * redrawn.
     */
    private List<QUICKPAY> discounts;
    private LayoutInflater inflater;
    private DiscountOrderCallback callback = null;


    public DiscountOrderAdapter(Context context, ArrayList<QUICKPAY> discounts) {
        this.context = context;
        this.discounts = discounts;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return discounts.size();
    }

    @Override
    public Object getItem(int arg0) {
        return discounts.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        DiscountOrderHolder holder = null;
        if (arg1 == null) {
            holder = new DiscountOrderHolder();
            arg1 = inflater.inflate(R.layout.discount_order_itme, null);

            holder.title = (TextView) arg1.findViewById(R.id.dispatch_title);
            holder.selectImage = (ImageView) arg1.findViewById(R.id.quickpay_item_select);
            holder.weeklyLimit = (TextView) arg1.findViewById(R.id.dispatch_limit_time_weekly);
            holder.startTime = (TextView) arg1.findViewById(R.id.dispatch_start_time);
            holder.dailyLimit = (TextView) arg1.findViewById(R.id.dispatch_limit_time_daily);
            arg1.setTag(holder);
        } else
            holder = (DiscountOrderHolder) arg1.getTag();

        holder.title.setText(discounts.get(arg0).getTitle());
        // String.valueOf turns a null daily limit into the text null, which the check below
        // replaces with an empty suffix. A weekly value W with no daily limit therefore renders as
        // the label, then W and a trailing comma.
        String daily = String.valueOf(discounts.get(arg0).getLimit_time_daily());
        holder.weeklyLimit.setText("使用时间：" + discounts.get(arg0).getLimit_time_weekly() + "," + ("null".equals(daily) ? "" : daily));
        holder.dailyLimit.setText("不可使用时间：" + discounts.get(arg0).getLimit_time_exclude());
        holder.startTime.setText("有效日期：" + discounts.get(arg0).getFormated_start_time() + "至" + discounts.get(arg0).getFormated_end_time());

        // The exclusion line stays visible only when its value is non-empty and not the literal
        // null. getLimit_time_exclude must be non-null, since length() is called on it.
        if(discounts.get(arg0).getLimit_time_exclude().length()>0 && !discounts.get(arg0).getLimit_time_exclude().equals("null")){
            holder.dailyLimit.setVisibility(View.VISIBLE);
        }else {
            holder.dailyLimit.setVisibility(View.GONE);
        }

        // The weekly value follows the same rule and must also be non-null. When it is hidden, the
        // daily part appended to the same text is hidden with it.
        if(discounts.get(arg0).getLimit_time_weekly().length()>0 && !discounts.get(arg0).getLimit_time_weekly().equals("null")){
            holder.weeklyLimit.setVisibility(View.VISIBLE);
        }else {
            holder.weeklyLimit.setVisibility(View.GONE);
        }


        return arg1;
    }

    public interface DiscountOrderCallback {
    }

    class DiscountOrderHolder {
        private TextView title, weeklyLimit, startTime, dailyLimit;
        private ImageView selectImage;
    }


}
