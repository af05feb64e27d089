/*
 * Lists shake records, each either an integral amount or a bonus with a name, an amount, a minimum
 * spend and a validity range. The record's type string decides the row: only integral shows the
 * integral block, and every other type is drawn as a bonus, so its getBonus data is read. The two
 * labels around the minimum spend are read once in the constructor. Tapping any row opens the
 * purse screen.
 */
package com.telnotix.module.other.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnotix.base.request.ShakeRecordData;
import com.telnotix.module.shopping.adapter.LineVisibilityHelper;
import com.telnotix.module.usercenter.MyPurseActivity;
import com.telnotix.street.R;

import java.util.List;

public class ShakeRecordAdapter extends BaseAdapter {
    public Context context;
    public List<ShakeRecordData.ShakeRecordItem> records;

    /**
     * Placed before and after the minimum spend, giving reachText + amount + useText as one
     * string.
     */
    String reachText;
    String useText;


    public ShakeRecordAdapter(Context context, List<ShakeRecordData.ShakeRecordItem> records){
        this.context = context;
        this.records = records;

        reachText = this.context.getResources().getString(R.string.shake_reach);
        useText = this.context.getResources().getString(R.string.shake_use);

    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.act_item_shake_record, null);
            viewHolder = new ViewHolder();
            viewHolder.integral = (TextView)convertView.findViewById(R.id.integral);
            viewHolder.bonusAmount = (TextView)convertView.findViewById(R.id.bonus_amount);
            viewHolder.requestAmount = (TextView)convertView.findViewById(R.id.request_amount);
            viewHolder.dateRange = (TextView)convertView.findViewById(R.id.start_end_date);
            viewHolder.bonusName = (TextView)convertView.findViewById(R.id.bonus_name);
            viewHolder.integralLayout = convertView.findViewById(R.id.integral_layout);
            viewHolder.bonusLayout = convertView.findViewById(R.id.bonus_layout);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // Both layouts are set on each bind, because a recycled row may last have shown the other
        // record type.
        if (records.get(position).getType().equals("integral")){
            viewHolder.integralLayout.setVisibility(View.VISIBLE);
            viewHolder.bonusLayout.setVisibility(View.GONE);
            viewHolder.integral.setText(records.get(position).getIntegral());
        }else {
            viewHolder.integralLayout.setVisibility(View.GONE);
            viewHolder.bonusLayout.setVisibility(View.VISIBLE);
            viewHolder.bonusName.setText(records.get(position).getBonus().getBonusName());
            viewHolder.bonusAmount.setText(records.get(position).getBonus().getBonusAmount());
            viewHolder.requestAmount.setText(reachText
                    + records.get(position).getBonus().getRequestAmount() + useText);
            // Every hyphen inside each date becomes a dot, so the single hyphen left in the result
            // separates start from end; for example, x-y and z-w give x.y-z.w.
            viewHolder.dateRange.setText(records.get(position).getBonus().getStartDate().replaceAll("-",".")
                    + "-" + records.get(position).getBonus().getEndDate().replaceAll("-","."));
        }
        // The listener is set on the whole row and does not depend on the record, so every row
        // opens the same screen.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context,MyPurseActivity.class));
            }
        });
        return convertView;
    }


    /**
     * Holds the row's views; they are found once at inflation and reused through the row's tag.
     */
    class ViewHolder extends LineVisibilityHelper {
        public TextView integral;
        public TextView bonusAmount;
        public TextView requestAmount;
        public TextView dateRange;
        public TextView bonusName;

        public View integralLayout;
        public View bonusLayout;
    }
}
